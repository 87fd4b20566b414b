/*
 * Scales the views, then docks cbxprivacypolicy at the bottom of pnlprivacypolicy and lets
 * wbvprivacypolicy fill the space above it.
 */
package fg.SimpleNote.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_frmprivacypolicy {
public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);

// The checkbox sits flush with the panel's bottom. It is inset 5 scaled units from the left and
// narrowed by the same amount.
views.get("cbxprivacypolicy").vw.setTop((int)((views.get("pnlprivacypolicy").vw.getHeight())-(views.get("cbxprivacypolicy").vw.getHeight())));
views.get("cbxprivacypolicy").vw.setLeft((int)(5.0 * scale));
views.get("cbxprivacypolicy").vw.setWidth((int)((views.get("pnlprivacypolicy").vw.getWidth())-(5.0 * scale)));
// The web view's height ends at the checkbox's top, so the checkbox has to be placed first.
views.get("wbvprivacypolicy").vw.setTop(0);
views.get("wbvprivacypolicy").vw.setHeight((int)((views.get("cbxprivacypolicy").vw.getTop())-(0)));
views.get("wbvprivacypolicy").vw.setLeft(0);
views.get("wbvprivacypolicy").vw.setWidth((int)((views.get("pnlprivacypolicy").vw.getWidth())-(0)));


		}
}
