/*
 * Scales all views at rate 0.3, centres three buttons and an info label across the width, and
 * places a full-width divider between importcmd and impabwcmd. Only left edges change before the
 * divider is placed, so the tops it reads are the scaled ones.
 */
package akf.mylist.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_data {
    public static void LS_general(BA ba, View view, LayoutValues layoutValues, Map props, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception {
        LayoutBuilder.setScaleRate(0.3d);
        LayoutBuilder.scaleAll(views);
        // Center the buttons and the info label horizontally
        views.get("exportcmd").vw.setLeft((int) (((((double) width) * (1.0d * 1.0d)) - views.get("exportcmd").vw.getWidth()) / 2.0d));
        // Example: width 720 and a 300px button give a left of (720 - 300) / 2 = 210.
        views.get("importcmd").vw.setLeft((int) (((((double) width) * (1.0d * 1.0d)) - views.get("importcmd").vw.getWidth()) / 2.0d));
        views.get("impabwcmd").vw.setLeft((int) (((((double) width) * (1.0d * 1.0d)) - views.get("impabwcmd").vw.getWidth()) / 2.0d));
        views.get("infolbl").vw.setLeft((int) (((((double) width) * (1.0d * 1.0d)) - views.get("infolbl").vw.getWidth()) / 2.0d));
        // If importcmd ends at 180 and impabwcmd starts at 240, the divider top becomes 180 + 60 /
        // 2 = 210. Its own height is not subtracted.
        views.get("dividepnl").vw.setWidth((int) (((double) width) * (1.0d * 1.0d)));
        // Divider sits halfway between importcmd and impabwcmd
        views.get("dividepnl").vw.setTop((int) ((views.get("importcmd").vw.getTop() + views.get("importcmd").vw.getHeight()) + (((double) (views.get("impabwcmd").vw.getTop() - (views.get("importcmd").vw.getTop() + views.get("importcmd").vw.getHeight()))) / 2.0d)));
    }
}
