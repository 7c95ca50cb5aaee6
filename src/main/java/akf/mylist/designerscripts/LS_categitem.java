/*
 * Sets the static LayoutBuilder scale rate to 0.3 before scaleAll, so every view in this layout is
 * scaled at that rate rather than one left by another layout.
 */
package akf.mylist.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_categitem {
    public static void LS_general(BA ba, View view, LayoutValues layoutValues, Map props, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception {
        LayoutBuilder.setScaleRate(0.3d);
        LayoutBuilder.scaleAll(views);
    }
}
