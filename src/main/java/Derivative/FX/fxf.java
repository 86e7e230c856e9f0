/*
 * Stores FX forward inputs in static fields through input; the static Fxprice then derives the
 * forward rate from the spot rate and two simple-interest factors, and prices the contract
 * discounted by the factor at rate r.
 */
package Derivative.FX;

public class fxf
{
   protected  static double  p, fx, t, s, r, rf ;
   public     static double  lfxf, lfxfwd ;

    /**
     * Resets the shared static state, discarding any earlier input.
     */
    public  fxf()
    {
      p = 100. ;
      fx = 1.6 ;
      t = 1. ;
      s = 1.6 ;
      r = .05 ;
      rf = .05 ;
      lfxf = 1.6 ;
      lfxfwd = 0. ;
    }

    public  void input( double pp, double ff, double tt, double ss, double rr, double rrf )
    {
      p = pp ;
      fx = ff ;
      t = tt ;
      s = ss ;
      r = rr ;
      rf = rrf ;
    }

   public  static void Fxprice()
   {
       double temp, temp3 ;
       temp = 1 + r*t ;
       temp3 = 1 + rf*t ;
       lfxfwd = (s*temp3)/temp ;
       lfxf = p*(fx/lfxfwd-1.)/temp ;
   }

}
