/*
 * A text field that keeps only doubles within [min, max], allowing a relative overshoot of up to
 * 1e-4. setText goes through setDouble and getText through getDouble, so both writing and reading
 * the text validate it, while super.setText and super.getText reach the raw text. Rejected or
 * unparseable input restores backdouble, the last accepted value, and shows an error dialog over
 * frame.
 */
package elbeto;

import java.awt.Component;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class LimitedDoubleField extends JTextField{
	
	private double epsilon = 1e-4;
	private static final long serialVersionUID = 1L;
	private double min, max;
	Component frame;
	private String fieldname = "";
	/**
	 * Starts at 0 even when 0 lies outside the range.
	 */
	private double backdouble = 0;
	
	public LimitedDoubleField(double min, double max, Component frame){
		super();
		this.min = min;
		this.max = max;
		this.frame = frame;
	}
	
	public LimitedDoubleField(double defaultvalue, double min, double max, Component frame){
		this(min, max, frame);
		this.setDouble(defaultvalue);
	}
	
	public void setMaximum(double max){
		this.max = max;
	}
	
	public void setMinimum(double min){
		this.min = min;
	}

	public double getMaximum(){
		return max;
	}
	
	public double getMinimum(){
		return min;
	}
	
	public void setDouble(double newdouble){
			// Since && binds tighter than ||, a value below a nonzero min is rejected only if
			// (min-newdouble)/min exceeds 1e-4: min 1e-6 and 0.99999e-6 gives 1e-5 and is stored
			// unchanged. With min 0 the division yields infinity, so any negative value is
			// rejected.
			if (newdouble < min && (min==0 && -newdouble > epsilon || Math.abs((min-newdouble)/min) > epsilon)) {
				super.setText(String.valueOf(backdouble));
				throwErrorMessage(newdouble + " is to small. Minimum is " + min + ". Value is reset to " + backdouble);
			}
			else if (newdouble > max && (newdouble==0 && -max > epsilon || Math.abs(newdouble-max)/newdouble > epsilon)) {
				super.setText(String.valueOf(backdouble));
				throwErrorMessage(newdouble + " is to big. Maximum is " + max + ". Value is reset to " + backdouble);
			}
			else {
				super.setText(String.valueOf(newdouble));
				backdouble = newdouble;
			}
	}
	
	public void setText(String text){
		try {
			// Non-numeric text throws here and is dropped silently, leaving the field unchanged.
			this.setDouble(Double.valueOf(text));
		}
		catch (Exception nfe) { 	
		}

	}
	
	public String getText(){
		String result="error";
		try {
			result = String.valueOf(this.getDouble());
		}
		catch (Exception nfe) { 	
		}
		
		return result;
	}
	
	/**
	 * Always returns backdouble, which matches the text only if the text passed the checks;
	 * otherwise the field is reset and a dialog appears on each call.
	 */
	public double getDouble(){		
		String text = super.getText();
		try {
			double newdouble = Double.valueOf(text).doubleValue();
			if (newdouble < min && (min==0 && -newdouble > epsilon || Math.abs((min-newdouble)/min) > epsilon)) {
				super.setText(String.valueOf(backdouble));
				throwErrorMessage(text + " is to small. Minimum is " + min + ". Value is reset to " + backdouble);
			}
			else if (newdouble > max && (newdouble==0 && -max > epsilon || Math.abs(newdouble-max)/newdouble > epsilon)) {
				super.setText(String.valueOf(backdouble));
				throwErrorMessage(text + " is to big. Maximum is " + max + ". Value is reset to " + backdouble);
			}
			else {
				backdouble = newdouble;
			}
		}
		 catch (NumberFormatException nfe) {
			 super.setText(String.valueOf(backdouble));
			 throwErrorMessage(text + " is not a double. Value is reset to " + backdouble);
		 }
			return backdouble;
	}
	
	public void throwErrorMessage(String message){
		JOptionPane.showMessageDialog(frame, getFieldName() + ": " + message, "Input Error", JOptionPane.ERROR_MESSAGE);
	}
	
	public void setFieldName(String name){
		this.fieldname = name;
	}
	
	public String getFieldName(){
		return this.fieldname;
	}
	


}
