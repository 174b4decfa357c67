/*
 * Builds a four-row form: acceleration in g with an apply button, a TimeControlPanel, a distance
 * field with unit choice and apply button, and a button asking the applet to show its image frame.
 * The applet holds the shared state, with distance kept in metres; this panel converts only for
 * display. Applying an acceleration recomputes the maximum time, clamps the current time and
 * derives distance from time, while applying a distance derives time instead. Labels come from the
 * applet's text properties, so each key must exist or toString on the null lookup throws.
 */
package elbeto;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JTextField;

public class PlotControlPanel extends javax.swing.JPanel {

	private JTextField jTextField;
	private JSpinner jSpinner;
	private LimitedDoubleField gfield;
	private LimitedDoubleField distfield;
	private JComboBox distUnits;
	private JSlider timeSlider;
	private JLabel jLabel;
	private JLabel jLabel1;
	private JButton imageButton;
	JPanel gpanel;
	JPanel distpanel;

	private static final long serialVersionUID = 1L;
	private ElbeTo applet = null;
	private TimeControlPanel timecontrolpanel = null;
	
	public PlotControlPanel(ElbeTo applet) {
		super();
		this.applet = applet;
		initialize();
	}
	
	/**
	 * Leaves the panel empty; only the other constructor builds the controls, and it needs a
	 * non-null applet.
	 */
	public PlotControlPanel() {
		super();
	}
	
	/**
	 * This method initializes this
	 */
	private void initialize() {
		//Use a GridBagLayout manager:
		this.setLayout(new GridBagLayout());
		this.setSize(new Dimension(345,114));
		
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 0;
		c.insets=new Insets(5,5,5,5);
		
		Properties props = applet.getTextProperties();
		String temptext = props.get("input_g").toString();
		this.add(new JLabel(temptext), c);
		c.gridx = 1;
		c.gridy = 0;
		c.anchor = GridBagConstraints.WEST;
		this.add(this.getGField(), c);
		
		c.gridx = 0;
		c.gridy = 1;
		temptext = applet.getTextProperties().get("input_t").toString();
		this.add(new JLabel(temptext), c);
		c.gridx = 1;
		c.gridy = 1;
		this.add(this.getTimeControlPanel(), c);
		
		c.gridx = 0;
		c.gridy = 2;
		temptext = applet.getTextProperties().get("input_dist").toString();
		this.add(new JLabel(temptext), c);
		c.gridx = 1;
		c.gridy = 2;
		this.add(this.getDistField(), c);
		
		c.gridx = 1;
		c.gridy = 3;
		this.add(this.getImageFrameButton(), c);
		
		// Runs last because it writes to distfield and reads distUnits, both created by
		// getDistField above.
		this.updateDistDisplay();
		
	}

	/**
	 * Initializes timecontrolpanel
	 */
	private TimeControlPanel getTimeControlPanel() {
		// Each lazy getter builds its component once; changeAcceleration reads this field directly
		// and relies on it already existing.
		if (timecontrolpanel == null) {
			timecontrolpanel = new TimeControlPanel(applet);
		}
		return timecontrolpanel;
	}
	
	/**
	 * Initializes JButton for showing/hiding imagePanel
	 */
	private JButton getImageFrameButton() {
		if (imageButton == null) {
			imageButton = new JButton(applet.getTextProperties().get("button_image").toString());
			imageButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					applet.showImageFrame();
				}
			});
		}
		return imageButton;
	}	
	
	/**
	 * Initializes gfield and its panel
	 */
	private JPanel getGField() {
		if (gfield == null) {
			gpanel  = new JPanel();
			JButton button = new JButton(applet.getTextProperties().get("button_g").toString());
			button.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					changeAcceleration();
				}
			});
			// A minimum of 1e-6 keeps the acceleration positive.
			gfield = new LimitedDoubleField(0.000001,1000,applet);
			gfield.setColumns(6);
			gfield.setDouble(applet.getAcceleration());
			gfield.setFieldName("Beschleunigung (g)");
		
			gpanel.add(gfield);
			gpanel.add(button);
		}
		return gpanel;
	}
	
	/**
	 * Initializes distField and its panel
	 */
	private JPanel getDistField() {
		if (distfield == null) {
			distpanel = new JPanel();
			JButton button = new JButton(applet.getTextProperties().get("button_dist").toString());
			button.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					changeDistance();
				}
			});
			// The bound starts in metres to match the "m" selected below; changeDistUnit
			// recomputes it whenever the unit changes.
			distfield = new LimitedDoubleField(0,applet.getMaxDistance(),applet);
			distfield.setDouble(applet.getDistance());
			distfield.setFieldName("Maximale Distanz");
			distfield.setColumns(17);
			distUnits= new JComboBox(new String[] {"pc", "ly", "ld", "lh", "lm", "ls", "m"});
			// Selected before the listener is attached, so no change event fires while the panel
			// is being built.
			distUnits.setSelectedItem("m"); 
			distUnits.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					changeDistUnit();
				}
			});
			
			distpanel.add(distfield);
			distpanel.add(distUnits);
			distpanel.add(button);
		}
		return distpanel;
	}
	
	private void changeDistUnit(){
		String newdistunit = distUnits.getSelectedItem().toString();
		// The applet keeps distance in metres and only the display, with its maximum, is
		// converted to the chosen unit.
		distfield.setMaximum(Converter.getDist(applet.getMaxDistance(),"m",newdistunit));
		// Follows the maximum's conversion so the value is checked against a bound in the same
		// unit; reversed, switching from ly back to m would test a metre value against a maximum
		// still in light-years.
		distfield.setDouble(Converter.getDist(applet.getDistance(),"m",newdistunit));
	}
	
	private void changeAcceleration(){
		double value = gfield.getDouble();
		applet.setAcceleration(value);
		// The field holds multiples of g, so it is multiplied by CFunctions.grav; the maximum time
		// is rounded to whole seconds.
		long maxtime=Math.round(applet.getCFunctions().zwilling_maxTime(value*CFunctions.grav));
		// Clamping before updateDistDisplay makes the recomputed distance follow the reduced time.
		if( maxtime < applet.getTimeS()){
			applet.setTimeS(maxtime);
		}
		applet.setMaxTime(maxtime);
		timecontrolpanel.setTimeMaximum(maxtime);
		timecontrolpanel.createTimeSliderLabels();
		this.updateDistDisplay();
		this.repaint();
	}

	
	public void updateDistDisplay(){
		// Distance follows from the current acceleration and time, is stored in metres, then shown
		// in the selected unit.
		double distance = applet.getCFunctions().zwilling_dist(applet.getAcceleration()*CFunctions.grav, applet.getTimeS());
		applet.setDistance(distance);
		this.changeDistUnit();
	}
	
	public void updateTimeDisplay(){
		// Inverse of updateDistDisplay: the time to cover the stored distance goes to the applet
		// and to the time panel's slider, text field and total.
		double time=applet.getCFunctions().zwilling_timeNeeded(applet.getAcceleration()*CFunctions.grav, applet.getDistance());
		applet.setTimeS(time);
		this.getTimeControlPanel().setSliderTime(time);
		this.getTimeControlPanel().setTFTime(time);
		this.getTimeControlPanel().setTottime(time);
	}
	

	private void changeDistance(){
		double value = distfield.getDouble();
		// The entry is in the unit shown in the combo box and is converted back to metres, the
		// unit the applet stores.
		value = Converter.getDist(value,distUnits.getSelectedItem().toString(),"m");
		applet.setDistance(value);
		this.updateTimeDisplay();
		applet.repaint();
	}
	
	
}
