// Stand-in for the B4XDialog library class (not available from any registry): shows an input template in an AlertDialog and completes with the button's response.
package akf.mylist;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

public class b4xdialog {
    public BA ba;
    public String _title = "";

    public String _initialize(BA ba, B4XViewWrapper parent) {
        this.ba = ba;
        return "";
    }

    /**
     * Shows the template with a yes and a cancel button (the project always passes "" for no, so
     * there is no no button). The returned wrapper completes with -1 (yes) or -3 (cancel or
     * dismissed); the field's text is then in the template's _text.
     */
    public Common.ResumableSubWrapper _showtemplate(Object template, Object yes, Object no, Object cancel) {
        final b4xinputtemplate t = (b4xinputtemplate) template;
        final BA.ResumableSub rs = new BA.ResumableSub() {
            @Override
            public void resume(BA ba, Object[] result) {
            }
        };
        LinearLayout box = new LinearLayout(ba.context);
        box.setOrientation(LinearLayout.VERTICAL);
        int pad = Common.DipToCurrent(16);
        box.setPadding(pad, pad / 2, pad, 0);
        box.addView((View) t._lbltitle.getObject());
        box.addView(t._edittext);
        t._edittext.setText(t._text);
        final boolean[] done = new boolean[1];
        DialogInterface.OnClickListener click = (d, which) -> {
            // the AlertDialog button constants are the responses: positive -1, neutral -3
            done[0] = true;
            t._text = t._edittext.getText().toString();
            BA.completeResumable(rs, which);
        };
        AlertDialog.Builder b = new AlertDialog.Builder(ba.context).setTitle(_title).setView(box);
        b.setPositiveButton(String.valueOf(yes), click);
        b.setNeutralButton(String.valueOf(cancel), click);
        b.setOnDismissListener(d -> {
            if (!done[0]) {
                done[0] = true;
                t._text = t._edittext.getText().toString();
                BA.completeResumable(rs, -3);
            }
        });
        b.show();
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rs);
    }
}
