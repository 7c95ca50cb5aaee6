/*
 * Scales all views at rate 0.3, then places an icon at each end of the row and stretches the label
 * between them. The map must hold stateiv, catlbl and editiv, or get returns null and the script
 * throws.
 */
package akf.mylist.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_catitem {
    public static void LS_general(BA ba, View view, LayoutValues layoutValues, Map props, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception {
        LayoutBuilder.setScaleRate(0.3d);
        LayoutBuilder.scaleAll(views);
        // The order matters because catlbl's left reads stateiv's new left. At scale 2.0 each
        // 10dip gap is 20px.
        views.get("stateiv").vw.setLeft((int) (((double) scale) * (10.0d * 1.0d)));
        views.get("catlbl").vw.setLeft((int) ((views.get("stateiv").vw.getLeft() + views.get("stateiv").vw.getWidth()) + (((double) scale) * (10.0d * 1.0d))));
        // Example: width 720 with a 96px icon at scale 2.0 gives 720 - (96 + 20) = 604, which is
        // exactly where catlbl's right edge ends.
        views.get("editiv").vw.setLeft((int) ((((double) width) * 1.0d) - (views.get("editiv").vw.getWidth() + (((double) scale) * (10.0d * 1.0d)))));
        // Label fills the row between the two icons, leaving 30dip of margins in total
        views.get("catlbl").vw.setWidth((int) ((((double) width) * 1.0d) - (((20.0d * ((double) scale)) + (((double) scale) * (10.0d * 1.0d))) + (views.get("stateiv").vw.getWidth() + views.get("editiv").vw.getWidth()))));
    }
}
