// Stand-in for the B4A runtime (own code): the cross-platform view wrapper, for its border call.
package anywheresoftware.b4a.objects;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class B4XViewWrapper extends ViewWrapper<View> {
	public void SetColorAndBorder(int color, int borderWidth, int borderColor, int radius) {
		GradientDrawable d = new GradientDrawable();
		d.setColor(color);
		d.setStroke(borderWidth, borderColor);
		d.setCornerRadius(radius);
		getObject().setBackground(d);
	}
}
