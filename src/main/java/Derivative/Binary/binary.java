/*
 * Prices cash-or-nothing and asset-or-nothing binary options with a Black-Scholes formula that
 * includes a continuous yield, and estimates delta, gamma, theta and vega by repricing with bumped
 * inputs. All inputs and results live in static fields, so every instance and caller shares one
 * state. input or the constructor sets the inputs; binary(type) then calls bin repeatedly while
 * briefly shifting lS, lT or lVol, and leaves its results in price, delta, gamma, theta and vega.
 * M_NORMAL supplies the normal distribution used by bin.
 */
package Derivative.Binary;

/**
 *
 * <p>Description: Options on Binary</p>
 */
public class binary {
    protected static double lF;
    protected static double lS;    
    protected static double lX;
    protected static double lR;
    /**
     * lRf is used as the continuous yield that discounts the asset legs and reduces the drift in
     * bin.
     */
    protected static double lRf;
    protected static double lVol;
    protected static double lT;
    protected static double lQ;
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
    public static double lCashBinary;
    public static double lAssetBinary;
    public static double lCashBinaryPut = 0;
    public static double lAssetBinaryPut = 0;    
    
   /**
    * Outputs of the last binary call, overwritten by each call.
    */
   public static double price = 0;
   public static double delta = 0;
   public static double gamma = 0;
   public static double theta = 0;
   public static double vega = 0;
   
        
    /**
     * Resets the shared static inputs to fixed defaults, so creating any binary object overwrites
     * inputs set earlier by other callers.
     */
    public binary() {        
        lF = 42;
        lS = 42;
        lX = 40;
        lQ = 40;
        lR = .1;
        lRf = 0.05;
        lVol = 0.2;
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
        lCashBinary = 0;
        lAssetBinary = 0;
    }
    
    /**
     * s sets both lF and lS, h becomes the cash payoff lQ, and the rates and volatility are
     * expected as decimals, for example 0.05 for five percent.
     */
    public void input(double s,
               double x,
               double r,
               double rf,
               double vol,
               double t,
               double h) {
            lF = s;
            lS = s;
            lX = x;
            lQ = h;
            lR = r;
            lRf = rf;
            lVol = vol;
            lT = t;            
    }

    // Polynomial approximation of the standard normal cumulative distribution
    public static double M_NORMAL(double z) {

        double cV =  0.23164190000000004;
        double cA1 = 0.31938153;
        double cA2 = -0.35656378200000005;
        double cA3 = 1.781477937;
        double cA4 = -1.821255978;
        double cA5 = 1.3302744290000001;
        double lk;
        // The standard normal density, with 6.28318... being 2π.
        double ln_prime = Math.exp(-z*z/2)/Math.sqrt(6.283185307179581);

        // At z = 0, lk is 1 and the coefficients sum to about 1.2533, which times the density
        // 0.39894 gives 0.5, so the function returns about 0.5 from this branch.
        if (z >= 0) {
            lk = 1/(1+cV*z);
            return 1 - ln_prime * (cA1 * lk + cA2 * Math.pow(lk, 2) + cA3 * Math.pow(lk, 3) + cA4 * Math.pow(lk, 4) + cA5 * Math.pow(lk, 5));
        } else {
            // For negative z the same tail term is returned directly, using N(z) = 1 - N(-z).
            lk = 1/(1+cV*-z);
            return ln_prime * (cA1 * lk + cA2 * Math.pow(lk, 2) + cA3 * Math.pow(lk, 3) + cA4 * Math.pow(lk, 4) + cA5 * Math.pow(lk, 5));
        }

    }
   
/*******************************************************************************************************/
/***** Option Sensitivities ************************************************************************/
/*******************************************************************************************************/
                
    public static void binary(int type){
        // Codes 1 to 3 are cash call, cash put and asset call. Every case prices once, then takes
        // forward differences: delta over a 0.1 spot bump, theta over a 0.01 rise in maturity,
        // vega over a 0.01 rise in volatility. If the base value is 0.50 and the spot-bumped value
        // 0.51, delta is 0.01 / 0.1 = 0.1.
        switch (type){
            case 1:
                bin();
                price = lCashBinary;
                bin();
                double cashp1 = lCashBinary;
                // Each bump is undone by subtracting the same amount right after bin, so the next
                // estimate starts from the inputs again, apart from possible rounding in the last
                // bits.
                lS = lS + .1;
                bin();
                lS = lS - .1;
                double cashp2 = lCashBinary;
                delta = (cashp2 - cashp1)/(.1);
                lS = lS + .30000000000000004;
                bin();
                lS = lS - .30000000000000004;
                double cashp3 = lCashBinary;
                lS = lS + .5;
                bin();
                lS = lS - .5;
                double cashp4 = lCashBinary;
                // The slope between S+0.3 and S+0.5 is taken over 0.2. That slope minus delta is
                // then divided by the 0.35 between their centres to give gamma.
                gamma = (((cashp4 - cashp3)/(.2)) - delta)/(.35);
                // Theta here is the change per added year of maturity, because lT is increased
                // rather than reduced.
                lT = lT + .01;
                bin();
                theta = (lCashBinary - cashp1)/(.01);
                lT = lT - .01;
                lVol = lVol + .01;
                bin();
                vega = (lCashBinary - cashp1)/(.01);
                lVol = lVol - .01;
                break;
                
            case 2: 
                bin();
                price = lCashBinaryPut;
                bin();
                double cashPutp1 = lCashBinaryPut;
                lS = lS + .1;
                bin();
                lS = lS - .1;
                double cashPutp2 = lCashBinaryPut;
                delta = (cashPutp2 - cashPutp1)/(.1);
                lS = lS + .30000000000000004;
                bin();
                lS = lS - .30000000000000004;
                double cashPutp3 = lCashBinaryPut;
                lS = lS + .5;
                bin();
                lS = lS - .5;
                double cashPutp4 = lCashBinaryPut;
                gamma = (((cashPutp4 - cashPutp3)/(.2)) - delta)/(.35);
                lT = lT + .01;
                bin();
                theta = (lCashBinaryPut - cashPutp1)/(.01);
                lT = lT - .01;
                lVol = lVol + .01;
                bin();
                vega = (lCashBinaryPut - cashPutp1)/(.01);
                lVol = lVol - .01;
                break;                
                
            case 3:
                bin();
                price = lAssetBinary;                
                bin();
                double assetCallp1 = lAssetBinary;
                lS = lS + .1;
                bin();
                lS = lS - .1;
                double assetCallp2 = lAssetBinary;
                delta = (assetCallp2 - assetCallp1)/(.1);
                lS = lS + .30000000000000004;
                bin();
                lS = lS - .30000000000000004;
                double assetCallp3 = lAssetBinary;
                lS = lS + .5;
                bin();
                lS = lS - .5;
                double assetCallp4 = lAssetBinary;
                gamma = (((assetCallp4 - assetCallp3)/(.2)) - delta)/(.35);
                lT = lT + .01;
                bin();
                theta = (lAssetBinary - assetCallp1)/(.01);
                lT = lT - .01;
                lVol = lVol + .01;
                bin();
                vega = (lAssetBinary - assetCallp1)/(.01);
                lVol = lVol - .01;
                break;
                
            case 4:
                bin();
                // fall through: any other type also runs the asset put sensitivities
            default:
                price = lAssetBinaryPut;                
                bin();
                double assetPutp1 = lAssetBinaryPut;
                lS = lS + .1;
                bin();
                lS = lS - .1;
                double assetPutp2 = lAssetBinaryPut;
                delta = (assetPutp2 - assetPutp1)/(.1);
                lS = lS + .30000000000000004;
                bin();
                lS = lS - .30000000000000004;
                double assetPutp3 = lAssetBinaryPut;
                lS = lS + .5;
                bin();
                lS = lS - .5;
                double assetPutp4 = lAssetBinaryPut;
                gamma = (((assetPutp4 - assetPutp3)/(.2)) - delta)/(.35);
                lT = lT + .01;
                bin();
                theta = (lAssetBinaryPut - assetPutp1)/(.01);
                lT = lT - .01;
                lVol = lVol + .01;
                bin();
                vega = (lAssetBinaryPut - assetPutp1)/(.01);
                lVol = lVol - .01;
                break;
                
        }
       
    }

    // Computes the cash-or-nothing and asset-or-nothing call and put values
    public static void bin(){
        // With S = X = 42, rate 0.05, yield 0.08, vol 0.2 and T = 1.5, d1 = (-0.03 + 0.02) * 1.5 /
        // 0.245 ≈ -0.061 and d2 ≈ -0.306. A zero lT or lVol makes the denominator zero.
        double dD1 = (Math.log(lS/lX) + (lR - lRf + lVol*lVol/2)*lT)/(lVol * Math.sqrt(lT));
        double dD2 = dD1 - (lVol)*Math.sqrt(lT);
        // Cash legs pay lQ discounted at lR; asset legs pay lS discounted at lRf. Because
        // M_NORMAL(x) + M_NORMAL(-x) is 1, each call and put pair sums to the discounted payoff;
        // the example above gives a cash call near 0.9277 * 0.380 ≈ 0.35.
        lCashBinary = (lQ*Math.exp(-lR*lT))*M_NORMAL(dD2);
        lCashBinaryPut = (lQ*Math.exp(-lR*lT))*M_NORMAL(-dD2);
        lAssetBinary = (lS * Math.exp(-lRf * lT))*M_NORMAL(dD1);
        lAssetBinaryPut = (lS * Math.exp(-lRf * lT)) * M_NORMAL(-dD1);
    }


  
 /*****************************************************************************/   
    public static void main(String[] args) {
        // The constructor sets the defaults used here: spot 42, strike 40, rate 0.1, yield 0.05,
        // volatility 0.2, maturity 0.5 and payoff 40, and type 1 prices a cash call.
        new binary();

        binary.binary(1);
        // binary() leaves the results of its last, bumped-volatility run, so reprice first.
        bin();
        
        // Both values come from the same repricing run, so they share one set of inputs.
        System.out.println("The Cash or Nothing result is ".concat(String.valueOf(String.valueOf(lCashBinary))));
        System.out.println("The Asset or Nothing result is ".concat(String.valueOf(String.valueOf(lAssetBinary))));
    }
}
