/*
 * Checks the note database that the starter service creates: adding, changing and removing note
 * rows, the tabs table that keeps one row, and stored sketches. Each test first creates the
 * service so db holds its database, then builds notes with item() and reads them back with all().
 */
package fg.SimpleNote;

import static org.junit.Assert.*;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** clssql's rules for note.db: the rows of main and the single row of tabs. */
public class ClssqlTest extends AppTestBase {
	clssql db;

	@Before
	public void openDb() {
		Robolectric.buildService(starter.class).create();
		db = starter._database;
	}

	/**
	 * Notes get datum 42 and a text derived from the title, so "A" gives "A text"; a null bitmap
	 * leaves the wrapper without one.
	 */
	static clssql._dbitem item(String title, Bitmap bmp) {
		clssql._dbitem d = new clssql._dbitem();
		d.Initialize();
		d.titel = title;
		d.notiz = title + " text";
		d.datum = 42;
		d.bmp = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), bmp);
		return d;
	}

	List<clssql._dbitem> all() throws Exception {
		List<clssql._dbitem> r = new ArrayList<>();
		for (Object o : db._getallitems().getObject())
			r.add((clssql._dbitem) o);
		return r;
	}

	@Test
	public void insertUpdateDeleteAndDeleteAll() throws Exception {
		// The first argument lands in sbtab, as the "|1|" in the check below shows.
		db._insertitem(1, item("A", null));
		db._insertitem(0, item("B", null));
		List<clssql._dbitem> l = all();
		assertEquals(2, l.size());
		clssql._dbitem a = l.get(0);
		assertEquals("A|A text|1|42", a.titel + "|" + a.notiz + "|" + a.sbtab + "|" + a.datum);
		assertNotEquals(a.id, l.get(1).id);
		a.titel = "A2";
		db._updateitem(3, a);
		// No row has id 999, so this update must change nothing: only A2 with tab 3 remains below.
		a.id = 999;
		a.titel = "none";
		db._updateitem(4, a);
		assertTrue(db._deleteitem(l.get(1).id));
		l = all();
		assertEquals("A2:3", l.get(0).titel + ":" + l.get(0).sbtab);
		assertEquals(1, l.size());
		assertTrue(db._deleteall());
		assertTrue(all().isEmpty());
		// Once closed, both deletes report false instead of throwing.
		db._close();
		assertFalse(db._deleteitem(1));
		assertFalse(db._deleteall());
	}

	@Test
	public void tabsTableKeepsOneRow() throws Exception {
		assertEquals(0, db._gettabcount());
		assertEquals(0, db._gettabs().getSize());
		// The four names fill tab2 to tab5; the second save overwrites the row with id 1 instead
		// of adding one.
		db._savetabs(new String[] {"a", "b", "c", "d"});
		db._savetabs(new String[] {"e", "f", "g", "h"});
		assertEquals(1, db._gettabcount());
		assertEquals("1 e h", db._gettabs().Get("id") + " " + db._gettabs().Get("tab2") + " " + db._gettabs().Get("tab5"));
	}

	@Test
	public void getBitmapGivesTheStoredSketchElseNone() throws Exception {
		db._insertitem(0, item("A", Bitmap.createBitmap(5, 3, Bitmap.Config.ARGB_8888)));
		db._insertitem(0, item("B", null));
		List<clssql._dbitem> l = all();
		assertEquals(5, db._getbitmap(l.get(0).id).getObject().getWidth());
		assertFalse(db._getbitmap(l.get(1).id).IsInitialized());
		assertFalse(db._getbitmap(999).IsInitialized());
	}
}
