// Stand-in for the B4A runtime (own code): the modal-dialog flags that the activities reset.
package anywheresoftware.b4a;

public class Msgbox {
	public static boolean isDismissing;

	public static void dismiss(boolean onlyMsgboxes) {
	}
}
