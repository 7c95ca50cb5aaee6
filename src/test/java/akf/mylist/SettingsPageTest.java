/*
 * Tests the settings page "Cust", reached from the main menu. Each row of its list view holds a
 * checkbox or header text as child 0 and a spinner or label as child 1. Boxes and spinners change
 * the values in main at once, and leaving by back either reports that nothing changed, asks
 * whether to keep the changes, or saves at once when the confirm setting is off. What is kept
 * reaches mylist.ini, which the tests read back, and takes effect on the main list and the
 * autosave timer.
 */
package akf.mylist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SettingsPageTest extends AppTest {
    /**
     * Set by openSettings(); null before it.
     */
    private b4xcust cust;

    private b4xcust openSettings() throws Exception {
        menu("Einstellungen");
        // The page is found by the id "Cust" after the menu tap opened it.
        cust = (b4xcust) page("Cust");
        return cust;
    }

    private ViewGroup row(int i) {
        return (ViewGroup) cust._clv._getpanel(i).getObject();
    }

    private CheckBox box(int i) {
        return (CheckBox) row(i).getChildAt(0);
    }

    private Spinner spinner(int i) {
        return (Spinner) row(i).getChildAt(1);
    }

    /** Picks an entry of a settings spinner as its drop-down list does. */
    private void choose(int row, String entry) {
        Spinner s = spinner(row);
        for (int i = 0; i < s.getCount(); i++)
            if (s.getItemAtPosition(i).equals(entry)) s.setSelection(i);
        idle();
    }

    private void back() {
        activity.onBackPressed();
        idle();
    }

    private String ini() throws Exception {
        return new String(Files.readAllBytes(Paths.get(mainPage()._gv_app_dir, "mylist.ini")), StandardCharsets.UTF_8);
    }

    @Test
    public void showSettings() throws Exception {
        start();
        openSettings();
        assertEquals("Einstellungen", activity.getTitle().toString());
        // 14 rows, counting section headers such as row 0.
        assertEquals(14, cust._clv._getsize());
        assertEquals("Allgemein", ((TextView) row(0).getChildAt(0)).getText().toString());
        assertEquals("Start mit letzter Liste", ((TextView) row(3).getChildAt(1)).getText().toString());
        // the values of the shipped mylist.ini
        assertFalse(box(1).isChecked());
        assertFalse(box(2).isChecked());
        assertTrue(box(3).isChecked());
        assertTrue(box(7).isChecked());
        assertEquals("20", spinner(8).getSelectedItem());
        assertEquals("keine", spinner(9).getSelectedItem());
        assertTrue(box(11).isChecked() && box(12).isChecked() && box(13).isChecked());
    }

    @Test
    public void changeSetting() throws Exception {
        start();
        openSettings();
        box(1).performClick();
        idle();
        assertTrue(main._gv_on_cat_edit_elem);
        // A tap on the label of row 3 toggles its checkbox as well.
        click(row(3).getChildAt(1));
        assertFalse(box(3).isChecked());
        assertFalse(main._gv_start_last);
        // Spinner 8 sets the text size and spinner 9 the autosave minutes, where "keine" stands
        // for 0.
        choose(8, "24");
        assertEquals(24, main._gv_tsize);
        choose(9, "3");
        assertEquals(3, main._gv_autosave);
        choose(9, "keine");
        assertEquals(0, main._gv_autosave);
    }

    @Test
    public void leaveSettings() throws Exception {
        start();
        b4xmainpage mp = mainPage();
        click(((ViewGroup) mp._clv._getpanel(0).getObject()).getChildAt(1));
        // Opening Obst turns the 3 header rows into 6.
        assertEquals(6, mp._clv._getsize());
        // no change: a toast says so and nothing is asked
        openSettings();
        back();
        assertEquals("Es wurden keine \u00c4nderungen durchgef\u00fchrt", ShadowToast.getTextOfLatestToast());
        assertNull(dialog());
        // changes confirmed with "Ja": saved, autosave re-armed, main list rebuilt
        openSettings();
        click(box(2));
        choose(8, "24");
        choose(9, "2");
        back();
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals("\u00c4nderungen wurden \u00fcbernommen", ShadowToast.getTextOfLatestToast());
        // Box 2, text size and autosave reach the ini as CatToggleMode, TextSize and AutoSave.
        assertTrue(ini().contains("CatToggleMode=X\n") && ini().contains("TextSize=24\n") && ini().contains("AutoSave=2\n"));
        // autosave (2 minutes) writes the list again
        new File(mp._gv_app_dir, "vorlage_Demo.lst").delete();
        // The new two-minute interval is the one the timer now runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertTrue(new File(mp._gv_app_dir, "vorlage_Demo.lst").exists());
        assertEquals(3, mp._clv._getsize());
        // The rebuilt list shows the 3 headers closed again, even though Obst was open, and uses
        // the new text size of 24.
        assertEquals(24f, ((TextView) ((ViewGroup) mp._clv._getpanel(0).getObject()).getChildAt(0)).getTextSize(), 0.01);
        // "Nein" restores the values from the page's start
        openSettings();
        click(box(5));
        back();
        answer(AlertDialog.BUTTON_NEGATIVE);
        // "Nein" restores the values the page started with, so ConfDel stays set in main and in
        // the ini.
        assertTrue(main._gv_conf_del);
        assertTrue(ini().contains("ConfDel=X\n"));
        // without ConfCust it saves without asking
        openSettings();
        // Box 13 clears ConfCust; as leaving now skips the question, the change itself is saved at
        // once.
        click(box(13));
        back();
        assertNull(dialog());
        assertTrue(ini().contains("ConfCust=\n"));
    }

    @Test
    public void settingsHelp() throws Exception {
        start();
        openSettings();
        menu("Hilfe");
        // "Hilfe" starts an activity whose data is the help page with the settings anchor.
        Intent i = shadowOf(activity).getNextStartedActivity();
        assertEquals("http://www.help-site.example/MyLists/Hilfe/#Einstellungen", i.getDataString());
    }

    @Test
    public void changedSettingSurvivesRestart() throws Exception {
        start();
        openSettings();
        choose(8, "22");
        back();
        answer(AlertDialog.BUTTON_POSITIVE);
        assertTrue(ini().contains("TextSize=22\n"));
        // A full teardown followed by a new start makes the app read the setting back from the
        // ini.
        controller.pause().stop().destroy();
        start();
        assertEquals(22, main._gv_tsize);
        openSettings();
        assertEquals("22", spinner(8).getSelectedItem());
    }
}
