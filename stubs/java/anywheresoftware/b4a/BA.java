// Stand-in for the B4A runtime (not available from any registry): the per-instance context and the event engine.
// Events are raised by name: a waiting resumable sub (WaitFor) gets them first, else the target's sub "_<name>".
package anywheresoftware.b4a;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.function.BooleanSupplier;

public class BA {
    public static Application applicationContext;
    public static final ThreadLocal<Object> senderHolder = new ThreadLocal<>();
    public Context context;
    /** Never set: the project's code then uses its own BA. */
    public BA processBA;
    public HashMap<String, Method> htSubs;
    public final Object eventTarget;
    private Exception lastException;

    private static final ArrayList<Waiter> waiters = new ArrayList<>();
    private static Handler handler;

    /** The root context of a program part (the activity). */
    public BA(Context context, Object eventTarget, String className) {
        this.context = context;
        this.eventTarget = eventTarget;
    }

    public BA(BA parent, Object eventTarget, HashMap<String, Method> htSubs, String className) {
        this(parent.context, eventTarget, className);
        this.htSubs = htSubs;
    }

    public void loadHtSubs(Class<?> cls) {
        htSubs = new HashMap<>();
        for (Method m : cls.getMethods())
            if (m.getName().startsWith("_")) htSubs.put(m.getName().substring(1).toLowerCase(), m);
    }

    public boolean subExists(String sub) {
        return htSubs.containsKey(sub.toLowerCase());
    }

    /** Raises an event now: resumes the first matching waiter, else calls the target's sub. */
    public Object raiseEvent(Object sender, String event, Object... params) {
        event = event.toLowerCase();
        Waiter w = takeWaiter(event, sender);
        if (w != null) {
            resume(w.rs, w.ba, params);
            return null;
        }
        return callSubByName(sender, event, params);
    }

    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrors, Object... params) {
        // allowDuringPause and throwErrors are ignored here, so the event is always raised at
        // once; in B4A, allowDuringPause decides whether the event may be raised while the
        // activity is paused.
        return raiseEvent(sender, event, params);
    }

    /** Raises the event in a later turn of the main loop. */
    public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
        handler().post(() -> raiseEvent(sender, event, params));
    }

    /** Calls the sub of this BA's target; a missing sub is ignored and gives null. */
    public Object callSubByName(Object sender, String sub, Object... params) {
        senderHolder.set(sender);
        try {
            Object r = ((SubDelegator) eventTarget).callSub(sub, sender, params);
            if (r != SubDelegator.SubNotFound) return r;
            Method m = htSubs.get(sub.toLowerCase());
            if (m == null) return null;
            Object[] args = new Object[m.getParameterCount()];
            for (int i = 0; i < args.length && i < params.length; i++) args[i] = params[i];
            return m.invoke(eventTarget, args);
        } catch (InvocationTargetException e) {
            throw rethrow(e.getCause());
        } catch (Exception e) {
            throw rethrow(e);
        }
    }

    static RuntimeException rethrow(Throwable t) {
        if (t instanceof RuntimeException) return (RuntimeException) t;
        if (t instanceof Error) throw (Error) t;
        return new RuntimeException(t);
    }

    public static Handler handler() {
        if (handler == null) handler = new Handler(Looper.getMainLooper());
        return handler;
    }

    // ---- resumable subs ----

    private static class Waiter {
        final String event;
        final BA ba;
        final ResumableSub rs;
        final Object filter;

        Waiter(String event, BA ba, ResumableSub rs, Object filter) {
            this.event = event;
            this.ba = ba;
            this.rs = rs;
            this.filter = filter;
        }

        boolean matches(String e, Object sender) {
            if (!event.equals(e)) return false;
            if (filter == null) return true;
            return filter == sender || (filter instanceof ObjectWrapper && ((ObjectWrapper<?>) filter).getObject() == sender);
        }
    }

    public static void registerWaitFor(String event, BA ba, ResumableSub rs, Object senderFilter) {
        waiters.add(new Waiter(event.toLowerCase(), ba, rs, senderFilter));
    }

    private static Waiter takeWaiter(String event, Object sender) {
        for (Iterator<Waiter> it = waiters.iterator(); it.hasNext(); ) {
            Waiter w = it.next();
            if (w.matches(event, sender)) {
                it.remove();
                return w;
            }
        }
        return null;
    }

    public static void resume(ResumableSub rs, BA ba, Object[] params) {
        try {
            rs.resume(ba, params);
        } catch (Exception e) {
            throw rethrow(e);
        }
    }

    /** Raises "complete" for the sub's waiter, posted: the sub may end before its caller waits. */
    public static void completeResumable(final ResumableSub rs, final Object value) {
        handler().post(() -> {
            Waiter w = takeWaiter("complete", rs);
            if (w != null) resume(w.rs, w.ba, new Object[] {value});
        });
    }

    /** Runs the main looper's messages until done, as a modal dialog does; gives up when nothing is left to run. */
    public static void runModal(BooleanSupplier done) {
        MessageQueue queue = Looper.getMainLooper().getQueue();
        try {
            Method next = MessageQueue.class.getDeclaredMethod("next");
            next.setAccessible(true);
            while (!done.getAsBoolean() && !queue.isIdle()) {
                Message msg = (Message) next.invoke(queue);
                msg.getTarget().dispatchMessage(msg);
            }
        } catch (InvocationTargetException e) {
            throw rethrow(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw rethrow(e);
        }
    }

    // ---- exceptions ----

    public void setLastException(Exception e) {
        lastException = e;
    }

    public Exception getLastException() {
        return lastException;
    }

    public static boolean isShellModeRuntimeCheck(BA ba) {
        // Always false here; B4A answers whether the program runs in the debugger's rapid shell
        // mode.
        return false;
    }

    // ---- conversions used by the generated code ----

    public static String ObjectToString(Object o) {
        return String.valueOf(o);
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
    }

    public static boolean ObjectToBoolean(Object o) {
        return (Boolean) o;
    }

    public static double ObjectToNumber(Object o) {
        return Double.parseDouble(String.valueOf(o));
    }

    public static String NumberToString(int i) {
        return String.valueOf(i);
    }

    public static int switchObjectToInt(Object test, Object... values) {
        for (int i = 0; i < values.length; i++)
            if (values[i].equals(test)) return i;
        return -1;
    }

    public static boolean fastSubCompare(String s1, String s2) {
        return s1.equalsIgnoreCase(s2);
    }

    public static String TypeToString(Object o, boolean ignored) {
        StringBuilder sb = new StringBuilder("[");
        for (Field f : o.getClass().getFields()) {
            if (sb.length() > 1) sb.append(", ");
            try {
                sb.append(f.getName()).append('=').append(f.get(o));
            } catch (IllegalAccessException e) {
                throw rethrow(e);
            }
        }
        return sb.append(']').toString();
    }

    // ---- nested types ----

    public interface SubDelegator {
        Object SubNotFound = new Object();

        Object callSub(String sub, Object sender, Object[] args) throws Exception;
    }

    public abstract static class ResumableSub {
        public int state;

        public abstract void resume(BA ba, Object[] result) throws Exception;
    }

    public interface IterableList {
        Object Get(int index);

        int getSize();
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface ShortName {
        String value();
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface Version {
        float value();
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface Author {
        String value();
    }
}
