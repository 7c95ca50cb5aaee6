/*
 * Tests the jobs on the main list screen: opening and closing categories, checking, striking,
 * marking standard, setting counts, hiding struck rows, search, statistics, list parameters and
 * the list check. Rows are reached through the custom list view: row(i) is a panel and cell(i, c)
 * its child c, where child 0 is the checkbox (the name text on a header), child 1 the state icon
 * and child 2 the count (the edit icon on a header). Row numbers move as categories open, so each
 * index used depends on the steps before it. Item values in main._lm_list read
 * name|count|checked|struck|standard, and a key "Cat|_" holds X while that category is open.
 */
package akf.mylist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

/** The jobs on the list screen; the demo list starts with Obst, Getränke, Haushalt closed. */
public class MainPageListTest extends AppTest {
    /**
     * Set by go().
     */
    b4xmainpage mp;

    void go() throws Exception {
        start();
        mp = mainPage();
    }

    View row(int i) {
        return (View) mp._clv._getpanel(i).getObject();
    }

    View cell(int row, int child) {
        return ((ViewGroup) row(row)).getChildAt(child);
    }

    static Object bitmap(View imageView) {
        // Fails with a ClassCastException if the view does not show a bitmap drawable; callers
        // compare the result by identity with assertSame.
        return ((BitmapDrawable) ((ImageView) imageView).getDrawable()).getBitmap();
    }

    static String val(String key) {
        return BA.ObjectToString(main._lm_list.Get(key));
    }

    String topPage() {
        // The page on top is the last element of the b4xpages stack.
        return b4xpages.manager.stack.get(b4xpages.manager.stack.size() - 1).Id;
    }

    /** "Liste ..." -> "Liste laden" -> template picker (Demo, Getränke, Reisen, Supermarkt). */
    void openTemplate(int index) {
        menu("Liste ...");
        ListView lv = (ListView) mp._menulv.getObject();
        // The answer is posted before the tap, because the picker the tap opens is modal.
        pickLater(index);
        // Position 1 in the side menu is "Liste laden".
        lv.performItemClick(lv.getAdapter().getView(1, null, lv), 1, 1);
        idle();
    }

    @Test
    public void expandAllCollapseAll() throws Exception {
        go();
        click(mp._expiv);
        // 3 category headers plus 7 entries make 10 rows; collapsing leaves the 3 headers.
        assertEquals(10, mp._clv._getsize());
        assertEquals("X", val("Haushalt|_"));
        assertTrue(main._gv_open_expanded);
        String ini = new String(Files.readAllBytes(Paths.get(mp._gv_app_dir, "mylist.ini")), StandardCharsets.UTF_8);
        // Expanding all is also stored as OpenExp in the ini.
        assertTrue(ini.contains("OpenExp=X"));
        click(mp._coliv);
        assertEquals(3, mp._clv._getsize());
        assertEquals("_", val("Obst|_"));
    }

    @Test
    public void openCloseOneCategory() throws Exception {
        go();
        click(row(0));                                   // Obst by its row
        assertEquals("X", val("Obst|_"));
        // Obst has 3 entries: 3 rows become 6, and Obst's icon switches to the collapse bitmap.
        assertEquals(6, mp._clv._getsize());
        assertSame(mp._collapseiv.getBitmap(), bitmap(cell(0, 1)));
        // Row 4 is Getränke (Obst 0, its entries 1 to 3); its 2 entries give 8 rows.
        click(cell(4, 1));                               // Getränke by its state icon
        assertEquals(8, mp._clv._getsize());
        click(cell(0, 1));                               // Obst closed again
        assertEquals("_", val("Obst|_"));
        assertEquals(5, mp._clv._getsize());

        main._gv_cat_toggle_mode = true;                 // only one stays open
        // With Obst closed, rows are Obst 0, Getränke 1, its entries 2 and 3, Haushalt 4.
        click(row(4));                                   // Haushalt closes Getränke
        assertEquals("_", val("Getr\u00e4nke|_"));
        assertEquals("X", val("Haushalt|_"));
        click(cell(0, 1));                               // Obst by its icon closes Haushalt
        assertEquals("_", val("Haushalt|_"));
        // Haushalt closes and Obst's 3 entries open: 3 headers + 3 = 6.
        assertEquals(6, mp._clv._getsize());
        click(cell(0, 1));                               // the open Obst closes, too
        assertEquals("_", val("Obst|_"));
        click(cell(0, 1));

        // With Obst reopened, rows are Obst 0, its entries 1 to 3, Getränke 4, Haushalt 5, so
        // cell(5, 2) is Haushalt's edit icon.
        click(cell(5, 2));                               // EditIV of Haushalt
        assertEquals("Elems", topPage());
        assertEquals("Haushalt", main._gv_act_cat);
        activity.onBackPressed();
        idle();
        main._gv_on_cat_edit_elem = true;                // a row tap now edits, too
        click(row(4));
        assertEquals("Elems", topPage());
        assertEquals("Getr\u00e4nke", main._gv_act_cat);
        // In this mode the row tap opens the editor instead of expanding, so Getränke stays
        // closed.
        assertEquals("_", val("Getr\u00e4nke|_"));
    }

    @Test
    public void checkUncheckEntry() throws Exception {
        go();
        click(row(0));
        // A tap on an entry row toggles its checked field, same as its checkbox.
        click(row(1));                                   // Äpfel by its row
        assertEquals("\u00c4pfel|..|X|_|_", val("Obst|\u00c4pfel"));
        assertTrue(((CheckBox) cell(1, 0)).isChecked());
        click(row(1));
        assertEquals("\u00c4pfel|..|_|_|_", val("Obst|\u00c4pfel"));
        assertFalse(((CheckBox) cell(1, 0)).isChecked());
        click(cell(3, 0));                               // Birnen by its checkbox
        assertEquals("Birnen|..|X|_|_", val("Obst|Birnen"));
        // Bananen starts checked in the demo, so the tap clears it.
        click(cell(2, 0));                               // Bananen unchecked
        assertEquals("Bananen|6|_|_|X", val("Obst|Bananen"));
        assertFalse(((CheckBox) cell(2, 0)).isChecked());
        assertEquals("Obst", ((TextView) cell(0, 0)).getText().toString());
    }

    @Test
    public void strikeAndUndoAll() throws Exception {
        go();
        click(row(0));
        // Striking needs a checked entry; it counts the strike and shows the undo icon.
        click(cell(2, 1));                               // Bananen is checked: struck
        assertEquals("Bananen|6|X|X|X", val("Obst|Bananen"));
        assertEquals(1, mp._gv_strike_count);
        assertEquals(View.VISIBLE, view(mp._undoiv).getVisibility());
        click(cell(1, 1));                               // Äpfel is not checked: nothing
        assertEquals("\u00c4pfel|..|_|_|_", val("Obst|\u00c4pfel"));
        click(mp._undoiv);
        dismiss();                                       // back key: nothing is reset
        assertEquals("Bananen|6|X|X|X", val("Obst|Bananen"));
        click(mp._undoiv);
        answer(AlertDialog.BUTTON_POSITIVE);
        // Undo clears only the struck field; Bananen stays checked.
        assertEquals("Bananen|6|X|_|X", val("Obst|Bananen"));
        assertEquals(0, mp._gv_strike_count);
        assertEquals(View.GONE, view(mp._undoiv).getVisibility());
    }

    @Test
    public void markStandardByLongTap() throws Exception {
        go();
        click(row(0));
        // A long tap on the state icon toggles the standard field of an unchecked entry.
        longClick(cell(1, 1));                           // Äpfel becomes standard
        assertEquals("\u00c4pfel|..|_|_|X", val("Obst|\u00c4pfel"));
        longClick(cell(2, 1));                           // Bananen is checked: refused
        assertEquals("Bananen|6|X|_|X", val("Obst|Bananen"));
        click(mp._shiv);                                 // with struck entries hidden, unstruck rows stay
        longClick(cell(3, 1));
        assertEquals("Birnen|..|_|_|X", val("Obst|Birnen"));
        click(row(3));
        assertEquals("Birnen|..|X|_|X", val("Obst|Birnen"));
        // Nothing is struck, so hiding struck entries keeps all 6 rows.
        assertEquals(6, mp._clv._getsize());
        click(mp._shiv);

        openTemplate(2);                                 // Reisen, Dauer=7
        assertEquals("Socken|7|_|_|X", val("Kleidung|Socken"));
        click(row(0));
        // In Reisen with Kleidung open, row 4 is Pullover; becoming standard sets its count to the
        // list's Dauer of 7.
        longClick(cell(4, 1));                           // Pullover: standard, count = Dauer
        assertEquals("Pullover|7|_|_|X", val("Kleidung|Pullover"));
        assertEquals("7", ((TextView) cell(4, 2)).getText().toString());
        longClick(cell(2, 1));                           // Socken: no longer standard
        // Dropping the standard field also resets the count to "..".
        assertEquals("Socken|..|_|_|_", val("Kleidung|Socken"));
    }

    @Test
    public void setQuantityByTappingTheCount() throws Exception {
        go();
        click(row(0));
        click(cell(1, 2));                               // count of Äpfel
        // The count dialog opens empty even when the entry has a count.
        assertEquals("", inputField().getText().toString());
        Button ok = find(inputDialog(), Button.class, "OK");
        assertFalse(ok.isEnabled());                     // an empty field is no number
        inputField().setText("12");
        assertTrue(ok.isEnabled());
        press("OK");
        assertEquals("\u00c4pfel|12|_|_|_", val("Obst|\u00c4pfel"));
        assertEquals("12", ((TextView) cell(1, 2)).getText().toString());
        click(cell(1, 2));
        inputField().setText("");
        press("Abbrechen");                              // always possible
        assertEquals("\u00c4pfel|12|_|_|_", val("Obst|\u00c4pfel"));
        click(cell(1, 2));
        input("0", "OK");                                // 0 = no quantity
        // A count of 0 is stored as no count and shown as "..".
        assertEquals("..", ((TextView) cell(1, 2)).getText().toString());
    }

    @Test
    public void hideShowStruckEntries() throws Exception {
        go();
        click(row(0));
        click(cell(2, 1));                               // Bananen struck
        click(mp._shiv);
        assertTrue(main._gv_hide_stroked);
        // The struck Bananen is hidden: 6 rows become 5, and the icon swaps to the show bitmap so
        // its next tap shows them again.
        assertEquals(5, mp._clv._getsize());
        assertSame(mp._showchkiv.getBitmap(), mp._shiv.getBitmap());
        assertEquals("Durchgestrichene Elemente sind ausgeblendet", ShadowToast.getTextOfLatestToast());
        click(mp._shiv);
        assertFalse(main._gv_hide_stroked);
        assertEquals(6, mp._clv._getsize());
        assertSame(mp._hidechkiv.getBitmap(), mp._shiv.getBitmap());
    }

    @Test
    public void search() throws Exception {
        go();
        // Preset so the checkbox opens checked; the click below clears it.
        main._gv_abort_search = true;
        click(mp._searchiv);
        assertEquals(View.VISIBLE, view(mp._backpnl).getVisibility());
        assertTrue(mp._abortchk.getChecked());
        click(mp._abortchk);                             // search all categories
        assertFalse(main._gv_abort_search);
        mp._searchtxt.setText("SAFT");
        // The chooser that lists the matches is answered with its first entry.
        pickWhenShown(0);
        click(mp._okiv);
        assertEquals(View.GONE, view(mp._backpnl).getVisibility());
        assertEquals("X", val("Getr\u00e4nke|_"));      // chosen category opened
        // The upper-case "SAFT" still finds the match, and only its category opens: 3 headers + 2
        // Getränke entries = 5.
        assertEquals(5, mp._clv._getsize());

        click(mp._searchiv);
        // The search field keeps the last term.
        assertEquals("SAFT", mp._searchtxt.getText());  // the last term
        mp._searchtxt.setText("Kirschen");
        click(mp._okiv);
        assertEquals("Element wurde nicht gefunden", shadowOf(dialog()).getMessage().toString());
        answer(AlertDialog.BUTTON_POSITIVE);

        click(mp._searchiv);
        click(mp._canceliv);
        assertEquals(View.GONE, view(mp._backpnl).getVisibility());
    }

    @Test
    public void listStatistics() throws Exception {
        go();
        menu("List-Statistik");
        String msg = shadowOf(dialog()).getMessage().toString();
        // The message separates label and number with tabs, so the test matches them exactly.
        assertTrue(msg, msg.contains("Kategorien: \t3") && msg.contains("Elemente:\t\t\t7"));
        answer(AlertDialog.BUTTON_POSITIVE);
    }

    @Test
    public void listParameter() throws Exception {
        go();
        openTemplate(2);                                 // Reisen, Dauer=7
        click(row(0));
        menu("List-Parameter");
        assertEquals("7", inputField().getText().toString());
        input("10", "Ok");
        assertEquals(10, mp._gv_dauer);
        // Changing Dauer to 10 rewrites the count of standard entries such as Socken, not of
        // Pullover, which is not standard.
        assertEquals("Socken|10|_|_|X", val("Kleidung|Socken"));
        assertEquals("10", ((TextView) cell(2, 2)).getText().toString());
        assertEquals("2", ((TextView) cell(4, 2)).getText().toString());   // Pullover is no standard
    }

    @Test
    public void checkList() throws Exception {
        // With these device values the "Check-Liste" menu entry is present; the last test shows it
        // missing by default.
        ShadowBuild.setModel("MI 9T");
        ShadowBuild.setProduct("davinci_eea");
        go();
        // Writes an incomplete file: Kirschen has no fields and Birnen lacks the last two.
        Files.write(Paths.get(mp._gv_app_dir, "vorlage_Demo.lst"),
                "#KATEGORIEN#\n[Obst]\nKirschen\nBirnen|2|X\n[Haushalt]\nSeife|..|_|_|_\n".getBytes(StandardCharsets.UTF_8));
        menu("Check-Liste");
        dismiss();                                       // Jetzt prüfen ? not answered: no check
        assertNull(dialog());
        menu("Check-Liste");
        answer(AlertDialog.BUTTON_POSITIVE);             // Jetzt prüfen ?
        assertTrue(shadowOf(dialog()).getMessage().toString().startsWith("Die Liste wurde korrigiert."));
        answer(AlertDialog.BUTTON_POSITIVE);             // sichern
        String file = new String(Files.readAllBytes(Paths.get(mp._gv_app_dir, "vorlage_Demo.lst")), StandardCharsets.UTF_8);
        // The check fills in the missing fields with _ and no count with "..", and saving writes
        // them back to the file.
        assertTrue(file, file.contains("Kirschen|..|_|_|_") && file.contains("Birnen|2|X|_|_"));
        assertEquals("Kirschen|..|_|_|_", val("Obst|Kirschen"));
        // The rebuilt list shows only the two category headers, both closed.
        assertEquals(2, mp._clv._getsize());

        menu("Check-Liste");                             // now the file is correct
        answer(AlertDialog.BUTTON_POSITIVE);
        assertTrue(shadowOf(dialog()).getMessage().toString().contains("Der Listaufbau ist korrekt."));
        answer(AlertDialog.BUTTON_POSITIVE);
    }

    @Test
    public void checkListMenuOnlyOnListedDevices() throws Exception {
        go();
        try {
            // menuId throws an AssertionError for a missing entry; if it returns, the
            // IllegalStateException is not caught and the test fails.
            menuId("Check-Liste");
            throw new IllegalStateException("Check-Liste shown on an unlisted device");
        } catch (AssertionError expected) {
        }
    }
}
