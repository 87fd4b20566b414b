/*
 * Keeps the notes of the app in an SQLite file named note.db: each note, with its tab number,
 * title, text, timestamp and picture, is a row of table main, and four tab names share one row of
 * table tabs. _initialize must run first, since it binds the runtime, opens the file in the given
 * directory and creates both tables if they are absent. The other methods share the single
 * _database connection, turn rows into _dbitem records and convert pictures to and from bytes
 * through _mbbl. _close releases the connection.
 */
package fg.SimpleNote;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class clssql extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Builds the BA only on this instance's first call. htSubs is static, so the method table is
     * loaded once per class and reused by later instances. Each call then runs class_globals,
     * which assigns a new SQL object to _database.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "fg.SimpleNote.clssql");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode the globals are set up through reflection instead of an event
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", fg.SimpleNote.clssql.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.sql.SQL _database = null;
public fg.PreferenceMenu.mallgemein _mallgemein = null;
public fg.PreferenceMenu.testactivity _testactivity = null;
public fg.SimpleNote.main _main = null;
public fg.SimpleNote.mnewnotiz _mnewnotiz = null;
public fg.SimpleNote.starter _starter = null;
public fg.SimpleNote.mstart _mstart = null;
public fg.SimpleNote.mbackupcloud _mbackupcloud = null;
public fg.SimpleNote.mrestorecloud _mrestorecloud = null;
public fg.SimpleNote.mexport _mexport = null;
public fg.SimpleNote.mimport _mimport = null;
public fg.SimpleNote.mpreferencemenu _mpreferencemenu = null;
public fg.SimpleNote.mbbl _mbbl = null;
public fg.SimpleNote.mallg _mallg = null;
public fg.SimpleNote.mdeletecloud _mdeletecloud = null;
public fg.SimpleNote.mpasswd _mpasswd = null;
public fg.SimpleNote.mpasswdgenerator _mpasswdgenerator = null;
public fg.SimpleNote.mtabname _mtabname = null;
public fg.SimpleNote.httputils2service _httputils2service = null;
public String  _class_globals() throws Exception{
_database = new anywheresoftware.b4a.sql.SQL();
return "";
}
public String  _close() throws Exception{
_database.Close();
return "";
}
public String  _createtables() throws Exception{
// main.id is an integer primary key, so inserting Null there lets SQLite assign the next rowid.
// tabs has no key, and the code keeps a single row in it with id 1.
_database.ExecNonQuery("CREATE TABLE IF NOT EXISTS main(id integer Primary Key, sbtab int, titel nvarchar(50), notiz text, datum integer, bmp blob)");
_database.ExecNonQuery("CREATE TABLE IF NOT EXISTS tabs(id integer, tab2 nvarchar(50), tab3 nvarchar(50), tab4 nvarchar(50), tab5 nvarchar(50))");
return "";
}
/**
 * Removes every note but keeps the table. Returns True if the statement ran, or logs the exception
 * and returns False.
 */
public boolean  _deleteall() throws Exception{
boolean _ret = false;
try { 
_database.ExecNonQuery("DELETE FROM main");
_ret = __c.True;
 } 
       catch (Exception e6) {
			ba.setLastException(e6); 
_ret = __c.False;
__c.LogImpl("619660805",BA.ObjectToString(__c.LastException(getActivityBA())),0);
 };
return _ret;
}
public boolean  _deleteitem(int _id) throws Exception{
boolean _ret = false;
try { 
// The id is compared as a quoted literal. SQLite gives it the integer affinity of the column, so
// '5' matches row 5. Deleting an id that is absent still returns True.
_database.ExecNonQuery("DELETE FROM main WHERE id='"+BA.NumberToString(_id)+"'");
_ret = __c.True;
 } 
       catch (Exception e6) {
			ba.setLastException(e6); 
_ret = __c.False;
__c.LogImpl("619595269",BA.ObjectToString(__c.LastException(getActivityBA())),0);
 };
return _ret;
}
public anywheresoftware.b4a.objects.collections.List  _getallitems() throws Exception{
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _rscursor = null;
anywheresoftware.b4a.objects.collections.List _lstreturn = null;
fg.SimpleNote.clssql._dbitem _dbit = null;
// Columns are read by position in their CREATE order: id, sbtab, titel, notiz, datum. bmp is not
// copied, so each item keeps the empty bitmap from Initialize, and pictures come from _getbitmap.
// An empty table gives an empty initialized list.
_rscursor = (anywheresoftware.b4a.sql.SQL.ResultSetWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.ResultSetWrapper(), _database.ExecQuery("SELECT * FROM main"));
_lstreturn = new anywheresoftware.b4a.objects.collections.List();
_lstreturn.Initialize();
while (_rscursor.NextRow()) {
_dbit = new fg.SimpleNote.clssql._dbitem();
_dbit.Initialize();
// The id is read as text and parsed through double, so "12" becomes 12.0 and then 12.
_dbit.id = (int)(Double.parseDouble(_rscursor.GetString2(0)));
_dbit.sbtab = _rscursor.GetInt2(1);
_dbit.titel = _rscursor.GetString2(2);
_dbit.notiz = _rscursor.GetString2(3);
_dbit.datum = _rscursor.GetLong2(4);
_lstreturn.Add(_dbit);
 }
;
_rscursor.Close();
return _lstreturn;
}
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _getbitmap(int _id) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _pic = null;
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _rscursor = null;
// Wraps no bitmap until a matching row is found
_pic = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), __c.Null);
_rscursor = (anywheresoftware.b4a.sql.SQL.ResultSetWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.ResultSetWrapper(), _database.ExecQuery("SELECT bmp FROM main WHERE id='"+BA.NumberToString(_id)+"'"));
// Because id is unique, at most one row matches. With no match the Null wrapper set above is
// returned.
while (_rscursor.NextRow()) {
_pic = _mbbl._bytestobitmap(getActivityBA(),_rscursor.GetBlob2(0));
 }
;
_rscursor.Close();
return _pic;
}
public int  _gettabcount() throws Exception{
// count(id) comes back as a string and is parsed, so "1" gives 1. The result is 0 before the first
// _savetabs.
return (int)(Double.parseDouble(_database.ExecQuerySingleResult("SELECT count(id) FROM tabs")));
}
public anywheresoftware.b4a.objects.collections.Map  _gettabs() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
anywheresoftware.b4a.objects.collections.Map _r = null;
_r = new anywheresoftware.b4a.objects.collections.Map();
_r.Initialize();
_c = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _database.ExecQuery("SELECT * FROM tabs"));
// With no row the map stays empty. Otherwise only the first row is read, keyed by the lowercased
// column names id and tab2 to tab5.
if (_c.getRowCount()>0) { 
_c.setPosition(0);
// Maps each column name of the first row to its value
{
final int limit8 = _c.getColumnCount()-1;
for (int _i = 0 ; _i <= limit8; _i++) {
_r.Put(_c.GetColumnName(_i).toLowerCase(),_c.GetString2(_i));
 }
};
 };
_c.Close();
return _r;
}
public String  _initialize(anywheresoftware.b4a.BA _ba,String _dir) throws Exception{
innerInitialize(_ba);
if (_database.IsInitialized()) { 
_database.Close();};
// The True argument creates note.db if it does not exist yet.
_database.Initialize(_dir,"note.db",__c.True);
_createtables();
return "";
}
public String  _insertitem(int _sbtab,fg.SimpleNote.clssql._dbitem _newdata) throws Exception{
byte[] _bmparray = null;
_bmparray = _mbbl._bitmaptobytes(getActivityBA(),_newdata.bmp);
// The new row's id is left to SQLite, so _newdata.id is ignored. The sbtab argument is stored
// instead of _newdata.sbtab.
_database.ExecNonQuery2("INSERT INTO main VALUES(?, ?, ?, ?, ?, ?)",__c.ArrayToList(new Object[]{__c.Null,_sbtab,_newdata.titel,_newdata.notiz,_newdata.datum,_bmparray}));
return "";
}
public String  _updateitem(int _sbtab,fg.SimpleNote.clssql._dbitem _newdata) throws Exception{
byte[] _bmparray = null;
_bmparray = _mbbl._bitmaptobytes(getActivityBA(),_newdata.bmp);
// The row is chosen by _newdata.id, and the sbtab argument again replaces the record's field. If
// no row has that id, nothing changes.
_database.ExecNonQuery2("UPDATE main SET sbtab=?, titel=?, notiz=?, datum=?, bmp=? WHERE id='"+BA.NumberToString(_newdata.id)+"'",__c.ArrayToList(new Object[]{_sbtab,_newdata.titel,_newdata.notiz,_newdata.datum,_bmparray}));
return "";
}
public String  _savetabs(String[] _tabs) throws Exception{
// _tabs needs at least four entries, and entries 0 to 3 fill tab2 to tab5. The first call inserts
// the row with id 1, and later calls overwrite that row.
if (_gettabcount()==0) { 
_database.ExecNonQuery2("INSERT INTO tabs VALUES(?, ?, ?, ?, ?)",__c.ArrayToList(new Object[]{1,_tabs[0],_tabs[1],_tabs[2],_tabs[3]}));
 }else {
_database.ExecNonQuery2("UPDATE tabs SET tab2=?, tab3=?, tab4=?, tab5=? WHERE id='1'",__c.ArrayToList(new Object[]{_tabs[0],_tabs[1],_tabs[2],_tabs[3]}));
 };
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Stores the sender, but this class resolves no subs by name, so every call returns SubNotFound.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
/**
 * Holds one row of main. Initialize sets zero numbers, empty strings and a new, empty bitmap
 * wrapper, and toString formats the fields through BA.TypeToString.
 */
public static class _dbitem{
public boolean IsInitialized;
public int id;
public int sbtab;
public String titel;
public String notiz;
public long datum;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper bmp;
public void Initialize() {
IsInitialized = true;
id = 0;
sbtab = 0;
titel = "";
notiz = "";
datum = 0L;
bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
}
