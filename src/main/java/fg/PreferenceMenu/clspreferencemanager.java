// Project class (own code): the app's settings, kept in the SharedPreferences "settings".
package fg.PreferenceMenu;

import android.content.Context;
import android.content.SharedPreferences;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Reads and writes string and boolean settings in the private SharedPreferences file "settings".
 * _initialize opens that file and must run before any other call. Writes go through apply, so the
 * new value is readable at once while the disk write happens later.
 */
public class clspreferencemanager extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;

	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "fg.PreferenceMenu.clspreferencemanager");
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
		}
		ba.raiseEvent2(null, true, "class_globals", false);
	}

	public SharedPreferences _prefs = null;

	public String _class_globals() throws Exception {
		return "";
	}

	public String _initialize(BA _ba) throws Exception {
		innerInitialize(_ba);
		_prefs = ba.context.getSharedPreferences("settings", Context.MODE_PRIVATE);
		return "";
	}

	public boolean _searchproperty(String _key) throws Exception {
		return _prefs.contains(_key);
	}

	public String _setproperty(String _key, String _value) throws Exception {
		// Each write opens its own editor, so two calls make two separate commits.
		_prefs.edit().putString(_key, _value).apply();
		return "";
	}

	public String _setbooleanproperty(String _key, boolean _value) throws Exception {
		_prefs.edit().putBoolean(_key, _value).apply();
		return "";
	}

	/** The stored text, or "" when the key is not stored. */
	public String _getstring(String _key) throws Exception {
		// A stored empty string looks the same as a missing key here; _searchproperty tells them
		// apart.
		return _prefs.getString(_key, "");
	}

	/** The stored flag, or false when the key is not stored. */
	public boolean _getboolean(String _key) throws Exception {
		// Same default rule as _getstring: a missing key and a stored false both give false.
		return _prefs.getBoolean(_key, false);
	}

	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}
}
