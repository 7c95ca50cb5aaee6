// Stand-in for the B4A runtime (not available from any registry): the activity as a panel (a BALayout); the project only wraps a page's root in it for Phone.HideKeyboard.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BALayout;

public class ActivityWrapper extends ViewGroupWrapper<BALayout> {
}
