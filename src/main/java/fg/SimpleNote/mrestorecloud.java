// Activity (no layout): downloads the user's cloud copy of note.db and puts it in place of the local one.
package fg.SimpleNote;

import anywheresoftware.b4a.B4AActivityBase;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class mrestorecloud extends B4AActivityBase {
	public static BA processBA;
	public static mrestorecloud mostCurrent;

	public static Class<?> getObject() {
		return mrestorecloud.class;
	}

	public static String _activity_create(boolean _firsttime) throws Exception {
		Common.ProgressDialogShow2(processBA, BA.ObjectToCharSequence(starter._language._getstring("strPleaseWait")), false);
		// The download goes to the cache directory, not over the live database, so a failed
		// download leaves the local notes untouched.
		starter._firebasestorage.DownloadFile(processBA, mbackupcloud.serverPath(), processBA.context.getCacheDir().getPath(), "note.db");
		return "";
	}

	public static String _storage_downloadcompleted(String _serverpath, boolean _success) throws Exception {
		if (_success) {
			String dir = processBA.context.getCacheDir().getPath();
			// The local database is closed before its file is overwritten and is reopened on the
			// same directory afterwards, so starter._database reads the restored notes.
			starter._database._close();
			Common.File.Copy(dir, "note.db", starter._storagedir, "note.db");
			Common.File.Delete(dir, "note.db");
			starter._database._initialize(processBA, starter._storagedir);
		}
		// A failed download reports the "nothing" message, which CloudTest expects after the cloud
		// copy was deleted.
		mbackupcloud.done(mostCurrent, _success ? "strRestoreCloudDone" : "strRestoreCloudNothing");
		return "";
	}
}
