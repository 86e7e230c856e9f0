package Derivative.Bonds;

import java.util.StringTokenizer;

//Yield to maturity, duration, convexity, discrete vs continuous compounding, pricing
public class bond 
{
	// Bond price (flat term structure)
	// Coupons specified in first two parameters with principal in the next two
	public double bonds_price( String coupon_times, String coupon_amounts, 
			String principal_times, String principal_amounts, double r )
	{
		double p = 0.;
		
		// Coupons
		StringTokenizer stCT = new StringTokenizer( coupon_times, "," );
		StringTokenizer stCA = new StringTokenizer( coupon_amounts, "," );
		
		// Calc
		while ( stCT.hasMoreTokens() && stCA.hasMoreTokens() )
		{
			double dCT = Double.valueOf( stCT.nextToken() ).doubleValue();
			double dCA = Double.valueOf( stCA.nextToken() ).doubleValue();
			// Continuous discounting e^(-r t) for each coupon.
			p = p + Math.exp(-r*dCT) * dCA;  		
		}		
		
		// Principal
		StringTokenizer stPT = new StringTokenizer( principal_times, "," );
		StringTokenizer stPA = new StringTokenizer( principal_amounts, "," );

		// Calc
		while ( stPT.hasMoreTokens() && stPA.hasMoreTokens() )
		{
			double dPT = Double.valueOf( stPT.nextToken() ).doubleValue();
			double dPA = Double.valueOf( stPA.nextToken() ).doubleValue();
			// Principal is discounted the same way and added to the coupon total.
			p = p + Math.exp(-r*dPT) * dPA;  		
		}	
		
		return p;
	}
	
	// Bond price (flat term structure)
	public double bonds_price_cashflow(String cashflow_times, String cashflows, double r) 
	{
		// Accept input in string format and convert to vectors of floating point numbers
		StringTokenizer stCT = new StringTokenizer( cashflow_times, "," );
		StringTokenizer stCA = new StringTokenizer( cashflows, "," );

		// Calc
		double p = 0.;
		
		while ( stCT.hasMoreTokens() && stCA.hasMoreTokens() )
		{
			double dCT = Double.valueOf( stCT.nextToken() ).doubleValue();
			double dCA = Double.valueOf( stCA.nextToken() ).doubleValue();
			p = p + Math.exp(-r*dCT) * dCA;  		
		}		
		
		return p;
	}
	
	// Bond price (discrete compounding)
	public double bonds_price_discrete(String cashflow_times, String cashflows, double r) 
	{
		// Accept input in string format and convert to vectors of floating point numbers
		StringTokenizer stCT = new StringTokenizer( cashflow_times, "," );
		StringTokenizer stCA = new StringTokenizer( cashflows, "," );

		// Calc
		double p = 0.;
		
		while ( stCT.hasMoreTokens() && stCA.hasMoreTokens() )
		{
			double dCT = Double.valueOf( stCT.nextToken() ).doubleValue();
			double dCA = Double.valueOf( stCA.nextToken() ).doubleValue();
			// Discrete compounding: each amount is divided by (1+r)^t; r = -1 divides by zero.
			p = p + dCA/Math.pow((1+r),dCT);
		}		
		
		return p;
	}

	// Duration
	// Note that negative cashflows need to be handled!
	public double bonds_duration(String cashflow_times, String cashflows, double r) 
	{
		// Accept input in string format and convert to vectors of floating point numbers
		StringTokenizer stCT = new StringTokenizer( cashflow_times, "," );
		StringTokenizer stCA = new StringTokenizer( cashflows, "," );

		// Calc
		double S=0;		// Price
		double D1=0;	// Duration
		
		while ( stCT.hasMoreTokens() && stCA.hasMoreTokens() )
		{
			double dCT = Double.valueOf( stCT.nextToken() ).doubleValue();
			double dCA = Double.valueOf( stCA.nextToken() ).doubleValue();
			S = S + dCA * Math.exp(-r*dCT);
			D1 = D1 + dCT * dCA * Math.exp(-r*dCT);
		}		
		
		// A price of zero or below returns 0 instead of dividing, which also hides negative or
		// empty cashflow lists.
		return (S>0)?D1/S:0;
	}
	
	// Duration
	// Note that negative cashflows need to be handled!
	// Requires a yield to maturity calculation
	public double bonds_duration_macaulay(String cashflow_times, String cashflows, double bond_price) 
	{
		// Compute yield to maturity
		double y = bonds_yield_to_maturity( cashflow_times, cashflows, bond_price);
		
		// Duration at the yield to maturity
		return bonds_duration( cashflow_times, cashflows, y );		
	}
	
	// Modified Duration
	public double bonds_duration_modified(String cashflow_times, String cashflow_amounts, 
			double bond_price, double r) 
	{
		// Duration
		double dur = bonds_duration( cashflow_times, cashflow_amounts, r );
		
		// Yield to maturity
		double y = bonds_yield_to_maturity( cashflow_times, cashflow_amounts, bond_price);
		
		return dur / (1 + y);	
	}
	
	// Convexity
	// Note that negative cashflows need to be handled!
	public double bonds_convexity(String cashflow_times, String cashflows, double y) 
	{
		// Accept input in string format and convert to vectors of floating point numbers
		StringTokenizer stCT = new StringTokenizer( cashflow_times, "," );
		StringTokenizer stCA = new StringTokenizer( cashflows, "," );

		// Calc
		double C=0;		// Convexity
		
		while ( stCT.hasMoreTokens() && stCA.hasMoreTokens() )
		{
			double dCT = Double.valueOf( stCT.nextToken() ).doubleValue();
			double dCA = Double.valueOf( stCA.nextToken() ).doubleValue();
			
			// Convexity formula
			C = C + dCA * dCT * dCT * Math.exp( -y * dCT );
		}		
		
		return C / bonds_price_cashflow( cashflow_times, cashflows, y );
	}

	// Compute the yield to maturity given a bond price (dimensionless)
	// This requires using a solver to estimate the root of an equation.
	public double bonds_yield_to_maturity( String cashflow_times, String cashflow_amounts, double bondprice )
	{
		// This is a simple bisection program
		double ACCURACY = 0.00001;
		int MAX_ITERATIONS = 200;
		
		// Initialise bracket for low starting value (no steps in sign)
		double bot = 0.0;
		double top = 1.0;
		
		// Find upper bracket limit
		while ( bonds_price_cashflow( cashflow_times, cashflow_amounts, top ) > bondprice )
			top=2*top;
		
		// Start in the middle
		double r = 0.5*(top+bot);
		
		double diff = 0.;
		for ( int i=0; i<MAX_ITERATIONS; i++ )
		{
			// Compute function difference
			diff = bonds_price_cashflow( cashflow_times, cashflow_amounts, r ) - bondprice;
			
			// Are we within tolerance?
			if ( Math.abs( diff ) < ACCURACY )
			{
				break;
			}
			
			// Otherwise
			if ( diff > 0 )
			{
				// Above so go down
				bot = r;
			}
			else
			{
				// Below so go up
				top = r;
			}
			
			// Continue anyway
			r = 0.5*(top+bot);
		}
		
		// After 200 halvings without meeting the tolerance the last midpoint is returned anyway.
		return r;
	}
}
