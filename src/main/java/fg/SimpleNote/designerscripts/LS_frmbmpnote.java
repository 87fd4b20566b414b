/*
 * Scales the views, then centres a line preview above pnltoolbar and lines up the toolbar icons
 * leftward from its right edge. Each placement reads positions set by an earlier step, so the
 * statements must stay in this order.
 */
package fg.SimpleNote.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_frmbmpnote {
public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);

// pnlline is centred on the screen width and placed 10 scaled units above pnltoolbar. With width
// 1080 and a 200-wide line, its left is 540 - 100 = 440.
views.get("pnlline").vw.setLeft((int)((0.5 * width)-(views.get("pnlline").vw.getWidth()/2)));
views.get("pnlline").vw.setTop((int)((views.get("pnltoolbar").vw.getTop())-(10.0 * scale)-(views.get("pnlline").vw.getHeight())));
// pnllinethick is centred using pnlline's width, not the screen's, so its left is measured inside
// pnlline.
views.get("pnllinethick").vw.setLeft((int)(((views.get("pnlline").vw.getWidth())-(views.get("pnllinethick").vw.getWidth()))/2d));
// The icons are chained right to left with a 5-unit gap: each left is the previous view's left,
// minus the gap, minus the view's own width. Moving these lines breaks the chain.
views.get("lblcolorpicker").vw.setLeft((int)((views.get("pnltoolbar").vw.getWidth())-(5.0 * scale)-(views.get("lblcolorpicker").vw.getWidth())));
views.get("imgline").vw.setLeft((int)((views.get("lblcolorpicker").vw.getLeft())-(5.0 * scale)-(views.get("imgline").vw.getWidth())));
views.get("imgredo").vw.setLeft((int)((views.get("imgline").vw.getLeft())-(5.0 * scale)-(views.get("imgredo").vw.getWidth())));
views.get("imgundo").vw.setLeft((int)((views.get("imgredo").vw.getLeft())-(5.0 * scale)-(views.get("imgundo").vw.getWidth())));
views.get("imgnewimage").vw.setLeft((int)((views.get("imgundo").vw.getLeft())-(5.0 * scale)-(views.get("imgnewimage").vw.getWidth())));


		}
}
