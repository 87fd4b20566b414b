// Activity (no layout): deletes the user's copy of note.db from the cloud, shows the outcome and closes.
package fg.SimpleNote;

import anywheresoftware.b4a.B4AActivityBase;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class mdeletecloud extends B4AActivityBase {
	public static BA processBA;
	public static mdeletecloud mostCurrent;

	public static Class<?> getObject() {
		return mdeletecloud.class;
	}

	public static String _activity_create(boolean _firsttime) throws Exception {
		// The progress dialog cannot be cancelled by the user while the delete request runs.
		Common.ProgressDialogShow2(processBA, BA.ObjectToCharSequence(starter._language._getstring("strPleaseWait")), false);
		// The delete is asynchronous; its outcome comes back in _storage_deletecompleted below.
		starter._firebasestorage.DeleteFile(processBA, mbackupcloud.serverPath());
		return "";
	}

	public static String _storage_deletecompleted(String _serverpath, boolean _success) throws Exception {
		// Success and failure both go through mbackupcloud.done; only the message key differs.
		mbackupcloud.done(mostCurrent, _success ? "strDeleteCloudDone" : "strDeleteCloudFailed");
		return "";
	}
}
