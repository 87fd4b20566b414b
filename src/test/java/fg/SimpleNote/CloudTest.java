/*
 * Runs mstart's cloud menu entries end to end under Robolectric, with every http(s) connection in
 * the JVM replaced by one that answers 200, or throws while the cloudtest.offline system property
 * is true. Its static helpers, also imported by AdsBillingTest, complete the first-start consent,
 * tap toolbar menu entries, read entry colors and wait for toasts. The tests check that cloud
 * entries stay gray and start nothing before sign-in, that a backup survives deleting all notes
 * and returns on restore, and that an offline sign-in leaves the user signed out with cloud saving
 * off.
 */
package fg.SimpleNote;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import anywheresoftware.b4a.keywords.constants.Colors;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLStreamHandler;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The menu's cloud entries: sign-in/out, backup, restore, delete; the network is stood in for. */
public class CloudTest extends AppTestBase {
	static {
		try { // once per JVM; every http(s) request answers 200, or fails while "cloudtest.offline" is set
			// Returning null for other protocols lets the JVM's default handlers keep serving
			// them.
			URL.setURLStreamHandlerFactory(p -> !p.startsWith("http") ? null : new URLStreamHandler() {
				protected java.net.URLConnection openConnection(URL u) {
					return new HttpURLConnection(u) {
						public int getResponseCode() throws IOException {
							if (Boolean.getBoolean("cloudtest.offline"))
								throw new IOException("offline");
							return HTTP_OK;
						}
						public void connect() {}
						public void disconnect() {}
						public boolean usingProxy() { return false; }
					};
				}
			});
		} catch (Error e) {
			// already set
		}
	}

	/**
	 * Taps a button of the latest alert dialog, then runs the looper so its effects take place.
	 */
	static void answer(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		settle();
	}

	/** First start: the privacy policy is accepted and non-personalized ads are chosen. */
	static mstart ready() throws Exception {
		mstart a = startApp();
		a._cbxprivacypolicy.getObject().performClick();
		answer(AlertDialog.BUTTON_POSITIVE);
		a._radiobutton1.getObject().performClick();
		answer(AlertDialog.BUTTON_POSITIVE);
		return a;
	}

	/** Opens the menu with the toolbar's button and taps the entry with the given value. */
	static void menu(mstart a, String value) throws Exception {
		ViewGroup t = a._actoolbarlight1.getObject();
		for (int i = 0; i < t.getChildCount(); i++)
			if (t.getChildAt(i) instanceof ImageButton)
				t.getChildAt(i).performClick();
		// The entry is found by the index of its value in _values, which must match the child
		// order in _items.
		a._clvmenu._items.getChildAt(a._clvmenu._values.indexOf(value)).performClick();
	}

	static int color(mstart a, String value) {
		// Child 1 of the entry row is read as its text view; the tests compare its color with Gray
		// and White.
		return ((TextView) ((ViewGroup) a._clvmenu._items.getChildAt(a._clvmenu._values.indexOf(value))).getChildAt(1)).getCurrentTextColor();
	}

	/** The sign-in check runs on a background thread: waits (bounded) for the toast. */
	static void awaitToast(String s) throws Exception {
		// Polls at most 100 rounds of a 20 ms sleep plus settle, so a missing toast fails the
		// assert instead of hanging.
		for (int i = 0; i < 100 && !s.equals(lastToast()); i++) {
			Thread.sleep(20);
			settle();
		}
		assertEquals(s, lastToast());
	}

	static void activateCloud(mstart a, String toast) throws Exception {
		menu(a, "mnuActivateCloud");
		settle();
		// Only sign-in asks for confirmation; when a user is already signed in no dialog appears,
		// so the same helper serves both sign-in and sign-out.
		if (!starter._firebaseauth.getCurrentUser().IsInitialized())
			answer(AlertDialog.BUTTON_POSITIVE);
		awaitToast(text(toast));
	}

	static boolean saveToCloud() throws Exception {
		return starter._preferencemanager._getboolean("cbxSaveToCloud");
	}

	@Test
	public void activateCloudSignsInAndAgainSignsOut() throws Exception {
		mstart a = ready();
		assertEquals(Colors.Gray, color(a, "mnuBackupCloud"));
		menu(a, "mnuBackupCloud");
		// A gray entry starts no activity.
		assertNull(shadowOf(a).getNextStartedActivity());
		activateCloud(a, "strGoogleCloudIsActivated");
		assertTrue(saveToCloud());
		assertEquals(Colors.White, color(a, "mnuRestoreCloud"));
		activateCloud(a, "strGoogleCloudIsdeactivated");
		assertFalse(saveToCloud());
		assertEquals(Colors.Gray, color(a, "mnuDeleteCloud"));
	}

	static String cloud(mstart a, String value) throws Exception {
		menu(a, value);
		settle();
		// The started cloud activity is launched so that its create step and completion event run
		// before the toast is read.
		followStarted(a);
		return lastToast();
	}

	static int notes() throws Exception {
		return starter._database._getallitems().getSize();
	}

	@Test
	public void backupDeleteAllRestoreThenDeleteInCloud() throws Exception {
		mstart a = ready();
		for (String t : new String[] {"one", "two"}) {
			clssql._dbitem d = new clssql._dbitem();
			d.Initialize();
			d.titel = t;
			// Two notes are inserted into tab 0 directly through the database.
			starter._database._insertitem(0, d);
		}
		activateCloud(a, "strGoogleCloudIsActivated");
		assertEquals(text("strBackupCloudDone"), cloud(a, "mnuBackupCloud"));
		menu(a, "mnuDelete");
		settle();
		answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals(0, notes());
		assertEquals(text("strRestoreCloudDone"), cloud(a, "mnuRestoreCloud"));
		assertEquals(2, notes());
		assertEquals(text("strDeleteCloudDone"), cloud(a, "mnuDeleteCloud"));
		// After the cloud copy is deleted, restore reports nothing and the two local notes stay.
		assertEquals(text("strRestoreCloudNothing"), cloud(a, "mnuRestoreCloud"));
		assertEquals(2, notes());
	}

	@Test
	public void signInWithoutNetworkFails() throws Exception {
		mstart a = ready();
		// Cloud saving is switched on beforehand, so the later assert proves that the failed
		// sign-in turns it off.
		starter._preferencemanager._setbooleanproperty("cbxSaveToCloud", true);
		System.setProperty("cloudtest.offline", "true");
		try {
			activateCloud(a, "strNoAuthenticate");
		} finally {
			// Cleared in finally, so a failing assert cannot leave the rest of this JVM offline.
			System.clearProperty("cloudtest.offline");
		}
		assertFalse(saveToCloud());
		assertFalse(starter._firebaseauth.getCurrentUser().IsInitialized());
	}
}
