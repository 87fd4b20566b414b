/*
 * Drives the settings and PIN screens through their views as a user would, then checks the stored
 * preferences and the start screen. menu opens the navigation list from the toolbar and taps an
 * entry by its value, and pinScreen adds a tap on the PIN label to that, so a test can begin on
 * mpasswd. type sets a field's text and then settles, and the PIN screens are expected to act on
 * that text alone, with no button tapped.
 */
package fg.SimpleNote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.ImageButton;

import org.junit.Test;

/** Settings screen and PIN lock. */
public class SettingsTest extends AppTestBase {
	/** Opens the menu through the toolbar's navigation button and taps the entry with that value. */
	static void menu(mstart a, String value) {
		ViewGroup tb = a._actoolbarlight1.getObject();
		// Every ImageButton among the toolbar's direct children is clicked, and the navigation
		// button is expected to be one of them.
		for (int i = 0; i < tb.getChildCount(); i++)
			if (tb.getChildAt(i) instanceof ImageButton)
				tb.getChildAt(i).performClick();
		settle();
		// The position of the value in _values is used as the child index in _items, so the two
		// must be in the same order.
		a._clvmenu._items.getChildAt(a._clvmenu._values.indexOf(value)).performClick();
		settle();
	}

	static mpasswd pinScreen() throws Exception {
		mstart a = startApp();
		menu(a, "mnuSetting");
		mpreferencemenu p = (mpreferencemenu) followStarted(a);
		p._lblpin.getObject().performClick();
		settle();
		return (mpasswd) followStarted(p);
	}

	static void type(anywheresoftware.b4a.objects.EditTextWrapper t, String s) {
		t.setText(s);
		settle();
	}

	@Test
	public void pinSetInSettingsLocksTheListAfterARestart() throws Exception {
		mstart a = startApp();
		menu(a, "mnuSetting");
		mpreferencemenu p = (mpreferencemenu) followStarted(a);
		assertEquals(text("strPinOff"), p._lblpin.getText());
		p._cbxsavetocloud.getObject().performClick();
		assertTrue(starter._preferencemanager._getboolean("cbxSaveToCloud"));
		p._lblpin.getObject().performClick();
		settle();
		mpasswd w = (mpasswd) followStarted(p);
		type(w._txtpin1, "1234");
		assertTrue(w._pnlinputpin2.getVisible());
		type(w._txtpin11, "1234");
		assertEquals("1234", starter._preferencemanager._getstring("txtPasswd"));
		assertTrue(w.isFinishing());

		newProcess();
		a = startApp();
		assertTrue(a._pnlinputpin.getVisible());
		type(a._txtpin, "9999");
		assertTrue(a._lblerrorpin.getVisible());
		assertEquals("", a._txtpin.getText());
		type(a._txtpin, "1234");
		assertFalse(a._pnlinputpin.getVisible());
	}

	@Test
	public void differentPinsShowTheErrorAndStartOver() throws Exception {
		mpasswd w = pinScreen();
		type(w._txtpin1, "1234");
		type(w._txtpin11, "5678");
		assertEquals(text("strPinMismatch"), lastToast());
		assertTrue(w._pnlinputpin1.getVisible());
		assertFalse(w._pnlinputpin2.getVisible());
		assertEquals("", w._txtpin1.getText());
		assertEquals("", starter._preferencemanager._getstring("txtPasswd"));
	}
}
