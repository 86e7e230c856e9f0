/*
 * Prices floating-strike lookback calls and puts in closed form and estimates delta, gamma, theta
 * and vega by repricing with bumped inputs. All inputs and results are static fields shared by
 * every instance. input stores the parameters, and lookbk computes both the call value from the
 * running minimum and the put value from the running maximum. lookback runs lookbk several times
 * to fill price and the four Greeks for one option type, and M_NORMAL supplies the cumulative
 * normal that lookbk uses.
 */
package Derivative.Lookback;

public class lookback {

/**
 * Static inputs, overwritten by input and temporarily shifted by lookback's bumps before being
 * restored.
 */
protected static double     lF;
protected static double     lS;
protected static double     lX;
protected static double     lR;
protected static double     lRf;
protected static double     lVol;
protected static double     lT;
protected static double    lSmin;
protected static double     lSmax;

/**
 * Raw call and put values from the most recent lookbk run; after lookback they hold the
 * bumped-volatility run, not the unbumped price.
 */
public static double     lCall;
public static double     lPut;
public static double     lDeltaC;
public static double     lThetaC;
public static double     lGammaC;
public static double     lVegaC;

public static double     lDeltaP;
public static double     lThetaP;
public static double     lGammaP;
public static double     lVegaP;

/**
 * Outputs of the last lookback call for the requested type; each Greek is per unit of the bumped
 * input: spot, years of maturity, or volatility as a decimal.
 */
public static double     price;
public static double     delta;
public static double     gamma;
public static double     theta;
public static double     vega;

/**
 * Resets the static inputs to defaults and the raw results to zero; because they are static,
 * constructing any new object also resets what existing instances see.
 */
public lookback()
  {
  lF                = 42.0;
  lS                = 42.0;
  lSmin             = 42.0;
  lSmax             = 45.0;
  lX                = 40.0;
  lR                = 0.10;
  lRf               = .05;
  lVol              = 0.2;
  lT                = 0.5;
  lCall             = 0.0;
  lPut              = 0.0;
  lDeltaC           = 0.0;
  lThetaC           = 0.0;
  lGammaC           = 0.0;
  lVegaC            = 0.0;
  lDeltaP           = 0.0;
  lThetaP           = 0.0;
  lGammaP           = 0.0;
  lVegaP            = 0.0;
  }

/**
 * Rates and volatility are expected as decimals; the view divides its percentages by 100 before
 * calling.
 */
public void input(double s, double x, double r, double rf, double vol, double t, double smax, double smin) {
lF                = s;
lS                = s;
lSmax             = smax;
lSmin             = smin;
lX                = x;
lR                = r;
lRf               = rf;
lVol              = vol;
lT                = t;
}

/**
 * Option codes for lookback: CALL returns from inside the switch, while PUT breaks out to the
 * shared code after it.
 */
static final int		CALL        =1;
static final int		PUT         =2;

//****************************************************************************
//    CUMULATIVE NORMAL DISTRIBUTION FUNCTION
//****************************************************************************
public static double M_NORMAL(double x)
{
 double  lk;
 double  ln_prime;
 // A five-term polynomial in lk = 1/(1 + cV|x|) is scaled by the density at x; at x = 0, lk = 1,
 // the coefficients sum to about 1.2533 and the density is about 0.3989, so the product is 0.5 and
 // p = 0.5.
 double  cV   = 0.23164190000000004;
 double  cA1  = 0.319381530;
 double  cA2  =-0.35656378200000005;
 double  cA3  = 1.781477937;
 double  cA4  =-1.821255978;
 double  cA5  = 1.3302744290000001;

 double p;

 if (x >= 0.0) {
   lk = 1/(1 + cV * x);
   ln_prime = Math.exp(-(x * x /2.0))/Math.sqrt(6.283185307179581);
   p = 1-ln_prime * (
         cA1 * lk +
         cA2 * Math.pow(lk,2) +
         cA3 * Math.pow(lk,3) +
         cA4 * Math.pow(lk,4) +
         cA5 * Math.pow(lk,5) );
 } else {
   // For negative x the same tail expression is evaluated at -x and returned directly, using the
   // symmetry of the normal curve instead of subtracting from 1.
   lk = 1/(1 + cV * -x);
   ln_prime = Math.exp(-(x * x)/2.0)/Math.sqrt(6.283185307179581);
   p = ln_prime * (
       cA1 * lk +
       cA2 * Math.pow(lk,2) +
       cA3 * Math.pow(lk,3) +
       cA4 * Math.pow(lk,4) +
       cA5 * Math.pow(lk,5) );
 }

 return p;
}

//****************************************************************************
//    NORMAL PROBABILITY DENSITY FUNCTION
//****************************************************************************
public static double M_NORMAL_PRIME(double x)
{
  // Same density term that M_NORMAL computes inline.
  return Math.exp(-(x * x)/2.0)/Math.sqrt(6.283185307179581);
}

//****************************************************************************
//    Lookback Option Routines
//****************************************************************************
public static void lookback(int nOpt)
{
  double  V1;
  double  V2;
  double  V3;
  double  V4;
  double  dS;
  double  dT;
  double  dk;

  // Each bump below is undone before the next, so every estimate starts from the entered inputs;
  // V1, the unbumped value, is reused by delta, theta and vega.
  switch (nOpt){
  case CALL:
/* Compute Call Price */
	lookbk();
	price = lCall;

/* Compute Delta Values */
	lookbk();
	V1 = lCall;
    dS = lS;
	dS = dS + 0.1;
	lS = dS;
	lookbk();
	dS = lS;
	dS = dS - 0.1;
	lS = dS;
    // V2 is read after lS is restored, but lCall still holds the value from the run at spot + 0.1;
    // with spot 42, delta = (value at 42.1 - V1) / 0.1.
    V2 = lCall;
	delta = (V2-V1)/0.1;

/* Compute Gamma Values */
	dS = lS;
    dS = dS + 0.3;
	lS = dS;
	lookbk();
	V3 = lCall;
	dS = dS - 0.3;
	lS = dS;
	dS = dS + 0.5;
	lS = dS;
	lookbk();
	dS = lS;
	dS = dS - 0.5;
	lS = dS;
	V4 = lCall;
    // (V4 - V3) / 0.2 is the slope between spot + 0.3 and spot + 0.5, centred 0.4 above spot,
    // while delta is centred 0.05 above, so their difference is divided by the 0.35 gap between
    // the two centres.
    gamma = ((V4-V3)/(0.2) - delta)/(0.35);

/* Theta Values */
	dT = lT;
	dT = dT + 0.01;
	lT = dT;
	lookbk();
	V2 = lCall;
	// Theta is the value change per year of added maturity, measured against V1 with lT raised by
	// 0.01.
	theta = (V2-V1)/0.01;
	dT = dT - 0.01;
	lT = dT;

/* Compute Vega Values */
	dk = lVol;
	dk = dk + 0.01;
	lVol = dk;
	lookbk();
	V2 = lCall;
	// Vega is per unit of volatility as a decimal, taken from a 0.01 bump; lCall keeps this bumped
	// value after the method returns.
	vega = (V2-V1) / (0.01);
    dk = lVol;
	dk = dk - 0.01;
	lVol = dk;
   return;
  case PUT:
/* Compute PUT Price */
	lookbk();
	break;
 }

	// Put path: the same bumps and differences as the call case, applied to lPut.
	price = lPut;

/* Compute Delta Values */
	lookbk();
	V1 = lPut;
    dS = lS;
	dS = dS + 0.1;
	lS = dS;
	lookbk();
	dS = lS;
	dS = dS - 0.1;
	lS = dS;
    V2 = lPut;
	delta = (V2-V1)/0.1;

/* Compute Gamma Values */
	dS = lS;
    dS = dS + 0.3;
	lS = dS;
	lookbk();
	V3 = lPut;
	dS = dS - 0.3;
	lS = dS;
	dS = dS + 0.5;
	lS = dS;
	lookbk();
	dS = lS;
	dS = dS - 0.5;
	lS = dS;
	V4 = lPut;
    gamma = ((V4-V3)/(0.2) - delta)/(0.35);

/* Theta Values */
	dT = lT;
	dT = dT + 0.01;
	lT = dT;
	lookbk();
	V2 = lPut;
	theta = (V2-V1)/0.01;
	dT = dT - 0.01;
	lT = dT;

/* Compute Vega Values */
	dk = lVol;
	dk = dk + 0.01;
	lVol = dk;
	lookbk();
	V2 = lPut;
	vega = (V2-V1) / (0.01);
    dk = lVol;
	dk = dk - 0.01;
	lVol = dk;
  }

/**
 * Computes both the floating-strike call, using lSmin, and the put, using lSmax, from the current
 * static inputs; the logs need positive lS, lSmin and lSmax, the divisions need positive lVol and
 * lT, and terms divided by 2(lR - lRf) become infinite or NaN when the two rates are equal.
 */
public static void lookbk()
  {
  double  a1;
  double  a2;
  double  a3;
  double  y1;
  double  b1;
  double  b2;
  double  b3;
  double  y2;
  double  tmp1;
  double  tmp2;
  double  tmp3;

/* Compute Floating Strike Call Values */
  a1 = (Math.log(lS/lSmin) + (lR - lRf + (lVol * lVol )/2.0) * lT) / (lVol * Math.sqrt(lT));  
  a2 = a1 - lVol * Math.sqrt(lT);
  a3 = (Math.log(lS/lSmin) + (-lR + lRf + (lVol * lVol)/2.0) * lT) / (lVol * Math.sqrt(lT));
  y1 = -(2.0*(lR - lRf - (lVol * lVol)/2.0 ) * Math.log(lS/lSmin))/ ( lVol * lVol) ;
    
  tmp1 = lS * Math.exp(-lRf * lT) * M_NORMAL(a1);
  tmp2 = (lS * Math.exp(-lRf * lT) * lVol * lVol * M_NORMAL(-a1))/(2.0*(lR - lRf));
  tmp3 = lSmin *(Math.exp(-lR * lT)) * (M_NORMAL(a2)-((lVol * lVol * Math.exp(y1) * M_NORMAL(-a3)) /
                             (2.0*(lR - lRf))));
  lCall = tmp1 - tmp2 - tmp3;

/* Compute Floating Strike Put Values */
  b1 = (Math.log(lSmax/lS) + (-lR + lRf + (lVol * lVol )/2.0) * lT) / (lVol * Math.sqrt(lT));  
  b2 = b1 - lVol * Math.sqrt(lT);
  b3 = (Math.log(lSmax/lS) + (lR - lRf - (lVol * lVol)/2.0) * lT) / (lVol * Math.sqrt(lT));
  y2 = 2.0*(lR - lRf - (lVol * lVol)/2.0 ) * Math.log(lSmax/lS)/(lVol * lVol);
    
  tmp1 = lSmax * (Math.exp(-lR * lT)) * (M_NORMAL(b1) - ((lVol * lVol * Math.exp(y2) * M_NORMAL(-b3)) / 
                             (2.0*(lR - lRf))));
  tmp2 = (lS * Math.exp(-lRf * lT) * lVol * lVol * M_NORMAL(-b2))/(2.0*(lR - lRf));
  tmp3 = lS * Math.exp(-lRf * lT) * M_NORMAL(b2);
  
  lPut = tmp1 + tmp2 - tmp3;

  }


/**
 * Prices a call with the constructor's default inputs and prints the raw call and put values.
 */
public static void main(String argv[])
  {
  lookback p = new lookback ();
  p.lookback(1);
  // lookback() leaves the results of its last, bumped-volatility run, so reprice first.
  lookbk();
  System.out.println("The lookback call result is " + String.valueOf (lCall));
  System.out.println("The lookback put is " + String.valueOf (lPut));
  }


  }
