// Stand-in for the B4XPages manager class (not available from any registry): page registry, page stack, lifecycle events, options menu and title.
package akf.mylist;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4j.object.JavaObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Pages receive only B4XPage_Created, B4XPage_Appear, B4XPage_Disappear and B4XPage_MenuClick from
 * this stub. B4XPages also raises other page events, such as B4XPage_CloseRequest,
 * B4XPage_Background and B4XPage_Foreground, and pages never get those here.
 */
public class b4xpagesmanager {
    public JavaObject _actionbar;
    Activity activity;
    /** Holds the root panel of the top page; it is the activity's content view. */
    BALayout container;
    final LinkedHashMap<String, _b4xpageinfo> pages = new LinkedHashMap<>();
    /** Pages shown and not closed, the top page last. */
    final ArrayList<_b4xpageinfo> stack = new ArrayList<>();

    public static class _b4xpageinfo {
        public String Id;
        public Object Page;
        public B4XViewWrapper Root;
        public String Title;
        public _b4apageinfo Parent;
    }

    public static class _b4apageinfo {
        public List MenuItems;
    }

    public static class _b4amenuitem {
        public String Title;
        public Object Tag;
        public boolean AddToBar;
        public B4XViewWrapper.B4XBitmapWrapper Bitmap;
    }

    /** Starts the pages of the activity that owns ba: initialises the main page and shows it as "MainPage". */
    public String _initialize(BA ba, b4xmainpage mainPage) {
        activity = (Activity) ba.context;
        b4xpages.manager = this;
        container = new BALayout(activity);
        activity.setContentView(container);
        _actionbar = AbsObjectWrapper.ConvertToWrapper(new JavaObject(), activity.getActionBar());
        try {
            mainPage._initialize(ba);
        } catch (Exception e) {
            throw rethrow(e);
        }
        addPage("MainPage", mainPage);
        showPage("MainPage");
        return "";
    }

    public _b4xpageinfo _getpageinfofromroot(B4XViewWrapper root) {
        for (_b4xpageinfo pi : pages.values())
            if (pi.Root != null && pi.Root.getObject() == root.getObject()) return pi;
        return null;
    }

    void addPage(String id, Object page) {
        _b4xpageinfo pi = new _b4xpageinfo();
        pi.Id = id;
        pi.Page = page;
        pi.Parent = new _b4apageinfo();
        pi.Parent.MenuItems = new List();
        pi.Parent.MenuItems.Initialize();
        pages.put(id, pi);
    }

    void showPage(String id) {
        _b4xpageinfo pi = pages.get(id);
        _b4xpageinfo old = top();
        if (old == pi) return;
        if (pi.Root == null) create(pi);
        if (old != null) raise(old, "B4XPage_Disappear");
        stack.remove(pi);
        stack.add(pi);
        display(pi);
        raise(pi, "B4XPage_Appear");
    }

    /** Back key or home-up: closes the top page; on the last page it ends the activity. */
    public void back() {
        // B4XPages first raises B4XPage_CloseRequest and keeps the page open when that returns
        // False. This stub closes the top page at once, and on the last page it finishes the
        // activity.
        pop(top());
    }

    _b4amenuitem addMenuItem(Object page, String title) {
        _b4amenuitem mi = new _b4amenuitem();
        mi.Title = title;
        mi.Tag = title;
        infoOf(page).Parent.MenuItems.Add(mi);
        return mi;
    }

    void setTitle(Object page, String title) {
        _b4xpageinfo pi = infoOf(page);
        pi.Title = title;
        if (pi == top()) activity.setTitle(title);
    }

    /** Fills the activity's options menu with the top page's items. */
    public void createMenu(Menu menu) {
        menu.clear();
        List items = top().Parent.MenuItems;
        for (int i = 0; i < items.getSize(); i++) {
            _b4amenuitem mi = (_b4amenuitem) items.Get(i);
            MenuItem item = menu.add(Menu.NONE, Menu.FIRST + i, i, mi.Title);
            if (mi.Bitmap != null)
                item.setIcon(new BitmapDrawable(activity.getResources(), mi.Bitmap.getObject()));
            if (mi.AddToBar) item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
    }

    /** A click in the options menu: home-up goes back, an item raises B4XPage_MenuClick(tag) on the top page. */
    public boolean menuItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            if (stack.size() > 1) back();
            return true;
        }
        _b4xpageinfo pi = top();
        raise(pi, "B4XPage_MenuClick", ((_b4amenuitem) pi.Parent.MenuItems.Get(item.getItemId() - Menu.FIRST)).Tag);
        return true;
    }

    private _b4xpageinfo top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    private _b4xpageinfo infoOf(Object page) {
        for (_b4xpageinfo pi : pages.values())
            if (pi.Page == page) return pi;
        throw new IllegalStateException("B4XPages: page not added: " + page);
    }

    private void pop(_b4xpageinfo pi) {
        raise(pi, "B4XPage_Disappear");
        stack.remove(pi);
        _b4xpageinfo next = top();
        if (next == null) {
            activity.finish();
            return;
        }
        display(next);
        raise(next, "B4XPage_Appear");
    }

    /** Creates the page's root panel at the size of the content area and raises B4XPage_Created. */
    private void create(_b4xpageinfo pi) {
        int w = container.getWidth(), h = container.getHeight();
        if (w == 0 || h == 0) {
            Resources res = activity.getResources();
            DisplayMetrics dm = res.getDisplayMetrics();
            w = dm.widthPixels;
            h = dm.heightPixels;
            h -= res.getDimensionPixelSize(res.getIdentifier("status_bar_height", "dimen", "android"));
            // the theme's action bar is always shown
            TypedValue tv = new TypedValue();
            activity.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true);
            h -= TypedValue.complexToDimensionPixelSize(tv.data, dm);
        }
        BALayout root = new BALayout(activity);
        root.setLayoutParams(new AbsoluteLayout.LayoutParams(w, h, 0, 0));
        pi.Root = AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), root);
        raise(pi, "B4XPage_Created", pi.Root);
    }

    private void display(_b4xpageinfo pi) {
        container.removeAllViews();
        container.addView((View) pi.Root.getObject());
        activity.setTitle(pi.Title != null ? pi.Title : activity.getApplicationInfo().loadLabel(activity.getPackageManager()));
        activity.getActionBar().setDisplayHomeAsUpEnabled(stack.size() > 1);
        activity.invalidateOptionsMenu();
    }

    private static BA pageBA(_b4xpageinfo pi) {
        return ((B4AClass.ImplB4AClass) pi.Page).ba;
    }

    private static Object raise(_b4xpageinfo pi, String sub, Object... params) {
        return pageBA(pi).callSubByName(null, sub, params);
    }

    static RuntimeException rethrow(Exception e) {
        return e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
    }
}
