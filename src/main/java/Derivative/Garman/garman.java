/*
 * Prices European currency options by the Garman Kohlhagen formulas, discounting spot at a foreign
 * rate and strike at a domestic rate. State lives entirely in static fields shared by all callers
 * and instances. input stores spot, strike, domestic rate, foreign rate, volatility and maturity.
 * blackScholes then computes call and put prices, deltas, thetas, gammas and vegas into the public
 * statics, using M_NORMAL and M_NORMAL_PRIME. Results stay valid only until the next input,
 * constructor or blackScholes call.
 */
package Derivative.Garman;

public class garman {
	
	protected static double lF;
	protected static double lS;
	protected static double lX;
	protected static double lR;
	protected static double lRf;
	protected static double lVol;
	protected static double lT;
	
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
		
	public static void main(String[] args) {
		
		new garman();
		
		blackScholes();									
		System.out.println(("The bs result is "+ String.valueOf(lCall) + " for Call, " + String.valueOf(lPut)  + "for Put."));
	
	}
	/**
	 * Resets the shared statics to fixed sample inputs and zero results. Any new instance
	 * therefore overwrites inputs another caller has stored.
	 */
	public garman() {
		
		lF = 42;
	  	lS = 42;
	  	lX = 40;
	  	lR = .10;
	  	lRf = .05;
	  	lVol = .20;
		lT = .5;
		
		lCall = 0;
		lPut = 0;
		lDeltaC = 0;
		lThetaC = 0;
		lGammaC = 0;
		lVegaC = 0;		
		lDeltaP = 0;
		lThetaP = 0;
		lGammaP = 0;
		lVegaP = 0;
	
	}
	
	/**
	 * Rates and volatility are expected as fractions and t in years. lF and lS both receive the
	 * spot.
	 */
	public void input(double s, double x, double r, double rf, double vol, double t)
	
  	{
  		lF = s;
  	  	lS = s;
  	  	lX = x;
  	  	lR = r;
  	  	lRf = rf;
  	  	lVol = vol;
  		lT = t;
  	  	
	}
	
	
	/**
	 * For x >= 0, the result is 1 minus the density times a fifth-degree polynomial in k = 1/(1 +
	 * cV*x). For x < 0, the same polynomial is evaluated at -x and multiplied by the density
	 * directly, which by the density's symmetry equals 1 minus the positive-branch value at -x. At
	 * x = 0, k is 1.
	 */
	public static double M_NORMAL(double x) 
	/* 
	        Calculate the Cumulative Normal Distribution up to x
	        using a polynomial approximation.
	*/
	{ 
			
	
		// constants
		double cV = 0.23164190000000004;
		double cA1 = 0.319381530;
		double cA2 = -0.35656378200000005;
		double cA3 = 1.781477937;
		double cA4 = -1.821255978;
		double cA5 = 1.3302744290000001;
		double result;

		if (x >= 0.0)
		{        
			double lK = 1.0/(1.0 + cV * x);
			
			double
			lN_Prime = Math.exp(-x * x/2)/ Math.sqrt(6.283185307179581);

			result = 1.0 - lN_Prime * 
			  (cA1 * lK + cA2 * Math.pow(lK,2)
				+ cA3 * Math.pow(lK,3) + cA4 * Math.pow(lK,4)
				+ cA5 * Math.pow(lK,5));
		}     
		else
			{          
				double lK = 1/(1 + cV * -x);
				double 
				  lN_Prime = Math.exp(-x * x/2)/ Math.sqrt(6.283185307179581);

				result = lN_Prime*
							(cA1 * lK + cA2 * Math.pow(lK,2)
							+ cA3 * Math.pow(lK,3) + cA4 * Math.pow(lK,4)
							+ cA5 * Math.pow(lK,5));
		  }
		return result;
	}
	
	/**
	 * Standard normal density at x, used for gamma, vega and the first theta term.
	 */
	public static double M_NORMAL_PRIME(double x) 
	{
			return (Math.exp(-x * x/2)/ Math.sqrt(6.283185307179581));
	}

	public static void blackScholes() 
	{
		
		double ld1,ld2;
		
		 // With the constructor inputs (S 42, X 40, r 0.10, rf 0.05, vol 0.20, T 0.5), d1 = (ln
		 // 1.05 + 0.07*0.5)/(0.2*0.7071) ≈ 0.592 and d2 ≈ 0.451. A zero volatility or maturity
		 // divides by zero and gives an infinite or NaN d1.
		 ld1 = (Math.log(lS/lX)+(lR-lRf +lVol*lVol/2)*lT)/(lVol*Math.sqrt(lT));
    
    //Here, d1=(ln(S/X)+(rate-Div+sigma^2/2)*maturity)/(sigma*...
    //sqrt(maturity)),d2=d1-sigma*sqrt(maturity),
    
    	ld2 =ld1-lVol*Math.sqrt(lT);
    	  
    //M_NORMAL is the cumulative standard Normal distribution function
    //Formula for a Call: N(d1)*S*exp(-Div*maturity)-X*exp(-ir*maturity)*N(d2)
    //Formula for Put: X*exp(-ir*maturity)*N(-d2)-exp(-Div*maturity)*N(-d1)*S
    lCall=lS*Math.exp(-lRf*lT)*M_NORMAL(ld1)-lX*Math.exp(-lR*lT)*M_NORMAL(ld2);
    
    // Uses N(-d2) and N(-d1) with the same discount factors as the call.
    lPut=lX*Math.exp(-lR*lT)*M_NORMAL(-ld2)-lS*Math.exp(-lRf*lT)*M_NORMAL(-ld1);
    
    	lDeltaC = Math.exp(-lRf*lT)*M_NORMAL(ld1);
    	// Equals the call delta minus exp(-rf*T).
    	lDeltaP = Math.exp(-lRf*lT)*(M_NORMAL(ld1)-1);

    //call theta calculated
    	lThetaC = -lS*M_NORMAL_PRIME(ld1)*lVol*Math.exp(-lRf*lT)/(2*Math.sqrt(lT)) + lRf*lS*M_NORMAL(ld1)*Math.exp(-lRf*lT)
    			- lR*lX*Math.exp(-lR*lT)*M_NORMAL(ld2);
    //Put Theta
    	lThetaP = -lS*M_NORMAL_PRIME(ld1)*lVol*Math.exp(-lRf*lT)/(2*Math.sqrt(lT)) - lRf*lS*M_NORMAL(-ld1)*Math.exp(-lRf*lT)
			+ lR*lX*Math.exp(-lR*lT)*M_NORMAL(-ld2);
			
    //Gamma is the same for Calls and Puts
    	lGammaC = M_NORMAL_PRIME(ld1)*Math.exp(-lRf*lT)/(lS*lVol*Math.sqrt(lT));	
    	// Gamma and vega are shared by calls and puts, so the put fields copy the call values.
    	lGammaP = lGammaC;
    	
    //Vega is the same for Calls and Puts
    	lVegaC = lS*Math.sqrt(lT)*M_NORMAL_PRIME(ld1)*Math.exp(-lRf*lT);
    	lVegaP = lVegaC;	 
    		   
	}
}
