/*
 * Drives the note editor the way a user does: starting it from the note list, typing, choosing
 * toolbar menu entries, answering dialogs, drawing on the sketch page and dictating. Each gesture
 * helper calls settle() afterwards so the work it posts has run before the test asserts. The list
 * field keeps the note list activity, which open() and relist() need, so newNote() or startApp()
 * must run first. Results are read back from the database rows, the editor's fields, toolbar icons
 * and pixels of the sketch canvas.
 */
package fg.SimpleNote;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.speech.RecognitionService;
import android.speech.SpeechRecognizer;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.view.menu.ActionMenuItemView;

import anywheresoftware.b4a.keywords.constants.Colors;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowSpeechRecognizer;

/** The note editor mnewnotiz, opened from the note list as a user does. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest extends AppTestBase {
	mstart list;

	/**
	 * Clicks a view of the note list and returns the editor that the click started; list must
	 * already hold the note list.
	 */
	mnewnotiz open(View v) throws Exception {
		v.performClick();
		settle();
		return (mnewnotiz) followStarted(list);
	}

	mnewnotiz newNote() throws Exception {
		list = startApp();
		return open(list._pnladdnote.getObject());
	}

	/** Saves a note through the editor and opens it again from the list. */
	mnewnotiz savedNote(String title, String note) throws Exception {
		// The reopen below takes the first item of _notelists[0], so the saved note must be listed
		// under the first tab.
		mnewnotiz e = newNote();
		type(e, title, note);
		menu(e, "strSave");
		relist();
		return open(list._notelists[0]._items.getChildAt(0));
	}

	/** Back on the note list, which reloads the notes. */
	void relist() {
		list.onPause();
		list.onResume();
		settle();
	}

	static void back(mnewnotiz e) {
		// Only the key-down event is sent, straight to onKeyDown.
		e.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		settle();
	}

	static void type(mnewnotiz e, String title, String note) {
		e._txttitel.getObject().setText(title);
		e._txtnotiz.getObject().setText(note);
	}

	/**
	 * Menu items are matched by their shown title against text(key); every match is clicked and no
	 * match clicks nothing, so a wrong key fails only in later asserts.
	 */
	static void menu(mnewnotiz e, String key) throws Exception {
		for (View v : find(e.getWindow().getDecorView(), ActionMenuItemView.class))
			if (((ActionMenuItemView) v).getItemData().getTitle().toString().equals(text(key)))
				v.performClick();
		settle();
	}

	/**
	 * Depth-first, the root first, then children in index order; with EditText this yields a
	 * dialog's fields in layout order.
	 */
	static List<View> find(View v, Class<?> c) {
		List<View> l = new ArrayList<>();
		if (c.isInstance(v))
			l.add(v);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				l.addAll(find(((ViewGroup) v).getChildAt(i), c));
		return l;
	}

	@SuppressWarnings("unchecked")
	static List<clssql._dbitem> rows() throws Exception {
		// The double cast turns the raw list from getObject() into typed rows.
		return (List<clssql._dbitem>) (List<?>) starter._database._getallitems().getObject();
	}

	static void answer(int button) {
		// Fails at once if no dialog is showing, instead of clicking a button of a closed one.
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		settle();
	}

	static void click(anywheresoftware.b4a.objects.ViewWrapper<?> v) {
		v.getObject().performClick();
		settle();
	}

	/**
	 * Takes triplets of action, x and y; touch(e, DOWN, 20, 40, UP, 80, 40) sends two events to
	 * the sketch panel, both with time 0 and no meta state.
	 */
	static void touch(mnewnotiz e, float... p) {
		for (int i = 0; i < p.length; i += 3)
			e._pnlbmpnote.getObject().dispatchTouchEvent(MotionEvent.obtain(0, 0, (int) p[i], p[i + 1], p[i + 2], 0));
	}

	static int px(mnewnotiz e, int x, int y) {
		return e._bmpcanvas.getBitmap().getObject().getPixel(x, y);
	}

	/**
	 * Compares the shown bitmap pixel by pixel with the asset name + ".png", e.g.
	 * "redo_disabled.png".
	 */
	static boolean icon(anywheresoftware.b4a.objects.ImageViewWrapper v, String name) throws Exception {
		return ((BitmapDrawable) v.getObject().getDrawable()).getBitmap()
				.sameAs(BitmapFactory.decodeStream(v.getObject().getContext().getAssets().open(name + ".png")));
	}

	static mnewnotiz sketchPage(mnewnotiz e) throws Exception {
		((View) mbbl._gettabbuttons(e.activityBA, e._tabstrip1).Get(1)).performClick();
		settle();
		return e;
	}

	@Test
	public void newNoteIsSavedUnderTheCurrentTabAndListed() throws Exception {
		list = startApp();
		// Tab index 2 is the third tab, so the note is stored with sbtab 2 and shown in
		// _notelists[2].
		StartTest.tabs(list).get(2).performClick();
		mnewnotiz e = open(list._pnladdnote.getObject());
		type(e, "Shopping", "milk\neggs");
		menu(e, "strSave");
		assertTrue(e.isFinishing());
		clssql._dbitem r = rows().get(0);
		assertEquals(1, rows().size());
		assertEquals(2, r.sbtab);
		assertEquals("Shopping|milk\neggs", r.titel + "|" + r.notiz);
		relist();
		assertTrue(screen(list._notelists[2]._base.getObject()).contains("\"Shopping\""));
	}

	@Test
	public void openedNoteShowsAndSavingUpdatesTheSameRow() throws Exception {
		mnewnotiz e = savedNote("Plan", "step one");
		assertEquals("Plan", e._txttitel.getText());
		assertEquals("step one", e._txtnotiz.getText());
		type(e, "Plan B", "step two");
		menu(e, "strSave");
		assertEquals(1, rows().size());
		assertEquals("Plan B|step two", rows().get(0).titel + "|" + rows().get(0).notiz);
	}

	@Test
	public void leavingAsksOnlyForChangedNotes() throws Exception {
		mnewnotiz e = savedNote("Plan", "a");
		back(e);
		assertTrue(e.isFinishing());
		e = open(list._notelists[0]._items.getChildAt(0));
		e._txtnotiz.getObject().setText("b");
		// Leaving by the toolbar must ask about the change just as the back key does below.
		e._actoolbarlight1.getObject().getChildAt(1).performClick(); // navigation button
		settle();
		answer(AlertDialog.BUTTON_NEUTRAL); // cancel stays
		assertFalse(e.isFinishing());
		back(e);
		answer(AlertDialog.BUTTON_NEGATIVE); // no discards
		assertTrue(e.isFinishing());
		assertEquals("a", rows().get(0).notiz);
		e = open(list._notelists[0]._items.getChildAt(0));
		e._txtnotiz.getObject().setText("c");
		back(e);
		answer(AlertDialog.BUTTON_POSITIVE); // yes saves
		assertTrue(e.isFinishing());
		assertEquals("c", rows().get(0).notiz);
	}

	@Test
	public void untitledNoteIsTitledByItsFirstLineCutTo50OrByDefault() throws Exception {
		mnewnotiz e = newNote();
		// The first line has 60 characters and becomes a 50-character title; the second note,
		// saved with no text at all, gets the default title.
		type(e, "", "x".repeat(60) + "\nsecond");
		menu(e, "strSave");
		menu(open(list._pnladdnote.getObject()), "strSave");
		assertEquals("x".repeat(50), rows().get(0).titel);
		assertEquals(mbbl._createdefaulttitle(null), rows().get(1).titel);
	}

	@Test
	public void sketchDrawsInThePickedColourAndThicknessAndIsSavedWithTheNote() throws Exception {
		mnewnotiz e = sketchPage(newNote());
		assertTrue(e._pnlbmpnoteholder.getVisible());
		click(e._lblcolorpicker);
		assertTrue(e._colorpicker._getvisible());
		// Swatch 3 is the colour checked as c below, 0xFFC2185B.
		click(e._colorpicker._swatches[3]);
		click(e._colorpicker._lblok);
		click(e._imgline);
		// Thickness 10 is confirmed with the dialog's OK and stored as the string "10" under
		// intLinethick.
		e._skbline.setValue(10);
		click(e._lblok);
		assertEquals("10", starter._preferencemanager._getstring("intLinethick"));
		touch(e, MotionEvent.ACTION_DOWN, 20, 40, MotionEvent.ACTION_MOVE, 80, 40, MotionEvent.ACTION_UP, 80, 40); // a stroke
		touch(e, MotionEvent.ACTION_DOWN, 150, 100, MotionEvent.ACTION_UP, 150, 100); // a tap
		int c = 0xFFC2185B;
		assertEquals(c, px(e, 50, 40));
		assertEquals(c, px(e, 150, 100));
		assertEquals(c, px(e, 150, 103)); // radius 5: half the thickness
		// Six pixels below the tap centre lies outside the radius of 5, so the canvas stays white
		// there.
		assertEquals(Colors.White, px(e, 150, 106));
		assertTrue(icon(e._imgundo, "undo") && icon(e._imgredo, "redo_disabled"));
		// The first undo removes only the last shape, the tap, and enables redo; a second undo
		// also clears the stroke and disables undo, and redo brings the stroke back.
		click(e._imgundo);
		assertEquals(Colors.White, px(e, 150, 100));
		assertTrue(icon(e._imgredo, "redo"));
		click(e._imgundo);
		assertEquals(Colors.White, px(e, 50, 40));
		assertTrue(icon(e._imgundo, "undo_disabled"));
		click(e._imgredo);
		assertEquals(c, px(e, 50, 40));
		type(e, "Sketch", "");
		menu(e, "strSave");
		// After saving, the reopened sketch holds the stroke but not the undone tap, so only the
		// shapes in force were stored.
		relist();
		e = sketchPage(open(list._notelists[0]._items.getChildAt(0)));
		assertEquals(c, px(e, 50, 40));
		assertEquals(Colors.White, px(e, 150, 100));
		e._pnltoolbar.getObject().getChildAt(4).performClick(); // new image
		settle();
		// Confirming the new image clears the canvas to white.
		answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals(Colors.White, px(e, 50, 40));
		back(e);
		answer(AlertDialog.BUTTON_POSITIVE); // the cleared sketch is a change, and saving keeps it cleared
		relist();
		assertEquals(Colors.White, px(sketchPage(open(list._notelists[0]._items.getChildAt(0))), 50, 40));
	}

	@Test
	public void undoAndRedoStayInBoundsAndANewStrokeDropsTheUndoneShapes() throws Exception {
		mnewnotiz e = sketchPage(newNote());
		// Three taps at x = 20, 40 and 60 make three shapes, so _undoindex starts at 3.
		for (int x = 20; x <= 60; x += 20)
			touch(e, MotionEvent.ACTION_DOWN, x, 40, MotionEvent.ACTION_UP, x, 40);
		// Four undos from 3 stop at 0 and four redos stop at 3, one click more than there are
		// steps each way.
		for (int i = 0; i < 4; i++)
			click(e._imgundo);
		assertEquals(0, mnewnotiz._undoindex);
		for (int i = 0; i < 4; i++)
			click(e._imgredo);
		assertEquals(3, mnewnotiz._undoindex);
		// Two undos leave index 1; the new stroke replaces both undone taps, so only the keys
		// Circle0 and Line1 remain, the index is 2 and redo is disabled.
		click(e._imgundo);
		click(e._imgundo);
		touch(e, MotionEvent.ACTION_DOWN, 20, 80, MotionEvent.ACTION_MOVE, 60, 80, MotionEvent.ACTION_UP, 60, 80);
		assertEquals("[Circle0, Line1]", e._shapes.getObject().keySet().toString());
		assertEquals(2, mnewnotiz._undoindex);
		assertTrue(icon(e._imgredo, "redo_disabled"));
		click(e._imgundo);
		touch(e, MotionEvent.ACTION_DOWN, 100, 100, MotionEvent.ACTION_UP, 100, 100); // a dot drops the undone stroke too
		assertEquals("[Circle0, Circle1]", e._shapes.getObject().keySet().toString());
	}

	@Test
	public void passwordGeneratorInsertsAtTheCursorOnTheTextPageOnly() throws Exception {
		mnewnotiz e = newNote();
		e._txtnotiz.getObject().setText("abcdef");
		e._txtnotiz.getObject().setSelection(3);
		// menu() returns only after the generator dialog is answered, so this thread waits 300 ms
		// and then fills and confirms the dialog on the main looper.
		new Thread(() -> {
			try {
				Thread.sleep(300);
			} catch (InterruptedException x) {
			}
			new Handler(Looper.getMainLooper()).post(() -> {
				View d = ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView();
				List<View> t = find(d, EditText.class);
				((EditText) t.get(0)).setText("6");
				((EditText) t.get(1)).setText("xyz");
				((EditText) t.get(2)).setText("yz");
				((CheckBox) find(d, CheckBox.class).get(0)).setChecked(true);
				ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			});
		}).start();
		menu(e, "strPwdGenerator");
		// With these entries the inserted text is six x's: "abcdef" with the cursor at 3 becomes
		// "abcxxxxxxdef", and the cursor moves to 3 + 6 = 9.
		assertEquals("abcxxxxxxdef", e._txtnotiz.getText());
		assertEquals(9, e._txtnotiz.getSelectionStart());
		// On the sketch page the generator is refused with a toast.
		menu(sketchPage(e), "strPwdGenerator");
		assertEquals(text("strNotallowed"), lastToast());
	}

	static final String MIC = Manifest.permission.RECORD_AUDIO;

	/** A new note on a device with a speech recognition service; the microphone is tapped and answered. */
	mnewnotiz mic(boolean grant) throws Exception {
		// Registering a service that answers the RecognitionService interface makes a recognizer
		// available, which shows the microphone panel.
		ComponentName cn = new ComponentName("rec", "rec.Service");
		ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		pm.addServiceIfNotPresent(cn);
		pm.addIntentFilterForService(cn, new IntentFilter(RecognitionService.SERVICE_INTERFACE));
		mnewnotiz e = newNote();
		assertTrue(e._pnlmicrophon.getVisible());
		e._pnlmicrophon.getObject().getChildAt(1).performClick(); // pnlClick
		// The tap must first request RECORD_AUDIO; the result is then delivered by hand with
		// request code 1.
		assertEquals(MIC, shadowOf(e).getLastRequestedPermission().requestedPermissions[0]);
		// Granting in the shadow application too lets later permission checks agree with the
		// result.
		if (grant)
			shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MIC);
		e.onRequestPermissionsResult(1, new String[] {MIC}, new int[] {grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
		settle();
		return e;
	}

	static void say(String words) {
		Bundle b = new Bundle();
		// The words are delivered as the single result of the latest recognizer.
		b.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(List.of(words)));
		shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(b);
	}

	@Test
	public void speechResultsAreAppendedToTheFieldThatHadFocus() throws Exception {
		mnewnotiz e = mic(true);
		assertTrue(e._tbtnmicrophon.getChecked());
		assertNotNull(shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).getLastRecognizerIntent());
		// Each result goes to the field focused at that moment, with a trailing space added.
		e._txtnotiz.getObject().requestFocus();
		say("buy milk");
		e._txttitel.getObject().requestFocus();
		say("shopping");
		assertEquals("buy milk ", e._txtnotiz.getText());
		assertEquals("shopping ", e._txttitel.getText());
	}

	@Test
	public void refusedMicrophoneShowsThePermissionDialogs() throws Exception {
		mnewnotiz e = mic(false);
		assertFalse(e._tbtnmicrophon.getChecked());
		ShadowAlertDialog d = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		// After a plain denial the message adds the settings hint, and yes opens the app's details
		// in the system settings.
		assertEquals(text("PERMISSION_RECORD_AUDIO") + "\n\n" + text("GetPermissionSetting"), d.getMessage().toString());
		answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
		// When a rationale should be shown, a second denial shows only the permission text without
		// the settings hint.
		shadowOf(e.getPackageManager()).setShouldShowRequestPermissionRationale(MIC, true);
		e._pnlmicrophon.getObject().getChildAt(1).performClick();
		e.onRequestPermissionsResult(1, new String[] {MIC}, new int[] {PackageManager.PERMISSION_DENIED});
		settle();
		assertEquals(text("PERMISSION_RECORD_AUDIO"), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void microphoneIsHiddenWithoutARecognitionService() throws Exception {
		// No recognition service is registered here.
		assertFalse(newNote()._pnlmicrophon.getVisible());
	}

	@Test
	public void keyboardShrinksTheScrollViewAndKeepsTheCursorLineInView() throws Exception {
		mnewnotiz e = newNote();
		EditText t = e._txtnotiz.getObject();
		t.setText("line\n".repeat(40));
		t.setSelection(t.length() - 15);
		settle();
		int h = e._scvnotiz.getHeight();
		// Shrinking the root by 200 px stands for the keyboard; the scroll view loses 200 minus
		// the toolbar height, and the cursor line must stay between its scroll top and bottom.
		e.layout.getLayoutParams().height -= 200;
		e.layout.requestLayout();
		settle();
		assertEquals(h - (200 - e._actoolbarlight1.getHeight()), e._scvnotiz.getHeight());
		int y = e._scvnotiz.getObject().getScrollY(), line = t.getLayout().getLineForOffset(t.getSelectionStart());
		assertTrue(t.getTotalPaddingTop() + t.getLayout().getLineTop(line) > y);
		assertTrue(t.getTotalPaddingTop() + t.getLayout().getLineBottom(line) <= y + e._scvnotiz.getHeight());
	}
}
