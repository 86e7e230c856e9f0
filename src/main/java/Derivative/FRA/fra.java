/*
 * Holds forward rate agreement inputs and results in static fields: input stores six values, and
 * the static Fraprice turns them into a forward rate in percent and a price.
 */
package Derivative.FRA;

public class fra
{
   protected  static double  lp, lr, lt1, lt2, lr1, lr2 ;
   public     static double  lfra, lfwd ;

   public static void main( String args[] )
   {
      new fra() ;
      Fraprice() ;
      System.out.println( lfra + " for FRA, "+lfwd +"for Forward Rate" ) ;
   }
    /**
     * Resets every static input and result, so a new instance discards values stored by an earlier
     * input.
     */
    public  fra()
    {
      lp = 100 ;
      lr = .10 ;
      lt1 = 1./2. ;
      lt2 = 3./2. ;
      lr1 = .10 ;
      lr2 = .10 ;
      lfra = 0. ;
      lfwd = 0. ;

    }

    public  void input( double p, double r, double t1, double t2, double r1, double r2 )
    {
        lp = p ;
        lr = r ;
        lt1 = t1 ;
        lt2 = t2 ;
        lr1 = r1 ;
        lr2 = r2 ;
    }

   public  static void Fraprice()
   {
        double temp, temp2, temp3 ;
        // temp is the period t2 - t1 in years; temp2 and temp3 are simple-interest growth factors
        // to t1 and t2, and their ratio gives the forward rate over that period.
        temp = lt2 - lt1 ;
        temp2 = 1 + lr1*lt1 ;
        temp3 = 1 + lr2*lt2 ;
       lfwd = ((temp3/temp2-1.)/temp) ;
       if( temp <= .0 ) lfra = 0. ;
       else {
         // Contract-minus-forward over the period t2 - t1, discounted to today over the full
         // horizon t2.
         lfra = lp*(lr-lfwd)*temp/temp3 ;
       }
       // Scaled to percent only after lfra has used the fractional forward.
       lfwd = lfwd * 100. ;
   }
}
