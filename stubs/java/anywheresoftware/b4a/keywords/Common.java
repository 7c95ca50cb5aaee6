// Stand-in for the B4A runtime (not available from any registry): the keywords, all static because the project calls them through a null "__c" field.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.RoundingMode;

public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;
    public static final String CRLF = "\n";

    public static anywheresoftware.b4a.objects.streams.File File = null;
    public static anywheresoftware.b4a.keywords.constants.Colors Colors = null;
    public static anywheresoftware.b4a.keywords.constants.TypefaceWrapper Typeface = null;

    /** The activity that ExitApplication finishes; the start class (main) sets it. */
    public static Activity currentActivity;

    /** The answer slot of a modal dialog before any answer. */
    public static final int NO_ANSWER = Integer.MIN_VALUE;

    // ---- resumable subs and events ----

    public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object senderFilter) {
        BA.registerWaitFor(event, ba, rs, senderFilter);
    }

    public static void Sleep(final BA ba, final BA.ResumableSub rs, int ms) {
        BA.handler().postDelayed(() -> BA.resume(rs, ba, null), ms);
    }

    public static void ReturnFromResumableSub(BA.ResumableSub rs, Object value) {
        BA.completeResumable(rs, value);
    }

    public static Object Sender(BA ba) {
        return BA.senderHolder.get();
    }

    public static Exception LastException(BA ba) {
        return ba.getLastException();
    }

    /**
     * Does nothing here; B4A's DoEvents lets the messages waiting in the main queue run before it
     * returns.
     */
    public static void DoEvents() {
    }

    // ---- calling subs by name ----

    public static Object CallSubNew(BA ba, Object component, String sub) throws Exception {
        return callSub(ba, component, sub);
    }

    public static Object CallSubNew2(BA ba, Object component, String sub, Object arg1) throws Exception {
        return callSub(ba, component, sub, arg1);
    }

    public static Object CallSubNew3(BA ba, Object component, String sub, Object arg1, Object arg2) throws Exception {
        return callSub(ba, component, sub, arg1, arg2);
    }

    public static boolean SubExists(BA ba, Object component, String sub) {
        return ((B4AClass.ImplB4AClass) component).ba.subExists(sub);
    }

    /** A class instance gets the sub through its BA; an activity module (its Class) through its static "_sub" method. */
    private static Object callSub(BA ba, Object component, String sub, Object... args) throws Exception {
        Object sender = BA.senderHolder.get();
        try {
            if (component instanceof B4AClass.ImplB4AClass)
                return ((B4AClass.ImplB4AClass) component).ba.callSubByName(ba.eventTarget, sub.toLowerCase(), args);
            Method m = findModuleSub((Class<?>) component, sub, args.length);
            try {
                return m.invoke(null, args);
            } catch (InvocationTargetException e) {
                Throwable t = e.getCause();
                if (t instanceof Exception) throw (Exception) t;
                throw (Error) t;
            }
        } finally {
            BA.senderHolder.set(sender);
        }
    }

    /** Static method "_<sub>" taking argCount arguments. */
    private static Method findModuleSub(Class<?> module, String sub, int argCount) {
        String name = "_" + sub.toLowerCase();
        for (Method m : module.getMethods()) {
            if (!m.getName().equals(name) || !Modifier.isStatic(m.getModifiers())) continue;
            if (m.getParameterCount() == argCount) return m;
        }
        return null;
    }

    // ---- modal dialogs ----

    public static void Msgbox(CharSequence message, CharSequence title, BA ba) {
        Msgbox2(message, title, "OK", "", "", null, ba);
    }

    public static int Msgbox2(CharSequence message, CharSequence title, String positive, String cancel, String negative,
                              Bitmap icon, BA ba) {
        // The icon argument is ignored here, while B4A shows it in the dialog's title.
        AlertDialog.Builder b = new AlertDialog.Builder(ba.context).setTitle(title).setMessage(message);
        final int[] answer = {NO_ANSWER};
        addButtons(b, answer, positive, cancel, negative);
        return showModal(b, answer);
    }

    /** A click on an item answers its index; dismissing answers DialogResponse.CANCEL. */
    public static int InputList(List items, CharSequence title, int checkedItem, BA ba) {
        CharSequence[] texts = new CharSequence[items.getSize()];
        for (int i = 0; i < texts.length; i++) texts[i] = BA.ObjectToCharSequence(items.Get(i));
        final int[] answer = {NO_ANSWER};
        AlertDialog.Builder b = new AlertDialog.Builder(ba.context).setTitle(title)
                .setSingleChoiceItems(texts, checkedItem, (d, which) -> {
                    answer[0] = which;
                    d.dismiss();
                });
        return showModal(b, answer);
    }

    /** Multi-choice over the keys; OK writes each key's ticked state back as a Boolean value. */
    public static void InputMap(Map map, CharSequence title, BA ba) {
        int n = map.getSize();
        CharSequence[] keys = new CharSequence[n];
        final boolean[] checked = new boolean[n];
        for (int i = 0; i < n; i++) {
            keys[i] = BA.ObjectToCharSequence(map.GetKeyAt(i));
            checked[i] = Boolean.TRUE.equals(map.GetValueAt(i));
        }
        final int[] answer = {NO_ANSWER};
        AlertDialog.Builder b = new AlertDialog.Builder(ba.context).setTitle(title)
                .setMultiChoiceItems(keys, checked, (d, which, isChecked) -> checked[which] = isChecked);
        addButtons(b, answer, "OK", "", "");
        if (showModal(b, answer) != DialogResponse.POSITIVE) return;
        for (int i = 0; i < n; i++) map.Put(map.GetKeyAt(i), checked[i]);
    }

    /** Cancel and negative buttons with empty text are left out; a click answers DialogInterface.BUTTON_* (= DialogResponse). */
    public static void addButtons(AlertDialog.Builder b, final int[] answer, String positive, String cancel, String negative) {
        DialogInterface.OnClickListener l = (d, which) -> {
            answer[0] = which;
            d.dismiss();
        };
        b.setPositiveButton(positive, l);
        if (cancel.length() > 0) b.setNeutralButton(cancel, l);
        if (negative.length() > 0) b.setNegativeButton(negative, l);
    }

    /** Shows the dialog and runs the main loop until answered; unanswered or dismissed counts as CANCEL. */
    public static int showModal(AlertDialog.Builder b, final int[] answer) {
        b.setOnCancelListener(d -> {
            if (answer[0] == NO_ANSWER) answer[0] = DialogResponse.CANCEL;
        });
        AlertDialog dialog = b.create();
        dialog.show();
        BA.runModal(() -> answer[0] != NO_ANSWER);
        if (answer[0] == NO_ANSWER) {
            dialog.dismiss();
            return DialogResponse.CANCEL;
        }
        return answer[0];
    }

    public static void ToastMessageShow(CharSequence message, boolean longDuration) {
        Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    // ---- activities and process ----

    public static void StartActivity(BA ba, Object o) {
        Intent intent = (Intent) o;
        Context context = ba.context;
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void ExitApplication() {
        currentActivity.finish();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public static void LogImpl(String id, String message, int color) {
        // id and color are ignored here, so every line goes to the Android log under one tag; B4A
        // uses color for the line in its IDE log.
        Log.i("B4A", message);
    }

    // ---- sizes ----

    public static int DipToCurrent(int dip) {
        return Math.round(dip * BA.applicationContext.getResources().getDisplayMetrics().density);
    }

    public static int PerXToCurrent(float percent, BA ba) {
        DisplayMetrics dm = ba.context.getResources().getDisplayMetrics();
        return (int) (dm.widthPixels * percent / 100);
    }

    public static int PerYToCurrent(float percent, BA ba) {
        DisplayMetrics dm = ba.context.getResources().getDisplayMetrics();
        return (int) (dm.heightPixels * percent / 100);
    }

    // ---- numbers and strings ----

    public static String NumberFormat(double number, int minInt, int maxFrac) {
        java.text.NumberFormat f = java.text.NumberFormat.getInstance();
        f.setMinimumIntegerDigits(minInt);
        f.setMaximumFractionDigits(maxFrac);
        f.setRoundingMode(RoundingMode.HALF_UP);
        return f.format(number);
    }

    public static boolean IsNumber(String s) {
        try {
            Double.parseDouble(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static char Chr(int code) {
        return (char) code;
    }

    public static double Abs(double d) {
        return Math.abs(d);
    }

    public static boolean Not(boolean b) {
        return !b;
    }

    // ---- nested types ----

    public static class Gravity {
        public static final int CENTER = android.view.Gravity.CENTER;
        public static final int LEFT = android.view.Gravity.LEFT;
        public static final int RIGHT = android.view.Gravity.RIGHT;
    }

    public static class Bit {
        public static int Or(int a, int b) {
            return a | b;
        }
    }

    /** What a resumable sub that returns a value gives its caller; the caller waits for "complete" from it. */
    public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
    }
}
