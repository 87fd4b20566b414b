// Rename-tabs screen, opened from the note list menu: shows the general tab's name and edit fields
// for tabs 2 to 5. The save item and the toolbar's back arrow both store the names and close the screen.
package fg.SimpleNote;

import android.view.Gravity;

import anywheresoftware.b4a.B4AActivityBase;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;

import de.amberhome.objects.appcompat.ACActionBar;
import de.amberhome.objects.appcompat.ACToolbarLightWrapper;

/**
 * Tab 1 has a label only; tabs 2 to 5 each have a label and an edit field. The name preferences
 * and the tabs table are written together only in _savenames.
 */
public class mtabname extends B4AActivityBase {
	public static BA processBA;
	public static mtabname mostCurrent;
	public ACToolbarLightWrapper _actoolbarlight1 = null;
	public ACActionBar _actionbar = null;
	public LabelWrapper _lbltab1 = null;
	public LabelWrapper _lblgeneral = null;
	public LabelWrapper _lbltab2 = null;
	public LabelWrapper _lbltabl3 = null;
	public LabelWrapper _lbltabl4 = null;
	public LabelWrapper _lbltab5 = null;
	public EditTextWrapper _txttab2 = null;
	public EditTextWrapper _txttab3 = null;
	public EditTextWrapper _txttab4 = null;
	public EditTextWrapper _txttab5 = null;

	public static Class<?> getObject() {
		return mtabname.class;
	}

	public static String _activity_create(boolean _firsttime) throws Exception {
		mostCurrent._activity.LoadLayout("frmTabName", mostCurrent.activityBA);
		mostCurrent._actionbar.Initialize(mostCurrent.activityBA);
		mostCurrent._actionbar.setTitle(BA.ObjectToCharSequence(starter._language._getstring("strRenameTab")));
		mostCurrent._actionbar.setShowUpIndicator(true);
		mostCurrent._actoolbarlight1.InitMenuListener();
		// mnuSave is the event name of the item, so its taps reach _mnusave_click.
		mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence(starter._language._getstring("strSave")), "mnuSave",
				mbbl._createicon(mostCurrent.activityBA, BA.ObjectToString(Common.Chr(61639)), false, 28.0F, Colors.White).getObject(), true);
		// The five labels number the rows 1 to 5: the label at index i gets the strTab text plus i
		// + 1, so index 2 reads that text followed by " 3".
		LabelWrapper[] labels = {mostCurrent._lbltab1, mostCurrent._lbltab2, mostCurrent._lbltabl3, mostCurrent._lbltabl4, mostCurrent._lbltab5};
		for (int i = 0; i < labels.length; i++) {
			labels[i].setText(BA.ObjectToCharSequence(starter._language._getstring("strTab") + " " + BA.NumberToString(i + 1)));
			labels[i].setGravity(Gravity.CENTER_VERTICAL);
		}
		// Tab 1 is shown as a label with its stored name and has no edit field, so it cannot be
		// renamed here.
		mostCurrent._lblgeneral.setText(BA.ObjectToCharSequence(starter._preferencemanager._getstring("strTab1Name")));
		mostCurrent._lblgeneral.setGravity(Gravity.CENTER_VERTICAL);
		EditTextWrapper[] fields = _fields();
		// Field i shows the preference strTab(i+2)Name: index 0 reads strTab2Name and index 3
		// reads strTab5Name.
		for (int i = 0; i < fields.length; i++)
			fields[i].setText(BA.ObjectToCharSequence(starter._preferencemanager._getstring("strTab" + BA.NumberToString(i + 2) + "Name")));
		return "";
	}

	/** The toolbar's back arrow stores the names like the save item. */
	public static String _actoolbarlight1_navigationitemclick() throws Exception {
		// Leaving by the arrow never discards edits.
		return _savenames();
	}

	public static String _mnusave_click() throws Exception {
		return _savenames();
	}

	/**
	 * Index i maps to tab i + 2 both when loading and when saving, so this array must stay in tab
	 * order.
	 */
	public static EditTextWrapper[] _fields() throws Exception {
		return new EditTextWrapper[]{mostCurrent._txttab2, mostCurrent._txttab3, mostCurrent._txttab4, mostCurrent._txttab5};
	}

	/** Writes the names of tabs 2 to 5 to the tabs table and the preferences, then closes the screen. */
	public static String _savenames() throws Exception {
		EditTextWrapper[] fields = _fields();
		String[] names = new String[fields.length];
		for (int i = 0; i < fields.length; i++) {
			// An emptied field stores an empty name; nothing here keeps the previous one.
			names[i] = fields[i].getText();
			starter._preferencemanager._setproperty("strTab" + BA.NumberToString(i + 2) + "Name", names[i]);
		}
		// The database gets the four names in tab order 2 to 5, after all the preferences are
		// written.
		starter._database._savetabs(names);
		mostCurrent._activity.Finish();
		return "";
	}

	public static String _globals() throws Exception {
		// the layout binds the views
		mostCurrent._actionbar = new ACActionBar();
		return "";
	}
}
