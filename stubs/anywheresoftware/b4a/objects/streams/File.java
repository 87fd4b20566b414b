// Stand-in for the B4A files library (own code, written from the callers): reads and writes files in
// a folder or in the assets ("AssetsDir").
package anywheresoftware.b4a.objects.streams;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import anywheresoftware.b4a.BA;

/**
 * Exists and Delete treat "AssetsDir" as a plain folder path in this stub, so they do not see
 * asset files, unlike B4A, whose Exists also finds files in the assets.
 */
public class File {
	public static String getDirAssets() {
		return "AssetsDir";
	}

	public static String getDirInternal() {
		return BA.applicationContext.getFilesDir().toString();
	}

	public static String getDirDefaultExternal() {
		java.io.File f = BA.applicationContext.getExternalFilesDir(null);
		f.mkdirs();
		return f.toString();
	}

	private static InputStream open(String dir, String file) throws IOException {
		if (dir.equals(getDirAssets()))
			return BA.applicationContext.getAssets().open(file);
		return new FileInputStream(new java.io.File(dir, file));
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buf = new byte[8192];
		try {
			for (int n; (n = in.read(buf)) > 0;)
				out.write(buf, 0, n);
		} finally {
			in.close();
			out.close();
		}
	}

	/** file "" checks the folder itself. */
	public static boolean Exists(String dir, String file) {
		return new java.io.File(dir, file).exists();
	}

	public static String GetText(String dir, String file) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		copy(open(dir, file), out);
		return out.toString("UTF-8");
	}

	public static void Copy(String dirSource, String fileSource, String dirTarget, String fileTarget) throws IOException {
		copy(open(dirSource, fileSource), new FileOutputStream(new java.io.File(dirTarget, fileTarget)));
	}

	public static boolean Delete(String dir, String file) {
		return new java.io.File(dir, file).delete();
	}
}
