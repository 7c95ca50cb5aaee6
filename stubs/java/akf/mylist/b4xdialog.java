// Stand-in for the B4XDialog library class (not available from any registry): draws an input template inside the
// parent view it is given (the page), over a dimmed background, and completes with the button's response.
package akf.mylist;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

@SuppressWarnings("deprecation")
public class b4xdialog {
    public BA ba;
    public String _title = "";
    private ViewGroup parent;

    public String _initialize(BA ba, B4XViewWrapper parent) {
        this.ba = ba;
        this.parent = (ViewGroup) parent.getObject();
        return "";
    }

    /**
     * Shows the title, the template and a yes and a cancel button (the project always passes "" for no, so
     * there is no no button) in a box in the middle of the parent, whose touches the dimmed background takes.
     * The returned wrapper completes with -1 (yes) or -3 (cancel); the field's text is then in the template's _text.
     */
    public Common.ResumableSubWrapper _showtemplate(Object template, Object yes, Object no, Object cancel) {
        final b4xinputtemplate t = (b4xinputtemplate) template;
        final BA.ResumableSub rs = new BA.ResumableSub() {
            @Override
            public void resume(BA ba, Object[] result) {
            }
        };
        final FrameLayout background = new FrameLayout(ba.context);
        background.setBackgroundColor(0x80000000);
        background.setClickable(true);
        LinearLayout box = new LinearLayout(ba.context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        int pad = Common.DipToCurrent(16);
        box.setPadding(pad, pad / 2, pad, pad / 2);
        TextView title = new TextView(ba.context);
        title.setText(_title);
        title.setTextColor(Color.BLACK);
        title.setTextSize(20);
        box.addView(title);
        box.addView((View) t._lbltitle.getObject());
        box.addView(t._edittext);
        LinearLayout buttons = new LinearLayout(ba.context);
        buttons.setGravity(Gravity.END);
        // The no argument is ignored, and both a cancel and a yes button are always made, even
        // when their text is empty; B4XDialog instead leaves out any button whose text is empty.
        final Button cancelButton = new Button(ba.context), yesButton = new Button(ba.context);
        cancelButton.setText(String.valueOf(cancel));
        yesButton.setText(String.valueOf(yes));
        View.OnClickListener click = v -> {
            parent.removeView(background);
            t._text = t._edittext.getText().toString();
            BA.completeResumable(rs, v == yesButton ? B4XViewWrapper.XUI.DialogResponse_Positive : B4XViewWrapper.XUI.DialogResponse_Cancel);
        };
        cancelButton.setOnClickListener(click);
        yesButton.setOnClickListener(click);
        buttons.addView(cancelButton);
        buttons.addView(yesButton);
        box.addView(buttons);
        // filling the field runs the template's check in number mode, which needs the button
        t.yes = yesButton;
        t._edittext.setText(t._text);
        background.addView(box, new FrameLayout.LayoutParams(Math.min(Common.DipToCurrent(300), parent.getWidth() - 2 * pad),
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        parent.addView(background, new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0, 0));
        t._edittext.requestFocus();
        return AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rs);
    }
}
