// Stand-in for the B4A runtime (own code): the activity lifecycle that mstart and mnewnotiz spell
// out, shared by the project's other activities. A subclass declares the static fields processBA
// and mostCurrent and static subs (_activity_create, _activity_resume, ...) as a B4A module does.
package anywheresoftware.b4a;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;

public abstract class B4AActivityBase extends AppCompatActivity implements B4AActivity {
	/** The activity classes created once already in this process (isFirst is false for them). */
	public static final HashSet<Class<?>> created = new HashSet<Class<?>>();
	public BA activityBA;
	public ActivityWrapper _activity;
	protected BALayout layout;
	private final ArrayList<B4AMenuItem> menuItems = new ArrayList<B4AMenuItem>();
	private BA processBA;

	private void setStatic(String field, Object value) {
		try {
			getClass().getField(field).set(null, value);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStatic("mostCurrent", this);
		try {
			processBA = (BA) getClass().getField("processBA").get(null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		if (processBA == null) {
			processBA = new BA(getApplicationContext(), null, null, getPackageName(), getClass().getName());
			processBA.loadHtSubs(getClass());
			setStatic("processBA", processBA);
			BALayout.setDeviceScale(getResources().getDisplayMetrics().density);
		}
		processBA.setActivityPaused(true);
		layout = new BALayout(this);
		setContentView(layout);
		Runnable waitForLayout = new Runnable() {
			public void run() {
				if (layout.getWidth() == 0) {
					BA.handler.postDelayed(this, 5);
					return;
				}
				afterFirstLayout();
			}
		};
		if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false))
			BA.handler.postDelayed(waitForLayout, 5);
	}

	private void afterFirstLayout() {
		activityBA = new BA(this, layout, processBA, getPackageName(), getClass().getName());
		processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
		_activity = new ActivityWrapper(activityBA, "activity");
		try {
			Class.forName(getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		processBA.raiseEvent2(null, true, "globals", false);
		processBA.raiseEvent2(null, true, "activity_create", false, created.add(getClass()));
		processBA.setActivityPaused(false);
		processBA.raiseEvent(null, "activity_resume");
		invalidateOptionsMenu();
	}

	@Override
	public void addMenuItem(B4AMenuItem item) {
		menuItems.add(item);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		for (final B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			if (bmi.addToBar)
				mi.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
			mi.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
				public boolean onMenuItemClick(MenuItem item) {
					processBA.raiseEventFromUI(item.getTitle(), bmi.eventName.toLowerCase(BA.cul) + "_click");
					return true;
				}
			});
		}
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (processBA.subExists("activity_keypress")) {
			Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res)
				return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause() {
		super.onPause();
		if (_activity == null)
			return;
		processBA.raiseEvent2(_activity, true, "activity_pause", false, isFinishing());
		processBA.setActivityPaused(true);
	}

	@Override
	public void onResume() {
		super.onResume();
		setStatic("mostCurrent", this);
		if (activityBA != null) {
			processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
			BA.handler.post(new Runnable() {
				public void run() {
					processBA.setActivityPaused(false);
					processBA.raiseEvent(_activity, "activity_resume");
				}
			});
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		processBA.onActivityResult(requestCode, resultCode, data);
	}
}
