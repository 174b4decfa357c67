package elbeto;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Test helper: starts the program as ElbeTo.main joins it, finds its components, types and
 * clicks on the event thread, and answers the modal "Input Error" dialog.
 */
class Gui {

	interface Action {
		void run() throws Exception;
	}

	static void edt(Action action) throws Exception {
		Exception[] failure = new Exception[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				action.run();
			} catch (Exception e) {
				failure[0] = e;
			}
		});
		if (failure[0] != null)
			throw failure[0];
	}

	static MainFrame start(ElbeTo applet) throws Exception {
		MainFrame[] frame = new MainFrame[1];
		edt(() -> frame[0] = new MainFrame(applet, null, 720, 720));
		return frame[0];
	}

	static <T> List<T> find(Container root, Class<T> type) {
		List<T> found = new ArrayList<>();
		for (Component c : root.getComponents()) {
			if (type.isInstance(c))
				found.add(type.cast(c));
			if (c instanceof Container)
				found.addAll(find((Container) c, type));
		}
		return found;
	}

	/** The field of the given class whose field name is given. */
	static <T extends JTextComponent> T field(Container root, Class<T> type, String name) {
		for (T f : find(root, type)) {
			String fieldName = f instanceof LimitedDoubleField ? ((LimitedDoubleField) f).getFieldName()
					: ((LimitedIntegerField) f).getFieldName();
			if (fieldName.equals(name))
				return f;
		}
		throw new AssertionError("no field " + name);
	}

	/** The button that shares a parent with the component. */
	static AbstractButton buttonBeside(Component c) {
		for (Component b : c.getParent().getComponents())
			if (b instanceof AbstractButton)
				return (AbstractButton) b;
		throw new AssertionError("no button");
	}

	/** Replaces the field's content as a user's typing does, through its document. */
	static void type(JTextComponent field, String text) throws Exception {
		edt(() -> {
			field.selectAll();
			field.replaceSelection(text);
		});
	}

	/** The field's text as shown, read without the field's own checks. */
	static String shown(JTextComponent field) throws Exception {
		String[] text = new String[1];
		edt(() -> text[0] = field.getDocument().getText(0, field.getDocument().getLength()));
		return text[0];
	}

	static void click(AbstractButton button) throws Exception {
		edt(button::doClick);
	}

	/**
	 * Runs the action on the event thread, waits for the "Input Error" dialog, closes it with its
	 * button and returns its message once the action has ended; null when no dialog came.
	 */
	static String expectInputError(Action action) throws Exception {
		SwingUtilities.invokeLater(() -> {
			try {
				action.run();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		String message = null;
		long end = System.currentTimeMillis() + 5000;
		while (message == null && System.currentTimeMillis() < end) {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing() && "Input Error".equals(((JDialog) w).getTitle())) {
					JOptionPane pane = find((JDialog) w, JOptionPane.class).get(0);
					message = String.valueOf(pane.getMessage());
					AbstractButton ok = find(pane, AbstractButton.class).get(0);
					SwingUtilities.invokeLater(ok::doClick);
					break;
				}
			}
			Thread.sleep(20);
		}
		edt(() -> { });
		return message;
	}
}
