// Stand-in for the B4A runtime (not available from any registry): base of the wrappers around panels.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;

public class ViewGroupWrapper<T extends ViewGroup> extends ViewWrapper<T> {
    /** Adds a native view at left, top with width x height px. */
    public void AddView(View view, int left, int top, int width, int height) {
        addView(getObject(), view, left, top, width, height);
    }

    public ConcreteViewWrapper GetView(int index) {
        return AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), getObject().getChildAt(index));
    }

    static void addView(ViewGroup parent, View view, int left, int top, int width, int height) {
        ViewWrapper.setBounds(view, left, top, width, height);
        parent.addView(view);
    }
}
