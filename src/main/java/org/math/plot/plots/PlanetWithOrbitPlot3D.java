/*
 * Adds a circular orbit to the ball: the planet's centre is rotated in 30 steps about an axis
 * through orbitCenter, and the closed path through those points is drawn after the sphere.
 * buildXYZ_Orbit replaces the ball's six reference points with eight by adding the orbit bounds.
 * It runs after construction and after each setData, so it always uses the current POS and R.
 */
package org.math.plot.plots;

import java.awt.Color;

import org.math.plot.render.AbstractDrawer;

public class PlanetWithOrbitPlot3D extends BallPlot3D  {

	/**
	 * Hides the superclass quer: the sphere mesh keeps its 15 rings, and this 30 sets only the
	 * number of orbit points. It is assigned before orbitKoords is sized because field
	 * initialisers run in order after the superclass constructor.
	 */
	int quer = 30;
	double[] orbitCenter = new double[3];
	double[] orbitNorm = new double[3];
	double[][] orbitKoords = new double[quer][3];
	
	public PlanetWithOrbitPlot3D (String name, Color color, double R, double[]POS, double[]orbitCenter, double[]orbitNorm) {
	
		super(name, color, R, POS);
		
		this.orbitCenter = orbitCenter;
		this.orbitNorm = orbitNorm;
		
		buildXYZ_Orbit();				
	}
	
	public void plot(AbstractDrawer draw, Color c) {		
						
		super.plot(draw, c);
		draw.setLineType(1);
				
		for (int i=0; i<quer-1;i++) {				
			draw.drawLine(orbitKoords[i], orbitKoords[i+1]);					
		}
		
		// Closes the orbit by joining the last point to the first.
		draw.drawLine(orbitKoords[quer-1] , orbitKoords[0]);					
				
	}
	
	/**
	 * Moves the ball as BallPlot3D does and rebuilds the orbit through the new position.
	 */
	public void setData(double[][]R_POS) {
		super.setData(R_POS);
		buildXYZ_Orbit();
	}
	
	/**
	 * builds the reference points: the ball extremes plus the minimum and maximum of the orbit
	 */
	public void buildXYZ_Orbit() {
					
		XYZ_list = new double[8][3];
		for (int i=0; i<3; i++) {
			for (int j=0; j<6; j++) {
				XYZ_list[j][i] = POS[i];
			}
			XYZ_list[i][i] += R;
			XYZ_list[i+3][i] -= R;
		}
		
		// normalize rescales orbitNorm in place; a zero-length axis gives NaN coordinates.
		double[]n = normalize(orbitNorm);
		double[] x1 = new double[3];
		for (int i=0; i<3; i++) {
			x1[i] = POS[i]-orbitCenter[i];
		}
		
		// rotate the position around the axis n through the orbit center
		for (int i=0; i<quer; i++) {			
						
			// Rodrigues rotation of x1 about the unit axis n, shifted back to orbitCenter. Each
			// point keeps its distance from the axis, so the points form a circle through POS.
			double alpha = 2*Math.PI*i/(quer);
			double cosalpha = Math.cos(alpha);
			double sinalpha = Math.sin(alpha);
			
			orbitKoords[i][0] = (cosalpha + n[0]*n[0]*(1-cosalpha))*x1[0]     +  	(n[0]*n[1]*(1-cosalpha) - n[2]*sinalpha)*x1[1]    +  		(n[0]*n[2]*(1-cosalpha) + n[1]*sinalpha)*x1[2] + orbitCenter[0];
			orbitKoords[i][1] = (n[0]*n[1]*(1-cosalpha) + n[2]*sinalpha)*x1[0]+		(cosalpha + n[1]*n[1]*(1-cosalpha))*x1[1]+				(n[1]*n[2]*(1-cosalpha) - n[0]*sinalpha)*x1[2] + orbitCenter[1];
			orbitKoords[i][2] = (n[2]*n[0]*(1-cosalpha) - n[1]*sinalpha)*x1[0]+		(n[2]*n[1]*(1-cosalpha) + n[0]*sinalpha)*x1[1]+ 		(cosalpha + n[2]*n[2]*(1-cosalpha))*x1[2] + orbitCenter[2];
												
		}
			
		org.math.plot.utils.Array.min(orbitKoords);
		// The orbit's Array.min and Array.max results become the last two reference points.
		XYZ_list[6] = org.math.plot.utils.Array.min(orbitKoords);
		XYZ_list[7] = org.math.plot.utils.Array.max(orbitKoords);						
	}
	
	
	/**
	 * Divides each component by the Euclidean length and returns the same array, so the caller's
	 * vector changes too.
	 */
	public double[] normalize(double []tonorm) {
		double normkonst = 0;
		for (int i=0; i<3; i++) normkonst+= tonorm[i]*tonorm[i];
		normkonst = Math.sqrt(normkonst);
		
		for (int i=0; i<3;i++) tonorm[i] = tonorm[i]/normkonst;
		
		return tonorm;
	}
	
}
