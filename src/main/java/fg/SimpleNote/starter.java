/*
 * Android service that sets up the whole process and holds its shared state in static fields that
 * the other modules read and write. onCreate builds the process-wide BA once, runs the globals
 * set-up through main, and raises service_create, which fills language, storage directory,
 * database, preferences, Firebase auth and storage, then starts the ad-consent request. The
 * objects service_create initialises are constructed in _process_globals, so that must run first.
 * Start commands either go straight to handleStart or are queued until layouts are ready, and the
 * nested receiver turns broadcasts into service starts.
 */
package fg.SimpleNote;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ServiceHelper;

import fg.PreferenceMenu.clspreferencemanager;
import fg.PreferenceMenu.mallgemein;
import fg.PreferenceMenu.testactivity;

public class starter extends  android.app.Service{
	/**
	 * Wraps any received intent under the extra "b4a_internal_intent" and starts this service from
	 * the receiver; a null intent starts it with no extra.
	 */
	public static class starter_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
			BA.LogInfo("** Receiver (starter) OnReceive **");
			android.content.Intent in = new android.content.Intent(context, starter.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			ServiceHelper.StarterHelper.startServiceFromReceiver(context, in, true, BA.class);
		}

	}
    /**
     * Set in onCreate; _auth_signedin reaches the mstart module through it.
     */
    static starter mostCurrent;
	public static BA processBA;
	public static String _applabel = "";
    public static String _firstconstant = "";
	public static String _secondconstant = "";
	public static String _thirdconstant = "";
	public static String _fourthconstant = "";
	public static clspreferencemanager _preferencemanager = null;
	public static clssql _database = null;

	public static String _pendingtext = "";
	public static clssql._dbitem _dbitem = null;
	public static String _storagedir = "";
	public static boolean _started = false;
	public static int _imageindex = 0;
	public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _emptybitmap = null;
	public static int _pencolor = 0;
	public static  clslanguage _language = null;
	public static anywheresoftware.b4a.objects.FirebaseAuthWrapper _firebaseauth = null;
	public static anywheresoftware.b4x.objects.FirebaseStorageWrapper _firebasestorage = null;
	public static String _storagename = "";
	public static anywheresoftware.b4a.objects.RuntimePermissions _runtimepermissions = null;
	public static anywheresoftware.b4a.admobwrapper.ConsentManager _consentmanager = null;
	public static boolean _isready = false;
	public static int _currenttab = 0;
	/**
	 * True when the stored password is empty, set in service_create.
	 */
	public static boolean _pinaccepted = false;
	public static boolean _appclose = false;
	private ServiceHelper serviceHelper;
	public  Common  __c = null;
	public  mallgemein  _mallgemein = null;
	public  testactivity  _testactivity = null;
	public  main  _main = null;
	public  mnewnotiz  _mnewnotiz = null;
	public  mstart  _mstart = null;
	public  mbackupcloud  _mbackupcloud = null;
	public  mrestorecloud  _mrestorecloud = null;
	public  mexport  _mexport = null;
	public  mimport  _mimport = null;
	public  mpreferencemenu  _mpreferencemenu = null;
	public  mbbl  _mbbl = null;
	public  mallg  _mallg = null;
	public  mdeletecloud  _mdeletecloud = null;
	public  mpasswd  _mpasswd = null;
	public  mpasswdgenerator  _mpasswdgenerator = null;
	public  mtabname  _mtabname = null;
	public httputils2service _httputils2service = null;

/**
   * This object can be used to access the static variables.
     */
    public static Class<?> getObject() {
		return starter.class;
	}
	@Override
	public void onCreate() {
		super.onCreate();
		mostCurrent = this;
        // processBA is static, so a service recreated in a live process skips globals set-up and
        // sub loading and reuses the existing context.
        if (processBA == null) {
			processBA = new BA(this, null, null, "fg.SimpleNote", "fg.SimpleNote.starter");
			if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "SHELL", false);
			}
            
			try {
                // Looks up the main class by package name and calls its static
                // initializeProcessGlobals by reflection; any failure becomes a RuntimeException
                // and aborts creation.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
			} catch (Exception e) {
                throw new RuntimeException(e);
			}
            // Fills processBA.htSubs with this class's subs, which handleStart searches for
            // service_start.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
		serviceHelper = new ServiceHelper(this);
		processBA.service = this;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "fg.SimpleNote.starter", processBA, serviceHelper, Common.Density);
        }
        processBA.setActivityPaused(false);
        BA.LogInfo("*** Service (starter) Create ***");
        processBA.raiseEvent(null, "service_create");
        processBA.runHook("oncreate", this, null);
        // Runs any start requests that were queued while waiting for layouts.
        ServiceHelper.StarterHelper.runWaitForLayouts();
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// When StarterHelper.onStartCommand returns false, the start is queued instead; the queued
    	// runnable raises service_create again before handleStart and then removes itself from the
    	// wait list.
    	if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
				handleStart(intent);
            }
        }))
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (starter) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// The system is not asked to recreate the service after killing it.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        processBA.raiseEvent(null, "service_taskremoved");
        
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (starter) Start **");
    	// If no service_start sub was loaded nothing is raised; otherwise its parameter count
    	// decides whether a wrapped intent is passed, and _service_start here takes one, so the
    	// IntentWrapper branch is used.
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, serviceHelper, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
	
	@Override
	public void onDestroy() {
        super.onDestroy();
        // Only logs; service_destroy is not raised from here.
        BA.LogInfo("** Service (starter) Destroy (ignored)**");
	}

    @Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		// Binding is not supported, so clients get no binder.
		return null;
	}
public static void  _admob_consent() throws Exception{
// The state machine starts with no parent and a null result, entering at state 0.
ResumableSub_Admob_Consent rsub = new ResumableSub_Admob_Consent(null);
rsub.resume(processBA, null);
}
/**
 * Resumable consent request. State 0 initialises the manager with event prefix "consent", requests
 * an update, waits for consent_infoupdated and returns; the event resumes it in state 5, which
 * stores the flag. State 1 picks 3 when the flag is false, else 4; state 3 logs; state 4 sets -1,
 * which returns. Trace for a failed update: 0, 5, 1, 3, 4, -1.
 */
public static class ResumableSub_Admob_Consent extends BA.ResumableSub {
public ResumableSub_Admob_Consent(fg.SimpleNote.starter parent) {
this.parent = parent;
}
fg.SimpleNote.starter parent;
boolean _success = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each "if (true) break" leaves only the switch, so the loop runs again with the new state.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_consentmanager.Initialize(processBA,"consent");
_consentmanager.RequestInfoUpdate(anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{""}));
anywheresoftware.b4a.keywords.Common.WaitFor("consent_infoupdated", processBA, this, null);
this.state = 5;
return;
case 5:
this.state = 1;
// result[0] carries the boolean delivered with consent_infoupdated.
_success = (Boolean) result[0];
;
if (true) break;

case 1:
this.state = 4;
if (_success==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
;}if (true) break;

case 3:
this.state = 4;
// Logs the text of the last exception together with the message.
anywheresoftware.b4a.keywords.Common.LogImpl("","Error getting consent state: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",anywheresoftware.b4a.keywords.Common.LastException(processBA).getObject()),0);
;
 if (true) break;

case 4:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
public static void  _consent_infoupdated(boolean _success) throws Exception{
}
public static boolean  _application_error(anywheresoftware.b4a.objects.B4AException _error,String _stacktrace) throws Exception{
// Reports true for every error and stack trace.
return anywheresoftware.b4a.keywords.Common.True;
}
public static String  _auth_signedin(anywheresoftware.b4a.objects.FirebaseAuthWrapper.FirebaseUserWrapper _user) throws Exception{
// Turns cloud saving on at every sign-in, even when mstart is paused.
_preferencemanager._setbooleanproperty("cbxSaveToCloud",anywheresoftware.b4a.keywords.Common.True);
// SignedIn is called on mstart only while it is not paused, passing whether the current user is
// initialised.
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsPaused(processBA,mostCurrent._mstart.getObject()))) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,mostCurrent._mstart.getObject(),"SignedIn",_firebaseauth.getCurrentUser().IsInitialized());};
return "";
}
public static String  _getstoragedirectory() throws Exception{
// With getExternalFilesDirs returning two entries and the second non-null, that second path is
// used; with one entry or a null second, the result stays empty and the default external directory
// is used if it exists, else the internal one.
String _result = "";
Object[] _dirs = null;
_result = "";
// Calls the method on the process context with a single null argument.
_dirs = (Object[])(_getcontextobject().RunMethod("getExternalFilesDirs",new Object[]{anywheresoftware.b4a.keywords.Common.Null}));
// Prefer the second (removable) external files directory when there is one
_result = BA.ObjectToString((_dirs.length>1 && _dirs[1]!=null ? _dirs[1] : ""));
if ((_result).equals("")) { 
_result = BA.ObjectToString((anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"") ? anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal() : anywheresoftware.b4a.keywords.Common.File.getDirInternal()));};
return _result;
}
public static anywheresoftware.b4j.object.JavaObject  _getprocessbaobject() throws Exception{
// Reads the static processBA field of this class by reflection and returns it wrapped.
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
// The class prints as "class <name>", so the prefix is cut off to get its name
_jo.InitializeStatic(BA.ObjectToString(getObject()).substring("class ".length()));
return _jo.GetFieldJO("processBA");
}
public static anywheresoftware.b4j.object.JavaObject  _getcontextobject() throws Exception{
// Wraps the context field of processBA as a JavaObject so its methods can be called by name.
return (anywheresoftware.b4j.object.JavaObject) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _getprocessbaobject().GetField("context")));
}
public static String  _process_globals() throws Exception{
// Resets every shared field and builds fresh, not yet initialised, wrapper objects for
// service_create to set up.
_applabel = "";
_firstconstant = main.xorDecode(new byte[]{}, 771149);
_secondconstant = main.xorDecode(new byte[]{}, 321079);
_thirdconstant = main.xorDecode(new byte[]{}, 732820);
_fourthconstant = main.xorDecode(new byte[]{}, 278540);
_preferencemanager = new clspreferencemanager();
_database = new clssql();
_pendingtext = "";
_dbitem = new clssql._dbitem();
_storagedir = "";
_started = false;
_imageindex = 0;
_emptybitmap = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_pencolor = 0;
_language = new fg.SimpleNote.clslanguage();
_firebaseauth = new anywheresoftware.b4a.objects.FirebaseAuthWrapper();
_firebasestorage = new anywheresoftware.b4x.objects.FirebaseStorageWrapper();
_storagename = main.xorDecode(new byte[]{}, 733371);
_runtimepermissions = new anywheresoftware.b4a.objects.RuntimePermissions();
_consentmanager = new anywheresoftware.b4a.admobwrapper.ConsentManager();
_isready = false;
return "";
}
public static String  _service_create() throws Exception{
// Language must be ready before _setdefaultpreferences reads strings from it.
_language._initialize(processBA);
_applabel = anywheresoftware.b4a.keywords.Common.Application.getLabelName();
// From KitKat (API 19) on, the storage directory comes from _getstoragedirectory; older versions
// use the safe default external directory with an empty subfolder.
if (mostCurrent._mbbl._getsdklevel(processBA)>=android.os.Build.VERSION_CODES.KITKAT) { 
_storagedir = _getstoragedirectory();
 }else {
_storagedir = _runtimepermissions.GetSafeDirDefaultExternal("");
 };
// The database is opened inside the storage directory chosen above, so that choice has to come
// first.
_database._initialize(processBA,_storagedir);
_isready = anywheresoftware.b4a.keywords.Common.False;
// Loads the placeholder image leer.png from the assets.
_emptybitmap.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"leer.png");
_imageindex = 0;
_pencolor = anywheresoftware.b4a.keywords.Common.Colors.Black;
// Preferences are initialised before defaults are filled, and defaults before txtPasswd is read
// below.
_preferencemanager._initialize(processBA);
_setdefaultpreferences();
// A missing password is stored as "" by the defaults, so a first start counts as accepted.
_pinaccepted = _preferencemanager._getstring("txtPasswd").equals("");
_firebaseauth.Initialize(processBA,"auth");
// Storage is set up with event name "storage" and the bucket name held in _storagename.
_firebasestorage.Initialize("storage",_storagename);
// Returns once the consent request reaches its first wait; the rest runs when the update event
// arrives.
_admob_consent();
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
// Each start clears any pending text and marks the app as started.
_pendingtext = "";
_started = anywheresoftware.b4a.keywords.Common.True;
return "";
}
/**
 * Each key is written only when searchproperty reports it missing, so stored values survive.
 * Defaults: login mode from the "password" string, empty password, tab 1 named from the language,
 * tabs 2 to 5 with fixed labels, line thickness "2", cloud saving off and consent state unknown.
 */
public static String  _setdefaultpreferences() throws Exception{
if (anywheresoftware.b4a.keywords.Common.Not(_preferencemanager._searchproperty("rbtLogin"))) { 
_preferencemanager._setproperty("rbtLogin",_language._getstring("password"));};
if (anywheresoftware.b4a.keywords.Common.Not(_preferencemanager._searchproperty("txtPasswd"))) { 
_preferencemanager._setproperty("txtPasswd","");};
if (anywheresoftware.b4a.keywords.Common.Not(_preferencemanager._searchproperty("strTab1Name"))) { 
_preferencemanager._setproperty("strTab1Name",_language._getstring("strGeneral"));};
if (anywheresoftware.b4a.keywords.Common.Not(_preferencemanager._searchproperty("strTab2Name"))) { 
_preferencemanager._setproperty("strTab2Name","Tab-2");};
if (anywheresoftware.b4a.keywords.Common.Not(_preferencemanager._searchproperty("strTab3Name"))) { 
_preferencemanager._setproperty("strTab3Name","Tab-3");};
if (anywheresoftware.b4a.keywords.Common.Not(_preferencemanager._searchproperty("strTab4Name"))) { 
_preferencemanager._setproperty("strTab4Name","Tab-4");};
if (anywheresoftware.b4a.keywords.Common.Not(_preferencemanager._searchproperty("strTab5Name"))) { 
_preferencemanager._setproperty("strTab5Name","Tab-5");};
if (anywheresoftware.b4a.keywords.Common.Not(_preferencemanager._searchproperty("intLinethick"))) { 
_preferencemanager._setproperty("intLinethick",BA.NumberToString(2));};
if (anywheresoftware.b4a.keywords.Common.Not(_preferencemanager._searchproperty("cbxSaveToCloud"))) { 
_preferencemanager._setbooleanproperty("cbxSaveToCloud",anywheresoftware.b4a.keywords.Common.False);};
if (anywheresoftware.b4a.keywords.Common.Not(_preferencemanager._searchproperty("AdmobConsentState"))) { 
_preferencemanager._setproperty("AdmobConsentState",_consentmanager.STATE_UNKNOWN);};
return "";
}
}
