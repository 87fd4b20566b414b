// Settings screen: a row telling whether a PIN lock is set (tapping it opens mpasswd) and the
// "save to cloud" check box.
package fg.SimpleNote;

import anywheresoftware.b4a.B4AActivityBase;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;

import de.amberhome.objects.appcompat.ACActionBar;
import de.amberhome.objects.appcompat.ACToolbarLightWrapper;

public class mpreferencemenu extends B4AActivityBase {
	public static BA processBA;
	public static mpreferencemenu mostCurrent;
	public ACToolbarLightWrapper _actoolbarlight1 = null;
	public ACActionBar _actionbar = null;
	public LabelWrapper _lblpin = null;
	public CompoundButtonWrapper.CheckBoxWrapper _cbxsavetocloud = null;

	public static Class<?> getObject() {
		return mpreferencemenu.class;
	}

	public static String _activity_create(boolean _firsttime) throws Exception {
		mostCurrent._activity.LoadLayout("frmPreferenceMenu", mostCurrent.activityBA);
		mostCurrent._actionbar.Initialize(mostCurrent.activityBA);
		mostCurrent._actionbar.setTitle(BA.ObjectToCharSequence(starter._language._getstring("strSettings")));
		mostCurrent._actionbar.setShowUpIndicator(true);
		mostCurrent._actoolbarlight1.InitMenuListener();
		mostCurrent._cbxsavetocloud.setText(BA.ObjectToCharSequence(starter._language._getstring("strSaveToCloud")));
		mostCurrent._cbxsavetocloud.setChecked(starter._preferencemanager._getboolean("cbxSaveToCloud"));
		return "";
	}

	/** The PIN row is refreshed here, since mpasswd may have set a PIN meanwhile. */
	public static String _activity_resume() throws Exception {
		boolean isSet = starter._preferencemanager._getstring("txtPasswd").length() > 0;
		mostCurrent._lblpin.setText(BA.ObjectToCharSequence(starter._language._getstring(isSet ? "strPinOn" : "strPinOff")));
		return "";
	}

	public static String _actoolbarlight1_navigationitemclick() throws Exception {
		mostCurrent._activity.Finish();
		return "";
	}

	public static String _lblpin_click() throws Exception {
		Common.StartActivity(processBA, mpasswd.getObject());
		return "";
	}

	/** The check box has already toggled when the click arrives. */
	public static String _cbxsavetocloud_click() throws Exception {
		starter._preferencemanager._setbooleanproperty("cbxSaveToCloud", mostCurrent._cbxsavetocloud.getChecked());
		return "";
	}

	public static String _globals() throws Exception {
		// the layout binds the views
		mostCurrent._actionbar = new ACActionBar();
		return "";
	}
}
