package fg.SimpleNote;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.B4AActivityBase;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

/** Starts the app as Android would: the starter service first, then the activities, the main looper run between steps. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	static final Class<?>[] MODULES = {starter.class, mstart.class, mnewnotiz.class, mtabname.class, mpreferencemenu.class,
			mpasswd.class, mexport.class, mimport.class, mbackupcloud.class, mrestorecloud.class, mdeletecloud.class};

	/** A new process: the modules' static state goes back to what a fresh start has. */
	@Before
	public void newProcess() throws Exception {
		for (Class<?> c : MODULES)
			for (String f : new String[] {"processBA", "mostCurrent", "previousOne", "isFirst", "afterFirstLayout"})
				try {
					Field fl = c.getDeclaredField(f);
					fl.setAccessible(true);
					fl.set(null, f.equals("isFirst") ? Boolean.TRUE : f.equals("afterFirstLayout") ? Boolean.FALSE : null);
				} catch (NoSuchFieldException e) {
					// not every module has each field
				}
		Field run = main.class.getDeclaredField("processGlobalsRun");
		run.setAccessible(true);
		run.set(null, false);
		BA.applicationContext = null;
		ServiceHelper.StarterHelper.starterCreated = false;
		B4AActivityBase.created.clear();
	}

	static void settle() {
		for (int i = 0; i < 5; i++)
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
	}

	/** The starter service is created, then mstart is launched and laid out. */
	static mstart startApp() {
		Robolectric.buildService(starter.class).create().startCommand(0, 1);
		settle();
		return launch(mstart.class);
	}

	static <T extends Activity> T launch(Class<T> cls) {
		T a = Robolectric.buildActivity(cls).setup().get();
		settle();
		return a;
	}

	/** Launches the activity that the given one started last, as Android would. */
	static Activity followStarted(Activity from) throws Exception {
		Intent i = shadowOf(from).getNextStartedActivity();
		@SuppressWarnings("unchecked")
		Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(i.getComponent().getClassName());
		Activity a = Robolectric.buildActivity(c, i).setup().get();
		settle();
		return a;
	}

	static String lastToast() {
		return ShadowToast.getTextOfLatestToast();
	}

	static String text(String key) throws Exception {
		return starter._language._getstring(key);
	}

	/** Every visible view under v, one line each: its type and its text, indented by depth. */
	static String screen(View v) {
		StringBuilder sb = new StringBuilder();
		dump(v, 0, sb);
		return sb.toString();
	}

	private static void dump(View v, int depth, StringBuilder sb) {
		if (v.getVisibility() != View.VISIBLE)
			return;
		sb.append("  ".repeat(depth)).append(v.getClass().getSimpleName());
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			sb.append(" \"").append(((TextView) v).getText()).append('"');
		sb.append('\n');
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				dump(((ViewGroup) v).getChildAt(i), depth + 1, sb);
	}
}
