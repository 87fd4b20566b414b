package fg.SimpleNote;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.UriPermission;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** A folder the user picked with Android's folder picker (kept with its permission across starts),
 * and the files in it. */
public class externalstorage extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	private static final int RW = Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
	private Object _callback;
	private String _eventname;
	private Uri _root;

	private static SharedPreferences prefs() {
		return BA.applicationContext.getSharedPreferences("externalstorage", Context.MODE_PRIVATE);
	}

	private static ContentResolver resolver() {
		return BA.applicationContext.getContentResolver();
	}

	public String _initialize(BA _ba, Object _callback, String _eventname) throws Exception {
		if (ba == null)
			ba = new BA(_ba, this, null, "fg.SimpleNote.externalstorage");
		this._callback = _callback;
		this._eventname = _eventname;
		String s = prefs().getString("tree", null);
		_root = s == null ? null : Uri.parse(s);
		return "";
	}

	/** True when a folder was picked before and its permission still holds. */
	public boolean _isfolderselected() {
		if (_root != null)
			for (UriPermission p : resolver().getPersistedUriPermissions())
				if (p.getUri().equals(_root) && p.isReadPermission() && p.isWritePermission())
					return true;
		return false;
	}

	/** Raises <event>_externalfolderavailable once a folder is available; opens the picker unless
	 * usePersisted is true and the kept folder is still accessible. */
	public String _selectexternalfolder(boolean _usepersisted) throws Exception {
		if (_usepersisted && _isfolderselected()) {
			Common.CallSubDelayed(ba, _callback, _eventname + "_externalfolderavailable");
			return "";
		}
		ba.startActivityForResult(new BA.IOnActivityResult() {
			public void ResultArrived(int resultCode, Intent data) {
				if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null)
					return;
				Uri u = data.getData();
				try {
					resolver().takePersistableUriPermission(u, RW);
				} catch (SecurityException e) {
					// the folder stays usable for this run
				}
				_root = u;
				prefs().edit().putString("tree", u.toString()).apply();
				Common.CallSubDelayed(ba, _callback, _eventname + "_externalfolderavailable");
			}
		}, new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE));
		return "";
	}

	/** The document Uri of the file with that display name in the picked folder, or null. */
	public Uri _findfile(String _name) {
		Uri children = DocumentsContract.buildChildDocumentsUriUsingTree(_root, DocumentsContract.getTreeDocumentId(_root));
		Cursor c = resolver().query(children, new String[] {DocumentsContract.Document.COLUMN_DOCUMENT_ID,
				DocumentsContract.Document.COLUMN_DISPLAY_NAME}, null, null);
		try {
			while (c != null && c.moveToNext())
				if (_name.equals(c.getString(1)))
					return DocumentsContract.buildDocumentUriUsingTree(_root, c.getString(0));
		} finally {
			if (c != null)
				c.close();
		}
		return null;
	}

	/** Opens the file in the picked folder for reading; null when it is not there. */
	public InputStream _openinputstream(String _name) throws IOException {
		Uri u = _findfile(_name);
		return u == null ? null : resolver().openInputStream(u);
	}

	/** Opens the file in the picked folder for writing, creating it when missing, else replacing its content. */
	public OutputStream _openoutputstream(String _name) throws IOException {
		Uri u = _findfile(_name);
		if (u == null)
			u = DocumentsContract.createDocument(resolver(), DocumentsContract.buildDocumentUriUsingTree(_root,
					DocumentsContract.getTreeDocumentId(_root)), "application/octet-stream", _name);
		return resolver().openOutputStream(u, "wt");
	}

	/** Copies in to out and closes both. */
	public static void _copy(InputStream in, OutputStream out) throws IOException {
		try {
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0; )
				out.write(buf, 0, n);
		} finally {
			in.close();
			out.close();
		}
	}

	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}
}
