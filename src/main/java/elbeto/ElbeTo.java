package elbeto;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.swing.JApplet;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 *This Class provides an Applet showing the twin plots and their control panel
 *@see ImageFrame
 */

public class ElbeTo extends JApplet {

	private static final long serialVersionUID = 1L;

	
    PlotControlPanel controlPanel = new PlotControlPanel();

    JPanel plotsPanel = new JPanel();

    PlotGraphPanel raumZeitPanel;
    PlotGraphPanel velocityPanel;
    PlotGraphPanel erdZeitPanel;
    PlotGraphPanel raketenZeitPanel;
    JTabbedPane tabbedPane;
    
    JPanel panel1;
    JPanel panel2;
    
    //objects
    private CFunctions cfunctions = new CFunctions();
     
    private ImageFrame imageFrame = null;

    //acceleration
    protected double acceleration = 1.0;

    //time in seconds for which the rocket accelerates:
    protected double timeS = Converter.getSeconds(13);
    
    
    
    //max distance, where the applets shows the spacetime-diagram
    private static final double maxdistance = CFunctions.max_x;

    //maximum time (for accelerating)
    private long maxtime;

    private double distance = 0;

    private int datapoints;

    String textfilename = "texte.properties";
    Properties textprops = null;
    
    /**
     * Used both for the standalone window in main and for setSize in init.
     */
    private Dimension framesize = new Dimension(720,720);

    /**
     *Returns information about the Applet
     */
    public String getAppletInfo() {
        return "ElbeTo Info, Version 1.1\n\n(C) 2006 Example Institute, \n Anna Beispiel, Max Muster, Eva Probe";
    }

    /**
     *Runs the Applet as a standalone application
     */
    public static void main(String[] args) {
        
        ElbeTo applet = new ElbeTo();
        new MainFrame(applet, null,
                applet.framesize.width, applet.framesize.height);
       
    }

    /**
     * Applet Initialisation
     */
    public void init() {

        
          // Read before any graph is built, because every graph receives datapoints. A missing or
          // non-integer "datapoints" entry makes parseInt throw NumberFormatException and stops
          // init.
          datapoints = Integer.parseInt(getTextProperties().getProperty(
                       "datapoints"));
        
        //set max time:  
        final long maxtime = Math.round(getCFunctions().zwilling_maxTime(
                getAcceleration() * CFunctions.grav));

        // Max time and distance are stored before the graph panels are created with this applet as
        // argument.
        setMaxTime(maxtime);

        //calculate distance:
        final double distance = getCFunctions().zwilling_dist(
                getAcceleration() * CFunctions.grav, getTimeS());

        setDistance(distance);
      
        //Applet Size:
        setSize(framesize);
        setFont(new Font("Helvetica", Font.PLAIN, 10));
        setLayout(new BorderLayout());
        
      
        // Replaces the panel from the field initializer with one bound to this applet.
        controlPanel = new PlotControlPanel(this);
        add(controlPanel, BorderLayout.PAGE_START);
        
        tabbedPane = new JTabbedPane();
        tabbedPane.setSize(700, 500);
        panel1 = new JPanel();
        panel2 = new JPanel();
        
        plotsPanel = new JPanel();
        plotsPanel.setSize(new Dimension(700, 500));
        
        // The first tab holds the spacetime and velocity plots, the second the earth-time and
        // rocket-time plots. Tab titles come from "tab1" and "tab2".
        initPlotTwinDistance(panel1);
        initPlotVelocity(panel1);
        initErdZeit(panel2);
        initRaketenZeit(panel2);
        tabbedPane.addTab(getTextProperties().getProperty("tab1"),panel1);
        tabbedPane.addTab(getTextProperties().getProperty("tab2"),panel2);
        plotsPanel.add(tabbedPane);

        // plotten
        add(plotsPanel, BorderLayout.CENTER);

        imageFrame = new ImageFrame(this);

    }

    public void initPlotTwinDistance(JPanel parent) {
        //detailed chart for spacetime
        raumZeitPanel = new RaumZeitGraph(this, datapoints);
       
        // Each graph is plotted once here, right after creation, before being added to its tab.
        raumZeitPanel.doPlot();
        parent.add( raumZeitPanel );

    }

    public void initPlotVelocity(JPanel parent) {
        velocityPanel = new GeschwindigkeitGraph(this, datapoints);
        velocityPanel.doPlot();
        parent.add(velocityPanel);

    }

    public void initErdZeit(JPanel parent) {
    	erdZeitPanel = new ErdZeitGraph(this, datapoints);
        erdZeitPanel.doPlot();
        parent.add(erdZeitPanel);
    }
    
    public void initRaketenZeit(JPanel parent) {
    	raketenZeitPanel = new RaketenZeitGraph(this, datapoints);
    	raketenZeitPanel.doPlot();
    	parent.add(raketenZeitPanel);
    }

    /**
     * redefines the Method paint in order to repaint the plots and the control panel
     */
    public void paint(Graphics gfx) {
        // Only schedules repaints of the two panels; super.paint is not called here.
        plotsPanel.repaint();
        controlPanel.repaint();


    }

    /**
     *Returns maximum distance, the spacetime-diagram is plotted up to
     */
    public double getMaxDistance() {
        return maxdistance;
    }

    /**
     * Set the distance
     */
    public void setDistance(double distance) {
        this.distance = distance;
    }

    /**
     * Returns Distance
     */
    public double getDistance() {
        return distance;
    }

    /**
     * Set the acceleration in units of the local gravity
     */
    public void setAcceleration(double acceleration) {
        this.acceleration = acceleration;
    }

    /**
     * Returns acceleration in units of the local gravity
     */
    public double getAcceleration() {
        return acceleration;
    }

    /**
     * Set the time seconds
     */
    public void setTimeS(double timeS) {
        if (this.timeS != timeS)
            this.timeS = timeS;
    }

    /**
     * Returns time in seconds, after which the rocket stops accelerating
     */
    public double getTimeS() {
        return timeS;
    }

    /**
     * Set the maxtime
     */
    public void setMaxTime(long maxtime) {
        this.maxtime = maxtime;
    }

    /**
     * Returns maximum time
     */
    public long getMaxTime() {

        return maxtime;
    }

    /**
     * Returns the object CFunctions, used for calculating
     * 
     * @see CFunctions
     */
    public CFunctions getCFunctions() {
        return cfunctions;
    }

  
    /**
     * Shows the image frame
     */
    public void showImageFrame() {
        this.imageFrame.show();

    }

    public void hideImageFrame() {
        this.imageFrame.hide();
    }

    public Properties getTextProperties() {

        // Loaded once and cached. Even when loading fails, the Properties object is kept and
        // returned, so later lookups give null.
        if (textprops == null) {

            // The name has no leading slash, so it resolves against this class's package,
            // elbeto. The stream is closed once it is read.
            try (InputStream in = this.getClass().getResourceAsStream(
                        textfilename)) {

                textprops = new Properties();
                textprops.load(in);
            } catch (FileNotFoundException e) {
                // This catch must come before IOException, because FileNotFoundException is a
                // subclass of it.
                System.err
                        .println("Can?t find " + textfilename);

            } catch (IOException e) {
                System.err.println("I/O failed.");

            }

        }

        return textprops;
    }

}
