// Project code module (own code): helpers for bitmaps, glyph icons, menu items and view styling.
package fg.SimpleNote;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import java.io.ByteArrayOutputStream;
import java.text.DateFormat;
import java.util.Date;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.TabStripViewPager;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class mbbl {
	public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}

	/** PNG bytes of the bitmap, or null for an uninitialized one. */
	public static byte[] _bitmaptobytes(BA ba, CanvasWrapper.BitmapWrapper _bmp) throws Exception {
		if (_bmp == null || !_bmp.IsInitialized())
			return null;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		_bmp.getObject().compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	/** The decoded bitmap; null gives an uninitialized wrapper. */
	public static CanvasWrapper.BitmapWrapper _bytestobitmap(BA ba, byte[] _data) throws Exception {
		return (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
				_data == null ? null : BitmapFactory.decodeByteArray(_data, 0, _data.length));
	}

	/** A square bitmap of size dip with the glyph drawn in the icon font. */
	public static CanvasWrapper.BitmapWrapper _createicon(BA ba, String _glyph, boolean _materialicons, float _size, int _color) throws Exception {
		int side = Math.max(1, Common.DipToCurrent((int) Math.ceil(_size)));
		Bitmap bmp = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setTypeface(_materialicons ? TypefaceWrapper.getMATERIALICONS() : TypefaceWrapper.getFONTAWESOME());
		p.setTextSize(side * 0.8f);
		p.setColor(_color);
		p.setTextAlign(Paint.Align.CENTER);
		new Canvas(bmp).drawText(_glyph, side / 2f, side / 2f - (p.ascent() + p.descent()) / 2, p);
		return (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), bmp);
	}

	public static BitmapDrawable _getfonticondrawable(BA ba, String _glyph, boolean _materialicons, float _size, int _color) throws Exception {
		BitmapDrawable d = new BitmapDrawable();
		d.Initialize(_createicon(ba, _glyph, _materialicons, _size, _color).getObject());
		return d;
	}

	private static LabelWrapper label(BA ba, String text, int color, float size, int gravity) {
		LabelWrapper l = new LabelWrapper();
		l.Initialize(ba, "");
		l.setText(text);
		l.setTextColor(color);
		l.setTextSize(size);
		l.setGravity(gravity);
		return l;
	}

	/** A menu row, 50 dip high: the glyph, then the text. */
	public static PanelWrapper _createmenuitem(BA ba, customlistview _clv, String _text, int _textcolor, String _glyph, boolean _materialicons) throws Exception {
		int h = Common.DipToCurrent(50);
		PanelWrapper p = new PanelWrapper();
		p.Initialize(ba, "");
		LabelWrapper icon = label(ba, _glyph, _textcolor, (float) (24 / _getfontscale(ba)), Gravity.CENTER);
		icon.setTypeface(_materialicons ? TypefaceWrapper.getMATERIALICONS() : TypefaceWrapper.getFONTAWESOME());
		p.AddView(icon.getObject(), 0, 0, h, h);
		p.AddView(label(ba, _text, _textcolor, 18, Gravity.CENTER_VERTICAL | Gravity.LEFT).getObject(), h, 0, _clv._getwidth() - 2 * h, h);
		return p;
	}

	/** A menu row as _createmenuitem, with the given label (such as a check mark) at its right end. */
	public static PanelWrapper _createmenuitemwithlabel(BA ba, customlistview _clv, LabelWrapper _lbl, String _text, int _textcolor, String _glyph, boolean _materialicons) throws Exception {
		PanelWrapper p = _createmenuitem(ba, _clv, _text, _textcolor, _glyph, _materialicons);
		int h = Common.DipToCurrent(50);
		p.AddView(_lbl.getObject(), _clv._getwidth() - h, 0, h, h);
		return p;
	}

	public static PanelWrapper _createmenudivider(BA ba, customlistview _clv) throws Exception {
		PanelWrapper p = new PanelWrapper();
		p.Initialize(ba, "");
		p.setColor(Colors.Gray);
		return p;
	}

	public static String _createdefaulttitle(BA ba) throws Exception {
		return "Note " + DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(new Date());
	}

	public static float _getfontscale(BA ba) throws Exception {
		return ba.context.getResources().getConfiguration().fontScale;
	}

	public static int _getsdklevel(BA ba) throws Exception {
		return Build.VERSION.SDK_INT;
	}

	/** The tab TextViews: the children of the strip, the first child of the TabStripViewPager. */
	public static List _gettabbuttons(BA ba, TabStripViewPager _tsv) throws Exception {
		ViewGroup strip = (ViewGroup) _tsv.getObject().getChildAt(0);
		List l = new List();
		l.Initialize();
		for (int i = 0; i < strip.getChildCount(); i++)
			l.Add(strip.getChildAt(i));
		return l;
	}

	/** True while the app may still ask for the permission (the user refused without "don't ask again"). */
	public static boolean _haspermission(BA ba, String _permission) throws Exception {
		return ba.activityBA().activity.shouldShowRequestPermissionRationale(_permission);
	}

	public static String _openappsettings(BA ba) throws Exception {
		Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", ba.context.getPackageName(), null));
		ba.context.startActivity(i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		return "";
	}

	private static GradientDrawable shape(int color, int shape, int radius) {
		GradientDrawable d = new GradientDrawable();
		d.setShape(shape);
		d.setColor(color);
		d.setCornerRadius(radius);
		return d;
	}

	/** An oval of the colour; an empty panel gets a "+" label. */
	public static String _roundview(BA ba, PanelWrapper _pnl, int _color) throws Exception {
		_pnl.setBackground(shape(_color, GradientDrawable.OVAL, 0));
		if (_pnl.getObject().getChildCount() == 0)
			_pnl.AddView(label(ba, "+", Colors.White, 30, Gravity.CENTER).getObject(), 0, 0, -1, -1);
		return "";
	}

	/** The button drawable of the check box or radio button: the unchecked or the checked glyph. */
	public static String _setcheckicons(BA ba, ConcreteViewWrapper _cb, String _unchecked, String _checked, int _size, int _color) throws Exception {
		StateListDrawable s = new StateListDrawable();
		// the checked glyph stands on a filled square, so the two states differ even where the font lacks the glyphs
		s.addState(new int[] {android.R.attr.state_checked}, new android.graphics.drawable.LayerDrawable(new android.graphics.drawable.Drawable[] {
				shape(_color, GradientDrawable.RECTANGLE, Common.DipToCurrent(4)), _getfonticondrawable(ba, _checked, false, _size, Colors.White).getObject()}));
		s.addState(new int[0], _getfonticondrawable(ba, _unchecked, false, _size, _color).getObject());
		((CompoundButton) _cb.getObject()).setButtonDrawable(s);
		return "";
	}

	public static String _setpanelcolor(BA ba, PanelWrapper _pnl, int _color) throws Exception {
		_pnl.setBackground(shape(_color, GradientDrawable.RECTANGLE, Common.DipToCurrent(10)));
		return "";
	}

	public static String _styledialogpanel(BA ba, PanelWrapper _pnl) throws Exception {
		return _setpanelcolor(ba, _pnl, Colors.White);
	}
}
