// Stand-in for the B4A runtime (not available from any registry): a colour drawable holder (the project only creates it).
package anywheresoftware.b4a.objects.drawable;

import android.graphics.drawable.Drawable;

import anywheresoftware.b4a.AbsObjectWrapper;

/**
 * Has no Initialize, unlike B4A's ColorDrawable.
 */
public class ColorDrawable extends AbsObjectWrapper<Drawable> {
}
