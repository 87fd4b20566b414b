// Stand-in for the B4A runtime (own code): the base of the project's class modules.
package anywheresoftware.b4a;

public interface B4AClass {
	class ImplB4AClass {
		public BA ba;

		public BA getActivityBA() {
			return ba.activityBA();
		}
	}
}
