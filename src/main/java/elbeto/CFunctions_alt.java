/*
 * Models a round trip under constant proper acceleration g in SI units, split into four phases of
 * equal ship proper time: accelerate away, brake to rest at the turnaround, accelerate back, then
 * brake to rest at Earth. The basic formulas convert between Earth coordinate time t and ship
 * proper time ts, and give speed and position from a start speed u0 that v_von_u turns into proper
 * velocity. The zwilling_ methods take the proper time of one phase (TsMax), pick the phase, and
 * treat each braking phase as motion that ends at rest at shifted time 0, so its shifted times are
 * negative. The methods only read the fields.
 */
package elbeto;

public class CFunctions_alt {
	/**
	 * Metres per light year; distances are divided by it for printing.
	 */
	static public double lj=9460730472580800.0;
	static public double ls=299792458.0;
	static public double sol=ls;
	
	static public double grav=9.8;

	/**
	 * Proper time of one phase in years, used by test.
	 */
	double dTs=22.0;
	double step=10000.0;
	/**
	 * Seconds in a year of 365.25 days (31557600); years are multiplied by it before the formulas
	 * and results divided by it for printing.
	 */
	double jahr=365.25*24*3600;
	double max_x=1.296120074801E26;
	
	/**
	 * Proper velocity u/sqrt(1-u²/c²); u0=0 gives 0, and |u0| equal to sol gives an infinite
	 * result.
	 */
	double v_von_u(double u0)
	{
		double res;
		double beta0 = u0/sol;
		res= u0/Math.sqrt(1-beta0*beta0);
		return res;
	}
	
	/**
	 * Proper time over coordinate time t, c/g·(asinh((v+gt)/c) − asinh(v/c)), the inverse of
	 * t_von_ts.
	 */
	double ts_von_t(double g, double u0, double t)
	{
		double res;
		double v=v_von_u(u0);
		double vgt=v+g*t;
		res = sol/g*( asinh( vgt/sol ) 
				     -asinh( v/sol ) );
		return res;
	}
	
	double t_von_ts(double g, double u0, double ts)
	{
		double res;
		double v=v_von_u(u0);
		double eh = Math.exp(g/sol*(ts));
		double beta = v/sol;
		
		
		double teil1 = 2*beta*Math.sqrt(1+beta*beta); 
		double teil2 = 2*beta*beta+1; 
		// Both branches equal (sqrt(1+β²)−β)², but each adds terms of one sign, avoiding the
		// cancellation teil2−teil1 has for large positive β; with u0=0, problem is 1 and res
		// reduces to c/g·sinh(g·ts/c).
		double problem;
		if( v>=0 )
			problem = 1.0/( teil1 + teil2 );
		else
			problem = -teil1 + teil2;
		res = (.5*(eh-1)*sol*(eh+problem)) / (g*eh*(-beta+Math.sqrt(1+beta*beta)));
		
		return res;
	}
	
	double u_von_t(double g, double u0, double t)
	{
		double res;
		double v=v_von_u(u0);
		double gtv=g*t+v;
		res= gtv/Math.sqrt(1+gtv*gtv/(sol*sol));
		// For huge g·t the speed can round to exactly ±sol; stepping back by 1e-7 keeps v_von_u of
		// it finite.
		if (res==sol)
			res -= 10e-8;
		else if (res ==-sol)
			res += 10e-8;
		
		return res;
	}
	
	double x_von_t(double g, double u0, double x0, double t)
	{
		double res;
		double dc2 = 1.0/(sol*sol);
		double v=v_von_u(u0);
		double gtv=g*t+v;
		
		// At t=0 both roots match and the result is x0.
		res=sol*sol/g*(Math.sqrt(1+gtv*gtv*dc2) - Math.sqrt(1+v*v*dc2)) + x0;
		return res;
	}
	
	
	double zwilling_dist(double g, double Ts)
	{
		// Braking mirrors the acceleration phase, so the turnaround lies at twice its distance.
		return 2*x_von_t(g,0,0,t_von_ts(g,0,Ts));
	}
	
	/**
	 * cosh^-1(x)
	 */
	public static double acosh(double dx) {
		if(dx < 1) throw new RuntimeException(
				"MiscMath.acosh: value ="+dx+". Function is not defined for values < 1!");
			// Ermittlung des Arguments fuer den natuerlichen Logarithmus
			final double dTmp = dx + Math.sqrt(dx*dx - 1);
			// Rueckgabe des naturlichen Logarithmus
			return Math.log(dTmp);
	}

	/**
	 * sinh^-1(x)
	 */
	public static double asinh(double dx) {
			// Negative values go through -asinh(-dx), so the sum cannot cancel towards 0.
			if (dx < 0) return -asinh(-dx);
			// Ermittlung des Arguments fuer den natuerlichen Logarithmus
			final double dTmp = dx + Math.sqrt(dx*dx + 1);
			// Rueckgabe des naturlichen Logarithmus
			return Math.log(dTmp);
	}
	
	double zwilling_timeNeeded(double g,double deltaX)
	{
		// Inverts x = c²/g·(cosh(g·ts/c)−1) for half of deltaX, giving the proper time of one
		// phase of a trip that stops at deltaX; deltaX=0 gives acosh(1)=0.
		double res= sol/g*acosh( .5*g/(sol*sol)*deltaX+1 );
		return res;
	}
	
	double zwilling_maxTime(double g)
	{
		return zwilling_timeNeeded(g,max_x);
	}
	
	double zwilling_maxSpeed(double g, double Ts)
	{
		return u_von_t(g,0,t_von_ts(g,0,Ts));
	}
	
	double zwilling_maxSpeed_gamma(double g, double Ts)
	{
		// From the proper velocity g*t, since the speed itself rounds to sol on long trips.
		double v=g*t_von_ts(g,0,Ts);
		return Math.sqrt(1+v*v/(sol*sol));
	}
	
	double zwilling_tges(double g, double Ts)
	{
		// All four phases last the same Earth time, t_von_ts(g,0,Ts).
		return 4*t_von_ts(g,0,Ts);
	}
	
	double zwilling_ort( double g, double TsMax, double ts)
	{
		double res=0;
		// ts≤0 and ts beyond 4·TsMax both leave res at 0.
		if( ts<=0 )
		{
			res=0;
		}
		else if( ts>0 && ts<=(TsMax))
		{
			res = x_von_t(g,0,0,t_von_ts(g,0,ts));
		}
		else if( ts>(TsMax) && ts <= (2*TsMax))
		{
			double tts=ts-(TsMax);
			double t2 = t_von_ts(g,0,(TsMax));
			double x2 = x_von_t(g,0,0,t2);
			// Braking from the top speed is the motion under -g that comes to rest at 2*x2 a time
			// t2 later, so the start speed is not rebuilt from a speed rounded to sol.
			res = x_von_t(-g,0,2*x2,t_von_ts( -g,0,tts-TsMax ));
		}
		else if( ts>(2*TsMax) && ts <=(3*TsMax) )
		{
			double tts=ts-(2*TsMax);
			double t3 = t_von_ts(g,0,(TsMax));
			double x3 = 2*x_von_t(g,0,0,t3);
			// Phase 3 starts at rest at 2·x2 under -g, and positive tts gives positive t, so x
			// falls from 2·x2 to x2.
			res = x_von_t(-g,0,x3,t_von_ts( -g,0,tts ));
		}
		else if( ts>(3*TsMax) && ts <=(4*TsMax) )
		{
			double tts=ts-(3*TsMax);
			// Phase 4 starts at half the total distance, moving towards Earth with the speed -g
			// gave after one phase: the motion under g that comes to rest at Earth one phase later.
			res = x_von_t(g,0,0,t_von_ts( g,0,tts-TsMax ));
		}
		return res;
	}
	
	double zwilling_zeit( double g, double TsMax, double ts)
	{
		double res=0;
		// Negative ts is returned unchanged; ts=0 and ts past 4·TsMax give 0.
		if( ts<0 )
		{
			res = (ts);
		}
		else if( ts>0 && ts<=(TsMax))
		{
			res = t_von_ts(g,0,ts);
		}
		else if( ts>(TsMax) && ts <= (2*TsMax))
		{
			double tts=ts-(TsMax);
			double t2 = t_von_ts(g,0,(TsMax));
			// Phase 2 times run from -t2 to 0, so adding 2·t2 maps them onto t2..2·t2.
			res = t_von_ts( -g,0,tts-TsMax )+2*t2;
			System.out.println("t2 "+ts+" "+res+" "+u_von_t(g,0,t2));
			System.out.println("t2max "+ (t_von_ts( -g,0,0 )+2*t2));

		}
		else if( ts>(2*TsMax) && ts <=(3*TsMax) )
		{
			double tts=ts-(2*TsMax);
			double t4 = t_von_ts(g,0,(TsMax));
			res = t_von_ts( -g,0,tts )+2*t4;
			System.out.println("t3min "+ (t_von_ts( -g,0,0 )+2*t4));
			System.out.println("t3 "+ts+" "+res+" "+0.0);
		}
		else if( ts>(3*TsMax) && ts <=(4*TsMax) )
		{
			double tts=ts-(3*TsMax);
			double t4 = t_von_ts(g,0,(TsMax));
			// Phase 4 maps -t4..0 onto 3·t4..4·t4.
			res = t_von_ts( g,0,tts-TsMax )+4*t4;
		}
		return res;
	}
	
	double zwilling_ts_gesehen(double g,double TsMax,double t0)
	{
		// Earth times t+x/c at which light arrives from the end of phase 1 and the end of phase 3;
		// at the return x=0, so tmax is 4T.
		double tb1 = sol/g*(Math.exp(g/sol*TsMax)-1);
		double tb2 = 3*sol/g*Math.sinh(g/sol*TsMax)+sol/g*(Math.cosh(g/sol*TsMax)-1);
		double tmax = 4*sol/g*Math.sinh(g/sol*TsMax);

		if ( (t0>=0) && (t0<tb1) )
		{ // Bereich 1
			// Inverts phase 1's t+x/c = c/g·(e^(g·ts/c)−1), giving the ship time whose light
			// reaches Earth at t0; t0=0 gives 0.
			return sol/g*Math.log(1+g*t0/sol);
		}else if ( (t0>=tb1) && (t0<tb2) )
		{ // bereich 2
			double T = t_von_ts(g,0,TsMax);
			t0 = t0-T;
			double u0 = 0.0;
			double x0 = x_von_t(g,    u0, 0.0, T);
			double v  = g*T;
			double sr = Math.sqrt(1+v*v/(sol*sol));
			double t_tilde = .5/sol*(
					-2*sol*sol*sr*x0+2*Math.pow(sol,3)*sr*t0-x0*x0*g+2*x0*g*t0*sol-t0*t0*g*sol*sol
					)/(v*sol+sol*sol*sr+x0*g-t0*g*sol);
			// t_tilde−T is the time relative to the turnaround, -T..T over phases 2 and 3, so
			// under -g it gives -TsMax..TsMax, and adding 2·TsMax gives the ship time.
			double ts_tilde = ts_von_t(-g,0,t_tilde-T);
			return ts_tilde+2*TsMax;			
		}
		else if ( (t0>=tb2) && (t0<=tmax) )
		{ // bereich 3
			double T = t_von_ts(g,0,TsMax);
			t0 = t0-3*T;
			double u0 = 0.0;
			double x0 = x_von_t(g,    u0, 0.0, T);
			double v  = -g*T;
			double sr = Math.sqrt(1+v*v/(sol*sol));
			
			
			double t_tilde = .5/sol*(
					-2*sol*sol*sr*x0+2*Math.pow(sol,3)*sr*t0+x0*x0*g-2*x0*g*t0*sol+t0*t0*g*sol*sol
				)/(v*sol+sol*sol*sr-x0*g+t0*g*sol);
			// Here t_tilde−T lies in -T..0, giving -TsMax..0 before the shift by 4·TsMax.
			double ts_tilde = ts_von_t(g,0,t_tilde-T);
			return ts_tilde+4*TsMax;
		}
		else
		{
			// t0 outside [0, tmax] is printed and 0 returned.
			System.out.println("Beobachtungszeit "+t0+" liegt ausserhalb des erlaubten Bereichs "+tmax);
		}
		return 0;
	}
	
	double zwilling_t_gesehen(double g, double TsMax, double ts0)
	{
		double res=0;
		if( ts0>=0&&ts0<(TsMax))
		{
			double t0 = t_von_ts(g,0,ts0);
			double x0 = x_von_t(g,0,0,t0);
			// Earth clock reading whose light reaches the ship at x0 at time t0; ts0=0 gives 0.
			res = t0 - x0/sol;
		}
		else if( ts0>=(TsMax)  &&ts0<(3*TsMax))
		{
			double T = t_von_ts(g,0,(TsMax));
			double x2 = x_von_t( g,0,0,T );
			double t0 = t_von_ts(-g,0,ts0-2*TsMax);
			double x0 = x_von_t(-g,0,2*x2,t0);
			res = t0+2*T -x0/sol;
		}
		else if( ts0>=(3*TsMax)&&ts0<= (4*TsMax))
		{
			// Equals t_von_ts(g,0,TsMax) for u0=0, written as the sinh directly.
			double T = sol/g*Math.sinh(g/sol*(TsMax));
			double t0 = t_von_ts(g,0,ts0-(4*TsMax));
			double x0 = x_von_t(g,0,0,t0);
			// At ts0=4·TsMax, t0 and x0 are 0, so the result is 4T.
			res = t0+4*T -x0/sol;
		}
		return res;
	}
	
	double zwilling_momentanGeschw(double g, double TsMax, double ts0)
	{
		// The three ranges are disjoint, so at most one sets res; outside [0, 4·TsMax] the speed
		// is 0.
		double res=0;
		if( ((ts0>=0)&(ts0<(TsMax))) )
		{
			res = u_von_t(g,0,t_von_ts(g,0,ts0));
		}
		if( ts0>=(TsMax) && ts0<(3*TsMax))
		{
			double ts = ts0 - (TsMax);
			// Phases 2 and 3 share one -g motion: speed positive, 0 at 2·TsMax, then negative.
			res = u_von_t(-g,0,t_von_ts( -g,0,ts-TsMax ));
		}
		if( ts0>=(3*TsMax)&& ts0<=(4*TsMax) )
		{
			double ts = ts0 - (3*TsMax);
			// t runs over -T..0, so g·t is negative and the speed rises to 0 on arrival.
			res = u_von_t(g,0,t_von_ts( g,0,ts-TsMax ));
		}
		return res;
	}
	

	public double testfunc(double x)
	{
		return x*x;
	}
	
	public CFunctions_alt()
	{
		
	}
	
	public void test()
	{
		// Prints totals for dTs years per phase at grav, converting seconds to years and metres to
		// light years.
		System.out.println( "Gesamtzeit (Erde)   = "+ zwilling_tges(grav,dTs*jahr)/jahr+" Jahre" );
		System.out.println( "Gesamtzeit (Rakete) = "+ 4*(dTs) );
		System.out.println( "Gesamtdist = "+ zwilling_dist(grav,(dTs)*jahr)/lj+" Lichtjahre" );
		System.out.println( "Max Geschw = "+ zwilling_maxSpeed(grav,(dTs)*jahr)/sol+"c"+"  -> gamma = "+zwilling_maxSpeed_gamma(grav,(dTs)*jahr) );
		System.out.println();
		System.out.println( "Zwilling time needed "+zwilling_timeNeeded(grav,25.304*lj)/jahr );
		
		// Ship time in years whose light reaches Earth at 4.7 years, for one-year phases.
		System.out.println( "Zwilling ts gesehen= "+ zwilling_ts_gesehen(grav,jahr,4.7*jahr)/jahr );
		
	}
}
