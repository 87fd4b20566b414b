/*
 * Scales the preference views and sizes the toolbar by screen size and orientation. The view named
 * screen then fills all the height below the toolbar.
 */
package fg.SimpleNote.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_frmpreferencemenu {
public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
if (LayoutBuilder.getScreenSize() > 6.5) {
 views.get("actoolbarlight1").vw.setHeight((int)(64.0 * scale));
}
			 else if (BA.ObjectToBoolean(String.valueOf(LayoutBuilder.isPortrait()))) {
 views.get("actoolbarlight1").vw.setHeight((int)(56.0 * scale));
}
			 else {
 views.get("actoolbarlight1").vw.setHeight((int)(48.0 * scale));
};
// screen's top is the toolbar's bottom and its height is the rest of the screen, so it depends on
// the toolbar branch above.
views.get("screen").vw.setTop(((views.get("actoolbarlight1").vw.getTop())+(views.get("actoolbarlight1").vw.getHeight())));
views.get("screen").vw.setHeight((int)((1.0 * height)-(((views.get("actoolbarlight1").vw.getTop())+(views.get("actoolbarlight1").vw.getHeight())))));


		}
}
