package Derivative.Merton;


public class merton{

	/**
	 * All state is static, so every instance shares one set of inputs and results, and
	 * constructing a new merton resets them for every caller.
	 */
	protected static double  lF,lS, lX, lR, lRf, lVol, lT;
	public static double  lCall, lPut,
					lDeltaC, lThetaC, lGammaC, lVegaC,
					lDeltaP, lThetaP, lGammaP, lVegaP;


    public static void main(String args[]){

		// The constructor is run only to load the default inputs into the static fields;
		// blackScholes reads them, not the instance.
		new merton();
		blackScholes();

		System.out.println("The bs result is " + lCall + " for Call, " + lPut + "for Put.");

    }

	public merton(){

		lF = 42;
		lS = 42;
		lX = 40;
		lR = 0.1;
		lRf = 0.05;
		lVol = 0.20;
		lT = 0.5;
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

	public void input(double s, double x, double r, double rf, double vol, double t){

		// lF is set equal to the spot and is never read by the pricing code.
		lF = s;
		lS = s;
		lX = x;
		lR = r;
		lRf = rf;
		lVol = vol;
		lT = t;

	}


	/**
	 * Both branches use the same polynomial tail; for negative x the tail itself is returned,
	 * giving N(x) = 1 - N(-x) so the result stays symmetric.
	 */
	public static double M_NORMAL(double x){

		double cV 		= 0.23164190000000004;
		double cA1	 	= 0.31938153;
		double cA2	 	= -0.35656378200000005;
		double cA3	 	= 1.781477937;
		double cA4	 	= -1.821255978;
		double cA5	 	= 1.3302744290000001;
		double result 	= 0;
		double lk 		= 0;
		double ln_prime = 0;

		if(x >= 0){

			lk = (1/(1 + cV * x));
			ln_prime = Math.exp(-x *x /2)/Math.sqrt(6.283185307179581);

			result 	= 1 - ln_prime *(cA1 * lk 
					+ cA2 * Math.pow(lk, 2)
				 	+ cA3 * Math.pow(lk, 3)
				 	+ cA4 * Math.pow(lk, 4)
				 	+ cA5 * Math.pow(lk, 5));


		}else {
			lk = (1/(1 + cV * -x));

			ln_prime = Math.exp(-x *x /2)/Math.sqrt(6.283185307179581);

			result 	= ln_prime *( cA1 * lk 
					+ cA2 * Math.pow(lk, 2)
				 	+ cA3 * Math.pow(lk, 3)
				 	+ cA4 * Math.pow(lk, 4)
				 	+ cA5 * Math.pow(lk, 5));

		}

		return result;
	}

	/*
		This gives us the cumulative normal distribution function,
		approximated with a polynomial in lk.

	   	The inputs to M_NORMAL are the following:

           M_NORMAL(x)	// Where x can be any real number

 	*/

	public static double M_NORMAL_PRIME(double x){

		// standard normal density
		return Math.exp(-x *x /2)/Math.sqrt(6.283185307179581);

	}

	public static void blackScholes(){

		// d1 uses the cost of carry lR - lRf, so lRf = 0 gives plain Black-Scholes; lVol and lT
		// must be positive or this divides by zero or takes the root of a negative.
		double d1 = (Math.log(lS/lX) + (lR - lRf + lVol * lVol /2) * lT ) / (lVol * Math.sqrt(lT));
		double d2 = d1 - lVol * Math.sqrt(lT);

		lCall = lS * Math.exp(-lRf*lT)*M_NORMAL(d1)
				-lX * Math.exp(-lR * lT)*M_NORMAL(d2);
		lPut = lX * Math.exp(-lR*lT) * M_NORMAL(-d2)
				- lS * Math.exp(-lRf * lT) * M_NORMAL(-d1);
		lDeltaC = Math.exp(-lRf*lT)*M_NORMAL(d1);
		lDeltaP = Math.exp(-lRf*lT)*(M_NORMAL(d1)-1);
		// Theta here is per year of lT; for the defaults S=42, X=40, r=0.1, rf=0.05, vol=0.2,
		// t=0.5 both thetas come out negative.
		lThetaC = -lS * M_NORMAL_PRIME(d1)*lVol*Math.exp(-lRf*lT) /(2* Math.sqrt(lT))
					+ lRf* lS * M_NORMAL(d1)*Math.exp(-lRf* lT)
					- lR* lX * Math.exp(-lR*lT)* M_NORMAL(d2);
		lThetaP = -lS * M_NORMAL_PRIME(d1)*lVol*Math.exp(-lRf*lT)/(2*Math.sqrt(lT))
					-lRf* lS * M_NORMAL(-d1)*Math.exp(-lRf* lT)
					+ lR* lX * Math.exp(-lR*lT) * M_NORMAL(-d2);
		lGammaC = M_NORMAL_PRIME(d1) * Math.exp(-lRf * lT) / (lS * lVol * Math.sqrt(lT));
		// Gamma and vega are the same for a call and a put with equal inputs, so the put values
		// copy the call values.
		lGammaP = lGammaC;
		lVegaC = lS * Math.sqrt(lT) * M_NORMAL_PRIME(d1) * Math.exp(-lRf * lT);
		lVegaP = lVegaC;



	}

	/*
		This is the Black Scholes function where:-

			 s is the Spot price of the option
			 x  is the Exercise price where the option is exercised
			 r  is the option's Rate of interest 
			 rf is the Foreign rate
			 vol is the Volatility as a proportion
			 t is the Time to Maturity

		And the vital variables are 

			Call : Call Price
			Put  : Put Price

		And the greeks

			DeltaC : Delta Call
			ThetaC : Theta Call
			GammaC : Gamma Call
			VegaC  : Vega Call
			DeltaP : Delta Put
			ThetaP : Theta Put
			GammaP : Gamma Put
			VegaP  : Vega Put
	*/












} /* end of class merton */
