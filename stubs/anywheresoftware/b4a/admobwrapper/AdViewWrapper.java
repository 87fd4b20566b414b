// Plain stand-in for the ad banner library (own code; ads are not rebuilt): an empty view that, once an
// ad is loaded, shows a grey placeholder with the word "Ad" and reports the load as received.
package anywheresoftware.b4a.admobwrapper;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class AdViewWrapper extends ViewWrapper<TextView> {
	public static final Object SIZE_SMART_BANNER = "SMART_BANNER";

	@Override
	protected View createView(Context context) {
		return new TextView(context);
	}

	public void Initialize2(BA ba, String eventName, String adUnitId, Object size) {
		Initialize(ba, eventName);
	}

	/** Shows the "Ad" placeholder and raises <eventname>_receivead once the queued events have run. */
	public void LoadAd() {
		TextView t = getObject();
		t.setText("Ad");
		t.setGravity(Gravity.CENTER);
		t.setBackgroundColor(Color.LTGRAY);
		ba.raiseEventDelayed(t, eventName + "_receivead");
	}

	public void LoadAdWithBuilder(AdRequestBuilderWrapper builder) {
		LoadAd();
	}

	public static class AdRequestBuilderWrapper {
		public void Initialize() {
		}

		public void NonPersonalizedAds() {
		}
	}
}
