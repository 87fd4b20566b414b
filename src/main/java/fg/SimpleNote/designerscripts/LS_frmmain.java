/*
 * Scales the views and sizes the toolbar, then makes pnlloginbackground fill the rest of the
 * height. Inside it, the hidden pnlimagebackground is split into two halves. pnlfingerprint and
 * pnlkennwort are sized to end at their bottom child and then centred. Every step reads sizes set
 * by earlier steps, so the statement order must be kept.
 */
package fg.SimpleNote.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_frmmain {
public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
// This uses the same toolbar rule as the other screens: 64, 56 or 48 scaled units, chosen by
// screen size over 6.5 and then by orientation.
if (LayoutBuilder.getScreenSize() > 6.5) {
 views.get("actoolbarlight1").vw.setHeight((int)(64.0 * scale));
}
			 else if (BA.ObjectToBoolean(String.valueOf(LayoutBuilder.isPortrait()))) {
 views.get("actoolbarlight1").vw.setHeight((int)(56.0 * scale));
}
			 else {
 views.get("actoolbarlight1").vw.setHeight((int)(48.0 * scale));
};
// pnlloginbackground fills the space from the toolbar's bottom to the screen's bottom. With height
// 1920 and a 112-high toolbar at top 0, its height is 1808.
views.get("pnlloginbackground").vw.setTop(((views.get("actoolbarlight1").vw.getTop())+(views.get("actoolbarlight1").vw.getHeight())));
views.get("pnlloginbackground").vw.setHeight((int)((1.0 * height)-(((views.get("actoolbarlight1").vw.getTop())+(views.get("actoolbarlight1").vw.getHeight())))));
// pnlimagebackground is hidden but still gets a top of 0 and pnlloginbackground's full height.
views.get("pnlimagebackground").vw.setVisible(BA.parseBoolean("false"));
views.get("pnlimagebackground").vw.setTop(0);
views.get("pnlimagebackground").vw.setHeight((int)((views.get("pnlloginbackground").vw.getHeight())-(0)));
views.get("panel1").vw.setTop(0);
// panel1 takes the upper half of pnlimagebackground, truncated, and panel2 takes the rest. A
// height of 1807 gives 903 and 904.
views.get("panel1").vw.setHeight((int)((views.get("pnlimagebackground").vw.getHeight())/2d-(0)));
views.get("panel2").vw.setTop(((views.get("panel1").vw.getTop())+(views.get("panel1").vw.getHeight())));
views.get("panel2").vw.setHeight((int)((views.get("pnlimagebackground").vw.getHeight())-(((views.get("panel1").vw.getTop())+(views.get("panel1").vw.getHeight())))));
// pnlfingerprint's height ends at the bottom of pnlcancel. It is then centred horizontally on the
// screen and vertically within pnlloginbackground's height; pnlkennwort is handled the same way
// using pnlbotton.
views.get("pnlfingerprint").vw.setHeight((int)(((views.get("pnlcancel").vw.getTop())+(views.get("pnlcancel").vw.getHeight()))));
views.get("pnlfingerprint").vw.setLeft((int)((0.5 * width)-((views.get("pnlfingerprint").vw.getWidth())/2)));
views.get("pnlfingerprint").vw.setTop((int)(((views.get("pnlloginbackground").vw.getHeight())/2d-((views.get("pnlfingerprint").vw.getHeight())/2))));
views.get("pnlkennwort").vw.setHeight((int)(((views.get("pnlbotton").vw.getTop())+(views.get("pnlbotton").vw.getHeight()))));
views.get("pnlkennwort").vw.setLeft((int)((0.5 * width)-((views.get("pnlkennwort").vw.getWidth())/2)));
views.get("pnlkennwort").vw.setTop((int)(((views.get("pnlloginbackground").vw.getHeight())/2d-((views.get("pnlkennwort").vw.getHeight())/2))));
views.get("pnlleft").vw.setLeft(0);
views.get("pnlleft").vw.setWidth((int)((views.get("pnlbotton").vw.getWidth())/2d-(0)));
// pnlright starts 1 scaled unit left of pnlleft's right edge, so they overlap, and takes the rest
// of pnlbotton's width. With pnlbotton 600 wide and scale 2, pnlleft is 300 wide and pnlright
// starts at 298 and is 302 wide.
views.get("pnlright").vw.setLeft((int)((views.get("pnlleft").vw.getLeft())+(views.get("pnlleft").vw.getWidth())-(1.0 * scale)));
views.get("pnlright").vw.setWidth((int)((views.get("pnlbotton").vw.getWidth())-((views.get("pnlleft").vw.getLeft())+(views.get("pnlleft").vw.getWidth())-(1.0 * scale))));


		}
}
