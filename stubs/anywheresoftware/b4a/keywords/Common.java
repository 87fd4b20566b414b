// Stand-in for the B4A runtime's keywords (own code, written from the callers).
package anywheresoftware.b4a.keywords;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.widget.Toast;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

public class Common {
	public static final Object Null = null;
	public static final boolean True = true;
	public static final boolean False = false;
	/**
	 * Density starts at 1 in this stub, so DipToCurrent(10) gives 10 pixels on any screen until
	 * something sets it; in B4A it holds the display's density scale.
	 */
	public static float Density = 1;
	public static final File File = new File();
	public static final Colors Colors = new Colors();
	public static final B4AApplication Application = new B4AApplication();
	private static ProgressDialog progressDialog;

	public static char Chr(int code) {
		return (char) code;
	}

	public static boolean Not(boolean b) {
		return !b;
	}

	public static double Max(double a, double b) {
		return Math.max(a, b);
	}

	public static double Min(double a, double b) {
		return Math.min(a, b);
	}

	public static double Power(double base, double exponent) {
		return Math.pow(base, exponent);
	}

	public static int DipToCurrent(int dip) {
		return (int) (dip * Density);
	}

	private static int[] screen(BA ba) {
		BA a = ba.activityBA();
		if (a.vg != null && a.vg.getWidth() > 0)
			return new int[] {a.vg.getWidth(), a.vg.getHeight()};
		android.util.DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
		return new int[] {dm.widthPixels, dm.heightPixels};
	}

	public static int PerXToCurrent(float percent, BA ba) {
		return (int) (screen(ba)[0] * percent / 100);
	}

	public static int PerYToCurrent(float percent, BA ba) {
		return (int) (screen(ba)[1] * percent / 100);
	}

	public static List ArrayToList(Object[] array) {
		List l = new List();
		l.Initialize();
		for (Object o : array)
			l.Add(o);
		return l;
	}

	/**
	 * The format argument is ignored here, so the value always goes through String.valueOf; B4A
	 * applies smart string number formats such as $1.2{...}.
	 */
	public static String SmartStringFormatter(String format, Object value) {
		return String.valueOf(value);
	}

	/**
	 * The id and colour are ignored here, so every line goes to the Android log at info level
	 * under the tag "B4A", coloured or not.
	 */
	public static void LogImpl(String id, String message, int color) {
		Log.i("B4A", message);
	}

	public static B4AException LastException(BA ba) {
		B4AException e = new B4AException();
		e.setObject(BA.getLastException());
		return e;
	}

	public static Object Sender(BA ba) {
		return BA.senderHolder.get();
	}

	public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object senderFilter) {
		ba.addWaiting(event, rs, senderFilter);
	}

	public static void Sleep(final BA ba, final BA.ResumableSub rs, int milliseconds) {
		BA.handler.postDelayed(new Runnable() {
			public void run() {
				try {
					rs.resume(ba, null);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		}, milliseconds);
	}

	/** The BA of a module (its class), of a class instance or of an activity instance; null before it exists. */
	public static BA getComponentBA(Object component) {
		if (component instanceof BA)
			return (BA) component;
		if (component instanceof B4AClass.ImplB4AClass)
			return ((B4AClass.ImplB4AClass) component).ba;
		Class<?> c = component instanceof Class ? (Class<?>) component : component.getClass();
		try {
			return (BA) c.getField("processBA").get(null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static Object CallSubNew(BA ba, Object component, String sub) {
		return CallSubNew3(ba, component, sub, new Object[0]);
	}

	public static Object CallSubNew2(BA ba, Object component, String sub, Object arg) {
		return CallSubNew3(ba, component, sub, arg);
	}

	public static Object CallSubNew3(BA ba, Object component, String sub, Object... args) {
		BA target = getComponentBA(component);
		// A paused target is still called in this stub, and only a missing BA gives ""; B4A skips
		// a module that is paused and returns an empty string instead.
		return target == null ? "" : target.raiseEvent(null, sub, args);
	}

	public static void CallSubDelayed(BA ba, Object component, String sub) {
		CallSubDelayed2(ba, component, sub, new Object[0]);
	}

	public static void CallSubDelayed2(BA ba, Object component, final String sub, final Object... args) {
		final BA target = getComponentBA(component);
		if (target != null)
			target.raiseEventDelayed(null, sub, args);
	}

	public static boolean IsPaused(BA ba, Object component) {
		BA target = getComponentBA(component);
		return target == null || target.isActivityPaused();
	}

	public static void StartActivity(BA ba, Object activity) throws ClassNotFoundException {
		Context ctx = ba.activityBA().activity;
		Class<?> c = activity instanceof Class ? (Class<?>) activity : Class.forName(String.valueOf(activity));
		Intent i = new Intent(ctx == null ? BA.applicationContext : ctx, c);
		if (ctx == null)
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		(ctx == null ? BA.applicationContext : ctx).startActivity(i);
	}

	public static void ToastMessageShow(CharSequence message, boolean longDuration) {
		Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	/**
	 * A dialog with a button for each text that is not empty (positive -1, cancel -3, negative -2),
	 * for the message boxes and the dialogs library.
	 */
	public static AlertDialog.Builder dialogBuilder(BA ba, CharSequence title, String positive, String cancel, String negative,
			Bitmap icon, DialogInterface.OnClickListener l) {
		AlertDialog.Builder b = new AlertDialog.Builder(ba.activityBA().activity).setTitle(title);
		if (icon != null)
			b.setIcon(new BitmapDrawable(ba.context.getResources(), icon));
		if (positive.length() > 0)
			b.setPositiveButton(positive, l);
		if (cancel.length() > 0)
			b.setNeutralButton(cancel, l);
		if (negative.length() > 0)
			b.setNegativeButton(negative, l);
		return b;
	}

	/** Shows a message box; the pressed button arrives as msgbox_result (DialogResponse values). */
	public static Object Msgbox2Async(CharSequence message, CharSequence title, String positive, String cancel, String negative,
			CanvasWrapper.BitmapWrapper icon, final BA ba, boolean cancelable) {
		final Object[] sender = new Object[1];
		AlertDialog.Builder b = dialogBuilder(ba, title, positive, cancel, negative, icon != null && icon.IsInitialized() ? icon.getObject() : null,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface d, int which) {
						ba.raiseEvent(sender[0], "msgbox_result", which);
					}
				});
		b.setMessage(message).setCancelable(cancelable);
		b.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface d) {
				ba.raiseEvent(sender[0], "msgbox_result", DialogInterface.BUTTON_NEUTRAL);
			}
		});
		AlertDialog d = b.create();
		sender[0] = d;
		d.show();
		return d;
	}

	public static void ProgressDialogShow2(BA ba, CharSequence text, boolean cancelable) {
		ProgressDialogHide();
		progressDialog = ProgressDialog.show(ba.activityBA().activity, "", text, true, cancelable);
	}

	public static void ProgressDialogHide() {
		if (progressDialog != null)
			progressDialog.dismiss();
		progressDialog = null;
	}

	public static CanvasWrapper.BitmapWrapper LoadBitmapSample(String dir, String file, int maxWidth, int maxHeight) throws java.io.IOException {
		CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
		b.InitializeSample(dir, file, maxWidth, maxHeight);
		return b;
	}
}
