/*
 * Exercises the note list screen: start-up defaults, the privacy policy, the PIN, starting the
 * editor, the long-press options, title search, the sliding menu and tab renaming. open() seeds
 * preferences and database rows before building the activity, so its first load already sees them,
 * and keeps the controller in ctl for later pause and resume. items() and rows() turn the screen
 * and the database into strings the tests compare, while answerList(), press() and clickMenu()
 * play the user's part.
 */
package fg.SimpleNote;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.view.menu.ActionMenuItemView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

/** The note list screen (mstart): tabs, PIN, privacy policy, editor start, long-press options, search, menu, tab names. */
public class NoteListTest extends AppTestBase {
	/**
	 * A fixed instant in milliseconds, so date() formats the same text each listed note shows; the
	 * format uses the default time zone.
	 */
	static final long NOTE_DATE = 1_700_000_000_000L;
	ActivityController<mstart> ctl;

	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE);
	}

	/** Starts the app with the policy accepted and the notes ("title:tab") stored before the list loads. */
	mstart open(String... notes) throws Exception {
		// The policy flag is set first, so the list shows without the policy dialog.
		prefs().edit().putBoolean("IsPrivacyPolicyAllowed", true).commit();
		// The service must be created and started before inserting, since starter._database comes
		// from it.
		Robolectric.buildService(starter.class).create().startCommand(0, 1);
		settle();
		for (String n : notes) {
			clssql._dbitem d = new clssql._dbitem();
			d.Initialize();
			// "Carl:2" gives title Carl under tab 2; every note also gets a 4×3 sketch, which
			// rows() reports as "+bmp".
			d.titel = n.split(":")[0];
			d.datum = NOTE_DATE;
			d.bmp = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
					Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888));
			starter._database._insertitem(Integer.parseInt(n.split(":")[1]), d);
		}
		// setup() runs create, start and resume, so the list loads the rows just inserted.
		ctl = Robolectric.buildActivity(mstart.class).setup();
		settle();
		return ctl.get();
	}

	/** The texts of each item of a list, joined by "|". */
	static List<String> items(customlistview c) {
		List<String> r = new ArrayList<>();
		// Every child of an item is read as a TextView, giving e.g. "Alpha|" followed by date()
		// for a listed note.
		for (int i = 0; i < c._items.getChildCount(); i++) {
			ViewGroup p = (ViewGroup) c._items.getChildAt(i);
			StringBuilder sb = new StringBuilder();
			for (int j = 0; j < p.getChildCount(); j++)
				sb.append(j > 0 ? "|" : "").append(((TextView) p.getChildAt(j)).getText());
			r.add(sb.toString());
		}
		return r;
	}

	static String date() {
		return new SimpleDateFormat("dd.MM.yyyy HH:mm").format(new java.util.Date(NOTE_DATE));
	}

	static List<String> rows() throws Exception {
		List<String> r = new ArrayList<>();
		for (Object o : starter._database._getallitems().getObject()) {
			clssql._dbitem d = (clssql._dbitem) o;
			// e.g. "Alpha:2+bmp" for Alpha under tab 2 with a stored sketch.
			r.add(d.titel + ":" + d.sbtab + (starter._database._getbitmap(d.id).IsInitialized() ? "+bmp" : ""));
		}
		return r;
	}

	/** Answers the modal list dialog that is about to open: taps item i, or reads it into out and cancels (i < 0). */
	static void answerList(int i, List<CharSequence> out) {
		// The caller stays blocked while the dialog is up, so a thread waits 400 ms and then posts
		// the answer to the main looper.
		new Thread(() -> {
			try {
				Thread.sleep(400);
			} catch (InterruptedException e) {
				return;
			}
			new Handler(Looper.getMainLooper()).post(() -> {
				AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
				if (out != null)
					out.addAll(shadowOf(d).getItems() == null ? List.of() : List.of(shadowOf(d).getItems()));
				if (i < 0)
					d.cancel();
				else
					shadowOf(d).clickOnItem(i);
			});
		}).start();
	}

	static void press(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		settle();
	}

	static void clickMenu(mstart a, String value) {
		// lastIndexOf picks the last of equal values; for "" that is the final entry, index 18,
		// which shows the version info.
		int i = a._clvmenu._values.lastIndexOf(value);
		a._clvmenu._items.getChildAt(i).performClick();
		settle();
	}

	@Test
	public void startOpensTheDatabaseSetsDefaultsAndListsNotesUnderTheirTabByTitle() throws Exception {
		mstart a = open("Bravo:0", "Alpha:0", "Carl:2");
		assertTrue(new File(starter._storagedir, "note.db").exists());
		// Start-up also stores defaults such as the third tab's name and the line thickness.
		assertEquals("Tab-3", prefs().getString("strTab3Name", null));
		assertEquals("2", prefs().getString("intLinethick", null));
		assertEquals(5, StartTest.tabs(a).size());
		// Titles are sorted within a tab: Bravo was inserted first but Alpha comes first; tab 2
		// shows in _clv3, one number up.
		assertEquals(List.of("Alpha|" + date(), "Bravo|" + date()), items(a._clv1));
		assertEquals(List.of("Carl|" + date()), items(a._clv3));
		assertTrue(items(a._clv2).isEmpty());
	}

	@Test
	public void privacyPolicyNeedsTheTickElseTheScreenCloses() throws Exception {
		mstart a = startApp();
		ShadowWebView web = shadowOf(a._wbvprivacypolicy.getObject());
		// The policy text is loaded into the web view; confirming without the tick closes the
		// screen and stores false.
		assertTrue(web.getLastLoadDataWithBaseURL().data.length() > 100);
		press(AlertDialog.BUTTON_POSITIVE);
		assertTrue(a.isFinishing());
		assertFalse(prefs().getBoolean("IsPrivacyPolicyAllowed", true));
		newProcess();
		a = startApp();
		a._cbxprivacypolicy.setChecked(true);
		press(AlertDialog.BUTTON_POSITIVE);
		assertFalse(a.isFinishing());
		assertTrue(prefs().getBoolean("IsPrivacyPolicyAllowed", false));
	}

	@Test
	public void storedPinHidesTheListUntilTheRightDigitsAreTyped() throws Exception {
		prefs().edit().putString("txtPasswd", "1234").commit();
		mstart a = open("Alpha:0");
		assertTrue(a._pnlinputpin.getVisible());
		assertTrue(items(a._clv1).isEmpty());
		// Four wrong digits show the error and clear the field; the right ones hide the PIN panel
		// and load the list.
		a._txtpin.setText("1111");
		settle();
		assertTrue(a._lblerrorpin.getVisible());
		assertEquals("", a._txtpin.getText());
		a._txtpin.setText("1234");
		settle();
		assertFalse(a._pnlinputpin.getVisible());
		assertEquals(1, items(a._clv1).size());
	}

	@Test
	public void addButtonAndTapOnANoteStartTheEditor() throws Exception {
		mstart a = open("Alpha:0");
		a._pnladdnote.getObject().performClick();
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(mnewnotiz.class.getName(), i.getComponent().getClassName());
		// The add button starts a new note, while a tap on a note passes it through
		// starter._dbitem.
		assertTrue(mnewnotiz._isnewnote);
		a._clv1._items.getChildAt(0).performClick();
		assertEquals(mnewnotiz.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertFalse(mnewnotiz._isnewnote);
		assertEquals("Alpha", starter._dbitem.titel);
	}

	@Test
	public void longPressMovesKeepingTheSketchRefusesTheSameTabAndDeletes() throws Exception {
		mstart a = open("Alpha:0", "Bravo:0");
		// Options 0 to 4 move the note to that tab: option 2 moves Alpha to the third tab with its
		// sketch, option 0 is its own tab and is refused with a toast, and option 5 deletes after
		// confirmation.
		answerList(2, null);
		a._clv1._items.getChildAt(0).performLongClick();
		settle();
		assertEquals(List.of("Bravo|" + date()), items(a._clv1));
		assertEquals("Alpha", items(a._clv3).get(0).split("\\|")[0]);
		assertTrue(rows().contains("Alpha:2+bmp"));
		answerList(0, null);
		a._clv1._items.getChildAt(0).performLongClick();
		settle();
		assertEquals(text("strNotallowed"), lastToast());
		assertEquals(1, items(a._clv1).size());
		answerList(5, null);
		a._clv1._items.getChildAt(0).performLongClick();
		settle();
		press(AlertDialog.BUTTON_POSITIVE);
		assertTrue(items(a._clv1).isEmpty());
		assertEquals(List.of("Alpha:2+bmp"), rows());
	}

	@Test
	public void searchListsMatchingTitlesWithTheirTabAndOpensOne() throws Exception {
		mstart a = open("Alpha:0", "Ralph:3", "Bravo:1");
		searchItem(a).performClick();
		settle();
		assertTrue(a._pnlsearchnote.getVisible());
		// One letter lists nothing; "LP" matches Alpha and Ralph regardless of case, and each hit
		// shows its tab name, "(General)" for tab 0 and "(Tab-4)" for tab 3.
		a._txtsearchnote.setText("l");
		assertTrue(items(a._csvsearch).isEmpty());
		a._txtsearchnote.setText("LP");
		assertEquals(List.of("Alpha|(General)|" + date(), "Ralph|(Tab-4)|" + date()), items(a._csvsearch));
		a._csvsearch._items.getChildAt(1).performClick();
		assertEquals("Ralph", starter._dbitem.titel);
		assertEquals(mnewnotiz.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertFalse(a._pnlsearchnote.getVisible());
		searchItem(a).performClick();
		assertTrue(a._pnlsearchnote.getVisible());
		// Back closes an open search panel instead of leaving the screen.
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		settle();
		assertFalse(a._pnlsearchnote.getVisible());
		assertFalse(a.isFinishing());
	}

	@Test
	public void menuListsItsEntriesAndStartsScreensAndThePicker() throws Exception {
		mstart a = open();
		// The image button of the toolbar opens the sliding menu, whose values include empty
		// entries between groups.
		find(a._actoolbarlight1.getObject(), ImageButton.class).performClick();
		assertTrue(a._slidingmenu.getMenu().getObject().isShown());
		assertEquals(List.of("mnuSetting", "mnuRenameTab", "mnuDelete", "", "mnuInAppBilling", "mnuAdmobConsent", "", "mnuImport",
				"mnuExport", "", "mnuActivateCloud", "mnuBackupCloud", "mnuRestoreCloud", "mnuDeleteCloud", "", "mnuPrivacyPolicy",
				"mnuImpressum", "mnuHistory", ""), a._clvmenu._values);
		clickMenu(a, "mnuSetting");
		assertEquals(mpreferencemenu.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertFalse(a._slidingmenu.getMenu().getObject().isShown());
		// Import and export both show the storage guidelines dialog first, then start the folder
		// picker.
		for (String m : new String[] {"mnuImport", "mnuExport"}) {
			clickMenu(a, m);
			assertEquals(text("ExternalStorageGuidelines"), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
			press(AlertDialog.BUTTON_POSITIVE);
			assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, shadowOf(a).getNextStartedActivityForResult().intent.getAction());
		}
	}

	@Test
	public void menuDialogsDeleteAllPolicyConsentImpressumHistoryInfoCloud() throws Exception {
		mstart a = open("Alpha:0", "Bravo:4");
		clickMenu(a, "mnuDelete");
		press(AlertDialog.BUTTON_POSITIVE);
		// Deleting all clears the first and the fifth tab's lists and every row.
		assertTrue(items(a._clv1).isEmpty() && items(a._clv5).isEmpty() && rows().isEmpty());
		clickMenu(a, "mnuPrivacyPolicy");
		// Once accepted, the policy dialog opens with the tick already set.
		assertTrue(a._cbxprivacypolicy.getChecked());
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		clickMenu(a, "mnuAdmobConsent");
		assertEquals(text("AdmobConsensButton1"), a._radiobutton1.getText());
		for (String m : new String[] {"mnuImpressum", "mnuHistory"}) {
			clickMenu(a, m);
			assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
			assertTrue(shadowOf(a._webview1.getObject()).getLastLoadDataWithBaseURL().data.contains("<"));
			ShadowAlertDialog.getLatestAlertDialog().dismiss();
		}
		clickMenu(a, "");
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("Version "));
		clickMenu(a, "mnuActivateCloud");
		assertEquals(text("strSaveToCloud"), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}

	@Test
	public void renamedTabsAreStoredAndShownOnReturn() throws Exception {
		mstart a = open("Alpha:0");
		clickMenu(a, "mnuRenameTab");
		mtabname t = (mtabname) followStarted(a);
		// The rename screen shows the general tab's label and the current names of tabs 2 to 5.
		assertEquals(text("strGeneral"), t._lblgeneral.getText());
		assertEquals("Tab-2Tab-3Tab-4Tab-5", t._txttab2.getText() + t._txttab3.getText() + t._txttab4.getText() + t._txttab5.getText());
		t._txttab3.setText("Work");
		// Saving with the toolbar item writes the name both to the tabs table and to the
		// strTab3Name preference.
		find(t.getWindow().getDecorView(), ActionMenuItemView.class).performClick();
		settle();
		assertTrue(t.isFinishing());
		assertEquals("Work", starter._database._gettabs().Get("tab3"));
		assertEquals("Work", prefs().getString("strTab3Name", null));
		// Pause and resume reload the names, and option 2 of the long-press list names the third
		// tab 'Work'.
		ctl.pause().resume();
		settle();
		assertEquals("Work", StartTest.tabs(a).get(2).getText().toString());
		List<CharSequence> opts = new ArrayList<>();
		// performLongClick blocks until answerList has read and cancelled the dialog, so opts is
		// filled before the check.
		answerList(-1, opts);
		a._clv1._items.getChildAt(0).performLongClick();
		assertTrue(opts.get(2).toString().endsWith("'Work'"));
	}

	/**
	 * The first action item of the toolbar is taken as search.
	 */
	static View searchItem(mstart a) {
		return find(a._actoolbarlight1.getObject(), ActionMenuItemView.class);
	}

	/**
	 * Unlike the list-returning find in EditorTest, returns the first match depth-first, or null
	 * if there is none.
	 */
	static View find(View v, Class<?> c) {
		if (c.isInstance(v))
			return v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View f = find(((ViewGroup) v).getChildAt(i), c);
			if (f != null)
				return f;
		}
		return null;
	}
}
