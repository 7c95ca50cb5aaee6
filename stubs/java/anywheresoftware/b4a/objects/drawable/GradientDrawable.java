// Stand-in for the B4A runtime (not available from any registry): a gradient drawable holder (the project only creates it).
package anywheresoftware.b4a.objects.drawable;

import anywheresoftware.b4a.AbsObjectWrapper;

/**
 * Has no Initialize, unlike B4A's GradientDrawable.
 */
public class GradientDrawable extends AbsObjectWrapper<android.graphics.drawable.GradientDrawable> {
}
