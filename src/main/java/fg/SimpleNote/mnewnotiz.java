/*
 * Runs the note editor on the BA runtime: lifecycle methods create one process-wide BA, wait until
 * the root layout has a size, then raise events such as activity_create and activity_resume that
 * reach the static underscore methods. The text tab draws ruled lines spaced by a measured line
 * height, and the sketch tab draws touch strokes onto a canvas and records them in _shapes for
 * undo and redo. starter._dbitem holds the edited note; _shownote fills the screen from it and
 * _mnusave_click writes it back. Dialogs and keyboard resizing run as ResumableSub state machines
 * that pause at WaitFor or Sleep.
 */
package fg.SimpleNote;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.speech.SpeechRecognizer;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.SeekBarWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.TabStripViewPager;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.drawable.StateListDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.object.JavaObject;

import com.inforpires.speechtotext.speechtotext;

import de.amberhome.objects.appcompat.ACActionBar;
import de.amberhome.objects.appcompat.ACToolbarLightWrapper;

import fg.Colorpicker.fgcolorpicker;
import fg.PreferenceMenu.mallgemein;
import fg.PreferenceMenu.testactivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class mnewnotiz extends AppCompatActivity implements B4AActivity{
	/**
	 * Instance that currently owns the screen. onCreate and onResume set it, and onPause clears it
	 * unless dontPause is set. Every static event method below reaches its views through it, so
	 * they rely on it being set.
	 */
	public static mnewnotiz mostCurrent;
	/**
	 * Set by WaitForLayout once the root layout has a non-zero width. onCreate resets it, so each
	 * new instance waits for its own layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised; it is passed to
	 * _activity_create as _firsttime.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak link to an instance that paused without finishing. The next onCreate finishes it if it
     * is still alive and is a different object.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the activity marked as running and
     * keeps mostCurrent.
     */
    public static boolean dontPause;

/**
 * Cached result of looking up an activity_keypress handler; null means it has not been checked
 * yet.
 */
private Boolean onKeySubExist = null;
/**
 * Same cache for the activity_keyup handler.
 */
private Boolean onKeyUpSubExist = null;
    public static Class<?> getObject() {
		return mnewnotiz.class;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		mostCurrent = this;
		// processBA is static, so it is built and its event subs are loaded only for the first
		// instance in the process; later instances reuse it.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "fg.SimpleNote", "fg.SimpleNote.mnewnotiz");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (mnewnotiz).");
				p.finish();
			}
		}
        // The activity stays marked as paused until afterFirstLayout has raised activity_create
        // and activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // No activity BA exists until the layout has been measured; afterFirstLayout sets it.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		// WaitForLayout is posted here only when startFromActivity returns true; the same runnable
		// is also handed to that call.
		WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	private void afterFirstLayout() {
        // An instance that was replaced while it waited for layout does nothing.
        if (this != mostCurrent)
			return;
		// The activity BA wraps the now measured layout and shares processBA, and a weak reference
		// to it is kept in the shared process BA.
		activityBA = new BA(this, layout, processBA, "fg.SimpleNote", "fg.SimpleNote.mnewnotiz");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids start again from 0 for each new layout.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "fg.SimpleNote.mnewnotiz", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals (through main) and then this instance's globals must exist before
        // activity_create runs, because _activity_create uses the view wrappers that _globals
        // creates.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (mnewnotiz) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// mostCurrent can change while activity_create runs, so it is checked again before
		// resuming.
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (mnewnotiz) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection so that menu items added during
        // activity_create are shown.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	@Override
	public void addMenuItem(B4AMenuItem item) {
		// Items collect here from AddMenuItem3 calls and become real menu entries in
		// onCreateOptionsMenu.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
		    // The home button is enabled only when a handler for activity_actionbarhomeclick
		    // exists.
		    if (processBA.subExists("activity_actionbarhomeclick")) {
			    Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
					    getClass().getMethod("getActionBar").invoke(this), true);
		    }
        } catch (Exception e) {
            e.printStackTrace();
        }
            // A hook that returns true takes over menu creation completely.
            if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
                return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// Each entry raises its event name in lower case plus _click. For example, mnuSave
			// becomes mnusave_click, which is handled by _mnusave_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    // android.R.id.home is the home/up button of the action bar.
    if (item.getItemId() == android.R.id.home) {
		processBA.raiseEvent(null, "activity_actionbarhomeclick");
		return true;
	} else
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
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		@Override
		public boolean onMenuItemClick(MenuItem item) {
			// The item title is passed as the event sender.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		// Whether the handler exists is looked up once and then cached.
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// From JELLY_BEAN_MR2 on, BACK is consumed at once and the handler runs later in a
			// posted message. Other keys run synchronously, so the handler's answer can decide
			// whether the system still handles them.
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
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
	private class HandleKeyDelayed implements Runnable {
		int kc;
		@Override
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			// A null or true answer means the handler consumed the key. A false answer finishes
			// the activity on BACK, while any other key falls through to the system.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
			else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
			
		}
		
	}
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// As in onKeyDown, a null or true answer consumes the key.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Keeps getIntent() pointing at the latest intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null when a pause comes before afterFirstLayout has run, and no BA events
        // are raised then.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Open message boxes are closed before pausing.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (mnewnotiz) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (mnewnotiz) Pause event (activity is not paused). **");
        // activity_pause receives whether the activity is finishing as its UserClosed argument.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance that is paused but not finishing is remembered, so a later onCreate can
        // finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is posted so it runs after this callback returns. ResumeMessage drops it if
        	// another instance has taken over by then.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     @Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
         // Results are forwarded to processBA first; the hook gets only the request and result
         // codes.
         processBA.onActivityResult(requestCode, resultCode, data);
         processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    private static void initializeGlobals() {
		// Raises the globals event, handled by _globals, which creates fresh view wrappers for
		// this instance.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // grantResults is read with the same index, so both arrays must have the same length.
        for (int i = 0;i < permissions.length;i++) {
            // One event is raised per permission.
            Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
            // These events feed ResumableSub_pnlClick_click, which waits for
            // activity_permissionresult with the permission name and a granted flag.
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

    public static void initializeProcessGlobals() {
        try {
            // Loaded by name from the package's main class. Any failure, such as a missing method,
            // is rethrown unchecked and stops the activity from being created.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals")
                    .invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

	/**
	 * Speech recognizer shared by the process. It is created in _process_globals, initialized with
	 * the event prefix sr in _activity_create, and recreated in _activity_resume and
	 * _restartspeech.
	 */
	public static speechtotext _speechrecognizer = null;
	public static speechtotext.recognizerIntent _recognizerintent = null;
	/**
	 * Intent passed to every startListening call. It asks for free-form, hands-free recognition
	 * with at most 3 results and with partial results.
	 */
	public static IntentWrapper _speechintent = null;
	/**
	 * Decides between insert and update in _mnusave_click, and selects the texts used by _shownote
	 * and the exit dialog. In this class it is only reset to false in _process_globals.
	 */
	public static boolean _isnewnote = false;
	public static StringUtils _stringutils = null;
	/**
	 * Minimum height of the text field, set by _calclineheight and used by _txtnotiz_textchanged.
	 */
	public static int _scrollstep = 0;
	/**
	 * Start position of the ruled-line loop; each line is drawn at this value plus _lineheight, so
	 * it can be negative.
	 */
	public static int _firstlineoffset = 0;
	/**
	 * Distance in pixels between two text lines, measured by _calclineheight. It is 0 until then,
	 * and with 0 _drawruledlines draws nothing.
	 */
	public static float _lineheight = 0.0F;
	/**
	 * Dirty flag. Text changes and sketch edits set it, and _shownote and saving clear it;
	 * _questionbeforeexit skips the dialog when it is false.
	 */
	public static boolean _istextchanged = false;
	/**
	 * Start point of the next stroke segment. Each MOVE draws from here to the touch point and
	 * then moves this point there.
	 */
	public static float _prevx = 0.0F;
	public static float _prevy = 0.0F;
	public static float _currx = 0.0F;
	public static float _curry = 0.0F;
	/**
	 * Pen width in pixels. It is loaded from the intLinethick preference on resume and set by
	 * _lblok_click.
	 */
	public static int _linethickness = 0;
	/**
	 * True from touch DOWN until the first MOVE. If it is still true at UP, the touch was a tap
	 * and a dot is drawn.
	 */
	public static boolean _isdrawing = false;
	/**
	 * Number of entries in _shapes that are currently drawn; entries at or after this index are
	 * kept only for redo. Example: 5 shapes and 2 undos leave it at 3.
	 */
	public static long _undoindex = 0L;
	/**
	 * True while the text field has focus. Speech results go to the text when it is true and to
	 * the title when it is false.
	 */
	public static boolean _speechintonote = false;
	public Common __c = null;
	public IME _ime = null;
	public TabStripViewPager _tabstrip1 = null;
	public PanelWrapper _pnltabstrip = null;
	public PanelWrapper _pnlbmpnoteholder = null;
	public PanelWrapper _pnltextnote = null;
	public PanelWrapper _pnlbmpnote = null;
	public EditTextWrapper _txtnotiz = null;
	public EditTextWrapper _txttitel = null;
	public PanelWrapper _pnltitel = null;
	/**
	 * Sketch bitmap that is saved with the note; it is refreshed after every stroke, undo, redo
	 * and clear.
	 */
	public CanvasWrapper.BitmapWrapper _notebitmap = null;
	/**
	 * Canvas on the text field that carries the ruled lines; the sketch itself is drawn through
	 * _bmpcanvas on _pnlbmpnote.
	 */
	public CanvasWrapper _linecanvas = null;
	public CanvasWrapper _bmpcanvas = null;
	public ScrollViewWrapper _scvnotiz = null;
	public PanelWrapper _pnlfussleiste = null;
	public LabelWrapper _lblappinfo = null;
	public AdViewWrapper _adview = null;
	public ACActionBar _actionbar = null;
	public ACToolbarLightWrapper _actoolbarlight1 = null;
	public LabelWrapper _lblcolorpicker = null;
	public PanelWrapper _pnlline = null;
	public PanelWrapper _pnllinethick = null;
	public ImageViewWrapper _imgline = null;
	public LabelWrapper _lblcancel = null;
	public LabelWrapper _lblok = null;
	public PanelWrapper _pnlbackground = null;
	/**
	 * Undo history kept in index order. Keys are Circle<n> or Line<n>, where n is the size at
	 * insert time. A Circle holds a _point, and a Line holds the list of _line segments of one
	 * stroke.
	 */
	public Map _shapes = null;
	/**
	 * Segments of the stroke in progress.
	 */
	public List _lines = null;
	public ImageViewWrapper _imgredo = null;
	public ImageViewWrapper _imgundo = null;
	public SeekBarWrapper _skbline = null;
	public PanelWrapper _pnltoolbar = null;
	public PanelWrapper _pnlmicrophon = null;
	public CompoundButtonWrapper.ToggleButtonWrapper _tbtnmicrophon = null;
	public fgcolorpicker _colorpicker = null;
	public mallgemein _mallgemein = null;
	public testactivity _testactivity = null;
	public main _main = null;
	public starter _starter = null;
	public mstart _mstart = null;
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
 * Builds the screen for each new instance. Layouts are loaded first because later steps use the
 * views they bind. Line measurement runs only with _firsttime, and the note is filled in through a
 * delayed call to _shownote, after this setup work.
 */
public static String _activity_create(boolean _firsttime) throws Exception {
	mostCurrent._activity.LoadLayout("frmNewNotiz", mostCurrent.activityBA);
	mostCurrent._actionbar.Initialize(mostCurrent.activityBA);
	mostCurrent._actionbar.setSubtitle(BA.ObjectToCharSequence(""));
	mostCurrent._actionbar.setIcon((Drawable) Common.Null);
	mostCurrent._actionbar.setShowUpIndicator(true);
	mostCurrent._actoolbarlight1.InitMenuListener();
	// The text tab is page 0 and the sketch tab is page 1, matching _tabstrip1_pageselected and
	// the page check in _mnupasswdgenerator_click.
	mostCurrent._tabstrip1.LoadLayout("frmTextNote", BA.ObjectToCharSequence(Common.Chr(61508)));
	mostCurrent._tabstrip1.LoadLayout("frmBmpNote", BA.ObjectToCharSequence(Common.Chr(58378)));
	mostCurrent._pnlbmpnoteholder.LoadLayout("frmBmpNote", mostCurrent.activityBA);
	mostCurrent._adview.Initialize2(mostCurrent.activityBA, "BannerAd", "ca-app-pub-0000000000000000/0000000000",
			AdViewWrapper.SIZE_SMART_BANNER);
	// banner at the bottom, above the system inset
	mostCurrent._activity.AddView(mostCurrent._adview.getObject(), Common.DipToCurrent(0),
			Common.PerYToCurrent(100.0F, mostCurrent.activityBA) - mallg._getbottominset(mostCurrent.activityBA),
			Common.PerXToCurrent(100.0F, mostCurrent.activityBA), mallg._getbottominset(mostCurrent.activityBA));
	// Ad loading is deferred to _loadad, which skips it when the license is valid.
	Common.CallSubDelayed(processBA, getObject(), "LoadAd");
	// Both entries go to the bar, and their clicks arrive as mnusave_click and
	// mnupasswdgenerator_click.
	mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence(starter._language._getstring("strSave")), "mnuSave",
			mbbl._createicon(mostCurrent.activityBA, BA.ObjectToString(Common.Chr(61639)), false, 28.0F, Colors.White).getObject(),
			true);
	mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence(starter._language._getstring("strPwdGenerator")),
			"mnuPasswdGenerator",
			mbbl._createicon(mostCurrent.activityBA, BA.ObjectToString(Common.Chr(57562)), true, 28.0F, Colors.White).getObject(),
			true);
	// the note text is moved into the scroll view panel
	mostCurrent._txtnotiz.RemoveView();
	// The inner panel starts exactly as tall as the scroll view; _updatescrollpanelheight later
	// grows it with the text.
	mostCurrent._scvnotiz.getPanel().setHeight(mostCurrent._scvnotiz.getHeight());
	mostCurrent._scvnotiz.getPanel().AddView(mostCurrent._txtnotiz.getObject(), 0, 0, mostCurrent._scvnotiz.getWidth(),
			mostCurrent._scvnotiz.getHeight());
	_updateappinfo();
	// Results, errors and the other recognizer events arrive in the sr_ methods.
	_speechrecognizer.initialize(processBA, "sr");
	_speechintent.Initialize(_recognizerintent.ACTION_VOICE_SEARCH_HANDS_FREE, "");
	_speechintent.PutExtra(_recognizerintent.EXTRA_CALLING_PACKAGE, "fg.SimpleNote");
	_speechintent.PutExtra(_recognizerintent.EXTRA_LANGUAGE_MODEL, _recognizerintent.LANGUAGE_MODEL_FREE_FORM);
	_speechintent.PutExtra(_recognizerintent.EXTRA_MAX_RESULTS, 3);
	_speechintent.PutExtra(_recognizerintent.EXTRA_PARTIAL_RESULTS, true);
	// Undo state starts empty for each new instance.
	_undoindex = 0L;
	mostCurrent._shapes.Initialize();
	mostCurrent._lines.Initialize();
	mostCurrent._pnlline.SetElevationAnimated(1, Common.DipToCurrent(3));
	mostCurrent._lblcancel.setText(BA.ObjectToCharSequence(starter._language._getstring("strCancel")));
	// On the very first create, the field gets two sample lines, and the delayed CalcLineHeight
	// renders and measures them. Later creates reuse the static measurements and draw the lines at
	// once.
	if (_firsttime) {
		mostCurrent._linecanvas.Initialize(mostCurrent._txtnotiz.getObject());
		// two sample lines, measured later by CalcLineHeight
		mostCurrent._txtnotiz.setText(BA.ObjectToCharSequence("____\n____"));
		Common.CallSubDelayed(processBA, getObject(), "CalcLineHeight");
	} else {
		_drawruledlines();
	}
	// The color picker is added as a full-screen overlay, and its result arrives in
	// _fgcolor_getresult.
	mostCurrent._colorpicker._initialize(mostCurrent.activityBA, getObject(), "fgColor");
	mostCurrent._activity.AddView(mostCurrent._colorpicker._asview().getObject(), 0, 0,
			Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
			Common.PerYToCurrent(100.0F, mostCurrent.activityBA));
	mostCurrent._ime.Initialize("ime1");
	mostCurrent._ime.AddHeightChangedEvent(mostCurrent.activityBA);
	// Keyboard height changes are delivered to _ime1_heightchanged.
	mostCurrent._ime.AddHandleActionEvent(mostCurrent._txtnotiz.getObject(), mostCurrent.activityBA);
	mostCurrent._txttitel.setHint(starter._language._getstring("strNoteTitel"));
	mostCurrent._txttitel.setSingleLine(true);
	mostCurrent._txttitel.setEllipsize("END");
	mostCurrent._bmpcanvas.Initialize(mostCurrent._pnlbmpnote.getObject());
	// The microphone starts disabled; _activity_resume enables it only when speech recognition is
	// available.
	_setupmicbutton();
	Common.CallSubDelayed(processBA, getObject(), "ShowNote");
	return "";
}
/**
 * Returns true when the key is consumed. BACK is always consumed: it hides an open color picker,
 * and otherwise it starts the save question. MENU is consumed only while the picker is visible,
 * and all other keys return false.
 */
public static boolean _activity_keypress(int _keycode) throws Exception {
	boolean handled = true;
	if (_keycode == KeyCodes.KEYCODE_BACK) {
		if (mostCurrent._colorpicker._getvisible()) {
			mostCurrent._colorpicker._setvisible(false);
		} else {
			Common.CallSubDelayed(processBA, getObject(), "QuestionBeforeExit");
		}
	} else {
		// the menu key is swallowed while the color picker is shown
		if (_keycode != KeyCodes.KEYCODE_MENU || !mostCurrent._colorpicker._getvisible()) {
			handled = false;
		}
	}
	return handled;
}
public static String _activity_pause(boolean _userclosed) throws Exception {
	// The recognizer is released on every pause and recreated in _activity_resume.
	if (speechtotext.isRecognitionAvailable(processBA)) {
		_speechrecognizer.destroy();
	}
	return "";
}
public static String _activity_resume() throws Exception {
	ColorDrawable drawable = new ColorDrawable();
	// A corner radius of half the label width makes the pen-color swatch round on a square label.
	drawable.Initialize(starter._pencolor, (int) (mostCurrent._lblcolorpicker.getWidth() / 2.0));
	mostCurrent._lblcolorpicker.setBackground(drawable.getObject());
	// In the tab header labels, the first uses FontAwesome and the rest use Material icons. Each
	// is set to half the screen width, so the two tabs fill it.
	List tabButtons = mbbl._gettabbuttons(mostCurrent.activityBA, mostCurrent._tabstrip1);
	int last = tabButtons.getSize() - 1;
	for (int i = 0; i <= last; i++) {
		LabelWrapper label = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
				(TextView) tabButtons.Get(i));
		if (i == 0) {
			label.setTypeface(TypefaceWrapper.getFONTAWESOME());
			label.setTextSize(30.0F);
		} else {
			label.setTypeface(TypefaceWrapper.getMATERIALICONS());
			label.setTextSize(34.0F);
		}
		label.setWidth(Common.PerXToCurrent(50.0F, mostCurrent.activityBA));
	}
	_updateundoredoicons();
	// The preference is stored as a string, parsed as a double and truncated to int.
	_linethickness = (int) Double.parseDouble(starter._preferencemanager._getstring("intLinethick"));
	if (speechtotext.isRecognitionAvailable(processBA)) {
		mostCurrent._tbtnmicrophon.setEnabled(true);
		_speechrecognizer.createSpeechRecognizer();
	} else {
		mostCurrent._pnlmicrophon.setVisible(false);
	}
	return "";
}
/**
 * The navigation button is ignored while the color picker is open.
 */
public static String _actoolbarlight1_navigationitemclick() throws Exception {
	if (!mostCurrent._colorpicker._getvisible()) {
		Common.CallSubDelayed(processBA, getObject(), "QuestionBeforeExit");
	}
	return "";
}
public static String _bannerad_receivead() throws Exception {
	// The layout is adjusted only for the first received ad; the tag then becomes 1, so later ads
	// change nothing.
	if (mostCurrent._pnltabstrip.getTag().equals("")) {
		mostCurrent._pnltabstrip.setTag(1);
		// The tab area sits below the toolbar and ends above the bottom inset.
		mostCurrent._pnltabstrip.SetLayoutAnimated(0, 0, mostCurrent._actoolbarlight1.getHeight(),
				Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
				Common.PerYToCurrent(100.0F, mostCurrent.activityBA)
						- (mostCurrent._actoolbarlight1.getHeight() + mallg._getbottominset(mostCurrent.activityBA)));
		// Each element moves up by the inset minus the current footer height, and the footer then
		// grows to the inset. Example: an inset of 50 and a footer of 30 move the toolbar,
		// microphone panel and footer up by 20 and shrink the text panel and scroll view by 20.
		mostCurrent._pnltoolbar.setTop(mostCurrent._pnltoolbar.getTop()
				- (mallg._getbottominset(mostCurrent.activityBA) - mostCurrent._pnlfussleiste.getHeight()));
		mostCurrent._pnlmicrophon.setTop(mostCurrent._pnlmicrophon.getTop()
				- (mallg._getbottominset(mostCurrent.activityBA) - mostCurrent._pnlfussleiste.getHeight()));
		mostCurrent._pnltextnote.setHeight(mostCurrent._pnltextnote.getHeight()
				- (mallg._getbottominset(mostCurrent.activityBA) - mostCurrent._pnlfussleiste.getHeight()));
		mostCurrent._scvnotiz.setHeight(mostCurrent._scvnotiz.getHeight()
				- (mallg._getbottominset(mostCurrent.activityBA) - mostCurrent._pnlfussleiste.getHeight()));
		mostCurrent._pnlfussleiste.setTop(mostCurrent._pnlfussleiste.getTop()
				- (mallg._getbottominset(mostCurrent.activityBA) - mostCurrent._pnlfussleiste.getHeight()));
		mostCurrent._pnlfussleiste.setHeight(mallg._getbottominset(mostCurrent.activityBA));
	}
	return "";
}
/**
 * Derives the line spacing from the rendered sample text. The field is drawn into a bitmap, and
 * the pixels at x = 20dip are read downward from y = 0 up to 100dip.
 */
public static String _calclineheight() throws Exception {
	CanvasWrapper.BitmapWrapper noteImage = _createnotebitmap();
	int limit = Common.DipToCurrent(100);
	int y = 0;
	int inFirstLine = 1;
	int startLine = 0;
	// scan a pixel column for the first two drawn underscore lines
	while (true) {
		// If no second line is found within 100dip, y is set to inFirstLine (1 or 0) before the
		// height is computed.
		if (y > limit) {
			y = inFirstLine;
			break;
		}
		int color = noteImage.GetPixel(Common.DipToCurrent(20), y);
		// A non-zero pixel starts the first line, the next zero pixel ends it, and the next
		// non-zero pixel is the top of the second line, where the loop stops. Example: underscores
		// starting at y = 40 and y = 88 give _lineheight 48.
		if (color != 0 && startLine == 0) {
			startLine = y;
		} else if (color == 0 && startLine != 0) {
			inFirstLine = 0;
		} else if (inFirstLine == 0 && color != 0) {
			break;
		}
		y++;
	}
	_lineheight = y - startLine;
	// Example: startLine 40, height 48 and 1dip = 2px give an offset of -6, so the first line is
	// drawn at -6 + 48 = 42, just under the first text line.
	_firstlineoffset = (int) (startLine - _lineheight + Common.DipToCurrent(1));
	_scrollstep = (int) ((double) mostCurrent._scvnotiz.getHeight() / _lineheight * _lineheight);
	// The sample text is removed, and lines are drawn for the now empty field.
	mostCurrent._txtnotiz.setText(BA.ObjectToCharSequence(""));
	_drawruledlines();
	return "";
}
/**
 * Forgets all undo and redo history without changing the drawn bitmap.
 */
public static String _clearhistory() throws Exception {
	_undoindex = 0L;
	mostCurrent._shapes.Clear();
	_updateundoredoicons();
	return "";
}
public static String _drawruledlines() throws Exception {
	mostCurrent._linecanvas.Initialize(mostCurrent._txtnotiz.getObject());
	mostCurrent._linecanvas.DrawColor(Colors.Transparent);
	double space = _lineheight;
	double limit = mostCurrent._txtnotiz.getHeight();
	// Starts at _firstlineoffset, steps by _lineheight and draws each line at y + _lineheight,
	// 5dip in from both sides, until y passes the field height. With _lineheight 0 neither
	// condition holds, so nothing is drawn. Example: offset -6, height 48 and a field 200 tall
	// give lines at 42, 90, 138, 186 and 234.
	for (float y = _firstlineoffset; space > 0.0 && y <= limit || space < 0.0 && y >= limit; y = (float) (y + space)) {
		mostCurrent._linecanvas.DrawLine(Common.DipToCurrent(5), _lineheight + y,
				mostCurrent._txtnotiz.getWidth() - Common.DipToCurrent(5), _lineheight + y, Colors.LightGray,
				Common.DipToCurrent(1));
	}
	return "";
}
/**
 * Draws one segment directly on the android.graphics.Canvas kept in the wrapper's canvas field,
 * using a new anti-aliased Paint with round caps, so consecutive segments of a stroke meet with
 * rounded ends.
 */
public static String _drawstrokeline(CanvasWrapper _canvas1, float _startx, float _starty, float _endx, float _endy,
		int _pencolor, float _penwidth) throws Exception {
	JavaObject paint = new JavaObject();
	JavaObject canvasWrapper = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _canvas1);
	JavaObject nativeCanvas = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(),
			canvasWrapper.GetField("canvas"));
	paint.InitializeNewInstance("android.graphics.Paint", (Object[]) Common.Null);
	paint.RunMethod("setStrokeWidth", new Object[]{_penwidth});
	paint.RunMethod("setAntiAlias", new Object[]{true});
	paint.RunMethod("setStrokeCap", new Object[]{"ROUND"});
	paint.RunMethod("setColor", new Object[]{_pencolor});
	nativeCanvas.RunMethod("drawLine", new Object[]{_startx, _starty, _endx, _endy, paint.getObject()});
	return "";
}
/**
 * The picked color becomes the pen color for new shapes; shapes already stored keep their own
 * color.
 */
public static String _fgcolor_getresult(int _result) throws Exception {
	starter._pencolor = _result;
	mostCurrent._lblcolorpicker.setColor(_result);
	return "";
}
/**
 * Returns the pixel height of the text from its start up to the cursor. It is used to scroll the
 * cursor into view after a keyboard change.
 */
public static int _measurecursory() throws Exception {
	_stringutils = new StringUtils();
	String beforeCursor = mostCurrent._txtnotiz.getText().substring(0, mostCurrent._txtnotiz.getSelectionStart());
	return _stringutils.MeasureMultilineTextHeight(mostCurrent._txtnotiz.getObject(),
			BA.ObjectToCharSequence(beforeCursor));
}
/**
 * Runs for each new instance through initializeGlobals, before activity_create, so every instance
 * gets fresh wrappers. Drawing state and undo history are reset here too.
 */
public static String _globals() throws Exception {
	mostCurrent._ime = new IME();
	mostCurrent._tabstrip1 = new TabStripViewPager();
	mostCurrent._pnltabstrip = new PanelWrapper();
	mostCurrent._pnlbmpnoteholder = new PanelWrapper();
	mostCurrent._pnltextnote = new PanelWrapper();
	mostCurrent._pnlbmpnote = new PanelWrapper();
	mostCurrent._txtnotiz = new EditTextWrapper();
	mostCurrent._txttitel = new EditTextWrapper();
	mostCurrent._pnltitel = new PanelWrapper();
	mostCurrent._notebitmap = new CanvasWrapper.BitmapWrapper();
	mostCurrent._linecanvas = new CanvasWrapper();
	mostCurrent._bmpcanvas = new CanvasWrapper();
	mostCurrent._scvnotiz = new ScrollViewWrapper();
	mostCurrent._pnlfussleiste = new PanelWrapper();
	mostCurrent._lblappinfo = new LabelWrapper();
	_prevx = 0.0F;
	_prevy = 0.0F;
	_currx = 0.0F;
	_curry = 0.0F;
	mostCurrent._adview = new AdViewWrapper();
	mostCurrent._actionbar = new ACActionBar();
	mostCurrent._actoolbarlight1 = new ACToolbarLightWrapper();
	mostCurrent._lblcolorpicker = new LabelWrapper();
	mostCurrent._pnlline = new PanelWrapper();
	mostCurrent._pnllinethick = new PanelWrapper();
	_linethickness = 0;
	mostCurrent._imgline = new ImageViewWrapper();
	mostCurrent._lblcancel = new LabelWrapper();
	mostCurrent._lblok = new LabelWrapper();
	mostCurrent._pnlbackground = new PanelWrapper();
	mostCurrent._shapes = new Map();
	_isdrawing = false;
	mostCurrent._lines = new List();
	_undoindex = 0L;
	mostCurrent._imgredo = new ImageViewWrapper();
	mostCurrent._imgundo = new ImageViewWrapper();
	mostCurrent._skbline = new SeekBarWrapper();
	mostCurrent._pnltoolbar = new PanelWrapper();
	mostCurrent._pnlmicrophon = new PanelWrapper();
	mostCurrent._tbtnmicrophon = new CompoundButtonWrapper.ToggleButtonWrapper();
	_speechintonote = false;
	mostCurrent._colorpicker = new fgcolorpicker();
	return "";
}
/**
 * Keyboard height changes run as a resumable sub because it needs a Sleep(0) before it scrolls.
 */
public static void _ime1_heightchanged(int _newheight, int _oldheight) throws Exception {
	new ResumableSub_ime1_HeightChanged(null, _newheight, _oldheight).resume(processBA, null);
}
/**
 * Opens the line-thickness overlay, showing the current pen color and width.
 */
public static String _imgline_click() throws Exception {
	mostCurrent._pnllinethick.setColor(starter._pencolor);
	mostCurrent._skbline.setValue(_linethickness);
	mostCurrent._pnlbackground.setVisible(true);
	mostCurrent._pnlbackground.BringToFront();
	return "";
}
public static void _imgnewimage_click() throws Exception {
	new ResumableSub_imgNewImage_Click(null).resume(processBA, null);
}
public static void _msgbox_result(int _result) throws Exception {
}
/**
 * Redo replays one more stored shape, but never beyond the number of stored shapes.
 */
public static String _imgredo_click() throws Exception {
	if (_undoindex < mostCurrent._shapes.getSize()) {
		_undoindex += 1L;
		_redrawshapes();
	}
	return "";
}
/**
 * Undo steps back one shape and repaints from the saved sketch. The shape stays in _shapes for
 * redo until a new shape is drawn.
 */
public static String _imgundo_click() throws Exception {
	if (_undoindex > 0L && mostCurrent._shapes.getSize() > 0) {
		_undoindex -= 1L;
		_redrawshapes();
	}
	return "";
}
/**
 * Builds a two-state toggle image, one for checked and one for unchecked, and both apply only
 * while the button is enabled.
 */
public static String _setupmicbutton() throws Exception {
	BitmapDrawable checkedIcon = new BitmapDrawable();
	BitmapDrawable uncheckedIcon = new BitmapDrawable();
	StateListDrawable states = new StateListDrawable();
	checkedIcon.Initialize(
			mbbl._createicon(mostCurrent.activityBA, BA.ObjectToString(Common.Chr(61744)), false, 20.0F, Colors.White).getObject());
	uncheckedIcon.Initialize(
			mbbl._createicon(mostCurrent.activityBA, BA.ObjectToString(Common.Chr(61745)), false, 20.0F, Colors.White).getObject());
	states.Initialize();
	states.AddState2(new int[]{android.R.attr.state_checked, android.R.attr.state_enabled}, checkedIcon.getObject());
	states.AddState2(new int[]{-android.R.attr.state_checked, android.R.attr.state_enabled}, uncheckedIcon.getObject());
	mostCurrent._tbtnmicrophon.setBackground(states.getObject());
	mostCurrent._tbtnmicrophon.setEnabled(false);
	mbbl._setpanelcolor(mostCurrent.activityBA, mostCurrent._pnlmicrophon, Colors.Red);
	return "";
}
public static String _lblcancel_click() throws Exception {
	mostCurrent._pnlbackground.setVisible(false);
	return "";
}
public static String _lblcolorpicker_click() throws Exception {
	mostCurrent._colorpicker._show(starter._language._getstring("strColorPicker"), "OK",
			starter._language._getstring("strCancel"), starter._pencolor);
	return "";
}
/**
 * The width comes from the preview panel height, which _skbline_valuechanged sets from the seek
 * bar. It is stored as intLinethick and read back on resume.
 */
public static String _lblok_click() throws Exception {
	_linethickness = mostCurrent._pnllinethick.getHeight();
	starter._preferencemanager._setproperty("intLinethick", BA.NumberToString(_linethickness));
	mostCurrent._pnlbackground.setVisible(false);
	return "";
}
public static String _loadad() throws Exception {
	// Ads are requested only without a valid license.
	if (Common.Not(mstart._inappbilling._islicensevalid)) {
		mostCurrent._adview.LoadAd();
	}
	return "";
}
/**
 * Asks for password options and inserts the result at the cursor. Nothing happens while the color
 * picker is shown, and on the sketch tab only a toast appears.
 */
public static String _mnupasswdgenerator_click() throws Exception {
	InputDialog.CustomDialog2 dialog = new InputDialog.CustomDialog2();
	PanelWrapper panel = new PanelWrapper();
	CompoundButtonWrapper.CheckBoxWrapper[] checkBoxes = new CompoundButtonWrapper.CheckBoxWrapper[4];
	for (int i = 0; i < checkBoxes.length; i++) {
		checkBoxes[i] = new CompoundButtonWrapper.CheckBoxWrapper();
	}
	EditTextWrapper lengthText = new EditTextWrapper();
	EditTextWrapper includeText = new EditTextWrapper();
	EditTextWrapper excludeText = new EditTextWrapper();
	int rowHeight = Common.DipToCurrent(40);
	List labels = new List();
	if (!mostCurrent._colorpicker._getvisible()) {
		if (mostCurrent._tabstrip1.getCurrentPage() > 0) {
			Common.ToastMessageShow(BA.ObjectToCharSequence(starter._language._getstring("strNotallowed")), true);
		} else {
			labels.Initialize();
			String[] names = new String[4];
			names[0] = starter._language._getstring("strNumber");
			names[1] = starter._language._getstring("strLowercases");
			names[2] = starter._language._getstring("strUppercases");
			names[3] = starter._language._getstring("strSpecial");
			labels.AddAll(Common.ArrayToList(names));
			// added and removed again so that the panel gets its size
			panel.Initialize(mostCurrent.activityBA, "");
			// Adding the panel to the activity gives it its 80% by 60% size; it is removed right
			// away so the dialog can take it.
			mostCurrent._activity.AddView(panel.getObject(), 0, 0, Common.PerXToCurrent(80.0F, mostCurrent.activityBA),
					Common.PerYToCurrent(60.0F, mostCurrent.activityBA));
			panel.RemoveView();
			for (int i = 0; i <= 3; i++) {
				checkBoxes[i].Initialize(mostCurrent.activityBA, "");
				checkBoxes[i].setText(BA.ObjectToCharSequence(labels.Get(i)));
			}
			lengthText.Initialize(mostCurrent.activityBA, "");
			lengthText.setInputType(InputType.TYPE_CLASS_NUMBER);
			lengthText.setHint(starter._language._getstring("strCharacters"));
			includeText.Initialize(mostCurrent.activityBA, "");
			includeText.setHint(starter._language._getstring("strInclude"));
			excludeText.Initialize(mostCurrent.activityBA, "");
			excludeText.setHint(starter._language._getstring("strExclude"));
			panel.AddView(lengthText.getObject(), Common.DipToCurrent(5), Common.DipToCurrent(5),
					panel.getWidth() - Common.DipToCurrent(10), Common.DipToCurrent(40));
			int belowLength = lengthText.getTop() + lengthText.getHeight();
			panel.AddView(checkBoxes[0].getObject(), Common.DipToCurrent(5), Common.DipToCurrent(5) + belowLength,
					(int) (panel.getWidth() / 2.0), rowHeight);
			panel.AddView(checkBoxes[1].getObject(), (int) (panel.getWidth() / 2.0), checkBoxes[0].getTop(),
					panel.getWidth() - Common.DipToCurrent(10), rowHeight);
			int belowFirstRow = checkBoxes[1].getTop() + checkBoxes[1].getHeight();
			panel.AddView(checkBoxes[2].getObject(), Common.DipToCurrent(5), Common.DipToCurrent(5) + belowFirstRow,
					(int) (panel.getWidth() / 2.0), rowHeight);
			panel.AddView(checkBoxes[3].getObject(), (int) (panel.getWidth() / 2.0), checkBoxes[2].getTop(),
					panel.getWidth() - Common.DipToCurrent(10), rowHeight);
			int belowSecondRow = checkBoxes[3].getTop() + checkBoxes[3].getHeight();
			panel.AddView(includeText.getObject(), Common.DipToCurrent(5), Common.DipToCurrent(5) + belowSecondRow,
					panel.getWidth() - Common.DipToCurrent(10), rowHeight);
			int belowInclude = includeText.getTop() + includeText.getHeight();
			panel.AddView(excludeText.getObject(), Common.DipToCurrent(5), Common.DipToCurrent(5) + belowInclude,
					panel.getWidth() - Common.DipToCurrent(10), rowHeight);
			// The dialog height is five rows plus five gaps: with 40dip rows and 5dip gaps that is
			// 225dip.
			dialog.AddView(panel.getObject(), Common.PerXToCurrent(85.0F, mostCurrent.activityBA),
					rowHeight * 5 + Common.DipToCurrent(5) * 5);
			int answer = dialog.Show(starter._language._getstring("strPwdGenerator"), "OK",
					starter._language._getstring("strCancel"), "", mostCurrent.activityBA, (Bitmap) Common.Null);
			if (answer == DialogResponse.POSITIVE) {
				// An empty length field is replaced by 0 so the parse below gets a number.
				if (lengthText.getText().equals("")) {
					lengthText.setText(BA.ObjectToCharSequence(Integer.valueOf(0)));
				}
				String password = mpasswdgenerator._generatepassword(mostCurrent.activityBA,
						(int) Double.parseDouble(lengthText.getText()), checkBoxes[0].getChecked(),
						checkBoxes[1].getChecked(), checkBoxes[2].getChecked(), checkBoxes[3].getChecked(),
						includeText.getText(), excludeText.getText());
				// An empty password leaves the text unchanged.
				if (!password.equals("")) {
					// insert at the cursor position
					String before = mostCurrent._txtnotiz.getText().substring(0, mostCurrent._txtnotiz.getSelectionStart());
					String after = mostCurrent._txtnotiz.getText().substring(mostCurrent._txtnotiz.getSelectionStart());
					mostCurrent._txtnotiz.setText(BA.ObjectToCharSequence(before + password + after));
					// The cursor goes right after the inserted password. Example: cursor 3 in
					// abcdef and password X1y give abcX1ydef with the cursor at 6.
					mostCurrent._txtnotiz.setSelectionStart(password.length() + before.length());
				}
			}
		}
	}
	return "";
}
/**
 * Does nothing while the color picker is open. Saving also finishes the activity, so the exit
 * dialog needs no extra Finish after calling it.
 */
public static String _mnusave_click() throws Exception {
	clssql._dbitem item = new clssql._dbitem();
	if (!mostCurrent._colorpicker._getvisible()) {
		// without a title the first line of the note (max. 50 chars) is used
		if (mostCurrent._txttitel.getText().equals("") && !mostCurrent._txtnotiz.getText().equals("")) {
			String[] textLines = Regex.Split("\n", mostCurrent._txtnotiz.getText());
			if (textLines.length > 0) {
				// Example: the text Shopping, newline, Milk with no title gives the title
				// Shopping; a first line of 80 characters is cut to its first 50.
				mostCurrent._txttitel.setText(BA.ObjectToCharSequence(textLines[0]
						.substring(0, (int) Common.Min(50, textLines[0].length()))));
			}
		}
		// A title that is still empty, for example when the text is empty too, comes from
		// mbbl._createdefaulttitle.
		if (mostCurrent._txttitel.getText().equals("")) {
			mostCurrent._txttitel.setText(BA.ObjectToCharSequence(mbbl._createdefaulttitle(mostCurrent.activityBA)));
		}
		item.Initialize();
		item.id = starter._dbitem.id;
		item.titel = mostCurrent._txttitel.getText();
		item.notiz = mostCurrent._txtnotiz.getText();
		item.datum = DateTime.getNow();
		// The current sketch bitmap is saved along with the texts and the current time.
		item.bmp = mostCurrent._notebitmap;
		// _isnewnote chooses between insert and update. The id comes from starter._dbitem and
		// is 0 for an item made by _createemptyitem.
		if (_isnewnote) {
			starter._database._insertitem(starter._currenttab, item);
		} else {
			starter._database._updateitem(starter._currenttab, item);
		}
		_istextchanged = false;
		mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
		mostCurrent._activity.Finish();
	}
	return "";
}
/**
 * Fresh item for a new note: id 0, empty texts, the current time and starter._emptybitmap as its
 * sketch.
 */
public static clssql._dbitem _createemptyitem() throws Exception {
	clssql._dbitem item = new clssql._dbitem();
	item.Initialize();
	item.id = 0;
	item.titel = "";
	item.notiz = "";
	item.datum = DateTime.getNow();
	item.bmp = starter._emptybitmap;
	return item;
}
public static String _pnlbackground_click() throws Exception {
	return "";
}
/**
 * Records drawing on the sketch panel. Because of the value mapping, case 1 handles MOVE and case
 * 2 handles UP.
 */
public static String _pnlbmpnote_touch(int _action, float _x, float _y) throws Exception {
	// touch actions in the order DOWN (0), MOVE (2), UP (1)
	switch (BA.switchObjectToInt(_action, 0, 2, 1)) {
		// DOWN starts a stroke at the touch point with an empty segment list.
		case 0:
			_isdrawing = true;
			_prevx = _x;
			_prevy = _y;
			mostCurrent._lines.Initialize();
			break;
		// MOVE draws a segment from the previous point to here, records it with the current color
		// and width, and makes this point the next start. _isdrawing becomes false, so UP stores a
		// stroke instead of a dot.
		case 1: {
			_line li = new _line();
			li.Initialize();
			_isdrawing = false;
			_currx = _x;
			_curry = _y;
			_drawstrokeline(mostCurrent._bmpcanvas, _prevx, _prevy, _currx, _curry, starter._pencolor,
					_linethickness);
			mostCurrent._pnlbmpnote.Invalidate();
			li.x00 = _prevx;
			li.y00 = _prevy;
			li.x01 = _currx;
			li.y01 = _curry;
			_prevx = _x;
			_prevy = _y;
			li.intLinethick = _linethickness;
			li.pinColor = starter._pencolor;
			mostCurrent._lines.Add(li);
			break;
		}
		case 2:
			// drop the shapes that were undone before a new dot or stroke is added
			if (_undoindex < mostCurrent._shapes.getSize()) {
				// Removes the last key once for each undone shape. Example: 5 shapes with
				// _undoindex 3 run i = 3 and 4, removing two, so 3 remain.
				int last = mostCurrent._shapes.getSize() - 1;
				for (int i = (int) _undoindex; i <= last; i++) {
					mostCurrent._shapes.Remove(mostCurrent._shapes.GetKeyAt(mostCurrent._shapes.getSize() - 1));
				}
			}
			if (_isdrawing) {
				// a tap without movement draws a dot
				_point pi = new _point();
				pi.Initialize();
				pi.x00 = _prevx;
				pi.y00 = _prevy;
				pi.radius = (float) (_linethickness / 2.0);
				pi.pinColor = starter._pencolor;
				// The key number is the size before insertion, so after the trimming above the
				// keys stay unique, for example Line0, Circle1, Line2.
				mostCurrent._shapes.Put("Circle" + BA.NumberToString(mostCurrent._shapes.getSize()), pi);
				mostCurrent._bmpcanvas.DrawCircle(_prevx, _prevy, (float) (_linethickness / 2.0),
						starter._pencolor, true, 1.0F);
				mostCurrent._pnlbmpnote.Invalidate();
			} else {
				// The stroke's segment list itself is stored; the next DOWN re-initializes _lines
				// for a new stroke.
				mostCurrent._shapes.Put("Line" + BA.NumberToString(mostCurrent._shapes.getSize()),
						mostCurrent._lines.getObject());
			}
			// A new shape makes everything stored drawn, so redo becomes unavailable.
			_undoindex = mostCurrent._shapes.getSize();
			mostCurrent._notebitmap = mostCurrent._bmpcanvas.getBitmap();
			// Sketch changes count as unsaved edits for the exit question.
			_istextchanged = true;
			break;
		default:
			break;
	}
	_updateundoredoicons();
	return "";
}
public static void _pnlclick_click() throws Exception {
	new ResumableSub_pnlClick_click(null).resume(processBA, null);
}
public static void _activity_permissionresult(String _permission, boolean _result) throws Exception {
}
/**
 * Runs once per process, so the speech objects, line measurements and dirty flag survive new
 * instances of the screen.
 */
public static String _process_globals() throws Exception {
	_speechrecognizer = new speechtotext();
	_recognizerintent = new speechtotext.recognizerIntent();
	_speechintent = new IntentWrapper();
	_isnewnote = false;
	_stringutils = new StringUtils();
	_scrollstep = 0;
	_firstlineoffset = 0;
	_lineheight = 0.0F;
	_istextchanged = false;
	return "";
}
public static void _questionbeforeexit() throws Exception {
	new ResumableSub_QuestionBeforeExit(null).resume(processBA, null);
}
/**
 * Repaints the sketch from the stored note bitmap and replays the first _undoindex shapes by
 * index. Example: with 4 shapes and _undoindex 2, only the shapes at index 0 and 1 are drawn. With
 * no shapes, only the icons are updated.
 */
public static String _redrawshapes() throws Exception {
	if (mostCurrent._shapes.getSize() > 0) {
		CanvasWrapper.RectWrapper dest = new CanvasWrapper.RectWrapper();
		dest.Initialize(0, 0, mostCurrent._pnlbmpnote.getWidth(), mostCurrent._pnlbmpnote.getHeight());
		mostCurrent._bmpcanvas.DrawColor(Colors.White);
		// starter._dbitem.bmp is the base image: the sketch as loaded, or the empty bitmap after a
		// new sketch; shapes from this session are replayed on top of it.
		mostCurrent._bmpcanvas.DrawBitmap(starter._dbitem.bmp.getObject(), (Rect) Common.Null, dest.getObject());
		mostCurrent._pnlbmpnote.Invalidate();
		int last = (int) (_undoindex - 1L);
		for (int i = 0; i <= last; i++) {
			String key = BA.ObjectToString(mostCurrent._shapes.GetKeyAt(i));
			if (key.startsWith("Circle")) {
				_point pi = (_point) mostCurrent._shapes.GetValueAt(i);
				mostCurrent._bmpcanvas.DrawCircle(pi.x00, pi.y00, pi.radius, pi.pinColor, true, 1.0F);
			} else if (key.startsWith("Line")) {
				List strokes = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
						(java.util.List) mostCurrent._shapes.GetValueAt(i));
				int lastStroke = strokes.getSize() - 1;
				for (int j = 0; j <= lastStroke; j++) {
					_line li = (_line) strokes.Get(j);
					_drawstrokeline(mostCurrent._bmpcanvas, li.x00, li.y00, li.x01, li.y01, li.pinColor,
							li.intLinethick);
					mostCurrent._pnlbmpnote.Invalidate();
				}
			}
			mostCurrent._pnlbmpnote.Invalidate();
		}
		mostCurrent._notebitmap = mostCurrent._bmpcanvas.getBitmap();
	}
	_updateundoredoicons();
	return "";
}
/**
 * Undo shows as enabled when any shape is drawn, and redo when stored shapes lie beyond
 * _undoindex. Each image is loaded from assets at the view's size.
 */
public static String _updateundoredoicons() throws Exception {
	if (_undoindex > 0L) {
		mostCurrent._imgundo.setBitmap(Common.LoadBitmapSample(File.getDirAssets(), "undo.png",
				mostCurrent._imgundo.getWidth(), mostCurrent._imgundo.getHeight()).getObject());
	} else {
		mostCurrent._imgundo.setBitmap(Common.LoadBitmapSample(File.getDirAssets(), "undo_disabled.png",
				mostCurrent._imgundo.getWidth(), mostCurrent._imgundo.getHeight()).getObject());
	}
	if (_undoindex < mostCurrent._shapes.getSize()) {
		mostCurrent._imgredo.setBitmap(Common.LoadBitmapSample(File.getDirAssets(), "redo.png",
				mostCurrent._imgredo.getWidth(), mostCurrent._imgredo.getHeight()).getObject());
	} else {
		mostCurrent._imgredo.setBitmap(Common.LoadBitmapSample(File.getDirAssets(), "redo_disabled.png",
				mostCurrent._imgredo.getWidth(), mostCurrent._imgredo.getHeight()).getObject());
	}
	return "";
}
/**
 * The inner panel takes the text height or the visible height, whichever is larger, so scrolling
 * happens only when the text is taller.
 */
public static String _updatescrollpanelheight() throws Exception {
	if (mostCurrent._txtnotiz.getHeight() > mostCurrent._scvnotiz.getHeight()) {
		mostCurrent._scvnotiz.getPanel().setHeight(mostCurrent._txtnotiz.getHeight());
	} else {
		mostCurrent._scvnotiz.getPanel().setHeight(mostCurrent._scvnotiz.getHeight());
	}
	return "";
}
public static String _updateappinfo() throws Exception {
	// A valid license adds -Full to the version label; the second line joins two starter
	// constants.
	if (mstart._inappbilling._islicensevalid) {
		mostCurrent._lblappinfo.setText(BA.ObjectToCharSequence(B4AApplication.getLabelName() + "-Full v"
				+ B4AApplication.getVersionName() + "\n" + starter._firstconstant + " " + starter._secondconstant));
	} else {
		mostCurrent._lblappinfo.setText(BA.ObjectToCharSequence(B4AApplication.getLabelName() + " v"
				+ B4AApplication.getVersionName() + "\n" + starter._firstconstant + " " + starter._secondconstant));
	}
	return "";
}
/**
 * Fills the screen from starter._dbitem. A new note gets a fresh empty item with id 0. An
 * existing note has its sketch loaded by id before it is drawn.
 */
public static String _shownote() throws Exception {
	// The destination rectangle scales the stored bitmap to the panel size.
	CanvasWrapper.RectWrapper dest = new CanvasWrapper.RectWrapper();
	dest.Initialize(0, 0, mostCurrent._pnlbmpnote.getWidth(), mostCurrent._pnlbmpnote.getHeight());
	if (_isnewnote) {
		mostCurrent._actionbar.setTitle(BA.ObjectToCharSequence(starter._language._getstring("strNewNote")));
		starter._dbitem = _createemptyitem();
		mostCurrent._bmpcanvas.DrawBitmap(starter._dbitem.bmp.getObject(), (Rect) Common.Null, dest.getObject());
	} else {
		mostCurrent._actionbar.setTitle(BA.ObjectToCharSequence(starter._language._getstring("strEditNote")));
		mostCurrent._txttitel.setText(BA.ObjectToCharSequence(starter._dbitem.titel));
		mostCurrent._txtnotiz.setText(BA.ObjectToCharSequence(starter._dbitem.notiz));
		// The sketch is loaded from the database by the item's id and stored back on the item
		// before it is drawn.
		starter._dbitem.bmp = starter._database._getbitmap(starter._dbitem.id);
		mostCurrent._bmpcanvas.DrawBitmap(starter._dbitem.bmp.getObject(), (Rect) Common.Null, dest.getObject());
		// Called directly to size the field and redraw the lines for the loaded text. It sets the
		// dirty flag, which the next step clears.
		_txtnotiz_textchanged("", starter._dbitem.notiz);
	}
	_istextchanged = false;
	// _notebitmap starts from the loaded sketch, so saving without drawing keeps it.
	mostCurrent._notebitmap.Initialize3(starter._dbitem.bmp.getObject());
	return "";
}
public static String _skbline_valuechanged(int _value, boolean _userchanged) throws Exception {
	// A value of 0 is ignored, so the preview panel never drops to zero height.
	if (_value > 0) {
		mostCurrent._pnllinethick.setHeight(_value);
	}
	return "";
}
public static String _sr_onendofspeech() throws Exception {
	return "";
}
/**
 * Logs every error. Speech timeout, no match, recognizer busy and unknown codes restart listening;
 * network, audio, server, client and permission errors are only logged.
 */
public static String _sr_onerror(int _errorcode) throws Exception {
	Common.LogImpl("63670017", "ERROR : " + BA.NumberToString(_errorcode), 0);
	switch (_errorcode) {
		case SpeechRecognizer.ERROR_NETWORK_TIMEOUT:
			Common.LogImpl("63670020", "Error: " + BA.NumberToString(_errorcode) + " network timeout", 0);
			break;
		case SpeechRecognizer.ERROR_NETWORK:
			Common.LogImpl("63670022", "Error: " + BA.NumberToString(_errorcode) + " error network", 0);
			break;
		case SpeechRecognizer.ERROR_AUDIO:
			Common.LogImpl("63670024", "Error: " + BA.NumberToString(_errorcode) + " error audio recording", 0);
			break;
		case SpeechRecognizer.ERROR_SERVER:
			Common.LogImpl("63670026", "Error: " + BA.NumberToString(_errorcode) + " error server", 0);
			break;
		case SpeechRecognizer.ERROR_CLIENT:
			Common.LogImpl("63670028", "Error: " + BA.NumberToString(_errorcode) + " error client", 0);
			break;
		case SpeechRecognizer.ERROR_SPEECH_TIMEOUT:
			Common.LogImpl("63670030", "Error: " + BA.NumberToString(_errorcode) + " speech timeout", 0);
			_restartspeech();
			break;
		case SpeechRecognizer.ERROR_NO_MATCH:
			Common.LogImpl("63670033", "Error: " + BA.NumberToString(_errorcode) + " no match", 0);
			_restartspeech();
			break;
		case SpeechRecognizer.ERROR_RECOGNIZER_BUSY:
			Common.LogImpl("63670036", "Error: " + BA.NumberToString(_errorcode) + " recognizer busy", 0);
			_restartspeech();
			break;
		case SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS:
			Common.LogImpl("63670039", "Error: " + BA.NumberToString(_errorcode) + " insufficient permissions", 0);
			break;
		default:
			Common.LogImpl("63670041", "Error: " + BA.NumberToString(_errorcode) + " Unknown error", 0);
			_restartspeech();
			break;
	}
	return "";
}
/**
 * Appends the first of up to three candidates plus a space to the field chosen by _speechintonote,
 * moves the cursor to the end and listens again. Dictation therefore goes on until the toggle
 * stops it.
 */
public static String _sr_onresults(Object _results) throws Exception {
	List result = new List();
	result.Initialize2((List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _results));
	if (_speechintonote) {
		mostCurrent._txtnotiz.setText(BA.ObjectToCharSequence(mostCurrent._txtnotiz.getText()
				+ BA.ObjectToString(result.Get(0)) + " "));
		mostCurrent._txtnotiz.setSelectionStart(mostCurrent._txtnotiz.getText().length());
	} else {
		mostCurrent._txttitel.setText(BA.ObjectToCharSequence(mostCurrent._txttitel.getText()
				+ BA.ObjectToString(result.Get(0)) + " "));
		mostCurrent._txttitel.setSelectionStart(mostCurrent._txttitel.getText().length());
	}
	_speechrecognizer.startListening(_speechintent.getObject());
	return "";
}
public static String _sr_onrmschanged(float _rmsdb) throws Exception {
	return "";
}
/**
 * Recycles the recognizer completely: it is stopped and destroyed before a new one is created and
 * started.
 */
public static String _restartspeech() throws Exception {
	_speechrecognizer.stopListening();
	_speechrecognizer.destroy();
	_speechrecognizer.createSpeechRecognizer();
	_speechrecognizer.startListening(_speechintent.getObject());
	return "";
}
public static String _tabstrip1_pageselected(int _position) throws Exception {
	// The sketch holder is visible only on page 1, the sketch tab.
	if (_position == 1) {
		mostCurrent._pnlbmpnoteholder.setVisible(true);
	} else {
		mostCurrent._pnlbmpnoteholder.setVisible(false);
	}
	return "";
}
/**
 * Renders the text field into a mutable bitmap of its size by calling View.draw, through
 * reflection, with the Canvas in the wrapper's canvas field. _calclineheight reads pixels from
 * this bitmap.
 */
public static CanvasWrapper.BitmapWrapper _createnotebitmap() throws Exception {
	Reflection viewReflection = new Reflection();
	Reflection canvasReflection = new Reflection();
	CanvasWrapper.BitmapWrapper bmp = new CanvasWrapper.BitmapWrapper();
	CanvasWrapper cv = new CanvasWrapper();
	viewReflection.Target = mostCurrent._txtnotiz.getObject();
	bmp.InitializeMutable(mostCurrent._txtnotiz.getWidth(), mostCurrent._txtnotiz.getHeight());
	cv.Initialize2(bmp.getObject());
	Object[] args = new Object[1];
	String[] types = new String[1];
	// draw the EditText onto the native canvas of the mutable bitmap
	canvasReflection.Target = cv;
	canvasReflection.Target = canvasReflection.GetField("canvas");
	args[0] = canvasReflection.Target;
	types[0] = "android.graphics.Canvas";
	viewReflection.RunMethod4("draw", args, types);
	return bmp;
}
public static String _txtnotiz_focuschanged(boolean _hasfocus) throws Exception {
	// Losing focus on the text field also sends speech to the title.
	_speechintonote = _hasfocus;
	return "";
}
/**
 * Sizes the field to its text height plus one line, but never below _scrollstep. Example: 300px of
 * text, lines of 48 and a scrollstep of 900 give 900, while 1000px of text gives 1048. Lines are
 * redrawn only when the height actually changes.
 */
public static String _txtnotiz_textchanged(String _old, String _new) throws Exception {
	int newHeight = (int) Common.Max(_scrollstep,
			_stringutils.MeasureMultilineTextHeight(mostCurrent._txtnotiz.getObject(), BA.ObjectToCharSequence(_new))
					+ _lineheight);
	if (mostCurrent._txtnotiz.getHeight() != newHeight) {
		mostCurrent._txtnotiz.setHeight(newHeight);
		_drawruledlines();
	}
	_updatescrollpanelheight();
	_istextchanged = true;
	return "";
}
public static String _txttitel_focuschanged(boolean _hasfocus) throws Exception {
	// Focus on the title, gained or lost, sends speech to the title.
	_speechintonote = false;
	return "";
}

/**
 * Asks whether to save before leaving. Unchanged notes finish at once. Otherwise a dialog, with
 * different text for new and existing notes, waits for msgbox_result. Then POSITIVE saves, which also
 * finishes the activity; CANCEL keeps the activity open; any other answer finishes without saving.
 */
public static class ResumableSub_QuestionBeforeExit extends BA.ResumableSub {
	/**
	 * Dialog answer, read in state 19.
	 */
	int _result = 0;
	mnewnotiz parent;

	public ResumableSub_QuestionBeforeExit(mnewnotiz parent) {
		this.parent = parent;
	}

	@Override
	public void resume(BA ba, Object[] result) throws Exception {
		// Each pass runs one state. continue moves on to the next state at once, while break
		// leaves the switch and returns; after a WaitFor, resume is called again later with the
		// result.
		while (true) {
			switch (state) {
				case -1:
					break;
				case 0:
					state = 1;
					mnewnotiz.mostCurrent._ime.HideKeyboard(mnewnotiz.mostCurrent.activityBA);
					continue;
				case 1:
					// State 18 ends the sub; a note with no changes goes through state 17 straight
					// to Finish.
					state = 18;
					if (mnewnotiz._istextchanged) {
						state = 3;
						continue;
					}
					state = 17;
					continue;
				case 3:
					state = 4;
					continue;
				case 4:
					state = 9;
					if (mnewnotiz._isnewnote) {
						state = 6;
						continue;
					}
					state = 8;
					continue;
				case 6:
					state = 9;
					Common.Msgbox2Async(BA.ObjectToCharSequence(starter._language._getstring("strQuestionBeforeExitNew")),
							BA.ObjectToCharSequence(starter._language._getstring("strSave")),
							starter._language._getstring("strJa"), starter._language._getstring("strCancel"),
							starter._language._getstring("strNein"),
							(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
									(Bitmap) Common.Null), mnewnotiz.processBA, false);
					continue;
				case 8:
					state = 9;
					Common.Msgbox2Async(BA.ObjectToCharSequence(starter._language._getstring("strQuestionBeforeExitOld")),
							BA.ObjectToCharSequence(starter._language._getstring("strSave")),
							starter._language._getstring("strJa"), starter._language._getstring("strCancel"),
							starter._language._getstring("strNein"),
							(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
									(Bitmap) Common.Null), mnewnotiz.processBA, false);
					continue;
				case 9:
					state = 10;
					// Registers for msgbox_result and returns. When the answer arrives, state 19
					// stores it and goes on to state 10.
					Common.WaitFor("msgbox_result", mnewnotiz.processBA, this, null);
					state = 19;
					break;
				case 10:
					state = 15;
					// Yes saves, Cancel stays, otherwise leave without saving
					if (_result == DialogResponse.POSITIVE) {
						state = 12;
						continue;
					}
					// CANCEL leaves the state at 15, so the activity stays open.
					if (_result != DialogResponse.CANCEL) {
						state = 14;
					}
					continue;
				case 12:
					state = 15;
					mnewnotiz._mnusave_click();
					continue;
				case 14:
					state = 15;
					mnewnotiz.mostCurrent._activity.Finish();
					continue;
				case 15:
					state = 18;
					continue;
				case 17:
					state = 18;
					mnewnotiz.mostCurrent._activity.Finish();
					continue;
				case 18:
					state = -1;
					continue;
				case 19:
					state = 10;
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
 * Toggles speech input. The RECORD_AUDIO request is awaited first; when it is granted, the toggle
 * flips and listening starts or stops. When it is refused, one of two dialogs is shown depending
 * on mbbl._haspermission, and answering the second one with POSITIVE opens the app settings.
 */
public static class ResumableSub_pnlClick_click extends BA.ResumableSub {
	/**
	 * _permission and _result are filled in state 23, and _ret in state 24 or 25.
	 */
	String _permission = "";
	boolean _result = false;
	int _ret = 0;
	mnewnotiz parent;

	public ResumableSub_pnlClick_click(mnewnotiz parent) {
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
					// Requests RECORD_AUDIO and waits for activity_permissionresult, raised once
					// per permission by onRequestPermissionsResult. State 23 then reads the name
					// and the granted flag.
					starter._runtimepermissions.CheckAndRequest(mnewnotiz.processBA, "android.permission.RECORD_AUDIO");
					Common.WaitFor("activity_permissionresult", mnewnotiz.processBA, this, null);
					state = 23;
					break;
				case 1:
					state = 22;
					if (!_result) {
						state = 3;
						continue;
					}
					state = 15;
					continue;
				case 3:
					state = 4;
					continue;
				case 4:
					state = 13;
					// There are two denial paths: when mbbl._haspermission reports true a plain OK
					// message is shown, and otherwise the message offers to open the app settings.
					if (mbbl._haspermission(mnewnotiz.mostCurrent.activityBA, "android.permission.RECORD_AUDIO")) {
						state = 6;
						continue;
					}
					state = 8;
					continue;
				case 6:
					state = 13;
					Common.Msgbox2Async(BA.ObjectToCharSequence(starter._language._getstring("PERMISSION_RECORD_AUDIO")),
							BA.ObjectToCharSequence(starter._language._getstring("PermissionDenied")), "OK", "", "",
							(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
									(Bitmap) Common.Null), mnewnotiz.processBA, false);
					Common.WaitFor("msgbox_result", mnewnotiz.processBA, this, null);
					state = 24;
					break;
				case 8: {
					state = 9;
					String message = starter._language._getstring("PERMISSION_RECORD_AUDIO");
					Common.Msgbox2Async(BA.ObjectToCharSequence(message + "\n\n"
									+ starter._language._getstring("GetPermissionSetting")),
							BA.ObjectToCharSequence(starter._language._getstring("PermissionDenied")),
							starter._language._getstring("strJa"), starter._language._getstring("strNein"), "",
							(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
									(Bitmap) Common.Null), mnewnotiz.processBA, false);
					Common.WaitFor("msgbox_result", mnewnotiz.processBA, this, null);
					state = 25;
					break;
				}
				case 9:
					state = 12;
					// Only POSITIVE opens the settings.
					if (_ret == DialogResponse.POSITIVE) {
						state = 11;
					}
					continue;
				case 11:
					state = 12;
					mbbl._openappsettings(mnewnotiz.mostCurrent.activityBA);
					continue;
				case 12:
					state = 13;
					continue;
				case 13:
					state = 22;
					continue;
				case 15:
					state = 16;
					// When permission is granted, the toggle flips. Checked starts listening
					// through _restartspeech, and unchecked stops and destroys the recognizer.
					mnewnotiz.mostCurrent._tbtnmicrophon.setChecked(
							Common.Not(mnewnotiz.mostCurrent._tbtnmicrophon.getChecked()));
					continue;
				case 16:
					state = 21;
					if (mnewnotiz.mostCurrent._tbtnmicrophon.getChecked()) {
						state = 18;
						continue;
					}
					state = 20;
					continue;
				case 18:
					state = 21;
					mnewnotiz._restartspeech();
					continue;
				case 20:
					state = 21;
					mnewnotiz._speechrecognizer.stopListening();
					mnewnotiz._speechrecognizer.destroy();
					continue;
				case 21:
					state = 22;
					continue;
				case 22:
					state = -1;
					continue;
				case 23:
					state = 1;
					_permission = (String) result[0];
					_result = (Boolean) result[1];
					continue;
				case 24:
					state = 13;
					_ret = (Integer) result[0];
					continue;
				case 25:
					state = 9;
					_ret = (Integer) result[0];
					continue;
				default:
					continue;
			}
			return;
		}
	}
}

public static class ResumableSub_imgNewImage_Click extends BA.ResumableSub {
	int _result = 0;
	mnewnotiz parent;

	public ResumableSub_imgNewImage_Click(mnewnotiz parent) {
		this.parent = parent;
	}

	@Override
	public void resume(BA ba, Object[] result) throws Exception {
		while (true) {
			switch (state) {
				case -1:
					break;
				case 0: {
					state = 1;
					String message = starter._language._getstring("strDeletSketch");
					// The final true makes this confirmation dialog cancelable.
					Common.Msgbox2Async(BA.ObjectToCharSequence(message + "\n" + starter._language._getstring("msgSicher")),
							BA.ObjectToCharSequence(starter._language._getstring("strNewSketch")),
							starter._language._getstring("strJa"), starter._language._getstring("strNein"), "",
							(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
									(Bitmap) Common.Null), mnewnotiz.processBA, true);
					Common.WaitFor("msgbox_result", mnewnotiz.processBA, this, null);
					state = 5;
					break;
				}
				case 1:
					state = 4;
					if (_result == DialogResponse.POSITIVE) {
						state = 3;
					}
					continue;
				case 3:
					state = 4;
					// Yes paints the sketch white, makes the empty bitmap the base for later
					// redraws and drops the history, so undo cannot bring old shapes back.
					mnewnotiz.mostCurrent._bmpcanvas.DrawColor(Colors.White);
					mnewnotiz.mostCurrent._pnlbmpnote.Invalidate();
					starter._dbitem.bmp = starter._emptybitmap;
					mnewnotiz._clearhistory();
					// The cleared bitmap becomes the note's sketch, and the note is marked as changed.
					mnewnotiz.mostCurrent._notebitmap = mnewnotiz.mostCurrent._bmpcanvas.getBitmap();
					mnewnotiz._istextchanged = true;
					continue;
				case 4:
					state = -1;
					continue;
				case 5:
					state = 1;
					_result = (Integer) result[0];
					continue;
				default:
					continue;
			}
			return;
		}
	}
}

public static class ResumableSub_ime1_HeightChanged extends BA.ResumableSub {
	int _intkeyboardsize = 0;
	mnewnotiz parent;
	int _newheight;
	int _oldheight;

	public ResumableSub_ime1_HeightChanged(mnewnotiz parent, int _newheight, int _oldheight) {
		this.parent = parent;
		this._newheight = _newheight;
		this._oldheight = _oldheight;
	}

	@Override
	public void resume(BA ba, Object[] result) throws Exception {
		while (true) {
			switch (state) {
				case -1:
					break;
				case 0: {
					state = 1;
					// The keyboard size is the absolute height change minus the toolbar height.
					// Example: 1800 to 1000 with a 150px toolbar gives 650.
					double difference = Common.Max(_newheight, _oldheight) - Common.Min(_newheight, _oldheight);
					_intkeyboardsize = (int) (difference - mnewnotiz.mostCurrent._actoolbarlight1.getHeight());
					continue;
				}
				case 1:
					state = 6;
					// A smaller height means the keyboard opened and the scroll view shrinks;
					// otherwise it grows back by the same amount.
					if (_newheight < _oldheight) {
						state = 3;
						continue;
					}
					state = 5;
					continue;
				case 3:
					state = 6;
					mnewnotiz.mostCurrent._scvnotiz.setHeight(mnewnotiz.mostCurrent._scvnotiz.getHeight() - _intkeyboardsize);
					continue;
				case 5:
					state = 6;
					mnewnotiz.mostCurrent._scvnotiz.setHeight(mnewnotiz.mostCurrent._scvnotiz.getHeight() + _intkeyboardsize);
					continue;
				case 6:
					state = -1;
					mnewnotiz._updatescrollpanelheight();
					// Sleep(0) lets the resize take effect before the cursor position is used; the
					// sub continues in state 7.
					Common.Sleep(mnewnotiz.mostCurrent.activityBA, this, 0);
					state = 7;
					break;
				case 7: {
					state = -1;
					// keep the cursor line visible
					int cursorY = mnewnotiz._measurecursory();
					float offset = cursorY - mnewnotiz.mostCurrent._scvnotiz.getHeight();
					mnewnotiz.mostCurrent._scvnotiz.ScrollToNow((int) (offset + mnewnotiz._lineheight));
					continue;
				}
				default:
					continue;
			}
			return;
		}
	}
}

/**
 * Dot shape stored under a Circle key: its center, a radius of half the pen width, and its color.
 */
public static class _point {
	public boolean IsInitialized;
	public int pinColor;
	public float radius;
	public float x00;
	public float y00;

	public void Initialize() {
		IsInitialized = true;
		x00 = 0.0F;
		y00 = 0.0F;
		radius = 0.0F;
		pinColor = 0;
	}

	@Override
	public String toString() {
		return BA.TypeToString(this, false);
	}
}

/**
 * One straight segment of a stroke with its own color and width, replayed by _redrawshapes.
 */
public static class _line {
	public boolean IsInitialized;
	public int intLinethick;
	public int pinColor;
	public float x00;
	public float x01;
	public float y00;
	public float y01;

	public void Initialize() {
		IsInitialized = true;
		x00 = 0.0F;
		y00 = 0.0F;
		x01 = 0.0F;
		y01 = 0.0F;
		pinColor = 0;
		intLinethick = 0;
	}

	@Override
	public String toString() {
		return BA.TypeToString(this, false);
	}
}

/**
 * Posted from onResume. It raises activity_resume only if the same instance is still mostCurrent
 * when it runs, so a resume for a replaced instance is dropped.
 */
private static class ResumeMessage implements Runnable {
	private final WeakReference<Activity> activity;

	public ResumeMessage(Activity activity) {
		this.activity = new WeakReference<>(activity);
	}

	@Override
	public void run() {
		mnewnotiz current = mnewnotiz.mostCurrent;
		if (current != null && current == activity.get()) {
			mnewnotiz.processBA.setActivityPaused(false);
			BA.LogInfo("** Activity (mnewnotiz) Resume **");
			if (current == mnewnotiz.mostCurrent) {
				mnewnotiz.processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);
			}
		}
	}
}

/**
 * Polls every 5 ms until the root layout has a width, then sets its layout params to the measured
 * size and calls afterFirstLayout. The afterFirstLayout flag stops further runs.
 */
static class WaitForLayout implements Runnable {
	@Override
	public void run() {
		if (!mnewnotiz.afterFirstLayout && mnewnotiz.mostCurrent != null) {
			if (mnewnotiz.mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5L);
			} else {
				// The layout params take the measured size before any BA code adds views.
				mnewnotiz.mostCurrent.layout.getLayoutParams().height = mnewnotiz.mostCurrent.layout.getHeight();
				mnewnotiz.mostCurrent.layout.getLayoutParams().width = mnewnotiz.mostCurrent.layout.getWidth();
				mnewnotiz.afterFirstLayout = true;
				mnewnotiz.mostCurrent.afterFirstLayout();
			}
		}
	}
}
}
