/*
 * Models a relativistic round trip at constant proper acceleration alpha in m/s². The trip has
 * four phases of equal proper time TsMax: accelerate, decelerate, accelerate back and decelerate
 * home. A few one-segment formulas relate proper time, Earth coordinate time, position and speed
 * on a hyperbola that starts at x0 with speed b0. The zwilling_ methods chain these formulas phase
 * by phase, feeding each phase's end speed and position into the next. Speeds are carried as dbeta
 * so that values near light speed keep their precision.
 */
package elbeto;

public class CFunctions {

	/**
	 * Light-year in metres; test() divides distances by it to print light-years.
	 */
	public static double lj		= 9.4607304725808e+15;		//lj in meter
	public static double ls		= 299792458;				// definition of the meter
	/**
	 * Speed of light c in m/s, read by every formula below.
	 */
	public static double sol 	= 299792458;
	public static double grav 	= 9.8;
	public static double max_x	= 1.29612E26;
	
	/**
	 * Proper time per phase, in years, used by test().
	 */
	double dTs = 22;
	double step = 10000;	
	/**
	 * Seconds in 365.25 days; test() converts years to seconds and back with it.
	 */
	double jahr 	= 31557600;
	
	/**
	 * Returns -1 for zero as well as for negative values.
	 */
	public int SIGN(double a) {		
		if (a>0) return 1; else return -1;
	}
	
	/**
	 * Below this 1/x, beta_von_t stores eps = 0.5/x², which is under 5e-9 and so under EPS, so
	 * rho_von_beta takes its matching branch.
	 */
	double BETA_EPS = 1.e-4;
	double EPS 		= 1.e-6;
	
	/**
	 * Speed as a fraction of c: val is beta, and eps is 1.0 for an ordinary value or, when small,
	 * holds 1-|beta| so that near-light speeds are not rounded to exactly 1; the no-argument form
	 * is rest.
	 */
	class dbeta {		
		double val,eps;		
		public dbeta() {
			val = 0.0;
			eps = 1.0;
		}
		public dbeta(double val,double eps) {
			this.val=val; this.eps=eps;
		}
	}	
	
	/**
	 * Gives the proper velocity beta*gamma; with eps below EPS, gamma is taken as 1/sqrt(2*eps).
	 * Example: val 1 and eps 1.25e-9 give 1/5e-5 = 2e4.
	 */
	double rho_von_beta(dbeta b0) {		
		if (Math.abs(b0.eps) < EPS) 
			return SIGN(b0.val)/Math.sqrt(2*b0.eps);
		else 
			return b0.val/Math.sqrt(1-b0.val*b0.val);
	}
	
	/**
	 * Rapidity, so sinh(rap) gives back the proper velocity.
	 */
	double rap_von_beta(dbeta b0) {
		return asinh(rho_von_beta(b0));	
	}
	
	double ts_von_t(double alpha, dbeta b0, double t) {
		double rap = rap_von_beta(b0);
		return sol/alpha*(asinh(alpha/sol*t+Math.sinh(rap))-rap);
	}
	
	/**
	 * Rapidity grows by alpha*ts/sol from its start value, and coordinate time is the change of
	 * its sinh times sol/alpha; a negative alpha gives the braking segments.
	 */
	double t_von_ts(double alpha, dbeta b0, double ts) {		
		double rap = rap_von_beta(b0);
		return sol/alpha*(Math.sinh(alpha/sol*ts+rap)-Math.sinh(rap));		
	}
	
	/**
	 * Proper velocity grows linearly: x = alpha*t/sol + rho0. Example: x = 2e4 gives dx = 5e-5 <
	 * BETA_EPS, so the result is val 1, eps 1.25e-9.
	 */
	dbeta beta_von_t(double alpha, dbeta b0, double t) {
		double x = alpha*t/sol + rho_von_beta(b0);
		double dx = 1.0/x;
		
		dbeta b = new dbeta();
		
		if (Math.abs(dx) < BETA_EPS) {
			b.val = SIGN(x)*1.0;
			b.eps = 0.5*dx*dx;
		} 
		else {
			b.val = x/Math.sqrt(1+x*x);
			b.eps = 1.0;
		}
		return b;
	}
	
	/**
	 * Position is sol²/alpha times the growth of gamma, sqrt(1+pp²) minus cosh(rap), plus x0.
	 */
	double x_von_t(double alpha, dbeta b0, double x0, double t) {
		double rap = rap_von_beta(b0);
		double pp 	= Math.sinh(rap) + alpha*t/sol;
		return  sol*sol/alpha*(Math.sqrt(1.0+pp*pp)-Math.cosh(rap)) + x0;			
	}
	
	/**
	 * @param alpha
	 * @param Ts
	 * @return distance covered after accelerating and decelerating for the proper time Ts each
	 */
	double zwilling_dist(double alpha, double Ts) {
		
		dbeta b0 = new dbeta(0.0, 1.0);
		
		// One phase from rest covers half the outbound leg and the braking phase mirrors it, so
		// the result is the turning-point distance.
		return 2*x_von_t(alpha, b0, 0, t_von_ts(alpha,b0, Ts));
	}
	
	/**
	 * inverse function to get the time needed for a distance
	 * @param alpha
	 * @param deltaX
	 */
	double zwilling_timeNeeded(double alpha, double deltaX) {
		// Inverts deltaX = 2*sol²/alpha*(cosh(alpha*Ts/sol)-1) to give the proper time per phase;
		// acosh throws when alpha*deltaX is negative.
		return sol/alpha*acosh(0.5*alpha/(sol*sol)*deltaX + 1.0);
	}
	
	dbeta zwilling_maxSpeed_beta(double alpha, double Ts) {
		
		dbeta b0 = new dbeta(0.0, 1.0);
		return beta_von_t(alpha, b0, t_von_ts(alpha,b0, Ts));
		
	}
	
	double zwilling_maxSpeed_gamma(double alpha, double Ts) {
		
		dbeta b0 = new dbeta(0.0, 1.0);
		dbeta beta = beta_von_t(alpha, b0, t_von_ts(alpha,b0, Ts));
		
		// Gamma follows the same near-light rule as rho_von_beta.
		if (beta.eps < EPS) return 1.0/Math.sqrt(2*beta.eps);
		else return 1.0/Math.sqrt(1.0-beta.val*beta.val); 
	}
	
	/**
	 * 
	 * @param alpha
	 * @param Ts in seconds
	 * @return gesamtdauer für gegebene Ts, Gesamtzeit für voyage
	 */
	double zwilling_tges (double alpha, double Ts) {
			
		dbeta b0 = new dbeta(0.0, 1.0);
		
		// By symmetry the four phases last equally long in Earth time.
		return 4.0*t_von_ts(alpha, b0, Ts);
	}
	
	/**
	 * Position at proper time ts; it is 0 at or below 0 and beyond 4*TsMax. Example: with TsMax 1,
	 * ts 2.5 falls in phase three with tts 0.5.
	 */
	double zwilling_ort (double alpha, double TsMax, double ts) {
	
		dbeta b0 = new dbeta(0.0, 1.0);
		
		if (ts <= 0.0) return 0.0;
		if (ts > 0 && ts <= TsMax) return x_von_t(alpha,b0,0,t_von_ts(alpha,b0,ts));
	
		if (ts > TsMax && ts <= 2.0*TsMax) {
			double tts = ts-TsMax;
			double t2 = t_von_ts(alpha,b0,TsMax);
			double x2 = x_von_t(alpha,b0,0,t2);
			// Phase two brakes with -alpha from the first phase's end speed and position x2.
			return  x_von_t(-alpha,beta_von_t(alpha,b0,t2), x2,t_von_ts(-alpha, beta_von_t(alpha,b0,t2),tts));			
		}
		
		if (ts > 2.0*TsMax && ts <= 3.0*TsMax) {
			double tts = ts-2.0*TsMax;
			double t4 = t_von_ts(alpha,b0,TsMax);
			// Phase three starts at rest at the turning point and accelerates back with -alpha.
			double x4 = 2.0*x_von_t(alpha,b0,0,t4);
			return x_von_t(-alpha, b0, x4, t_von_ts(-alpha,b0,tts));
		}
			
		if (ts > 3.0*TsMax && ts <= 4.0*TsMax) {
			double tts = ts-3.0*TsMax;
			double t4 = t_von_ts(alpha,b0,TsMax);			
			// Phase four starts halfway back at the returning top speed and brakes with +alpha.
			return x_von_t(alpha, beta_von_t(-alpha,b0,t4), x_von_t(alpha,b0,0,t4), t_von_ts(alpha,beta_von_t(-alpha,b0,t4),tts));
		}
		return 0.0;
	}
	
	
	
	/**
	 * Earth time at proper time ts: each phase adds its own time to the full durations of the
	 * earlier phases. Negative ts is returned unchanged.
	 */
	double zwilling_zeit (double alpha, double TsMax, double ts) {
	
		dbeta b0 = new dbeta(0.0, 1.0);
		
		if (ts < 0) return ts;
		if (ts > 0 && ts <= TsMax) return t_von_ts(alpha,b0,ts);	
		if (ts > TsMax && ts <= 2*TsMax) {
			double tts = ts-TsMax;
			double t2 = t_von_ts(alpha,b0,TsMax);
			return t_von_ts(-alpha,beta_von_t(alpha,b0,t2),tts)+t2;
		}
		if (ts > 2*TsMax && ts <= 3*TsMax) {
			double tts = ts-2*TsMax;
			double t4 = t_von_ts(alpha,b0,TsMax);
			return t_von_ts(-alpha,b0,tts) + 2*t4;
		}			
		if (ts > 3*TsMax && ts <= 4*TsMax) {
			double tts = ts-3*TsMax;
			double t4 = t_von_ts(alpha,b0,TsMax);
			return t_von_ts(alpha,beta_von_t(-alpha,b0,t4),tts)+3*t4;
		}
		return 0;
	}
	
	
	double zwilling_ts_gesehen(double alpha, double TsMax, double t0) {
		
		dbeta b0 = new dbeta(0.0, 1.0);
		
		// These are the Earth arrival times of signals sent at TsMax and at 3*TsMax, plus the
		// return time 4T; together they bound the branches below.
		double t_bereich 	= sol/alpha  * (Math.exp(alpha/sol*TsMax)-1);
		double t_bereich2 	= 3*sol/alpha*Math.sinh(alpha/sol*TsMax)+ sol/alpha*( Math.cosh(alpha/sol*TsMax)-1);
		double t_max		= 4*sol/alpha*Math.sinh(alpha/sol*TsMax);
				
		// In phase one, a signal sent at proper time tau reaches Earth at
		// sol/alpha*(exp(alpha*tau/sol)-1); this line inverts that.
		if (t0 >=0 && t0 < t_bereich) return sol/alpha * Math.log(1.0+alpha*t0/sol);
		
		if (t0 >=t_bereich && t0 < t_bereich2) {
			
			// Phases two and three form one -alpha segment from speed omega at x2; t_tilde is
			// found in closed form as time since T, then converted to proper time.
			double T = t_von_ts(alpha,b0,TsMax);
			t0 = t0-T;
			
			double omega = rho_von_beta(beta_von_t(alpha,b0,T));
			double x2 = x_von_t(alpha,b0,0,T);			
			double sr = Math.sqrt(1.0+omega*omega);
			
			double t_tilde=0.5/sol*(-2.0*sol*sol*sr*x2+2.0*Math.pow(sol,3)*sr*t0-x2*x2*alpha+2.0*x2*alpha*t0*sol-t0*t0*alpha*sol*sol)/
			(omega*sol*sol + sol*sol*sr + x2*alpha-t0*alpha*sol);
			    
			
			double ts_tilde =  ts_von_t(-alpha,beta_von_t(alpha,b0,T), t_tilde);
			     
			return ts_tilde + TsMax;
			
		}
		
		if (t0 >= t_bereich2 && t0 <= t_max) {
			
			// Handles phase four the same way from 3T, on the +alpha segment.
			double T = t_von_ts(alpha,b0,TsMax);
			t0 = t0-3*T;
			
			double omega = rho_von_beta(beta_von_t(-alpha,b0,T));
			double x2 = x_von_t(alpha,b0,0,T);			
			double sr = Math.sqrt(1.0+omega*omega);
			
			double t_tilde=0.5/sol*(-2.0*sol*sol*sr*x2+2.0*Math.pow(sol,3)*sr*t0+x2*x2*alpha-2.0*x2*alpha*t0*sol+t0*t0*alpha*sol*sol)/
			(omega*sol*sol + sol*sol*sr - x2*alpha + t0*alpha*sol);
			    
			
			double ts_tilde =  ts_von_t(alpha,beta_von_t(-alpha,b0,T), t_tilde);
			     
			return ts_tilde + 3*TsMax;
			
		}		
		
		return 0;		
	}
	
	
	
	/**
	 * Gives coordinate time minus x/sol: the Earth emission time of light that reaches the
	 * traveller at proper time ts0.
	 */
	double zwilling_t_gesehen(double alpha, double TsMax, double ts0) {

		dbeta b0 = new dbeta(0.0, 1.0);
		
		if (ts0 >= 0 && ts0 < TsMax) {
			double t0 = t_von_ts(alpha, b0, ts0);
			double x0 = x_von_t(alpha,b0,0,t0);
			return t0 - x0/sol;
		}
		
		// Treats phases two and three as one -alpha segment of length 2*TsMax.
		if (ts0 >= TsMax && ts0 < 3*TsMax) {
			
			double T = t_von_ts(alpha,b0,TsMax);
			dbeta u2 = beta_von_t(alpha,b0,T);
			double x2 = x_von_t(alpha,b0,0,T);
			rho_von_beta(u2);
			
			
			double t0 = t_von_ts(-alpha, u2, ts0-TsMax);
			double x0 = x_von_t(-alpha, u2, x2, t0);
			
			return t0 + T - x0/sol;
							
		}
		
		if (ts0 >= 3*TsMax && ts0 <= 4*TsMax) {
			
			// Equals t_von_ts(alpha,b0,TsMax), since the start rapidity is 0.
			double T = sol/alpha*Math.sinh(alpha/sol*TsMax);
			dbeta u2 = beta_von_t(-alpha,b0,T);
			double x2 = x_von_t(alpha,b0,0,T);
			rho_von_beta(u2);
			
			double t0 = t_von_ts(alpha, u2, ts0-3*TsMax);
			double x0 = x_von_t(alpha, u2, x2, t0);
			
			return t0 + 3*T - x0/sol;
			
			 
		}
		
		return 0;
	}
	
	/**
	 * Returns the signed beta, split into phases like zwilling_t_gesehen; outside 0 to 4*TsMax it
	 * stays at the default 0.
	 */
	double zwilling_momentanGeschw(double alpha, double TsMax, double ts0) {
		
		dbeta b0 = new dbeta(0.0, 1.0);
		dbeta bt = new dbeta();
			
		if (ts0 >= 0 & ts0 < TsMax) {
															
			bt = beta_von_t(alpha, b0, t_von_ts(alpha,b0, ts0));
		}
		if (ts0 >= TsMax && ts0 < 3*TsMax) {
												
			double ts = ts0-TsMax;
			dbeta u0 = beta_von_t(alpha, b0, t_von_ts(alpha,b0, TsMax));
			bt = beta_von_t(-alpha, u0, t_von_ts(-alpha,u0,ts));						
		}
		
		if (ts0 >= 3*TsMax && ts0 <= 4*TsMax) {
			
			double ts = ts0-3*TsMax;
			dbeta u0 = beta_von_t(-alpha, b0, t_von_ts(alpha,b0, TsMax));
			bt = beta_von_t(alpha,u0, t_von_ts(alpha,u0,ts));
			
						
		}
		
		return bt.val;					
	}
	
	public static double acosh(double value) {
	   if(value < 1.0) {
	      throw new RuntimeException("MiscMath.acosh: value =" + value + ". Function is not defined for values < 1!");
	   }
	   
	   return Math.log(value+(Math.sqrt(value*value-1)));
	}

	
	/**
	 * Uses odd symmetry for negative values, which avoids cancellation in value+sqrt(value²+1)
	 * when value is large and negative.
	 */
	public static double asinh(double value) {
		if (value < 0) 
			return -Math.log(-value+Math.sqrt(value*value+1));
		else 
			return Math.log(value+Math.sqrt(value*value+1));
	}
	
	public double testfunc(double x) {
		return x*x;
	}
	
	public void test() {
				
		System.out.println("Gesamtzeit (Erde)   = " + zwilling_tges(grav, dTs*jahr)/jahr +" Jahre");
		System.out.println("Gesamtzeit (Rakete) = " + 4*dTs);
		System.out.println("Gesamtdist = " + zwilling_dist(grav, dTs*jahr)/lj + " Lichtjahre");
		System.out.println();
		
		System.out.println("Zwilling time needed "+ zwilling_timeNeeded(grav, 25.304*lj)/jahr);
		System.out.println("Zwilling ts gesehen= "+ zwilling_ts_gesehen(grav, jahr, 4.7*jahr)/jahr);
	}
	
	/**
	 * Proper time per phase needed to cover max_x at acceleration g.
	 */
	double zwilling_maxTime(double g) {
		return zwilling_timeNeeded(g, max_x);
	}
}
