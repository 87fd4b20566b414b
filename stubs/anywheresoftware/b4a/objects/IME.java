// Stand-in for the B4A IME library (own code): soft keyboard calls, a length filter, and the events
// <event>_heightchanged(newHeight, oldHeight) and <event>_handleaction.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

public class IME {
	private String eventName;

	public void Initialize(String eventName) {
		this.eventName = eventName.toLowerCase(BA.cul);
	}

	private static InputMethodManager imm(Context c) {
		return (InputMethodManager) c.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	public void SetLengthFilter(EditText et, int maxLength) {
		et.setFilters(new InputFilter[] {new InputFilter.LengthFilter(maxLength)});
	}

	public void ShowKeyboard(View view) {
		view.requestFocus();
		imm(view.getContext()).showSoftInput(view, InputMethodManager.SHOW_FORCED);
	}

	public void HideKeyboard(BA ba) {
		imm(ba.context).hideSoftInputFromWindow(ba.vg.getWindowToken(), 0);
	}

	/** Raises <event>_heightchanged (after the layout pass) when the activity's root changes height. */
	public void AddHeightChangedEvent(final BA ba) {
		ba.vg.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
			public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
				if (b - t != ob - ot)
					ba.raiseEventDelayed(IME.this, eventName + "_heightchanged", b - t, ob - ot);
			}
		});
	}

	/** An editor action raises <event>_handleaction; its result tells whether it was consumed. */
	public void AddHandleActionEvent(EditText et, final BA ba) {
		et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				return ba.subExists(eventName + "_handleaction") && (Boolean) ba.raiseEvent(IME.this, eventName + "_handleaction");
			}
		});
	}
}
