// Stand-in for the B4A runtime (not available from any registry): base of the view wrappers; bounds live in the AbsoluteLayout params.
// Also the one place where view events are hooked, for layouts and for views created in code.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

@SuppressWarnings("deprecation")
public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {

    /** Creates the native view on the BA's context and hooks the events "<eventName>_..." that the target has subs for. */
    public void Initialize(BA ba, String eventName) {
        setObject(createView(ba.context));
        hookEvents(ba, getObject(), eventName);
    }

    /** The view that Initialize creates; overridden by the wrappers that are initialised in code. */
    protected T createView(Context context) {
        throw new UnsupportedOperationException(getClass().getName() + " cannot be initialised in code");
    }

    public int getLeft() {
        return left(getObject());
    }

    public void setLeft(int left) {
        setLeft(getObject(), left);
    }

    public int getTop() {
        return top(getObject());
    }

    public void setTop(int top) {
        setTop(getObject(), top);
    }

    public int getWidth() {
        return width(getObject());
    }

    public void setWidth(int width) {
        setSize(getObject(), width, height(getObject()));
    }

    public int getHeight() {
        return height(getObject());
    }

    public void setHeight(int height) {
        setSize(getObject(), width(getObject()), height);
    }

    public void SetLayout(int left, int top, int width, int height) {
        setBounds(getObject(), left, top, width, height);
    }

    public boolean getVisible() {
        return getObject().getVisibility() == View.VISIBLE;
    }

    public void setVisible(boolean visible) {
        getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Shows or hides at once; the fade is left out. */
    public void SetVisibleAnimated(int ms, boolean visible) {
        // ms is not used here; in B4A the view fades in or out over ms milliseconds.
        setVisible(visible);
    }

    public void setColor(int color) {
        getObject().setBackgroundColor(color);
    }

    public Object getTag() {
        return getObject().getTag();
    }

    public void setTag(Object tag) {
        getObject().setTag(tag);
    }

    public void setEnabled(boolean enabled) {
        getObject().setEnabled(enabled);
    }

    public void BringToFront() {
        getObject().bringToFront();
    }

    public boolean RequestFocus() {
        return getObject().requestFocus();
    }

    // ---- bounds of any view: AbsoluteLayout params (x, y, width, height) ----

    public static int left(View v) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        if (lp instanceof AbsoluteLayout.LayoutParams) return ((AbsoluteLayout.LayoutParams) lp).x;
        return v.getLeft();
    }

    public static int top(View v) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        if (lp instanceof AbsoluteLayout.LayoutParams) return ((AbsoluteLayout.LayoutParams) lp).y;
        return v.getTop();
    }

    /** The width given to the view (known before any layout pass), else its laid-out width. */
    public static int width(View v) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        return lp != null && lp.width >= 0 ? lp.width : v.getWidth();
    }

    public static int height(View v) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        return lp != null && lp.height >= 0 ? lp.height : v.getHeight();
    }

    private static ViewGroup.LayoutParams params(View v) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        if (lp == null)
            lp = new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0);
        return lp;
    }

    public static void setLeft(View v, int left) {
        ViewGroup.LayoutParams lp = params(v);
        if (lp instanceof AbsoluteLayout.LayoutParams) ((AbsoluteLayout.LayoutParams) lp).x = left;
        v.setLayoutParams(lp);
    }

    public static void setTop(View v, int top) {
        ViewGroup.LayoutParams lp = params(v);
        if (lp instanceof AbsoluteLayout.LayoutParams) ((AbsoluteLayout.LayoutParams) lp).y = top;
        v.setLayoutParams(lp);
    }

    public static void setSize(View v, int width, int height) {
        ViewGroup.LayoutParams lp = params(v);
        lp.width = width;
        lp.height = height;
        v.setLayoutParams(lp);
    }

    public static void setBounds(View v, int left, int top, int width, int height) {
        setLeft(v, left);
        setTop(v, top);
        setSize(v, width, height);
    }

    // ---- events ----

    /**
     * Hooks the events of a view under the event name, each only when the BA's target has the sub
     * "<eventName>_<event>" (so that e.g. a label without a click sub leaves the click to its row).
     * The sender of every event is the view itself.
     */
    public static void hookEvents(final BA ba, final View v, String eventName) {
        if (eventName.length() == 0) return;
        final String ev = eventName.toLowerCase();
        if (!(v instanceof AdapterView)) {
            if (ba.subExists(ev + "_click")) v.setOnClickListener(x -> ba.raiseEvent(v, ev + "_click"));
            if (ba.subExists(ev + "_longclick"))
                v.setOnLongClickListener(x -> {
                    ba.raiseEvent(v, ev + "_longclick");
                    return true;
                });
        }
        if (v instanceof CompoundButton && ba.subExists(ev + "_checkedchange"))
            ((CompoundButton) v).setOnCheckedChangeListener((b, checked) -> ba.raiseEvent(v, ev + "_checkedchange", checked));
        if (v instanceof EditText) hookEditText(ba, (EditText) v, ev);
        if (v instanceof SpinnerWrapper.B4ASpinner) {
            if (ba.subExists(ev + "_itemclick")) ((SpinnerWrapper.B4ASpinner) v).hookItemClick(ba, ev + "_itemclick");
        } else if (v instanceof ListView) {
            if (ba.subExists(ev + "_itemclick"))
                ((ListView) v).setOnItemClickListener((parent, row, position, id) ->
                        ba.raiseEvent(v, ev + "_itemclick", position, parent.getItemAtPosition(position)));
        } else if (v instanceof ViewGroup && ba.subExists(ev + "_touch")) {
            v.setOnTouchListener((x, e) -> {
                ba.raiseEvent(v, ev + "_touch", e.getAction(), e.getX(), e.getY());
                return true;
            });
        }
    }

    private static void hookEditText(final BA ba, final EditText v, final String ev) {
        if (ba.subExists(ev + "_enterpressed"))
            v.setOnEditorActionListener((x, actionId, e) -> {
                // The Enter key reaches the listener on key down and on key up: raise once.
                if (e == null || e.getAction() == KeyEvent.ACTION_DOWN) ba.raiseEvent(v, ev + "_enterpressed");
                return true;
            });
        if (ba.subExists(ev + "_focuschanged"))
            v.setOnFocusChangeListener((x, hasFocus) -> ba.raiseEvent(v, ev + "_focuschanged", hasFocus));
    }
}
