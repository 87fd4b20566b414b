/*
 * Scales the start screen and sizes the toolbar. It then pins pnlbottom to the bottom, and
 * pnltabstrip, pnlinputpin and pnlsearchnote each fill the same band between the toolbar and
 * pnlbottom. Inside pnlsearchnote, txtsearchnote sits at the top and csvsearch takes the rest.
 * Each statement reads positions set earlier, so the order must be kept.
 */
package fg.SimpleNote.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_frmstart {
public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
// The toolbar is 64 scaled units above a 6.5 screen size, otherwise 56 in portrait and 48 in
// landscape.
if (LayoutBuilder.getScreenSize() > 6.5) {
 views.get("actoolbarlight1").vw.setHeight((int)(64.0 * scale));
}
			 else if (BA.ObjectToBoolean(String.valueOf(LayoutBuilder.isPortrait()))) {
 views.get("actoolbarlight1").vw.setHeight((int)(56.0 * scale));
}
			 else {
 views.get("actoolbarlight1").vw.setHeight((int)(48.0 * scale));
};
// pnlbottom is pinned to the screen bottom first, so that the panels above end at its top.
views.get("pnlbottom").vw.setTop((int)((1.0 * height)-(views.get("pnlbottom").vw.getHeight())));
// With a 112-high toolbar at top 0 and pnlbottom at 1800, pnltabstrip gets top 112 and height
// 1688, and tabstrip1 then fills it.
views.get("pnltabstrip").vw.setTop(((views.get("actoolbarlight1").vw.getTop())+(views.get("actoolbarlight1").vw.getHeight())));
views.get("pnltabstrip").vw.setHeight((int)(((views.get("pnlbottom").vw.getTop()))-(((views.get("actoolbarlight1").vw.getTop())+(views.get("actoolbarlight1").vw.getHeight())))));
views.get("tabstrip1").vw.setTop(0);
views.get("tabstrip1").vw.setHeight((int)((views.get("pnltabstrip").vw.getHeight())-(0)));
// pnlinputpin takes exactly the same band as pnltabstrip, so the two overlap.
views.get("pnlinputpin").vw.setTop(((views.get("actoolbarlight1").vw.getTop())+(views.get("actoolbarlight1").vw.getHeight())));
views.get("pnlinputpin").vw.setHeight((int)(((views.get("pnlbottom").vw.getTop()))-(((views.get("actoolbarlight1").vw.getTop())+(views.get("actoolbarlight1").vw.getHeight())))));
// txtpin is centred on the screen width.
views.get("txtpin").vw.setLeft((int)((0.5 * width)-((views.get("txtpin").vw.getWidth())/2)));
views.get("pnlsearchnote").vw.setTop(((views.get("actoolbarlight1").vw.getTop())+(views.get("actoolbarlight1").vw.getHeight())));
views.get("pnlsearchnote").vw.setHeight((int)(((views.get("pnlbottom").vw.getTop()))-(((views.get("actoolbarlight1").vw.getTop())+(views.get("actoolbarlight1").vw.getHeight())))));
// txtsearchnote is as tall as the toolbar minus 5 scaled units above and below. With a 112-high
// toolbar and scale 2, it sits at top 10 and is 92 high.
views.get("txtsearchnote").vw.setTop((int)((5.0 * scale)));
views.get("txtsearchnote").vw.setHeight((int)((views.get("actoolbarlight1").vw.getHeight())-(5.0 * scale)-(5.0 * scale)));
// csvsearch starts at the search field's bottom and fills the rest of pnlsearchnote.
views.get("csvsearch").vw.setTop(((views.get("txtsearchnote").vw.getTop())+(views.get("txtsearchnote").vw.getHeight())));
views.get("csvsearch").vw.setHeight((int)((views.get("pnlsearchnote").vw.getHeight())-(((views.get("txtsearchnote").vw.getTop())+(views.get("txtsearchnote").vw.getHeight())))));


		}
}
