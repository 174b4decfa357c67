/*
 * Drives the whole program as ElbeTo runs in a MainFrame, with a fresh applet started before each
 * test and disposed after it. Components are found through Gui by type and by the field names read
 * from the applet's text properties. The tests type into fields and click on the event thread,
 * then check the applet's acceleration, times and distance, the other fields, the slider and the
 * plotted data against CFunctions. Rejected input is checked through the message of the modal
 * "Input Error" dialog. Work done later by repaints or by the image window is awaited with short
 * sleep loops.
 */
package elbeto;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.awt.Window;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.DoubleUnaryOperator;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JTabbedPane;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.math.plot.Plot2DPanel;
import org.math.plot.Plot3DPanel;
import org.math.plot.canvas.PlotCanvas;
import org.math.plot.plots.BallPlot3D;
import org.math.plot.plots.PlanetWithOrbitPlot3D;
import org.math.plot.plots.Plot;
import org.math.plot.render.AbstractDrawer;

/**
 * One test a job (start, graphs, acceleration, travel time, distance, 3D picture), through the
 * program as ElbeTo.main joins it.
 */
class ElbeToJobsTest {

	static final double YEAR = Converter.getSeconds(1.0);

	ElbeTo applet;
	MainFrame frame;
	Container root;

	@BeforeEach
	void start() throws Exception {
		applet = new ElbeTo();
		frame = Gui.start(applet);
		root = frame.getContentPane();
	}

	@AfterEach
	void close() throws Exception {
		Gui.edt(frame::dispose);
	}

	/**
	 * The applet holds its acceleration in g, so multiplying by grav gives the value CFunctions
	 * takes.
	 */
	double alpha() {
		return applet.getAcceleration() * CFunctions.grav;
	}

	LimitedDoubleField doubleField(String name) {
		return Gui.field(root, LimitedDoubleField.class, name);
	}

	/**
	 * Each travel-time integer field is named as the "traveltime" text followed by its unit text
	 * in brackets.
	 */
	LimitedIntegerField intField(String unitKey) {
		String p = applet.getTextProperties().getProperty("traveltime");
		return Gui.field(root, LimitedIntegerField.class, p + " (" + applet.getTextProperties().getProperty(unitKey) + ")");
	}

	@SuppressWarnings("unchecked")
	JComboBox<String> comboBeside(LimitedDoubleField field) {
		// The unit combo box is the first one under the field's parent.
		return Gui.find(field.getParent(), JComboBox.class).get(0);
	}

	/** The graph's plotted points against x and y of CFunctions at the proper time parameter. */
	void assertPlotted(PlotGraphPanel graph, int divisor, DoubleUnaryOperator x, DoubleUnaryOperator y, double xUnit, double yUnit) {
		// The trip spans 4 timeS, cut into divisor steps, and point i lies at rocket time i·step.
		// For example, ts of 1 year with divisor 100 puts point 7 at 0.28 years. Every seventh
		// point is checked, with a relative tolerance plus a small absolute one for zero values.
		double[][] data = graph.plot.getPlot(0).getData();
		int n = graph.datapoints;
		assertEquals(n, data.length);
		double step = 4 * applet.getTimeS() / divisor;
		for (int i = 0; i < n; i += 7) {
			assertEquals(x.applyAsDouble(i * step) / xUnit, data[i][0], 1e-6 * Math.abs(data[i][0]) + 1e-9, "x " + i);
			assertEquals(y.applyAsDouble(i * step) / yUnit, data[i][1], 1e-6 * Math.abs(data[i][1]) + 1e-9, "y " + i);
		}
	}

	@Test
	void startShowsControlsAndFourGraphsOfTheTrip() throws Exception {
		// 720 by 720 is the size Gui.start passes to MainFrame.
		assertEquals(new Dimension(720, 720), frame.getSize());
		assertTrue(frame.isShowing());
		assertEquals(1, Gui.find(root, PlotControlPanel.class).size());
		JTabbedPane tabs = Gui.find(root, JTabbedPane.class).get(0);
		assertEquals(2, tabs.getTabCount());
		assertEquals(applet.getTextProperties().getProperty("tab2"), tabs.getTitleAt(1));

		Container tab1 = (Container) tabs.getComponentAt(0), tab2 = (Container) tabs.getComponentAt(1);
		RaumZeitGraph raumZeit = Gui.find(tab1, RaumZeitGraph.class).get(0);
		GeschwindigkeitGraph velocity = Gui.find(tab1, GeschwindigkeitGraph.class).get(0);
		ErdZeitGraph erdZeit = Gui.find(tab2, ErdZeitGraph.class).get(0);
		RaketenZeitGraph raketenZeit = Gui.find(tab2, RaketenZeitGraph.class).get(0);
		CFunctions f = applet.getCFunctions();
		// Positions are scaled by ly, built as CFunctions.ls times YEAR; times are scaled by YEAR.
		double a = alpha(), ts = applet.getTimeS(), ly = CFunctions.ls * YEAR;

		assertPlotted(raumZeit, 100, s -> f.zwilling_ort(a, ts, s), s -> f.zwilling_zeit(a, ts, s), ly, YEAR);
		// The velocity graph spaces its points by 4 ts / 99, not / 100.
		assertPlotted(velocity, 99, s -> s, s -> f.zwilling_momentanGeschw(a, ts, s), YEAR, 1);
		// The Earth-time graph plots, against Earth time, the rocket time that Earth sees at that
		// moment.
		assertPlotted(erdZeit, 100, s -> f.zwilling_zeit(a, ts, s),
				s -> f.zwilling_ts_gesehen(a, ts, f.zwilling_zeit(a, ts, s)), YEAR, YEAR);
		assertPlotted(raketenZeit, 100, s -> s, s -> f.zwilling_t_gesehen(a, ts, s), YEAR, YEAR);

		assertEquals("x [ly]", raumZeit.getAxeLabel(0));
		assertEquals("t [years]", raumZeit.getAxeLabel(1));
		assertEquals("velocity v/c", velocity.getAxeLabel(1));
		assertEquals("t [years]", raketenZeit.getAxeLabel(1));

		// tooltips: a plotted point shows its coordinates, the x axis label spot its tooltip
		Gui.edt(() -> tabs.setSelectedIndex(0));
		PlotTwinCanvas canvas = velocity.canvas;
		// PlotCanvas keeps its drawer in a private field named draw; reflection reaches it so data
		// points can be projected to pixels.
		Field drawer = PlotCanvas.class.getDeclaredField("draw");
		drawer.setAccessible(true);
		AbstractDrawer draw = (AbstractDrawer) drawer.get(canvas);
		String[] tips = new String[3];
		Gui.edt(() -> {
			// Moving over point 40 must give a tooltip that names both axis labels.
			int[] point = draw.project(velocity.plot.getPlot(0).getData()[40]);
			canvas.mouseMoved(new MouseEvent(canvas, MouseEvent.MOUSE_MOVED, 0, 0, point[0], point[1], 0, false));
			tips[0] = canvas.getToolTipText();
			// The spot at labelposx gives the text property zw2_xtooltip, and the corner at pixel
			// 1,1 gives no tooltip.
			int[] axis = draw.project(PlotGraphPanel.labelposx);
			canvas.mouseMoved(new MouseEvent(canvas, MouseEvent.MOUSE_MOVED, 0, 0, axis[0], axis[1], 0, false));
			tips[1] = canvas.getToolTipText();
			canvas.mouseMoved(new MouseEvent(canvas, MouseEvent.MOUSE_MOVED, 0, 0, 1, 1, 0, false));
			tips[2] = canvas.getToolTipText();
		});
		assertTrue(tips[0].contains("t [years]") && tips[0].contains("velocity v/c"), tips[0]);
		assertEquals(applet.getTextProperties().getProperty("zw2_xtooltip"), tips[1]);
		assertNull(tips[2]);

		// a canvas before its graph panel is set: a point under the cursor clears the tooltip
		PlotTwinCanvas bare = new PlotTwinCanvas();
		Gui.edt(() -> {
			new Plot2DPanel(bare).addLinePlot("v", velocity.plot.getPlot(0).getData());
			int[] point = ((AbstractDrawer) drawer.get(bare)).project(velocity.plot.getPlot(0).getData()[40]);
			bare.setToolTipText("old");
			bare.mouseMoved(new MouseEvent(bare, MouseEvent.MOUSE_MOVED, 0, 0, point[0], point[1], 0, false));
		});
		assertNull(bare.getToolTipText());
	}

	@Test
	void accelerationSetsMaxTimeClampsTimeAndRejectsBadInput() throws Exception {
		LimitedDoubleField g = doubleField("Beschleunigung (g)");
		AbstractButton ok = Gui.buttonBeside(g);
		LimitedDoubleField dist = doubleField("Maximale Distanz");
		TimeControlPanel.MySlider slider = Gui.find(root, TimeControlPanel.MySlider.class).get(0);

		Gui.type(g, "2");
		Gui.click(ok);
		// The applet's maximum time is the CFunctions maximum for 2 g, rounded to whole seconds.
		long maxtime = Math.round(applet.getCFunctions().zwilling_maxTime(2 * CFunctions.grav));
		assertEquals(2.0, applet.getAcceleration());
		assertEquals(maxtime, applet.getMaxTime());
		assertTrue(maxtime < Converter.getSeconds(13));
		// The travel time was pulled down to the new maximum, within one second.
		assertEquals(maxtime, applet.getTimeS(), 1.0);
		assertEquals(maxtime, slider.getLongMaximum());
		assertEquals(String.valueOf(Converter.getDateUnits(maxtime)[0]), Gui.shown(intField("years")));
		double distance = applet.getCFunctions().zwilling_dist(2 * CFunctions.grav, applet.getTimeS());
		assertEquals(distance, applet.getDistance());
		assertEquals(distance, Double.parseDouble(Gui.shown(dist)), distance * 1e-12);

		// Text that is not a number leaves the field at "2.0" and the acceleration unchanged.
		Gui.type(g, "schnell");
		String message = Gui.expectInputError(ok::doClick);
		assertNotNull(message);
		assertTrue(message.contains("not a double"), message);
		assertEquals("2.0", Gui.shown(g));
		assertEquals(2.0, applet.getAcceleration());

		// 5000 g is beyond the field's maximum, so the maximum time stays unchanged as well.
		Gui.type(g, "5000");
		assertTrue(Gui.expectInputError(ok::doClick).contains("to big"));
		assertEquals("2.0", Gui.shown(g));
		assertEquals(maxtime, applet.getMaxTime());
	}

	@Test
	void travelTimeFromFieldsTotalAndSlider() throws Exception {
		LimitedDoubleField total = doubleField("Time of Flight");
		JComboBox<String> unit = comboBeside(total);
		TimeControlPanel.MySlider slider = Gui.find(root, TimeControlPanel.MySlider.class).get(0);
		// The button beside the slider applies the five integer fields.
		AbstractButton fieldsOk = Gui.buttonBeside(slider);

		String[] keys = { "years", "days", "hours", "minutes", "seconds" };
		String[] values = { "5", "10", "3", "4", "5" };
		for (int i = 0; i < 5; i++)
			Gui.type(intField(keys[i]), values[i]);
		Gui.click(fieldsOk);
		// 5 years, 10 days, 3 h, 4 min and 5 s, summed to seconds.
		double time = Converter.getSeconds(5, 10, 3, 4, 5);
		assertEquals(time, applet.getTimeS());
		assertEquals((long) time, slider.getLongValue());
		assertEquals(time, Double.parseDouble(Gui.shown(total)));
		assertEquals(applet.getCFunctions().zwilling_dist(alpha(), time), applet.getDistance());

		Gui.edt(() -> unit.setSelectedItem("days"));
		assertEquals(time / 86400, Double.parseDouble(Gui.shown(total)), 1e-9);
		// 2.5 days is 216000 s, which the integer fields split into 0 years, 2 days and 12 hours.
		Gui.type(total, "2.5");
		Gui.click(Gui.buttonBeside(total));
		assertEquals(2.5 * 86400, applet.getTimeS());
		assertEquals("0", Gui.shown(intField("years")));
		assertEquals("2", Gui.shown(intField("days")));
		assertEquals("12", Gui.shown(intField("hours")));
		assertEquals(216000, slider.getLongValue());

		// Seven years in seconds fits an int, and setting the slider to it sets the applet's time
		// exactly.
		Gui.edt(() -> slider.setValue(Converter.getSecondsAsInt(7)));
		assertEquals(Converter.getSeconds(7), applet.getTimeS());
		assertEquals("7", Gui.shown(intField("years")));
		assertEquals("0", Gui.shown(intField("days")));
		assertEquals(Converter.getSeconds(7) / 86400, Double.parseDouble(Gui.shown(total)), 1e-9);
		assertEquals(applet.getCFunctions().zwilling_dist(alpha(), Converter.getSeconds(7)), applet.getDistance());

		// the repaint redraws the graphs for the new time: the velocity runs over 4 phases of 7 years
		GeschwindigkeitGraph velocity = Gui.find(root, GeschwindigkeitGraph.class).get(0);
		double[][] data = null;
		// This waits up to 100 × 20 ms for the repaint until the last velocity point lies at 28
		// years, four phases of 7.
		for (int i = 0; i < 100 && (data == null || Math.abs(data[data.length - 1][0] - 28) > 1e-9); i++) {
			Thread.sleep(20);
			data = velocity.plot.getPlot(0).getData();
		}
		assertEquals(28, data[data.length - 1][0], 1e-9);

		// the maximum holds in the unit shown
		Gui.edt(() -> unit.setSelectedItem("years"));
		// 100 years is past the maximum in years, so the error is raised and the time stays at 7
		// years.
		Gui.type(total, "100");
		assertTrue(Gui.expectInputError(Gui.buttonBeside(total)::doClick).startsWith("Time of Flight: 100 is to big"));
		assertEquals(Converter.getSeconds(7), applet.getTimeS(), 1e-6);
	}

	@Test
	void distanceSetsTheTimeNeeded() throws Exception {
		LimitedDoubleField dist = doubleField("Maximale Distanz");
		JComboBox<String> unit = comboBeside(dist);
		TimeControlPanel.MySlider slider = Gui.find(root, TimeControlPanel.MySlider.class).get(0);
		double before = applet.getDistance();

		// Switching the unit to ly converts the shown distance from metres.
		Gui.edt(() -> unit.setSelectedItem("ly"));
		assertEquals(Converter.getDist(before, "m", "ly"), Double.parseDouble(Gui.shown(dist)), 1e-9);
		Gui.type(dist, "100");
		Gui.click(Gui.buttonBeside(dist));
		double meters = Converter.getDist(100, "ly", "m");
		// Entering 100 ly sets the distance in metres, and the travel time is the time CFunctions
		// needs for it.
		double time = applet.getCFunctions().zwilling_timeNeeded(alpha(), meters);
		assertEquals(meters, applet.getDistance());
		assertEquals(time, applet.getTimeS());
		assertEquals((long) time, slider.getLongValue());
		assertEquals(String.valueOf(Converter.getDateUnits(time)[0]), Gui.shown(intField("years")));
		assertEquals(time, Double.parseDouble(Gui.shown(doubleField("Time of Flight"))));

		Gui.edt(() -> unit.setSelectedItem("pc"));
		assertEquals(meters / Converter.parsec, Double.parseDouble(Gui.shown(dist)), 1e-9);
		// the maximum holds in the unit shown
		Gui.type(dist, "1e12");
		assertTrue(Gui.expectInputError(Gui.buttonBeside(dist)::doClick).startsWith("Maximale Distanz: 1e12 is to big"));
		// The rejected 1e12 pc leaves the distance at 100 ly.
		assertEquals(meters, applet.getDistance(), meters * 1e-12);
	}

	@Test
	void imageButtonShowsPlanetsAndTheDistanceBall() throws Exception {
		// The image button is found by its text from the text property button_image.
		String text = applet.getTextProperties().getProperty("button_image");
		AbstractButton button = null;
		for (AbstractButton b : Gui.find(root, AbstractButton.class))
			if (text.equals(b.getText()))
				button = b;
		Gui.click(button);

		ImageFrame imageFrame = null;
		for (Window w : Window.getWindows())
			if (w instanceof ImageFrame && w.isShowing())
				imageFrame = (ImageFrame) w;
		assertNotNull(imageFrame);
		ImagePanel panel = Gui.find(imageFrame.getContentPane(), ImagePanel.class).get(0);
		Plot3DPanel plot = Gui.find(panel, Plot3DPanel.class).get(0);
		assertTrue(plot.getWidth() >= 400 && plot.getHeight() >= 400, plot.getSize().toString());
		// This waits up to 5 s until six plots are present: five planets plus the ball.
		for (int i = 0; i < 100 && plot.getPlots().size() < 6; i++)
			Thread.sleep(50);

		List<String> planets = new ArrayList<>();
		BallPlot3D ball = null;
		for (Plot p : plot.getPlots()) {
			if (p instanceof PlanetWithOrbitPlot3D)
				planets.add(p.getName());
			else if (p instanceof BallPlot3D)
				ball = (BallPlot3D) p;
		}
		assertEquals(Arrays.asList("Sonne", "Erde", "Venus", "Mars", "Saturn"), planets);
		// Rows 0 and 3 of the ball's data are its +x and −x extremes. Their gap of
		// 2·maxDistance/scale makes the ball's radius the maximum distance, scaled, and the ball's
		// centre lies at x = 1.5e21 scaled.
		double scale = panel.getScaleFactor(applet.getMaxDistance());
		double[][] extremes = ball.getData();
		assertEquals(2 * applet.getMaxDistance() / scale, extremes[0][0] - extremes[3][0], 1e-6);
		assertEquals(1.5e21 / scale, (extremes[0][0] + extremes[3][0]) / 2, 1e-6);

		ImageFrame shown = imageFrame;
		// hideImageFrame must leave the image window no longer showing.
		Gui.edt(applet::hideImageFrame);
		assertFalse(shown.isShowing());
	}
}
