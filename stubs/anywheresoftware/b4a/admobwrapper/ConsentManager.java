// Plain stand-in for the ad consent library (own code; ads are not rebuilt): keeps the consent state in
// SharedPreferences, as the library keeps it across starts, and answers every info update as successful.
package anywheresoftware.b4a.admobwrapper;

import android.content.Context;
import android.content.SharedPreferences;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class ConsentManager {
	public final String STATE_UNKNOWN = "UNKNOWN";
	public final String STATE_NON_PERSONALIZED = "NON_PERSONALIZED";
	public final String STATE_PERSONALIZED = "PERSONALIZED";
	private BA ba;
	private String eventName;

	public void Initialize(BA ba, String eventName) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
	}

	/** Raises <eventname>_infoupdated(true) once the queued events have run. */
	public void RequestInfoUpdate(List publisherIds) {
		ba.raiseEventDelayed(this, eventName + "_infoupdated", true);
	}

	private static SharedPreferences prefs() {
		return BA.applicationContext.getSharedPreferences("consent", Context.MODE_PRIVATE);
	}

	public String getConsentState() {
		return prefs().getString("state", STATE_UNKNOWN);
	}

	public void setConsentState(String state) {
		prefs().edit().putString("state", state).commit();
	}

	/** The stand-in cannot know the location: unknown. */
	public boolean getIsRequestLocationInEeaOrUnknown() {
		return true;
	}
}
