/*
 * Abstract base for 2D graphs: subclasses supply initializeGraph, doPlot and getPlotData, and the
 * base scales, labels and bounds the data in plotdata. Construction builds a Plot2DPanel on a
 * PlotTwinCanvas linked back to this panel, then runs initializeGraph, doPlot and scaleAxeLength
 * once; each paint reruns doPlot, applies the axis labels and refits the bounds. The scaling
 * helpers divide one column of plotdata in place and set that axis's label, so they belong after
 * plotdata is filled and once per fill.
 */
package elbeto;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.JPanel;
import javax.swing.border.LineBorder;

import org.math.plot.Plot2DPanel;

public abstract class PlotGraphPanel extends JPanel{
	 
	private static final long serialVersionUID = 1L;
	protected CFunctions cfunctions;
	/**
	 * Copies of the CFunctions constants, taken once when the class loads.
	 */
	public static double lichtjahr=(CFunctions.lj);
	public static double lightsecond=(CFunctions.ls);
	public static double sol=(CFunctions.sol);
	public static double grav=(CFunctions.grav);
	protected static double[] labelposx={0.5,-0.15};
	protected static double[] labelposy={-0.15,0.5};
	protected static Font lightLabelFont=new Font("Helvetica",Font.PLAIN,10);
	protected Plot2DPanel plot;
    protected PlotTwinCanvas canvas;
    protected ElbeTo applet;
    protected double[][] plotdata;
    protected int datapoints;
    protected double[] funcparams; 
    private double[] minValues = new double[2];
	private double[] maxValues = new double[2];
	private String[] axelabels={"",""};
	private String[] axetooltips={"",""};
	
	
	public PlotGraphPanel(ElbeTo applet, int datapoints){
		this.applet=applet;
		this.datapoints=datapoints;
		cfunctions=applet.getCFunctions();
		// Runs from the constructor, so subclass versions of the abstract methods execute before
		// the subclass's own field initialisers.
		initialize();
	}
	
	protected void initialize(){
		this.setBorder(new LineBorder(Color.BLACK));
		this.setBackground(Color.white);
		canvas=new PlotTwinCanvas();
		plot = new Plot2DPanel(canvas); 
		// The canvas gets its back reference before anything is plotted.
		canvas.setGraphPanel(this);
		this.add(plot);  
		this.initializeGraph();
        this.doPlot();
        // Reads plotdata, so doPlot must leave it non-null with at least one row.
        this.scaleAxeLength();
	}
	
	public void paintComponent(Graphics g){
        super.paintComponent(g);
        this.doPlot(); 
        // Labels chosen by the scaling helpers during doPlot take effect here.
        plot.setAxisLabels(axelabels);
        this.scaleAxeLength();  
	}
	
	protected abstract void initializeGraph();
	
	public abstract void doPlot();
	
	public abstract double[][] getPlotData();
	
	/*****Methoden zum Skalieren der Achsen******/
	
	/*
	 * Die Methoden scaleTimeAxis und scaleDistAxis verändern den Maßstab der Zeit- bzw.
	 * Ortsachse, indem die darzustellenden Werte durch einen bestimmten Maßstabsfaktor
	 * dividiert werden, der die Umrechnung auf eine passende Einheit ermöglicht.
	 */
	
	public void scaleTimeAxis(int axis) {
		// Entries 0 to 3 of the split maximum are tested in order, and a unit is chosen only when
		// its count exceeds 1, so a maximum of exactly one such unit falls to the next smaller
		// one. If none exceeds 1, the data stays in seconds.
		double maxtime = this.findAbsMax(plotdata)[axis];
		int[] maxtimes= Converter.getDateUnits(maxtime);
		if (maxtimes[0]>1){			
			this.scaleAxis(axis, Converter.getSeconds(1.0));
			this.setAxeLabel(axis,"t [years]");
		}
		else if (maxtimes[1]>1){
			this.scaleAxis(axis, Converter.getSeconds(0.0,1.0));
			this.setAxeLabel(axis,"t [days]");
		}
		else if (maxtimes[2]>1){
			this.scaleAxis(axis, Converter.getSeconds(0.0,0.0,1.0));
			this.setAxeLabel(axis,"t [hours]");
		}
		else if (maxtimes[3]>1){
			this.scaleAxis(axis, Converter.getSeconds(0.0,0.0,0.0,1.0));
			this.setAxeLabel(axis,"t [minutes]");
		}
		else{
			this.setAxeLabel(axis,"t [seconds]");
		}
	}
	
	public void scaleVelocityAxis(int axis){
		this.scaleAxis(axis, sol);
		this.setAxeLabel(axis,"velocity v/c");
	}
	
	public void scaleDistAxis(int axis) {
		double maxdist = this.findAbsMax(plotdata)[axis];
		// Unlike scaleTimeAxis a count of 1 suffices; the maximum is first turned into
		// light-seconds, and the divisor is lightsecond times the seconds in the chosen unit.
		int[] maxdists= Converter.getDateUnits(maxdist/lightsecond);
		if (maxdists[0]>0){			
			this.scaleAxis(axis, lightsecond*Converter.getSeconds(1.0));
			this.setAxeLabel(axis,"x [ly]");
		}
		else if (maxdists[1]>0){
			this.scaleAxis(axis, lightsecond*Converter.getSeconds(0.0,1.0));
			this.setAxeLabel(axis,"x [ld]");
		}
		else if (maxdists[2]>0){
			this.scaleAxis(axis, lightsecond*Converter.getSeconds(0.0,0.0,1.0));
			this.setAxeLabel(axis,"x [lh]");
		}
		else if (maxdists[3]>0){
			this.scaleAxis(axis, lightsecond*Converter.getSeconds(0.0,0.0,0.0,1.0));
			this.setAxeLabel(axis,"x [ls]");
		}
		else this.setAxeLabel(axis,"x [m]");
	}
	
	public void scaleAxis(int axis, double scaleFactor){
		for(int i=0; i<plotdata.length; i++){
			// Divides in place, so scaling the same data twice divides twice; plotdata has to be
			// refilled first.
			plotdata[i][axis]/=scaleFactor;
		}
	}
	
	/****Ende Achsenmaßstab-Methoden*****/
	
	public void scaleAxeLength(){
		this.calculateMinMax(plotdata);
		plot.plotCanvas.setFixedBounds(0, minValues[0], maxValues[0]);
		// Fixed y bounds are set only on a linear scale; other scales keep the plot's own bounds.
		if (plot.plotCanvas.getAxisScales()[1].equals("lin")){
			plot.plotCanvas.setFixedBounds(1, minValues[1], maxValues[1]);
		}
	}
	
	public double[] findAbsMax(double[][] values){
		// Looks only at columns 0 and 1; an empty array returns {0, 0}.
		double[] result={0,0};
		for(int i=0; i<values.length; i++){
			result[0]=Math.max(result[0],Math.abs(values[i][0]));
			result[1]=Math.max(result[1],Math.abs(values[i][1]));
		}
		return result;
	}
	
	public void calculateMinMax(double[][] values){
		// start from the first point, per axis
		minValues[0]=values[0][0];
		maxValues[0]=values[0][0];
		minValues[1]=values[0][1];
		maxValues[1]=values[0][1];
			
		for (int i = 0; i < values.length; i++) {
			maxValues[0]= Math.max(maxValues[0],values[i][0]);
			maxValues[1]= Math.max(maxValues[1],values[i][1]);
			minValues[0]= Math.min(minValues[0],values[i][0]);
			minValues[1]= Math.min(minValues[1],values[i][1]);
		}

	}
	
	public void setAxeLabel(int axis, String label){
		// Index 0 is x and 1 is y; any other index throws.
		axelabels[axis]=label;
	}
	
	public String getAxeLabel(int axis){
		return axelabels[axis];
	}
	
	public void setAxeToolTip(int axis, String label){
		axetooltips[axis]=label;
	}
	
	public String getAxeToolTip(int axis){
		return axetooltips[axis];
	}
	

	
}
