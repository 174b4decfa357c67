/*
 * Checks BallPlot3D and PlanetWithOrbitPlot3D. The demo main must open a FrameView holding one
 * planet plot. A ball's data gives its six extremes along the axes, and every sphere point lies at
 * its radius. A planet's orbit points all lie at the planet's distance from the centre and in one
 * plane normal to the given vector. Its data has eight rows, the last two bounding the orbit.
 */
package org.math.plot.plots;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Window;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.math.plot.FrameView;
import org.math.plot.Plot3DPanel;

class BallPlot3DTest {

	@Test
	void demoOpensAWindowWithThePlanet() throws Exception {
		// main builds Swing windows, so it runs on the event thread.
		SwingUtilities.invokeAndWait(() -> BallPlot3D.main(new String[0]));
		FrameView view = null;
		for (Window w : Window.getWindows())
			if (w instanceof FrameView && w.isShowing())
				view = (FrameView) w;
		assertNotNull(view);
		Plot3DPanel plot = (Plot3DPanel) view.getContentPane();
		assertEquals(1, plot.getPlots().size());
		assertTrue(plot.getPlot(0) instanceof PlanetWithOrbitPlot3D);
		assertEquals("planet", plot.getPlot(0).getName());
		FrameView shown = view;
		SwingUtilities.invokeAndWait(shown::dispose);
	}

	@Test
	void ballExtremesAndOrbitGeometry() {
		double[] pos = { 2, -1, 0.5 };
		BallPlot3D ball = new BallPlot3D("ball", Color.RED, 0.1, pos);
		double[][] extremes = ball.getData();
		// Row axis holds the centre moved by +radius along that axis, and row axis + 3 holds it
		// moved by −radius.
		for (int axis = 0; axis < 3; axis++) {
			for (int i = 0; i < 3; i++) {
				double shift = i == axis ? 0.1 : 0;
				assertEquals(pos[i] + shift, extremes[axis][i], 1e-12);
				assertEquals(pos[i] - shift, extremes[axis + 3][i], 1e-12);
			}
		}
		// Every sphere point lies exactly one radius from the centre.
		for (double[][] row : ball.kugelkoords)
			for (double[] p : row)
				assertEquals(0.1, distance(p, pos), 1e-12);

		double[] center = { 0.5, 0, 0 };
		PlanetWithOrbitPlot3D planet = new PlanetWithOrbitPlot3D("planet", Color.BLUE, 0.1, new double[] { 2, 0, 0 }, center,
				new double[] { 1, 1, 0 });
		// n is the unit length of the normal (1,1,0). The planet's offset (1.5,0,0) projects on it
		// to 1.5·n, and every orbit point must have that same height and lie 1.5 from the centre.
		double n = Math.sqrt(0.5), height = 1.5 * n;
		for (double[] p : planet.orbitKoords) {
			assertEquals(1.5, distance(p, center), 1e-12);
			assertEquals(height, (p[0] - center[0]) * n + (p[1] - center[1]) * n, 1e-12);
		}
		double[][] bounds = planet.getData();
		// Rows 6 and 7 bound every orbit point from below and above on each axis.
		assertEquals(8, bounds.length);
		for (double[] p : planet.orbitKoords)
			for (int i = 0; i < 3; i++)
				assertTrue(bounds[6][i] <= p[i] && p[i] <= bounds[7][i]);
	}

	/**
	 * Euclidean distance of two 3D points.
	 */
	static double distance(double[] a, double[] b) {
		double sum = 0;
		for (int i = 0; i < 3; i++)
			sum += (a[i] - b[i]) * (a[i] - b[i]);
		return Math.sqrt(sum);
	}
}
