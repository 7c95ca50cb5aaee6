// Stand-in for the B4A runtime (not available from any registry): EditText; EnterPressed/FocusChanged are hooked in ViewWrapper.hookEvents.
package anywheresoftware.b4a.objects;

import android.widget.EditText;

public class EditTextWrapper extends TextViewWrapper<EditText> {
    public void SelectAll() {
        getObject().selectAll();
    }
}
