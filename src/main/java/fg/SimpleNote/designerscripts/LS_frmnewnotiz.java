/*
 * Scales the views and sizes the toolbar by screen size and orientation. It then fits pnltabstrip,
 * and pnlbmpnoteholder below it, into the band between the toolbar and pnlfussleiste.
 */
package fg.SimpleNote.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_frmnewnotiz {
public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
// The toolbar is 64 scaled units when the screen size exceeds 6.5, otherwise 56 in portrait and 48
// in landscape.
if (LayoutBuilder.getScreenSize() > 6.5) {
 views.get("actoolbarlight1").vw.setHeight((int)(64.0 * scale));
}
			 else if (BA.ObjectToBoolean(String.valueOf(LayoutBuilder.isPortrait()))) {
 views.get("actoolbarlight1").vw.setHeight((int)(56.0 * scale));
}
			 else {
 views.get("actoolbarlight1").vw.setHeight((int)(48.0 * scale));
};
// pnltabstrip spans from the toolbar's bottom to pnlfussleiste's top, and tabstrip1 fills it from
// its own top.
views.get("pnltabstrip").vw.setTop(((views.get("actoolbarlight1").vw.getTop())+(views.get("actoolbarlight1").vw.getHeight())));
views.get("pnltabstrip").vw.setHeight((int)(((views.get("pnlfussleiste").vw.getTop()))-(((views.get("actoolbarlight1").vw.getTop())+(views.get("actoolbarlight1").vw.getHeight())))));
views.get("tabstrip1").vw.setTop(0);
views.get("tabstrip1").vw.setHeight((int)((views.get("pnltabstrip").vw.getHeight())-(0)));
// pnlbmpnoteholder starts 60 scaled units below the toolbar and ends at the footer. With toolbar
// bottom 112, scale 2 and footer top 1700, it starts at 232 and is 1468 high.
views.get("pnlbmpnoteholder").vw.setTop((int)((views.get("actoolbarlight1").vw.getTop())+(views.get("actoolbarlight1").vw.getHeight())+(60.0 * scale)));
views.get("pnlbmpnoteholder").vw.setHeight((int)((views.get("pnlfussleiste").vw.getTop())-((views.get("actoolbarlight1").vw.getTop())+(views.get("actoolbarlight1").vw.getHeight())+(60.0 * scale))));


		}
}
