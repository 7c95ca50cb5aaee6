// Stand-in for the ASNumberProgressBar library class (not available from any registry): a horizontal ProgressBar with its percentage as text.
package akf.mylist;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class asnumberprogressbar {
    public BA ba;
    public ProgressBar bar;
    public TextView text;

    public String _initialize(BA ba, Object callback, String eventName) {
        this.ba = ba;
        return "";
    }

    /**
     * props and lbl are ignored here, so the view takes none of its designer settings; a B4X
     * custom view reads its designer properties from props and its text style from lbl.
     */
    public String _designercreateview(Object base, LabelWrapper lbl, Map props) {
        ViewGroup b = (ViewGroup) base;
        bar = new ProgressBar(ba.context, null, android.R.attr.progressBarStyleHorizontal);
        text = new TextView(ba.context);
        text.setGravity(Gravity.CENTER);
        b.addView(bar, new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0, 0));
        b.addView(text, new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0, 0));
        showText();
        return "";
    }

    public String _setbarmax(int max) {
        bar.setMax(max);
        showText();
        return "";
    }

    public String _setcurrentprogress(int v) {
        bar.setProgress(v);
        showText();
        return "";
    }

    public String _setreachedcolor(int color) {
        bar.setProgressTintList(ColorStateList.valueOf(color));
        return "";
    }

    public String _settextfont(B4XViewWrapper.B4XFont font) {
        text.setTypeface((Typeface) font.getObject());
        text.setTextSize(font.getSize());
        return "";
    }

    private void showText() {
        text.setText(Math.round(bar.getProgress() * 100.0 / Math.max(1, bar.getMax())) + "%");
    }
}
