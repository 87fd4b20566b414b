// Stand-in for the B4A runtime's Colors constants (own code): ARGB values as in android.graphics.Color.
package anywheresoftware.b4a.keywords.constants;

public class Colors {
	public static final int White = 0xFFFFFFFF;
	public static final int Black = 0xFF000000;
	public static final int DarkGray = 0xFF444444;
	public static final int LightGray = 0xFFCCCCCC;
	public static final int Gray = 0xFF888888;
	public static final int Red = 0xFFFF0000;
	public static final int Transparent = 0;
}
