/*
 * Holds pricing inputs and results in static fields shared by every instance and computes them
 * with static methods. These are a closed-form European call and put with Greeks, a binomial-tree
 * value for four option codes, and a closed-form option to exchange one asset for another with its
 * min and max variants. Callers load inputs first, through input for blackScholes and binomial or
 * through exchange_input for exchange_option, then call the pricer and read the public result
 * fields. Constructing any instance resets all inputs to defaults and zeroes the call, put, Greek
 * and tree results.
 */
package Derivative.Asset;

public class exchange {
	public exchange() {
		lF = 42.0;
		lS = 42.0;
		lS1 = 45.0;
		lS2 = 42.0;
		lX = 40.0;
		lX1 = 2.5;
		lX2 = 40;
		lR = 0.1;
		lRf = 0.05;
		lVol = 0.2;
		lVol1 = 0.21;
		lVol2 = 0.38;
		lp = 0.75;

		lT = 0.5;
		lT1 = 0.5;
		lT2 = 1.0;
		lSteps = 98;
		lOptionCode = 3;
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
		lValue = 0.0;
	}

	public void input(double s, double x, double r, double rf, double vol, double t) {
		lF = s;
		lS = s;
		lX = x;
		lR = r;
		lRf = rf;
		lVol = vol;
		lT = t;
	}

	public void input(double s, double x, double r, double rf, double vol, double t, int stp, int loptcode) {
		lF = s;
		lS = s;
		lX = x;
		lR = r;
		lRf = rf;
		lVol = vol;
		lT = t;
		lSteps = stp;
		lOptionCode = loptcode;

	}

	/**
	 * Maps the spread inputs onto shared fields: s1 is the give-up asset and s2 the received one,
	 * and the two yields land in lR and lRf, the same fields that blackScholes and binomial read
	 * as rate and yield.
	 */
	public void exchange_input(double s1, double s2, double q1, double q2, double v1, double v2, double p, double t) {
		lS1 = s1;
		lS2 = s2;
		lVol1 = v1;
		lVol2 = v2;
		lp = p;
		lR = q1;
		lRf = q2;
		lT = t;
	}

	/**
	 * Normal cumulative distribution, computed as the density times a five-term polynomial in lk;
	 * negative x uses symmetry and returns the lower tail directly instead of subtracting from 1.
	 */
	public static double M_NORMAL(double x) {
		double cV = 0.23164190000000004;
		double cA1 = 0.31938153;
		double cA2 = -0.35656378200000005;
		double cA3 = 1.781477937;
		double cA4 = -1.821255978;
		double cA5 = 1.3302744290000001;

		if (x >= 0.0) {
			double lk = 1.0 / (1.0 + (cV * x));
			double ln_prime = Math.exp((-x * x) / 2.0) / Math.sqrt(6.283185307179581);
			return 1.0 - ln_prime
					* (cA1 * lk + cA2 * Math.pow(lk, 2.0) + cA3 * Math.pow(lk, 3.0) + cA4 * Math.pow(lk, 4.0) + cA5 * Math.pow(lk, 5.0));
		} else {
			double lk = 1.0 / (1.0 + (cV * -x));
			double ln_prime = Math.exp((-x * x) / 2.0) / Math.sqrt(6.283185307179581);
			return ln_prime
					* (cA1 * lk + cA2 * Math.pow(lk, 2.0) + cA3 * Math.pow(lk, 3.0) + cA4 * Math.pow(lk, 4.0) + cA5 * Math.pow(lk, 5.0));
		}
	}

	public static double M_NORMAL_PRIME(double x) {
		return Math.exp((-x * x) / 2.0) / Math.sqrt(6.283185307179581);
	}

	// black Scholes procedure
	public static void blackScholes() {
		// lR discounts the strike and lRf the spot; a zero maturity or volatility makes d1
		// infinite or NaN through double division rather than throwing.
		double d1 = (Math.log(lS / lX) + (lR - lRf + (lVol * lVol) / 2.0) * lT) / (lVol * Math.sqrt(lT));
		double d2 = d1 - (lVol * Math.sqrt(lT));

		lCall = lS * Math.exp(-lRf * lT) * M_NORMAL(d1) - lX * Math.exp((-lR) * lT) * M_NORMAL(d2);
		lPut = lX * Math.exp(-lR * lT) * M_NORMAL(-d2) - lS * Math.exp((-lRf) * lT) * M_NORMAL(-d1);
		lDeltaC = Math.exp((-lRf) * lT) * M_NORMAL(d1);
		lDeltaP = Math.exp((-lRf) * lT) * (M_NORMAL(d1) - 1.0);
		lThetaC = -(lS * M_NORMAL_PRIME(d1) * lVol) * Math.exp((-lRf) * lT) / (2 * Math.sqrt(lT)) + lRf * lS * M_NORMAL(d1) * Math.exp((-lRf) * lT)
				- lR * lX * Math.exp((-lR) * lT) * M_NORMAL(d2);
		lThetaP = -(lS * M_NORMAL_PRIME(d1) * lVol) * Math.exp((-lRf) * lT) / (2 * Math.sqrt(lT)) - lRf * lS * M_NORMAL(-d1) * Math.exp((-lRf) * lT)
				+ lR * lX * Math.exp((-lR) * lT) * M_NORMAL(-d2);
		lGammaC = M_NORMAL_PRIME(d1) * Math.exp((-lRf) * lT) / (lS * lVol * Math.sqrt(lT));
		lGammaP = (M_NORMAL_PRIME(d1) * Math.exp((-lRf) * lT) / (lS * lVol * Math.sqrt(lT)));
		lVegaC = lS * Math.sqrt(lT) * M_NORMAL_PRIME(d1) * Math.exp((-lRf) * lT);
		lVegaP = (lS * Math.sqrt(lT) * M_NORMAL_PRIME(d1) * Math.exp((-lRf) * lT));
	}

	/**
	 * Recombining tree of lSteps steps with up factor u and down factor d = 1/u, where F[i][j] is
	 * the value at step i after j up moves. Codes are 0 put with early exercise, 1 put, 2 call
	 * with early exercise and 3 call; any other code leaves the tree at zero, so lValue is 0. With
	 * the default 98 steps, F is 99 by 99.
	 */
	public static void binomial() {
		double[][] F = new double[lSteps + 1][lSteps + 1];
		int n = lSteps;
		double dt = lT / n;
		double u = Math.exp(lVol * Math.sqrt(dt));
		double d = Math.exp(-lVol * Math.sqrt(dt));
		double A = Math.exp((lR - lRf) * dt);
		// Risk-neutral up probability, derived from the growth factor A over one step.
		double p = (A - d) / (u - d);

		for (int i = 0; i <= n; i++) {
			for (int j = 0; j <= n; j++) {
				F[i][j] = 0.0;
			}
		}

		for (int j = 0; j <= n; j++) {
			switch (lOptionCode) {
			case 0:
			case 1:
				F[n][j] = Math.max(lX - lS * Math.pow(u, j) * Math.pow(d, n - j), 0.0);
				break;

			case 2:
			case 3:
				F[n][j] = Math.max(lS * Math.pow(u, j) * Math.pow(d, n - j) - lX, 0.0);
				break;
			}
		}

		for (int i = n - 1; i >= 0; i--) {
			for (int j = 0; j <= i; j++) {
				switch (lOptionCode) {
				case 0:
					F[i][j] = Math.max(lX - lS * Math.pow(u, j) * Math.pow(d, i - j), Math.exp(-lR * dt) * (p * F[i + 1][j + 1] + (1.0 - p) * F[i + 1][j]));
					break;

				case 1:
				case 3:
					F[i][j] = Math.exp(-lR * dt) * (p * F[i + 1][j + 1] + (1.0 - p) * F[i + 1][j]);
					break;

				case 2:
					F[i][j] = Math.max(lS * Math.pow(u, j) * Math.pow(d, i - j) - lX, Math.exp(-lR * dt) * (p * F[i + 1][j + 1] + (1.0 - p) * F[i + 1][j]));
					break;
				}
			}

		}

		lValue = F[0][0];
	}

	/**
	 * Types 1 and 2 price the exchange and min payoffs, and 3 prices the max; any other type skips
	 * exchange_opt and reuses the last lEExchangeMax. Every type sets the Greeks to 0.0.
	 */
	public static void exchange_option(int type) {

		switch (type) {
		case 1:
			exchange_opt();
			price = lEExchange;
			delta = 0.0;
			gamma = 0.0;
			theta = 0.0;
			vega = 0.0;
			return;

		case 2:
			exchange_opt();
			price = lEExchangeMin;
			delta = 0.0;
			gamma = 0.0;
			theta = 0.0;
			vega = 0.0;
			return;

		case 3:
			exchange_opt();
			break;

		default:
			break;
		}
		price = lEExchangeMax;
		delta = 0.0;
		gamma = 0.0;
		theta = 0.0;
		vega = 0.0;
	}

	public static void exchange_opt() {
		// Volatility of the ratio of the two assets: with vols 0.20 and 0.28 and correlation 0.84,
		// sig² = 0.04 + 0.0784 − 0.09408 = 0.02432, so sig ≈ 0.156.
		double sig = Math.sqrt(lVol1 * lVol1 + lVol2 * lVol2 - 2.0 * lVol1 * lVol2 * lp);

		// Here lR is the yield of S1 and lRf that of S2, as stored by exchange_input.
		double d1 = (Math.log(lS2 / lS1) + (lR - lRf + (sig * sig) / 2.0) * lT) / (sig * Math.sqrt(lT));
		double d2 = d1 - (sig * Math.sqrt(lT));

		lEExchange = lS2 * Math.exp(-lRf * lT) * M_NORMAL(d1) - lS1 * Math.exp((-lR) * lT) * M_NORMAL(d2);
		// min(S1,S2) = S2 - max(S2-S1,0) and max(S1,S2) = S1 + max(S2-S1,0), each spot discounted
		// at its own yield.
		lEExchangeMin = lS2 * Math.exp(-lRf * lT) - lEExchange;
		lEExchangeMax = lS1 * Math.exp(-lR * lT) + lEExchange;
	}

	protected static double lF;

	protected static double lS;

	protected static double lX;

	protected static double lR;

	protected static double lRf;

	protected static double lVol;

	protected static double lT;

	protected static int lSteps;

	protected static int lOptionCode;

	protected static double lX1;

	protected static double lX2;

	protected static double lT1;

	protected static double lT2;

	protected static double lS1;

	protected static double lS2;

	protected static double lVol1;

	protected static double lVol2;

	protected static double lp;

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

	public static double lValue;

	/**
	 * price through vega are the outputs that ViewAsset reads after exchange_option.
	 */
	public static double price;

	public static double delta;

	public static double gamma;

	public static double theta;

	public static double vega;

	public static double lEExchange;

	public static double lAExchange;

	public static double lEExchangeMin;

	public static double lEExchangeMax;

	/**
	 * Demo on constructor defaults: Black-Scholes with spot 42, strike 40, rate 0.1, yield 0.05,
	 * vol 0.2 and half a year, then the tree with code 2 and code 0, then the exchange price with
	 * spots 45 and 42.
	 */
	public static void main(String args[]) {
		exchange dm = new exchange();
		blackScholes();

		System.out.println("The bs result is " + lCall + " for Call, " + lPut + "for Put.");
		dm.lOptionCode = 2;
		exchange.binomial();
		System.out.print("The bi am result is " + dm.lValue + " for Call.");

		dm.lOptionCode = 0;
		binomial();
		System.out.println(", " + dm.lValue + " for Put.");

		exchange_option(1);
		System.out.println("The Euro Exchange result is " + dm.lEExchange);
		System.out.println("The Amer Exchange result is " + dm.lAExchange);

	}

}
