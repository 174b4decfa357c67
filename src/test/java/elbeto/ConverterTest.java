/*
 * Checks Converter's static conversions. Seconds go to and from years, days, hours, minutes and
 * seconds, and distances and total times go between named units. The checks include round trips
 * and the clamping of int results.
 */
package elbeto;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ConverterTest {

	@Test
	void secondsAndDateUnitsInvertEachOther() {
		// A year counts 365.25 days of 86400 s.
		assertEquals(31557600, Converter.getSeconds(1));
		// The arguments run years, days, hours, minutes, seconds: 86400 + 3600 + 60 + 1 gives
		// 90061.
		assertEquals(90061, Converter.getSeconds(0, 1, 1, 1, 1));
		assertArrayEquals(new int[] { 0, 1, 1, 1, 1 }, Converter.getDateUnits(90061));
		// 200 days stays below one 365.25-day year, so all five parts survive the round trip.
		assertArrayEquals(new int[] { 13, 200, 5, 6, 7 }, Converter.getDateUnits(Converter.getSeconds(13, 200, 5, 6, 7)));
		assertEquals(5, Converter.getYearsAsInt(Converter.getSecondsAsInt(5)));
		// 69 years is 2,177,474,400 s, past Integer.MAX_VALUE, so the int result is clamped.
		assertEquals(Integer.MAX_VALUE, Converter.getSecondsAsInt(69));
	}

	@Test
	void distancesConvertBetweenUnits() {
		// A light-year in light-seconds equals the seconds of a year, so both use the same
		// 365.25-day year.
		assertEquals(31557600, Converter.getDist(1, "ly", "ls"), 1e-6);
		assertEquals(24, Converter.getDist(1, "ld", "lh"), 1e-12);
		assertEquals(Converter.parsec, Converter.getDist(1, "pc", "m"));
		assertEquals(3.5, Converter.getDist(Converter.getDist(3.5, "pc", "lm"), "lm", "pc"), 1e-12);
		assertEquals(CFunctions.lj, Converter.getDist(1, "ly", "m"), 1);
		// an unknown unit counts as metres
		assertEquals(7, Converter.getDist(7, "furlong", "m"));
	}

	@Test
	void totalTimesConvertBetweenUnits() {
		assertEquals(365.25, Converter.getTottime(1, "years", "days"), 1e-12);
		assertEquals(1.5, Converter.getTottime(90, "min", "hours"), 1e-12);
		assertEquals(86400, Converter.getTottime(1, "days", "sec"));
		// an unknown unit counts as seconds
		assertEquals(2, Converter.getTottime(120, "fortnights", "min"), 1e-12);
	}
}
