// Stand-in for the B4A runtime (not available from any registry): the layout loader and the designer-script helpers.
// A layout is res/layout/<name in lower case>.xml whose root (a BALayout) holds views placed with layout_x/layout_y;
// its views move into the target panel, get assigned to the fields "_<view name>" of the BA's target and get their events.
package anywheresoftware.b4a.keywords;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.ObjectWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

public class LayoutBuilder {
    /** Rate of the designer scripts' automatic scaling; unused, as scaleAll changes nothing. */
    public static void setScaleRate(double rate) {
    }

    /** The layouts are made for the size they run at: the views keep their sizes. */
    public static void scaleAll(Map<String, ViewWrapperAndAnchor> views) {
    }

    public static class ViewWrapperAndAnchor {
        public ConcreteViewWrapper vw;

        public ViewWrapperAndAnchor(ConcreteViewWrapper vw) {
            this.vw = vw;
        }
    }

    // ---- the loader ----

    public static void loadLayout(String name, BA ba, ViewGroup target) {
        try {
            load(name.toLowerCase(), ba, target);
        } catch (InvocationTargetException e) {
            throw rethrow(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw rethrow(e);
        }
    }

    private static void load(String name, BA ba, ViewGroup target) throws ReflectiveOperationException {
        Context context = ba.context;
        Resources res = context.getResources();
        int id = res.getIdentifier(name, "layout", context.getPackageName());
        ViewGroup root = (ViewGroup) inflater(context).inflate(id, target, false);
        if (root.getBackground() != null) target.setBackground(root.getBackground());
        int[] size = knownSize(target);
        ArrayList<View> children = new ArrayList<>();
        for (int i = 0; i < root.getChildCount(); i++) children.add(root.getChildAt(i));
        root.removeAllViews();
        for (View v : children) target.addView(v);
        resolveSizes(target, size[0], size[1]);

        // Named views: fields, events, the designer script's map; custom views come last, at their final size.
        Object targetObject = ba.eventTarget;
        LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<>();
        ArrayList<Object[]> custom = new ArrayList<>();
        ArrayList<View> all = new ArrayList<>();
        collect(children, all);
        for (View v : all) {
            String viewName = res.getResourceEntryName(v.getId()).toLowerCase();
            String eventName = v.getTag() instanceof String ? (String) v.getTag() : viewName;
            views.put(viewName, new ViewWrapperAndAnchor(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), v)));
            Field f = field(targetObject, "_" + viewName);
            if (f != null && !ObjectWrapper.class.isAssignableFrom(f.getType())) {
                custom.add(new Object[] {f, v, eventName});
                continue;
            }
            ViewWrapper.hookEvents(ba, v, eventName);
            if (f != null) {
                ObjectWrapper<Object> w = (ObjectWrapper<Object>) f.getType().getDeclaredConstructor().newInstance();
                w.setObject(v);
                f.set(targetObject, w);
            }
        }
        runDesignerScript(name, ba, target, views, size);
        for (Object[] c : custom) createCustomView(ba, (Field) c[0], (View) c[1], (String) c[2]);
    }

    /** An inflater that makes the layouts' Spinners B4ASpinners. */
    private static LayoutInflater inflater(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context).cloneInContext(context);
        inflater.setFactory2(new LayoutInflater.Factory2() {
            @Override
            public View onCreateView(View parent, String name, Context c, AttributeSet attrs) {
                return onCreateView(name, c, attrs);
            }

            @Override
            public View onCreateView(String name, Context c, AttributeSet attrs) {
                return "Spinner".equals(name) ? new SpinnerWrapper.B4ASpinner(c, attrs) : null;
            }
        });
        return inflater;
    }

    /** The panel's size as given to it, else as laid out, else the screen's. */
    private static int[] knownSize(View panel) {
        int w = ViewWrapper.width(panel), h = ViewWrapper.height(panel);
        if (w <= 0) w = panel.getMeasuredWidth();
        if (h <= 0) h = panel.getMeasuredHeight();
        if (w <= 0) w = panel.getResources().getDisplayMetrics().widthPixels;
        if (h <= 0) h = panel.getResources().getDisplayMetrics().heightPixels;
        return new int[] {w, h};
    }

    /** Turns match_parent into px against the parent's size, down the tree. */
    private static void resolveSizes(ViewGroup parent, int width, int height) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View v = parent.getChildAt(i);
            ViewGroup.LayoutParams lp = v.getLayoutParams();
            if (lp.width == ViewGroup.LayoutParams.MATCH_PARENT) lp.width = width;
            if (lp.height == ViewGroup.LayoutParams.MATCH_PARENT) lp.height = height;
            v.setLayoutParams(lp);
            if (v instanceof ViewGroup) resolveSizes((ViewGroup) v, lp.width, lp.height);
        }
    }

    private static void collect(ArrayList<View> level, ArrayList<View> all) {
        for (View v : level) {
            all.add(v);
            if (v instanceof ViewGroup) {
                ArrayList<View> children = new ArrayList<>();
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) children.add(g.getChildAt(i));
                collect(children, all);
            }
        }
    }

    private static Field field(Object target, String name) {
        try {
            return target.getClass().getField(name);
        } catch (NoSuchFieldException e) {
            return null;
        }
    }

    /** Runs <package of the target>.designerscripts.LS_<name>.LS_general. */
    private static void runDesignerScript(String name, BA ba, ViewGroup target, Map<String, ViewWrapperAndAnchor> views, int[] size)
            throws ReflectiveOperationException {
        Class<?> script = Class.forName(ba.eventTarget.getClass().getPackage().getName() + ".designerscripts.LS_" + name);
        Method m = script.getMethod("LS_general", BA.class, View.class, LayoutValues.class, Map.class, Map.class, int.class, int.class, float.class);
        m.invoke(null, ba, target, new LayoutValues(), new HashMap<String, Object>(), views, size[0], size[1],
                target.getResources().getDisplayMetrics().density);
    }

    /** A custom view: the field's class, set up with the placeholder panel as its base. */
    private static void createCustomView(BA ba, Field f, View base, String eventName) throws ReflectiveOperationException {
        Object cv = f.getType().getDeclaredConstructor().newInstance();
        f.getType().getMethod("_initialize", BA.class, Object.class, String.class).invoke(cv, ba, ba.eventTarget, eventName);
        // props stays empty here, so a custom view gets none of the designer properties that B4A's
        // layout loader passes to it.
        anywheresoftware.b4a.objects.collections.Map props = new anywheresoftware.b4a.objects.collections.Map();
        props.Initialize();
        // A new, empty LabelWrapper is passed here; B4A passes a label that carries the text and
        // font set in the designer.
        f.getType().getMethod("_designercreateview", Object.class, LabelWrapper.class, anywheresoftware.b4a.objects.collections.Map.class)
                .invoke(cv, base, new LabelWrapper(), props);
        f.set(ba.eventTarget, cv);
    }

    private static RuntimeException rethrow(Throwable t) {
        if (t instanceof RuntimeException) return (RuntimeException) t;
        if (t instanceof Error) throw (Error) t;
        return new RuntimeException(t);
    }
}
