// Stand-in for the B4XPages library module (not available from any registry): static entry points to the page manager.
package akf.mylist;

import anywheresoftware.b4a.BA;

public class b4xpages {
    /** The manager of the running activity; main creates it in onCreate. */
    static b4xpagesmanager manager;

    public static b4xpagesmanager _getmanager(BA ba) {
        return manager;
    }

    public static String _addpage(BA ba, String id, Object page) {
        manager.addPage(id, page);
        return "";
    }

    public static String _showpage(BA ba, String id) {
        manager.showPage(id);
        return "";
    }

    public static Object _getpage(BA ba, String id) {
        b4xpagesmanager._b4xpageinfo pi = manager.pages.get(id);
        return pi == null ? null : pi.Page;
    }

    public static b4xpagesmanager._b4amenuitem _addmenuitem(BA ba, Object page, String title) {
        return manager.addMenuItem(page, title);
    }

    public static String _settitle(BA ba, Object page, String title) {
        manager.setTitle(page, title);
        return "";
    }
}
