package akf.mylist.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

/**
 * Scales every view in this page layout at rate 0.3. The rate is set first because scaleAll reads
 * it from LayoutBuilder's static state.
 */
public class LS_mainpage {
    public static void LS_general(BA ba, View view, LayoutValues layoutValues, Map props, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception {
        LayoutBuilder.setScaleRate(0.3d);
        LayoutBuilder.scaleAll(views);
    }
}
