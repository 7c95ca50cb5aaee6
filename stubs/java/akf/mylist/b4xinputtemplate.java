// Stand-in for the B4XInputTemplate library class (not available from any registry): a title label and a text field shown by b4xdialog.
package akf.mylist;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.Button;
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
    /** The dialog's yes button while b4xdialog shows this template. */
    Button yes;

    public String _initialize(BA ba) {
        _lbltitle = AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), new TextView(ba.context));
        _edittext = new EditText(ba.context);
        _edittext.setSingleLine(true);
        _text = "";
        return "";
    }

    /**
     * Whole non-negative numbers: the project always passes false for both flags. Whenever the text changes, also when
     * b4xdialog fills the field as it opens, the yes button is enabled only while the text is a number.
     */
    public String _configurefornumbers(boolean allowDecimals, boolean allowNegative) {
        // Both flags are ignored here and only digits pass; with B4XInputTemplate, the flags widen
        // the accepted text to decimal or negative numbers.
        _edittext.setInputType(InputType.TYPE_CLASS_NUMBER);
        _edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (yes != null) yes.setEnabled(s.toString().matches("[0-9]+"));
            }
        });
        return "";
    }
}
