/*
 * Exports the note database to, and imports notes from, a folder chosen with the system folder
 * picker. Docs serves a JUnit temporary folder as a documents provider under authority "docs", and
 * pick() answers the picker with that provider's tree, so the app reads and writes real files the
 * test can inspect. The tests cover a byte-for-byte export with selective import of notes and
 * sketches, a cancelled picker, and a folder without the database file.
 */
package fg.SimpleNote;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.DocumentsProvider;
import android.widget.ListView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

/** Export to and import from a folder picked with Android's folder picker. */
public class ImportExportTest extends AppTestBase {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** A documents provider over one local folder (root document "root"; a file's id is its name). */
	public static class Docs extends DocumentsProvider {
		/**
		 * Set by folder() before the provider is created; every read and write goes below it.
		 */
		static File dir;

		public boolean onCreate() {
			return true;
		}

		public Cursor queryRoots(String[] p) {
			return new MatrixCursor(new String[] {DocumentsContract.Root.COLUMN_ROOT_ID});
		}

		public Cursor queryDocument(String id, String[] p) {
			return rows(p, id);
		}

		public Cursor queryChildDocuments(String parent, String[] p, String sort) {
			return rows(p, dir.list());
		}

		/**
		 * Every projected column of a row holds the file name, so id and display name alike read
		 * "note.db" for that file.
		 */
		private static Cursor rows(String[] p, String... names) {
			MatrixCursor c = new MatrixCursor(p);
			for (String n : names) {
				Object[] r = new Object[p.length];
				Arrays.fill(r, n);
				c.addRow(r);
			}
			return c;
		}

		/**
		 * The name serves as the id; the file itself appears when openDocument opens it for
		 * writing, since the "w" modes include create.
		 */
		public String createDocument(String parent, String mime, String name) {
			return name;
		}

		/**
		 * Accepting every id lets the app use any name under the picked tree.
		 */
		public boolean isChildDocument(String parent, String id) {
			return true;
		}

		public ParcelFileDescriptor openDocument(String id, String mode, CancellationSignal s) throws java.io.FileNotFoundException {
			return ParcelFileDescriptor.open(new File(dir, id), ParcelFileDescriptor.parseMode(mode));
		}
	}

	@Before
	public void folder() throws Exception {
		Docs.dir = tmp.getRoot();
		ProviderInfo pi = new ProviderInfo();
		pi.authority = "docs";
		pi.exported = pi.grantUriPermissions = true;
		// MANAGE_DOCUMENTS is the permission documents providers guard their data with.
		pi.readPermission = pi.writePermission = android.Manifest.permission.MANAGE_DOCUMENTS;
		Robolectric.buildContentProvider(Docs.class).create(pi);
	}

	static void ok() {
		// Confirms the storage guidelines dialog that import and export show before the picker.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		settle();
	}

	/** Answers the folder picker that a started for result with the test folder. */
	static void pick(mstart a) {
		Intent i = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, i.getAction());
		// Returns RESULT_OK with the tree URI of document "root" on authority "docs", as the
		// picker would.
		shadowOf(a).receiveResult(i, Activity.RESULT_OK, new Intent().setData(DocumentsContract.buildTreeDocumentUri("docs", "root")));
		settle();
	}

	static clssql._dbitem note(String title, Bitmap sketch) throws Exception {
		clssql._dbitem it = new clssql._dbitem();
		it.Initialize();
		it.titel = title;
		it.notiz = title + " text";
		it.bmp.setObject(sketch);
		return it;
	}

	@Test
	public void exportedNotesComeBackThroughImport() throws Exception {
		mstart a = startApp();
		Bitmap sketch = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
		sketch.setPixel(3, 4, Color.RED);
		// Three notes under tab 0, each with a 30×20 sketch whose pixel (3, 4) is red.
		for (String t : new String[] {"A", "B", "C"})
			starter._database._insertitem(0, note(t, sketch));

		SettingsTest.menu(a, "mnuExport");
		ok();
		pick(a);
		followStarted(a);
		assertEquals(text("ExportDone"), lastToast());
		// The exported file must equal the app's own note.db byte for byte.
		assertArrayEquals(Files.readAllBytes(new File(starter._storagedir, "note.db").toPath()),
				Files.readAllBytes(new File(tmp.getRoot(), "note.db").toPath()));

		SettingsTest.menu(a, "mnuDelete");
		ok();
		assertEquals(0, starter._database._getallitems().getSize());
		// No dialog or picker here: after the successful pick above, import goes straight to the
		// import screen, unlike the second test where the export picker was cancelled.
		SettingsTest.menu(a, "mnuImport");
		mimport im = (mimport) followStarted(a);
		ListView lv = im._lvnotiz.getObject();
		assertEquals(3, lv.getCount());
		// Tapping rows 0 and 2 imports A and C; resuming the list reloads it, and both come back
		// with their text and the red sketch pixel.
		lv.performItemClick(null, 0, 0);
		lv.performItemClick(null, 2, 2);
		assertEquals(text("ImportDone"), lastToast());
		InstrumentationRegistry.getInstrumentation().callActivityOnResume(a);
		settle();
		assertEquals(2, a._clv1._values.size());
		for (int i = 0; i < 2; i++) {
			clssql._dbitem it = (clssql._dbitem) a._clv1._values.get(i);
			assertEquals(i == 0 ? "A" : "C", it.titel);
			assertEquals(it.titel + " text", it.notiz);
			assertEquals(Color.RED, starter._database._getbitmap(it.id).getObject().getPixel(3, 4));
		}
	}

	@Test
	public void aBackedOutPickerLeavesTheNextFlowToRun() throws Exception {
		mstart a = startApp();
		SettingsTest.menu(a, "mnuExport");
		ok();
		// Backing out delivers RESULT_CANCELED with no data; the next import must still ask and
		// pick, and no file gets written.
		shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		settle();
		SettingsTest.menu(a, "mnuImport");
		ok();
		pick(a);
		assertTrue(followStarted(a) instanceof mimport);
		assertFalse(new File(tmp.getRoot(), "note.db").exists());
	}

	@Test
	public void importFromAFolderWithoutTheFileShowsAToastAndAnEmptyList() throws Exception {
		mstart a = startApp();
		SettingsTest.menu(a, "mnuImport");
		ok();
		pick(a);
		mimport im = (mimport) followStarted(a);
		// An empty folder gives the ImportNoFile toast and an empty list.
		assertEquals(text("ImportNoFile"), lastToast());
		assertEquals(0, im._lvnotiz.getObject().getCount());
	}
}
