// Stand-in for the B4A core library (own code): check boxes, radio buttons and toggle buttons.
// Radio buttons with the same parent form one group.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.ToggleButton;

public class CompoundButtonWrapper<T extends CompoundButton> extends TextViewWrapper<T> {
	public boolean getChecked() {
		return getObject().isChecked();
	}

	public void setChecked(boolean checked) {
		getObject().setChecked(checked);
	}

	public static class CheckBoxWrapper extends CompoundButtonWrapper<CheckBox> {
		@Override
		protected View createView(Context context) {
			return new CheckBox(context);
		}
	}

	public static class RadioButtonWrapper extends CompoundButtonWrapper<RadioButton> {
		@Override
		protected View createView(Context context) {
			return new RadioButton(context) {
				@Override
				public void setChecked(boolean checked) {
					super.setChecked(checked);
					if (checked && getParent() instanceof ViewGroup) {
						ViewGroup p = (ViewGroup) getParent();
						for (int i = 0; i < p.getChildCount(); i++)
							if (p.getChildAt(i) != this && p.getChildAt(i) instanceof RadioButton)
								((RadioButton) p.getChildAt(i)).setChecked(false);
					}
				}
			};
		}
	}

	public static class ToggleButtonWrapper extends CompoundButtonWrapper<ToggleButton> {
		@Override
		protected View createView(Context context) {
			return new ToggleButton(context);
		}
	}
}
