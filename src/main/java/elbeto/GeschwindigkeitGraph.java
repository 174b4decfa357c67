package elbeto;

import java.awt.Color;

import org.math.plot.plotObjects.BaseLabel;

/**
 * Plots the twin's speed in m/s against its proper time over all four phases.
 */
public class GeschwindigkeitGraph extends PlotGraphPanel{

	public GeschwindigkeitGraph(ElbeTo applet, int datapoints) {
		super(applet, datapoints);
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
		
		//set the tooltip used by the corresponding ToolTipManager
		//we want the tooltips to be activated for the graphs axis
		String temptext = applet.getTextProperties().get("zw2_xtooltip").toString();
		setAxeToolTip(0, temptext);//x axis
		temptext = applet.getTextProperties().get("zw2_ytooltip").toString();
		setAxeToolTip(1, temptext);//y axis

		//set title label
		temptext = 	applet.getTextProperties().get("zw2_titel").toString();
		BaseLabel title = new BaseLabel(temptext, Color.BLACK, 0.5, 1.1);

		plot.addPlotable(title);
		plotdata = getPlotData();
		scaleTimeAxis(0);
		scaleVelocityAxis(1);
				
		plot.addLinePlot("firstPlot", plotdata);

	}

	@Override
	public double[][] getPlotData() {
		//in seconds
		double[][] xy = new double[datapoints][2];
		double timeSQuarter = applet.getTimeS();
		double timeS = 4*timeSQuarter;


		//equal stepsize, so that the last point lies at timeS
		double step = timeS / (datapoints-1);

		double runparam = 0;
		for (int i=0; i < datapoints; i++) {

			xy[i][0] = runparam;

			//velocity in units of c, converted to m/s
			xy[i][1] = cfunctions.zwilling_momentanGeschw(applet.getAcceleration()*grav, timeSQuarter, runparam)*sol;

			runparam += step;

		}
				


		return xy;


	}

}
