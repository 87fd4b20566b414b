// Stand-in for the SlidingMenu library (own code): a menu panel at the left of a full-screen overlay
// above the activity. Tapping the overlay beside the menu hides it.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class SlidingMenuWrapper {
	public static final int LEFT = 0;
	private BALayout overlay;
	private PanelWrapper menu;
	private BA ba;

	public void Initialize(BA ba, String eventName) {
		if (overlay != null && overlay.getParent() instanceof ViewGroup)
			((ViewGroup) overlay.getParent()).removeView(overlay);
		this.ba = ba;
		overlay = new BALayout(ba.context);
		overlay.setBackgroundColor(0x80000000);
		overlay.setVisibility(View.GONE);
		overlay.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				HideMenus();
			}
		});
		menu = new PanelWrapper();
		menu.Initialize(ba, "");
		menu.getObject().setClickable(true);
		menu.setColor(0xFF37474F);
		overlay.addView(menu.getObject(), new BALayout.LayoutParams(0, 0, ba.vg.getWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
		ba.vg.addView(overlay, new BALayout.LayoutParams(0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/** The width of the activity that stays visible beside the menu. */
	public void setBehindOffset(int offset) {
		menu.setWidth(ba.vg.getWidth() - offset);
	}

	public void setMode(int mode) {
	}

	public PanelWrapper getMenu() {
		return menu;
	}

	public void ShowMenu() {
		overlay.setVisibility(View.VISIBLE);
		overlay.bringToFront();
	}

	public void HideMenus() {
		overlay.setVisibility(View.GONE);
	}
}
