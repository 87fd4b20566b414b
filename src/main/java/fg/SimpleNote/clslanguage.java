// Project class (own code): the app's texts, read from the asset strings.txt (key=text lines, # comments).
package fg.SimpleNote;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Loads every key=text line of the UTF-8 asset strings.txt into _texts during _initialize, and
 * serves lookups from that map. Lines starting with # are skipped, as are lines with no = after
 * their first character. A repeated key keeps its last text.
 */
public class clslanguage extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	private static HashMap<String, java.lang.reflect.Method> htSubs;

	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "fg.SimpleNote.clslanguage");
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
		}
		ba.raiseEvent2(null, true, "class_globals", false);
	}

	public HashMap<String, String> _texts = null;

	public String _class_globals() throws Exception {
		_texts = new HashMap<String, String>();
		return "";
	}

	public String _initialize(BA _ba) throws Exception {
		innerInitialize(_ba);
		BufferedReader r = new BufferedReader(new InputStreamReader(ba.context.getAssets().open("strings.txt"), "UTF-8"));
		for (String line; (line = r.readLine()) != null; ) {
			int i = line.indexOf('=');
			// i > 0 also drops lines that begin with =. The key is trimmed but the text is not,
			// and a literal \n becomes a newline: " title = A\nB" gives key "title" and text " A",
			// a newline, then "B".
			if (i > 0 && !line.startsWith("#"))
				_texts.put(line.substring(0, i).trim(), line.substring(i + 1).replace("\\n", "\n"));
		}
		r.close();
		return "";
	}

	/** The text of the key, or the key itself when there is none. */
	public String _getstring(String _key) throws Exception {
		String s = _texts.get(_key);
		return s == null ? _key : s;
	}

	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}
}
