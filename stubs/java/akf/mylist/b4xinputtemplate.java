// Stand-in for the B4XInputTemplate library class (not available from any registry): a title label and a text field shown by b4xdialog.
package akf.mylist;

import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

public class b4xinputtemplate {
    public BA ba;
    public B4XViewWrapper _lbltitle;
    /** The text field; b4xdialog fills it from _text and writes it back to _text when a button is clicked. */
    public EditText _edittext;
    public String _text = "";

    public String _initialize(BA ba) {
        this.ba = ba;
        _lbltitle = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), new TextView(ba.context));
        _edittext = new EditText(ba.context);
        _edittext.setSingleLine(true);
        _text = "";
        return "";
    }

    public String _configurefornumbers(boolean allowDecimals, boolean allowNegative) {
        int type = InputType.TYPE_CLASS_NUMBER;
        if (allowDecimals) type |= InputType.TYPE_NUMBER_FLAG_DECIMAL;
        if (allowNegative) type |= InputType.TYPE_NUMBER_FLAG_SIGNED;
        _edittext.setInputType(type);
        return "";
    }
}
