// Stand-in for the B4A JavaObject library (own code): creates objects, reads fields and calls public
// methods by name. A Class as the object means static access.
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.agraham.reflection.Reflection;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class JavaObject extends AbsObjectWrapper<Object> {
	public void InitializeStatic(String className) throws ClassNotFoundException {
		setObject(Class.forName(className));
	}

	public void InitializeNewInstance(String className, Object[] args) throws Exception {
		Object[] a = args == null ? new Object[0] : args;
		for (Constructor<?> c : Class.forName(className).getConstructors()) {
			Object[] conv = convert(c.getParameterTypes(), a);
			if (conv != null) {
				setObject(c.newInstance(conv));
				return;
			}
		}
		throw new NoSuchMethodException(className + " constructor");
	}

	/**
	 * The arguments for these parameter types, or null when they don't fit: a boxed value fits its
	 * primitive, null fits any reference type, a String fits an enum by the constant's name.
	 */
	@SuppressWarnings({"unchecked", "rawtypes"})
	private static Object[] convert(Class<?>[] types, Object[] args) {
		if (types.length != args.length)
			return null;
		Object[] r = args.clone();
		for (int i = 0; i < types.length; i++) {
			Class<?> t = types[i];
			Object a = args[i];
			if (t.isPrimitive()) {
				// the boxed class of a primitive type, taken from an element of an array of it
				if (a == null || Array.get(Array.newInstance(t, 1), 0).getClass() != a.getClass())
					return null;
			} else if (t.isEnum() && a instanceof String)
				r[i] = Enum.valueOf((Class<Enum>) t, (String) a);
			else if (a != null && !t.isInstance(a))
				return null;
		}
		return r;
	}

	private boolean isStatic() {
		return getObject() instanceof Class;
	}

	private Class<?> cls() {
		return isStatic() ? (Class<?>) getObject() : getObject().getClass();
	}

	public Object GetField(String name) throws Exception {
		return Reflection.field(cls(), name).get(isStatic() ? null : getObject());
	}

	public JavaObject GetFieldJO(String name) throws Exception {
		JavaObject jo = new JavaObject();
		jo.setObject(GetField(name));
		return jo;
	}

	public Object RunMethod(String method, Object[] args) throws Exception {
		Object[] a = args == null ? new Object[0] : args;
		for (Method m : cls().getMethods()) {
			Object[] conv = m.getName().equals(method) ? convert(m.getParameterTypes(), a) : null;
			if (conv != null) {
				m.setAccessible(true);
				return m.invoke(isStatic() ? null : getObject(), conv);
			}
		}
		throw new NoSuchMethodException(method);
	}
}
