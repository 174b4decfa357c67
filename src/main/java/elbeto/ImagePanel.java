/*
 * Draws a 3D scene on every repaint: the first five entries of planetkoords as bodies with orbits,
 * plus a light-grey sphere centred on the second entry whose radius is the applet's maximum
 * distance. doPlot clears the plot, lets getScaleFactor choose a distance unit from that maximum,
 * then divides every position and radius by the same factor before adding it. scaleFactor and
 * axelabels are shared state written by getScaleFactor and read afterwards, so the unit must be
 * chosen before anything is plotted.
 */
package elbeto;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JPanel;

import org.math.plot.Plot3DPanel;
import org.math.plot.plots.BallPlot3D;
import org.math.plot.plots.PlanetWithOrbitPlot3D;

public class ImagePanel extends JPanel{
	private Plot3DPanel plot = null;
	private ElbeTo applet;
	/**
	 * Each entry holds three triples: planet centre, orbit centre, and the axis of the orbit,
	 * passed without scaling as orbitNorm of PlanetWithOrbitPlot3D.
	 */
	private double[][][] planetkoords={{{0,0,0},{0,0,0},{1,0,0}}, //Sonne
									{{1.5e21,0,0},{0,0,0},{1,2,0}}, //Erde 
									{{1.08e21,0,0},{0,0,0},{2,1,0}}, //Venus 
									{{2.28e21,0,0},{0,0,0},{1,2,1}}, //Mars 
									{{7.79e21,0,0},{0,0,0},{1,1,0}},
									{{28.7e21,0,0},{0,0,0},{1,2,3}},
									{{59.0e21,0,0},{0,0,0},{0,1,0}}
								   };
	/**
	 * Divisor for all coordinates and radii; 1 means values stay in metres.
	 */
	private double scaleFactor = 1;
	/**
	 * Filled with the chosen unit suffix and handed to the plot after all bodies are added.
	 */
	private String[] axelabels={"", "", ""};
	
	public ImagePanel(ElbeTo applet){
		this.applet = applet;
		initialize();
	}
	
	private void initialize() {
		plot = new Plot3DPanel(); 
		plot.setPreferredSize(new Dimension(490, 490));
		this.add(plot);  
	}


	public void paintComponent(Graphics g){
        doPlot();
	}
	
	private void doPlot(){
		plot.removeAllPlots();
		// Must come first, because both plot helpers below divide by the factor this call stores.
		this.getScaleFactor(applet.getMaxDistance());
        plotPlanet(plot, "Sonne", Color.ORANGE, planetkoords[0]);
		plotPlanet(plot, "Erde", Color.BLUE, planetkoords[1]);
		plotPlanet(plot, "Venus", Color.GREEN, planetkoords[2]);
		plotPlanet(plot, "Mars", Color.DARK_GRAY, planetkoords[3]);
		plotPlanet(plot, "Saturn", Color.CYAN, planetkoords[4]);
		plotEntfernungsBall(plot, applet.getMaxDistance());
		plot.setAxisLabels(axelabels);
	}

	private void plotEntfernungsBall(Plot3DPanel plot, double radius){
		radius = this.scaleValue(radius, scaleFactor);
		double[] ursprung=this.scaleKoords(planetkoords[1][0], scaleFactor);
        plot.addPlot(new BallPlot3D("Entfernung", Color.LIGHT_GRAY, radius, ursprung));
	}
	
	private void plotPlanet(Plot3DPanel plot, String name, Color c, double[][] koords){
		double[] planetcenter=this.scaleKoords(koords[0], scaleFactor);
        double[] orbitcenter=this.scaleKoords(koords[1], scaleFactor);
        
        // Each body gets this same radius, scaled like the positions so sizes keep their
        // proportion to distances.
        double radius = 5e20;
        radius = this.scaleValue(radius, scaleFactor);
        
		plot.addPlot(new PlanetWithOrbitPlot3D(name, c, radius, planetcenter, orbitcenter, koords[2]));
	}
	
	public double scaleValue(double value, double scaleFactor){
		value/=scaleFactor;
		return value;
	}
	
	public double[] scaleKoords(double[] koords, double scaleFactor){
		double[] result=new double[3];
		// The result always has three entries; a shorter input leaves trailing zeros.
		for (int i=0; i<koords.length; i++){
			result[i]=koords[i]/scaleFactor;
		}
		return result;
	}
	
	public double getScaleFactor(double maxdist){
		// The distance is turned into light-seconds and split by Converter.getDateUnits; entries 0
		// to 3 are tested in order and the first nonzero one picks the unit and its label lj, ld,
		// lh or ls. If all four are zero, plain metres with factor 1 are used.
		int[] maxdists= Converter.getDateUnits(maxdist/CFunctions.ls);
		if (maxdists[0]>0){			
			scaleFactor = CFunctions.ls*Converter.getSeconds(1.0);
			this.setAxeLabels("[lj]");
		}
		else if (maxdists[1]>0){
			scaleFactor = CFunctions.ls*Converter.getSeconds(0.0,1.0);
			this.setAxeLabels("[ld]");
		}
		else if (maxdists[2]>0){
			scaleFactor = CFunctions.ls*Converter.getSeconds(0.0,0.0,1.0);
			this.setAxeLabels("[lh]");
		}
		else if (maxdists[3]>0){
			scaleFactor = CFunctions.ls*Converter.getSeconds(0.0,0.0,0.0,1.0);
			this.setAxeLabels("[ls]");
		}
		else {
			scaleFactor = 1;
			this.setAxeLabels("[m]");
		}
		
		return scaleFactor;
	}
	
	public void setAxeLabels(String labelunit){
		axelabels[0]="x "+labelunit;
		axelabels[1]="y "+labelunit;
		axelabels[2]="z "+labelunit;
	}
}
