package Derivative.Barrier;

/**
 * Closed-form barrier prices with finite-difference Greeks. All state is static, so instances only
 * serve to reset or set the inputs.
 */
public class barrier
{
  // --- Global Variables ---
  protected static double 	
			lF,         //Forward price of the Underlying
			lS,         //Spot price of the Underlying
			lX,         //Strike price 
			lR,         //Continuous compunded interest rates 
			lRf,        //foreign interest rates 
			lVol,       //Volatility of the Underlying
			lT,         //time to expiry in years
			lH;         //barrier
  
	public static double 	
			lCall,      //Call Price 
			lPut,       //Put Price
			lDeltaC, lThetaC, lGammaC, lVegaC,    //Greeks         
			lDeltaP, lThetaP, lGammaP, lVegaP,
			diCall, doCall, uiPut, uoPut,
			price, delta, gamma, theta, vega;        

  public static void main(String[] args)
  {
    new barrier();
    int iCase=1;
   	barrier_option(iCase);
    // barrier_option() leaves the results of its last, bumped-volatility run, so reprice first.
    barrier_opt();
    System.out.println("The barrier result is "+String.valueOf(diCall)+" for down and in Call Barrier.");
    System.out.println("The barrier result is "+String.valueOf(doCall)+" for down and out Call Barrier.");
    System.out.println("The barrier result is "+String.valueOf(uiPut)+" for up and in Put Barrier.");
    System.out.println("The barrier result is "+String.valueOf(uoPut)+" for up and out Put Barrier.");
    
  }  
  
  public barrier() {
  	lF=42.0; lS=42.0; lX=40.0;
  	lH=45.0;
  	lR=0.1; lRf=0.05; lVol=0.2;
  	lT=0.5; 
  	lCall=0.0; lPut=0.0;
  	lDeltaC=0.0; lThetaC=0.0; lGammaC=0.0; lVegaC=0.0;       
  	lDeltaP=0.0; lThetaP=0.0; lGammaP=0.0; lVegaP=0.0;
  	diCall=0.0; doCall=0.0; uiPut=0.0; uoPut=0.0;
  }
  /**
   * Both input overloads store the same value as forward and spot; this one leaves the barrier
   * level unchanged.
   */
  public void input(double F, double X, double R, double Rf, double Vol, double T) {
  	lF =F;
  	lS =F;
  	lX =X;
  	lR =R;
  	lRf=Rf;
  	lVol=Vol;
  	lT=T;
  }
  
  public void input(double F, double X, double R, double Rf, double Vol, double T, double H) {
  	lF =F;
  	lS =F;
  	lX =X;
  	lR =R;
  	lRf=Rf;
  	lVol=Vol;
  	lT=T;
  	lH=H;
  }

  //================= cumulative normal N(x) Function ==================================
  public static double M_NORMAL(double x) {
    
    //Constants
    double a1 = 0.2316419;
    double a2 = 0.31938153;
    double a3 = -0.356563782;
    double a4 = 1.781477937;
    double a5 = -1.821255978;
    double a6 = 1.330274429;

    // Check for negative value of x
    if(x >= 0.0) {
        double k = 1.0/(1.0 + a1*x);
        double nD1 = Math.exp(-x*x/2.0)/Math.sqrt(6.28318530717958);

        return(1.0 - nD1 * (a2*k + a3*Math.pow(k,2.0) 
        	+ a4*Math.pow(k,3.0) + a5*Math.pow(k,4.0) 
        	+ a6*Math.pow(k,5.0)));
    } else {
        x=-x;
        double k = 1.0/(1.0 + a1*x);
        double nD1 = Math.exp(-x*x/2.0)/Math.sqrt(6.28318530717958);

        return(nD1 * (a2*k + a3*Math.pow(k,2.0) 
        	+ a4*Math.pow(k,3.0) + a5*Math.pow(k,4.0) 
        	+ a6*Math.pow(k,5.0)));
      }
    }

  /**
   * Standard normal density; 6.28318530717958 is 2*pi.
   */
  public static double M_NORMAL_PRIME(double x) {
    return Math.exp(-x*x/2.0)/Math.sqrt(6.28318530717958);
  }


  /**
   * Black-Scholes with continuous yield lRf. It needs lVol and lT greater than zero, otherwise d1
   * divides by zero.
   */
  public static void blackScholes() {
   // variables for Black-Sholes Model
    double lD1,lD2;

    lD1 = (Math.log(lS/lX) 
      + (lR-lRf+lVol*lVol/2.0)*lT)/(lVol*Math.sqrt(lT));
    lD2 = lD1 - (lVol*Math.sqrt(lT));

    lCall = lS*Math.exp(-lRf*lT)*M_NORMAL(lD1) - lX*Math.exp(-lR*lT)*M_NORMAL(lD2);
    lPut = lX*Math.exp(-lR*lT)*M_NORMAL(-lD2) - lS*Math.exp(-lRf*lT)*M_NORMAL(-lD1);

    lDeltaC = Math.exp(-lRf*lT)*M_NORMAL(lD1);
    lDeltaP = Math.exp(-lRf*lT)*(M_NORMAL(lD1)-1.0);

    lThetaC = -lS*M_NORMAL_PRIME(lD1)*lVol*Math.exp(-lRf*lT)/
      (2.0*Math.sqrt(lT)) + lRf*lS*M_NORMAL(lD1)*Math.exp(-lRf*lT) 
      - lR*lX*Math.exp(-lR*lT)*M_NORMAL(lD2);

    lThetaP = -lS*M_NORMAL_PRIME(lD1)*lVol*Math.exp(-lRf*lT)/
      (2.0*Math.sqrt(lT)) - lRf*lS*M_NORMAL(-lD1)*Math.exp(-lRf*lT) 
      + lR*lX*Math.exp(-lR*lT)*M_NORMAL(-lD2);

    lGammaC = M_NORMAL_PRIME(lD1)*Math.exp(-lRf*lT)/(lS*lVol*Math.sqrt(lT));
    lGammaP = lGammaC;

    lVegaC = lS*Math.sqrt(lT)*M_NORMAL_PRIME(lD1)*Math.exp(-lRf*lT);
    lVegaP = lVegaC;
  }

 //------------------------------------------------------------------------------------
  public static void barrier_option(int iType) {
    // a: value at the current spot, b/c: values at shifted spots
    double a, b, c;
  	switch (iType)
  	{
  	  case 1:
    	barrier_opt();
    	price=diCall;

    	barrier_opt();
    	a=diCall;
    	lS=lS+0.1;
    	barrier_opt();
    	lS=lS-0.1;
    	b=diCall;//there are how much diCall change along change the S as the S change 0.1.

    	// Forward difference with a 0.1 spot bump; for example values of 1.0000 and 1.0500 give a
    	// delta of 0.5.
    	delta=(b-a)/0.1;

    	lS=lS+0.3;
    	barrier_opt();
    	lS=lS-0.3;
    	c=diCall;
    	lS=lS+0.5;
    	barrier_opt();
    	lS=lS-0.5;
    	b=diCall;
    	// Gamma takes the slope between spot+0.3 and spot+0.5 minus the slope at spot, divided by
    	// the 0.35 between the two slopes' centres.
    	gamma=((b-c)/0.2-delta)/0.35;

    	lT=lT+0.01;
    	barrier_opt();
    	// Theta is the change in value for a 0.01 year increase in maturity, not a decrease in
    	// time.
    	theta=(diCall-a)/0.01;

    	lT=lT-0.01;
    	lVol=lVol+0.01;
    	barrier_opt();
    	// Vega is the change per 0.01 of volatility, which is one percentage point.
    	vega=(diCall-a)/0.01;
    	lVol=lVol-0.01;
  	  break;

  	  case 2:
    	barrier_opt();
    	price=doCall;

    	barrier_opt();
    	a=doCall;
    	lS=lS+0.1;
    	barrier_opt();
    	lS=lS-0.1;
    	b=doCall;//there are how much doCall change along change the S as the S change 0.1.

    	delta=(b-a)/0.1;

    	lS=lS+0.3;
    	barrier_opt();
    	lS=lS-0.3;
    	c=doCall;
    	lS=lS+0.5;
    	barrier_opt();
    	lS=lS-0.5;
    	b=doCall;
    	gamma=((b-c)/0.2-delta)/0.35;

    	lT=lT+0.01;
    	barrier_opt();
    	theta=(doCall-a)/0.01;

    	lT=lT-0.01;
    	lVol=lVol+0.01;
    	barrier_opt();
    	vega=(doCall-a)/0.01;
    	lVol=lVol-0.01;
  	  break;

  	  case 3:
    	barrier_opt();
    	price=uiPut;

    	barrier_opt();
    	a=uiPut;
    	lS=lS+0.1;
    	barrier_opt();
    	lS=lS-0.1;
    	b=uiPut;//there are how much uiPut change along change the S as the S change 0.1.

    	delta=(b-a)/0.1;

    	lS=lS+0.3;
    	barrier_opt();
    	lS=lS-0.3;
    	c=uiPut;
    	lS=lS+0.5;
    	barrier_opt();
    	lS=lS-0.5;
    	b=uiPut;
    	gamma=((b-c)/0.2-delta)/0.35;

    	lT=lT+0.01;
    	barrier_opt();
    	theta=(uiPut-a)/0.01;

    	lT=lT-0.01;
    	lVol=lVol+0.01;
    	barrier_opt();
    	vega=(uiPut-a)/0.01;
    	lVol=lVol-0.01;
  	  break;
  	 	
  	  case 4:
    	barrier_opt();
    	price=uoPut;

    	barrier_opt();
    	a=uoPut;
    	lS=lS+0.1;
    	barrier_opt();
    	lS=lS-0.1;
    	b=uoPut;//there are how much uoPut change along change the S as the S change 0.1.

    	delta=(b-a)/0.1;

    	lS=lS+0.3;
    	barrier_opt();
    	lS=lS-0.3;
    	c=uoPut;
    	lS=lS+0.5;
    	barrier_opt();
    	lS=lS-0.5;
    	b=uoPut;
    	gamma=((b-c)/0.2-delta)/0.35;

    	lT=lT+0.01;
    	barrier_opt();
    	theta=(uoPut-a)/0.01;

    	lT=lT-0.01;
    	lVol=lVol+0.01;
    	barrier_opt();
    	vega=(uoPut-a)/0.01;
    	lVol=lVol-0.01;
  	  break;
  	}
  }

  //------------------------------------------------------------------------------------
  public static void barrier_opt()
  {
  	double mu, x1, xi, va, x, y1;
  	blackScholes();
  	xi=lCall;
  	va=lPut;

  	mu=(lR-lRf+lVol*lVol/2.0)/(lVol*lVol);
  	// mu is (r - q + vol^2/2)/vol^2; the in-options use the image term (H/S)^(2mu), and each
  	// out-option is the matching vanilla price minus its in-price.
  	x1=Math.log(lH*lH/(lS*lX))/(lVol*Math.sqrt(lT))+mu*lVol*Math.sqrt(lT);
  	// x and y1 serve a barrier on the other side of the strike, where the out-option is priced
  	// first.
  	x=Math.log(lS/lH)/(lVol*Math.sqrt(lT))+mu*lVol*Math.sqrt(lT);
  	y1=Math.log(lH/lS)/(lVol*Math.sqrt(lT))+mu*lVol*Math.sqrt(lT);
  	
    diCall=lS*Math.exp(-lRf*lT)*Math.pow((lH/lS),2*mu)*M_NORMAL(x1)-lX*Math.exp(-lR*lT)*Math.pow((lH/lS),2*mu-2)*M_NORMAL(x1-lVol*Math.sqrt(lT));
    if (lH>lX) diCall=xi-(lS*Math.exp(-lRf*lT)*(M_NORMAL(x)-Math.pow((lH/lS),2*mu)*M_NORMAL(y1))-lX*Math.exp(-lR*lT)*(M_NORMAL(x-lVol*Math.sqrt(lT))-Math.pow((lH/lS),2*mu-2)*M_NORMAL(y1-lVol*Math.sqrt(lT))));
    // A down barrier at or above spot is already reached, so the down-and-in call is the call.
    if (lH>=lS) diCall=xi;
    doCall=xi-diCall;

    uiPut=lX*Math.exp(-lR*lT)*Math.pow((lH/lS),2*mu-2)*M_NORMAL(-x1+lVol*Math.sqrt(lT))-lS*Math.exp(-lRf*lT)*Math.pow((lH/lS),2*mu)*M_NORMAL(-x1);
    if (lH<lX) uiPut=va-(lX*Math.exp(-lR*lT)*(M_NORMAL(-x+lVol*Math.sqrt(lT))-Math.pow((lH/lS),2*mu-2)*M_NORMAL(-y1+lVol*Math.sqrt(lT)))-lS*Math.exp(-lRf*lT)*(M_NORMAL(-x)-Math.pow((lH/lS),2*mu)*M_NORMAL(-y1)));
    // An up barrier at or below spot is already reached, so the up-and-in put is the put.
    if (lH<=lS) uiPut=va;
    uoPut=va-uiPut;

    // Rounding up to 4 decimals and clamping at zero hides small negative parity differences, but
    // it also makes finite-difference Greeks step in multiples of 0.0001 divided by the bump; for
    // example 0.0001/0.01 gives 0.01 for theta.
    diCall=Math.ceil(diCall*10000.0)/10000.0;
    doCall=Math.ceil(doCall*10000.0)/10000.0;
    uiPut=Math.ceil(uiPut*10000.0)/10000.0;
    uoPut=Math.ceil(uoPut*10000.0)/10000.0;    
    if (diCall < 0.0) diCall=0.0; 
    if (doCall < 0.0) doCall=0.0; 
    if (uiPut < 0.0) uiPut=0.0; 
    if (uoPut < 0.0) uoPut=0.0; 
  }
  
}
