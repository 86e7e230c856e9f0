/*
 * Prices futures options with the Black formula from static inputs and keeps call and put prices
 * and greeks in static fields. Callers set inputs through input or the constructor, then call
 * Black and read the results; every instance shares these fields.
 */
package Derivative.Black;

public class blacks {

	/**
	 * input writes the entered price to both lF and lS; Black reads lF.
	 */
	protected static double lF,lS, lX, lR, lRf, lVol, lT;

	public static double lCall, lPut, lDeltaC, lThetaC, lGammaC, lVegaC, lDeltaP, lThetaP, lGammaP, lVegaP,
				 	price, delta, gamma, theta, vega;
				 	
  	    
    public static void main(String args[]){
	
		new blacks();
     	
      Black();
      System.out.println( "The blk result is " + lCall + " for Call, " + lPut +"for Put.");
		
	  	      
    }
		
	/**
	 * Each construction resets the inputs to fixed defaults and zeroes every result, which affects
	 * any other user of these static fields.
	 */
	public blacks(){

		lF = 42;
		lS = 42;
		lX = 40;
		lR = 0.1;
		lRf = 0.05;
		lVol = 0.2;
		lT = 0.5;
		lCall = 0.0;
		lPut = 0.0;
		lDeltaC = 0.0;
		lThetaC = 0.0;
		lGammaC = 0.0;
		lVegaC = 0.0;
		lDeltaP = 0.0;
		lThetaP = 0.0;
		lGammaP = 0.0;
		lVegaP = 0.0;

	} //  now keys, inputs are set

	public void input(double s, double x, double r, double rf, 
			double vol, double t)
    {
		lF = s;
		lS = s;
		lX = x;
		lR = r;
		lRf = rf;
		lVol = vol;
		lT = t;
    }
	
	/** Polynomial approximation of the cumulative standard normal distribution */
	public static double M_NORMAL (double x) {

		double result;

		final double cV = 0.23164190000000004;
		final double cA1 = 0.31938153;
		final double cA2 = -0.35656378200000005;
		final double cA3 = 1.781477937;
		final double cA4 = -1.821255978;
		final double cA5 = 1.3302744290000001;

		// For x at or above zero it returns one minus the density times a fifth-degree polynomial
		// in 1/(1+cV·x); for negative x the same polynomial built on −x gives the lower tail
		// directly, by the symmetry N(x) = 1 − N(−x).
		if (x >= 0.0) {
    		double lk= (1.0/(1.0+cV*x));
      		double ln_prime = Math.exp(-x*x/2.0)/Math.sqrt(6.283185307179581);
			result  = 1.0 - ln_prime*(cA1*lk + cA2*Math.pow(lk,2.0) + cA3*Math.pow(lk,3.0) + 
			cA4*Math.pow(lk,4.0) + cA5*Math.pow(lk,5.0));
		}
		else {
			double lk = (1.0/(1.0+cV*-x));
			double ln_prime = Math.exp(-x*x/2.0)/Math.sqrt(6.283185307179581);
			result = ln_prime*(cA1*lk + cA2*Math.pow(lk,2.0) + cA3*Math.pow(lk,3.0) 
			+ cA4*Math.pow(lk,4.0) + cA5*Math.pow(lk,5.0));
		}
		return result;
	}

	/**
	 * Standard normal density, used for gamma, vega and the decay term of theta.
	 */
	public static double M_NORMAL_PRIME (double x) {

		return (Math.exp(-x*x/2.0)/Math.sqrt(6.283185307179581));
		
	}
	
	public static void Black(){
		
		// With the constructor defaults F=42, X=40, vol=0.2, T=0.5: d1 = (ln 1.05 + 0.01) / 0.1414
		// ≈ 0.416 and d2 ≈ 0.274. A T or vol of zero makes the denominator zero, so d1 becomes
		// infinite or NaN rather than throwing.
		double d1= (Math.log(lF/lX) + lVol*lVol/2*lT)/(lVol*Math.sqrt(lT));
		double d2= d1 - lVol * Math.sqrt(lT);
						
		// Every result is discounted by exp(-lR·lT); gamma and vega come out the same for puts and
		// calls.
		lCall = Math.exp(-lR*lT) * ( lF * M_NORMAL(d1) - lX * M_NORMAL(d2));

		lPut = Math.exp(-lR*lT) * (lX * M_NORMAL(-d2) - lF * M_NORMAL(-d1));

		lDeltaC = Math.exp(-lR*lT) * M_NORMAL(d1);

		lDeltaP = Math.exp(-lR*lT) * (M_NORMAL(d1) - 1);

		lThetaC = ((-lF *  M_NORMAL_PRIME(d1) * lVol * Math.exp(-lR*lT)) / (2 * Math.sqrt(lT))
				+ lR * lF * M_NORMAL(d1) * Math.exp(-lR*lT) - lR * lX * Math.exp(-lR*lT) * M_NORMAL(d2));

		lThetaP = ((-lF *  M_NORMAL_PRIME(d1) * lVol * Math.exp(-lR*lT)) / (2 * Math.sqrt(lT))
				- lR * lF * M_NORMAL(-d1) * Math.exp(-lR*lT) + lR * lX * Math.exp(-lR*lT) * M_NORMAL(-d2));

		lGammaC = (M_NORMAL_PRIME(d1) * Math.exp(-lR*lT)) / (lF * lVol * Math.sqrt(lT));

		lGammaP = lGammaC;

		lVegaC = lF * Math.sqrt(lT) * M_NORMAL_PRIME(d1) * Math.exp(-lR*lT);

		lVegaP = lVegaC;
	  	        
        return;
    }

	

}
