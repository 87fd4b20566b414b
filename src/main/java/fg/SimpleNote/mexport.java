/*
 * All the work happens in _activity_create. It opens the target stream, streams the database file
 * from starter's storage directory into it with externalstorage._copy, and reports the outcome in
 * one toast keyed ExportDone or ExportFailed. An exception while opening or copying is logged and
 * only switches the key, so the activity finishes in both cases.
 */
package fg.SimpleNote;

import android.os.Build;
import android.os.Environment;

import anywheresoftware.b4a.B4AActivityBase;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;

/** Writes a copy of note.db into the picked folder (the external storage root up to SDK 28), then closes. */
public class mexport extends B4AActivityBase {
	public static BA processBA;
	public static mexport mostCurrent;

	public static Class<?> getObject() {
		return mexport.class;
	}

	public static String _activity_create(boolean _firsttime) throws Exception {
		String key = "ExportDone";
		try {
			// Build.VERSION_CODES.P is 28, so SDK 29 and up write through mstart._exstorage
			// instead of a file path.
			OutputStream out = mbbl._getsdklevel(mostCurrent.activityBA) > Build.VERSION_CODES.P ? mstart._exstorage._openoutputstream("note.db")
					: new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "note.db"));
			externalstorage._copy(new FileInputStream(new File(starter._storagedir, "note.db")), out);
		} catch (Exception e) {
			Common.LogImpl("", String.valueOf(e), 0);
			key = "ExportFailed";
		}
		Common.ToastMessageShow(BA.ObjectToCharSequence(starter._language._getstring(key)), false);
		mostCurrent._activity.Finish();
		return "";
	}

	public static String _activity_pause(boolean _userclosed) throws Exception {
		return "";
	}
}
