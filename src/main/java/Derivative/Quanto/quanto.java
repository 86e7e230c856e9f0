/*
 * Prices European quanto calls and puts with closed-form formulas on a single set of static inputs
 * and outputs shared by every instance. input, or the constructor's defaults, fills the
 * parameters; then Plain, Fixed or Joint writes its own pair of result fields. Joint adds
 * bivariate-normal correction terms to the Fixed prices and calls Fixed itself. M_NORMAL and
 * M_BNORMAL supply the normal distribution values, with M_BNORMAL reducing each case to a Gauss
 * quadrature in bivariate.
 */
package Derivative.Quanto;

public class quanto extends Object {

  /**
   * Rates here are continuous; f is the spot exchange rate, fx the fixed exchange rate, volf the
   * exchange-rate volatility and rou the correlation.
   */
  protected static double r,rf,q,s,x,f,fx,t,vol,volf,rou;
  public static double Call,Put,FCall,FPut,JCall,JPut;

 public quanto()
  {
    r=Math.log(1.04);
    rf=Math.log(1.06);
    q=Math.log(1.02);
    s=100;
    x=100;
    f=1.5;
    fx=1.5;
    t=1;
    vol=0.2;
    volf = 0.1;
    rou=0.4;

    Call = 0;
    Put = 0;
    FCall = 0;
    FPut = 0;
    JCall = 0;
    JPut = 0;
  }

 /**
  * Arguments are positional and in a different order from the fields; for example, newF, the spot
  * exchange rate, comes before newFx, the fixed rate.
  */
 public void input(double newR,double newRf,double newS,double newX,double newQ,double newVol,double newF,double newFx,double newVolf,double newRou, double newT)
  {
    r=newR;
    rf=newRf;
    s=newS;
    x=newX;
    q=newQ;
    vol=newVol;
    f=newF;
    fx=newFx;
    volf=newVolf;
    rou=newRou;
    t=newT;
  }

  // cumulative standard normal distribution (polynomial approximation)
  public static double M_NORMAL(double z)  {
  double b1=  0.31938153;
  double b2= -0.356563782;
  double b3=  1.781477937;
  double b4= -1.821255978;
  double b5=  1.330274429;
  double p=  0.2316419;
  double k;
  double phi;
  double result;

  // For negative z the formula uses symmetry: phi times the polynomial at -z equals 1 - N(-z),
  // which is N(z).
  if (z>=0.0){
      k=1.0/(1.0+ p*z);
      phi= Math.exp(-z*z/2.0)/Math.sqrt(6.28318530717958);
      result= 1.0-phi*(b1*k+b2*Math.pow(k,2.0)+b3*Math.pow(k,3.0)+
                    b4*Math.pow(k,4.0)+b5*Math.pow(k,5.0));
  } else
  {
      k=1.0/(1.0 + p*(-z));
      phi= Math.exp(-z*z/2.0)/Math.sqrt(6.28318530717958);
      result= phi*(b1*k+b2*Math.pow(k,2.0)+b3*Math.pow(k,3.0)+
                    b4*Math.pow(k,4.0)+b5*Math.pow(k,5.0));
  }
  return result;
  }

 // cumulative bivariate normal distribution
 public static double M_BNORMAL(double a, double b, double rho){
   double result = 0;

   // The quadrature runs only on this all-nonpositive region; every other branch recurses toward
   // it.
   if (a<=0 && b<=0 && rho<=0  ){
      result = bivariate(a,b,rho);
    } else
    if (a*b*rho >0 ){
      double aPrime = (rho*a-b)*M_SGN(a)/Math.sqrt(a*a-2.0*rho*a*b+b*b);
      double bPrime = (rho*b-a)*M_SGN(b)/Math.sqrt(a*a-2.0*rho*a*b+b*b);
      // delta is 0 when a and b share a sign and 0.5 when they differ; M_SGN counts 0 as positive.
      double delta = (1.0-M_SGN(a)*M_SGN(b))/4.0;
      result = M_BNORMAL(a,0,aPrime)+M_BNORMAL(b,0,bPrime)-delta;
    } else
    if (rho<0 || (rho==0 && a>0 && b>0) ) {
        result=M_NORMAL(a)+M_NORMAL(b)-1.0 + M_BNORMAL(-a,-b,rho);
    } else
      if ( (rho>=0 && a>0) ||(rho>0 && a==0 && b<0)){
      result=M_NORMAL(b)-M_BNORMAL(-a,b,-rho);
    } else {
      result=M_NORMAL(a)-M_BNORMAL(a,-b,-rho);
   }

    return result;
 }

    /**
     * A 4 by 4 Gauss quadrature; rho must lie strictly between -1 and 1, or the scaling divides by
     * zero.
     */
    private static double bivariate(double a, double b, double rho){
    double weights[] = {0,0.3253030,0.4211071,0.1334425,0.006374323};
    double nodes[] = {0,0.1337764,0.6243247,1.3425376,2.2626645};
    double sum =0;
    double aScaled =0;
    double bScaled =0;
    double term = 0;
    int i,j;

    aScaled = a/Math.sqrt(2.0*(1.0-rho*rho));
    bScaled = b/Math.sqrt(2.0*(1.0-rho*rho));

    for(i=1;i<=4;i++){
      for(j=1;j<=4;j++){
      term = Math.exp(aScaled*(2.0*nodes[i]-aScaled)+bScaled*(2.0*nodes[j]-bScaled)+2.0*rho*(nodes[i]-aScaled)*(nodes[j]-bScaled));
      sum = sum + weights[i]*weights[j]*term;
      }
    }

    return Math.sqrt(1.0-rho*rho)*sum/Math.PI;
  }


 private static double M_SGN(double v){
   double result;

   result = -1.0;
   if(v>=0) result = 1.0;
   return result;
 }


 public static void Plain()
 {
  double Z1,x1;

  // This is Black-Scholes in foreign terms, with foreign-rate discounting and dividend yield q.
  Z1=(Math.log(s/x)+(rf-q + vol*vol/2)*t)/(vol*Math.sqrt(t));
  x1=Z1-vol*Math.sqrt(t);

  Call=Math.exp(-q*t)*s*M_NORMAL(Z1)-Math.exp(-rf*t)*x*M_NORMAL(x1);

  Put=Math.exp(-rf*t)*x*M_NORMAL(-x1)-Math.exp(-q*t)*s*M_NORMAL(-Z1);

  // Dividing by the spot exchange rate f turns the foreign-currency price into domestic units.
  Call =Call/f;
  Put =Put/f;
 }

 public static void Fixed()
 {
  double Z1,x1,sdiv;

  // sdiv acts as an adjusted yield; with the UI defaults it is 0.01980 - 0.008 + 0.04879 -
  // 0.07696, about -0.01637, so the drift r - sdiv is about 0.06516.
  sdiv=q-rou*vol*volf+r-rf;
  Z1=(Math.log(s/x)+(r-sdiv + vol*vol/2)*t)/(vol*Math.sqrt(t));
  x1=Z1-vol*Math.sqrt(t);
  FCall=Math.exp(-sdiv*t)*s*M_NORMAL(Z1)-Math.exp(-r*t)*x*M_NORMAL(x1);
  FPut=Math.exp(-r*t)*x*M_NORMAL(-x1)-Math.exp(-sdiv*t)*s*M_NORMAL(-Z1);
   FCall = FCall/fx;
   FPut  = FPut/fx;
 }


 public static void Joint()
 {
  double mu,muf,sigma,sigmaf,mud,f1,s1,bsHigh,bsLow,sdiv,callAdj,putSum,putAdj,weight;

  sdiv = q-rou*vol*volf+r-rf;
  sigma = vol*Math.sqrt(t);
  sigmaf = volf*Math.sqrt(t);

  mu = Math.log(s/x)+(r-sdiv-vol*vol/2)*t;
  muf = Math.log(fx/f)+(r-rf-volf*volf/2)*t;

  f1 = mu/sigma;
  s1 = muf/sigmaf;

  bsHigh = f1+sigma;
  bsLow  = s1+sigmaf;

  // The negated correlation is clamped to plus or minus 0.999, so bivariate never takes the square
  // root of zero.
  mud = -rou;
  if (mud>=.999) mud=.999;
  if (mud<=-.999) mud=-.999;

  // accumulate the bivariate (call) and univariate (put) correction terms
  callAdj = M_BNORMAL(f1,s1,mud);

  putSum = M_NORMAL(s1);

  weight = Math.exp(mu+muf+0.5*sigma*sigma+mud*sigma*sigmaf+0.5*sigmaf*sigmaf);
  callAdj = callAdj + weight*M_BNORMAL(bsHigh+mud*sigmaf,bsLow+mud*sigma,mud);

  putSum = putSum + weight*M_NORMAL(bsLow+mud*sigma);

  weight = Math.exp(mu+0.5*sigma*sigma);
  callAdj = callAdj - weight*M_BNORMAL(bsHigh,s1+mud*sigma,mud);

  putSum  = putSum  - weight*M_NORMAL(s1+mud*sigma);

  weight = Math.exp(muf+0.5*sigmaf*sigmaf);
  callAdj = callAdj - weight*M_BNORMAL(f1+mud*sigmaf,bsLow,mud);

  putSum = putSum - weight*M_NORMAL(bsLow);

  // The put correction is the call correction minus the sum of the univariate terms.
  putAdj = -putSum + callAdj;

  callAdj = callAdj*Math.exp(-r*t)*x/fx;

  putAdj = putAdj*Math.exp(-r*t)*x/fx;

  // Fixed must run here because JCall and JPut build on its FCall and FPut, which are overwritten
  // as a result.
  Fixed();  //calc new values for FCall and FPut
  JCall = FCall + callAdj;
  JPut = FPut + putAdj;
 }

}
