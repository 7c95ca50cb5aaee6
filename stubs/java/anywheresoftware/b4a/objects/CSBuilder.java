// Stand-in for the B4A runtime (not available from any registry): builds a CharSequence with colour spans.
package anywheresoftware.b4a.objects;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.ArrayList;

import anywheresoftware.b4a.AbsObjectWrapper;

public class CSBuilder extends AbsObjectWrapper<SpannableStringBuilder> {
    /** Spans opened and not yet closed, with their start offsets. */
    private final ArrayList<Object> open = new ArrayList<>();
    private final ArrayList<Integer> starts = new ArrayList<>();

    public CSBuilder Initialize() {
        setObject(new SpannableStringBuilder());
        open.clear();
        starts.clear();
        return this;
    }

    public CSBuilder Append(CharSequence text) {
        getObject().append(text);
        return this;
    }

    /** Opens a foreground colour span; it covers what is appended until Pop. */
    public CSBuilder Color(int color) {
        open.add(new ForegroundColorSpan(color));
        starts.add(getObject().length());
        return this;
    }

    public CSBuilder Pop() {
        int last = open.size() - 1;
        getObject().setSpan(open.remove(last), starts.remove(last), getObject().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public CSBuilder PopAll() {
        while (!open.isEmpty()) Pop();
        return this;
    }
}
