/*
 * Draws a sphere of radius R around POS as a wire mesh of latitude rings and meridians, optionally
 * filled with quads. buildXYZ_Extremes computes both the mesh and the six axis extremes returned
 * by getData. The constructor and setData call it, so plot and isSelected read the mesh for the
 * current radius and centre.
 */
package org.math.plot.plots;

import java.awt.Color;

import org.math.plot.FrameView;
import org.math.plot.Plot3DPanel;
import org.math.plot.render.AbstractDrawer;

public class BallPlot3D extends Plot {

	double R;
	double[]POS = new double[3];
	int quer = 15;
	int laengs = 15;
	/**
	 * Mesh vertices indexed [ring][meridian], sized from quer and laengs when the field is
	 * initialised.
	 */
	double [][][] kugelkoords = new double [quer][laengs][3];
	
	double [][] XYZ_list;
	
	public boolean draw_lines = true;
	public boolean fill_shape = true;
	
	public BallPlot3D(String n, Color c, double R, double[] POS) {
		super(n, c);

		this.R = R;
		this.POS = POS;
		
		buildXYZ_Extremes();			
	}
	
	public void plot(AbstractDrawer draw, Color c) {
		
		if (!visible) return;
					
		draw.setColor(c);
		draw.setLineType(1);
				
		// Each ring is closed by joining its last point back to index 0.
		for (int i=0; i<quer;i++) {
			for (int j=0; j<laengs; j++) {
				if (j == laengs-1) {
					draw.drawLine(kugelkoords[i][j], kugelkoords[i][0]);
				}
				else draw.drawLine(kugelkoords[i][j], kugelkoords[i][j+1]);							
			}
		}
		// Meridians run from pole to pole and are left open.
		for (int j=0; j<laengs; j++) {
			for (int i=0; i<quer-1;i++) {						
				draw.drawLine(kugelkoords[i][j], kugelkoords[i+1][j]);
			}
		}
				
		// Each quad spans two neighbouring rings and two neighbouring meridians.
		if (fill_shape) {
			for (int j=0; j<laengs; j++) {
				for (int i=0; i<quer-1; i++) {				
					if (j==laengs-1) {
						// last segment wraps around to the first meridian
						draw.fillPolygon(1f, kugelkoords[i][j], kugelkoords[i+1][j], kugelkoords[i+1][0], kugelkoords[i][0]);
					}
					else {
						draw.fillPolygon(1f, kugelkoords[i][j], kugelkoords[i+1][j], kugelkoords[i+1][j+1], kugelkoords[i][j+1]);
					}
				}
			}
		}
				
	}


	public void buildXYZ_Extremes() {
	
		// Six reference points: the centre moved by +R and then by -R along each axis.
		XYZ_list = new double[6][3];
		for (int i=0; i<3; i++) {
			for (int j=0; j<6; j++) {
				XYZ_list[j][i] = POS[i];
			}
			XYZ_list[i][i] += R;
			XYZ_list[i+3][i] -= R;
		}
	
		
		double[] x = new double[3];
		for (int i=0; i<quer; i++) {
			// The polar angle reaches pi at the last ring, so rings 0 and quer-1 shrink to the
			// poles. The azimuth stops one step short of 2*pi because plot wraps back to index 0.
			double polar = Math.PI*i/(quer-1);
			x[2] = R*Math.cos(polar)+POS[2];
			for (int j=0; j<laengs; j++) {
				double azimut = 2*Math.PI*j/(laengs);
				x[0] = R*Math.sin(polar)*Math.cos(azimut) + POS[0];
				x[1] = R*Math.sin(polar)*Math.sin(azimut) + POS[1];
				// The clone is needed because x is reused; without it, every vertex would share
				// one array.
				kugelkoords[i][j] = x.clone();
																			
			}
		}				
	}

	/**
	 * R_POS[0][0] is the radius and R_POS[1] the centre; the centre array is kept by reference,
	 * not copied.
	 */
	public void setData(double[][]R_POS) {
		R =R_POS[0][0];
		POS = R_POS[1];
		buildXYZ_Extremes();
		
	}
	public double[][] getData() {
		return XYZ_list;
	}

	/**
	 * returns null if nothing is near the point
	 */
	public double[] isSelected(int[] screenCoordTest, AbstractDrawer draw) {				
		// Returns the first vertex whose projection lies within note_precision pixels of the test
		// point on both axes.
		for (int i=0; i<kugelkoords.length; i++)
		for (int j=0; j<kugelkoords[i].length; j++) {
			int[] screenCoord = draw.project(kugelkoords[i][j]);
			if (	screenCoord[0]+note_precision > screenCoordTest[0] && screenCoord[0]-note_precision < screenCoordTest[0] &&
					screenCoord[1]+note_precision > screenCoordTest[1] && screenCoord[1]-note_precision < screenCoordTest[1]	)
						return kugelkoords[i][j];	
		}
		return null;		
	}
	
	/**
	 * Demo that shows one planet with its orbit in a frame.
	 */
	public static void main(String[] args) {
		// create your PlotPanel (you can use it as a JPanel)
		Plot3DPanel p = new Plot3DPanel();
		p.addPlot(new PlanetWithOrbitPlot3D("planet", Color.BLUE, 0.1, new double[]{2,0,0}, new double[]{0,0,0}, new double[]{1,1,0}));									
		p.setLegendOrientation("South");
		new FrameView(p);
		
	}
}
