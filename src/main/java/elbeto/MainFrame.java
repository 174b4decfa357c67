package elbeto;

import java.applet.Applet;

import javax.swing.JFrame;

/**
 * Runs an applet as a standalone program: the frame holds it, initialises and starts it, and
 * ends the program when closed.
 */
public class MainFrame extends JFrame {

	private static final long serialVersionUID = 1L;

	public MainFrame(Applet applet, String title, int width, int height) {
		super(title);
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		getContentPane().add(applet);
		applet.init();
		applet.start();
		setSize(width, height);
		setVisible(true);
	}
}
