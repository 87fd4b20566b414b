/*
 * Runs the note list screen: five tabbed note lists filled from the database, a four-character PIN
 * gate, a sliding menu, a search panel, an ad banner, and dialogs for privacy, ad consent,
 * billing, cloud sign-in and storage folders. Lifecycle callbacks forward to the process-wide
 * dispatcher processBA, which raises named events such as "activity_create" that reach the static
 * underscore methods below. Those static handlers reach views only through mostCurrent, which
 * names the live instance and is cleared on pause. Multi-step dialogs are ResumableSub state
 * machines: resume advances a state number, parks on Common.WaitFor, and is re-entered with the
 * awaited event's arguments.
 */
package fg.SimpleNote;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.admobwrapper.ConsentManager;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.BillingClientWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.SlidingMenuWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.TabStripViewPager;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import com.android.billingclient.api.SkuDetails;
import com.maximus.id.id;

import de.amberhome.objects.appcompat.ACActionBar;
import de.amberhome.objects.appcompat.ACToolbarLightWrapper;

import fg.PreferenceMenu.mallgemein;
import fg.PreferenceMenu.testactivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Implements B4AActivity so the runtime can push menu items in through addMenuItem before
 * onCreateOptionsMenu turns them into real menu entries.
 */
public class mstart extends AppCompatActivity implements B4AActivity {
	/**
	 * Becomes true once WaitForLayout has seen a measured root; onCreate resets it so each new
	 * instance waits for its own first layout before any create event is raised.
	 */
	static boolean afterFirstLayout;
	/**
	 * When true, onPause still raises activity_pause but leaves mostCurrent set and the dispatcher
	 * unpaused.
	 */
	public static boolean dontPause;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
	/**
	 * The instance every static handler uses for views; set in onCreate and onResume, cleared in
	 * onPause unless dontPause is set, so handlers running while paused see null.
	 */
	public static mstart mostCurrent;
	/**
	 * Weakly remembers an instance that paused without finishing; a later onCreate finishes it so
	 * only one instance stays alive, and onDestroy clears it.
	 */
	public static WeakReference<Activity> previousOne;
	/**
	 * Created by the first onCreate in the process and reused by every later instance, so
	 * process-level state survives activity recreation.
	 */
	public static BA processBA;
	/**
	 * True only until the first activity_create in this process has been raised; it is passed to
	 * that event as the first-time flag.
	 */
	static boolean isFirst = true;
	private static boolean processGlobalsRun = false;
	public static clsinappbilling2 _inappbilling = null;
	public static String _licensekey = "";
	public static externalstorage _exstorage = null;
	ActivityWrapper _activity;
	/**
	 * Null until afterFirstLayout builds it; onResume relies on that to skip its posted resume
	 * while creation is still pending.
	 */
	BA activityBA;
	BALayout layout;
	/**
	 * Filled lazily by addMenuItem and read in order by onCreateOptionsMenu; stays null when no
	 * item was ever added.
	 */
	ArrayList<B4AMenuItem> menuItems;
	/**
	 * Cached answer to whether an activity_keypress handler exists; null means not looked up yet,
	 * so the lookup runs once per instance.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	public Common __c = null;
	public TabStripViewPager _tabstrip1 = null;
	/**
	 * Index i holds the list for tab i (0 to 4); an item's sbtab picks the slot, so sbtab must
	 * stay in that range.
	 */
	public customlistview[] _notelists = null;
	public customlistview _clv1 = null;
	public customlistview _clv2 = null;
	public customlistview _clv3 = null;
	public customlistview _clv4 = null;
	public customlistview _clv5 = null;
	public WebViewWrapper _webview1 = null;
	public PanelWrapper _pnltabstrip = null;
	public LabelWrapper _lblappinfo = null;
	public PanelWrapper _pnlbottom = null;
	public PanelWrapper _pnladdnote = null;
	public IME _keyboard = null;
	public PanelWrapper _pnlinputpin = null;
	public LabelWrapper _lblpincode = null;
	public EditTextWrapper _txtpin = null;
	public LabelWrapper _lblerrorpin = null;
	public AdViewWrapper _adview = null;
	public callsubutils _subutils = null;
	public ACToolbarLightWrapper _actoolbarlight1 = null;
	public ACActionBar _actionbar = null;
	public SlidingMenuWrapper _slidingmenu = null;
	public customlistview _clvmenu = null;
	public LabelWrapper _lblmenutitel = null;
	public PanelWrapper _pnlsearchnote = null;
	public EditTextWrapper _txtsearchnote = null;
	public customlistview _csvsearch = null;
	public CompoundButtonWrapper.CheckBoxWrapper _cbxprivacypolicy = null;
	public WebViewWrapper _wbvprivacypolicy = null;
	public LabelWrapper _lblappname = null;
	public LabelWrapper _lblinfo1 = null;
	public LabelWrapper _lblinfo2 = null;
	public LabelWrapper _lblinfo3 = null;
	public PanelWrapper _pnladmobconsens = null;
	public CompoundButtonWrapper.RadioButtonWrapper _radiobutton1 = null;
	public CompoundButtonWrapper.RadioButtonWrapper _radiobutton2 = null;
	public CompoundButtonWrapper.RadioButtonWrapper _radiobutton3 = null;
	public mallgemein _mallgemein = null;
	public testactivity _testactivity = null;
	public main _main = null;
	public mnewnotiz _mnewnotiz = null;
	public starter _starter = null;
	public mbackupcloud _mbackupcloud = null;
	public mrestorecloud _mrestorecloud = null;
	public mexport _mexport = null;
	public mimport _mimport = null;
	public mpreferencemenu _mpreferencemenu = null;
	public mbbl _mbbl = null;
	public mallg _mallg = null;
	public mdeletecloud _mdeletecloud = null;
	public mpasswd _mpasswd = null;
	public mpasswdgenerator _mpasswdgenerator = null;
	public mtabname _mtabname = null;
	public httputils2service _httputils2service = null;

	/**
	 * Creates or reuses the dispatcher, installs a fresh root layout and starts the wait for its
	 * first measurement; no create event is raised here.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		// The first instance in the process builds the dispatcher and sets the device density
		// scale; later instances instead finish the previous paused one unless it is this same
		// object.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "fg.SimpleNote", "fg.SimpleNote.mstart");
			processBA.loadHtSubs(this.getClass());
			float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
			BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
				BA.LogInfo("Killing previous instance (mstart).");
				p.finish();
			}
		}
		// Marks the process paused and drops the old activity-level reference until
		// afterFirstLayout installs a new one, so no event is routed to views that do not exist
		// yet.
		processBA.setActivityPaused(true);
		processBA.runHook("oncreate", this, null);
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		// The helper receives the poller; only when it returns true is the first poll posted here,
		// 5 ms later.
		WaitForLayout wl = new WaitForLayout();
		if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
			BA.handler.postDelayed(wl, 5);
	}

	/**
	 * Polls every 5 ms until the root has a nonzero width, then pins the root's layout params to
	 * the measured pixel size and runs afterFirstLayout exactly once per instance.
	 */
	static class WaitForLayout implements Runnable {
		@Override
		public void run() {
			// Stops polling if the first layout was already handled or no instance is current any
			// more.
			if (afterFirstLayout || mostCurrent == null)
				return;
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Freezes the root at its measured size so layouts loaded afterwards see a fixed width
			// and height.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}

	/**
	 * Builds the activity-level dispatcher and wrapper, initializes globals, then raises
	 * activity_create followed by activity_resume; an instance that is no longer mostCurrent does
	 * nothing.
	 */
	private void afterFirstLayout() {
		if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "fg.SimpleNote", "fg.SimpleNote.mstart");
		processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
		// Resets the view id counter so ids handed out by this instance's layouts start again from
		// zero.
		ViewWrapper.lastId = 0;
		_activity = new ActivityWrapper(activityBA, "activity");
		Msgbox.isDismissing = false;
		// Extra create path taken only when the runtime check reports shell mode; it raises the
		// shell events and rebinds the wrapper.
		if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "fg.SimpleNote.mstart", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
		// Process globals must be initialized before the per-activity globals, and both before
		// activity_create, because _globals allocates the view wrappers that the layout load
		// fills.
		initializeProcessGlobals();
		initializeGlobals();

		BA.LogInfo("** Activity (mstart) Create, isFirst = " + isFirst + " **");
		processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared right after the first create so every later create reports not-first.
		isFirst = false;
		// The create handler may have replaced this instance, for example by starting another
		// activity; the resume is then skipped.
		if (this != mostCurrent)
			return;
		processBA.setActivityPaused(false);
		BA.LogInfo("** Activity (mstart) Resume **");
		processBA.raiseEvent(null, "activity_resume");
		// Invokes invalidateOptionsMenu by reflection so menu items added during activity_create
		// are turned into real menu entries.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Appends in call order without checking for an existing item with the same event name.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}

	/**
	 * Builds the options menu from menuItems; a hook returning true takes over, and no items at
	 * all means no menu.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		try {
			// The home button is enabled only when an activity_actionbarhomeclick handler exists,
			// so the up arrow does nothing visible otherwise.
			if (processBA.subExists("activity_actionbarhomeclick")) {
				Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
						getClass().getMethod("getActionBar").invoke(this), true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		boolean res = true;

		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
			return true;
		if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				try {
					// Items flagged for the bar are shown as actions when room allows, such as the
					// search icon added in _initslidingmenu.
					if (bmi.addToBar) {
						MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The raised event is the lowercased event name plus "_click"; for example "mnuSearch"
			// raises "mnusearch_click", which reaches _mnusearch_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		return res;
	}

	/**
	 * The home item raises activity_actionbarhomeclick and is consumed; other items fall through
	 * to the framework.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			processBA.raiseEvent(null, "activity_actionbarhomeclick");
			return true;
		}
		else
			return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
		return true;
	}

	@Override
	protected void onStart() {
		super.onStart();
		processBA.runHook("onstart", this, null);
	}

	@Override
	protected void onStop() {
		super.onStop();
		processBA.runHook("onstop", this, null);
	}

	/**
	 * Forwards focus changes only when a matching handler exists, passing hasFocus as its
	 * argument.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (processBA.subExists("activity_windowfocuschanged"))
			processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
	}

	/**
	 * Raises the item's click event with the menu title as sender; returning true tells the
	 * framework the click was handled.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;

		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}

		@Override
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}

	/**
	 * Class token other code uses to address this module, as in the CallSubDelayed and Initialize
	 * calls below.
	 */
	public static Class<?> getObject() {
		return mstart.class;
	}

	/**
	 * Gives a hook the first chance, then routes the key to activity_keypress when that handler
	 * exists.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// From API 18 on, Back is consumed at once and its handling is posted to the UI queue
			// instead of running inside the key callback.
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Runs activity_keypress either directly or later from the handler queue for a deferred Back
	 * key.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;

		@Override
		public void run() {
			runDirectly(kc);
		}

		/**
		 * A null or true reply consumes the key; a false reply to Back finishes this instance. For
		 * example _activity_keypress returns true while the search panel is open, so Back closes
		 * the panel, and false otherwise, so Back closes the screen.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true)
				return true;
			else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
	}

	/**
	 * Same hook-then-handler order as onKeyDown; a null or true reply from activity_keyup consumes
	 * the key.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	/**
	 * Stores the new intent so later getIntent calls return it, then lets the hook see it.
	 */
	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		this.setIntent(intent);
		processBA.runHook("onnewintent", this, new Object[] {intent});
	}

	/**
	 * Ignored before afterFirstLayout has run (_activity is still null) and for an instance that
	 * is no longer current.
	 */
	@Override
	public void onPause() {
		super.onPause();
		if (_activity == null)
			return;
		if (this != mostCurrent)
			return;
		// Open message boxes are dismissed so none stays attached to a paused screen.
		Msgbox.dismiss(true);
		if (!dontPause)
			BA.LogInfo("** Activity (mstart) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
		else
			BA.LogInfo("** Activity (mstart) Pause event (activity is not paused). **");

		// activity_pause receives isFinishing as UserClosed; _activity_pause uses it to set
		// starter._appclose.
		if (mostCurrent != null)
			processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
		// A normal pause clears mostCurrent, so static handlers running while paused do not touch
		// this instance's views.
		if (!dontPause) {
			processBA.setActivityPaused(true);
			mostCurrent = null;
		}

		// A paused but unfinished instance is remembered so the next onCreate can finish it.
		if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
		Msgbox.isDismissing = false;
		processBA.runHook("onpause", this, null);
	}

	/**
	 * Clears previousOne so a destroyed instance is never finished a second time.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		previousOne = null;
		processBA.runHook("ondestroy", this, null);
	}

	/**
	 * Republishes this instance as mostCurrent; the resume event is posted to the UI queue and not
	 * raised inline.
	 */
	@Override
	public void onResume() {
		super.onResume();
		mostCurrent = this;
		Msgbox.isDismissing = false;
		if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
			ResumeMessage rm = new ResumeMessage(mostCurrent);
			BA.handler.post(rm);
		}
		processBA.runHook("onresume", this, null);
	}

	/**
	 * Weakly holds the instance that asked to resume; if it is paused or replaced before the post
	 * runs, nothing happens.
	 */
	private static class ResumeMessage implements Runnable {
		private final WeakReference<Activity> activity;

		public ResumeMessage(Activity activity) {
			this.activity = new WeakReference<Activity>(activity);
		}

		@Override
		public void run() {
			mstart current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
			BA.LogInfo("** Activity (mstart) Resume **");
			// Setting the paused flag and logging can hand control to other code, so the instance
			// is checked again before activity_resume is raised.
			if (current != mostCurrent)
				return;
			processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);
		}
	}

	/**
	 * Lets the dispatcher deliver results of activities it started, then passes request and result
	 * codes to the hook.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
		processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}

	/**
	 * Raises "globals", which reaches _globals and allocates this instance's view wrappers.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
	}

	/**
	 * Raises one activity_permissionresult per permission with the name and a granted flag;
	 * grantResults is read at the same index as permissions.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		for (int i = 0; i < permissions.length; i++) {
			Object[] o = new Object[] {permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED};
			processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
		}
	}

	/**
	 * Calls initializeProcessGlobals on the package's main class by reflection; any failure is
	 * rethrown unchecked, which aborts creation.
	 */
	public static void initializeProcessGlobals() {
		try {
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void _activatecloud(boolean _showmessage) throws Exception {
		new ResumableSub_ActivateCloud(null, _showmessage).resume(processBA, null);
	}

	/**
	 * Empty handlers whose names match events awaited by Common.WaitFor in the resumable subs
	 * below; the awaited values arrive in those subs' result arrays.
	 */
	public static void _msgbox_result(int _result) throws Exception {
	}

	/**
	 * Loads frmStart, configures the action bar, sets up storage, billing, the five tab pages, the
	 * side menu, the ad banner and the PIN field, then fills the app info label.
	 */
	public static String _activity_create(boolean _firsttime) throws Exception {
		mostCurrent._activity.LoadLayout("frmStart", mostCurrent.activityBA);
		mostCurrent._activity.setTitle(BA.ObjectToCharSequence(starter._applabel));
		mostCurrent._actionbar.Initialize(mostCurrent.activityBA);
		mostCurrent._actionbar.setUpIndicatorDrawable(mbbl._getfonticondrawable(mostCurrent.activityBA, BA.ObjectToString(Common.Chr(61641)), false, 26.0F, Colors.White).getObject());
		mostCurrent._actionbar.setShowUpIndicator(true);
		mostCurrent._actoolbarlight1.InitMenuListener();
		mostCurrent._actionbar.setTitle(BA.ObjectToCharSequence(B4AApplication.getLabelName()));
		mostCurrent._actionbar.setSubtitle(BA.ObjectToCharSequence(starter._language._getstring("strSimplenote")));
		mostCurrent._actionbar.setIcon((Drawable) Common.Null);
		if (_firsttime) {
			// API levels above P (29 and later) go through the external storage helper, which on
			// first creation re-requests an already chosen folder.
			if (mbbl._getsdklevel(mostCurrent.activityBA) > Build.VERSION_CODES.P) {
				_exstorage._initialize(processBA, getObject(), "ExStorage");
				_refreshstoragefolder();
			}
		}
		// Billing is initialized on every create, not only the first, with events routed to this
		// module under the "billmanager" prefix.
		_inappbilling._initialize(processBA, getObject(), "billmanager", _licensekey);
		// Tab pages are added in fixed order Table1 to Table5, so page position 0 to 4 matches the
		// indexes of _notelists and an item's sbtab.
		mostCurrent._tabstrip1.LoadLayout("Table1", BA.ObjectToCharSequence(starter._language._getstring("strGeneral")));
		mostCurrent._tabstrip1.LoadLayout("Table2", BA.ObjectToCharSequence("Table-2"));
		mostCurrent._tabstrip1.LoadLayout("Table3", BA.ObjectToCharSequence("Table-3"));
		mostCurrent._tabstrip1.LoadLayout("Table4", BA.ObjectToCharSequence("Table-4"));
		mostCurrent._tabstrip1.LoadLayout("Table5", BA.ObjectToCharSequence("Table-5"));
		starter._currenttab = 0; // the strip starts at the first tab
		_initslidingmenu();
		// Built only after the tab layouts have loaded clv1 to clv5, since this array replaces the
		// placeholder array from _globals with the lists those layouts bound.
		mostCurrent._notelists = new customlistview[]{mostCurrent._clv1, mostCurrent._clv2, mostCurrent._clv3, mostCurrent._clv4, mostCurrent._clv5};
		mostCurrent._adview.Initialize2(mostCurrent.activityBA, "BannerAd", "", AdViewWrapper.SIZE_SMART_BANNER);
		// The banner sits at the bottom with the bottom inset as its height; with a 2000 px tall
		// screen and an inset of 150 px it occupies rows 1850 to 1999.
		mostCurrent._activity.AddView(mostCurrent._adview.getObject(), Common.DipToCurrent(0),
				Common.PerYToCurrent(100.0F, mostCurrent.activityBA) - mallg._getbottominset(mostCurrent.activityBA),
				Common.PerXToCurrent(100.0F, mostCurrent.activityBA), mallg._getbottominset(mostCurrent.activityBA));
		// LoadAd runs later from the message queue, after create and resume have finished.
		Common.CallSubDelayed(processBA, getObject(), "LoadAd");
		mostCurrent._keyboard.Initialize("keyB");
		// The four-character limit matches _txtpin_textchanged, which starts the check once four
		// characters are present.
		mostCurrent._keyboard.SetLengthFilter(mostCurrent._txtpin.getObject(), 4);
		mostCurrent._lblpincode.setText(BA.ObjectToCharSequence(starter._language._getstring("strInputCode")));
		mostCurrent._lblerrorpin.setText(BA.ObjectToCharSequence(starter._language._getstring("strCodeIsWrong")));
		mostCurrent._subutils._initialize(processBA);
		_updateappinfo();
		mbbl._roundview(mostCurrent.activityBA, mostCurrent._pnladdnote, -14774017);
		return "";
	}

	/**
	 * Back while the search panel is shown only hides the panel; any other case returns false so
	 * the key handling may finish the screen.
	 */
	public static boolean _activity_keypress(int _keycode) throws Exception {
		if (_keycode == KeyCodes.KEYCODE_BACK && mostCurrent._pnlsearchnote.getVisible()) {
			mostCurrent._pnlsearchnote.setVisible(false);
			return true;
		}
		return false;
	}

	public static String _activity_pause(boolean _userclosed) throws Exception {
		if (_userclosed) {
			starter._appclose = true;
		}
		return "";
	}

	/**
	 * Shows the PIN panel until the PIN was accepted, reloads notes once it was, refreshes tab
	 * titles and queues either the privacy dialog or the consent dialog.
	 */
	public static String _activity_resume() throws Exception {
		mostCurrent._pnlinputpin.setVisible(Common.Not(starter._pinaccepted));
		if (starter._pinaccepted && Common.Not(mostCurrent._pnlinputpin.getVisible())) {
			_loadnotes();
		}
		List _lst = mbbl._gettabbuttons(mostCurrent.activityBA, mostCurrent._tabstrip1);
		final int limit = _lst.getSize() - 1;
		// Starts at 1 so the first tab keeps its localized title; button v shows preference
		// strTab(v+1)Name, for example v = 1 reads strTab2Name.
		for (int _v = 1; _v <= limit; _v++) {
			LabelWrapper _lbl = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _lst.Get(_v));
			_lbl.setText(BA.ObjectToCharSequence(starter._preferencemanager._getstring("strTab" + BA.NumberToString(_v + 1) + "Name")));
		}
		// The privacy dialog has priority; the consent dialog is queued only after privacy was
		// accepted and while no valid license exists.
		if (Common.Not(starter._preferencemanager._getboolean("IsPrivacyPolicyAllowed"))) {
			Common.CallSubDelayed(processBA, getObject(), "ShowPrivacyPolicy");
		}
		else if (Common.Not(_inappbilling._islicensevalid)) {
			Common.CallSubDelayed(processBA, getObject(), "ConsentStateAvailable");
		}
		return "";
	}

	/**
	 * Rebuilds the menu before showing it so cloud and billing entries reflect the current sign-in
	 * and license state.
	 */
	public static String _actoolbarlight1_navigationitemclick() throws Exception {
		_buildmenu();
		mostCurrent._slidingmenu.ShowMenu();
		return "";
	}

	/**
	 * Returns a white row with the title top-left on one line, cut with an ellipsis, and the date
	 * at the right edge; the date uses whatever DateTime format is set at call time, so callers
	 * set it first.
	 */
	public static PanelWrapper _createtitlepanel(String _text, long _datum, int _width, int _height) throws Exception {
		PanelWrapper _pnl = new PanelWrapper();
		LabelWrapper _lbl = new LabelWrapper();
		LabelWrapper _lbl1 = new LabelWrapper();
		_pnl.Initialize(mostCurrent.activityBA, "");
		_pnl.setColor(Colors.White);
		_lbl.Initialize(mostCurrent.activityBA, "");
		_lbl.setGravity(Bit.Or(Gravity.TOP, Gravity.LEFT));
		_lbl.setText(BA.ObjectToCharSequence(_text));
		_lbl.setTextSize(20.0F);
		_lbl.setTextColor(Colors.Black);
		_lbl.setSingleLine(true);
		_lbl.setEllipsize("END");
		_lbl1.Initialize(mostCurrent.activityBA, "");
		_lbl1.setGravity(Bit.Or(Gravity.TOP, Gravity.RIGHT));
		_lbl1.setText(BA.ObjectToCharSequence(DateTime.Date(_datum)));
		_lbl1.setTextSize(12.0F);
		_lbl1.setTextColor(Colors.Black);
		// Sizes derive from the row height; for a 60 dip row the title gets 35 dip of height
		// starting 5 dip down and the date starts 42 dip down.
		_pnl.AddView(_lbl.getObject(), Common.DipToCurrent(10), Common.DipToCurrent(5), _width - Common.DipToCurrent(25), _height - Common.DipToCurrent(25));
		_pnl.AddView(_lbl1.getObject(), Common.DipToCurrent(10), _height - Common.DipToCurrent(18), _width - Common.DipToCurrent(28), _height - Common.DipToCurrent(10));
		// Below API 21 the row also gets a 1 dip light gray border.
		if (mbbl._getsdklevel(mostCurrent.activityBA) < 21) {
			B4XViewWrapper _bx = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _pnl.getObject());
			_bx.SetColorAndBorder(Colors.White, Common.DipToCurrent(1), Colors.LightGray, 0);
		}
		return _pnl;
	}

	/**
	 * Like _createtitlepanel but adds the owning tab's name in parentheses, read from
	 * strTab(sbtab+1)Name; an item with sbtab 2 shows the value of strTab3Name.
	 */
	public static PanelWrapper _createitempanel(clssql._dbitem _dbitem, int _width, int _height) throws Exception {
		PanelWrapper _pnl = new PanelWrapper();
		LabelWrapper _lbl = new LabelWrapper();
		LabelWrapper _lbl1 = new LabelWrapper();
		LabelWrapper _lbl2 = new LabelWrapper();
		_pnl.Initialize(mostCurrent.activityBA, "");
		_pnl.setColor(Colors.White);
		_lbl.Initialize(mostCurrent.activityBA, "");
		_lbl.setGravity(Bit.Or(Gravity.TOP, Gravity.LEFT));
		_lbl.setText(BA.ObjectToCharSequence(_dbitem.titel));
		_lbl.setTextSize(20.0F);
		_lbl.setTextColor(Colors.Black);
		_lbl.setSingleLine(true);
		_lbl.setEllipsize("END");
		_lbl2.Initialize(mostCurrent.activityBA, "");
		_lbl2.setGravity(Bit.Or(Gravity.TOP, Gravity.LEFT));
		_lbl2.setText(BA.ObjectToCharSequence("(" + starter._preferencemanager._getstring("strTab" + BA.NumberToString(_dbitem.sbtab + 1) + "Name") + ")"));
		_lbl2.setTextSize(16.0F);
		_lbl2.setTextColor(Colors.DarkGray);
		_lbl1.Initialize(mostCurrent.activityBA, "");
		_lbl1.setGravity(Bit.Or(Gravity.TOP, Gravity.RIGHT));
		_lbl1.setText(BA.ObjectToCharSequence(DateTime.Date(_dbitem.datum)));
		_lbl1.setTextSize(12.0F);
		_lbl1.setTextColor(Colors.Black);
		_pnl.AddView(_lbl.getObject(), Common.DipToCurrent(10), Common.DipToCurrent(5), _width - Common.DipToCurrent(25), _height - Common.DipToCurrent(25));
		// The tab label starts 28 dip above the row's bottom and is 100 dip narrower than the row,
		// leaving room for the date.
		_pnl.AddView(_lbl2.getObject(), Common.DipToCurrent(10), _height - Common.DipToCurrent(28), _width - Common.DipToCurrent(100), _height - Common.DipToCurrent(25));
		_pnl.AddView(_lbl1.getObject(), Common.DipToCurrent(10), _height - Common.DipToCurrent(18), _width - Common.DipToCurrent(28), _height - Common.DipToCurrent(10));
		return _pnl;
	}

	/**
	 * Shows version and the four starter constants in an asynchronous message box with the app
	 * icon.
	 */
	public static String _appinfo() throws Exception {
		Common.Msgbox2Async(BA.ObjectToCharSequence("Version " + B4AApplication.getVersionName() + "\n\n" + starter._firstconstant + "\n" + starter._secondconstant + "\n" + starter._thirdconstant + "\n" + starter._fourthconstant),
				BA.ObjectToCharSequence(starter._applabel), "", "", "", B4AApplication.getIcon(), processBA, true);
		return "";
	}

	/**
	 * On the first received ad while unlicensed, moves the tab area, add button, lists, search
	 * panel and bottom panel so the bottom panel grows to the bottom inset.
	 */
	public static String _bannerad_receivead() throws Exception {
		// Runs only while the tab strip panel's tag is still empty; setting it to 1 makes later
		// received ads skip the resize.
		if (Common.Not(_inappbilling._islicensevalid) && mostCurrent._pnltabstrip.getTag().equals("")) {
			mostCurrent._pnltabstrip.setTag(1);
			mostCurrent._pnltabstrip.SetLayoutAnimated(0, 0, mostCurrent._actoolbarlight1.getHeight(),
					Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
					Common.PerYToCurrent(100.0F, mostCurrent.activityBA) - (mostCurrent._actoolbarlight1.getHeight() + mallg._getbottominset(mostCurrent.activityBA)));
			// Every shift uses the same delta, inset minus the bottom panel's current height; with
			// an inset of 150 and a panel of 50 every element moves or shrinks by 100.
			mostCurrent._pnladdnote.setTop(mostCurrent._pnladdnote.getTop() - (mallg._getbottominset(mostCurrent.activityBA) - mostCurrent._pnlbottom.getHeight()));
			final int limit = mostCurrent._notelists.length - 1;
			for (int _i = 0; _i <= limit; _i++) {
				mostCurrent._notelists[_i]._asview().setHeight(mostCurrent._notelists[_i]._asview().getHeight() - (mallg._getbottominset(mostCurrent.activityBA) - mostCurrent._pnlbottom.getHeight()));
			}
			mostCurrent._pnlsearchnote.setHeight(mostCurrent._pnlsearchnote.getHeight() - (mallg._getbottominset(mostCurrent.activityBA) - mostCurrent._pnlbottom.getHeight()));
			mostCurrent._csvsearch._asview().setHeight(mostCurrent._csvsearch._asview().getHeight() - (mallg._getbottominset(mostCurrent.activityBA) - mostCurrent._pnlbottom.getHeight()));
			mostCurrent._pnlbottom.setTop(mostCurrent._pnlbottom.getTop() - (mallg._getbottominset(mostCurrent.activityBA) - mostCurrent._pnlbottom.getHeight()));
			// The height is set last because the delta above is computed from the bottom panel's
			// old height.
			mostCurrent._pnlbottom.setHeight(mallg._getbottominset(mostCurrent.activityBA));
		}
		return "";
	}

	public static String _billmanager_hidebillingprogressdialog() throws Exception {
		Common.ProgressDialogHide();
		return "";
	}

	public static String _billmanager_showbillingprogressdialog() throws Exception {
		Common.ProgressDialogShow2(mostCurrent.activityBA, BA.ObjectToCharSequence(starter._language._getstring("strPleaseWait")), true);
		return "";
	}

	public static void _billmanager_showinappbilling(Map _localizedprice) throws Exception {
		new ResumableSub_billmanager_ShowInAppBilling(null, _localizedprice).resume(processBA, null);
	}

	public static void _complete(boolean _success) throws Exception {
	}

	/**
	 * Called once a license is known: hides the banner, shows the full-version info and rebuilds
	 * the side menu without its billing entries.
	 */
	public static String _billmanager_showlizenzinfo() throws Exception {
		_hideadview();
		_updateappinfo();
		_initslidingmenu();
		return "";
	}

	/**
	 * Downloads a fixed public page under the given job name; _jobdone reads only the success flag
	 * and the name, so the request serves as a reachability check before sign-in or sign-out.
	 */
	public static String _starthttpjob(String _name) throws Exception {
		httpjob _j = new httpjob();
		_j._initialize(processBA, _name, getObject());
		_j._download("https://www.google.com");
		return "";
	}

	/**
	 * Compares the PIN field with the stored txtPasswd; a match hides the keyboard, records
	 * acceptance, hides the PIN panel, queues the ad load and fills the lists.
	 */
	public static String _chek_passwd() throws Exception {
		if (mostCurrent._txtpin.getText().equals(starter._preferencemanager._getstring("txtPasswd"))) {
			mostCurrent._keyboard.HideKeyboard(mostCurrent.activityBA);
			starter._pinaccepted = true;
			mostCurrent._pnlinputpin.setVisible(false);
			Common.CallSubDelayed(processBA, getObject(), "LoadAd");
			_loadnotes();
		}
		else {
			// On a mismatch the error label is shown and the field is emptied, so typing four new
			// characters triggers another check.
			mostCurrent._lblerrorpin.setVisible(true);
			mostCurrent._txtpin.setText(BA.ObjectToCharSequence(""));
		}
		return "";
	}

	/**
	 * Maps the clicked row's value to its position in the switch list; position 8 is the empty
	 * value under which _buildmenu registers the Info row.
	 */
	public static String _clvmenu_itemclick(int _index, Object _value) throws Exception {
		switch (BA.switchObjectToInt(_value, "mnuSetting", "mnuInAppBilling", "mnuRenameTab", "mnuDelete", "mnuPrivacyPolicy", "mnuAdmobConsent", "mnuImpressum", "mnuHistory", "", "mnuActivateCloud", "mnuImport", "mnuExport", "mnuBackupCloud", "mnuRestoreCloud", "mnuDeleteCloud")) {
			case 0: {
				_mnusetting_click();
				break; }
			case 1: {
				_mnuinappbilling_click();
				break; }
			case 2: {
				_mnurenametab_click();
				break; }
			case 3: {
				_mnudelete_click();
				break; }
			case 4: {
				_mnuprivacypolicy_click();
				break; }
			case 5: {
				_mnuadmobconsent_click();
				break; }
			case 6: {
				_mnuimpressum_click();
				break; }
			case 7: {
				_mnuhistory_click();
				break; }
			case 8: {
				_mnuinfo_click();
				break; }
			case 9: {
				_activatecloud(true);
				break; }
			case 10: {
				_mnuimport_click();
				break; }
			case 11: {
				_mnuexport_click();
				break; }
			case 12:
			case 13:
			case 14: {
				// The three cloud entries share one branch: they act only for a signed-in user who
				// has cloud saving enabled, and otherwise the menu just closes.
				if (starter._firebaseauth.getCurrentUser().IsInitialized()) {
					if (starter._preferencemanager._getboolean("cbxSaveToCloud")) {
						if (_value.equals("mnuBackupCloud")) {
							Common.StartActivity(processBA, mbackupcloud.getObject());
						}
						else if (_value.equals("mnuRestoreCloud")) {
							Common.StartActivity(processBA, mrestorecloud.getObject());
						}
						else if (_value.equals("mnuDeleteCloud")) {
							Common.StartActivity(processBA, mdeletecloud.getObject());
						}
					}
				}
				break; }
			default:
				break;
		}
		// Runs after every branch, including the ignored ones.
		mostCurrent._slidingmenu.HideMenus();
		return "";
	}

	/**
	 * Shared by all five lists: the tapped item is handed to the editor through starter._dbitem
	 * and the editor is opened in edit mode.
	 */
	public static String _clvx_itemclick(int _index, Object _value) throws Exception {
		starter._dbitem = (clssql._dbitem) _value;
		mnewnotiz._isnewnote = false;
		Common.StartActivity(processBA, mnewnotiz.getObject());
		return "";
	}

	/**
	 * Starts the move-or-delete dialog for a long-pressed list row; the list that raised the event
	 * becomes the sender used inside.
	 */
	public static void _clvx_itemlongclick(int _index, Object _value) throws Exception {
		new ResumableSub_clvx_ItemLongClick(null, _index, _value).resume(processBA, null);
	}

	public static void _consentstateavailable() throws Exception {
		new ResumableSub_ConsentStateAvailable(null).resume(processBA, null);
	}

	public static void _dialog_ready(PanelWrapper _dialogpanel) throws Exception {
	}

	public static void _dialog_result(int _result) throws Exception {
	}

	/**
	 * Clears and refills the side menu; items are 50 dip tall and dividers 1 dip, and the billing
	 * and consent entries appear only while no valid license exists.
	 */
	public static String _buildmenu() throws Exception {
		LabelWrapper _lbl = new LabelWrapper();
		_lbl.Initialize(mostCurrent.activityBA, "");
		_lbl.setTypeface(TypefaceWrapper.getFONTAWESOME());
		// Dividing by the font scale keeps the icon at the same visual size; with a scale of 1.3
		// the size set is about 18.46.
		_lbl.setTextSize((float) (24.0 / mbbl._getfontscale(mostCurrent.activityBA)));
		_lbl.setTextColor(Colors.White);
		_lbl.setGravity(Gravity.CENTER);
		// cloud entries are greyed out while no user is signed in
		int _cloudcolor;
		if (starter._firebaseauth.getCurrentUser().IsInitialized()) {
			_lbl.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(61510))));
			_cloudcolor = Colors.White;
		}
		else {
			_lbl.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(61590))));
			_cloudcolor = Colors.Gray;
		}
		mostCurrent._clvmenu._clear();
		mostCurrent._clvmenu._add(mbbl._createmenuitem(mostCurrent.activityBA, mostCurrent._clvmenu, starter._language._getstring("strSettings"), Colors.White, BA.ObjectToString(Common.Chr(61613)), false), Common.DipToCurrent(50), "mnuSetting");
		mostCurrent._clvmenu._add(mbbl._createmenuitem(mostCurrent.activityBA, mostCurrent._clvmenu, starter._language._getstring("strRenameTab"), Colors.White, BA.ObjectToString(Common.Chr(61508)), false), Common.DipToCurrent(50), "mnuRenameTab");
		mostCurrent._clvmenu._add(mbbl._createmenuitem(mostCurrent.activityBA, mostCurrent._clvmenu, starter._language._getstring("strDeletAll"), Colors.White, BA.ObjectToString(Common.Chr(61460)), false), Common.DipToCurrent(50), "mnuDelete");
		if (Common.Not(_inappbilling._islicensevalid)) {
			mostCurrent._clvmenu._add(mbbl._createmenudivider(mostCurrent.activityBA, mostCurrent._clvmenu), Common.DipToCurrent(1), "");
			mostCurrent._clvmenu._add(mbbl._createmenuitem(mostCurrent.activityBA, mostCurrent._clvmenu, starter._language._getstring("strInAppBilling"), Colors.White, BA.ObjectToString(Common.Chr(61646)), false), Common.DipToCurrent(50), "mnuInAppBilling");
			mostCurrent._clvmenu._add(mbbl._createmenuitem(mostCurrent.activityBA, mostCurrent._clvmenu, starter._language._getstring("AdmobConsent"), Colors.White, "$", false), Common.DipToCurrent(50), "mnuAdmobConsent");
		}
		mostCurrent._clvmenu._add(mbbl._createmenudivider(mostCurrent.activityBA, mostCurrent._clvmenu), Common.DipToCurrent(1), "");
		mostCurrent._clvmenu._add(mbbl._createmenuitem(mostCurrent.activityBA, mostCurrent._clvmenu, "Import", Colors.White, BA.ObjectToString(Common.Chr(61717)), false), Common.DipToCurrent(50), "mnuImport");
		mostCurrent._clvmenu._add(mbbl._createmenuitem(mostCurrent.activityBA, mostCurrent._clvmenu, "Export", Colors.White, BA.ObjectToString(Common.Chr(61639)), false), Common.DipToCurrent(50), "mnuExport");
		mostCurrent._clvmenu._add(mbbl._createmenudivider(mostCurrent.activityBA, mostCurrent._clvmenu), Common.DipToCurrent(1), "");
		mostCurrent._clvmenu._add(mbbl._createmenuitemwithlabel(mostCurrent.activityBA, mostCurrent._clvmenu, _lbl, starter._language._getstring("strSaveToCloud"), Colors.White, BA.ObjectToString(Common.Chr(61634)), false), Common.DipToCurrent(50), "mnuActivateCloud");
		mostCurrent._clvmenu._add(mbbl._createmenuitem(mostCurrent.activityBA, mostCurrent._clvmenu, starter._language._getstring("strBackupCloud"), _cloudcolor, BA.ObjectToString(Common.Chr(61678)), false), Common.DipToCurrent(50), "mnuBackupCloud");
		mostCurrent._clvmenu._add(mbbl._createmenuitem(mostCurrent.activityBA, mostCurrent._clvmenu, starter._language._getstring("strRestoreCloud"), _cloudcolor, BA.ObjectToString(Common.Chr(61677)), false), Common.DipToCurrent(50), "mnuRestoreCloud");
		mostCurrent._clvmenu._add(mbbl._createmenuitem(mostCurrent.activityBA, mostCurrent._clvmenu, starter._language._getstring("strDeleteCloud"), _cloudcolor, BA.ObjectToString(Common.Chr(61460)), false), Common.DipToCurrent(50), "mnuDeleteCloud");
		mostCurrent._clvmenu._add(mbbl._createmenudivider(mostCurrent.activityBA, mostCurrent._clvmenu), Common.DipToCurrent(1), "");
		mostCurrent._clvmenu._add(mbbl._createmenuitem(mostCurrent.activityBA, mostCurrent._clvmenu, starter._language._getstring("PrivacyPolicy"), Colors.White, BA.ObjectToString(Common.Chr(61475)), false), Common.DipToCurrent(50), "mnuPrivacyPolicy");
		mostCurrent._clvmenu._add(mbbl._createmenuitem(mostCurrent.activityBA, mostCurrent._clvmenu, "Impressum", Colors.White, "", false), Common.DipToCurrent(50), "mnuImpressum");
		mostCurrent._clvmenu._add(mbbl._createmenuitem(mostCurrent.activityBA, mostCurrent._clvmenu, "History", Colors.White, BA.ObjectToString(Common.Chr(61914)), false), Common.DipToCurrent(50), "mnuHistory");
		mostCurrent._clvmenu._add(mbbl._createmenuitem(mostCurrent.activityBA, mostCurrent._clvmenu, "Info", Colors.White, BA.ObjectToString(Common.Chr(61530)), false), Common.DipToCurrent(50), "");
		return "";
	}

	public static String _csvsearch_itemclick(int _index, Object _value) throws Exception {
		starter._dbitem = (clssql._dbitem) _value;
		mnewnotiz._isnewnote = false;
		mostCurrent._pnlsearchnote.setVisible(false);
		Common.StartActivity(processBA, mnewnotiz.getObject());
		return "";
	}

	public static String _hideadview() throws Exception {
		mostCurrent._adview.setVisible(false);
		return "";
	}

	public static void _deleteall() throws Exception {
		new ResumableSub_DeleteAll(null).resume(processBA, null);
	}

	/**
	 * Allocates empty wrappers for every view field; the layout loads in activity_create bind them
	 * to real views, and the five fresh lists here are later replaced in activity_create.
	 */
	public static String _globals() throws Exception {
		mostCurrent._tabstrip1 = new TabStripViewPager();
		mostCurrent._notelists = new customlistview[5];
		{
			int d0 = mostCurrent._notelists.length;
			for (int i0 = 0; i0 < d0; i0++) {
				mostCurrent._notelists[i0] = new customlistview();
			}
		}
		mostCurrent._clv1 = new customlistview();
		mostCurrent._clv2 = new customlistview();
		mostCurrent._clv3 = new customlistview();
		mostCurrent._clv4 = new customlistview();
		mostCurrent._clv5 = new customlistview();
		mostCurrent._webview1 = new WebViewWrapper();
		mostCurrent._pnltabstrip = new PanelWrapper();
		mostCurrent._lblappinfo = new LabelWrapper();
		mostCurrent._pnlbottom = new PanelWrapper();
		mostCurrent._pnladdnote = new PanelWrapper();
		mostCurrent._keyboard = new IME();
		mostCurrent._pnlinputpin = new PanelWrapper();
		mostCurrent._lblpincode = new LabelWrapper();
		mostCurrent._txtpin = new EditTextWrapper();
		mostCurrent._lblerrorpin = new LabelWrapper();
		mostCurrent._adview = new AdViewWrapper();
		mostCurrent._subutils = new callsubutils();
		mostCurrent._actoolbarlight1 = new ACToolbarLightWrapper();
		mostCurrent._actionbar = new ACActionBar();
		mostCurrent._slidingmenu = new SlidingMenuWrapper();
		mostCurrent._clvmenu = new customlistview();
		mostCurrent._lblmenutitel = new LabelWrapper();
		mostCurrent._pnlsearchnote = new PanelWrapper();
		mostCurrent._txtsearchnote = new EditTextWrapper();
		mostCurrent._csvsearch = new customlistview();
		mostCurrent._cbxprivacypolicy = new CompoundButtonWrapper.CheckBoxWrapper();
		mostCurrent._wbvprivacypolicy = new WebViewWrapper();
		mostCurrent._lblappname = new LabelWrapper();
		mostCurrent._lblinfo1 = new LabelWrapper();
		mostCurrent._lblinfo2 = new LabelWrapper();
		mostCurrent._lblinfo3 = new LabelWrapper();
		mostCurrent._pnladmobconsens = new PanelWrapper();
		mostCurrent._radiobutton1 = new CompoundButtonWrapper.RadioButtonWrapper();
		mostCurrent._radiobutton2 = new CompoundButtonWrapper.RadioButtonWrapper();
		mostCurrent._radiobutton3 = new CompoundButtonWrapper.RadioButtonWrapper();
		return "";
	}

	/**
	 * With no license and a stored consent state of unknown, queues the consent dialog and stops;
	 * otherwise the ad load is queued only when the request location is outside the EEA.
	 */
	public static String _checkadconsent() throws Exception {
		if (Common.Not(_inappbilling._islicensevalid)) {
			String _state = starter._preferencemanager._getstring("AdmobConsentState");
			if (_state.equals(starter._consentmanager.STATE_UNKNOWN)) {
				Common.CallSubDelayed(processBA, getObject(), "ConsentStateAvailable");
				return "";
			}
		}
		if (Common.Not(starter._consentmanager.getIsRequestLocationInEeaOrUnknown())) {
			Common.CallSubDelayed(processBA, getObject(), "LoadAd");
		}
		return "";
	}

	/**
	 * The behind offset is 30% of the width, so the menu panel is 70% wide; on a 1080 px screen
	 * the offset is 324 px and the panel 756 px.
	 */
	public static String _initslidingmenu() throws Exception {
		mostCurrent._slidingmenu.Initialize(mostCurrent.activityBA, "");
		int _o = Common.PerXToCurrent(30.0F, mostCurrent.activityBA);
		mostCurrent._slidingmenu.setBehindOffset(_o);
		mostCurrent._slidingmenu.setMode(SlidingMenuWrapper.LEFT);
		PanelWrapper _pm = new PanelWrapper();
		_pm.Initialize(mostCurrent.activityBA, "");
		mostCurrent._slidingmenu.getMenu().AddView(_pm.getObject(), 0, 0, Common.PerXToCurrent(100.0F, mostCurrent.activityBA) - _o, Common.PerYToCurrent(100.0F, mostCurrent.activityBA));
		// Loading frmMenu into the panel binds _clvmenu and _lblmenutitel, which the next lines
		// and _buildmenu use.
		_pm.LoadLayout("frmMenu", mostCurrent.activityBA);
		mostCurrent._lblmenutitel.setText(BA.ObjectToCharSequence(B4AApplication.getLabelName() + "\nVersion " + B4AApplication.getVersionName() + "\n" + starter._firstconstant + "\n" + starter._secondconstant));
		// Adds the search icon as an action bar item whose clicks reach _mnusearch_click.
		mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence(""), "mnuSearch", mbbl._createicon(mostCurrent.activityBA, BA.ObjectToString(Common.Chr(61442)), false, 26.0F, Colors.White).getObject(), true);
		_buildmenu();
		return "";
	}

	/**
	 * After a successful check, "SignIn" starts the interactive sign-in and "SignOut" signs out,
	 * disables cloud saving and rebuilds the menu; a failed check disables cloud saving and shows
	 * a toast.
	 */
	public static String _jobdone(httpjob _job) throws Exception {
		if (_job._success) {
			switch (BA.switchObjectToInt(_job._jobname, "SignIn", "SignOut")) {
				case 0: {
					Common.ToastMessageShow(BA.ObjectToCharSequence(starter._language._getstring("strPleaseWait")), true);
					starter._firebaseauth.SignInWithGoogle(processBA);
					break; }
				case 1: {
					starter._firebaseauth.SignOutFromGoogle();
					starter._preferencemanager._setbooleanproperty("cbxSaveToCloud", false);
					_signedin(false);
					break; }
				default:
					break;
			}
		}
		else {
			Common.ToastMessageShow(BA.ObjectToCharSequence(starter._language._getstring("strNoAuthenticate")), true);
			starter._preferencemanager._setbooleanproperty("cbxSaveToCloud", false);
		}
		// The job is released on every path, success or failure.
		_job._release();
		return "";
	}

	/**
	 * Does nothing with a valid license; inside the EEA or an unknown location, non-personalized
	 * consent asks for non-personalized ads and unknown consent sends no request, while any other
	 * case uses the default request.
	 */
	public static String _loadad() throws Exception {
		if (!_inappbilling._islicensevalid) {
			AdViewWrapper.AdRequestBuilderWrapper _builder1 = new AdViewWrapper.AdRequestBuilderWrapper();
			_builder1.Initialize();
			ConsentManager _consent = starter._consentmanager;
			if (_consent.getIsRequestLocationInEeaOrUnknown()) {
				if (_consent.getConsentState().equals(_consent.STATE_NON_PERSONALIZED)) {
					_builder1.NonPersonalizedAds();
				}
				else if (_consent.getConsentState().equals(_consent.STATE_UNKNOWN)) {
					return "";
				}
			}
			mostCurrent._adview.LoadAdWithBuilder(_builder1);
		}
		return "";
	}

	/**
	 * Clears all five lists, copies stored tab names into preferences, then adds every note,
	 * sorted by title, to the list at its sbtab index.
	 */
	public static String _loadnotes() throws Exception {
		List _rslst = starter._database._getallitems();
		for (int _i = 0; _i <= 4; _i++) {
			mostCurrent._notelists[_i]._clear();
		}
		Map _thetabs = starter._database._gettabs();
		// Only tabs 2 to 5 are read from the database; a missing entry keeps the name already in
		// preferences, and the first tab's name is never overwritten here.
		if (_thetabs.Get("tab2") != null) {
			starter._preferencemanager._setproperty("strTab2Name", BA.ObjectToString(_thetabs.Get("tab2")));
		}
		if (_thetabs.Get("tab3") != null) {
			starter._preferencemanager._setproperty("strTab3Name", BA.ObjectToString(_thetabs.Get("tab3")));
		}
		if (_thetabs.Get("tab4") != null) {
			starter._preferencemanager._setproperty("strTab4Name", BA.ObjectToString(_thetabs.Get("tab4")));
		}
		if (_thetabs.Get("tab5") != null) {
			starter._preferencemanager._setproperty("strTab5Name", BA.ObjectToString(_thetabs.Get("tab5")));
		}
		// The date format is switched only while the rows are built and restored afterwards, so
		// other screens keep their own format.
		String _olddateformat = DateTime.getDateFormat();
		DateTime.setDateFormat("dd.MM.yyyy HH:mm");
		_rslst.SortType("titel", true);
		final int limit = _rslst.getSize() - 1;
		for (int _i = 0; _i <= limit; _i++) {
			clssql._dbitem _dbitm = (clssql._dbitem) _rslst.Get(_i);
			// An sbtab outside 0 to 4 would index past the array and throw.
			mostCurrent._notelists[_dbitm.sbtab]._add(_createtitlepanel(_dbitm.titel, _dbitm.datum, Common.PerXToCurrent(100.0F, mostCurrent.activityBA), Common.DipToCurrent(60)), Common.DipToCurrent(60), _dbitm);
		}
		DateTime.setDateFormat(_olddateformat);
		return "";
	}

	/**
	 * Resetting to unknown makes the consent dialog's first check pass, though the dialog still
	 * requires the location to be in the EEA or unknown.
	 */
	public static String _mnuadmobconsent_click() throws Exception {
		starter._consentmanager.setConsentState(starter._consentmanager.STATE_UNKNOWN);
		_consentstateavailable();
		return "";
	}

	/**
	 * Ignored while the PIN panel is visible, like the settings and add-note actions below.
	 */
	public static String _mnudelete_click() throws Exception {
		if (!mostCurrent._pnlinputpin.getVisible()) {
			Common.CallSubDelayed(processBA, getObject(), "DeleteAll");
		}
		return "";
	}

	/**
	 * On API 29 and later a storage folder is chosen first and the export screen starts only once
	 * it is available.
	 */
	public static String _mnuexport_click() throws Exception {
		if (mbbl._getsdklevel(mostCurrent.activityBA) > Build.VERSION_CODES.P) {
			_selectstoragefolder(mexport.getObject());
		}
		else {
			Common.StartActivity(processBA, mexport.getObject());
		}
		return "";
	}

	public static String _mnuhistory_click() throws Exception {
		Common.CallSubDelayed(processBA, getObject(), "ShowHistory");
		return "";
	}

	public static String _mnuimport_click() throws Exception {
		if (mbbl._getsdklevel(mostCurrent.activityBA) > Build.VERSION_CODES.P) {
			_selectstoragefolder(mimport.getObject());
		}
		else {
			Common.StartActivity(processBA, mimport.getObject());
		}
		return "";
	}

	public static String _mnuimpressum_click() throws Exception {
		Common.CallSubDelayed(processBA, getObject(), "ShowImpressum");
		return "";
	}

	/**
	 * Checks in order: billing unavailable, license already valid, otherwise queries the no-ads
	 * product so billmanager can report its price.
	 */
	public static String _mnuinappbilling_click() throws Exception {
		if (Common.Not(_inappbilling._isbillingsystemavailable)) {
			Common.ToastMessageShow(BA.ObjectToCharSequence(starter._language._getstring("strInAppBillingError")), true);
		}
		else if (_inappbilling._islicensevalid) {
			Common.ToastMessageShow(BA.ObjectToCharSequence(starter._language._getstring("strLicenseIsValid")), true);
		}
		else {
			_inappbilling._getproduct(Common.ArrayToList(new Object[]{_inappbilling._product_noad}));
		}
		return "";
	}

	public static String _mnuinfo_click() throws Exception {
		Common.CallSubDelayed(processBA, getObject(), "AppInfo");
		return "";
	}

	public static String _mnuprivacypolicy_click() throws Exception {
		Common.CallSubDelayed(processBA, getObject(), "ShowPrivacyPolicy");
		return "";
	}

	public static String _mnurenametab_click() throws Exception {
		Common.StartActivity(processBA, mtabname.getObject());
		return "";
	}

	/**
	 * Toggles the search panel; on opening, a title-sorted snapshot of all notes is stored in the
	 * field's tag for _txtsearchnote_textchanged to filter.
	 */
	public static String _mnusearch_click() throws Exception {
		mostCurrent._keyboard.ShowKeyboard(mostCurrent._txtsearchnote.getObject());
		mostCurrent._pnlsearchnote.setVisible(Common.Not(mostCurrent._pnlsearchnote.getVisible()));
		// The keyboard is first shown unconditionally and hidden again only if the toggle just
		// closed the panel.
		if (Common.Not(mostCurrent._pnlsearchnote.getVisible())) {
			mostCurrent._keyboard.HideKeyboard(mostCurrent.activityBA);
		}
		else {
			List _lst = starter._database._getallitems();
			_lst.SortType("titel", true);
			mostCurrent._txtsearchnote.setTag(_lst.getObject());
			mostCurrent._txtsearchnote.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		}
		return "";
	}

	public static String _mnusetting_click() throws Exception {
		if (!mostCurrent._pnlinputpin.getVisible()) {
			Common.StartActivity(processBA, mpreferencemenu.getObject());
		}
		return "";
	}

	/**
	 * Fills the bitmap from the database by id before updating, so the item is written back with
	 * its stored image and the new tab.
	 */
	public static String _saveitem(int _tab, clssql._dbitem _dbitem) throws Exception {
		_dbitem.bmp = starter._database._getbitmap(_dbitem.id);
		starter._database._updateitem(_tab, _dbitem);
		return "";
	}

	public static String _pnladdnote_click() throws Exception {
		if (!mostCurrent._pnlinputpin.getVisible()) {
			mnewnotiz._isnewnote = true;
			Common.StartActivity(processBA, mnewnotiz.getObject());
		}
		return "";
	}

	public static String _pnlinputpin_click() throws Exception {
		return "";
	}

	/**
	 * Creates the process-wide billing and storage helpers that activity_create later initializes.
	 */
	public static String _process_globals() throws Exception {
		_inappbilling = new clsinappbilling2();
		_licensekey = main.xorDecode(new byte[]{}, 362180);
		_exstorage = new externalstorage();
		return "";
	}

	public static void _purchaseproduct(String _product, String _message) throws Exception {
		new ResumableSub_PurchaseProduct(null, _product, _message).resume(processBA, null);
	}

	public static void _billing_connected(BillingClientWrapper.BillingResultWrapper _result) throws Exception {
	}

	public static void _billing_skuquerycompleted(BillingClientWrapper.BillingResultWrapper _result, List _skudetails) throws Exception {
	}

	public static void _refreshstoragefolder() throws Exception {
		new ResumableSub_RefreshStorageFolder(null).resume(processBA, null);
	}

	public static void _exstorage_externalfolderavailable() throws Exception {
	}

	public static void _selectstoragefolder(Object _act) throws Exception {
		new ResumableSub_SelectStorageFolder(null, _act).resume(processBA, null);
	}

	/**
	 * Licensed installs show "-Full" after the app name; both variants add the version and the
	 * first two starter constants.
	 */
	public static String _updateappinfo() throws Exception {
		if (_inappbilling._islicensevalid) {
			mostCurrent._lblappinfo.setText(BA.ObjectToCharSequence(B4AApplication.getLabelName() + "-Full v" + B4AApplication.getVersionName() + "\n" + starter._firstconstant + " " + starter._secondconstant));
		}
		else {
			mostCurrent._lblappinfo.setText(BA.ObjectToCharSequence(B4AApplication.getLabelName() + " v" + B4AApplication.getVersionName() + "\n" + starter._firstconstant + " " + starter._secondconstant));
		}
		return "";
	}

	public static void _showhistory() throws Exception {
		new ResumableSub_ShowHistory(null).resume(processBA, null);
	}

	public static void _showimpressum() throws Exception {
		new ResumableSub_ShowImpressum(null).resume(processBA, null);
	}

	public static void _showprivacypolicy() throws Exception {
		new ResumableSub_ShowPrivacyPolicy(null).resume(processBA, null);
	}

	/**
	 * Confirms the new cloud state with a toast and rebuilds the menu so the cloud entries change
	 * colour.
	 */
	public static String _signedin(boolean _result) throws Exception {
		if (_result) {
			Common.ToastMessageShow(BA.ObjectToCharSequence(starter._language._getstring("strGoogleCloudIsActivated")), true);
		}
		else {
			Common.ToastMessageShow(BA.ObjectToCharSequence(starter._language._getstring("strGoogleCloudIsdeactivated")), true);
		}
		_buildmenu();
		return "";
	}

	public static String _signin() throws Exception {
		_starthttpjob("SignIn");
		return "";
	}

	public static String _signout() throws Exception {
		_starthttpjob("SignOut");
		return "";
	}

	/**
	 * Keeps the visible page index, which the long-click dialog uses to refuse moving a note onto
	 * its own tab.
	 */
	public static String _tabstrip1_pageselected(int _position) throws Exception {
		starter._currenttab = _position;
		return "";
	}

	/**
	 * Once four characters are present the check is scheduled 100 ms later through callsubutils,
	 * so it does not run inside the text change callback.
	 */
	public static String _txtpin_textchanged(String _old, String _new) throws Exception {
		if (_new.length() == 4) {
			mostCurrent._subutils._callsubdelayed(getObject(), "Chek_passwd", 100);
		}
		return "";
	}

	/**
	 * Needs at least two characters; each snapshot note whose title contains the text, ignoring
	 * case, is listed, so "ab" matches "Grab list".
	 */
	public static String _txtsearchnote_textchanged(String _old, String _new) throws Exception {
		// Filters the snapshot taken when the panel opened, so notes changed since then only
		// appear after the search is reopened.
		List _rslst = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) mostCurrent._txtsearchnote.getTag());
		String _olddateformat = DateTime.getDateFormat();
		DateTime.setDateFormat("dd.MM.yyyy HH:mm");
		mostCurrent._csvsearch._clear();
		if (_new.length() > 1) {
			final int limit = _rslst.getSize() - 1;
			for (int _i = 0; _i <= limit; _i++) {
				clssql._dbitem _dbitm = (clssql._dbitem) _rslst.Get(_i);
				if (_dbitm.titel.toLowerCase().contains(_new.toLowerCase())) {
					mostCurrent._csvsearch._add(_createitempanel(_dbitm, Common.PerXToCurrent(100.0F, mostCurrent.activityBA), Common.DipToCurrent(60)), Common.DipToCurrent(60), _dbitm);
				}
			}
		}
		DateTime.setDateFormat(_olddateformat);
		return "";
	}

	/**
	 * Shows the privacy text with an accept checkbox, stores the choice, finishes the screen if
	 * unchecked and starts the consent check on first acceptance.
	 */
	public static class ResumableSub_ShowPrivacyPolicy extends BA.ResumableSub {
		boolean _oldstatus = false;
		InputDialog.CustomLayoutDialog _dialog = null;
		Object _sf = null;
		PanelWrapper _dialogpanel = null;
		int _result = 0;
		mstart parent;

		public ResumableSub_ShowPrivacyPolicy(mstart parent) {
			this.parent = parent;
		}

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			// Cases ending in continue move straight to the next state; cases ending in break
			// leave resume after a wait, and the awaited event re-enters with its arguments in
			// result.
			while (true) {
				switch (state) {
					case -1:
						break;
					case 0:
						state = 1;
						// The previous acceptance is saved first so a second acceptance later does
						// not repeat the consent check.
						_oldstatus = starter._preferencemanager._getboolean("IsPrivacyPolicyAllowed");
						_dialog = new InputDialog.CustomLayoutDialog();
						// The returned object is the sender the waits below are matched against.
						_sf = _dialog.ShowAsync("", "OK", "", "", mostCurrent.activityBA, (Bitmap) Common.Null, false);
						Common.WaitFor("dialog_ready", processBA, this, _sf);
						state = 13;
						break;
					case 1:
						state = 12;
						// An unchecked box finishes the screen, so the app cannot be used without
						// accepting.
						if (Common.Not(mostCurrent._cbxprivacypolicy.getChecked())) {
							state = 3;
							continue;
						}
						state = 5;
						continue;
					case 3:
						state = 12;
						mostCurrent._activity.Finish();
						continue;
					case 5:
						state = 6;
						continue;
					case 6:
						state = 11;
						// Only a switch from not accepted to accepted leads to _checkadconsent.
						if (!_oldstatus) {
							state = 8;
						}
						continue;
					case 8:
						state = 11;
						_checkadconsent();
						continue;
					case 11:
						state = 12;
						continue;
					case 12:
						state = -1;
						continue;
					case 13:
						state = 1;
						// dialog_ready delivers the dialog panel, into which the policy layout and
						// a localized asset file are loaded.
						_dialogpanel = (PanelWrapper) result[0];
						_dialogpanel.LoadLayout("frmprivacypolicy", mostCurrent.activityBA);
						mostCurrent._wbvprivacypolicy.LoadHtml(File.GetText(File.getDirAssets(), starter._language._getstring("Datenschutzfile")));
						mostCurrent._cbxprivacypolicy.setText(BA.ObjectToCharSequence(starter._language._getstring("PolicyAllowed")));
						mostCurrent._cbxprivacypolicy.setChecked(starter._preferencemanager._getboolean("IsPrivacyPolicyAllowed"));
						mbbl._setcheckicons(mostCurrent.activityBA,
								(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) mostCurrent._cbxprivacypolicy.getObject()),
								BA.ObjectToString(Common.Chr(61590)), BA.ObjectToString(Common.Chr(61510)),
								(int) (24.0 / mbbl._getfontscale(mostCurrent.activityBA)), Colors.DarkGray);
						mbbl._styledialogpanel(mostCurrent.activityBA, _dialogpanel);
						Common.WaitFor("dialog_result", processBA, this, _sf);
						state = 14;
						break;
					case 14:
						state = 1;
						_result = (Integer) result[0];
						// The checkbox value is saved whatever button closed the dialog; state 1
						// then decides whether to finish.
						starter._preferencemanager._setbooleanproperty("IsPrivacyPolicyAllowed", mostCurrent._cbxprivacypolicy.getChecked());
						continue;
					default:
						continue;
				}
				return;
			}
		}
	}

	/**
	 * Shows the asset impressum.html in a web view dialog; the dialog result is stored but not
	 * used further.
	 */
	public static class ResumableSub_ShowImpressum extends BA.ResumableSub {
		InputDialog.CustomLayoutDialog _dialog = null;
		Object _sf = null;
		PanelWrapper _dialogpanel = null;
		int _result = 0;
		mstart parent;

		public ResumableSub_ShowImpressum(mstart parent) {
			this.parent = parent;
		}

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				switch (state) {
					case -1:
						break;
					case 0:
						state = -1;
						_dialog = new InputDialog.CustomLayoutDialog();
						_sf = _dialog.ShowAsync("", "", "", "", mostCurrent.activityBA, (Bitmap) Common.Null, true);
						Common.WaitFor("dialog_ready", processBA, this, _sf);
						state = 1;
						break;
					case 1:
						state = -1;
						_dialogpanel = (PanelWrapper) result[0];
						_dialogpanel.LoadLayout("frmWebView", mostCurrent.activityBA);
						mostCurrent._webview1.LoadHtml(File.GetText(File.getDirAssets(), "impressum.html"));
						Common.WaitFor("dialog_result", processBA, this, _sf);
						state = 2;
						break;
					case 2:
						state = -1;
						_result = (Integer) result[0];
						continue;
					default:
						continue;
				}
				return;
			}
		}
	}

	/**
	 * Same flow as ShowImpressum but loads the localized history asset named by strHistoryFile.
	 */
	public static class ResumableSub_ShowHistory extends BA.ResumableSub {
		InputDialog.CustomLayoutDialog _dialog = null;
		Object _sf = null;
		PanelWrapper _dialogpanel = null;
		int _result = 0;
		mstart parent;

		public ResumableSub_ShowHistory(mstart parent) {
			this.parent = parent;
		}

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				switch (state) {
					case -1:
						break;
					case 0:
						state = -1;
						_dialog = new InputDialog.CustomLayoutDialog();
						_sf = _dialog.ShowAsync("", "", "", "", mostCurrent.activityBA, (Bitmap) Common.Null, true);
						Common.WaitFor("dialog_ready", processBA, this, _sf);
						state = 1;
						break;
					case 1:
						state = -1;
						_dialogpanel = (PanelWrapper) result[0];
						_dialogpanel.LoadLayout("frmWebView", mostCurrent.activityBA);
						mostCurrent._webview1.LoadHtml(File.GetText(File.getDirAssets(), starter._language._getstring("strHistoryFile")));
						Common.WaitFor("dialog_result", processBA, this, _sf);
						state = 2;
						break;
					case 2:
						state = -1;
						_result = (Integer) result[0];
						continue;
					default:
						continue;
				}
				return;
			}
		}
	}

	/**
	 * Ensures an external folder before starting the given activity: without a selected folder an
	 * explanation box is shown first, then the folder is requested and the activity starts once it
	 * is available.
	 */
	public static class ResumableSub_SelectStorageFolder extends BA.ResumableSub {
		int _result = 0;
		mstart parent;
		Object _act;

		public ResumableSub_SelectStorageFolder(mstart parent, Object _act) {
			this.parent = parent;
			this._act = _act;
		}

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				switch (state) {
					case -1:
						break;
					case 0:
						state = 1;
						continue;
					case 1:
						state = 4;
						// With a folder already selected the explanation is skipped and the flow
						// jumps to state 4.
						if (Common.Not(_exstorage._isfolderselected())) {
							state = 3;
						}
						continue;
					case 3:
						state = 4;
						Common.Msgbox2Async(BA.ObjectToCharSequence(starter._language._getstring("ExternalStorageInfo")),
								BA.ObjectToCharSequence(starter._language._getstring("ExternalStorageGuidelines")),
								"OK", "", "", B4AApplication.getIcon(), processBA, false);
						Common.WaitFor("msgbox_result", processBA, this, null);
						state = 5;
						break;
					case 4:
						state = -1;
						// The flag passed is true in both storage flows here; the wait ends when
						// exstorage_externalfolderavailable is raised.
						_exstorage._selectexternalfolder(true);
						Common.WaitFor("exstorage_externalfolderavailable", processBA, this, null);
						state = 6;
						break;
					case 5:
						state = 4;
						_result = (Integer) result[0];
						continue;
					case 6:
						state = -1;
						Common.StartActivity(processBA, _act);
						continue;
					default:
						continue;
				}
				return;
			}
		}
	}

	/**
	 * Re-requests the folder only when one was already selected and waits until it is available;
	 * with none selected it ends at once.
	 */
	public static class ResumableSub_RefreshStorageFolder extends BA.ResumableSub {
		mstart parent;

		public ResumableSub_RefreshStorageFolder(mstart parent) {
			this.parent = parent;
		}

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				switch (state) {
					case -1:
						break;
					case 0:
						state = 1;
						continue;
					case 1:
						state = 4;
						if (_exstorage._isfolderselected()) {
							state = 3;
						}
						continue;
					case 3:
						state = 4;
						_exstorage._selectexternalfolder(true);
						Common.WaitFor("exstorage_externalfolderavailable", processBA, this, null);
						state = 5;
						break;
					case 4:
						state = -1;
						continue;
					case 5:
						state = 4;
						continue;
					default:
						continue;
				}
				return;
			}
		}
	}

	/**
	 * Connects to billing, queries details for one in-app product and launches the purchase flow;
	 * a failed connection shows the caller's message as a toast.
	 */
	public static class ResumableSub_PurchaseProduct extends BA.ResumableSub {
		BillingClientWrapper.BillingResultWrapper _result = null;
		Object _sf = null;
		List _skudetails = null;
		mstart parent;
		String _product;
		String _message;

		public ResumableSub_PurchaseProduct(mstart parent, String _product, String _message) {
			this.parent = parent;
			this._product = _product;
			this._message = _message;
		}

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				switch (state) {
					case -1:
						break;
					case 0:
						state = 1;
						// ConnectIfNeeded's returned object is the sender; state 17 stores the
						// connection result before state 1 tests it.
						Common.WaitFor("billing_connected", processBA, this, _inappbilling._billingclient.ConnectIfNeeded(processBA));
						state = 17;
						break;
					case 1:
						state = 16;
						if (_result.getIsSuccess()) {
							state = 3;
							continue;
						}
						state = 15;
						continue;
					case 3:
						state = 4;
						_sf = _inappbilling._billingclient.QuerySkuDetails(processBA, "inapp", Common.ArrayToList(new Object[]{_product}));
						Common.WaitFor("billing_skuquerycompleted", processBA, this, _sf);
						state = 18;
						break;
					case 4:
						state = 13;
						// The flow starts only when the query succeeded and returned exactly one
						// detail; zero or several details end without feedback.
						if (_result.getIsSuccess() && _skudetails.getSize() == 1) {
							state = 6;
						}
						continue;
					case 6:
						state = 7;
						_result = _inappbilling._billingclient.LaunchBillingFlow(processBA,
								(BillingClientWrapper.SkuDetailsWrapper) AbsObjectWrapper.ConvertToWrapper(new BillingClientWrapper.SkuDetailsWrapper(), (SkuDetails) _skudetails.Get(0)));
						Common.LogImpl("", "Result.IsSuccess=" + BA.ObjectToString(_result.getIsSuccess()), 0);
						continue;
					case 7:
						state = 12;
						if (_result.getIsSuccess()) {
							state = 9;
						}
						continue;
					case 9:
						state = 12;
						break;
					case 12:
						state = 13;
						continue;
					case 13:
						state = 16;
						continue;
					case 15:
						state = 16;
						Common.ToastMessageShow(BA.ObjectToCharSequence(_message), true);
						continue;
					case 16:
						state = -1;
						continue;
					case 17:
						state = 1;
						_result = (BillingClientWrapper.BillingResultWrapper) result[0];
						continue;
					case 18:
						state = 4;
						_result = (BillingClientWrapper.BillingResultWrapper) result[0];
						_skudetails = (List) result[1];
						continue;
					default:
						continue;
				}
				return;
			}
		}
	}

	/**
	 * Asks for confirmation and, on yes, deletes every note in the database; success clears all
	 * five lists, failure shows a toast and leaves the lists unchanged.
	 */
	public static class ResumableSub_DeleteAll extends BA.ResumableSub {
		int limit5;
		int step5;
		int _result = 0;
		int _i = 0;
		mstart parent;

		public ResumableSub_DeleteAll(mstart parent) {
			this.parent = parent;
		}

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				switch (state) {
					case -1:
						break;
					case 0:
						state = 1;
						Common.Msgbox2Async(BA.ObjectToCharSequence(starter._language._getstring("strDeleteAllNote")),
								BA.ObjectToCharSequence(starter._language._getstring("strDeleteNote")),
								starter._language._getstring("strJa"), starter._language._getstring("strNein"), "",
								(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),
								processBA, true);
						Common.WaitFor("msgbox_result", processBA, this, null);
						state = 15;
						break;
					case 1:
						state = 14;
						// Any answer other than the positive button ends the flow.
						if (_result == DialogResponse.POSITIVE) {
							state = 3;
						}
						continue;
					case 3:
						state = 4;
						continue;
					case 4:
						state = 13;
						if (starter._database._deleteall()) {
							state = 6;
							continue;
						}
						state = 12;
						continue;
					case 6:
						state = 7;
						continue;
					case 7:
						state = 10;
						step5 = 1;
						limit5 = mostCurrent._notelists.length - 1;
						_i = 0;
						state = 16;
						continue;
					case 9:
						state = 17;
						mostCurrent._notelists[_i]._clear();
						continue;
					case 10:
						state = 13;
						continue;
					case 12:
						state = 13;
						Common.ToastMessageShow(BA.ObjectToCharSequence(starter._language._getstring("strNotAllDelete")), true);
						continue;
					case 13:
						state = 14;
						continue;
					case 14:
						state = -1;
						continue;
					case 15:
						state = 1;
						_result = (Integer) result[0];
						continue;
					// States 16 and 17 form the loop over the lists: _i runs from 0 to length
					// minus 1 in steps of 1, clearing one list per pass.
					case 16:
						state = 10;
						if (step5 > 0 && _i <= limit5 || step5 < 0 && _i >= limit5) {
							state = 9;
						}
						continue;
					case 17:
						state = 16;
						_i = _i + 0 + step5;
						continue;
					default:
						continue;
				}
				return;
			}
		}
	}

	/**
	 * Shown only when consent is unknown and the location is in the EEA or unknown; it preselects
	 * the stored choice, lays out the texts, then stores the new choice and either finishes the
	 * screen or loads ads.
	 */
	public static class ResumableSub_ConsentStateAvailable extends BA.ResumableSub {
		ConsentManager _consent = null;
		StringUtils _stu = null;
		InputDialog.CustomLayoutDialog _dialog = null;
		Object _sf = null;
		PanelWrapper _dialogpanel = null;
		int _result = 0;
		mstart parent;

		public ResumableSub_ConsentStateAvailable(mstart parent) {
			this.parent = parent;
		}

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				switch (state) {
					case -1:
						break;
					case 0:
						state = 1;
						_consent = starter._consentmanager;
						continue;
					case 1:
						state = 26;
						if (_consent.getConsentState().equals(_consent.STATE_UNKNOWN) && _consent.getIsRequestLocationInEeaOrUnknown()) {
							state = 3;
						}
						continue;
					case 3:
						state = 4;
						_stu = new StringUtils();
						_dialog = new InputDialog.CustomLayoutDialog();
						_sf = _dialog.ShowAsync("", "OK", "", "", mostCurrent.activityBA, (Bitmap) Common.Null, false);
						Common.WaitFor("dialog_ready", processBA, this, _sf);
						state = 27;
						break;
					case 4:
						state = 11;
						// The preselected radio button follows the stored preference; any stored
						// value other than the two known states selects the third option.
						if (starter._preferencemanager._getstring("AdmobConsentState").equals(_consent.STATE_NON_PERSONALIZED)) {
							state = 6;
							continue;
						}
						if (starter._preferencemanager._getstring("AdmobConsentState").equals(_consent.STATE_PERSONALIZED)) {
							state = 8;
							continue;
						}
						state = 10;
						continue;
					case 6:
						state = 11;
						mostCurrent._radiobutton1.setChecked(true);
						continue;
					case 8:
						state = 11;
						mostCurrent._radiobutton2.setChecked(true);
						continue;
					case 10:
						state = 11;
						mostCurrent._radiobutton3.setChecked(true);
						continue;
					case 11:
						state = 12;
						mbbl._setcheckicons(mostCurrent.activityBA,
								(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) mostCurrent._radiobutton1.getObject()),
								BA.ObjectToString(Common.Chr(61708)), BA.ObjectToString(Common.Chr(61842)), 24, Colors.DarkGray);
						mbbl._setcheckicons(mostCurrent.activityBA,
								(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) mostCurrent._radiobutton2.getObject()),
								BA.ObjectToString(Common.Chr(61708)), BA.ObjectToString(Common.Chr(61842)), 24, Colors.DarkGray);
						mbbl._setcheckicons(mostCurrent.activityBA,
								(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) mostCurrent._radiobutton3.getObject()),
								BA.ObjectToString(Common.Chr(61708)), BA.ObjectToString(Common.Chr(61842)), 24, Colors.DarkGray);
						// The panel height is 10 dip plus the sum of the seven views' heights;
						// labels of 40, 60 and 50 px and buttons of 48 px each with 10 dip at 30
						// px give 324 px.
						mostCurrent._pnladmobconsens.setHeight(Common.DipToCurrent(10) + mostCurrent._lblappname.getHeight() + mostCurrent._lblinfo1.getHeight()
								+ mostCurrent._lblinfo2.getHeight() + mostCurrent._lblinfo3.getHeight() + mostCurrent._radiobutton1.getHeight()
								+ mostCurrent._radiobutton2.getHeight() + mostCurrent._radiobutton3.getHeight());
						// The dialog is made 150 dip taller than the panel to leave room for its
						// title and button.
						_dialog.SetSize(Common.PerXToCurrent(100.0F, mostCurrent.activityBA), Common.DipToCurrent(150) + mostCurrent._pnladmobconsens.getHeight());
						Common.WaitFor("dialog_result", processBA, this, _sf);
						state = 28;
						break;
					case 12:
						state = 19;
						// Buttons are checked in order, so the first checked one wins; with none
						// checked the state stays as it was.
						if (mostCurrent._radiobutton1.getChecked()) {
							state = 14;
							continue;
						}
						if (mostCurrent._radiobutton2.getChecked()) {
							state = 16;
							continue;
						}
						if (mostCurrent._radiobutton3.getChecked()) {
							state = 18;
						}
						continue;
					case 14:
						state = 19;
						_consent.setConsentState(_consent.STATE_NON_PERSONALIZED);
						continue;
					case 16:
						state = 19;
						_consent.setConsentState(_consent.STATE_PERSONALIZED);
						continue;
					case 18:
						state = 19;
						_consent.setConsentState(_consent.STATE_UNKNOWN);
						continue;
					case 19:
						state = 20;
						starter._preferencemanager._setproperty("AdmobConsentState", _consent.getConsentState());
						continue;
					case 20:
						state = 25;
						// Keeping unknown finishes the screen; any other choice rechecks consent
						// and loads an ad.
						if (_consent.getConsentState().equals(_consent.STATE_UNKNOWN)) {
							state = 22;
							continue;
						}
						state = 24;
						continue;
					case 22:
						state = 25;
						mostCurrent._activity.Finish();
						continue;
					case 24:
						state = 25;
						_checkadconsent();
						_loadad();
						continue;
					case 25:
						state = 26;
						continue;
					case 26:
						state = -1;
						continue;
					case 27:
						state = 4;
						_dialogpanel = (PanelWrapper) result[0];
						_dialogpanel.LoadLayout("frmAdmobConsens", mostCurrent.activityBA);
						mostCurrent._lblappname.setText(BA.ObjectToCharSequence(B4AApplication.getLabelName()));
						mostCurrent._lblinfo1.setText(BA.ObjectToCharSequence(starter._language._getstring("AdmobConsensInfo1")));
						mostCurrent._lblinfo2.setText(BA.ObjectToCharSequence(starter._language._getstring("AdmobConsensInfo2")));
						mostCurrent._lblinfo3.setText(BA.ObjectToCharSequence(starter._language._getstring("AdmobConsensInfo3").replace("#App-Name#", B4AApplication.getLabelName())));
						// Each info label gets its measured text height plus 10 dip, and the
						// following lines stack every view directly below the previous one.
						mostCurrent._lblinfo1.setHeight(_stu.MeasureMultilineTextHeight(mostCurrent._lblinfo1.getObject(), BA.ObjectToCharSequence(mostCurrent._lblinfo1.getText())) + Common.DipToCurrent(10));
						mostCurrent._lblinfo2.setHeight(_stu.MeasureMultilineTextHeight(mostCurrent._lblinfo2.getObject(), BA.ObjectToCharSequence(mostCurrent._lblinfo2.getText())) + Common.DipToCurrent(10));
						mostCurrent._lblinfo3.setHeight(_stu.MeasureMultilineTextHeight(mostCurrent._lblinfo3.getObject(), BA.ObjectToCharSequence(mostCurrent._lblinfo3.getText())) + Common.DipToCurrent(10));
						mostCurrent._lblinfo2.setTop(mostCurrent._lblinfo1.getTop() + mostCurrent._lblinfo1.getHeight());
						mostCurrent._lblinfo3.setTop(mostCurrent._lblinfo2.getTop() + mostCurrent._lblinfo2.getHeight());
						mostCurrent._radiobutton1.setTop(mostCurrent._lblinfo3.getTop() + mostCurrent._lblinfo3.getHeight());
						mostCurrent._radiobutton2.setTop(mostCurrent._radiobutton1.getTop() + mostCurrent._radiobutton1.getHeight());
						mostCurrent._radiobutton3.setTop(mostCurrent._radiobutton2.getTop() + mostCurrent._radiobutton2.getHeight());
						mostCurrent._radiobutton1.setText(BA.ObjectToCharSequence(starter._language._getstring("AdmobConsensButton1")));
						mostCurrent._radiobutton2.setText(BA.ObjectToCharSequence(starter._language._getstring("AdmobConsensButton2")));
						mostCurrent._radiobutton3.setText(BA.ObjectToCharSequence(starter._language._getstring("AdmobConsensButton3")));
						continue;
					case 28:
						state = 12;
						_result = (Integer) result[0];
						continue;
					default:
						continue;
				}
				return;
			}
		}
	}

	/**
	 * Offers moving a long-pressed note to one of the five tabs or deleting it; a move updates the
	 * database, removes the row and appends it to the target list, and a delete asks first.
	 */
	public static class ResumableSub_clvx_ItemLongClick extends BA.ResumableSub {
		id _dialog = null;
		int _ret = 0;
		clssql._dbitem _db = null;
		customlistview _lv = null;
		List _lst = null;
		int _result = 0;
		mstart parent;
		int _index;
		Object _value;

		public ResumableSub_clvx_ItemLongClick(mstart parent, int _index, Object _value) {
			this.parent = parent;
			this._index = _index;
			this._value = _value;
		}

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				switch (state) {
					case -1:
						break;
					case 0:
						state = 1;
						_dialog = new id();
						_ret = 0;
						_db = (clssql._dbitem) _value;
						// The sender is the list that raised the long click, so one handler serves
						// all five lists.
						_lv = (customlistview) Common.Sender(mostCurrent.activityBA);
						_lst = new List();
						_lst.Initialize();
						_lst.Add(starter._language._getstring("strNoteMoveTo") + " '" + starter._preferencemanager._getstring("strTab1Name") + "'");
						_lst.Add(starter._language._getstring("strNoteMoveTo") + " '" + starter._preferencemanager._getstring("strTab2Name") + "'");
						_lst.Add(starter._language._getstring("strNoteMoveTo") + " '" + starter._preferencemanager._getstring("strTab3Name") + "'");
						_lst.Add(starter._language._getstring("strNoteMoveTo") + " '" + starter._preferencemanager._getstring("strTab4Name") + "'");
						_lst.Add(starter._language._getstring("strNoteMoveTo") + " '" + starter._preferencemanager._getstring("strTab5Name") + "'");
						_lst.Add(starter._language._getstring("strDeleteNote"));
						// The choice list is modal and returns the chosen index at once; 0 to 4
						// select a target tab, 5 delete, and any other value ends the flow.
						_ret = id.InputList1(_lst, "Option", mostCurrent.activityBA);
						continue;
					case 1:
						state = 22;
						switch (_ret) {
							case 0:
							case 1:
							case 2:
							case 3:
							case 4:
								state = 3;
								continue;
							case 5:
								state = 11;
								continue;
							default:
								continue;
						}
					case 3:
						state = 4;
						continue;
					case 4:
						state = 9;
						// Moving onto the tab currently shown, which holds the pressed note, is
						// refused with a toast.
						if (starter._currenttab != _ret) {
							state = 6;
							continue;
						}
						state = 8;
						continue;
					case 6:
						state = 9;
						_saveitem(_ret, _db);
						_lv._removeat(_index);
						// The moved row is 54 dip tall and added at the end of the target list,
						// unsorted until the next _loadnotes.
						mostCurrent._notelists[_ret]._add(_createtitlepanel(_db.titel, _db.datum, mostCurrent._notelists[_ret]._getwidth(), Common.DipToCurrent(54)), Common.DipToCurrent(54), _db);
						continue;
					case 8:
						state = 9;
						Common.ToastMessageShow(BA.ObjectToCharSequence(starter._language._getstring("strNotallowed")), true);
						continue;
					case 9:
						state = 22;
						continue;
					case 11:
						state = 12;
						Common.Msgbox2Async(BA.ObjectToCharSequence(starter._language._getstring("msgSicher")),
								BA.ObjectToCharSequence(starter._language._getstring("strDeleteNote")),
								starter._language._getstring("strJa"), starter._language._getstring("strNein"), "",
								(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),
								processBA, true);
						Common.WaitFor("msgbox_result", processBA, this, null);
						state = 23;
						break;
					case 12:
						state = 21;
						if (_result == DialogResponse.POSITIVE) {
							state = 14;
						}
						continue;
					case 14:
						state = 15;
						continue;
					case 15:
						state = 20;
						// The row is removed only after the database delete reports success;
						// otherwise a toast is shown and the row stays.
						if (starter._database._deleteitem(_db.id)) {
							state = 17;
							continue;
						}
						state = 19;
						continue;
					case 17:
						state = 20;
						_lv._removeat(_index);
						continue;
					case 19:
						state = 20;
						Common.ToastMessageShow(BA.ObjectToCharSequence(starter._language._getstring("strNoteNotDelete")), true);
						continue;
					case 20:
						state = 21;
						continue;
					case 21:
						state = 22;
						continue;
					case 22:
						state = -1;
						continue;
					case 23:
						state = 12;
						_result = (Integer) result[0];
						continue;
					default:
						continue;
				}
				return;
			}
		}
	}

	/**
	 * Shows the localized price of the no-ads product; on OK a cancelled license first gets a
	 * warning and its token consumed, then the purchase starts.
	 */
	public static class ResumableSub_billmanager_ShowInAppBilling extends BA.ResumableSub {
		int _result = 0;
		String _message = "";
		String _productselected = "";
		boolean _ret = false;
		mstart parent;
		Map _localizedprice;

		public ResumableSub_billmanager_ShowInAppBilling(mstart parent, Map _localizedprice) {
			this.parent = parent;
			this._localizedprice = _localizedprice;
		}

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				switch (state) {
					case -1:
						break;
					case 0:
						state = 1;
						// The price comes from the map passed by billmanager, keyed by the no-ads
						// product id.
						Common.Msgbox2Async(BA.ObjectToCharSequence(starter._language._getstring("strInAppBillingId3") + "\n" + starter._language._getstring("strPrice")
										+ BA.ObjectToString(_localizedprice.Get(_inappbilling._product_noad)) + "\n\n" + starter._language._getstring("")),
								BA.ObjectToCharSequence(starter._language._getstring("strInAppBilling")),
								"OK", starter._language._getstring("strCancel"), "",
								(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),
								processBA, false);
						Common.WaitFor("msgbox_result", processBA, this, null);
						state = 15;
						break;
					case 1:
						state = 14;
						if (_result == DialogResponse.POSITIVE) {
							state = 3;
						}
						continue;
					case 3:
						state = 4;
						_message = "";
						_productselected = "";
						_productselected = _inappbilling._product_noad;
						_message = starter._language._getstring("strInAppBillingId3");
						continue;
					case 4:
						state = 13;
						if (_inappbilling._islicensecancelled) {
							state = 6;
							continue;
						}
						state = 12;
						continue;
					case 6:
						state = 7;
						Common.Msgbox2Async(BA.ObjectToCharSequence(starter._language._getstring("strLicenseLastWarning")),
								BA.ObjectToCharSequence(starter._language._getstring("strWarning")),
								"OK", starter._language._getstring("strCancel"), "",
								(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),
								processBA, false);
						Common.WaitFor("msgbox_result", processBA, this, null);
						state = 16;
						break;
					case 7:
						state = 10;
						if (_result == DialogResponse.POSITIVE) {
							state = 9;
						}
						continue;
					case 9:
						state = 10;
						// The consume call returns the sender for the complete event; state 17
						// then clears the cancelled flag and starts the purchase.
						Common.WaitFor("complete", processBA, this, _inappbilling._consume(_inappbilling._purchasetoken));
						state = 17;
						break;
					case 10:
						state = 13;
						continue;
					case 12:
						state = 13;
						// Without a cancelled license the purchase starts directly, passing the
						// product id and the message used if billing fails to connect.
						_purchaseproduct(_productselected, _message);
						continue;
					case 13:
						state = 14;
						continue;
					case 14:
						state = -1;
						continue;
					case 15:
						state = 1;
						_result = (Integer) result[0];
						continue;
					case 16:
						state = 7;
						_result = (Integer) result[0];
						continue;
					case 17:
						state = 10;
						_ret = (Boolean) result[0];
						_inappbilling._islicensecancelled = false;
						_purchaseproduct(_productselected, _message);
						continue;
					default:
						continue;
				}
				return;
			}
		}
	}

	/**
	 * Toggles cloud saving: a signed-out user is signed in, after a yes/no prompt when
	 * _showmessage is true, and a signed-in user is signed out.
	 */
	public static class ResumableSub_ActivateCloud extends BA.ResumableSub {
		int _result = 0;
		mstart parent;
		boolean _showmessage;

		public ResumableSub_ActivateCloud(mstart parent, boolean _showmessage) {
			this.parent = parent;
			this._showmessage = _showmessage;
		}

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				switch (state) {
					case -1:
						break;
					case 0:
						state = 1;
						continue;
					case 1:
						state = 16;
						if (!starter._firebaseauth.getCurrentUser().IsInitialized()) {
							state = 3;
							continue;
						}
						if (starter._firebaseauth.getCurrentUser().IsInitialized()) {
							state = 15;
						}
						continue;
					case 3:
						state = 4;
						continue;
					case 4:
						state = 13;
						if (_showmessage) {
							state = 6;
							continue;
						}
						// With _showmessage false the sign-in starts without a prompt.
						state = 12;
						continue;
					case 6:
						state = 7;
						Common.Msgbox2Async(BA.ObjectToCharSequence(starter._language._getstring("strInfoSaveToCloud") + "\n\n" + starter._language._getstring("strAuthenticate")),
								BA.ObjectToCharSequence(starter._language._getstring("strSaveToCloud")),
								starter._language._getstring("strJa"), starter._language._getstring("strNein"), "",
								B4AApplication.getIcon(), processBA, true);
						Common.WaitFor("msgbox_result", processBA, this, null);
						state = 17;
						break;
					case 7:
						state = 10;
						if (_result == DialogResponse.POSITIVE) {
							state = 9;
						}
						continue;
					case 9:
						state = 10;
						_signin();
						continue;
					case 10:
						state = 13;
						continue;
					case 12:
						state = 13;
						_signin();
						continue;
					case 13:
						state = 16;
						continue;
					case 15:
						state = 16;
						_signout();
						continue;
					case 16:
						state = -1;
						continue;
					case 17:
						state = 7;
						_result = (Integer) result[0];
						continue;
					default:
						continue;
				}
				return;
			}
		}
	}
}
