// Stand-in for the JavaObject library (not available from any registry): calls public methods of the wrapped object (or, for a Class, its static methods) by name.
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class JavaObject extends AbsObjectWrapper<Object> {

    /** Wraps the BA's context (the activity). */
    public JavaObject InitializeContext(BA ba) {
        setObject(ba.context);
        return this;
    }

    /** Wraps a class for calls of its static methods. */
    public JavaObject InitializeStatic(String className) throws ClassNotFoundException {
        setObject(Class.forName(className));
        return this;
    }

    /** Calls the public method with that name whose parameters fit the arguments best (boxed values fit primitives). */
    public Object RunMethod(String name, Object[] args) throws Exception {
        if (args == null) args = new Object[0];
        Object target = getObject();
        boolean statics = target instanceof Class;
        Class<?> cls = statics ? (Class<?>) target : target.getClass();
        Method best = null;
        int bestScore = -1;
        for (Method m : cls.getMethods()) {
            if (!m.getName().equals(name) || m.getParameterCount() != args.length) continue;
            if (statics != Modifier.isStatic(m.getModifiers())) continue;
            int score = score(m.getParameterTypes(), args);
            if (score > bestScore) {
                best = m;
                bestScore = score;
            }
        }
        if (best == null) throw new NoSuchMethodException(cls.getName() + "." + name);
        best.setAccessible(true);
        try {
            return best.invoke(statics ? null : target, args);
        } catch (InvocationTargetException e) {
            Throwable t = e.getCause();
            if (t instanceof Exception) throw (Exception) t;
            throw (Error) t;
        }
    }

    /** -1 when an argument does not fit; otherwise higher for closer fits (exact 3, subtype or boxed widening lower). */
    private static int score(Class<?>[] types, Object[] args) {
        int total = 0;
        for (int i = 0; i < types.length; i++) {
            Class<?> p = types[i];
            Object a = args[i];
            int s;
            if (a == null) s = p.isPrimitive() ? -1 : 1;
            else if (p.isPrimitive()) s = boxOf(p) == a.getClass() ? 3 : widens(a.getClass(), p) ? 1 : -1;
            else s = p == a.getClass() ? 3 : p.isInstance(a) ? 2 : -1;
            if (s < 0) return -1;
            total += s;
        }
        return total;
    }

    private static Class<?> boxOf(Class<?> p) {
        if (p == int.class) return Integer.class;
        if (p == long.class) return Long.class;
        if (p == boolean.class) return Boolean.class;
        if (p == char.class) return Character.class;
        if (p == double.class) return Double.class;
        if (p == float.class) return Float.class;
        if (p == short.class) return Short.class;
        return Byte.class;
    }

    /** The primitive widenings that Method.invoke accepts after unboxing (char only widens, nothing widens to char). */
    private static boolean widens(Class<?> box, Class<?> p) {
        int from = rank(box), to = rank(p);
        return from > 0 && to > from && p != char.class;
    }

    private static int rank(Class<?> c) {
        if (c == Byte.class || c == byte.class) return 1;
        if (c == Short.class || c == short.class || c == Character.class || c == char.class) return 2;
        if (c == Integer.class || c == int.class) return 3;
        if (c == Long.class || c == long.class) return 4;
        if (c == Float.class || c == float.class) return 5;
        if (c == Double.class || c == double.class) return 6;
        return 0;
    }
}
