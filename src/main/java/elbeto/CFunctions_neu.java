package elbeto;

/**
 * Relativistic motion under constant proper acceleration alpha (m/s^2) for a trip of four phases
 * of equal proper time TsMax: accelerate away, brake, accelerate back, brake at home. Earth frame;
 * the twin starts at rest at x = 0, t = 0.
 */
public class CFunctions_neu {

	/**
	 * One light year in meters: sol times a 365.25-day year, 2.99792458e8 * 31557600.
	 */
	public static double lj = 9.46073047258080099155477343713008e15;
	public static double ls = 2.99792458e8;
	public static double sol = 2.99792458e8; 	//c: speed of light in m/s
	public static double grav = 9.8;			//g in m/s^2
    double dTs = 22;
    double step = 10000;
    double jahr = 60.0*60*24*365.25;
    double max_x = 1.296120074801E26;

    /**
     * A speed in units of c. With eps = 1.0, val is the speed itself. With eps below EPS, val is
     * only the sign (+1 or -1) and eps holds 1 - |beta|, so speeds very near c keep their
     * precision.
     */
    class dbeta {
    	double val;
    	double eps;
    	public dbeta(double val, double eps) {
    		this.val = val;
    		this.eps = eps;
    	}
    	/**
    	 * At rest: val is used directly because eps is not below EPS.
    	 */
    	public dbeta() {
    		this.val = 0.0;
    		this.eps = 1.0;
    	}
    }
    	
    double BETA_EPS = 1.0e-4;
    double EPS =      1.0e-6;
	/**
	 * returns +1 if a > 0
	 * 		   -1 else
	 * @param a
	 * @return
	 */
    public int SIGN(double a) {
    	// Zero counts as negative.
    	if (a > 0.0) {
    		return (1);
    	}
    	else return (-1);
    }
	
	/**
	 * 
	 * @param b0	u=b0.u = b0.val + b0.eps * l
	 * @return		rho(t)
	 */
	double rho_von_beta(dbeta b0) {
	    // Near c, gamma is about 1/sqrt(2 eps), so rho = beta*gamma is taken from eps. Example:
	    // eps = 1.25e-9 gives rho = 2e4.
	    if (Math.abs(b0.eps) < EPS) {
	    	return SIGN(b0.val) / Math.sqrt(2.0 * b0.eps);
	    }    	
	    else return b0.val / Math.sqrt(1.0 - b0.val * b0.val);
	}
	
	/**
	 * 
	 * @param b0	u=b0.u = b0.val + b0.eps * l
	 * @return		rapidity(t)
	 */
	double rap_von_beta(dbeta b0)
	{
	    return asinh(rho_von_beta(b0));
	}
	
	/**
	 * 
	 * @param alpha
	 * @param b0	u=b0.u = b0.val + b0.eps * l
	 * @param  t 
	 * @return	Ts(t)
	 */
	double ts_von_t(double alpha, dbeta b0, double t)
	{
	    // den Startwinkel muss ich auch entsetzlich kompliziert bei der Formel mitnehmen!
	    double rap = rap_von_beta(b0);
	    // Solves sinh(rap + alpha*Ts/c) = sinh(rap) + alpha*t/c for Ts; t_von_ts is the inverse. A
	    // negative alpha means braking.
	    return sol /alpha*( asinh(alpha / sol * t + Math.sinh(rap)) - rap);
	}
	
	/**
	 * 
	 * @param alpha
	 * @param b0	u=b0.u = b0.val + b0.eps * l
	 * @param ts
	 * @return		t(Ts)
	 */
	double t_von_ts(double alpha, dbeta b0, double ts)
	{
	    // den Startwinkel muss ich auch entsetzlich kompliziert bei der Formel mitnehmen!
	    double rap = rap_von_beta(b0);
	    return sol/alpha * (Math.sinh(alpha / sol * ts + rap) - Math.sinh(rap));
	}
	
	/**
	 * 
	 * @param alpha
	 * @param b0	u=b0.u = b0.val + b0.eps * l
	 * @param t 
	 * @return		Geschwindigkeit (beta) zur Zeit t
	 */
	dbeta beta_von_t(double alpha, dbeta b0, double t)
	{
		// x is beta*gamma at time t, which grows linearly with earth time under constant proper
		// acceleration.
		double x = (alpha * t / sol + rho_von_beta(b0));
		double dx = 1.0 / x;
		dbeta b = new dbeta();
		
		// For |x| > 1e4, beta = x/sqrt(1+x^2), about 1 - 1/(2x^2), would round to 1, so the sign
		// and 1/(2x^2) are stored. Example: x = 2e4 gives eps = 1.25e-9, always below EPS.
		if (Math.abs(dx) < BETA_EPS)  {
			b.val = SIGN(x) * 1.0;
			b.eps = 0.5 * dx * dx;
		}
		else {
			b.val = x / Math.sqrt(1.0 + x * x);
			b.eps = 1.0;
		}
		
		return b;
	}
	
	/**
	 * 
	 * @param alpha
	 * @param b0	u=b0.u = b0.val + b0.eps * l
	 * @param x0
	 * @param t
	 * @return		x(t)
	 */
	double x_von_t(double alpha, dbeta b0, double x0, double t)
	{
	    double rap = rap_von_beta(b0);
	    double pp = Math.sinh(rap) + alpha * t / sol;
	    // x = c^2/alpha * (gamma(t) - gamma(0)) + x0, with pp = beta*gamma at time t.
	    return sol*sol/alpha * (Math.sqrt(1.0 + pp*pp) - Math.cosh(rap)) + x0;
	}
	
	double zwilling_dist(double alpha, double Ts)
	{
	    // Twice the distance covered in the first phase: the turnaround point.
	    return 2.0 * x_von_t(alpha, new dbeta(0.0, 1.0), 0.0, t_von_ts(alpha, new dbeta(0.0, 1.0),Ts));
	}
	
	double zwilling_timeNeeded(double alpha, double deltaX)
	{
	    // Inverse of zwilling_dist: the proper time TsMax per phase that gives a turnaround
	    // distance deltaX. Throws for negative deltaX with positive alpha.
	    return sol/alpha * acosh(0.5 * alpha/(sol*sol) * deltaX + 1.0);
	}
	
	dbeta zwilling_maxSpeed_beta(double alpha, double Ts)
	{
	    return beta_von_t(alpha, new dbeta(0.0, 1.0), t_von_ts(alpha, new dbeta(0.0, 1.0), Ts));
	}
	
	double zwilling_maxSpeed_gamma(double alpha, double Ts)
	{
	    dbeta beta = beta_von_t(alpha, new dbeta(0.0, 1.0), t_von_ts(alpha, new dbeta(0.0, 1.0), Ts));
	    // Near c, gamma is taken from eps as in rho_von_beta.
	    if (beta.eps < EPS)
	    {
	    	return 1.0 / Math.sqrt(2.0 * beta.eps);
	    }
	    return 1.0 / Math.sqrt(1.0 - (beta.val * beta.val));
	}
	
	double zwilling_tges(double alpha, double Ts)
	{
	    // All four phases take the same earth time.
	    return 4.0 * t_von_ts(alpha, new dbeta(0.0, 1.0), Ts);
	}

	/**
	 * Twin position at its proper time ts. Returns 0 for ts <= 0 and for ts > 4*TsMax.
	 */
	double zwilling_ort(double alpha, double TsMax, double ts)
	{
	    double result = 0.0;
	    dbeta b0 = new dbeta(0.0, 1.0);
	    
	    if (ts <= 0.0)
	    {
	        result = 0.0;
	    }
	    else if (ts > 0.0 && ts <= TsMax)
	    {
	        result = x_von_t(alpha, b0, 0.0, t_von_ts(alpha, b0, ts));
	    }
	    else if (ts > TsMax && ts <= (2.0 * TsMax))
	    {
	        double tts = ts - TsMax;
	        double t2 = t_von_ts(alpha, b0, TsMax);
	        double x2 = x_von_t(alpha, b0, 0.0, t2);
	        // Phase 2 brakes with -alpha from the top speed, starting where phase 1 ended.
	        result = x_von_t(-alpha, beta_von_t(alpha, b0, t2), x2,
	                                 t_von_ts(-alpha, beta_von_t(alpha, b0, t2), tts));
	    }
	    else if (ts > (2.0 * TsMax) && ts <= (3.0 * TsMax))
	    {
	        double tts = ts - 2.0 * TsMax;
	        double t4 = t_von_ts(alpha, b0, TsMax);
	        // Phase 3 starts at rest at the turnaround point, twice the phase-1 distance.
	        double x4 = 2* x_von_t(alpha, b0, 0.0, t4);
	        result = x_von_t(-alpha, b0, x4,
	                                 t_von_ts(-alpha, b0, tts));
	    }
	    else if (ts > (3.0 * TsMax) && ts <= (4.0 * TsMax))
	    {
	        double tts = ts - (3.0 * TsMax);
	        double t4 = t_von_ts(alpha, b0, TsMax);
	        // Phase 4 starts at the midpoint with the top speed pointing home and brakes with
	        // +alpha.
	        result = x_von_t(alpha, beta_von_t(-alpha, b0, t4),
	                                x_von_t(alpha, b0, 0.0, t4),
	                                t_von_ts(alpha, beta_von_t(-alpha, b0, t4), tts));
	    }
	    return result;
	}

	/**
	 * Earth time at twin proper time ts; each phase adds the earth time at its start. Negative ts
	 * is passed through; ts = 0 and ts > 4*TsMax return 0.
	 */
	double zwilling_zeit(double alpha, double TsMax, double ts)
	{
	    double result = 0.0;
	    dbeta b0 = new dbeta(0.0, 1.0);
	    
	    if (ts < 0.0)
	    {
	        result = ts;
	    }
	    else if (ts > 0.0 && ts <= (TsMax))
	    {
	        result = t_von_ts(alpha, b0, ts);
	    }
	    else if (ts > (TsMax) && ts <= (2.0 * TsMax))
	    {
	        double tts = ts - TsMax;
	        double t2 = t_von_ts(alpha, b0, TsMax);
	        result = t_von_ts(-alpha, beta_von_t(alpha, b0, t2), tts) + t2;
	    }
	    else if (ts > (2.0 * TsMax) && ts <= (3.0 * TsMax))
	    {
	        double tts = ts - 2.0 * TsMax;
	        double t4 = t_von_ts(alpha, b0, TsMax);
	        result = t_von_ts(-alpha, b0, tts) + 2.0 * t4;
	    }
	    else if (ts > (3.0 * TsMax) && ts <= (4.0 * TsMax))
	    {
	        double tts = ts - (3.0 * TsMax);
	        double t4 = t_von_ts(alpha, b0, TsMax);
	        result = t_von_ts(alpha, beta_von_t(-alpha, b0, t4), tts) + 3.0 * t4;
	    }
	   
	    return result;
	}

	/**
	 * 
	 * @param alpha		Beschleunigung
	 * @param TsMax		Zeit an der die Beschleunigungsphase aufhoert. ( Ts = Eigenzeit des Zwillings )
	 * @param t0		Erdzeit, zu der ich schauen will, was, der Zwilling denn so macht
	 * @return			Eigenzeit (Zwillingszeit) des Zwillings 
	 */
	double zwilling_ts_gesehen(double alpha, double TsMax, double t0)
	{
		double ts = 0;					//eigenzeit des zwillings, die ich bestimme
	    dbeta b0 = new dbeta(0.0, 1.0);
	    // Earth time at which light sent at the end of phase 1 reaches x = 0: t + x/c =
	    // c/alpha*(e^phi - 1), phi = alpha*TsMax/c.
	    double t_bereich = sol/alpha*(Math.exp(alpha/sol*TsMax)-1.0);
	    // The same for light sent at the end of phase 3 (earth time 3T, at the midpoint). Phases 2
	    // and 3 share one branch because both brake with -alpha.
	    double t_bereich2 = 3.0*sol/alpha*Math.sinh(alpha/sol*TsMax)+sol/alpha*(Math.cosh(alpha/sol*TsMax)-1);
	    // The twin is back at x = 0 at earth time 4T.
	    double t_max = 4.0*sol/alpha*Math.sinh(alpha/sol*TsMax);

	    if ((t0 >= 0) && (t0 < t_bereich))
	    {

	        // Inverts t + x/c = c/alpha*(e^(alpha*ts/c) - 1).
	        ts = sol/alpha*Math.log(1.0+alpha*t0/sol);
	    }
	    else if ((t0 >= t_bereich) && (t0 < t_bereich2))
	    {

	        double T = t_von_ts(alpha,b0, TsMax);
		    t0 = t0 - T;
		    double omega = rho_von_beta(beta_von_t(alpha,b0, T));

	        double x2 = x_von_t(alpha ,b0, 0.0, T);
	        double sr = Math.sqrt(1.0 + omega*omega);
	        // Emission time, counted from the start of phase 2, whose light reaches x = 0 at t0.
	        // The t^2 terms cancel, so the light-travel equation is linear in t.
	        double t_tilde = 0.5/sol*(-2.0*sol*sol*sr*x2 + 2.0* Math.pow(sol,3)*sr*t0 - x2*x2*alpha + 2.0*x2*alpha*t0*sol - t0*t0*alpha*sol*sol)
	                                /(omega*sol*sol + sol*sol*sr + x2*alpha - t0*alpha*sol);
	        ts = ts_von_t(-alpha, beta_von_t(alpha, b0, T), t_tilde);
	        return ts + TsMax;
	    }
	    else if ((t0 >= t_bereich2) && (t0 <= t_max))
	    {

	        double T = t_von_ts(alpha, b0, TsMax);
	        t0 = t0 - 3.0 * T;
	        double omega = rho_von_beta(beta_von_t(-alpha, b0, T));
	        
	        double x2 = x_von_t(alpha, b0, 0.0, T);
	        double sr = Math.sqrt(1.0 + omega*omega);
	        double t_tilde  = 0.5/sol*(-2.0*sol*sol*sr*x2 + 2.0* Math.pow(sol,3)*sr*t0 + x2*x2*alpha - 2.0*x2*alpha*t0*sol + t0*t0*alpha*sol*sol)
	                                /(omega*sol*sol + sol*sol*sr - x2*alpha + t0*alpha*sol);
	        ts = ts_von_t(alpha, beta_von_t(-alpha, b0, T), t_tilde);
	        return ts + 3.0 * TsMax;

	    }
	    else
	    {
	    	// Outside [0, t_max] this prints and returns 0.
	    	System.out.println("Beobachtungszeit liegt ausserhalb des erlaubten Bereichs!");
	    }

	    return ts;
	}

	/**
	 * 
	 * @param alpha
	 * @param TsMax
	 * @param ts0
	 * @return		"Zeit, die von Erdzeit vergeht, wenn Zwilling seine Eigenzeit ts hat" bei Steigendem Zwilling
	 * 				"Zeit die von Erdzeit vergeht, wenn von Zwillingszeit noch n*Ts/4 bis zum Schluss fehlen" bei fallendem Zwilling
	 */
	double zwilling_t_gesehen(double alpha, double TsMax, double ts0)
	{
	    double result=0.0;
	    dbeta b0 = new dbeta(0.0, 1.0); // unbeschleunigt
	    
	    if (ts0 >= 0.0 && ts0 < TsMax) // steigend
	    {
	        double t0 = t_von_ts(alpha, b0, ts0);
	        double x0 = x_von_t(alpha, b0, 0.0, t0);
	        
	        // The earth time whose light, leaving x = 0 at t0 - x0/c, reaches the twin at this
	        // moment.
	        result = t0 - x0 / sol;
	    }
	    else if (ts0 >= TsMax && ts0 < 3.0*TsMax) // fallend
	    {
	        double T = t_von_ts(alpha, b0, TsMax);
	        dbeta u2 = beta_von_t(alpha, b0, T);
	        double x2 = x_von_t(alpha, b0, 0.0, T);
	        rho_von_beta(u2);
	        
	        double t0 = t_von_ts(-alpha, u2, ts0 - TsMax);
	        double x0 = x_von_t(-alpha, u2, x2, t0);
	        
	        result = t0 + T - x0 / sol;
	    }
	    else if (ts0 >= 3.0*TsMax && ts0 <= 4.0*TsMax) // steigend
	    {
	        // Same value as t_von_ts(alpha, b0, TsMax) from rest.
	        double T = sol/alpha*Math.sinh(alpha/sol*TsMax);
	        dbeta u2 = beta_von_t(-alpha, b0, T);
	        double x2 = x_von_t(alpha, b0, 0.0, T);
	        rho_von_beta(u2);
	        
	        double t0 = t_von_ts(alpha, u2, ts0 - 3.0 * TsMax);
	        double x0 = x_von_t(alpha, u2, x2, t0);
	        
	        result = t0 + 3.0 * T - x0 / sol;
	    }
	    // ts0 outside [0, 4*TsMax] gives 0.
	    return result;
	}

	/**
	 * 
	 * @param alpha
	 * @param TsMax
	 * @param ts0
	 * @return Geschw. in Einh. von c
	 */
	double zwilling_momentanGeschw(double alpha, double TsMax, double ts0)
	{
	    dbeta bt = new dbeta();
	    dbeta b0 = new dbeta(0.0, 1.0);
	    
	    if (ts0 >= 0.0 & ts0 < TsMax) // steigend
	    {
	        bt = beta_von_t(alpha, b0, t_von_ts(alpha, b0, ts0));
	    }
	    
	    if (ts0 >= TsMax && ts0 < (3.0 * TsMax)) // fallend
	    {
	        double ts = ts0 - TsMax;
	        dbeta u0 = beta_von_t(alpha, b0, t_von_ts(alpha, b0, TsMax));
	        bt = beta_von_t(-alpha, u0, t_von_ts(-alpha, u0, ts));
	    }
	    
	    if (ts0 >= (3.0 * TsMax) && ts0 <= (4.0 * TsMax)) // steigend
	    {
	        double ts = ts0 - 3.0 * TsMax;
	        dbeta u0 = beta_von_t(-alpha, b0, t_von_ts(alpha, b0, TsMax));
	        bt = beta_von_t(alpha, u0, t_von_ts(alpha, u0, ts));
	    }
	    
	    // Out-of-range ts0 leaves the default dbeta, so 0 is returned. Near c, val is only the
	    // sign, so this returns +1 or -1.
	    return bt.val;
	}

	/**
	 * Calculates and returns the inverse hyperbolic sinus (arcus sinus hyperbolicus)
	 * by its log-definition.
	 * 
	 * @param value The value of which the inverse hyperbolic sinus is calculated.
	 * @return The inverse hyperbolic sinus of the given value.
	 */
	public static double asinh(double value) {
		// Negative values go through -asinh(-value), so the sum cannot cancel towards 0.
		if (value < 0) {
			return -Math.log(-value + Math.sqrt(value * value + 1));
		}
		return Math.log(value + Math.sqrt(value * value + 1));
	}
	/**
	 * Calculates and returns the inverse hyperbolic cosinus (arcus cosinus hyperbolicus)
	 * by its log-definition.
	 * 
	 * @param value The value of which the inverse hyperbolic cosinus is calculated.
	 * @return The inverse hyperbolic cosinus of the given value.
	 * @throws RuntimeException If the parameter value is less than 1, because the
	 * inverse hyperbolic cosinus is not defined for values < 1.
	 */
	static public double acosh(double value) {
		// NaN passes this check and yields NaN.
		if (value < 1) {
			// throw an exception (as described in the method's JAVADOC)
			throw new RuntimeException("MiscMath.acosh: value ="
					+ value + ". Function is not defined for values < 1!");
		} else {
			return Math.log(value + Math.sqrt(value * value - 1));
		}
	}
}
