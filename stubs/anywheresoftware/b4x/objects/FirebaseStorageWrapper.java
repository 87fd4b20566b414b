// Plain stand-in for the cloud storage library (own code; cloud storage is not rebuilt): the bucket is
// the local folder "cloud/<bucket>" under the app's files dir.
package anywheresoftware.b4x.objects;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

public class FirebaseStorageWrapper {
	private String eventName;
	private java.io.File root;

	public void Initialize(String eventName, String bucket) {
		this.eventName = eventName.toLowerCase(BA.cul);
		root = new java.io.File(BA.applicationContext.getFilesDir(), "cloud/" + bucket);
	}

	/** Copies dir/file to serverPath; the result arrives later as <eventname>_<event>(serverPath, success). */
	private void copy(BA ba, String event, String serverPath, String dirSrc, String fileSrc, String dirDst, String fileDst) {
		boolean ok = File.Exists(dirSrc, fileSrc);
		try {
			if (ok) {
				new java.io.File(dirDst, fileDst).getParentFile().mkdirs();
				File.Copy(dirSrc, fileSrc, dirDst, fileDst);
			}
		} catch (java.io.IOException e) {
			ok = false;
		}
		ba.raiseEventDelayed(this, eventName + event, serverPath, ok);
	}

	public void UploadFile(BA ba, String dir, String file, String serverPath) {
		copy(ba, "_uploadcompleted", serverPath, dir, file, root.toString(), serverPath);
	}

	public void DownloadFile(BA ba, String serverPath, String dir, String file) {
		copy(ba, "_downloadcompleted", serverPath, root.toString(), serverPath, dir, file);
	}

	public void DeleteFile(BA ba, String serverPath) {
		ba.raiseEventDelayed(this, eventName + "_deletecompleted", serverPath, File.Delete(root.toString(), serverPath));
	}
}
