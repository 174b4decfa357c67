package elbeto;

/**
 * This class is used to convert between different units.
 */
public class Converter {
	//SCIENTIDIC UNITS OR SHORTFORMS
	/*
	 * light year
	 */
	static final String lj = "ly";
	/*
	 * light day
	 */
	static final String ld = "ld";
	/*
	 * light hour
	 */
	static final String lh = "lh";
	/*
	 * light minute
	 */
	static final String lm = "lm";
	/*
	 * light second (light distance of one second)
	 */
	static final String ls = "ls";
	/*
	 * meter
	 */
	static final String m = "m";
	/*
	 * parsec
	 */
	static final String ps = "pc";
	
	// normal units
	
	static final String years = "years";
	/**
	 * These strings are the units getTottime accepts. Any other string scales by 1, i.e. counts as
	 * seconds.
	 */
	static final String days = "days";
	static final String hours = "hours";
	static final String minutes = "min";
	static final String seconds = "sec";
	
	//MATHEMATICS CONSTANTS
	/*
	 * 1 Parsec in Meters
	 */
	static final double parsec = 30856775812800000d;
	
	/**
	 * Returns the Seconds corresponding to a scientific year
	 * including seconds  per minute, minutes per hour, hours per day
	 * and days per year.
	 * @param year
	 * @return
	 */
	public static double getSeconds(double year) {
		return getSeconds(year, 0.0d, 0.0d, 0.0d, 0.0d);
	}
	/**
	 * Returns the Seconds corresponding to a scientific year
	 * including seconds  per minute, minutes per hour, hours per day
	 * and days per year.
	 * @param days
	 * @param year
	 * @return
	 */
	public static double getSeconds(double year, double days) {
		return getSeconds(year, days, 0.0d, 0.0d, 0.0d);
	}
	/**
	 * Returns the Seconds corresponding to a scientific year
	 * including seconds  per minute, minutes per hour, hours per day
	 * and days per year.
	 * @param hour
	 * @param day
	 * @param year
	 * @return
	 */
	public static double getSeconds(double year, double days, double hours) {
		return getSeconds(year, days, hours, 0.0d, 0.0d);
	}
	/**
	 * Returns the Seconds corresponding to a scientific year
	 * including seconds  per minute, minutes per hour, hours per day
	 * and days per year.
	 * 
	 * @param min
	 * @param hour
	 * @param day
	 * @param year
	 * @return
	 */
	public static double getSeconds(double year, double days, double hours, double minutes) {
		return getSeconds(year, days, hours, minutes, 0.0d);
	}
	/**
	 * Returns the Seconds corresponding to a scientific year
	 * including seconds  per minute, minutes per hour, hours per day
	 * and days per year.
	 * 
	 * @param sec
	 * @param min
	 * @param hour
	 * @param day
	 * @param year
	 * @return
	 */
	public static double getSeconds(double year, double days, double hours, double minutes, double seconds) {
		// A year is 365.25 days, so getSeconds(1) = 31,557,600. Each unit carries into the next
		// smaller one: getSeconds(0, 1, 1, 1, 1) = 90,061.
		days = 365.25d * year + days;									// convert year into days
		hours = 24.0d * days + hours;							// convert days into hours
		minutes = 60.0d * hours + minutes;						// convert hours into minutes
		seconds = 60.0d * minutes + seconds;					// convert minutes into sec

		return seconds;			// return the resulting number of seconds
	}
	/**
	 * Returns an Integer Array, where the seconds
	 * have been converted in accordance to the rules in getSeconds.
	 * The Array is 5 Units (yrs, d, hr, min, sec)
	 * 
	 * @param seconds
	 * @return
	 */
	public static int[] getDateUnits(double seconds) {
		// Splits seconds into years, days, hours, minutes and seconds by successive remainders;
		// fractions are truncated. Example: 90,061 gives {0, 1, 1, 1, 1}. Negative input gives
		// negative parts, since % keeps the sign of the dividend.
		int[] result = new int[5];
		//precalculating the needed steps
		double temp = (seconds%getSeconds(1.0d)); 
		//seconds to years
		result[0] = (int) ((seconds-temp)/getSeconds(1.0d));
		
		seconds = temp;
		temp = (seconds%getSeconds(0.0d, 1.0d));
		//seconds to days
		result[1] =  (int) ((seconds-temp)/getSeconds(0.0d, 1.0d));
		seconds = temp;
		temp = seconds%getSeconds(0.0d, 0.0d, 1.0d);
		//seconds to hours
		result[2] = (int) ((seconds-temp)/getSeconds(0.0d, 0.0d, 1.0d));
		seconds = temp;
		temp = seconds%getSeconds(0.0d, 0.0d, 0.0d, 1.0d);
		//seconds to minutes
		result[3] = (int) ((seconds-temp)/getSeconds(0.0d, 0.0d, 0.0d, 1.0d));
		seconds = temp;
		temp = seconds%getSeconds(0.0d, 0.0d, 0.0d, 0.0d, 1.0d);
		//remaining seconds
		result[4] = (int) ((seconds-temp)/getSeconds(0.0d, 0.0d, 0.0d, 0.0d, 1));
		return result;
	}
	
	/**
	 * Returns an Integer Value of a years in Seconds.
	 * based on getSeconds
	 * 
	 * @param years
	 * @return
	 */
	public static int getSecondsAsInt(int years) {
		
		// Casting a double to int clamps at Integer.MAX_VALUE. From 69 years (2,177,474,400 s) on,
		// the result is 2,147,483,647.
		return (int) getSeconds(years);
		
	} 

	/**
	 * Returns an Integer Value, specifing the Years a
	 * Second value contains.
	 * 
	 * @param seconds
	 * @return
	 */
	public static int getYearsAsInt(int seconds) {
		// Whole years only. Any int number of seconds is below 69 years.
		return getDateUnits(seconds)[0];
	}
	
	/**
	 * Returns the corresponding distances in the final_unit 
	 * based on the given initial_unit
	 * and the given intial_value
	 * 
	 * @param initial_units
	 * @param final_units
	 * @param initial_value
	 * @return
	 */
	public static double getDist(double initial_value, String initial_unit, String final_unit) {
		double scale_factor = 1.0f;
		
		scale_factor = calcDistScaleFactor(initial_unit);
		// Converts to meters first, then into the target unit. Example: 1 ly to ls gives
		// 31,557,600.
		initial_value = initial_value * scale_factor;
		scale_factor = calcDistScaleFactor(final_unit);

		initial_value = initial_value / scale_factor ;
		
		return initial_value;
	}
	
	/**
	 * Same two-step scheme as getDist, with seconds as the base unit.
	 */
	public static double getTottime(double initial_value, String initial_unit, String final_unit) {
		double scale_factor = 1.0f;
		
		scale_factor = calcTotTimeScaleFactor(initial_unit);
		initial_value = initial_value * scale_factor;
		scale_factor = calcTotTimeScaleFactor(final_unit);

		initial_value = initial_value / scale_factor ;
		
		return initial_value;
	}
	
	/**
	 * Calculates the scale factor given a certain unit.
	 * The functions goes through every possible time unit
	 * in terms of getTottime
	 * 
	 * @param unit
	 * @return
	 */
	private static double calcTotTimeScaleFactor(String unit) {
		double scalefactor = 1.0f;
		
		// A null unit throws NullPointerException.
		if (unit.equals(years))
			scalefactor = getSeconds(1.0f);
		else if (unit.equals(days))
			scalefactor = getSeconds(0.0f, 1.0f);
		else if (unit.equals(hours))
			scalefactor = getSeconds(0.0f, 0.0f, 1.0f);
		else if (unit.equals(minutes))
			scalefactor = getSeconds(0.0f, 0.0f, 0.0f, 1.0f);
		else if (unit.equals(seconds)) // second
			scalefactor = getSeconds(0.0f, 0.0f, 0.0f, 0.0f, 1.0f);
		
		return scalefactor;
	}

	/**
	 * Calculates the scale factor given a certain unit.
	 * The functions goes through every possible distance unit
	 * in terms of getDist
	 * 
	 * @param unit
	 * @return
	 */
	private static double calcDistScaleFactor(String unit) {
		// Every light unit is lightsecond times the matching seconds, so ratios between them
		// follow the 365.25-day year.
		double lightsecond = PlotGraphPanel.lightsecond;
		double scalefactor = 1.0f;
		
		if (unit.equals(lj)) { // light year (approx. = 9.460730472580800e+15 m)
			scalefactor = lightsecond*getSeconds(1.0f);
		}
		else if (unit.equals(ld)) // light day
		{
			scalefactor = lightsecond*getSeconds(0.0f, 1.0f);
		}
		else if (unit.equals(lh)) // light hour
		{
			scalefactor = lightsecond*getSeconds(0.0f, 0.0f, 1.0f);
		}
		else if (unit.equals(lm)) // light minute
		{
	    	scalefactor = lightsecond*getSeconds(0.0f, 0.0f, 0.0f, 1.0f);
		}
		else if (unit.equals(ls)) // light second
		{
			scalefactor = lightsecond*getSeconds(0.0f, 0.0f, 0.0f, 0.0f, 1.0f);
		}
		else if (unit.equals(ps)) // parsec
		{
			scalefactor = Converter.parsec;
		}
		else if (unit.equals(m)) // meter
		{
			scalefactor = 1.0f;
		}
			
		// Unknown units fall back to 1, i.e. meters.
		return scalefactor;
	}
	
	
}
