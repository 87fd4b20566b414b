/*
 * Starts the app once, prints the note list and the latest dialog as text, and checks the five
 * tabs, the add-note panel, the privacy-policy dialog and that the tab and PIN panels end where
 * the footer begins.
 */
package fg.SimpleNote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The start command: starts the app as Android would and prints what the note list shows. */
public class StartTest extends AppTestBase {
	@Test
	public void startShowsTheNoteListWithFiveTabsAndThePrivacyPolicy() throws Exception {
		mstart a = startApp();
		System.out.println(screen(a.getWindow().getDecorView()));
		// Robolectric's latest dialog is taken to be the privacy policy.
		AlertDialog policy = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		System.out.println("Dialog:\n" + screen(policy.getWindow().getDecorView()));
		java.util.List<TextView> tabs = tabs(a);
		assertEquals(5, tabs.size());
		assertEquals(text("strGeneral"), tabs.get(0).getText().toString());
		assertEquals("Tab-5", tabs.get(4).getText().toString());
		assertTrue(a._pnladdnote.getVisible());
		for (anywheresoftware.b4a.objects.PanelWrapper p : new anywheresoftware.b4a.objects.PanelWrapper[] {a._pnltabstrip, a._pnlinputpin})
			assertEquals(a._pnlbottom.getTop(), p.getTop() + p.getHeight()); // the panels end at the footer
		assertTrue(policy.isShowing());
		assertTrue(a._wbvprivacypolicy.IsInitialized());
	}

	@SuppressWarnings("unchecked")
	static java.util.List<TextView> tabs(mstart a) throws Exception {
		// The double cast is unchecked, so a tab button that is not a TextView would fail only
		// where a caller reads it as one.
		return (java.util.List<TextView>) (java.util.List<?>) mbbl._gettabbuttons(a.activityBA, a._tabstrip1).getObject();
	}
}
