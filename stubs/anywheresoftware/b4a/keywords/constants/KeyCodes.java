// Stand-in for the B4A runtime's KeyCodes constants (own code): android.view.KeyEvent key codes.
package anywheresoftware.b4a.keywords.constants;

public class KeyCodes {
	public static final int KEYCODE_BACK = 4;
	public static final int KEYCODE_MENU = 82;
}
