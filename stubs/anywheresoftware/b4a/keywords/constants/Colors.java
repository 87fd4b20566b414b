// Stand-in for the B4A runtime's Colors constants (own code): ARGB values as in android.graphics.Color.
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Color;

public class Colors {
	public static final int White = Color.WHITE;
	public static final int Black = Color.BLACK;
	public static final int DarkGray = Color.DKGRAY;
	public static final int LightGray = Color.LTGRAY;
	public static final int Gray = Color.GRAY;
	public static final int Red = Color.RED;
	public static final int Transparent = Color.TRANSPARENT;
}
