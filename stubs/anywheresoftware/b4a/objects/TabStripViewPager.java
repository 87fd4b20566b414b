// Stand-in for the B4A TabStrip view (own code): a strip of tab labels (the first child, a horizontal
// LinearLayout of TextViews) above one page panel per tab. Tapping a tab shows its page and raises
// <event>_pageselected(position); the selected tab is drawn in blue.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class TabStripViewPager extends ViewWrapper<ViewGroup> {
	private int current;

	@Override
	protected View createView(Context context) {
		BALayout root = new BALayout(context);
		LinearLayout strip = new LinearLayout(context);
		strip.setOrientation(LinearLayout.HORIZONTAL);
		root.addView(strip, new BALayout.LayoutParams(0, 0, ViewGroup.LayoutParams.MATCH_PARENT, Common.DipToCurrent(48)));
		return root;
	}

	private LinearLayout strip() {
		return (LinearLayout) getObject().getChildAt(0);
	}

	/** Adds a tab with the given title and loads the layout into its page. */
	public void LoadLayout(String layout, CharSequence title) throws Exception {
		final int index = strip().getChildCount();
		TextView tab = new TextView(getObject().getContext());
		tab.setText(title);
		tab.setGravity(Gravity.CENTER);
		tab.setTextColor(new ColorStateList(new int[][] {{android.R.attr.state_selected}, {}}, new int[] {0xFF1976D2, 0xFF757575}));
		tab.setSelected(index == current);
		tab.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				select(index);
			}
		});
		strip().addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
		int stripHeight = Common.DipToCurrent(48), w = getWidth(), h = getHeight() - stripHeight;
		BALayout page = new BALayout(getObject().getContext());
		page.setVisibility(index == current ? View.VISIBLE : View.GONE);
		getObject().addView(page, new BALayout.LayoutParams(0, stripHeight, w, h));
		LayoutBuilder.loadLayout(layout, ba, page, w, h);
	}

	private void select(int index) {
		if (index == current)
			return;
		getObject().getChildAt(current + 1).setVisibility(View.GONE);
		getObject().getChildAt(index + 1).setVisibility(View.VISIBLE);
		strip().getChildAt(current).setSelected(false);
		strip().getChildAt(index).setSelected(true);
		current = index;
		ba.raiseEvent(getObject(), eventName + "_pageselected", index);
	}

	public int getCurrentPage() {
		return current;
	}
}
