// Stand-in for the B4A runtime permissions library (own code, written from the callers).
package anywheresoftware.b4a.objects;

import android.content.pm.PackageManager;

import anywheresoftware.b4a.BA;

public class RuntimePermissions {
	/** The app's external files folder (+ subFolder), which needs no permission. */
	public String GetSafeDirDefaultExternal(String subFolder) {
		java.io.File f = new java.io.File(BA.applicationContext.getExternalFilesDir(null), subFolder);
		f.mkdirs();
		return f.toString();
	}

	/** Raises activity_permissionresult(permission, true) when granted, else asks the activity in front
	 * (its onRequestPermissionsResult raises the event). */
	public void CheckAndRequest(BA ba, String permission) {
		if (BA.applicationContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED)
			ba.raiseEventDelayed(null, "activity_permissionresult", permission, true);
		else
			ba.activityBA().activity.requestPermissions(new String[] {permission}, 1);
	}
}
