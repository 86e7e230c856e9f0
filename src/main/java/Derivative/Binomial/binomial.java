package Derivative.Binomial;

/**
 * Binomial Pricing Model.
 */

public class binomial
{
    // Underlying forward/future price
    protected static double lF;
    // Underlying spot price
    protected static double lS;
    // Strike price
    protected static double lX;
    // Risk free rate
    protected static double lR;
    // Risk foreign rate
    protected static double lRf;
    // Implied volatility
    protected static double lVol;
    // Maturity
    protected static double lT;
    // Binomial stepping
    protected static int lSteps;
    // Option Type flag : 0 = VAM - american put;
    //                    1 = VEM - european put;
    //                    2 = CAM - american call
    //                    3 = CEM - european call
    protected static int lOptionCode;

    // Output
    public static double lCall = 0;          // Call Option price
    public static double lPut = 0;           // Put option price
    public static double lDeltaC = 0;        // Call Delta
    public static double lThetaC = 0;        // Call Theta
    public static double lGammaC = 0;        // Call Gamma
    public static double lVegaC = 0;         // Call Vega
    public static double lDeltaP = 0;        // Put Delta
    public static double lThetaP = 0;        // Put Theta
    public static double lGammaP = 0;        // Put Gamma
    public static double lVegaP = 0;         // Put Vega
    public static double lValue = 0;         // general or function output
    public static double price = 0;          // result of binomial methods
    public static double delta = 0;
    public static double gamma = 0;
    public static double theta = 0;
    public static double vega = 0;

    /**
     * Constructor. Resets the model inputs and outputs to default values.
     */
    public binomial()
    {
        lF = 42.0;
        lS = 42.0;
        lX = 40.0;
        lR = 0.1;
        lRf = 0.05;
        lVol = 0.2;
        lT = 0.5;
        lSteps = 98;
        lOptionCode = 3;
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
        lValue = 0;
    }


    /**
     * This method sets the model inputs.
     * @param s Spot price.
     * @param x Strike price
     * @param r Risk free rate.
     * @param rf Foreign rate / dividend yield.
     * @param vol Volatility.
     * @param t maturity
     * @param steps Number of binomial steps.
     * @param optionCode Option Type.
     */
    public void input(double s, double x, double r, double rf, double vol, double t,
                      int steps, int optionCode)
    {   // NOTE: assume S = F
        lF = s;
        lS = s;
        lX = x;
        lR = r;
        lRf = rf;
        lVol = vol;
        lT = t;
        lSteps = steps;
        lOptionCode = optionCode;
    }


    /**
     * Binomial Pricing model driver.
     */
    public static void binomial()
    {
        switch (lOptionCode)
        {
            case 0: // put
            case 1: binom();       // main processing
                    price = lValue;
                    delta = lDeltaP;
                    gamma = lGammaP;
                    theta = lThetaP;

                    // recalculate for Vega
                    lVol += 0.1;
                    binom();
                    // Vega is the one-sided difference per unit of volatility over a 0.1 bump, so
                    // an increase of 0.02 in price gives a vega of 0.2.
                    vega = (lValue - price) / 0.1;
                    lVol -= 0.1;
                    break;
            case 2: // call
            case 3: binom();       // main processing
                    price = lValue;
                    delta = lDeltaC;
                    gamma = lGammaC;
                    theta = lThetaC;

                    // recalculate for Vega
                    lVol += 0.1;
                    binom();
                    vega = (lValue - price) / 0.1;
                    lVol -= 0.1;
                    break;
        }   
    }


    /**
     * Driver for Binomial pricing model within binomial structure.
     */
    public static void binom()
    {
        int j, i, n;
        double dt, u, d;
        double Ab;     // just to shorten variable name to make code readable
        double p;
        // The grid is (steps+1) squared doubles, so 200 steps allocates 201 x 201 cells per run.
        double F[][] = new double[lSteps + 1][lSteps + 1];

        n = lSteps;
        // With lSteps of 0 this divides by zero and the later reads of row 2 fall outside the
        // array.
        dt = lT / n;
        u = Math.exp(lVol * Math.sqrt(dt));
        d = Math.exp((-lVol) * Math.sqrt(dt));
        Ab = Math.exp((lR - lRf) * dt);
        // p is the up-move probability under the risk-neutral measure; it leaves 0 to 1 when the
        // carry per step exceeds the up or down move.
        p = (Ab - d) / (u - d);

        // Initial Values
        for (i = 0; i <= n; i++)
        {   for (j = 0; j <= n; j++)
            {   F[i][j] = 0;
            }
        }

        // set value at maturity time
        for (j = 0; j <= n; j++)
        {   switch (lOptionCode)
            {
                // Fi,j = S * u^j * d^(i-j)
                case 0:
                // Node j at maturity has j up moves and n-j down moves, so index 0 is the lowest
                // price.
                case 1: F[n][j] = Math.max(lX - lS * Math.pow(u, j) * Math.pow(d, n - j), 0);
                        break;
                case 2:
                case 3:  F[n][j] = Math.max(lS * Math.pow(u, j) * Math.pow(d, n - j) - lX, 0);
                         break;
            }
        }

        // set values from maturity time to now (time t = 0)
        for (j = n - 1; j >= 0; j--)
        {   for (i = 0; i <= j; i++)
            {   switch (lOptionCode)
                {
                    // F[i][j] = max(X - S u^i d^(j-i), exp(-R dt)(p(Fu di, j+1 + (1-p)F(d 1i,j+1))))
                    // apply this calc only at intermediate stages
                    case 0: F[j][i] = Math.max((lX - lS * Math.pow(u, i) * Math.pow(d, j - i)),
                                                    Math.exp(-lR * dt)*(p * F[j + 1][i+1] +
                                                                        (1 - p) * F[j+1][i]));
                            break;

                    case 1:
                    // European styles only discount the expected next-step value, while codes 0
                    // and 2 also compare it with immediate exercise.
                    case 3: F[j][i] = Math.exp(-lR * dt) * (p * F[j+1][i+1] + (1-p) * F[j+1][i]);
                            break;

                    case 2: F[j][i] = Math.max((lS * Math.pow(u, i) * Math.pow(d, j - i) - lX),
                                                     Math.exp(-lR * dt)*(p * F[j + 1][i+1] +
                                                                         (1 - p) * F[j+1][i]));
                            break;
                }
            }
        }

        // set final option value
        lValue = F[0][0];

        // Get Delta, Gamma, Theta
        switch (lOptionCode)
        {
            case 0:
            // Delta and Gamma use the three nodes two steps ahead, priced at S*d*d, S and S*u*u,
            // since S*u*d equals S.
            case 1:  lDeltaP = (F[2][2] - F[2][0]) / (lS * u * u - lS * d * d);
                     lGammaP = ((F[2][2] - F[2][1]) / (lS * u * u - lS) - (F[2][1] - F[2][0]) /
                                                       (lS - lS * d * d)) / (0.5 * (lS * u * u - lS * d * d));
                     // The middle node two steps ahead has the same spot, so its change against
                     // today's value over 2 dt gives theta.
                     lThetaP = (F[2][1] - F[0][0]) / (2 * dt);
                     break;
            case 2:
            case 3:  lDeltaC = (F[2][2] - F[2][0]) / (lS * u * u - lS * d * d);
                     lGammaC = ((F[2][2] - F[2][1]) / (lS * u * u - lS) - (F[2][1] - F[2][0]) /
                                                       (lS - lS * d * d)) / (0.5 * (lS * u * u - lS * d * d));
                     lThetaC = (F[2][1] - F[0][0]) / (2 * dt);
         }
    }


    /**
     * This is a test driver for the main processing.
     * @param args CLI parameter.
     */
    public static void main(String[] args)
    {
        binomial bi = new binomial();

        // Setting the code directly skips input(), so the run uses the defaults set by the
        // constructor.
        lOptionCode = 2;    // call
        bi.binomial();
        // lValue holds the vega run, so the price at the inputs is printed from price.
        System.out.print("The bi am result is " + String.valueOf(price) + " for Call.");

        lOptionCode = 0;    // put
        bi.binomial();
        System.out.println(", " + String.valueOf(price) + " for Put.");
    }
}
