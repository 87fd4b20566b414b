// Plain stand-in for the sign-in library (own code; sign-in is not rebuilt): a local user, kept in
// SharedPreferences so that it survives a restart.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.content.SharedPreferences;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class FirebaseAuthWrapper {
	private BA ba;
	private String eventName;

	public void Initialize(BA ba, String eventName) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
	}

	private static SharedPreferences prefs() {
		return BA.applicationContext.getSharedPreferences("localuser", Context.MODE_PRIVATE);
	}

	/** Not initialized while nobody is signed in. */
	public FirebaseUserWrapper getCurrentUser() {
		FirebaseUserWrapper u = new FirebaseUserWrapper();
		if (prefs().getBoolean("signedin", false))
			u.setObject("local");
		return u;
	}

	/** Signs the local user in and raises <eventname>_signedin(user) later. */
	public void SignInWithGoogle(BA ba) {
		prefs().edit().putBoolean("signedin", true).commit();
		this.ba.raiseEventDelayed(this, eventName + "_signedin", getCurrentUser());
	}

	public void SignOutFromGoogle() {
		prefs().edit().putBoolean("signedin", false).commit();
	}

	/** The local user; its object is the user id. */
	public static class FirebaseUserWrapper extends AbsObjectWrapper<String> {
		public String getUid() {
			return getObject();
		}
	}
}
