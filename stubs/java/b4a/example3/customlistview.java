// Stand-in for the CustomListView library class (not available from any registry): a vertical list of item panels in a ScrollView.
package b4a.example3;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import java.util.ArrayList;

public class customlistview {
    public BA ba;
    public String eventName;
    View base;
    ScrollView scroll;
    /** Holds the item panels one below the other at explicit positions. */
    BALayout items;
    final ArrayList<Item> list = new ArrayList<>();

    static class Item {
        View panel;
        Object value;
        int height;
    }

    public String _initialize(BA ba, Object callback, String eventName) {
        this.ba = ba;
        this.eventName = eventName;
        return "";
    }

    /** Called by the layout loader with the placeholder panel (already sized in px). */
    public String _designercreateview(Object base, LabelWrapper lbl, Map props) {
        // lbl and props are ignored here; the CustomListView library reads its designer settings,
        // such as the divider and pressed colours, from props.
        this.base = (View) base;
        scroll = new ScrollView(ba.context);
        items = new BALayout(ba.context);
        scroll.addView(items, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        ((ViewGroup) this.base).addView(scroll, new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0, 0));
        return "";
    }

    public B4XViewWrapper _asview() {
        return wrap(base);
    }

    public void _add(B4XViewWrapper pnl, Object value) {
        _insertat(list.size(), pnl, value);
    }

    public void _insertat(int index, B4XViewWrapper pnl, Object value) {
        View v = (View) pnl.getObject();
        insert(index, v, heightOf(v), value);
    }

    public void _replaceat(int index, B4XViewWrapper pnl, int itemHeight, Object value) {
        _removeat(index);
        insert(index, (View) pnl.getObject(), itemHeight, value);
    }

    public void _removeat(int index) {
        items.removeView(list.remove(index).panel);
        layoutItems();
    }

    public void _clear() {
        items.removeAllViews();
        list.clear();
        layoutItems();
        scroll.scrollTo(0, 0);
    }

    public int _getsize() {
        return list.size();
    }

    public B4XViewWrapper _getpanel(int index) {
        return wrap(list.get(index).panel);
    }

    public Object _getvalue(int index) {
        return list.get(index).value;
    }

    /** The index of the item that holds the view (the item panel or any view inside it), or -1. */
    public int _getitemfromview(B4XViewWrapper view) {
        Object o = view.getObject();
        while (o instanceof View) {
            for (int i = 0; i < list.size(); i++)
                if (list.get(i).panel == o) return i;
            o = ((View) o).getParent();
        }
        return -1;
    }

    /** Scrolls so that the item is at the top (as far as the list allows). */
    public void _jumptoitem(int index) {
        if (index < 0 || index >= list.size()) return;
        final int y = topOf(index);
        scroll.scrollTo(0, y);
        scroll.post(() -> scroll.scrollTo(0, y));
    }

    public int _getlastvisibleindex() {
        int visibleBottom = scroll.getScrollY() + (scroll.getHeight() > 0 ? scroll.getHeight() : heightOf(base));
        int y = 0;
        for (int i = 0; i < list.size(); i++) {
            y += list.get(i).height;
            if (y >= visibleBottom) return i;
        }
        return list.size() - 1;
    }

    /** Takes over the items' current heights and places them again. */
    public void _refresh() {
        for (Item it : list) {
            int h = heightOf(it.panel);
            if (h > 0) it.height = h;
        }
        layoutItems();
    }

    private void insert(int index, View v, int height, Object value) {
        final Item it = new Item();
        it.panel = v;
        it.value = value;
        it.height = height;
        list.add(index, it);
        v.setClickable(true);
        v.setOnClickListener(view -> {
            int i = list.indexOf(it);
            if (i >= 0) ba.raiseEvent(view, eventName + "_itemclick", i, it.value);
        });
        items.addView(v, new AbsoluteLayout.LayoutParams(widthOf(v), height, 0, 0));
        layoutItems();
    }

    private void layoutItems() {
        int y = 0;
        for (Item it : list) {
            it.panel.setLayoutParams(new AbsoluteLayout.LayoutParams(widthOf(it.panel), it.height, 0, y));
            y += it.height;
        }
        items.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, y));
    }

    private int topOf(int index) {
        int y = 0;
        for (int i = 0; i < index; i++) y += list.get(i).height;
        return y;
    }

    private static int heightOf(View v) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        return lp != null && lp.height > 0 ? lp.height : v.getHeight();
    }

    /** The width given to the item panel (every panel the project adds has one). */
    private static int widthOf(View v) {
        return v.getLayoutParams().width;
    }

    private static B4XViewWrapper wrap(View v) {
        return AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), v);
    }
}
