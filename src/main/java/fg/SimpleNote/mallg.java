// Project code module (own code): layout sizes shared by the screens.
package fg.SimpleNote;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class mallg {
	/** The height kept free at the bottom for the banner: 50 dip. */
	public static int _getbottominset(BA ba) throws Exception {
		return Common.DipToCurrent(50);
	}
}
