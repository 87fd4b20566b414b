// Stand-in for the B4A runtime (own code): what the layout and menu code needs of an activity.
package anywheresoftware.b4a;

public interface B4AActivity {
	void addMenuItem(B4AMenuItem item);
}
