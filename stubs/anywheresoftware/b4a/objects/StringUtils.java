// Stand-in for the B4A StringUtils library (own code): text measuring.
package anywheresoftware.b4a.objects;

import android.text.StaticLayout;
import android.view.ViewGroup;
import android.widget.TextView;

public class StringUtils {
	/** The height of the text laid out in the view's width (without paddings) and font. */
	public int MeasureMultilineTextHeight(TextView view, CharSequence text) {
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		int w = (lp != null && lp.width >= 0 ? lp.width : view.getWidth()) - view.getPaddingLeft() - view.getPaddingRight();
		return StaticLayout.Builder.obtain(text, 0, text.length(), view.getPaint(), Math.max(w, 0)).build().getHeight();
	}
}
