package elbeto;

import java.awt.Color;

import org.math.plot.plotObjects.BaseLabel;

/**
 * Plots earth time (x) against the twin's proper time as seen from earth through light signals
 * (y).
 */
public class ErdZeitGraph extends PlotGraphPanel{

	public ErdZeitGraph(ElbeTo applet, int datapoints) {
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
		String temptext = applet.getTextProperties().get("zw3_xtooltip").toString();
		setAxeToolTip(0, temptext);//x axis
		temptext = applet.getTextProperties().get("zw3_ytooltip").toString();
		setAxeToolTip(1, temptext);//y axis

		//set title label
		temptext = 	applet.getTextProperties().get("zw3_titel").toString();
		BaseLabel title = new BaseLabel(temptext, Color.BLACK, 0.5, 1.1);

		plot.addPlotable(title);
		plotdata = getPlotData();
		scaleTimeAxis(0);
		scaleTimeAxis(1);
				
		plot.addLinePlot("firstPlot", plotdata);

	}

	@Override
	public double[][] getPlotData() {
		//in seconds
		double[][] xy = new double[datapoints][2];
		double timeSQuarter = applet.getTimeS();
		double timeS = timeSQuarter*4;


		// Steps of timeS/datapoints end one step short of timeS. GeschwindigkeitGraph divides by
		// datapoints-1 instead.
		double step = timeS / datapoints;

		double runparam = 0;
		for (int i=0; i < datapoints; i++) {

			// earth time belonging to the twin's proper time runparam
			double t = cfunctions.zwilling_zeit(applet.getAcceleration()*grav,timeSQuarter, runparam);
			xy[i][0] = t;
			
			
			// t is an earth time along the trip, inside the range zwilling_ts_gesehen handles.
			xy[i][1] = cfunctions.zwilling_ts_gesehen(applet.getAcceleration()*grav, timeSQuarter, t);

			runparam += step;

		}
				
		return xy;


	}

}
