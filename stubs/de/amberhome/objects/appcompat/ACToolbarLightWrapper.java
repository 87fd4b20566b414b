// Stand-in for the AppCompat library's toolbar view (own code): a coloured Toolbar with white texts
// that becomes the activity's support action bar; its navigation button raises
// <event>_navigationitemclick.
package de.amberhome.objects.appcompat;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class ACToolbarLightWrapper extends ViewWrapper<Toolbar> {
	@Override
	protected View createView(Context context) {
		Toolbar t = new Toolbar(context);
		t.setBackgroundColor(0xFF1976D2);
		t.setTitleTextColor(Color.WHITE);
		t.setSubtitleTextColor(Color.WHITE);
		return t;
	}

	@Override
	protected void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
		super.innerInitialize(ba, eventName, keepOldObject);
		if (ba.activity instanceof AppCompatActivity)
			((AppCompatActivity) ba.activity).setSupportActionBar(getObject());
	}

	public void InitMenuListener() {
		getObject().setNavigationOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ba.raiseEvent(getObject(), eventName + "_navigationitemclick");
			}
		});
	}
}
