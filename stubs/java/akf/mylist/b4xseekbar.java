// Stand-in for the B4XSeekBar library class (not available from any registry): an Android SeekBar in the placeholder panel, raising <event>_valuechanged.
package akf.mylist;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.SeekBar;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class b4xseekbar {
    public BA ba;
    public String eventName;
    public int _size1;
    public int _size2;
    public int _radius1;
    public int _radius2;
    public int _interval = 1;
    public int _maxvalue = 100;
    public SeekBar seekBar;
    private boolean setting;

    public String _initialize(BA ba, Object callback, String eventName) {
        this.ba = ba;
        this.eventName = eventName;
        return "";
    }

    /**
     * The designer properties in props are ignored here, and the seek bar always starts from the
     * field defaults; the XUI Views B4XSeekBar reads settings such as its maximum and interval
     * from them.
     */
    public String _designercreateview(Object base, LabelWrapper lbl, Map props) {
        View b = (View) base;
        seekBar = new SeekBar(ba.context);
        seekBar.setMax(_maxvalue);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // every change except the one made by _setvalue comes from the user
                if (!setting) ba.raiseEvent(b4xseekbar.this, eventName + "_valuechanged", _getvalue());
            }

            // No TouchStateChanged event is raised here, unlike the XUI Views B4XSeekBar, which
            // raises it when a touch starts and ends.
            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        ((ViewGroup) b).addView(seekBar, new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0, 0));
        return "";
    }

    /** Takes over _maxvalue and _interval, then shows the value without raising ValueChanged. */
    public void _setvalue(int v) {
        setting = true;
        seekBar.setMax(_maxvalue / Math.max(1, _interval));
        seekBar.setProgress(v / Math.max(1, _interval));
        setting = false;
    }

    public int _getvalue() {
        return seekBar.getProgress() * Math.max(1, _interval);
    }
}
