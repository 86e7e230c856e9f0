/*
 * Values the option to receive asset S2 in exchange for asset S1 in closed form, together with its
 * price sensitivities. Inputs and outputs are static fields, so every instance shares one set.
 * input stores the parameters, B_A reads them and overwrites Price and the Greeks, and callers
 * then read those fields.
 */
package Derivative.Rainbow;

public class rainbow {
    /**
     * q1 and q2 are continuous yields, sigma1 and sigma2 are decimal volatilities, rou is their
     * correlation and T is the tenor in years.
     */
    protected static double S1;
    protected static double S2;
    protected static double q1;
    protected static double q2;
	protected static double rou;
    protected static double T;
    protected static double sigma1;
    protected static double sigma2;

    public static double Price;
    public static double Theta;
    public static double Delta1, Delta2;
    public static double Gamma1, Gamma2;
    public static double Vega1, Vega2;
        
    public rainbow() {
        	S1 = 45.0;
        	S2 = 45.0;
                q1 = Math.log(1.03);
                q2 = Math.log(1.03);
        	T  = 1.0;
        	rou = 0.0;
        	sigma1 = 0.15;
        	sigma2 = 0.15;

        	Price = 0.0;
        	Theta = 0.0;
        	Delta1 = 0.0;
            Delta2 = 0.0;
        	Gamma1 = 0.0;
        	Gamma2 = 0.0;
        	Vega1 = 0.0;
        	Vega2 = 0.0;
    }

    public void input(double dS1, double dS2, double drA, double drB, double dsA, 
		double dsB, double dcorr, double dTime){

	S1 = dS1;
        S2 = dS2;
        q1 = drA;
        q2 = drB;
	T  = dTime;
	rou  = dcorr;
	sigma1  = dsA;
	sigma2  = dsB;
    }  

    /**
     * Polynomial approximation of the standard normal distribution function; for negative x it
     * evaluates the tail series at -x, which by symmetry gives the value at x.
     */
    public static double M_NORMAL(double x){
        double P = 0.2316419;
        double b1 = 0.31938153;
        double b2 = -0.356563782;
        double b3 = 1.781477937;
        double b4 = -1.821255978;
        double b5 = 1.330274429;
        double m_ND, xk;
        if (x >= 0){ 
            xk = 1.0/(1.0+P*x);
            m_ND = Math.exp(-x*x/2.0) / Math.sqrt(6.28318530717958);
            m_ND = 1-m_ND*(b1*xk+b2*Math.pow(xk,2)+b3*Math.pow(xk,3) +
                          b4*Math.pow(xk,4)+b5*Math.pow(xk,5));
        }
        else {
            xk = 1.0 / (1.0 + P*-x);
            m_ND = Math.exp(-x*x/2.0) / Math.sqrt(6.28318530717958);
            m_ND = m_ND*(b1*xk + b2*Math.pow(xk,2) + b3*Math.pow(xk,3) +
                       b4*Math.pow(xk,4) + b5*Math.pow(xk,5));
        }
        return m_ND;
    }

    public static double M_NORMAL_PRIME(double x){
        return  (Math.exp(-x*x/2.0)/Math.sqrt(6.28318530717958));
    }

    public static void B_A(){
    // Margrabe  S2 -> S1
    double sigma = Math.sqrt(sigma1*sigma1+sigma2*sigma2-2*rou*sigma1*sigma2);
    double lns = Math.log(S2/S1);
    double raplus = q1 - q2 + 0.5* sigma*sigma;
    double secintegral = sigma*Math.sqrt(T);
    double qf1 = Math.exp(-q1*T);
    double qf2 = Math.exp(-q2*T);
    double d1 = (lns + raplus*T)/secintegral;
    double d2  = d1 - secintegral;
    double ND_1 = M_NORMAL( d1 );
    double ND_2 = M_NORMAL( d2 );
    double ND_prime_1 = M_NORMAL_PRIME(d1);
    double ND_prime_2 = M_NORMAL_PRIME(d2);
    // With the defaults, d1 ≈ 0.106 and d2 ≈ -0.106, so Price ≈ 45*0.9709*(0.5422 - 0.4578) ≈
    // 3.69.
    Price = S2 * qf2 * ND_1 - S1 * qf1 * ND_2;

    Theta = - S2 * ND_prime_1 * secintegral * qf2 * 0.5/T	+ q2 * S2 * qf2 * ND_1	- q1 * S1 * qf1 * ND_2;
  	// Each vega scales by the derivative of sigma with respect to that asset's volatility.
  	Vega1  = S2 * qf2 * Math.sqrt(T) * ND_prime_1 * (sigma1-rou*sigma2)/sigma;
  	Vega2  = S2 * qf2 * Math.sqrt(T) * ND_prime_1 * (sigma2-rou*sigma1)/sigma;
  	Delta2  = 1*ND_1*qf2;
  	Gamma2 = 1*ND_prime_1*qf2 /S2 /secintegral;
  	Delta1 = -qf1*(ND_2);
  	Gamma1 = ND_prime_2*qf1/S1/(secintegral);
    }
}
