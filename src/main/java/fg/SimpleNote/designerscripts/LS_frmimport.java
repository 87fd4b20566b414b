/*
 * Scales the views and sizes the toolbar by screen size and orientation. It then stretches lvnotiz
 * over the full width, between the toolbar and pnlfussleiste.
 */
package fg.SimpleNote.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_frmimport {
public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
// The toolbar is 64 scaled units high when getScreenSize exceeds 6.5, otherwise 56 in portrait and
// 48 in landscape. With scale 2 in portrait it is 112 pixels.
if (LayoutBuilder.getScreenSize() > 6.5) {
 views.get("actoolbarlight1").vw.setHeight((int)(64.0 * scale));
}
			 else if (BA.ObjectToBoolean(String.valueOf(LayoutBuilder.isPortrait()))) {
 views.get("actoolbarlight1").vw.setHeight((int)(56.0 * scale));
}
			 else {
 views.get("actoolbarlight1").vw.setHeight((int)(48.0 * scale));
};
// lvnotiz runs from the toolbar's bottom to pnlfussleiste's top, so it must come after the toolbar
// height is chosen.
views.get("lvnotiz").vw.setTop(((views.get("actoolbarlight1").vw.getTop())+(views.get("actoolbarlight1").vw.getHeight())));
views.get("lvnotiz").vw.setHeight((int)(((views.get("pnlfussleiste").vw.getTop()))-(((views.get("actoolbarlight1").vw.getTop())+(views.get("actoolbarlight1").vw.getHeight())))));
views.get("lvnotiz").vw.setLeft(0);
views.get("lvnotiz").vw.setWidth((int)((1.0 * width)-((0))));


		}
}
