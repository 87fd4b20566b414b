// Stand-in for the B4A Reflection library (own code): reads fields and calls methods of Target.
package anywheresoftware.b4a.agraham.reflection;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class Reflection {
	public Object Target;

	/** The field of the class or of one of its superclasses, made accessible. */
	public static Field field(Class<?> c, String name) throws NoSuchFieldException {
		for (Class<?> k = c; k != null; k = k.getSuperclass()) {
			try {
				Field f = k.getDeclaredField(name);
				f.setAccessible(true);
				return f;
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new NoSuchFieldException(name);
	}

	public Object GetField(String name) throws Exception {
		return field(Target.getClass(), name).get(Target);
	}

	/** Calls the method with the given parameter types: class names, or "int", "float", "boolean". */
	public Object RunMethod4(String method, Object[] args, String[] types) throws Exception {
		Class<?>[] cs = new Class<?>[types.length];
		for (int i = 0; i < types.length; i++)
			cs[i] = types[i].equals("int") ? int.class : types[i].equals("float") ? float.class
					: types[i].equals("boolean") ? boolean.class : Class.forName(types[i]);
		for (Class<?> k = Target.getClass(); ; k = k.getSuperclass()) {
			try {
				Method m = k.getDeclaredMethod(method, cs);
				m.setAccessible(true);
				return m.invoke(Target, args);
			} catch (NoSuchMethodException e) {
				if (k.getSuperclass() == null)
					throw e;
			}
		}
	}
}
