// The maker's colour picker control (own code, written from its caller mnewnotiz): a full-screen
// overlay with a title, a grid of colour swatches and OK / Cancel. OK raises
// <eventName>_getresult(color) on the callback module.
package fg.Colorpicker;

import android.view.Gravity;
import android.view.View;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

/**
 * Builds a hidden, dimmed full-screen overlay that holds a white dialog: a title row, a
 * four-column grid of the _colors swatches, and a Cancel / OK row. The caller runs _initialize,
 * adds _asview() to its screen, then calls _show with the texts and the starting colour. Swatch
 * taps only update _color. OK hides the overlay and passes _color to <eventName>_getresult on the
 * callback; Cancel just hides it.
 */
public class fgcolorpicker extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	/** The swatches, four to a row. */
	public static final int[] _colors = {0xFF000000, 0xFF616161, 0xFFD32F2F, 0xFFC2185B, 0xFF7B1FA2, 0xFF512DA8,
			0xFF303F9F, 0xFF1976D2, 0xFF0097A7, 0xFF00796B, 0xFF388E3C, 0xFF689F38, 0xFFF57C00, 0xFFE64A19, 0xFF795548,
			0xFF455A64};
	public Common __c = null;
	public Object _callback = null;
	public String _eventname = "";
	public int _color = 0;
	public PanelWrapper _pnloverlay = null;
	public PanelWrapper _pnldialog = null;
	public LabelWrapper _lbltitle = null;
	public LabelWrapper _lblok = null;
	public LabelWrapper _lblcancel = null;
	public LabelWrapper[] _swatches = null;

	/**
	 * Creates the BA only on the first call. htSubs is static, so the first instance loads the
	 * method table and later ones reuse it. Raising class_globals runs _class_globals, which
	 * creates the panels that _initialize then uses.
	 */
	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "fg.Colorpicker.fgcolorpicker");
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
		}
		ba.raiseEvent2(null, true, "class_globals", false);
	}

	public String _class_globals() throws Exception {
		_pnloverlay = new PanelWrapper();
		_pnldialog = new PanelWrapper();
		_swatches = new LabelWrapper[_colors.length];
		return "";
	}

	/** Builds the hidden overlay; the caller adds _asview() to its activity. */
	public String _initialize(BA _ba, Object _callback, String _eventname) throws Exception {
		innerInitialize(_ba);
		this._callback = _callback;
		this._eventname = _eventname;
		// Sizes in pixels: 60 dip cells, a 10 dip margin and 48 dip bars. The dialog is 4*60+20 =
		// 260 dip wide and 260+96 = 356 dip tall, which fits exactly four rows of four, the 16
		// colours.
		int cell = Common.DipToCurrent(60), m = Common.DipToCurrent(10), bar = Common.DipToCurrent(48);
		_pnloverlay.Initialize(ba, "");
		_pnloverlay.setColor(0x99000000);
		// swallows the taps meant for the screen below
		_pnloverlay.getObject().setClickable(true);
		_pnloverlay.setVisible(false);
		_pnldialog.Initialize(ba, "");
		_pnldialog.setColor(Colors.White);
		_pnloverlay.AddView(_pnldialog.getObject(), 0, 0, 4 * cell + 2 * m, 4 * cell + 2 * m + 2 * bar);
		_lbltitle = _addlabel("", m, 0, 4 * cell, bar);
		for (int i = 0; i < _colors.length; i++) {
			// All swatches share the event prefix "swatch", so every tap lands in _swatch_click.
			// Each swatch sits in column i%4 and row i/4, inset by m/2 and 50 dip square; for
			// example, i = 5 gives left 10+60+5 = 75 dip and top 48+60+5 = 113 dip.
			_swatches[i] = _addlabel("swatch", m + (i % 4) * cell + m / 2, bar + (i / 4) * cell + m / 2, cell - m, cell - m);
			_swatches[i].setTag(_colors[i]);
			_swatches[i].setColor(_colors[i]);
		}
		// The button row starts below the grid at 48+240+20 = 308 dip; Cancel takes the left half
		// and OK the right.
		_lblcancel = _addlabel("lblCancel", m, bar + 4 * cell + 2 * m, 2 * cell, bar);
		_lblok = _addlabel("lblOk", m + 2 * cell, bar + 4 * cell + 2 * m, 2 * cell, bar);
		return "";
	}

	public LabelWrapper _addlabel(String _event, int _left, int _top, int _width, int _height) throws Exception {
		LabelWrapper lbl = new LabelWrapper();
		lbl.Initialize(ba, _event);
		lbl.setGravity(Gravity.CENTER);
		lbl.setTextSize(18);
		lbl.setTextColor(0xFF212121);
		_pnldialog.AddView(lbl.getObject(), _left, _top, _width, _height);
		return lbl;
	}

	public PanelWrapper _asview() throws Exception {
		return _pnloverlay;
	}

	public String _show(String _title, String _oktext, String _canceltext, int _currentcolor) throws Exception {
		_lbltitle.setText(BA.ObjectToCharSequence(_title));
		_lblok.setText(BA.ObjectToCharSequence(_oktext));
		_lblcancel.setText(BA.ObjectToCharSequence(_canceltext));
		// Preset, so OK without a swatch tap returns the starting colour.
		_color = _currentcolor;
		// Centres the dialog using the overlay's current size, so the overlay must already be laid
		// out; for example, an overlay of 1080 px and a dialog of 780 px give left 150.
		_pnldialog.setLeft((_pnloverlay.getWidth() - _pnldialog.getWidth()) / 2);
		_pnldialog.setTop((_pnloverlay.getHeight() - _pnldialog.getHeight()) / 2);
		_pnloverlay.setVisible(true);
		_pnloverlay.BringToFront();
		return "";
	}

	public boolean _getvisible() throws Exception {
		return _pnloverlay.getVisible();
	}

	public String _setvisible(boolean _visible) throws Exception {
		_pnloverlay.setVisible(_visible);
		return "";
	}

	public String _swatch_click() throws Exception {
		// The tapped label's tag is the Integer set in _initialize.
		_color = (Integer) ((View) Common.Sender(ba)).getTag();
		return "";
	}

	public String _lblok_click() throws Exception {
		// Hidden before the callback runs, so a _show from inside the callback leaves the picker
		// visible.
		_setvisible(false);
		Common.CallSubNew2(ba, _callback, _eventname + "_getresult", _color);
		return "";
	}

	public String _lblcancel_click() throws Exception {
		return _setvisible(false);
	}

	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}
}
