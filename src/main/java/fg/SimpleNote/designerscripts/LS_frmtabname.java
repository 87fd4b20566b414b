/*
 * Scales the views and sizes the toolbar, then stacks five label rows below it with 5 scaled units
 * between rows. Each row's partner view is aligned to that row's label. A row's top comes from the
 * row above, so the rows must be placed in order.
 */
package fg.SimpleNote.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_frmtabname {
public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
// The toolbar is 64, 56 or 48 scaled units, by screen size over 6.5 and then by orientation.
if (LayoutBuilder.getScreenSize() > 6.5) {
 views.get("actoolbarlight1").vw.setHeight((int)(64.0 * scale));
}
			 else if (BA.ObjectToBoolean(String.valueOf(LayoutBuilder.isPortrait()))) {
 views.get("actoolbarlight1").vw.setHeight((int)(56.0 * scale));
}
			 else {
 views.get("actoolbarlight1").vw.setHeight((int)(48.0 * scale));
};
// lbltab1 sits 5 scaled units below the toolbar. With toolbar bottom 112, scale 2 and labels 40
// high, the rows start at 122, 172, 222, 272 and 322.
views.get("lbltab1").vw.setTop((int)((views.get("actoolbarlight1").vw.getTop())+(views.get("actoolbarlight1").vw.getHeight())+(5.0 * scale)));
// lblgeneral and txttab2 to txttab5 copy their row label's top, so each shares its label's line.
views.get("lblgeneral").vw.setTop((views.get("lbltab1").vw.getTop()));
views.get("lbltab2").vw.setTop((int)((views.get("lbltab1").vw.getTop())+(views.get("lbltab1").vw.getHeight())+(5.0 * scale)));
views.get("txttab2").vw.setTop((views.get("lbltab2").vw.getTop()));
views.get("lbltabl3").vw.setTop((int)((views.get("lbltab2").vw.getTop())+(views.get("lbltab2").vw.getHeight())+(5.0 * scale)));
views.get("txttab3").vw.setTop((views.get("lbltabl3").vw.getTop()));
views.get("lbltabl4").vw.setTop((int)((views.get("lbltabl3").vw.getTop())+(views.get("lbltabl3").vw.getHeight())+(5.0 * scale)));
views.get("txttab4").vw.setTop((views.get("lbltabl4").vw.getTop()));
views.get("lbltab5").vw.setTop((int)((views.get("lbltabl4").vw.getTop())+(views.get("lbltabl4").vw.getHeight())+(5.0 * scale)));
views.get("txttab5").vw.setTop((views.get("lbltab5").vw.getTop()));


		}
}
