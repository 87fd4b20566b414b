// Stand-in for the B4A runtime's BA (own code, written from the callers): raises events by sub name,
// resumes subs that wait with WaitFor, and delivers activity results.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class BA {
	public static Context applicationContext;
	public static final Locale cul = Locale.US;
	public static final Handler handler = new Handler(Looper.getMainLooper());
	public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();
	static Exception lastException;

	public Context context;
	public Activity activity;
	public Service service;
	public HashMap<String, Method> htSubs;
	public SharedProcessBA sharedProcessBA;
	public final BALayout vg;
	public final Object eventsTarget;
	public final String className;
	public final BA processBA;

	/** State shared by a module's process BA, its activity BA and the BAs of the classes it creates. */
	public static class SharedProcessBA {
		public WeakReference<BA> activityBA;
		public boolean isActivityPaused = true;
		final HashMap<String, ArrayList<Object[]>> waiting = new HashMap<String, ArrayList<Object[]>>();
		final HashMap<Integer, IOnActivityResult> onResult = new HashMap<Integer, IOnActivityResult>();
	}

	public interface IOnActivityResult {
		void ResultArrived(int resultCode, Intent intent);
	}

	public BA(Context context, BALayout vg, BA processBA, String pkg, String className) {
		this.context = context;
		this.vg = vg;
		this.className = className;
		this.eventsTarget = null;
		if (context != null && applicationContext == null)
			applicationContext = context.getApplicationContext();
		if (context instanceof Activity)
			activity = (Activity) context;
		if (context instanceof Service)
			service = (Service) context;
		this.processBA = processBA == null ? this : processBA;
		if (processBA == null)
			sharedProcessBA = new SharedProcessBA();
		else {
			sharedProcessBA = processBA.sharedProcessBA;
			htSubs = processBA.htSubs;
		}
	}

	public BA(BA parentBA, Object eventTarget, HashMap<String, Method> htSubs, String className) {
		this.context = parentBA.context;
		this.activity = parentBA.activity;
		this.vg = parentBA.vg;
		this.processBA = parentBA.processBA;
		this.sharedProcessBA = parentBA.sharedProcessBA;
		this.eventsTarget = eventTarget;
		this.htSubs = htSubs;
		this.className = className;
	}

	public abstract static class ResumableSub {
		public int state;

		public abstract void resume(BA ba, Object[] result) throws Exception;
	}

	public interface SubDelegator {
		Object SubNotFound = new Object();

		Object callSub(String sub, Object sender, Object[] args) throws Exception;
	}

	public void loadHtSubs(Class<?> cls) {
		htSubs = new HashMap<String, Method>();
		for (Method m : cls.getDeclaredMethods()) {
			if (m.getName().startsWith("_")) {
				m.setAccessible(true);
				htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
			}
		}
	}

	public boolean subExists(String sub) {
		return htSubs != null && htSubs.containsKey(sub.toLowerCase(cul));
	}

	/** The BA of the activity in front for this module, or this BA. */
	public BA activityBA() {
		BA a = sharedProcessBA.activityBA == null ? null : sharedProcessBA.activityBA.get();
		return a == null ? this : a;
	}

	public void addWaiting(String event, ResumableSub rs, Object senderFilter) {
		String key = event.toLowerCase(cul);
		ArrayList<Object[]> l = sharedProcessBA.waiting.get(key);
		if (l == null)
			sharedProcessBA.waiting.put(key, l = new ArrayList<Object[]>());
		for (Object[] w : l)
			if (java.util.Objects.equals(w[1], senderFilter)) {
				l.remove(w); // a later Wait For on the same event replaces the earlier one
				break;
			}
		l.add(new Object[] {rs, senderFilter, this});
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwIfMissing, Object... params) {
		String key = event.toLowerCase(cul);
		ArrayList<Object[]> l = sharedProcessBA.waiting.get(key);
		if (l != null) {
			for (Object[] w : l) {
				if (w[1] == null || w[1] == sender || w[1].equals(sender)) {
					l.remove(w);
					senderHolder.set(sender);
					try {
						((ResumableSub) w[0]).resume((BA) w[2], params);
					} catch (Exception e) {
						throw toRuntime(e);
					}
					return null;
				}
			}
		}
		Method m = htSubs == null ? null : htSubs.get(key);
		if (m != null && !allowDuringPause && isActivityPaused())
			return null; // a paused activity's events are dropped unless allowDuringPause
		if (m == null) {
			if (throwIfMissing)
				throw new RuntimeException("Sub " + key + " was not found.");
			return null;
		}
		senderHolder.set(sender);
		try {
			return m.invoke(eventsTarget, params == null ? new Object[0] : params);
		} catch (Exception e) {
			throw toRuntime(e);
		}
	}

	static RuntimeException toRuntime(Throwable e) {
		while (e instanceof InvocationTargetException && e.getCause() != null)
			e = e.getCause();
		return e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
	}

	/**
	 * The event runs at once on the calling thread in this stub, whereas B4A's raiseEventFromUI
	 * posts it to the main handler so that it runs after the current message.
	 */
	public void raiseEventFromUI(Object sender, String event, Object... params) {
		raiseEvent(sender, event, params);
	}

	/**
	 * In this stub the container, taskId and throwIfMissing arguments are ignored, so a missing
	 * sub quietly gives null; B4A passes throwIfMissing on to raiseEvent2.
	 */
	public void raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event, boolean throwIfMissing, final Object[] params) {
		handler.post(new Runnable() {
			public void run() {
				raiseEvent(sender, event, params);
			}
		});
	}

	/** Raises the event once the events already queued have run. */
	public void raiseEventDelayed(final Object sender, final String event, final Object... params) {
		raiseEventFromDifferentThread(sender, null, 0, event, false, params);
	}

	public boolean runHook(String hook, Object target, Object[] args) {
		return false;
	}

	public void setActivityPaused(boolean paused) {
		sharedProcessBA.isActivityPaused = paused;
	}

	public boolean isActivityPaused() {
		return sharedProcessBA.isActivityPaused;
	}

	public void startActivityForResult(IOnActivityResult callback, Intent intent) {
		int code = sharedProcessBA.onResult.size() + 1;
		sharedProcessBA.onResult.put(code, callback);
		activityBA().activity.startActivityForResult(intent, code);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		IOnActivityResult r = sharedProcessBA.onResult.remove(requestCode);
		if (r != null)
			r.ResultArrived(resultCode, data);
	}

	public void setLastException(Exception e) {
		lastException = e;
	}

	public static Exception getLastException() {
		return lastException;
	}

	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public static void LogInfo(String s) {
		Log.i("B4A", s);
	}

	public static String ObjectToString(Object o) {
		return String.valueOf(o);
	}

	public static CharSequence ObjectToCharSequence(Object o) {
		return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
	}

	public static boolean ObjectToBoolean(Object o) {
		return o instanceof Boolean ? (Boolean) o : parseBoolean(String.valueOf(o));
	}

	/**
	 * Here any text other than true, in any letter case, gives false, whereas B4A's parseBoolean
	 * throws for text that is neither true nor false.
	 */
	public static boolean parseBoolean(String s) {
		return Boolean.parseBoolean(s.trim());
	}

	public static String NumberToString(double d) {
		return d == (long) d ? Long.toString((long) d) : Double.toString(d);
	}

	public static String NumberToString(long l) {
		return Long.toString(l);
	}

	public static String NumberToString(int i) {
		return Integer.toString(i);
	}

	public static int switchObjectToInt(Object test, Object... values) {
		for (int i = 0; i < values.length; i++) {
			Object v = values[i];
			if (test instanceof Number && v instanceof Number) {
				if (((Number) test).doubleValue() == ((Number) v).doubleValue())
					return i;
			} else if (test != null && test.equals(v))
				return i;
		}
		return -1;
	}

	public static String TypeToString(Object o, boolean isClass) {
		StringBuilder sb = new StringBuilder("[");
		for (Field f : o.getClass().getFields()) {
			if (sb.length() > 1)
				sb.append(", ");
			try {
				sb.append(f.getName()).append('=').append(f.get(o));
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
		return sb.append(']').toString();
	}
}
