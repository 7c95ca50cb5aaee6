/*
 * Scales all views at rate 0.3, then widens the item label and pins the count label near the right
 * edge of the row.
 */
package akf.mylist.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_elemitem {
    public static void LS_general(BA ba, View view, LayoutValues layoutValues, Map props, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception {
        LayoutBuilder.setScaleRate(0.3d);
        LayoutBuilder.scaleAll(views);
        // The 20 and 10 are raw pixels that are not multiplied by scale. With width 720 and
        // countlbl 100 wide, itemlbl becomes 600 wide and countlbl starts at 610.
        views.get("itemlbl").vw.setWidth((int) ((((double) width) * 1.0d) - (views.get("countlbl").vw.getWidth() + 20.0d)));
        views.get("countlbl").vw.setLeft((int) ((((double) width) * 1.0d) - (views.get("countlbl").vw.getWidth() + 10.0d)));
    }
}
