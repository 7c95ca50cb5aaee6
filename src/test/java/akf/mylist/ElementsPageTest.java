/*
 * Exercises the element editor that opens from a category row of the main page, using the demo
 * list that start loads. In that list the first category holds three elements, and the second
 * holds quantity 6. Tests add, edit, delete, move, sort, copy and save elements. They then check
 * the rows shown, the _gm_elems map from "category|element" keys to stored values, and the saved
 * file. As the asserts show, a stored value holds the name, the quantity or "..", and three fields
 * of X or _, all separated by pipes.
 */
package akf.mylist;

import static akf.mylist.CategoriesPageTest.keys;
import static akf.mylist.CategoriesPageTest.message;
import static akf.mylist.CategoriesPageTest.shown;
import static akf.mylist.CategoriesPageTest.type;
import static akf.mylist.CategoriesPageTest.values;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import anywheresoftware.b4a.objects.streams.File;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ElementsPageTest extends AppTest {

    private static ViewGroup panel(b4a.example3.customlistview clv, int i) {
        // Each list row is a panel whose children are labels: child 0 holds the name and child 1
        // the count, as label() uses them.
        return (ViewGroup) clv._getpanel(i).getObject();
    }

    /** Taps the edit icon of the category row i on the main page. */
    private b4xelems open(int i) throws Exception {
        click((View) panel(mainPage()._clv, i).findViewById(R.id.editIV));
        return (b4xelems) page("Elems");
    }

    private static TextView label(b4xelems e, int i, int child) {
        return (TextView) panel(e._clv, i).getChildAt(child);
    }

    private static String saved() throws Exception {
        // Reads vorlage_Demo.lst because that is the list start loads and the editor saves.
        return new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(mainPage()._gv_app_dir, "vorlage_Demo.lst")), "UTF-8");
    }

    private static boolean checked(anywheresoftware.b4a.ObjectWrapper<?> w) {
        return ((CheckBox) view(w)).isChecked();
    }

    @Test
    public void addOneElement() throws Exception {
        // Checks run in this order: empty name, duplicate name regardless of case ("birnen"
        // against "Birnen"), a quantity required once its box is ticked, and at most two digits.
        // So "120" is rejected and the field cleared. The name is stored with a capital first
        // letter, and the header count rises from [3] to [4].
        start();
        b4xelems e = open(0);
        assertEquals("Elemente bearbeiten", activity.getTitle().toString());
        assertEquals("Obst [3]", e._headpnl.getText());
        assertEquals(Arrays.asList("\u00c4pfel", "Bananen", "Birnen"), values(e._clv));
        click(e._addiv);
        assertEquals("Neues Element", e._titlelbl.getText());
        click(e._okiv);
        assertEquals("Bitte den Namen des neuen Elementes angeben", message());
        answer(AlertDialog.BUTTON_POSITIVE);
        type(e._newtxt, "birnen");
        click(e._okiv);
        assertEquals("Das Element ist bereits vorhanden", message());
        answer(AlertDialog.BUTTON_POSITIVE);
        type(e._newtxt, "milch");
        click(e._stckchk);
        assertTrue(shown(e._stcktxt));
        // Enter in the empty quantity field asks nothing yet
        ((EditText) view(e._stcktxt)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();
        assertNull(dialog());
        click(e._okiv);
        assertEquals("Bitte einen Wert f\u00fcr die Menge angeben", message());
        answer(AlertDialog.BUTTON_POSITIVE);
        type(e._stcktxt, "120");
        click(e._okiv);
        assertEquals("Bitte maximal 2-stellige Werte angeben", message());
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals("", e._stcktxt.getText());
        type(e._stcktxt, "3");
        click(e._stdchk);
        click(e._okiv);
        assertFalse(shown(e._newpnl));
        assertEquals(Arrays.asList("\u00c4pfel", "Bananen", "Birnen", "Milch"), values(e._clv));
        assertEquals("3", label(e, 3, 1).getText().toString());
        assertEquals("Milch|3|_|_|X", e._gm_elems.Get("Obst|Milch"));
        assertEquals("Obst [4]", e._headpnl.getText());
    }

    @Test
    public void addSeveralElements() throws Exception {
        start();
        b4xelems e = open(0);
        click(e._addliniv);
        // Merging turns the three lines into the single line "Salz & Pfeffer". On OK, the first
        // duplicate is reported and skipped, the other lines are appended in order with capital
        // first letters, and they are stored with ".." and no X fields.
        type(e._linestxt, "salz\nund\npfeffer");
        click(e._mergeiv);
        assertEquals("Salz & Pfeffer", e._linestxt.getText());
        type(e._linestxt, "kiwi\nbirnen\nSalz & Pfeffer");
        click(e._okliniv);
        assertEquals("Das Element birnen ist bereits vorhanden", message());
        answer(AlertDialog.BUTTON_POSITIVE);
        assertFalse(shown(e._linespnl));
        assertEquals(Arrays.asList("\u00c4pfel", "Bananen", "Birnen", "Kiwi", "Salz & Pfeffer"), values(e._clv));
        assertEquals("Kiwi|..|_|_|_", e._gm_elems.Get("Obst|Kiwi"));
        assertEquals("Obst [5]", e._headpnl.getText());
    }

    @Test
    public void selectAndEditElement() throws Exception {
        start();
        b4xelems e = open(0);
        // The first tap only selects. A second tap on the same row opens the editor, which locks
        // the name because only new elements get one typed.
        click(label(e, 1, 0));
        assertEquals(1, e._gv_selind);
        assertFalse(shown(e._newpnl));
        // a second tap opens the editor, filled from the stored value
        click(label(e, 1, 0));
        assertEquals("Element bearbeiten", e._titlelbl.getText());
        assertEquals("Bananen", e._newtxt.getText());
        assertFalse(view(e._newtxt).isEnabled());
        assertTrue(checked(e._stckchk));
        assertEquals("6", e._stcktxt.getText());
        assertTrue(checked(e._stdchk));
        type(e._stcktxt, "8");
        click(e._stdchk);
        click(e._okiv);
        assertEquals("Bananen|8|X|_|_", e._gm_elems.Get("Obst|Bananen"));
        assertEquals("8", label(e, 1, 1).getText().toString());
        // a long tap selects and edits
        longClick(label(e, 2, 0));
        assertEquals(2, e._gv_selind);
        assertEquals("Birnen", e._newtxt.getText());
        assertFalse(checked(e._stckchk));
        click(e._canceliv);
        // EditIV edits the selection
        click(label(e, 0, 0));
        click(e._editiv);
        assertTrue(shown(e._newpnl));
        assertEquals("\u00c4pfel", e._newtxt.getText());
        // the name is typed only for a new element
        click(e._canceliv);
        click(e._addiv);
        assertTrue(view(e._newtxt).isEnabled());
    }

    @Test
    public void deleteElements() throws Exception {
        start();
        b4xelems e = open(0);
        click(label(e, 1, 0));
        click(e._deliv);
        assertEquals("Element 'Bananen' wirklich l\u00f6schen ?", message());
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(Arrays.asList("\u00c4pfel", "Birnen"), values(e._clv));
        assertFalse(e._gm_elems.ContainsKey("Obst|Bananen"));
        assertEquals("Obst [2]", e._headpnl.getText());
        menu("alle Elemente entfernen");
        assertEquals("Wirklich alle Elemente l\u00f6schen ?", message());
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(2, e._clv._getsize());
        menu("alle Elemente entfernen");
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, e._clv._getsize());
        assertEquals("Obst [0]", e._headpnl.getText());
        assertEquals("Obst|_", e._gm_elems.GetKeyAt(0));
        assertEquals(1, e._gm_elems.getSize());
        menu("alle Elemente entfernen");
        assertNull(dialog());
        assertEquals("Noch keine Elemente vorhanden", e._msglbl.getText());
        // the first new element is not selected: delete and edit wait for a tap on it
        click(e._addiv);
        type(e._newtxt, "Kiwi");
        click(e._okiv);
        assertFalse(shown(e._deliv) || shown(e._editiv));
        click(label(e, 0, 0));
        assertTrue(shown(e._deliv) && shown(e._editiv));
    }

    @Test
    public void moveAndSortElements() throws Exception {
        start();
        b4xelems e = open(0);
        // Without a tap, row 0 is the selection, and the selection follows the moved row. Trace:
        // Äpfel,Bananen,Birnen gives last: Bananen,Birnen,Äpfel, then prev: Bananen,Äpfel,Birnen.
        // Tap Bananen, then next gives Äpfel,Bananen,Birnen. Then last gives Äpfel,Birnen,Bananen,
        // and first gives Bananen,Äpfel,Birnen.
        click(e._lastiv);
        assertEquals(Arrays.asList("Bananen", "Birnen", "\u00c4pfel"), values(e._clv));
        click(e._previv);
        assertEquals(Arrays.asList("Bananen", "\u00c4pfel", "Birnen"), values(e._clv));
        click(label(e, 0, 0));
        click(e._nextiv);
        assertEquals(Arrays.asList("\u00c4pfel", "Bananen", "Birnen"), values(e._clv));
        click(e._lastiv);
        click(e._firstiv);
        assertEquals(Arrays.asList("Bananen", "\u00c4pfel", "Birnen"), values(e._clv));
        // the moved row keeps its count
        assertEquals("6", label(e, 0, 1).getText().toString());
        activity.onBackPressed();
        idle();
        // "Nein" to the save question leaves the page without writing. Sorting the second category
        // then orders it alphabetically, keeps its placeholder key first and resets the selection
        // to 0.
        answer(AlertDialog.BUTTON_NEGATIVE);
        e = open(1);
        assertEquals(Arrays.asList("Wasser", "Apfelsaft"), values(e._clv));
        menu("Elemente sortieren");
        assertEquals(Arrays.asList("Apfelsaft", "Wasser"), values(e._clv));
        assertEquals("Getr\u00e4nke|_", e._gm_elems.GetKeyAt(0));
        assertEquals(0, e._gv_selind);
    }

    @Test
    public void copyAndMoveElementToAnotherCategory() throws Exception {
        start();
        b4xmainpage mp = mainPage();
        b4xelems e = open(0);
        // selected by a long tap (editor closed again): copy into "Getränke"
        longClick(label(e, 2, 0));
        click(e._canceliv);
        pickLater(0);
        menu("Element kopieren");
        assertEquals("Element wurde kopiert in die Kategorie 'Getr\u00e4nke'", ShadowToast.getTextOfLatestToast());
        assertEquals("Birnen|..|_|_|_", main._lm_list.Get("Getr\u00e4nke|Birnen"));
        // A copy leaves the source category unchanged at three rows.
        assertEquals(3, e._clv._getsize());
        // inserted at the end of the target category, and saved
        assertTrue(saved().contains("Apfelsaft|..|_|_|_\nBirnen|..|_|_|_\n[Haushalt]"));
        assertEquals("Elemente bearbeiten", activity.getTitle().toString());
        // selected through the list's ItemClick: move into "Haushalt"
        click(panel(e._clv, 1));
        assertEquals(1, e._gv_selind);
        pickLater(1);
        menu("Element verschieben");
        assertEquals("Bananen|6|_|_|X", main._lm_list.Get("Haushalt|Bananen"));
        assertFalse(main._lm_list.ContainsKey("Obst|Bananen"));
        assertEquals(Arrays.asList("\u00c4pfel", "Birnen"), values(e._clv));
        assertTrue(saved().contains("K#ue#chenrolle|..|_|_|X\nBananen|6|_|_|X"));
        // cancelling the choice changes nothing
        click(label(e, 0, 0));
        // Cancelling the category choice changes nothing, so the main list keeps the 11 entries
        // that the copy and the move left.
        answerLater(AlertDialog.BUTTON_NEGATIVE);
        menu("Element kopieren");
        assertEquals(11, main._lm_list.getSize());
    }

    @Test
    public void saveList() throws Exception {
        start();
        b4xmainpage mp = mainPage();
        b4xelems e = open(0);
        // The file is deleted first so that only the save can have written it. Saving stays on the
        // page and leaves _gv_update false.
        File.Delete(mp._gv_app_dir, "vorlage_Demo.lst");
        click(e._saveiv);
        assertTrue(saved().startsWith("#KATEGORIEN#\n[Obst]\n#Ae#pfel|..|_|_|_"));
        assertEquals("Elemente bearbeiten", activity.getTitle().toString());
        assertFalse(main._gv_update);
    }

    @Test
    public void leavingWritesChangesIntoTheMainList() throws Exception {
        start();
        b4xmainpage mp = mainPage();
        // Tapping the first category expands it to six rows, so its changes can later be seen in
        // the main list.
        click(panel(mp._clv, 0));
        assertEquals(6, mp._clv._getsize());
        b4xelems e = open(0);
        click(e._addiv);
        type(e._newtxt, "Milch");
        click(e._okiv);
        click(label(e, 3, 0));
        click(e._firstiv);
        activity.onBackPressed();
        idle();
        assertEquals("Sollen die \u00c4nderungen an den Elementen gesichert werden ?", message());
        // "Ja" writes the edited order back into main._lm_list: Milch, moved to first, follows the
        // placeholder. It also sets _gv_update and refreshes row 1 of the main page.
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(Arrays.asList("Obst|_", "Obst|Milch", "Obst|\u00c4pfel", "Obst|Bananen", "Obst|Birnen",
                "Getr\u00e4nke|_"), keys().subList(0, 6));
        assertEquals("Milch|..|_|_|_", main._lm_list.Get("Obst|Milch"));
        assertTrue(main._gv_update);
        assertEquals("Obst|Milch", mp._clv._getvalue(1));
        // with OnCatEditElem a tap on a category opens it; without ConfElem nothing is asked
        main._gv_on_cat_edit_elem = true;
        main._gv_conf_elem = false;
        click(panel(mp._clv, 5));
        assertEquals("Getr\u00e4nke [2]", e._headpnl.getText());
        click(e._lastiv);
        activity.onBackPressed();
        idle();
        assertNull(dialog());
        assertEquals(Arrays.asList("Getr\u00e4nke|_", "Getr\u00e4nke|Apfelsaft", "Getr\u00e4nke|Wasser"),
                keys().subList(5, 8));
    }

    @Test
    public void help() throws Exception {
        start();
        open(2);
        menu("Hilfe");
        Intent i = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals("http://www.help-site.example/MyLists/Hilfe/#Elemente", i.getDataString());
    }
}
