/*
 * Tests the categories page of the demo list opened at start: adding one or several names,
 * selecting, renaming, deleting, moving, and writing the result back into main._lm_list on leave.
 * Static helpers read the page's custom list and the list model's keys in order, set field text
 * directly, and read the message of the showing alert. Each test opens the page itself through the
 * main page's categories icon or the side menu. The assertions show the rules the page keeps:
 * names get a capital first letter, duplicates are refused without regard to case, and which
 * confirmations appear depends on the ConfDel and ConfCat settings.
 */
package akf.mylist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import anywheresoftware.b4a.objects.EditTextWrapper;

import b4a.example3.customlistview;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class CategoriesPageTest extends AppTest {

    private b4xcateg open() throws Exception {
        start();
        click(mainPage()._categiv);
        return (b4xcateg) page("Categ");
    }

    static ArrayList<String> values(customlistview clv) {
        ArrayList<String> l = new ArrayList<>();
        // The list value of each row in display order, which is the category name as the page
        // shows it.
        for (int i = 0; i < clv._getsize(); i++) l.add(String.valueOf(clv._getvalue(i)));
        return l;
    }

    static ArrayList<String> keys() {
        ArrayList<String> l = new ArrayList<>();
        // The list model keeps insertion order, so this list shows how category rows and their
        // entries are laid out.
        for (int i = 0; i < main._lm_list.getSize(); i++) l.add(String.valueOf(main._lm_list.GetKeyAt(i)));
        return l;
    }

    static View row(customlistview clv, int i) {
        // The tap target and the coloured background sit on the panel's first child, not the panel
        // itself.
        return ((ViewGroup) clv._getpanel(i).getObject()).getChildAt(0);
    }

    static void type(EditTextWrapper t, String s) {
        ((EditText) t.getObject()).setText(s);
    }

    static String message() {
        // shadowOf on a null dialog fails, so call this only while an alert is showing.
        return shadowOf(dialog()).getMessage().toString();
    }

    static boolean shown(anywheresoftware.b4a.ObjectWrapper<?> w) {
        // Checks only the view's own flag, so a visible view inside a hidden parent still counts
        // as shown.
        return view(w).getVisibility() == View.VISIBLE;
    }

    /** Types into the rename dialog's field (b4xinputtemplate) and presses "Ändern". */
    private void rename(String s) {
        assertNotNull(find(inputDialog(), TextView.class, "Kategorie \u00e4ndern"));
        input(s, "\u00c4ndern");
    }

    @Test
    public void addOneCategory() throws Exception {
        b4xcateg c = open();
        assertEquals("Kategorien bearbeiten", activity.getTitle().toString());
        // The start list opens with these three categories and the first row selected.
        assertEquals(Arrays.asList("Obst", "Getr\u00e4nke", "Haushalt"), values(c._clv));
        click(c._addiv);
        assertTrue(shown(c._newpnl));
        click(c._okiv);
        assertEquals("Bitte den Namen der neuen Kategorie angeben", message());
        answer(AlertDialog.BUTTON_POSITIVE);
        // The duplicate check ignores case, and an accepted name gets a capital first letter, as
        // "brot" becoming "Brot" shows.
        type(c._newtxt, "obst");
        click(c._okiv);
        assertEquals("Die Kategorie ist bereits vorhanden", message());
        answer(AlertDialog.BUTTON_POSITIVE);
        type(c._newtxt, "brot");
        click(c._okiv);
        assertFalse(shown(c._newpnl));
        assertEquals(Arrays.asList("Obst", "Getr\u00e4nke", "Haushalt", "Brot"), values(c._clv));
        assertEquals("Kategorien: 4", c._countlbl.getText());
        // CancelIV asks before it drops typed text
        click(c._addiv);
        type(c._newtxt, "K\u00e4se");
        click(c._canceliv);
        assertEquals("Wirklich abbrechen ?", message());
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(shown(c._newpnl));
        click(c._canceliv);
        answer(AlertDialog.BUTTON_POSITIVE);
        assertFalse(shown(c._newpnl));
        click(c._addiv);
        // With the field empty, cancel closes at once and asks nothing.
        click(c._canceliv);
        assertNull(dialog());
        assertFalse(shown(c._newpnl));
        assertEquals(4, c._clv._getsize());
    }

    @Test
    public void addSeveralCategories() throws Exception {
        b4xcateg c = open();
        click(c._addliniv);
        type(c._linestxt, "Salz\nund\nPfeffer");
        // Merging joins the lines into one, shown here with the word between them replaced by an
        // ampersand set off by two spaces.
        click(c._mergeiv);
        assertEquals("Salz  &  Pfeffer", c._linestxt.getText());
        type(c._linestxt, "brot\nobst\nK\u00e4se");
        // A duplicate in the batch is reported by name, and the other lines are still added.
        click(c._okliniv);
        assertEquals("Die Kategorie obst ist bereits vorhanden", message());
        answer(AlertDialog.BUTTON_POSITIVE);
        assertFalse(shown(c._linespnl));
        assertEquals(Arrays.asList("Obst", "Getr\u00e4nke", "Haushalt", "Brot", "K\u00e4se"), values(c._clv));
        assertEquals("Kategorien: 5", c._countlbl.getText());
        // CanLinIV asks before it drops typed lines
        click(c._addliniv);
        type(c._linestxt, "Tee");
        click(c._canliniv);
        assertEquals("Wirklich abbrechen ?", message());
        answer(AlertDialog.BUTTON_POSITIVE);
        assertFalse(shown(c._linespnl));
        assertEquals(5, c._clv._getsize());
    }

    @Test
    public void selectAndRenameCategory() throws Exception {
        b4xcateg c = open();
        click(row(c._clv, 1));
        assertEquals(1, c._gv_selind);
        assertEquals(Color.YELLOW, ((ColorDrawable) row(c._clv, 1).getBackground()).getColor());
        assertEquals(Color.WHITE, ((ColorDrawable) row(c._clv, 0).getBackground()).getColor());
        click(c._editiv);
        // The rename is capitalised and changes every key of that category in place, so the rows
        // and entries keep their positions.
        rename("s\u00e4fte");
        assertEquals(Arrays.asList("Obst", "S\u00e4fte", "Haushalt"), values(c._clv));
        // the rename is written into the main list at once, entries included, order kept
        assertEquals("Wasser|2|X|_|_", main._lm_list.Get("S\u00e4fte|Wasser"));
        assertEquals(Arrays.asList("Obst|_", "Obst|\u00c4pfel", "Obst|Bananen", "Obst|Birnen", "S\u00e4fte|_",
                "S\u00e4fte|Wasser", "S\u00e4fte|Apfelsaft", "Haushalt|_", "Haushalt|Sp\u00fclmittel",
                "Haushalt|K\u00fcchenrolle"), keys());
        // a long tap selects and renames; an existing name is refused
        longClick(row(c._clv, 2));
        assertEquals(2, c._gv_selind);
        // A rename to a name that already exists is refused; the old name stays.
        rename("Obst");
        assertEquals("Die Kategorie ist bereits vorhanden", message());
        answer(AlertDialog.BUTTON_POSITIVE);
        longClick(row(c._clv, 2));
        rename("Putzen");
        assertEquals(Arrays.asList("Obst", "S\u00e4fte", "Putzen"), values(c._clv));
        assertTrue(main._lm_list.ContainsKey("Putzen|K\u00fcchenrolle"));
    }

    @Test
    public void deleteCategory() throws Exception {
        b4xcateg c = open();
        click(row(c._clv, 1));
        click(c._deliv);
        assertEquals("Kategorie 'Getr\u00e4nke' wirklich l\u00f6schen ?", message());
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(3, c._clv._getsize());
        click(c._deliv);
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(Arrays.asList("Obst", "Haushalt"), values(c._clv));
        assertEquals("Kategorien: 2", c._countlbl.getText());
        // After a delete no row is selected, so the delete button hides.
        assertFalse(shown(c._deliv));
        // without ConfDel it deletes at once
        main._gv_conf_del = false;
        click(row(c._clv, 0));
        click(c._deliv);
        assertNull(dialog());
        assertEquals(Arrays.asList("Haushalt"), values(c._clv));
        // one left and none selected: delete and edit wait for a tap on it
        assertFalse(shown(c._deliv) || shown(c._editiv));
        click(row(c._clv, 0));
        assertTrue(shown(c._deliv) && shown(c._editiv));
    }

    @Test
    public void moveCategory() throws Exception {
        b4xcateg c = open();
        // The first row is selected at opening, so first is hidden; last moves it to the end,
        // keeps it selected and hides next.
        assertFalse(shown(c._firstiv));
        click(c._lastiv);
        assertEquals(Arrays.asList("Getr\u00e4nke", "Haushalt", "Obst"), values(c._clv));
        assertEquals(2, c._gv_selind);
        assertFalse(shown(c._nextiv));
        click(c._previv);
        assertEquals(Arrays.asList("Getr\u00e4nke", "Obst", "Haushalt"), values(c._clv));
        click(c._firstiv);
        assertEquals(Arrays.asList("Obst", "Getr\u00e4nke", "Haushalt"), values(c._clv));
        click(c._nextiv);
        assertEquals(Arrays.asList("Getr\u00e4nke", "Obst", "Haushalt"), values(c._clv));
        assertEquals(1, c._gv_selind);
        assertEquals(Color.YELLOW, ((ColorDrawable) row(c._clv, 1).getBackground()).getColor());
    }

    @Test
    public void leavingWritesChangesIntoTheMainList() throws Exception {
        b4xcateg c = open();
        click(c._lastiv);
        click(c._addiv);
        type(c._newtxt, "Brot");
        click(c._okiv);
        activity.onBackPressed();
        idle();
        // Leaving with changes asks to save when ConfCat is set; yes rebuilds the keys in the new
        // category order, each category row followed by its entries, with the new empty category
        // last.
        assertEquals("Sollen die \u00c4nderungen an den Kategorien gesichert werden ?", message());
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(Arrays.asList("Getr\u00e4nke|_", "Getr\u00e4nke|Wasser", "Getr\u00e4nke|Apfelsaft",
                "Haushalt|_", "Haushalt|Sp\u00fclmittel", "Haushalt|K\u00fcchenrolle", "Obst|_",
                "Obst|\u00c4pfel", "Obst|Bananen", "Obst|Birnen", "Brot|_"), keys());
        assertEquals("_", main._lm_list.Get("Brot|_"));
        // The update flag marks the main page's list as changed; the main page shows only category
        // rows, and its title still names the loaded list.
        assertTrue(main._gv_update);
        b4xmainpage mp = mainPage();
        assertEquals(Arrays.asList("Getr\u00e4nke|_", "Haushalt|_", "Obst|_", "Brot|_"), values(mp._clv));
        assertEquals("vorlage_Demo", activity.getTitle().toString());
        // a later visit without changes asks nothing
        click(mp._categiv);
        activity.onBackPressed();
        idle();
        assertNull(dialog());
        // without ConfCat the changes are written without a question
        main._gv_conf_cat = false;
        click(mp._categiv);
        click(c._deliv);
        answer(AlertDialog.BUTTON_POSITIVE);
        activity.onBackPressed();
        idle();
        assertNull(dialog());
        assertEquals(Arrays.asList("Haushalt|_", "Obst|_", "Brot|_"), values(mp._clv));
        // Deleting a category also drops its entries from the list model once the changes are
        // written.
        assertFalse(main._lm_list.ContainsKey("Getr\u00e4nke|Wasser"));
    }

    @Test
    public void help() throws Exception {
        start();
        // opened from the side menu this time
        menu("Liste ...");
        ListView lv = (ListView) view(mainPage()._menulv);
        // Item 0 of the side menu opens the categories page.
        lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
        idle();
        assertEquals("Kategorien bearbeiten", activity.getTitle().toString());
        menu("Hilfe");
        // The help intent is read from the application shadow, not the activity's.
        Intent i = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("http://www.help-site.example/MyLists/Hilfe/#Kategorien", i.getDataString());
    }
}
