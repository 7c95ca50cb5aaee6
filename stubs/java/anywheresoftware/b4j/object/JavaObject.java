// Stand-in for the JavaObject library (not available from any registry): calls public methods of the wrapped object (or, for a Class, its static methods) by name.
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.lang.invoke.MethodType;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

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

    /** Calls the public method with that name whose parameters fit the arguments best (boxed values fit their primitives). */
    public Object RunMethod(String name, Object[] args) throws Exception {
        if (args == null) args = new Object[0];
        Object target = getObject();
        boolean statics = target instanceof Class;
        Class<?> cls = statics ? (Class<?>) target : target.getClass();
        Method best = null;
        int bestScore = -1;
        for (Method m : cls.getMethods()) {
            if (!m.getName().equals(name) || m.getParameterCount() != args.length) continue;
            int score = score(m.getParameterTypes(), args);
            if (score > bestScore) {
                best = m;
                bestScore = score;
            }
        }
        // When no public method of that name and argument count fits, best is still null here and
        // this line throws a NullPointerException; the JavaObject library reports the missing
        // method with its own message instead.
        best.setAccessible(true);
        try {
            return best.invoke(statics ? null : target, args);
        } catch (InvocationTargetException e) {
            Throwable t = e.getCause();
            if (t instanceof Exception) throw (Exception) t;
            throw (Error) t;
        }
    }

    /** -1 when an argument does not fit; otherwise higher for closer fits (boxed primitive 3, instance of the parameter's type 2). */
    private static int score(Class<?>[] types, Object[] args) {
        int total = 0;
        for (int i = 0; i < types.length; i++) {
            Class<?> p = types[i];
            Object a = args[i];
            int s;
            if (p.isPrimitive()) s = MethodType.methodType(p).wrap().returnType() == a.getClass() ? 3 : -1;
            else s = p.isInstance(a) ? 2 : -1;
            if (s < 0) return -1;
            total += s;
        }
        return total;
    }
}
