// Stand-in for the B4A runtime (not available from any registry): an Animation holder (the project only creates it).
package anywheresoftware.b4a.objects;

import android.view.animation.Animation;

import anywheresoftware.b4a.AbsObjectWrapper;

public class AnimationWrapper extends AbsObjectWrapper<Animation> {
}
