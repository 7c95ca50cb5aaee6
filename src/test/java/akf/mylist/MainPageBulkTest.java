/*
 * Exercises the seven-entry popup behind UncheckIV on the demo list, in which Obst, Getränke and
 * Haushalt start closed. Each test starts the app, expands all categories where needed, taps a
 * popup entry by its position, then reads the item values from main._lm_list. A value has the
 * fields name|count|checked|struck|standard, with X for set and _ for clear, and ".." for no
 * count. Most entries ask first: "Nein" or the back key leaves the list as it was, and "Ja"
 * applies the change. Showing only checked entries and removing checked entries act at once.
 */
package akf.mylist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import anywheresoftware.b4a.BA;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The bulk actions of UncheckIV's popup on the demo list. */
public class MainPageBulkTest extends AppTest {
    /**
     * Set by go().
     */
    b4xmainpage mp;

    void go(boolean expand) throws Exception {
        start();
        mp = mainPage();
        if (expand) click(mp._expiv);
    }

    /** Opens the popup and taps its entry. */
    void popup(int entry) {
        click(mp._uncheckiv);
        // Checking visibility before the tap makes a popup that never opened fail here rather than
        // at the item click.
        assertEquals(View.VISIBLE, view(mp._pmenu._popuppnl).getVisibility());
        ListView lv = (ListView) mp._pmenu._popuplv.getObject();
        lv.performItemClick(lv.getAdapter().getView(entry, null, lv), entry, entry);
        idle();
    }

    static String val(String key) {
        return BA.ObjectToString(main._lm_list.Get(key));
    }

    @Test
    public void selectAll() throws Exception {
        go(false);
        // Select-all works only on open categories, so with all closed it shows a toast instead of
        // a dialog.
        popup(0);                                        // no category open: nothing to do
        assertNull(dialog());
        assertEquals("Bitte mindestens eine Kategorie \u00f6ffnen", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, view(mp._pmenu._popuppnl).getVisibility());
        // The popup still has all seven entries after being hidden.
        assertEquals(7, mp._pmenu._popuplv.getSize());
        assertEquals("Alle ausw\u00e4hlen", mp._pmenu._popuplv.GetItem(0));

        // A tap on the Obst header row opens only that category.
        click(((ViewGroup) mp._clv._getpanel(0).getObject()));   // open Obst
        popup(0);
        answer(AlertDialog.BUTTON_NEGATIVE);             // Nein: unchanged
        assertEquals("\u00c4pfel|..|_|_|_", val("Obst|\u00c4pfel"));
        popup(0);
        dismiss();                                       // back key: unchanged, too
        assertEquals("\u00c4pfel|..|_|_|_", val("Obst|\u00c4pfel"));
        popup(0);
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals("\u00c4pfel|..|X|_|_", val("Obst|\u00c4pfel"));
        assertEquals("Birnen|..|X|_|_", val("Obst|Birnen"));
        assertEquals("Apfelsaft|..|_|_|_", val("Getr\u00e4nke|Apfelsaft"));   // closed category
    }

    @Test
    public void removeMarks() throws Exception {
        go(true);
        // With everything expanded, row 2 is Bananen, and child 1 of a row is the icon that
        // strikes a checked entry.
        click(((ViewGroup) mp._clv._getpanel(2).getObject()).getChildAt(1));   // strike Bananen
        popup(1);
        dismiss();
        assertEquals("Bananen|6|X|X|X", val("Obst|Bananen"));
        popup(1);
        answer(AlertDialog.BUTTON_POSITIVE);
        // Removing marks clears both the checked and struck fields but keeps the standard field,
        // and the strike counter drops back to 0.
        assertEquals("Bananen|6|_|_|X", val("Obst|Bananen"));
        assertEquals("Wasser|2|_|_|_", val("Getr\u00e4nke|Wasser"));
        assertEquals(0, mp._gv_strike_count);
    }

    @Test
    public void markOnlyStandard() throws Exception {
        go(false);
        popup(2);
        dismiss();
        assertEquals("Wasser|2|X|_|_", val("Getr\u00e4nke|Wasser"));
        popup(2);
        answer(AlertDialog.BUTTON_POSITIVE);
        // Standard entries get checked and all others unchecked, so Wasser, checked but not
        // standard, loses its mark.
        assertEquals("Bananen|6|X|_|X", val("Obst|Bananen"));
        assertEquals("K\u00fcchenrolle|..|X|_|X", val("Haushalt|K\u00fcchenrolle"));
        assertEquals("Wasser|2|_|_|_", val("Getr\u00e4nke|Wasser"));
    }

    @Test
    public void checkedAsStandard() throws Exception {
        go(false);
        popup(3);
        dismiss();
        assertEquals("Wasser|2|X|_|_", val("Getr\u00e4nke|Wasser"));
        popup(3);
        answer(AlertDialog.BUTTON_POSITIVE);
        // Only checked entries gain the standard field; the unchecked Äpfel stays as it was.
        assertEquals("Wasser|2|X|_|X", val("Getr\u00e4nke|Wasser"));
        assertEquals("\u00c4pfel|..|_|_|_", val("Obst|\u00c4pfel"));
    }

    @Test
    public void resetStandard() throws Exception {
        go(false);
        popup(4);
        answer(AlertDialog.BUTTON_POSITIVE);
        // The standard field is cleared on checked entries only, so the unchecked Küchenrolle
        // keeps it.
        assertEquals("Bananen|6|X|_|_", val("Obst|Bananen"));
        assertEquals("K\u00fcchenrolle|..|_|_|X", val("Haushalt|K\u00fcchenrolle"));   // not checked
    }

    @Test
    public void showOnlyChecked() throws Exception {
        go(true);
        popup(5);
        assertTrue(main._gv_only_checked);
        // 10 rows are 3 headers and 7 entries; showing only checked entries leaves the 3 headers
        // plus the 2 checked ones.
        assertEquals(5, mp._clv._getsize());             // 3 categories, Bananen, Wasser
        popup(5);
        assertFalse(main._gv_only_checked);
        assertEquals(10, mp._clv._getsize());
    }

    @Test
    public void removeChecked() throws Exception {
        go(true);
        popup(6);
        // The map also holds one key per category, so 3 + 7 = 10 keys minus the 2 checked entries
        // leaves 8, as many as rows with all categories open.
        assertFalse(main._lm_list.ContainsKey("Obst|Bananen"));
        assertFalse(main._lm_list.ContainsKey("Getr\u00e4nke|Wasser"));
        assertEquals(8, main._lm_list.getSize());
        assertEquals(8, mp._clv._getsize());
    }
}
