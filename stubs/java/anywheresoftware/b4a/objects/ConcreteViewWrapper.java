// Stand-in for the B4A runtime (not available from any registry): a wrapper around any View.
package anywheresoftware.b4a.objects;

import android.view.View;

public class ConcreteViewWrapper extends ViewWrapper<View> {
}
