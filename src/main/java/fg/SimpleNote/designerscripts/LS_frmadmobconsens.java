/*
 * Applies the layout's scaling only: it sets a scale rate of 0.3, then rescales every view in the
 * map at that rate.
 */
package fg.SimpleNote.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_frmadmobconsens {
public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);


		}
}
