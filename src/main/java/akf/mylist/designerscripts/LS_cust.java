/*
 * Scales all views at rate 0.3, then overrides the scaled bounds of the clv view so that it covers
 * the whole layout.
 */
package akf.mylist.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_cust {
    public static void LS_general(BA ba, View view, LayoutValues layoutValues, Map props, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception {
        LayoutBuilder.setScaleRate(0.3d);
        LayoutBuilder.scaleAll(views);
        // The bounds come from the width and height arguments, so clv follows the layout's size
        // whatever scaleAll produced.
        views.get("clv").vw.setLeft(0);
        views.get("clv").vw.setTop(0);
        views.get("clv").vw.setWidth((int) (((double) width) * 1.0d));
        views.get("clv").vw.setHeight((int) (((double) height) * 1.0d));
    }
}
