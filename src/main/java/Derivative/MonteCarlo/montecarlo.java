package Derivative.MonteCarlo;

public class montecarlo{

	protected static double  lS, lX, lR, lRf, lVol, lT;
	protected static int steps, simulations;
	public static double  lCall, lPut;



	
	/**
	 * This is a rational approximation on the upper tail; inputs of 0 or 1 or beyond return 0
	 * rather than infinity.
	 */
	private double InverseCumNormal(double u)
	{	
	
		//this function approximates the inverse cumulative normal function
		//we require this function to generate a normally distributed random variable
		//with mean 0 and std.dev 1
	
		if (u<=0||u>=1) return(0.0);
	
		double m_result;
	
		//u close to 0.5
		if (Math.abs(u-0.5)<1.0E-7) { m_result = 0.0; return(m_result);}
	
		//mirror values below 0.5
		if (u<0.5) { m_result = InverseCumNormal(1.0-u); m_result*=-1.0; return(m_result);}
	
		//constants required for method
		double p[] = {-0.322232431088, -1.0, -0.342242088547, -0.0204231210245,-4.53642210148E-5};
		double q[] = {0.099348462606,0.588581570495,0.531103462366, 0.10353775285,0.0038560700634};
	
		// For u above 0.5 this gives Y = sqrt(-2 ln(1-u)), the variable the rational fit is
		// written in.
		double Y = Math.sqrt(-Math.log((1-u)*(1-u)));
	
		//use horner's
		double num = p[4];
		double den = q[4];
	
		for (int i = 3; i>=0; i--) { num = num*Y +p[i]; den = den*Y+q[i];}
	
		m_result = (Y+(num/den));
	
		return (m_result);
	}	

	public double MonteCarloStandardOption(String CallPutFlag, double S,
						double X, double T , double r , double b, double v,
						int nSteps, int nSimulations)
	{
		double Sum = 0.0;

		int z = 1;

		double dt = T/nSteps;
		double Drift = (b - Math.pow(v,2)/2)*dt;
		double vSqrdt = v*Math.sqrt(dt);
		
		
		// Any flag other than c, C, p or P falls back to a call because z keeps its starting value
		// of 1.
		if(CallPutFlag.equals("c")||CallPutFlag.equals("C")) z = 1; else 
			if (CallPutFlag.equals("p")||CallPutFlag.equals("P")) z = -1;
		
	
		
		for(int i = 0; i<nSimulations;i++)
		{
			double St = S;
	
			
		
		
			for(int j = 0; j<nSteps;j++
				)
			{
				double Epsilon = InverseCumNormal(Math.random());
				
				// Each step multiplies by a log-normal factor, so St stays positive whatever the
				// draw.
				St = St * Math.exp(Drift + vSqrdt*Epsilon);
				
			}
			
			
			
			// z flips the sign so one expression gives max(St-X,0) for a call and max(X-St,0) for
			// a put.
			Sum+=Math.max(z*(St-X),0.0); 
			 
		}
	
		//calc the pv of the sim
		return ((Math.exp(-r*T)) * (Sum/nSimulations));
	
	}

	public double MonteCarloAsianSpreadOption(String CallPutFlag, double S1,
												double S2, double X, double T, 
												double r,double b1,double b2, double v1, 
												double v2, double rho,
												int nSteps, int nSimulations)
	{
		
			int z = 1;
	
			double Sum = 0.0;
	
			if(CallPutFlag.equals("c")||CallPutFlag.equals("C")) z = 1; else 
								if (CallPutFlag.equals("p")||CallPutFlag.equals("P")) z = -1;
	
			//calc Dt
			double dt = T/nSteps;
	
			//calculate drift
			double Drift1 = (b1 - Math.pow(v1,2)/2)*dt;
			double Drift2 = (b2 - Math.pow(v2,2)/2)*dt;
		
			//caluclate vol * sqrt(dt)
			double v1Sqrdt = v1*Math.sqrt(dt);
			double v2Sqrdt = v2*Math.sqrt(dt);
					
			for (int i = 0; i<nSimulations;i++)
			{
				
				//these will hold the ave and average underling of this sim run
				double Average1 = 0.0;
				double Average2 = 0.0;
			
				//S1 & S2 will hold st for each step
				double St1 = S1;
				double St2 = S2;
	
				//run sim 
				for (int j = 0; j<nSteps; j++)
				{
					
					//generate the 2 random variable with the correlation 
					double Epsilon1 = InverseCumNormal(Math.random());
					// Mixing with sqrt(1 - rho^2) gives the second draw unit variance and
					// correlation rho with the first; rho must lie in [-1, 1] or the root is NaN.
					double Epsilon2 = rho*Epsilon1 + InverseCumNormal(Math.random())*Math.sqrt(1 - Math.pow(rho,2));
		
					//term S(i+1) = Sti  *  exp[ (b - pow(v,2)/2)*dt + sigma*sqrt(dt)*Epsilon  ]
					St1 *= Math.exp(Drift1 + (v1Sqrdt)*Epsilon1);
					St2 *= Math.exp(Drift2 + (v2Sqrdt)*Epsilon2);
				
					//add current spot to get ave
					Average1+=St1;
					Average2+=St2;
		
				}
	
		
				//calculate the average spot
				Average1/=nSteps;
				Average2/=nSteps;
	
				//take the payoff of this run and add to overall sum
				Sum += Math.max(z*(Average1 - Average2 - X),0.0);
			}
	
			//calc the pv of the sim and ave
	
			return((Math.exp(-r*T)) * (Sum/nSimulations));
	
	}



	public void MonteCarloEuropeanStandard(int pc)
	{
		
		double dValue = 0.0;
		
		String sPC = pc==0? "C":"P";
	
		// lRf is passed as the cost of carry b, so the drift is lR - lRf only if lR is passed as
		// well; here b = lRf directly.
		dValue = MonteCarloStandardOption(sPC,lS,lX ,lT ,lR ,lRf,lVol,steps,simulations);

		if (pc==0){ lCall = dValue; } else { lPut = dValue; };
		
		
		// This second run overwrites only the local dValue, so neither result field changes.
		dValue = MonteCarloStandardOption(sPC,lS,lX ,lT ,lR ,lRf,lVol,steps,simulations);
		
	
	}

	public void input(double s, double x, double r, double rf, double vol, double t, int nStep, int nSimulations){

		lS = s;
		lX = x;
		lR = r;
		lRf = rf;
		lVol = vol;
		lT = t;
		steps = nStep;
		simulations = nSimulations;

	}

	public montecarlo(){

		lS = 100;
		lX = 102;
		lR = 0.1;
		lRf = 0.05;
		lVol = 0.20;
		lT = 0.5;
		steps = 50;
		simulations = 100;
		lCall = 0;
		lPut = 0;


	}

    public static void main(String args[]){

		montecarlo mdl = new montecarlo();
		mdl.MonteCarloEuropeanStandard(0);
		mdl.MonteCarloEuropeanStandard(1);

		System.out.println("The bs result is " + lCall + " for Call, " + lPut + "for Put.");

    }
	
} /* end of class montecarlo */
