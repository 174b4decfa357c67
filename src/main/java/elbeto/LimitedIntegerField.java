/*
 * A text field that keeps only whole numbers within [min, max], compared exactly. setText goes
 * through setInt and getText through getInt, so every write and read validates; a rejected or
 * unparseable entry restores backlong, the last accepted value, and shows an error dialog over
 * frame.
 */
package elbeto;

import java.awt.Component;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class LimitedIntegerField extends JTextField{

	private double epsilon = 1e-6;
	private long min, max;
	Component frame;
	private long backlong = 0;
	private String fieldname = "";
	
	public LimitedIntegerField(long min, long max, Component mainframe){
		super();
		this.min = min;
		this.max = max;
		// Starting at min means a rejected default in the four-argument constructor leaves the
		// field showing min.
		backlong = min;
		frame=mainframe;
	}
	
	public LimitedIntegerField(long defaultvalue, long min, long max, Component mainframe){
		this(min, max, mainframe);
		this.setInt(defaultvalue);
	}
	
	public void setMaximum(long max){
		this.max = max;
	}
	
	public void setMinimum(long min){
		this.min = min;
	}

	public long getMinimum(){
		return min;
	}
	
	public long getMaximum(){
		return max;
	}
	
	public void setInt(long newlong){
		if (newlong < min) {
			super.setText(String.valueOf(backlong));
			throwErrorMessage(newlong + " is to small. Minimum is " + min + ". Value is reset to " + backlong);
		}
		else if (newlong > max) {
			super.setText(String.valueOf(backlong));
			throwErrorMessage(newlong + " is to big. Maximum is " + max + ". Value is reset to " + backlong);
		}
		else {
			super.setText(String.valueOf(newlong));
			backlong = newlong;
		}
	}
	
	public void setText(String text){
		try {
			// Decimal or non-numeric text makes Long.valueOf throw; the call is then ignored and
			// the text stays.
			this.setInt(Long.valueOf(text));
		}
		catch (Exception nfe) { 	
		}

	}
	
	/**
	 * Returns the validated value as text, so reading can itself reset the field and open a
	 * dialog.
	 */
	public String getText(){
		String result="error";
		try {
			result = String.valueOf(this.getInt());
		}
		catch (Exception nfe) { 	
		}
		
		return result;
	}
	
	/**
	 * Parses the raw text; input such as "3.5" or an empty field fails, resets the text to
	 * backlong and shows a dialog. In every case backlong is returned.
	 */
	public long getInt(){		
		String text = super.getText();
		try {
			long newlong = Long.valueOf(text).longValue();
			if (newlong < min) {
				super.setText(String.valueOf(backlong));
				throwErrorMessage(text + " is to small. Minimum is " + min + ". Value is reset to " + backlong);
			}
			else if (newlong > max) {
				super.setText(String.valueOf(backlong));
				throwErrorMessage(text + " is to big. Maximum is " + max + ". Value is reset to " + backlong);
			}
			else {
				backlong = newlong;
			}
		}
		 catch (NumberFormatException nfe) {
			 super.setText(String.valueOf(backlong));
			 throwErrorMessage(text + " is not an integer. Value is reset to " + backlong);
		 }
			return backlong;
	}
	
	public void throwErrorMessage(String message){
		JOptionPane.showMessageDialog(frame, this.getFieldName() +": "+ message, "Input Error", JOptionPane.ERROR_MESSAGE);
	}
	
	public void setFieldName(String name){
		this.fieldname = name;
	}
	
	public String getFieldName(){
		return this.fieldname;
	}

}
