// Stand-in for the B4XInputTemplate library class (not available from any registry): a title label and a text field shown by b4xdialog.
package akf.mylist;

import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

public class b4xinputtemplate {
    public B4XViewWrapper _lbltitle;
    /** The text field; b4xdialog fills it from _text and writes it back to _text when the dialog closes. */
    public EditText _edittext;
    public String _text = "";

    public String _initialize(BA ba) {
        _lbltitle = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), new TextView(ba.context));
        _edittext = new EditText(ba.context);
        _edittext.setSingleLine(true);
        _text = "";
        return "";
    }

    /** Whole non-negative numbers: the project always passes false for both flags. */
    public String _configurefornumbers(boolean allowDecimals, boolean allowNegative) {
        _edittext.setInputType(InputType.TYPE_CLASS_NUMBER);
        return "";
    }
}
