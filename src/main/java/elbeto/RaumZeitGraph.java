/*
 * Builds a line graph that plots two values against each other. doPlot clears the plot, styles
 * both axes, and reads the tooltips and title from the applet's text properties. It then fills
 * plotdata from getPlotData, scales x with scaleDistAxis and y with scaleTimeAxis, and adds the
 * line.
 */
package elbeto;

import java.awt.Color;

import org.math.plot.plotObjects.BaseLabel;

public class RaumZeitGraph extends PlotGraphPanel {

	private static final long serialVersionUID = -4505956944676710631L;

	public RaumZeitGraph(ElbeTo htwinspiel, int datapoints) {
		super(htwinspiel, datapoints);
	}

	@Override
	protected void initializeGraph() {
	}
	
	@Override
	public void doPlot() {
		plot.removeAllPlots();
		plot.getAxis(0).setLabelPosition(labelposx);
		plot.getAxis(1).setLabelPosition(labelposy);
		plot.getAxis(1).setLabelAngle(-Math.PI/2);
		plot.getAxis(0).setLightLabelAngle(Math.PI/2);
		plot.getAxis(0).setLightLabelFont(lightLabelFont);
		plot.getAxis(1).setLightLabelFont(lightLabelFont);
		String temptext = this.applet.getTextProperties().get("zw1_xtooltip").toString();
		setAxeToolTip(0, temptext);
		temptext = this.applet.getTextProperties().get("zw1_ytooltip").toString();
		setAxeToolTip(1, temptext);
		temptext = this.applet.getTextProperties().get("zw1_titel").toString();
		BaseLabel title=new BaseLabel(temptext,Color.BLACK,0.5,1.1);
		plot.addPlotable(title);
		plotdata = getPlotData();
		scaleDistAxis(0);
		scaleTimeAxis(1);
		plot.addLinePlot("firstPlot", plotdata);
	}

	public double[][] getPlotData() {
		double[][] xy = new double[datapoints][2];

		double timeSQuarter = this.applet.getTimeS();
		double timeS = 4 * timeSQuarter;
		// The run parameter is not stored. x comes from zwilling_ort and y from zwilling_zeit,
		// both at each sample, and the samples step across four times getTimeS() without reaching
		// its end. For example, a quarter of 5 with 10 datapoints gives a step of 2 and samples
		// from 0 to 18.
		double step = timeS / datapoints;

		double runparam = 0;
		for (int i = 0; i < datapoints; i++) {
			xy[i][0] = this.cfunctions.zwilling_ort(this.applet
					.getAcceleration() * grav, timeSQuarter,
					runparam);
			xy[i][1] = this.cfunctions.zwilling_zeit(this.applet
					.getAcceleration() * grav, timeSQuarter,
					runparam);
			runparam += step;
		}

		return xy;
	}

}
