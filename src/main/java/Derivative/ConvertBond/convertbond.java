package Derivative.ConvertBond;

//;********************************************************************************
//;          Price Convertible Bond with American and European/Flags
//;        Inputs                                                Ranges
//;     AmeEurFlag (a = American, e = European)(c)                a,e
//;     Asset Price (S)                                           >0
//;     Strike Price (X)                                          >0
//;     Time to Maturity (Year)(T)                                >=0
//;     Time to convertion date                                   T
//;     Riskless Rate (R)                                         >=0
//;     Issuer credit spread(k)                                   >=0
//;     Dividend Yield (q)                                        >=0
//;     Volatility of Underlying (v)                              >0
//;     Face Value (F)                                            >=0
//;     Coupon (Coupon)                                           >=0
//;     Number of iterations (n)                                  >0
//;******************************************************************************

public class convertbond {

    // Convertible Bond  model
    public double ConvertibleBond(String AmeEurFlag, double S, double X, double T2, double t1, double r, double k, double q, 
    double v, double F, double Coupon, int n)
    {
        double Time = 0;
        // Shares received per bond; for F = 100 and X = 100 this is 1.
        double CRatio = F/X; // Conversion ratio
        
        double OptionValue[] = new double[n + 1] ;    // Array of option values
        double ConversionProbability[] = new double[n + 1];  // probability of conversion at each node
        // n must be positive. With n = 0 the arrays have one slot and dt becomes infinite or NaN.
        double dt = T2/n;           // time step (delta t)
        double u = Math.exp(v * Math.sqrt(dt));        // up movement   
        // Risk-neutral up probability with dividend yield q. For r = 0.07, q = 0, v = 0.2 and dt =
        // 1, u is about 1.2214 and p is about 0.6339.
        double p = (Math.exp((r-q)*dt)-1/u) / (u-1/u);
        //Initialize asset prices at maturity
    
        
        for (int i=0; i<=n; i++) 
        {

            double StockPrice  = S*Math.pow(u,i)*Math.pow(1/u,n-i);
            // At maturity the holder takes the larger of redemption plus the final coupon and the
            // value of converting the shares.
            OptionValue[i] = Math.max(F+Coupon, CRatio*StockPrice);
            
            // Exact equality marks the nodes where redemption was chosen; at those nodes the
            // credit-adjusted rate r+k discounts, while converted nodes use r.
            if(OptionValue[i]==F+Coupon)
                ConversionProbability[i] = 0;
            else
                ConversionProbability[i] = 1;
        }
        
        double CouponTime = T2;

        // Step back through the tree
        for (int j=n-1; j>=0; j--) 
        {
            boolean CouponPayment;
            // The cast truncates elapsed time to whole years, so a coupon is added only on steps
            // where that whole-year count changes.
            if(CouponTime!=T2-(int)((n-j)*dt)){
                CouponPayment=true;
                CouponTime = T2-(int)((n-j)*dt);
                Time = CouponTime-(dt*j);

            }
            else
                CouponPayment=false;
        
            for (int i=0; i<=j; i++) 
            {
                // Each node's discount rate blends r and r+k by its conversion probability.
                double ru = ConversionProbability[i+1]*r +(1-ConversionProbability[i+1]) * (r+k);
                double rd = ConversionProbability[i]*r +(1-ConversionProbability[i]) * (r+k);
                double CouponValue, StockPrice;
                // The abs(i-j) down-move exponent matches the exponent j-i, because i never
                // exceeds j here.
                StockPrice  = S*Math.pow(u,i)*Math.pow(1/u,Math.abs(i-j));

                
                if (CouponPayment == true)    
                    CouponValue = Coupon*(p* Math.exp(-ru*Time)+ (1-p) * Math.exp(-rd*Time));
                else
                    CouponValue = 0;
        
                // Work backward through the tree; no conversion before the conversion date
                if ( AmeEurFlag.equals("e") || AmeEurFlag.equals("E") || (AmeEurFlag.equals("a") || AmeEurFlag.equals("A")) && (dt*j<=t1))
                {                        
                    OptionValue[i] = CouponValue + p * OptionValue[i+1] * Math.exp(-ru*dt) + (1-p) * OptionValue[i] * Math.exp(-rd*dt);
                                
                    ConversionProbability[i] = p * ConversionProbability[i+1] + (1-p) * ConversionProbability[i];
        
                }        
        
                else if ( (AmeEurFlag.equals("a") || AmeEurFlag.equals("A")) )
                {
                    // After the conversion date an American bond is worth at least CRatio*(S-X)+F.
                    OptionValue[i] = 
                                    Math.max(CRatio*(StockPrice-X)+F, CouponValue + p * OptionValue[i+1] * Math.exp(-ru*dt) + (1-p) * OptionValue[i] * Math.exp(-rd*dt));

                
                    if(OptionValue[i] == CRatio*(StockPrice-X)+F)
                        ConversionProbability[i] = 1;
                    else
                        ConversionProbability[i] = p * ConversionProbability[i+1] + (1-p) * ConversionProbability[i];
                }
            }
        
        }

        //Return the Option value
          double dValue = OptionValue[0];
        return dValue;
    }
    
    public static void main(String args[]) {
        convertbond iModels = new convertbond();     
        
        // Runs a five-step American bond with a coupon of 0.06; the view would pass 6 for the same
        // entry.
        double d1 = iModels.ConvertibleBond("A",75,100,5,0,0.07,0.03,0.00,0.2,100,0.06,5); 
        System.out.println("The Euro Exchange result is ".concat(String.valueOf(String.valueOf(d1))));          
    }      
        
  
}
