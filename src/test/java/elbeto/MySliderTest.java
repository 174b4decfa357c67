package elbeto;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class MySliderTest {

	@Test
	void longMaximumPastTheIntRangeUsesAFactor() {
		ElbeTo applet = new ElbeTo();
		applet.setMaxTime(1000);
		applet.setTimeS(100);
		TimeControlPanel.MySlider slider = new TimeControlPanel(applet).new MySlider();

		slider.setLongMaximum(1000);
		slider.setLongValue(300);
		assertEquals(1, slider.getLongFaktor());
		assertEquals(300, slider.getLongValue());

		// 5e9 is past the int range: factor 10, and the value keeps its meaning
		slider.setLongMaximum(5_000_000_000L);
		assertEquals(10, slider.getLongFaktor());
		assertEquals(500_000_000, slider.getMaximum());
		assertEquals(5_000_000_000L, slider.getLongMaximum());
		assertEquals(300, slider.getLongValue());
		slider.setLongValue(1234);
		assertEquals(1230, slider.getLongValue());

		// back to a small maximum: the value is clamped to it
		slider.setLongMaximum(100);
		assertEquals(1, slider.getLongFaktor());
		assertEquals(100, slider.getLongValue());
	}
}
