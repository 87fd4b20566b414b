// Plain stand-in for the ad consent library (own code; ads are not rebuilt): keeps the consent state in
// memory and answers every info update as successful.
package anywheresoftware.b4a.admobwrapper;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class ConsentManager {
	public final String STATE_UNKNOWN = "UNKNOWN";
	public final String STATE_NON_PERSONALIZED = "NON_PERSONALIZED";
	public final String STATE_PERSONALIZED = "PERSONALIZED";
	private BA ba;
	private String eventName;
	private String state = STATE_UNKNOWN;

	public void Initialize(BA ba, String eventName) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
	}

	/** Raises <eventname>_infoupdated(true) once the queued events have run. */
	public void RequestInfoUpdate(List publisherIds) {
		ba.raiseEventDelayed(this, eventName + "_infoupdated", true);
	}

	public String getConsentState() {
		return state;
	}

	public void setConsentState(String state) {
		this.state = state;
	}

	/** The stand-in cannot know the location: unknown. */
	public boolean getIsRequestLocationInEeaOrUnknown() {
		return true;
	}
}
