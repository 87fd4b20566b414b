/*
 * Copies the external note.db into a cache folder, opens that copy as a second clssql database and
 * fills the list with one two-line row per note: title, then date. Each row carries its
 * clssql._dbitem as its value. A tap takes that item, adds the note's bitmap from the import
 * database and inserts it into starter._database. The static _importdb holds the import database
 * between the create and click events, and a pause closed by the user releases it.
 */
package fg.SimpleNote;

import android.os.Build;
import android.os.Environment;

import anywheresoftware.b4a.B4AActivityBase;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.collections.List;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

/** Lists the notes of the note.db in the picked folder (the external storage root up to SDK 28);
 * a tap copies that note into the app's database. */
public class mimport extends B4AActivityBase {
	public static BA processBA;
	public static mimport mostCurrent;
	public static clssql _importdb = null;
	public ListViewWrapper _lvnotiz = null;

	public static Class<?> getObject() {
		return mimport.class;
	}

	public static String _activity_create(boolean _firsttime) throws Exception {
		mostCurrent._activity.LoadLayout("frmImport", mostCurrent.activityBA);
		File dir = new File(BA.applicationContext.getCacheDir(), "import");
		dir.mkdirs();
		// Removes the copy left by an earlier import before the new one is written.
		new File(dir, "note.db").delete();
		InputStream in = null;
		if (mbbl._getsdklevel(mostCurrent.activityBA) > Build.VERSION_CODES.P)
			in = mstart._exstorage._openinputstream("note.db");
		else if (new File(Environment.getExternalStorageDirectory(), "note.db").exists())
			in = new FileInputStream(new File(Environment.getExternalStorageDirectory(), "note.db"));
		// With no source file the screen stays open, showing an empty list and the toast.
		if (in == null) {
			Common.ToastMessageShow(BA.ObjectToCharSequence(starter._language._getstring("ImportNoFile")), false);
			return "";
		}
		externalstorage._copy(in, new FileOutputStream(new File(dir, "note.db")));
		_importdb = new clssql();
		_importdb._initialize(processBA, dir.toString());
		List items = _importdb._getallitems();
		String format = DateTime.getDateFormat();
		// The global date format is switched for the rows and restored after the loop, so the
		// change stays local to this list.
		DateTime.setDateFormat("dd.MM.yyyy HH:mm");
		for (int i = 0; i < items.getSize(); i++) {
			clssql._dbitem it = (clssql._dbitem) items.Get(i);
			mostCurrent._lvnotiz.AddTwoLines2(BA.ObjectToCharSequence(it.titel), BA.ObjectToCharSequence(DateTime.Date(it.datum)), it);
		}
		DateTime.setDateFormat(format);
		return "";
	}

	public static String _lvnotiz_itemclick(int _position, Object _value) throws Exception {
		clssql._dbitem item = (clssql._dbitem) _value;
		// The bitmap is read from the import database by the note's id and set on the item, so the
		// inserted copy carries the picture too.
		item.bmp = _importdb._getbitmap(item.id);
		starter._database._insertitem(item.sbtab, item);
		Common.ToastMessageShow(BA.ObjectToCharSequence(starter._language._getstring("ImportDone")), false);
		return "";
	}

	public static String _activity_pause(boolean _userclosed) throws Exception {
		// The null check covers a screen that found no file and so never opened an import
		// database.
		if (_userclosed && _importdb != null) {
			_importdb._close();
			_importdb = null;
		}
		return "";
	}
}
