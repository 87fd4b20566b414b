// Stand-in for the B4A SQL library (own code, written from the callers): an SQLite database and the
// wrappers that read its cursors.
package anywheresoftware.b4a.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.collections.List;

public class SQL {
	private SQLiteDatabase db;

	public void Initialize(String dir, String file, boolean create) {
		db = SQLiteDatabase.openDatabase(new java.io.File(dir, file).toString(), null,
				SQLiteDatabase.OPEN_READWRITE | (create ? SQLiteDatabase.CREATE_IF_NECESSARY : 0));
	}

	public boolean IsInitialized() {
		return db != null && db.isOpen();
	}

	public void Close() {
		if (db != null)
			db.close();
	}

	public void ExecNonQuery(String sql) {
		db.execSQL(sql);
	}

	/** Binds the values (null, numbers, strings, byte[]) to the ? placeholders. */
	public void ExecNonQuery2(String sql, List args) {
		db.execSQL(sql, args.getObject().toArray());
	}

	public Cursor ExecQuery(String sql) {
		return db.rawQuery(sql, null);
	}

	/** The first column of the first row, or null when there is no row. */
	public String ExecQuerySingleResult(String sql) {
		Cursor c = db.rawQuery(sql, null);
		try {
			return c.moveToFirst() ? c.getString(0) : null;
		} finally {
			c.close();
		}
	}

	public static class ResultSetWrapper extends AbsObjectWrapper<Cursor> {
		public boolean NextRow() {
			return getObject().moveToNext();
		}

		public String GetString2(int index) {
			return getObject().getString(index);
		}

		public int GetInt2(int index) {
			return getObject().getInt(index);
		}

		public long GetLong2(int index) {
			return getObject().getLong(index);
		}

		public byte[] GetBlob2(int index) {
			return getObject().getBlob(index);
		}

		public void Close() {
			getObject().close();
		}
	}

	public static class CursorWrapper extends AbsObjectWrapper<Cursor> {
		public int getRowCount() {
			return getObject().getCount();
		}

		public void setPosition(int position) {
			getObject().moveToPosition(position);
		}

		public int getColumnCount() {
			return getObject().getColumnCount();
		}

		public String GetColumnName(int index) {
			return getObject().getColumnName(index);
		}

		public String GetString2(int index) {
			return getObject().getString(index);
		}

		public void Close() {
			getObject().close();
		}
	}
}
