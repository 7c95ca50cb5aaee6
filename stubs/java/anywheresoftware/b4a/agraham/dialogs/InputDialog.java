// Stand-in for the Dialogs library (not available from any registry): a modal text-input dialog.
package anywheresoftware.b4a.agraham.dialogs;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.text.InputType;
import android.widget.EditText;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class InputDialog {
    private int inputType = InputType.TYPE_CLASS_TEXT;
    private String input = "";

    /** android.text.InputType value of the text field (1 = plain text). */
    public void setInputType(int type) {
        inputType = type;
    }

    /** The text shown at first. */
    public void setInput(String text) {
        input = text;
    }

    /** The text as it was when a button was pressed. */
    public String getInput() {
        return input;
    }

    /** Modal: answers the DialogResponse of the pressed button; empty cancel or negative texts leave the button out. */
    public int Show(String message, String title, String positive, String cancel, String negative, BA ba, Bitmap icon) {
        final EditText edit = new EditText(ba.context);
        edit.setInputType(inputType);
        edit.setText(input);
        // The icon argument is never put on the dialog here, unlike the Dialogs library, which
        // shows the given bitmap in the title.
        AlertDialog.Builder b = new AlertDialog.Builder(ba.context).setTitle(title).setMessage(message).setView(edit);
        final int[] answer = {Common.NO_ANSWER};
        Common.addButtons(b, answer, positive, cancel, negative);
        int result = Common.showModal(b, answer);
        input = edit.getText().toString();
        return result;
    }
}
