/*
 * Prices American calls and puts through static fields: input loads the market inputs, and
 * mbaw(type) prices with mb, then reruns mb after small bumps to spot, maturity and volatility to
 * estimate sensitivities by finite differences, undoing each bump. mb finds the critical spot for
 * each option type with mbaw_immroot, then uses intrinsic value past that spot or the blackScholes
 * European value plus an early-exercise premium before it. mbaw_immroot calls blackScholes at many
 * trial spots, overwriting its outputs. All state is shared by every instance, so one
 * input-and-run sequence must not interleave with another.
 */
package Derivative.MBAW;

//**************************************************************************
//** mbaw
//** Macillan, Barone Adesi & Whaley Derivative Model
//**************************************************************************
public class mbaw {
    
    /**
     * Model inputs set by input and the constructor: spot, strike, risk-free rate, yield and
     * volatility as fractions, and maturity in years; lS, lT and lVol are moved temporarily by
     * bumps and the root search and restored afterwards.
     */
    protected static double lF;
    protected static double lS;
    protected static double lX;
    protected static double lR;
    protected static double lRf;
    protected static double lVol;
    protected static double lT;
    /**
     * European results from blackScholes; mb replaces lCall and lPut with American values and
     * zeroes the eight Greek fields.
     */
    public static double lCall;
    public static double lPut;
    public static double lDeltaC;
    public static double lThetaC;
    public static double lGammaC;
    public static double lVegaC;
    public static double lDeltaP;
    public static double lThetaP;
    public static double lGammaP;
    public static double lVegaP;
    
    public static double price;
    public static double delta;
    public static double gamma;
    public static double theta;
    public static double vega;

    public static void main(String[] args) {
		new mbaw();
        mbaw.mbaw(1);
		// mbaw() leaves lCall and lPut from its last, bumped-volatility run, so reprice first.
		mb();
		System.out.println("The mbaw result is " + lCall + " for Call, " + lPut + "for Put.");
    }
    
    //--------------------------------------------------------------
    public mbaw(){
                // Loads a sample case (spot 42, strike 40, rate 0.10, yield 0.05, volatility 0.20,
                // half a year) into the shared static fields, so creating any instance overwrites
                // inputs set earlier.
                lF = 42.0;
                lS = 42.0;
                lX = 40.0;
                lR = 0.10;
                lRf = 0.05;
                lVol = 0.20;
                lT = 0.50;
                lCall = 0.0;
                lPut = 0.0;
                lDeltaC= 0.0;
                lThetaC= 0.0;
                lGammaC= 0.0;
                lVegaC= 0.0;
                lDeltaP= 0.0;
                lThetaP= 0.0;
                lGammaP= 0.0;
                lVegaP= 0.0;
    }

    //--------------------------------------------------------------
    public void input(double s, double x, double r, double rf, double vol, double t){
                // Rates and volatility are expected as fractions; the view divides its percentages
                // by 100 before calling.
                lF = s;
				lS = s;
				lX = x;
				lR = r;
				lRf= rf;
				lVol = vol;
				lT = t;
    }
    
     //---------------------------------------------------------
    public static double M_NORMAL(double x){
                // Polynomial approximation of the standard normal distribution function; for
                // negative x it returns the density times the polynomial at -x, which equals 1
                // minus the value at -x. At x = 0, lk is 1, the polynomial sums to about 1.2533
                // and the density is about 0.3989, giving 0.5.
                double cV = 0.23164190000000004;
                double cA1 = 0.31938153;
                double cA2 = -0.35656378200000005;
                double cA3 = 1.781477937;
                double cA4 = -1.821255978;
                double cA5 = 1.3302744290000001;
                double result;
                
                if(x>=0.0){
                    double lk = 1.0/(1.0+cV*x);
                    double ln_prime= Math.exp(-x*x/2)/Math.sqrt(6.283185307179581);
                    result = 1.0 - ln_prime*(cA1*lk + cA2*Math.pow(lk,2.0) +
                                             cA3*Math.pow(lk,3.0) + cA4*Math.pow(lk,4.0) 
                                             + cA5*Math.pow(lk,5.0));
                }else{
                    double lk = 1.0/(1.0+cV*(-x));
                    double ln_prime= Math.exp(-x*x/2)/Math.sqrt(6.283185307179581);
                    result = ln_prime*(cA1*lk + cA2*Math.pow(lk,2.0) +
                                             cA3*Math.pow(lk,3.0) + cA4*Math.pow(lk,4.0) 
                                             + cA5*Math.pow(lk,5.0));
                }

                return(result);
    }
    
    //---------------------------------------------------------
    public static double M_NORMAL_PRIME(double x){
        // Standard normal density; the square root of 2π normalises it.
        return(Math.exp(-x*x/2)/Math.sqrt(6.283185307179581));
    }
     
    //--------------------------------------------------------------
    public static void blackScholes(){
                
                // The carry lR - lRf enters d1, and the formulas discount spot by the yield and
                // strike by the rate. A maturity or volatility of zero makes the denominator zero,
                // so d1 becomes infinite or NaN.
                double d1 = (Math.log(lS/lX)+(lR-lRf+lVol*lVol/2)*lT)/(lVol*Math.sqrt(lT));
                double d2 = d1 - lVol*Math.sqrt(lT);
                
                //--------------------------------------------------------------
                //** equations for valuation, delta, theta, gamma
                //--------------------------------------------------------------
                lCall = (lS)*Math.exp(-lRf*lT)*M_NORMAL( d1) - lX*Math.exp(-lR*lT)*M_NORMAL( d2);
                lPut = lX*Math.exp(-lR*lT)*M_NORMAL(-d2) - lS*Math.exp(-lRf*lT)*M_NORMAL(-d1);
                lDeltaC = Math.exp(-lRf*lT)*M_NORMAL(d1); 
                lDeltaP = Math.exp(-lRf*lT)*(M_NORMAL(d1)-1);
                lThetaC = ((-lS*M_NORMAL_PRIME(d1)*lVol*Math.exp(-lRf*lT)/(2*Math.sqrt(lT))) 
                                + lRf*lS*M_NORMAL(d1)*Math.exp(-lRf*lT) - lR*lX*Math.exp(-lR*lT)*M_NORMAL(d2));
                lThetaP = ((-lS*M_NORMAL_PRIME(d1)*lVol*Math.exp(-lRf*lT)/(2*Math.sqrt(lT))) 
                                - lRf*lS*M_NORMAL(-d1)*Math.exp(-lRf*lT) + lR*lX*Math.exp(-lR*lT)*M_NORMAL(-d2));
                lGammaC = M_NORMAL_PRIME(d1)*Math.exp(-lRf*lT)/(lS*lVol*Math.sqrt(lT));  
                lGammaP = M_NORMAL_PRIME(d1)*Math.exp(-lRf*lT)/(lS*lVol*Math.sqrt(lT));
                lVegaC      = lS*Math.sqrt(lT)*M_NORMAL_PRIME(d1)*Math.exp(-lRf*lT);
                lVegaP      = lS*Math.sqrt(lT)*M_NORMAL_PRIME(d1)*Math.exp(-lRf*lT);
    }
    
    //--------------------------------------------------------------
    public static void mbaw( int type ){
        // dS is the spot bump of 0.10; dR serves as a 0.01 bump both to maturity in years and to
        // volatility as a fraction.
        double p1 = 0.0,p2 = 0.0,p3 = 0.0,p4 = 0.0;
		double dS = 0.10;
        double dR = 0.01;
		        
		switch( type ) {
		case 1:
			//** calculate call option
			mb();
			price = mbaw.lCall;
			//**calc delta
			mb();
			// p1 is the unbumped value every bump is compared with; each bump is undone right
			// after its mb call so the next starts from the entered spot.
			p1 = mbaw.lCall;
			lS += dS;
			mb();
			lS -= dS;
			p2 = mbaw.lCall;
			// Forward difference: with spot 1.50, p2 is priced at 1.60 and delta is (p2 - p1) /
			// 0.10.
			delta = (p2-p1)/dS;
			//** calc gamma
			lS += 3*(dS);
			mb();
			lS -= 3*dS;
			p3 = mbaw.lCall;
			lS += 5*(dS);
			mb();
			lS -= 5*dS;
			p4 = mbaw.lCall;
			// The difference (p4 - p3) / (2*dS) is a slope centred near spot + 0.4 and delta one
			// centred near spot + 0.05. Their gap over the 3.5*dS between them gives gamma.
			gamma = (((p4-p3)/(2*dS))-delta)/(3.5*dS);
			//** calc theta
			lT += dR;
			mb();
			// Maturity grows by 0.01 year and the change is divided by 0.01, so theta is the value
			// change per added year of maturity and carries that change's sign.
			theta = (mbaw.lCall-p1) / dR;
			lT -= dR;
			//** calc vega
            lVol += dR;
			mb();
			// Volatility 0.20 becomes 0.21 for this run; dividing by 0.01 gives the change per
			// 1.00 of volatility.
			vega = (mbaw.lCall-p1) / dR;
			lVol -= dR;
			break; //** end of call calculation
		case 2:
			//** calculate Put option
			// Case 2 falls through into default, so any type other than 1 prices a put.
			default:
			mb();
			price = mbaw.lPut;
			//**calc delta
			mb();
			p1 = mbaw.lPut;
			lS += dS;
			mb();
			lS -= dS;
			p2 = mbaw.lPut;
			delta = (p2-p1)/dS;
			//** calc gamma
			lS += 3*(dS);
			mb();
			lS -= 3*dS;
			p3 = mbaw.lPut;
			lS += 5*(dS);
			mb();
			lS -= 5*dS;
			p4 = mbaw.lPut;
			gamma = (((p4-p3)/(2*dS))-delta)/(3.5*dS);
			//** calc theta
			lT += dR;
			mb();
			theta = (mbaw.lPut-p1) / dR;
			lT -= dR;
			//** calc vega
            lVol += dR;
			mb();
			vega = (mbaw.lPut-p1) / dR;
			lVol -= dR;
			break;
		}
    }
    
    //--------------------------------------------------------------
    public static void mb(){
                double mbaw_call = 0.0;
                double mbaw_put = 0.0;
                double tau = lT;
                // h is one minus the discount factor, and alpha and beta scale the rate and the
                // carry by volatility squared; g1 and g2 below are the two roots of g² + (beta -
                // 1) g - alpha / h = 0.
                double h = 1.0 - Math.exp(-lR*tau);
                double alpha = 2.0*lR/(lVol*lVol);
                double beta = 2.0*(lR-lRf)/(lVol*lVol);
                double sss = mbaw_immroot(1);
                int IER;
                // A critical spot of 0.001 or less, including the 0 returned when the search
                // fails, sets IER to 1 and the put falls back to the European value.
                if(sss>0.001) IER = 0;
                else IER = 1;
                // d1sss and a1 are computed even when sss is 0, where the logarithm is negative
                // infinity; they are used only in the IER == 0 branch.
                double d1sss = (Math.log(sss/lX)+(lR-lRf+lVol*lVol/2)*lT)/(lVol*Math.sqrt(lT));
                double g1 = (-(beta-1) - Math.sqrt(Math.pow(beta-1,2.0)+4*alpha/h))/2.0;
                double a1 = -(sss/g1)*(1-Math.exp(-lRf*lT)*M_NORMAL(-d1sss));
                if( IER != 0){
                    blackScholes();
                    mbaw_put = lPut;
                }
                else{
                    // At or below the critical spot the put is worth immediate exercise, strike
                    // minus spot.
                    if(lS <= sss) mbaw_put = lX - lS;
                    else{
                        // blackScholes is rerun because mbaw_immroot left lPut from its last trial
                        // spot; lS holds the caller's spot again here.
                        blackScholes();
                        double bsput = lPut;
                        // With a positive rate g1 is negative, so the premium a1 (S/sss)^g1
                        // shrinks as spot rises above the critical price.
                        mbaw_put = bsput + a1*Math.pow((lS/sss),g1);
                    }
                }
                double ss = mbaw_immroot(2);
                if(ss>0.001) IER = 0;
                else IER = 1;
                double d1ss = (Math.log(ss/lX)+(lR-lRf+lVol*lVol/2)*lT)/(lVol*Math.sqrt(lT));
                double g2 = (-(beta-1) + Math.sqrt(Math.pow(beta-1,2.0)+4*alpha/h))/2.0;
                double a2 = ss/g2*(1-Math.exp(-lRf*lT)*M_NORMAL( d1ss));
                if( IER != 0 ){
                    blackScholes();
                    mbaw_call = lCall;
                }
                else{
                    // At or above the call's critical spot the value is spot minus strike; below
                    // it, the European call plus a premium scaled by (S/ss)^g2.
                    if(lS >= ss) mbaw_call = lS - lX;
                    else{
                        blackScholes();
                        double bscall = lCall;
                        mbaw_call = bscall + a2*Math.pow((lS/ss),g2);
                    }
                }
                // American values replace the European ones blackScholes left in these fields.
                lCall = mbaw_call;
                lPut = mbaw_put;
                
                //** no greek is defined.
                lDeltaC = 0.0;
                lThetaC = 0.0;
                lGammaC = 0.0;
                lVegaC = 0.0;
                lDeltaP = 0.0;
                lThetaP = 0.0;
                lGammaP = 0.0;
                lVegaP = 0.0;
    }

    //** bisection search for the critical spot price; returns 0 when none is found
    private static double mbaw_immroot(int optType){
        // Bisection over spot between 0 and 900 from 450 with tolerance 0.00001: a positive
        // residual moves the search up between x0 and xb, otherwise down between xa and x0. A
        // first positive residual sets xa to 450 and x0 to 675. After 185 evaluations without
        // meeting the tolerance the result is 0.
        double sigma = 0.00001;
        double max = 184.0;
        double newPrice = 0.0;
        double xa = 0.0;
        double x0 = 450;
        double xb = 900;
        double v =  450.0;
        boolean flag = true;
        int counter = 0;
        // blackScholes reads the static spot, so the caller's spot is saved, replaced by each
        // trial spot and restored after each call and on exit; lCall and lPut keep the last
        // trial's values.
        double old_lS = lS;
        while(flag){
            if(v>0.001 && v<=900){
                double tau = lT;
                double h = 1.0 - Math.exp(-lR*tau);
                double alpha = 2.0*lR/Math.pow(lVol,2.0);
                double beta = 2.0*(lR-lRf)/Math.pow(lVol,2.0);
                double g1 = (-(beta-1) - Math.sqrt(Math.pow(beta-1,2.0)+4*alpha/h))/2.0;
                double g2 = (-(beta-1) + Math.sqrt(Math.pow(beta-1,2.0)+4*alpha/h))/2.0;
                //** under root solver
                double X = v;
                double d1 = (Math.log(X/lX)+(lR-lRf+lVol*lVol/2)*lT)/(lVol*Math.sqrt(lT));
                lS = v;
                blackScholes();
                lS = old_lS;
                double psss = lPut;
                double css = lCall;
                if(optType == 1) newPrice = lX - X - psss + (1- Math.exp(-lRf*lT)*M_NORMAL(-d1))*X/g1;
                else{
                    // For the call the residual is negated so one sign test drives both searches.
                    newPrice = X - lX - css - (1-Math.exp(-lRf*lT)*M_NORMAL( d1))*X/g2;
                    newPrice = -newPrice;
                }
            }else{
                // The 999 marker ends the search with 0 once the trial spot falls to 0.001 or
                // below.
                newPrice = 999;
            }
            if(newPrice == 999){
                flag = false;
                v = 0;
                break;
            }
            if(newPrice > 0){
                double temp = (x0+xb)/2.0;
                xa = x0;
                x0 = temp;
            }else{
                double temp = (xa+x0)/2.0;
                xb = x0;
                x0 = temp;
            }
            v = x0;
            // v already holds the next midpoint when the tolerance is met, so the returned spot is
            // half a step from the point whose residual was checked.
            if(Math.abs(newPrice)<sigma){
                flag = false;
                break;
            }
            counter ++;
            if(counter > max){
                flag = false;
                v = 0;
                break;
            }
            
        }
        lS = old_lS;
        return(v);
    }
}
