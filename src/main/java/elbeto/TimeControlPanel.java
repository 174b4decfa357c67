package elbeto;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The TimeControlPanel contains all components that are needed to manage
 * the Simulationtime
 *
 * @see MySlider
 *
 */
public class TimeControlPanel extends JPanel {

	private ElbeTo applet;
	private static final DecimalFormat tformat = new DecimalFormat("#.###");
	private MySlider jSlider = null;
	private LimitedIntegerField yearTF = null;
	private JLabel yearLbl = null;
	private LimitedIntegerField dayTF = null;
	private JLabel dayLbl = null;
	private LimitedIntegerField hourTF = null;
	private JLabel hourLbl = null;
	private LimitedIntegerField minTF = null;
	private JLabel minLbl = null;
	private LimitedIntegerField secTF = null;
	private JLabel secLbl = null;
	private JButton jButton = null;
	private ChangeListener clistener = null;
	private LimitedDoubleField timeTF=null;
	private JPanel tottimepanel = null;
	private LimitedDoubleField tottimefield = null;
	private JComboBox tottimeUnits = null;

	/**
	 * Constructs the TimeControlPanel by passing a reference to the
	 * ElbeTo.
	 *
	 * @param applet reference to the concrete ElbeTo
	 */
	public TimeControlPanel(ElbeTo applet) {
		super();
		this.applet=applet;
		initialize();
	}

	/**
	 * initializes all components of the panel and sets their positions
	 * using a GridBagLayout
	 *
	 */
	private void initialize() {
		this.setSize(380, 100);
		this.setLayout(new GridBagLayout());

		GridBagConstraints c = new GridBagConstraints();
        secLbl=new JLabel();
        secLbl.setText(applet.getTextProperties().getProperty("seconds"));
        minLbl=new JLabel();
        minLbl.setText(applet.getTextProperties().getProperty("minutes"));
        hourLbl=new JLabel();
        hourLbl.setText(applet.getTextProperties().getProperty("hours"));
        dayLbl=new JLabel();
        dayLbl.setText(applet.getTextProperties().getProperty("days"));
        yearLbl=new JLabel();
        yearLbl.setText(applet.getTextProperties().getProperty("years"));

		// The slider spans row 0. Labels sit in row 1 above their fields in row 2, and the button
		// spans both rows.
		c.gridx = 0;
		c.gridy = 0;
		c.insets = new Insets(5, 5, 15, 5);
		c.gridwidth = 11;
		this.add(getJSlider(), c);

		c.gridx = 0;
		c.gridy = 2;
		c.gridwidth = 1;
		c.insets = new Insets(5, 18, 5, 5);
		this.add(getYearTF(), c);
		c.gridx = 0;
		c.gridy = 1;
		c.insets = new Insets(5,5,5,5);
		this.add(yearLbl, c);

		c.gridx = 1;
		c.gridy = 2;
		this.add(getDayTF(), c);
		c.gridx = 1;
		c.gridy = 1;
		this.add(dayLbl, c);

		c.gridx = 2;
		c.gridy = 2;
		this.add(getHourTF(), c);
		c.gridx = 2;
		c.gridy = 1;
		this.add(hourLbl, c);

		c.gridx = 3;
		c.gridy = 2;
		this.add(getMinTF(), c);
		c.gridx = 3;
		c.gridy = 1;
		this.add(minLbl, c);

		c.gridx = 4;
		c.gridy = 2;
		this.add(getSecTF(), c);
		c.gridx = 4;
		c.gridy = 1;
		this.add(secLbl, c);

		c.gridx = 5;
		c.gridy = 1;
		c.gridheight = 2;

		this.add(getJButton(), c);

		c.gridx=0;
		c.gridy=3;
		c.insets = new Insets(15, 0,5, 0);
        c.gridwidth = 11;
		this.add(getTotTimePanel(),c);
		// Must run after every field is added, since setTFTime writes to the fields without
		// creating them.
		setTFTime(applet.getTimeS());

		Border myBorder= BorderFactory.createLineBorder( Color.BLACK);
		this.setBorder(myBorder);
	}

	/**
	 * Creates and returns the MySlider for the time by setting minimum,
	 * maximum major- and minorticks and the startlabels.
	 *
	 * @return MySlider for simulationtime
	 */
	private MySlider getJSlider() {
		if (jSlider == null) {
			jSlider = new MySlider();
			// jSlider is assigned before createTimeSliderLabels, which calls getJSlider again and
			// would otherwise recurse.
			jSlider.setPreferredSize(new Dimension(this.getSize().width, 50));


			jSlider.setMinimum(1);
			jSlider.setLongMaximum(applet.getMaxTime());
			jSlider.setMajorTickSpacing(Converter.getSecondsAsInt(5));
			jSlider.setMinorTickSpacing(Converter.getSecondsAsInt(1));
			// Labels are built after setLongMaximum, so they use the final long factor.
			createTimeSliderLabels();
			jSlider.setPaintTicks(true);
			jSlider.setPaintLabels(true);
			jSlider.setLongValue((long) applet.getTimeS());

			clistener = new ChangeListener() {
				public void stateChanged(ChangeEvent e) {
					changeSliderTime();
				}
			};
			jSlider.addChangeListener(clistener);
		}
		return jSlider;
	}

	private LimitedDoubleField getTotTimeField(){
		if (tottimefield==null){
			// Bounds are given in seconds.
			tottimefield= new LimitedDoubleField(0,applet.getMaxTime(),applet);
			tottimefield.setDouble(applet.getTimeS());
			tottimefield.setFieldName("Time of Flight");
			tottimefield.setColumns(17);
		}
		return tottimefield;
	}

	private JPanel getTotTimePanel(){
		if (tottimepanel==null){
			tottimepanel= new JPanel();
			JButton button = new JButton(applet.getTextProperties().get("button_t2").toString());
			button.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						changeTotTime();
					}
				}
			);
			tottimefield = getTotTimeField();
			// The item strings are passed to Converter.getTottime as unit names. "sec" matches the
			// seconds the applet stores.
			tottimeUnits = new JComboBox( new String[] {"years","days","hours","min","sec"} );
			tottimeUnits.setSelectedItem("sec");
			tottimeUnits.addActionListener (new ActionListener () {
				public void actionPerformed(ActionEvent e) {
				    changeTottimeUnit();
				  }
				});

			tottimepanel.add (tottimefield);
			tottimepanel.add (tottimeUnits);
			tottimepanel.add(button);

		}
		return tottimepanel;
	}

	/**
	 * Rewrites the field from the applet's current time, not from the typed value, so an unapplied
	 * edit is replaced when the unit changes.
	 */
	private void changeTottimeUnit() {
		String newtimeunit=tottimeUnits.getSelectedItem().toString();
		// The maximum is kept in the unit shown, as the value is.
		tottimefield.setMaximum(Converter.getTottime(applet.getMaxTime(),"sec",newtimeunit));
		tottimefield.setDouble(Converter.getTottime(applet.getTimeS(),"sec",newtimeunit));
	}

	/**
	 * Sets the time periods for which the MySlider will be labeled.
	 * Right now always every 5th Tick on the Slider will be labeled.
	 *
	 */
	public void createTimeSliderLabels(){
		MySlider jSlider=getJSlider();
		Hashtable labeldic=jSlider.createStandardLabels(Converter.getSecondsAsInt(5));

		Enumeration e= labeldic.keys();
		while(e.hasMoreElements()){
			Object key=e.nextElement();
			// Keys are inner slider values. The label text is Converter.getYearsAsInt of the key
			// times the long factor.
			int value=Converter.getYearsAsInt((Integer)key)*jSlider.getLongFaktor();
			labeldic.put(key, new JLabel(Integer.toString(value)));
		}
		jSlider.setLabelTable(labeldic);
	}

	/**
	 * Creates and returns the LimitedIntegerField which shows the timeperiod
	 * given by years
	 *
	 * @return LimitedIntegerField for years
	 */
	private LimitedIntegerField getYearTF() {
		if (yearTF == null) {
			yearTF = new LimitedIntegerField(0,22,applet);
			yearTF.setColumns(5);
			yearTF.setFieldName(applet.getTextProperties().getProperty("traveltime")+" ("+applet.getTextProperties().getProperty("years")+")");
		}
		return yearTF;
	}

	/**
	 * Creates and returns the LimitedIntegerField which shows the timeperiod
	 * given by days
	 *
	 * @return LimitedIntegerField for days
	 */
	private LimitedIntegerField getDayTF() {
		if (dayTF == null) {
			dayTF = new LimitedIntegerField(0,365,applet);
			dayTF.setColumns(3);
			dayTF.setFieldName(applet.getTextProperties().getProperty("traveltime")+" ("+applet.getTextProperties().getProperty("days")+")");
		}
		return dayTF;
	}

	/**
	 * Creates and returns the LimitedIntegerField which shows the timeperiod
	 * given by hours
	 *
	 * @return LimitedIntegerField for hours
	 */
	private LimitedIntegerField getHourTF() {
		if (hourTF == null) {
			hourTF = new LimitedIntegerField(0,23,applet);
			hourTF.setColumns(2);
			hourTF.setFieldName(applet.getTextProperties().getProperty("traveltime")+" ("+applet.getTextProperties().getProperty("hours")+")");
		}
		return hourTF;
	}

	/**
	 * Creates and returns the LimitedIntegerField which shows the timeperiod
	 * given by minutes
	 *
	 * @return LimitedIntegerField for minutes
	 */
	private LimitedIntegerField getMinTF() {
		if (minTF == null) {
			minTF = new LimitedIntegerField(0,59,applet);
			minTF.setColumns(2);
			minTF.setFieldName(applet.getTextProperties().getProperty("traveltime")+" ("+applet.getTextProperties().getProperty("minutes")+")");
		}
		return minTF;
	}

	/**
	 * Creates and returns the LimitedIntegerField which shows the timeperiod
	 * given by seconds
	 *
	 * @return LimitedIntegerField for seconds
	 */
	private LimitedIntegerField getSecTF() {
		if (secTF == null) {
			secTF = new LimitedIntegerField(0,59,applet);
			secTF.setColumns(2);
			secTF.setFieldName(applet.getTextProperties().getProperty("traveltime")+" ("+applet.getTextProperties().getProperty("seconds")+")");
		}
		return secTF;
	}

	/**
	 * Creates and returns the LimitedDoubleField for the whole timeperiod
	 *
	 * @return LimitedDoubleField for total time
	 */
	private LimitedDoubleField getTotalTime() {
		// Created lazily with a lower bound of 1 and an upper bound from zwilling_maxTime for the
		// current acceleration; later caps come from setTimeMaximum.
		if (timeTF == null) {
			double maxtime = applet.getCFunctions().zwilling_maxTime(applet.getAcceleration()*CFunctions.grav);
			timeTF = new LimitedDoubleField(1, maxtime,applet);
			timeTF.setFieldName(applet.getTextProperties().getProperty("traveltime")+" ("+applet.getTextProperties().getProperty("onephase")+")");
		}
		return timeTF;
	}

	/**
	 * Scales the time axis by setting new maximum as the given parameter time.
	 *
	 * @param time is used for the new maximum realtive to the new acceleration
	 */
	public void setTimeMaximum(long time) {
		// Every input gets the same cap, the total field in its unit. The slider comes last, and
		// its setLongMaximum clamps the current value down to the new maximum.
		getTotalTime().setMaximum(time);
		setTFTTimeMaximum(time);
		getTotTimeField().setMaximum(Converter.getTottime(time,"sec",tottimeUnits.getSelectedItem().toString()));

		getJSlider().setLongMaximum(time);
	}

	/**
	 * Sets the maximum for the timeperiod given by years, days, hours,
	 * minutes and seconds for a given maximum
	 *
	 * @param time the new maximum for the totaltime
	 */
	private void setTFTTimeMaximum(long time) {
		int[] times=Converter.getDateUnits(time);

		// Resets every field to its widest range before the leading fields are narrowed.
		yearTF.setMaximum(23);
		dayTF.setMaximum(365);
		hourTF.setMaximum(23);
		minTF.setMaximum(59);
		secTF.setMaximum(59);

		// Caps years at the year count of time. While the units seen so far are zero it moves to
		// the next unit; only years and days receive a cap.
		int i=-1;
		do{
			i++;
			switch(i){
			case 0: getYearTF().setMaximum(times[i]);break;
			case 1: getDayTF().setMaximum(times[i]);break;
			}
		}while(times[i]==0);
	}

	/**
	 * The slider's long value is a multiple of the long factor, so all displays and the applet get
	 * that rounded time.
	 */
	private void changeSliderTime() {
		double time=jSlider.getLongValue();
		setTFTime(time);
		setTottime(time);
		applet.setTimeS(time);
		applet.controlPanel.updateDistDisplay();
		applet.repaint();
	}

	/**
	 * Runs only from the button. The unit fields are combined into seconds and pushed to every
	 * other display and to the applet.
	 */
	private void changeTFTime() {
		double y=yearTF.getInt();
		double d=dayTF.getInt();
		double h=hourTF.getInt();
		double m=minTF.getInt();
		double s=secTF.getInt();
		double time=Converter.getSeconds(y,d,h,m,s);
		getTotalTime().setDouble(time);
		setTottime(time);
		setSliderTime(time);
		applet.setTimeS(time);
		applet.controlPanel.updateDistDisplay();
		applet.repaint();
	}

	/**
	 * Converts the typed value from the selected unit to seconds. The total field itself is left
	 * as typed.
	 */
	private void changeTotTime() {
		double time=Converter.getTottime(tottimefield.getDouble(),tottimeUnits.getSelectedItem().toString(),"sec");
		setTFTime(time);
		setSliderTime(time);
		applet.setTimeS(time);
		applet.controlPanel.updateDistDisplay();
		applet.repaint();
	}


	public void setSliderTime(double time) {
		// The listener is detached so this programmatic change does not fire changeSliderTime and
		// write the truncated slider value back to the fields and applet.
		getJSlider().removeChangeListener(clistener);
		getJSlider().setLongValue((long) time);
		getJSlider().addChangeListener(clistener);
	}

	/**
	 * Touches neither the slider nor the applet time; callers keep those in step themselves.
	 */
	public void setTFTime(double time) {
		int[] times= Converter.getDateUnits(time);
		yearTF.setInt(times[0]);
		dayTF.setInt(times[1]);
		hourTF.setInt(times[2]);
		minTF.setInt(times[3]);
		secTF.setInt(times[4]);
		getTotalTime().setDouble(time);
	}

	/**
	 * Expects seconds and shows them in the currently selected unit.
	 */
	public void setTottime(double time){
		tottimefield.setDouble(Converter.getTottime(time,"sec",tottimeUnits.getSelectedItem().toString()));
	}

	/**
	 * Creates and returns the Button to adjust the time
	 *
	 * @return JButton for time adjustment
	 */
	private JButton getJButton() {
		if (jButton == null) {
			jButton = new JButton(applet.getTextProperties().get("button_t2").toString());
			jButton.addActionListener(
					new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							changeTFTime();
						}
					}
					);
		}
		return jButton;
	}

	/**
	 * creates by extending a JSlider the MySlider
	 * in order to handle long values as well
	 *
	 */
	public class MySlider extends JSlider {

		/**
		 * max keeps the exact long maximum. The inner int maximum is max divided by maxfaktor,
		 * rounded up.
		 */
		long max = 1;
		int maxfaktor = 1;

		/**
		 * sets a new maximum. It is necessary to store the new maximum
		 * as a long value since JSlider stores int values. As long as the
		 * value exceeds the range of integers, the maxfaktor will
		 * be multiplied by 10 and the value divided by 10. The current
		 * JSlider value is rescaled accordingly so that the interpretable
		 * "long" value remains the same.
		 *
		 * @param value long value as new maximum
		 */
		public void setLongMaximum(long value){
			// Example: a value of 5,000,000,000 exceeds the int range, so maxfaktor becomes 10 and
			// the inner maximum 500,000,000. An inner value of 300 at factor 1 becomes
			// round(300*1/10) = 30, still meaning 300.
			int oldfaktor=maxfaktor;
			max=value;
			maxfaktor=1;
			double newvalue=super.getValue();

			while((int) value != value){
				maxfaktor*=10;
				value=(long)Math.ceil(value/10.0);
			}
			newvalue=Math.round(newvalue*oldfaktor/maxfaktor);
			// Keeps the rescaled value within the new inner maximum.
			if(newvalue>value)
				newvalue=value;
			super.setMaximum((int)value);
			super.setValue((int)Math.floor(newvalue));
		}
		/**
		 * returns the new maximum for the JSlider as long value
		 *
		 * @return maximum of MySlider as long
		 */
		public long getLongMaximum(){
			return max;
		}
		/**
		 * returns the factor maxfaktor by which the slidervalue has to be multiplied if necessary
		 *
		 * @return factor for multiplication with JSlider Value
		 */
		public int getLongFaktor(){
			return maxfaktor;
		}
		/**
		 * sets the slidervalue by dividing long value by factor maxfaktor
		 *
		 * @param value value to put into slider
		 */
		public void setLongValue(long value){
			// Integer division truncates: at factor 10, 1234 becomes inner 123 and reads back as
			// 1230.
			super.setValue((int)(value/maxfaktor));
		}
		/**
		 * Returns the new value for the JSlider by multiplying maxfaktor
		 * with inner JSlider value
		 */
		public long getLongValue(){
			// Always a multiple of maxfaktor.
			long value=super.getValue();
			value*=maxfaktor;
			return value;
		}
	}


}
