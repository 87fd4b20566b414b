// Activity (no layout): uploads note.db to the signed-in user's cloud folder, shows the outcome and closes.
package fg.SimpleNote;

import anywheresoftware.b4a.B4AActivityBase;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class mbackupcloud extends B4AActivityBase {
	public static BA processBA;
	public static mbackupcloud mostCurrent;

	public static Class<?> getObject() {
		return mbackupcloud.class;
	}

	static String serverPath() {
		return "users/" + starter._firebaseauth.getCurrentUser().getUid() + "/note.db";
	}

	/** The cloud screens' end: the outcome as a toast, then the screen closes. */
	static void done(android.app.Activity activity, String key) throws Exception {
		Common.ProgressDialogHide();
		Common.ToastMessageShow(BA.ObjectToCharSequence(starter._language._getstring(key)), true);
		activity.finish();
	}

	public static String _activity_create(boolean _firsttime) throws Exception {
		Common.ProgressDialogShow2(processBA, BA.ObjectToCharSequence(starter._language._getstring("strPleaseWait")), false);
		// closing and reopening the database writes pending journal pages into note.db before the copy
		starter._database._close();
		starter._database._initialize(processBA, starter._storagedir);
		starter._firebasestorage.UploadFile(processBA, starter._storagedir, "note.db", serverPath());
		return "";
	}

	public static String _storage_uploadcompleted(String _serverpath, boolean _success) throws Exception {
		done(mostCurrent, _success ? "strBackupCloudDone" : "strBackupCloudFailed");
		return "";
	}
}
