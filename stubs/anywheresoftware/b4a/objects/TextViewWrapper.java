// Stand-in for the B4A core library (own code): the text members shared by labels, edit texts and
// check boxes.
package anywheresoftware.b4a.objects;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.TextView;

public class TextViewWrapper<T extends TextView> extends ViewWrapper<T> {
	public String getText() {
		return getObject().getText().toString();
	}

	public void setText(CharSequence text) {
		getObject().setText(text);
	}

	public void setGravity(int gravity) {
		getObject().setGravity(gravity);
	}

	/** The size in sp. */
	public void setTextSize(float size) {
		getObject().setTextSize(size);
	}

	public void setTextColor(int color) {
		getObject().setTextColor(color);
	}

	public void setSingleLine(boolean single) {
		getObject().setSingleLine(single);
	}

	/** "END", "START", "MIDDLE" or "MARQUEE". */
	public void setEllipsize(String where) {
		getObject().setEllipsize(TextUtils.TruncateAt.valueOf(where));
	}

	public void setTypeface(Typeface typeface) {
		getObject().setTypeface(typeface);
	}
}
