/*
 * Checks the twin-trip functions of CFunctions against one another at an acceleration of grav. The
 * trip runs in four phases of equal rocket time ts. Most tests loop over a short and a long phase,
 * with tolerances scaled to ts or to the trip distance. The last test also compares CFunctions_alt
 * and CFunctions_neu with CFunctions, and captures System.out to read what test() prints.
 */
package elbeto;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

/**
 * The trip rules every graph and field rests on, for a trip at 1 g (phases of 1 year: moderate
 * speed; of 13 years: the near-light branch of dbeta).
 */
class CFunctionsTest {

	/**
	 * One shared instance serves every test, with a at 1 g and year as the seconds of one year
	 * taken from Converter.
	 */
	CFunctions f = new CFunctions();
	double a = CFunctions.grav;
	double year = Converter.getSeconds(1.0);

	@Test
	void timeNeededInvertsDistance() {
		// One hour and 13 years cover both ends: a short trip and one deep in the near-light
		// branch.
		for (double ts : new double[] { 3600, 13 * year }) {
			double dist = f.zwilling_dist(a, ts);
			assertEquals(ts, f.zwilling_timeNeeded(a, dist), ts * 1e-7);
		}
		// This is an exact match, so maxTime is the time needed for the largest distance max_x.
		assertEquals(f.zwilling_timeNeeded(a, CFunctions.max_x), f.zwilling_maxTime(a));
		// A negative distance has no trip time and must throw.
		assertThrows(RuntimeException.class, () -> f.zwilling_timeNeeded(a, -1e20));
	}

	@Test
	void positionTurnsAtDistanceAndComesHome() {
		// At each multiple of ts the position marks a phase border: halfway at ts, farthest at 2
		// ts where the rocket turns, halfway back at 3 ts and home at 4 ts.
		for (double ts : new double[] { year, 13 * year }) {
			double dist = f.zwilling_dist(a, ts);
			assertEquals(0.0, f.zwilling_ort(a, ts, 0));
			assertEquals(dist / 2, f.zwilling_ort(a, ts, ts), dist * 1e-9);
			assertEquals(dist, f.zwilling_ort(a, ts, 2 * ts), dist * 1e-9);
			assertEquals(dist / 2, f.zwilling_ort(a, ts, 3 * ts), dist * 1e-9);
			assertEquals(0.0, f.zwilling_ort(a, ts, 4 * ts), dist * 1e-9);
			// the Earth time runs on through the phases and ends at the total time
			assertEquals(f.zwilling_tges(a, ts) / 2, f.zwilling_zeit(a, ts, 2 * ts), ts * 1e-6);
			assertEquals(f.zwilling_tges(a, ts), f.zwilling_zeit(a, ts, 4 * ts), ts * 1e-6);
			// The Earth time must still rise in the third phase, here between 2.5 ts and 3 ts.
			assertTrue(f.zwilling_zeit(a, ts, 3 * ts) > f.zwilling_zeit(a, ts, 2.5 * ts));
		}
	}

	@Test
	void speedChangesSignAtTheTurn() {
		for (double ts : new double[] { year, 13 * year }) {
			// One second before the first phase ends is the top speed as a fraction of light
			// speed; the bound 0.7 must hold for both phase lengths.
			double top = f.zwilling_momentanGeschw(a, ts, ts - 1);
			assertTrue(top > 0.7 && top <= 1.0, "" + top);
			// An hour either side of the turn at 2 ts, the speed flips from outbound to inbound.
			assertTrue(f.zwilling_momentanGeschw(a, ts, 2 * ts - 3600) > 0);
			assertTrue(f.zwilling_momentanGeschw(a, ts, 2 * ts + 3600) < 0);
			assertEquals(-top, f.zwilling_momentanGeschw(a, ts, 3 * ts), 1e-6);
			assertEquals(0.0, f.zwilling_momentanGeschw(a, ts, 4 * ts), 1e-6);
		}
	}

	@Test
	void seenTimesMeetAtTheBranchBorders() {
		for (double ts : new double[] { year, 13 * year }) {
			// phi is a/c times ts. border1 is the Earth time at which light sent as the first
			// phase ends reaches home: c/a sinh phi plus the light time for c²/a (cosh phi − 1)
			// gives c/a (e^phi − 1). border2 adds the same light time to the Earth time at the end
			// of the third phase, 3 c/a sinh phi.
			double c = CFunctions.sol, phi = a / c * ts;
			double border1 = c / a * (Math.exp(phi) - 1);
			double border2 = 3 * c / a * Math.sinh(phi) + c / a * (Math.cosh(phi) - 1);
			double end = f.zwilling_tges(a, ts);
			// d is one millisecond, so each border is probed from both branches and the values
			// must meet.
			double eps = ts * 1e-5, d = 1e-3;
			// Earth sees the twin's clock: ts at the first border, 3 ts at the second, 4 ts at home
			assertEquals(ts, f.zwilling_ts_gesehen(a, ts, border1 - d), eps);
			assertEquals(ts, f.zwilling_ts_gesehen(a, ts, border1), eps);
			assertEquals(3 * ts, f.zwilling_ts_gesehen(a, ts, border2 - d), eps);
			assertEquals(3 * ts, f.zwilling_ts_gesehen(a, ts, border2), eps);
			assertEquals(4 * ts, f.zwilling_ts_gesehen(a, ts, end), eps);
			// the twin sees the Earth clock continue across its phase borders and end at home
			assertEquals(f.zwilling_t_gesehen(a, ts, ts - d), f.zwilling_t_gesehen(a, ts, ts), end * 1e-9);
			assertEquals(f.zwilling_t_gesehen(a, ts, 3 * ts - d), f.zwilling_t_gesehen(a, ts, 3 * ts), end * 1e-9);
			assertEquals(end, f.zwilling_t_gesehen(a, ts, 4 * ts), end * 1e-9);
		}
	}

	@Test
	void variantsAgreeAndTestPrintsTheTrip() {
		CFunctions_alt alt = new CFunctions_alt();
		CFunctions_neu neu = new CFunctions_neu();
		double ts = 2 * year;
		double dist = f.zwilling_dist(a, ts);
		assertEquals(dist, alt.zwilling_dist(a, ts), dist * 1e-9);
		assertEquals(dist, neu.zwilling_dist(a, ts), dist * 1e-9);
		assertEquals(f.zwilling_ort(a, ts, 3.5 * ts), alt.zwilling_ort(a, ts, 3.5 * ts), dist * 1e-9);
		assertEquals(f.zwilling_t_gesehen(a, ts, 2.5 * ts), neu.zwilling_t_gesehen(a, ts, 2.5 * ts), ts * 1e-9);
		// alt returns its speed in metres per second, so dividing by sol gives the v/c that f
		// returns.
		assertEquals(f.zwilling_momentanGeschw(a, ts, 3.5 * ts), alt.zwilling_momentanGeschw(a, ts, 3.5 * ts) / CFunctions.sol, 1e-9);
		// a trip of 22 years a phase, as test() prints it: the speed rounds to light speed
		double lts = 22 * year, ldist = f.zwilling_dist(a, lts);
		assertEquals(f.zwilling_maxSpeed_gamma(a, lts), alt.zwilling_maxSpeed_gamma(a, lts), f.zwilling_maxSpeed_gamma(a, lts) * 1e-6);
		assertEquals(f.zwilling_ort(a, lts, 1.5 * lts), alt.zwilling_ort(a, lts, 1.5 * lts), ldist * 1e-9);
		// A quarter of the total Earth time maps back, with its sign, to exactly one phase of
		// rocket time.
		assertEquals(-lts, alt.ts_von_t(a, 0, -f.zwilling_tges(a, lts) / 4), lts * 1e-9);
		assertEquals(f.zwilling_ort(a, lts, 3.5 * lts), neu.zwilling_ort(a, lts, 3.5 * lts), ldist * 1e-9);

		// System.out is swapped for a buffer, and the finally block restores it even when test()
		// throws.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try {
			f.test();
			alt.test();
		} finally {
			System.setOut(out);
		}
		String text = printed.toString();
		// The expected text is built with the same double-to-text conversion, so it must match
		// character for character.
		String lightYears = " " + f.zwilling_dist(a, 22 * year) / CFunctions.lj + " Lichtjahre";
		assertTrue(text.contains("Gesamtdist =" + lightYears), text);
		// 88 is four phases of 22 years.
		assertTrue(text.contains("Gesamtzeit (Rakete) = 88"), text);
		assertTrue(text.contains("Max Geschw = "), text);
	}
}
