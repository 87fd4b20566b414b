// PIN screen: asks for a new four-digit PIN, then for it again; equal entries are stored as the
// txtPasswd preference, different ones start over.
package fg.SimpleNote;

import android.text.InputType;

import anywheresoftware.b4a.B4AActivityBase;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

import de.amberhome.objects.appcompat.ACActionBar;
import de.amberhome.objects.appcompat.ACToolbarLightWrapper;

/**
 * Two panels share the screen, one per step. Both PIN fields keep their text until a mismatch
 * clears them.
 */
public class mpasswd extends B4AActivityBase {
	public static BA processBA;
	public static mpasswd mostCurrent;
	public ACToolbarLightWrapper _actoolbarlight1 = null;
	public ACActionBar _actionbar = null;
	public IME _ime = null;
	public PanelWrapper _pnlinputpin1 = null;
	public PanelWrapper _pnlinputpin2 = null;
	public LabelWrapper _lblpin1 = null;
	public LabelWrapper _lblpin2 = null;
	public EditTextWrapper _txtpin1 = null;
	/**
	 * _txtpin1 holds the first entry and _txtpin11 the repeat; _checkpin compares their texts.
	 */
	public EditTextWrapper _txtpin11 = null;

	public static Class<?> getObject() {
		return mpasswd.class;
	}

	public static String _activity_create(boolean _firsttime) throws Exception {
		mostCurrent._activity.LoadLayout("frmPasswd", mostCurrent.activityBA);
		mostCurrent._actionbar.Initialize(mostCurrent.activityBA);
		mostCurrent._actionbar.setTitle(BA.ObjectToCharSequence(starter._language._getstring("strPinLock")));
		mostCurrent._actionbar.setShowUpIndicator(true);
		mostCurrent._actoolbarlight1.InitMenuListener();
		mostCurrent._lblpin1.setText(BA.ObjectToCharSequence(starter._language._getstring("strNewPin")));
		mostCurrent._lblpin2.setText(BA.ObjectToCharSequence(starter._language._getstring("strRepeatPin")));
		mostCurrent._ime.Initialize("ime");
		for (EditTextWrapper txt : new EditTextWrapper[]{mostCurrent._txtpin1, mostCurrent._txtpin11}) {
			// Numeric password input gives a number keyboard and masks the typed digits.
			txt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
			// The length filter caps each field at four characters, so the textchanged handlers
			// see length 4 only once the PIN is complete.
			mostCurrent._ime.SetLengthFilter(txt.getObject(), 4);
		}
		// Starts on step 1, where only the new-PIN panel is visible.
		_showstep(1);
		return "";
	}

	public static String _actoolbarlight1_navigationitemclick() throws Exception {
		// The back arrow leaves without storing anything.
		mostCurrent._activity.Finish();
		return "";
	}

	/** Shows the panel of step 1 (new PIN) or 2 (repeat) and puts the keyboard on its field. */
	public static String _showstep(int _step) throws Exception {
		mostCurrent._pnlinputpin1.setVisible(_step == 1);
		mostCurrent._pnlinputpin2.setVisible(_step == 2);
		// The keyboard is put on the field of whichever panel is now visible.
		mostCurrent._ime.ShowKeyboard((_step == 1 ? mostCurrent._txtpin1 : mostCurrent._txtpin11).getObject());
		return "";
	}

	// The steps change delayed, outside the text change event of the field.
	public static String _txtpin1_textchanged(String _old, String _new) throws Exception {
		if (_new.length() == 4)
			Common.CallSubDelayed(processBA, getObject(), "AskAgain");
		return "";
	}

	public static String _txtpin11_textchanged(String _old, String _new) throws Exception {
		// The repeat field triggers the comparison as soon as it holds four digits.
		if (_new.length() == 4)
			Common.CallSubDelayed(processBA, getObject(), "CheckPin");
		return "";
	}

	public static String _askagain() throws Exception {
		return _showstep(2);
	}

	public static String _checkpin() throws Exception {
		// Example: 1234 then 1234 stores "1234" under txtPasswd and closes the screen. 1234 then
		// 1243 shows the mismatch toast, clears both fields and returns to step 1.
		String pin = mostCurrent._txtpin1.getText();
		if (pin.equals(mostCurrent._txtpin11.getText())) {
			starter._preferencemanager._setproperty("txtPasswd", pin);
			Common.ToastMessageShow(BA.ObjectToCharSequence(starter._language._getstring("strPinSaved")), false);
			// The keyboard is hidden explicitly, since _showstep opened it.
			mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
			mostCurrent._activity.Finish();
		} else {
			Common.ToastMessageShow(BA.ObjectToCharSequence(starter._language._getstring("strPinMismatch")), true);
			// Both fields are emptied before step 1, so the next four digits start a fresh pair.
			// Clearing _txtpin11 fires its textchanged with length 0, which queues nothing.
			mostCurrent._txtpin1.setText(BA.ObjectToCharSequence(""));
			mostCurrent._txtpin11.setText(BA.ObjectToCharSequence(""));
			_showstep(1);
		}
		return "";
	}

	public static String _globals() throws Exception {
		// the layout binds the views
		mostCurrent._actionbar = new ACActionBar();
		// _globals runs before _activity_create, which calls Initialize on these two objects.
		mostCurrent._ime = new IME();
		return "";
	}
}
