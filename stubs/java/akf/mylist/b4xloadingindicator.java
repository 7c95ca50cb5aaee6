// Stand-in for the B4XLoadingIndicator library class (not available from any registry): an indeterminate ProgressBar that _show/_hide make visible or hidden.
package akf.mylist;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class b4xloadingindicator {
    public BA ba;
    public ProgressBar progress;

    public String _initialize(BA ba, Object callback, String eventName) {
        this.ba = ba;
        return "";
    }

    /**
     * props and lbl are ignored here, so designer settings have no effect; a B4X custom view reads
     * its designer properties from props.
     */
    public String _designercreateview(Object base, LabelWrapper lbl, Map props) {
        ViewGroup b = (ViewGroup) base;
        progress = new ProgressBar(ba.context);
        progress.setIndeterminate(true);
        progress.setVisibility(View.INVISIBLE);
        b.addView(progress, new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0, 0));
        return "";
    }

    public String _show() {
        progress.setVisibility(View.VISIBLE);
        return "";
    }

    public String _hide() {
        progress.setVisibility(View.INVISIBLE);
        return "";
    }
}
