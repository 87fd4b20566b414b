// Stand-in for the B4A runtime (own code): loads a layout from the text file
// assets/layouts/<name in lower case>.txt, binds each view to the module's _<name> field, wires its
// events and runs the layout's designer script (designerscripts.LS_<name>) when there is one.
// A line: name | type | event | parent | left | top | width | height | visible | text | colour | gravity
// Sizes are dip, or N%x / N%y of the parent's width / height less an optional -dip; the optional
// columns are the background colour (ARGB hex) and a text view's gravity (android.view.Gravity int). The type is a view wrapper of
// anywheresoftware.b4a.objects, or the full name of a custom view class (such as customlistview),
// which gets _initialize(BA, callback, event) and _designercreateview(base, label, props).
package anywheresoftware.b4a.keywords;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class LayoutBuilder {
	private static double scaleRate = 0.3;

	public static class ViewWrapperAndAnchor {
		public final ViewWrapper<?> vw;

		public ViewWrapperAndAnchor(ViewWrapper<?> vw) {
			this.vw = vw;
		}
	}

	private static int size(String s, int parentSize) {
		s = s.trim();
		int p = s.indexOf('%');
		if (p > 0)
			return (int) (Double.parseDouble(s.substring(0, p)) * parentSize / 100)
					- (s.length() > p + 2 ? Common.DipToCurrent(Integer.parseInt(s.substring(p + 3))) : 0);
		return Common.DipToCurrent(Integer.parseInt(s));
	}

	public static LinkedHashMap<String, ViewWrapperAndAnchor> loadLayout(String name, BA ba, ViewGroup root, int width, int height) throws Exception {
		LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<String, ViewWrapperAndAnchor>();
		HashMap<String, ViewGroup> parents = new HashMap<String, ViewGroup>();
		Object target = ba.eventsTarget != null ? ba.eventsTarget : ba.activity;
		BufferedReader r = new BufferedReader(new InputStreamReader(
				ba.context.getAssets().open("layouts/" + name.toLowerCase(BA.cul) + ".txt"), "UTF-8"));
		for (String line; (line = r.readLine()) != null; ) {
			if (line.trim().length() == 0 || line.startsWith("#"))
				continue;
			String[] c = line.split("\\|", 12);
			for (int i = 0; i < c.length; i++)
				c[i] = c[i].trim();
			String vname = c[0].toLowerCase(BA.cul);
			ViewGroup parent = c[3].equals("-") ? root : parents.get(c[3].toLowerCase(BA.cul));
			int pw = parent == root ? width : parent.getLayoutParams().width;
			int ph = parent == root ? height : parent.getLayoutParams().height;
			BALayout.LayoutParams lp = new BALayout.LayoutParams(size(c[4], pw), size(c[5], ph), size(c[6], pw), size(c[7], ph));
			Class<?> cls = Class.forName(c[1].contains(".") ? c[1] : "anywheresoftware.b4a.objects." + c[1]);
			Object wrapper = cls.getDeclaredConstructor().newInstance();
			ViewWrapper<?> vw;
			if (wrapper instanceof ViewWrapper) {
				vw = (ViewWrapper<?>) wrapper;
				vw.Initialize(ba, c[2]);
			} else {
				PanelWrapper base = new PanelWrapper();
				base.Initialize(ba, "");
				vw = base;
			}
			View v = vw.getObject();
			if (c.length > 9 && !c[9].equals("-") && v instanceof TextView)
				((TextView) v).setText(c[9]);
			v.setVisibility(c[8].equals("false") ? View.GONE : View.VISIBLE);
			if (c.length > 10)
				v.setBackgroundColor((int) Long.parseLong(c[10], 16));
			if (c.length > 11)
				((TextView) v).setGravity(Integer.parseInt(c[11]));
			parent.addView(v, lp);
			if (!(wrapper instanceof ViewWrapper)) {
				cls.getMethod("_initialize", BA.class, Object.class, String.class).invoke(wrapper, ba, target, c[2]);
				LabelWrapper lbl = new LabelWrapper();
				lbl.Initialize(ba, "");
				Map props = new Map();
				props.Initialize();
				cls.getMethod("_designercreateview", Object.class, LabelWrapper.class, Map.class).invoke(wrapper, v, lbl, props);
			}
			if (v instanceof ViewGroup)
				parents.put(vname, (ViewGroup) v);
			views.put(vname, new ViewWrapperAndAnchor(vw));
			if (target != null) {
				try {
					Field f = target.getClass().getField("_" + vname);
					f.set(target, wrapper);
				} catch (NoSuchFieldException e) {
					// a view that no code reads by name
				}
			}
		}
		r.close();
		String pkg = ba.className.substring(0, ba.className.lastIndexOf('.'));
		Class<?> script;
		try {
			script = Class.forName(pkg + ".designerscripts.LS_" + name.toLowerCase(BA.cul));
		} catch (ClassNotFoundException e) {
			return views;
		}
		Method m = script.getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class);
		m.invoke(null, views, width, height, Common.Density);
		return views;
	}

	public static void setScaleRate(double rate) {
		scaleRate = rate;
	}

	private static DisplayMetrics metrics() {
		return BA.applicationContext.getResources().getDisplayMetrics();
	}

	/** Scales every view by the screen's size against the 320 x 480 dip standard, at the scale rate. */
	public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
		DisplayMetrics dm = metrics();
		double delta = (dm.widthPixels + dm.heightPixels) / dm.density / (320 + 480) - 1;
		double rate = 1 + scaleRate * delta;
		for (ViewWrapperAndAnchor a : views.values()) {
			ViewGroup.LayoutParams p = a.vw.getObject().getLayoutParams();
			if (p instanceof BALayout.LayoutParams) {
				BALayout.LayoutParams lp = (BALayout.LayoutParams) p;
				lp.left = (int) (lp.left * rate);
				lp.top = (int) (lp.top * rate);
				lp.width = (int) (lp.width * rate);
				lp.height = (int) (lp.height * rate);
			}
			if (a.vw.getObject() instanceof TextView) {
				TextView t = (TextView) a.vw.getObject();
				t.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, (float) (t.getTextSize() * rate));
			}
		}
	}

	/** The screen's diagonal in inches. */
	public static double getScreenSize() {
		DisplayMetrics dm = metrics();
		return Math.sqrt(Math.pow(dm.widthPixels / dm.xdpi, 2) + Math.pow(dm.heightPixels / dm.ydpi, 2));
	}

	public static boolean isPortrait() {
		DisplayMetrics dm = metrics();
		return dm.heightPixels >= dm.widthPixels;
	}
}
