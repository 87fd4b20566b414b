/*
 * Scales the menu views, then turns pnlseparator into a one-unit line just under lblmenutitel.
 */
package fg.SimpleNote.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_frmmenu {
public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);

views.get("pnlseparator").vw.setHeight((int)(1.0 * scale));
// The top is the title's bottom plus 4 scaled units. With the title at top 10, height 40 and scale
// 2, it is 58.
views.get("pnlseparator").vw.setTop((int)((views.get("lblmenutitel").vw.getTop())+(views.get("lblmenutitel").vw.getHeight())+(4.0 * scale)));


		}
}
