/*
 * Drives mstart through the first-start consent flow and the ad and purchase menu entries, using
 * CloudTest's helpers to answer dialogs and tap menu entries. The consent choice is read back from
 * the AdmobConsentState preference. The tab strip panel's tag is compared with 1 after a choice is
 * made and checked again when a later start skips the dialog.
 */
package fg.SimpleNote;

import static fg.SimpleNote.CloudTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** Ad consent, the banner and the ad-free purchase (whose stand-in never pays). */
public class AdsBillingTest extends AppTestBase {
	static String consent() throws Exception {
		return starter._preferencemanager._getstring("AdmobConsentState");
	}

	@Test
	public void consentDialogAfterThePolicyStoresTheChoiceAndLoadsTheBanner() throws Exception {
		mstart a = startApp();
		a._cbxprivacypolicy.getObject().performClick();
		answer(AlertDialog.BUTTON_POSITIVE);
		// After the policy is accepted, a second dialog is open showing the consent info, with the
		// third radio button preselected.
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertEquals(text("AdmobConsensInfo1"), a._lblinfo1.getText());
		assertTrue(a._radiobutton3.getChecked());
		a._radiobutton1.getObject().performClick();
		answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals("NON_PERSONALIZED", consent());
		assertEquals(1, a._pnltabstrip.getTag());
		// Reopening consent from the menu must show the stored choice checked.
		menu(a, "mnuAdmobConsent");
		settle();
		assertTrue(a._radiobutton1.getChecked());
		a._radiobutton2.getObject().performClick();
		answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals("PERSONALIZED", consent());
		// A fresh process with the stored choice must not show the consent dialog again.
		newProcess();
		a = startApp();
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertEquals(1, a._pnltabstrip.getTag());
	}

	@Test
	public void consentLeftUnknownClosesTheScreen() throws Exception {
		mstart a = startApp();
		a._cbxprivacypolicy.getObject().performClick();
		answer(AlertDialog.BUTTON_POSITIVE);
		// The second positive answer confirms the preselected third button, which leaves the state
		// UNKNOWN and finishes mstart.
		answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals("UNKNOWN", consent());
		assertEquals("", a._pnltabstrip.getTag());
		assertTrue(a.isFinishing());
	}

	@Test
	public void bannerAtTheBottomMovesThePanelsUpInListAndEditor() throws Exception {
		mstart a = ready();
		int adTop = a._adview.getTop();
		// The banner's bottom equals the layout height, so it sits at the very bottom, and the tab
		// strip ends exactly where the banner starts.
		assertEquals(a.layout.getHeight(), adTop + a._adview.getHeight());
		assertEquals(adTop, a._pnltabstrip.getTop() + a._pnltabstrip.getHeight());
		assertTrue(a._pnladdnote.getTop() + a._pnladdnote.getHeight() < adTop);
		a._pnladdnote.getObject().performClick();
		settle();
		// The add-note panel starts mnewnotiz, which must put its banner and tab strip at the same
		// heights.
		mnewnotiz n = (mnewnotiz) followStarted(a);
		assertEquals(adTop, n._adview.getTop());
		assertEquals(adTop, n._pnltabstrip.getTop() + n._pnltabstrip.getHeight());
	}

	@Test
	public void inAppBillingShowsThePriceButTheStandInDoesNotPay() throws Exception {
		mstart a = ready();
		menu(a, "mnuInAppBilling");
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress instanceof ProgressDialog && progress.isShowing());
		settle();
		assertFalse(progress.isShowing());
		// The price dialog appears only after the progress dialog has closed, and its message must
		// contain 1,99.
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("1,99"));
		answer(AlertDialog.BUTTON_POSITIVE);
		// The purchase logs success, yet the banner stays visible.
		assertTrue(ShadowLog.getLogsForTag("B4A").stream().anyMatch(l -> l.msg.equals("Result.IsSuccess=true")));
		assertTrue(a._adview.getVisible());
		// With billing marked unavailable, the menu entry shows only the error toast.
		mstart._inappbilling._isbillingsystemavailable = false;
		menu(a, "mnuInAppBilling");
		assertEquals(text("strInAppBillingError"), lastToast());
	}
}
