// Stand-in for the "id" dialogs library (not available from any registry): a modal list chooser.
package com.maximus.id;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;

public class id {

    /** Modal: the index of the chosen item, negative when the dialog is cancelled. */
    public static int InputList1(List items, String title, BA ba) {
        return Common.InputList(items, title, -1, ba);
    }
}
