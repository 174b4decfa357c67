/*
 * Builds a line graph of one value over time. doPlot clears the plot and styles both axes. It then
 * reads the axis tooltips and title from the applet's text properties, fills plotdata from
 * getPlotData, scales both axes with scaleTimeAxis and adds the line.
 */
package elbeto;

import java.awt.Color;

import org.math.plot.plotObjects.BaseLabel;

public class RaketenZeitGraph extends PlotGraphPanel {

	public RaketenZeitGraph(ElbeTo htwinspiel, int datapoints) {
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
		String temptext = this.applet.getTextProperties().get("zw4_xtooltip").toString();
		setAxeToolTip(0, temptext);
		temptext = this.applet.getTextProperties().get("zw4_ytooltip").toString();
		setAxeToolTip(1, temptext);
		temptext = this.applet.getTextProperties().get("zw4_titel").toString();
		BaseLabel title2=new BaseLabel(temptext,Color.BLACK,0.5,1.1);
		plot.addPlotable(title2);
		plotdata = getPlotData();
		scaleTimeAxis(0);
		scaleTimeAxis(1);
		plot.addLinePlot("firstPlot", plotdata);
	}
	
	public double[][] getPlotData() {
		double[][] xy = new double[datapoints][2];

		double timeSQuarter = this.applet.getTimeS();
		double timeS = 4 * timeSQuarter;
		// The run covers four times getTimeS(). With a quarter of 10 and 4 datapoints, step is 10
		// and the samples fall at 0, 10, 20 and 30, so the end time itself is never sampled.
		double step = timeS / datapoints;

		double runparam = 0;
		for (int i = 0; i < datapoints; i++) {
			xy[i][0] = runparam;
			xy[i][1] = this.cfunctions.zwilling_t_gesehen(this.applet
					.getAcceleration() * grav, timeSQuarter, runparam);

			runparam += step;
		}
		return xy;
	}
}
