package elbeto;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/**
 * Range, tolerance and parse checks of the input fields; each rejected value shows the modal
 * "Input Error" dialog and brings the last accepted value back.
 */
class LimitedFieldsTest {

	@Test
	void doubleFieldChecksRangeWithToleranceAndParsing() throws Exception {
		LimitedDoubleField field = new LimitedDoubleField(5, 1, 10, null);
		assertEquals("5.0", Gui.shown(field));

		// within a relative 1e-4 of a bound the value stands
		assertNull(Gui.expectInputError(() -> field.setDouble(0.99995)));
		assertEquals("0.99995", Gui.shown(field));
		assertNull(Gui.expectInputError(() -> field.setDouble(10.0005)));
		field.setDouble(5);

		assertTrue(Gui.expectInputError(() -> field.setDouble(0.9)).contains("to small"));
		assertEquals("5.0", Gui.shown(field));
		assertTrue(Gui.expectInputError(() -> field.setDouble(10.01)).contains("to big"));
		assertEquals("5.0", Gui.shown(field));

		double[] read = new double[1];
		Gui.type(field, "acht");
		assertTrue(Gui.expectInputError(() -> read[0] = field.getDouble()).contains("not a double"));
		assertEquals(5.0, read[0]);
		assertEquals("5.0", Gui.shown(field));
		Gui.type(field, "12");
		assertTrue(Gui.expectInputError(() -> read[0] = field.getDouble()).contains("to big"));
		assertEquals(5.0, read[0]);
		Gui.type(field, "7.5");
		assertEquals(7.5, field.getDouble());

		// setText takes only what parses, and silently
		field.setText("nine");
		assertEquals("7.5", Gui.shown(field));
	}

	@Test
	void integerFieldChecksRangeExactlyAndParsing() throws Exception {
		LimitedIntegerField field = new LimitedIntegerField(0, 59, null);
		// a rejected first value falls back to the minimum
		assertTrue(Gui.expectInputError(() -> field.setInt(60)).contains("to big"));
		assertEquals("0", Gui.shown(field));
		field.setInt(30);
		assertTrue(Gui.expectInputError(() -> field.setInt(-1)).contains("to small"));
		assertEquals("30", Gui.shown(field));

		long[] read = new long[1];
		Gui.type(field, "1.5");
		assertTrue(Gui.expectInputError(() -> read[0] = field.getInt()).contains("not an integer"));
		assertEquals(30, read[0]);
		assertEquals("30", Gui.shown(field));
		Gui.type(field, "59");
		assertEquals(59, field.getInt());

		field.setMaximum(40);
		assertTrue(Gui.expectInputError(() -> read[0] = field.getInt()).contains("to big"));
		assertEquals(59, read[0]);
	}
}
