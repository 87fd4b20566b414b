// Project class (own code): a scrolling list of panels stacked vertically, placed by the layout loader.
// A tap raises <event>_itemclick(index, value), a long press <event>_itemlongclick(index, value).
package fg.SimpleNote;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * Hosts a vertical LinearLayout inside a ScrollView that fills the panel placed by the layout
 * loader. It keeps _values parallel to the LinearLayout's children, so child k carries value k.
 * _designercreateview creates _items, so it must run before _add, _clear or _removeat. Each item
 * gets its own click and long-click listeners, which raise the events on the BA given to
 * _initialize with this instance as sender.
 */
public class customlistview extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;

	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "fg.SimpleNote.customlistview");
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
		}
		ba.raiseEvent2(null, true, "class_globals", false);
	}

	public BA _callback = null;
	public String _eventname = "";
	public PanelWrapper _base = null;
	public LinearLayout _items = null;
	public ArrayList<Object> _values = null;

	public String _class_globals() throws Exception {
		_base = new PanelWrapper();
		_values = new ArrayList<Object>();
		return "";
	}

	/** Events go to the subs of the given BA. */
	public String _initialize(BA _ba, Object _vcallback, String _veventname) throws Exception {
		innerInitialize(_ba);
		_callback = _ba;
		// Lower-cased with the framework's culture; the event subs are looked up by this name on
		// _callback.
		_eventname = _veventname.toLowerCase(BA.cul);
		return "";
	}

	/** Fills the panel that the layout loader placed with a ScrollView holding the items. */
	public String _designercreateview(Object _vbase, LabelWrapper _lbl, Map _props) throws Exception {
		_base = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), _vbase);
		ScrollView sv = new ScrollView(ba.context);
		_items = new LinearLayout(ba.context);
		_items.setOrientation(LinearLayout.VERTICAL);
		// Full width and content height, so the ScrollView scrolls once the items are taller than
		// the panel.
		sv.addView(_items, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// In BALayout, -1 for width and height fills the base panel.
		_base.getObject().addView(sv, new BALayout.LayoutParams(0, 0, -1, -1));
		return "";
	}

	public String _add(PanelWrapper _item, int _height, Object _value) throws Exception {
		View v = _item.getObject();
		v.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// The index is found at tap time, not when the item is added, so it stays right
				// after removals: add A, B, C, remove 0, then tapping C gives index 1 and
				// _values.get(1), which is C.
				int i = _items.indexOfChild(view);
				_callback.raiseEvent(customlistview.this, _eventname + "_itemclick", i, _values.get(i));
			}
		});
		v.setOnLongClickListener(new View.OnLongClickListener() {
			public boolean onLongClick(View view) {
				int i = _items.indexOfChild(view);
				_callback.raiseEvent(customlistview.this, _eventname + "_itemlongclick", i, _values.get(i));
				// Consumes the long press so the tap listener does not also fire.
				return true;
			}
		});
		// The view and its value are appended in the same order, just as _clear and _removeat drop
		// both, which keeps the indices aligned.
		_items.addView(v, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, _height));
		_values.add(_value);
		return "";
	}

	public String _clear() throws Exception {
		_items.removeAllViews();
		_values.clear();
		return "";
	}

	public String _removeat(int _index) throws Exception {
		_items.removeViewAt(_index);
		_values.remove(_index);
		return "";
	}

	public int _getwidth() throws Exception {
		return _base.getWidth();
	}

	/** The list's panel; setting its height resizes the list. */
	public B4XViewWrapper _asview() throws Exception {
		return (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _base.getObject());
	}

	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}
}
