// Stand-in for the B4A runtime (not available from any registry): the activity's root panel (a BALayout).
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BALayout;

public class ActivityWrapper extends ViewGroupWrapper<BALayout> {
}
