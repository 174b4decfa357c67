/*
 * Builds a 500 by 500 window that keeps the applet, then fills a BorderLayout content pane with
 * one ImagePanel made from that applet.
 */
package elbeto;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JPanel;

import org.math.plot.Plot3DPanel;

public class ImageFrame extends JFrame 
{
	private JPanel jContentPane = null;
	private Plot3DPanel plot = null;
	private ImagePanel imagePanel = null;
	private ElbeTo applet;
	private int datapoints = 10;
	

	
	
	public ImageFrame(ElbeTo applet)
	{

		this.applet = applet;
		
		initialize();
		

	}

	private void initialize() {
		
		 
		this.setSize(500, 500);
		this.setContentPane(getJContentPane());
		this.setTitle("JFrame");
		
		imagePanel = new ImagePanel(applet);
		// With no constraint, BorderLayout puts the panel in its center region, so it fills the
		// window.
		this.getContentPane().add(imagePanel);
	}
	
	private JPanel getJContentPane() {
		// Creates the content pane on the first call only; later calls return the same panel.
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(new BorderLayout());
		}
		return jContentPane;
	}




}
