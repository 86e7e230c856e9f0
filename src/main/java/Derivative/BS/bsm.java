/*
 * Computes Black-Scholes prices and Greeks for European calls and puts with a continuous carry
 * rate, keeping all inputs and outputs in static fields. Callers set inputs through an instance's
 * input method, call the static blackScholes, then read the public static results; every instance
 * shares these fields, so each construction resets them.
 */
package Derivative.BS;

/* 
 * This class is used to compute the values and Greeks from a BS model.
 */
public	class bsm {

	protected		    static double	lF,lS,lX,lR,lRf,lVol,lT;
	public 	static double	lCall,lPut;
	
	public 	static double	lDeltaC,lDeltaP = 0.0D;
	public 	static double	lThetaC,lThetaP = 0.0D;
	public 	static double	lGammaC,lGammaP = 0.0D;
	public 	static double	lVegaC,lVegaP   = 0.0D;
	
	//Main Function
	public static void main(String args[])
	{
		bsm iModels = new bsm();
		iModels.blackScholes();
		System.out.println("The bs result is " + lCall + " for Call, " + lPut + "for Put.");
	}
	
	public bsm()
	{
		lF = 42D;
		lS = 42D;
		lX = 40D;
		lR = 0.1D;
		lRf = 0.05D;
		lVol = 0.2D;
		lT = 0.5D;
		lCall = 0.0D;
		lPut = 0.0D;
		lDeltaC = 0.0D;
		lThetaC = 0.0D;
		lGammaC = 0.0D;
		lVegaC = 0.0D;
		lDeltaP = 0.0D;
		lThetaP = 0.0D;
		lGammaP = 0.0D;
		lVegaP = 0.0D;
	}
	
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
	
	// For Cumulative Norm Dist
	public static double M_NORMAL(double x) {
		// Approximates the standard normal CDF as the density times a fifth-degree polynomial in k
		// = 1/(1 + cV*|x|), and for x < 0 returns the upper tail of -x by symmetry. At x = 0, k is
		// 1, the coefficients sum to about 1.2533 and the density is about 0.3989, giving 0.5000.
		double cV  = 0.23164190000000004D;
		double cA1 = 0.31938153D;
		double cA2 = -0.35656378200000005D;
		double cA3 = 1.781477937D;
		double cA4 = -1.821255978D;
		double cA5 = 1.3302744290000001D;
		
		
		double lk = 0D;
		double result = 0D;
		
		double ln_prime = 0D;
		
		if ( x >= 0 ) {
			lk = 1 / (1 + cV*x);
			ln_prime = Math.exp(-x *x/2.0 ) / Math.sqrt(6.283185307179581);
			result = 1 - (ln_prime) * ( cA1*lk + cA2*(Math.pow(lk, 2) ) + cA3*(Math.pow(lk, 3) ) + cA4*(Math.pow(lk, 4) ) + cA5*(Math.pow(lk, 5) ) );
		}
		else {
			lk = 1 / (1 - cV*x); 
			ln_prime = Math.exp(-x *x/2.0 ) / Math.sqrt(6.283185307179581);
			result = (ln_prime) * ( cA1*lk + cA2*(Math.pow(lk, 2) ) + cA3*(Math.pow(lk, 3) ) + cA4*(Math.pow(lk, 4) ) + cA5*(Math.pow(lk, 5) ) );
		}
		return result;
	}
	
	public static double M_NORMAL_PRIME(double  x )
	{
		return Math.exp(-x * x / 2) / Math.sqrt(6.283185307179581);
	}
	
	public static void blackScholes()
	{
		// Needs positive lS, lX, lVol and lT, otherwise the log, the square root or the divisions
		// give non-finite values; with main's defaults, d1 is about 0.5925 and d2 about 0.4511.
		double dLogS_X = Math.log(lS / lX);
		
		double d1 = (dLogS_X + (lR - lRf + lVol * lVol / 2D) * lT) / (lVol * Math.sqrt(lT));
		double d2 = d1 - lVol * Math.sqrt(lT);
		
		lCall = lS * Math.exp(- lRf * lT) * M_NORMAL(d1) - lX * Math.exp(- lR * lT) * M_NORMAL(d2);
		lPut =  lX * Math.exp(- lR * lT) * M_NORMAL(- d2) - lS * Math.exp(- lRf * lT) * M_NORMAL(- d1);

		lDeltaC = Math.exp(-lRf * lT) * M_NORMAL(d1);
		lDeltaP = Math.exp(-lRf * lT) * (M_NORMAL(d1) - 1);
		
		// Theta is per year, as lT is in years.
		lThetaC = -lS * M_NORMAL_PRIME(d1) * lVol * Math.exp(-lRf * lT) / (2 * Math.sqrt(lT)) + lRf * lS * M_NORMAL(d1) * Math.exp(-lRf * lT) - lR * lX * Math.exp(-lR * lT) * M_NORMAL(d2);
		lThetaP = -lS * M_NORMAL_PRIME(d1) * lVol * Math.exp(-lRf * lT) / (2 * Math.sqrt(lT)) - lRf * lS * M_NORMAL(-d1) * Math.exp(-lRf * lT) + lR * lX * Math.exp(-lR * lT) * M_NORMAL(- d2);
		
		lGammaC = M_NORMAL_PRIME(d1) * Math.exp(-lRf * lT) / (lS * lVol * Math.sqrt(lT));
		lGammaP = lGammaC;
		
		// Vega is per 1.0 change in decimal volatility, so a one-point change in percent
		// volatility moves the price by about a hundredth of it.
		lVegaC = lS * Math.sqrt(lT) * M_NORMAL_PRIME(d1) * Math.exp(-lRf * lT);
		lVegaP = lVegaC;
	}
	
}
