/*
 * Drives the app's list-file handling through its UI: the side menu opened by a swipe from the
 * left edge or by "Liste ...", loading templates and saved lists, saving under a name, deleting,
 * the quick-save icon, the autosave timer and leaving the app. Results are checked from two sides:
 * the files the app writes into its app directory, read by file(), and the in-memory list
 * main._lm_list, flattened by entries(). Dialogs opened by a tap are modal, so their answers are
 * posted to the main looper before the tap (pickLater, nameLater, answerLater), while answer and
 * dismiss handle a dialog already on screen. Every test calls open() first, which sets mp.
 */
package akf.mylist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Side menu, loading, saving and deleting lists, autosave, leaving the app. */
public class ListFilesTest extends AppTest {
    /**
     * Saved line of the demo's first entry after checkApfel(); the tests look for it in
     * vorlage_Demo.lst to tell whether a save has happened yet.
     */
    private static final String APFEL_CHECKED = "#Ae#pfel|..|X|_|_";
    /**
     * Null until open() has run.
     */
    private b4xmainpage mp;

    private void open() throws Exception {
        start();
        mp = mainPage();
    }

    /** Expands all categories and checks "Äpfel", the first entry of the demo list. */
    private void checkApfel() {
        // After expanding all, panel 0 is the Obst header and panel 1 its first entry, so the
        // second click checks that entry.
        click(mp._expiv);
        click(mp._clv._getpanel(1));
    }

    private void swipe(float fromX, float toX) {
        // y = 50 keeps the touch near the top of the touch panel; x values are in that panel's
        // coordinates, so a start at 2 is its left edge.
        swipe(view(mp._touchpnl), fromX, toX, 50);
    }

    private static void swipe(View v, float fromX, float toX, float y) {
        // Both events share the down time t, and the up event is stamped 100 ms later; with no
        // MOVE events between them the gesture jumps straight from fromX to toX, and equal x
        // values make a tap.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, y, 0));
        // Runs what the gesture posted to the looper, so the menu state can be asserted right
        // after.
        idle();
    }

    private boolean menuShown() {
        // Both the panel's visibility and main's flag must agree; each alone could stay set after
        // the other changed.
        return view(mp._menupnl).getVisibility() == View.VISIBLE && main._gv_menu_open;
    }

    /** Opens the side menu with "Liste ...", posts the answers to the modal dialogs, and taps the entry. */
    private void sideMenu(String entry, Runnable... answers) {
        // The answers have to be queued before the tap, because the dialog the tap opens is modal.
        menu("Liste ...");
        for (Runnable a : answers) a.run();
        ListView lv = (ListView) view(mp._menulv);
        // The entry is found by its text, not by position; if no entry matches, the loop ends and
        // an AssertionError names the missing entry.
        for (int i = 0; i < lv.getCount(); i++)
            if (lv.getItemAtPosition(i).equals(entry)) {
                // A fresh row view is built for the click, with position and id both i.
                lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
                idle();
                return;
            }
        throw new AssertionError("no side menu entry " + entry);
    }

    /**
     * Types the name into the next modal input dialog and presses OK: post before the action. The
     * button's click reaches the dialog through the looper, so the answer to a following dialog is
     * posted only after it.
     */
    private static void nameLater(String name, Runnable... next) {
        // The post runs only once the looper gets to it, that is while the modal dialog is up; the
        // follow-up answers are posted from inside, after the click, so they queue behind the
        // dialog the click opens.
        new Handler(Looper.getMainLooper()).post(() -> {
            AlertDialog d = dialog();
            find(d.getWindow().getDecorView(), EditText.class, null).setText(name);
            d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            for (Runnable r : next) r.run();
        });
    }

    private String file(String name) throws Exception {
        Path p = Paths.get(mp._gv_app_dir, name);
        // Null stands for a missing file; the delete tests assert exactly that.
        return Files.exists(p) ? new String(Files.readAllBytes(p), StandardCharsets.UTF_8) : null;
    }

    private static java.util.List<String> entries() {
        java.util.List<String> l = new ArrayList<>();
        // Flattened to "key=value" strings so two snapshots compare with equals, order included.
        for (int i = 0; i < main._lm_list.getSize(); i++) l.add(main._lm_list.GetKeyAt(i) + "=" + main._lm_list.GetValueAt(i));
        return l;
    }

    /** Writes the bundled ini with AutoSave= minutes into the app directory (external storage, mounted) before the first start. */
    private static void iniWithAutoSave(int minutes) throws Exception {
        // Mounted storage makes getExternalFilesDir return a directory, which is where the app
        // looks for its ini on the first start.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        java.io.File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
        dir.mkdirs();
        // Read from the source tree relative to the working directory; if the shipped ini did not
        // hold exactly "AutoSave=0", replace would change nothing and the autosave tests would
        // fail.
        String ini = new String(Files.readAllBytes(Paths.get("src/main/assets/mylist.ini")), StandardCharsets.UTF_8);
        Files.write(new java.io.File(dir, "mylist.ini").toPath(),
                ini.replace("AutoSave=0", "AutoSave=" + minutes).getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void sideMenu() throws Exception {
        open();
        assertFalse(menuShown());
        // From x = 2 to 120 opens the menu, 120 back to 2 closes it, and a tap at x = 5 closes the
        // open menu as well.
        swipe(2, 120);
        assertTrue(menuShown());
        swipe(120, 2);
        assertFalse(menuShown());
        swipe(2, 120);
        swipe(5, 5);
        assertFalse(menuShown());

        menu("Liste ...");
        assertTrue(menuShown());
        ListView lv = (ListView) view(mp._menulv);
        // The entry at position 0 leads to the category editor, as the title asserted below shows.
        lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
        idle();
        assertFalse(menuShown());
        assertEquals("Kategorien bearbeiten", activity.getTitle().toString());
    }

    @Test
    public void sideMenuClosesOnATapOrLeftSwipeBesideIt() throws Exception {
        open();
        checkApfel();                                    // a row tap brings the list to the front of its panel
        View screen = activity.getWindow().getDecorView();
        int[] at = new int[2];
        view(mp._touchpnl).getLocationInWindow(at);
        // 100 px below the top of the touch panel; right is 10 px from the screen edge, beside the
        // opened menu.
        float y = at[1] + 100, right = screen.getWidth() - 10;
        // Sent to the decor view so the touches are routed as a real screen touch would be, not
        // straight into the panel.
        swipe(screen, at[0] + 2, at[0] + 150, y);
        assertTrue(menuShown());
        swipe(screen, right, right, y);
        assertFalse(menuShown());
        menu("Liste ...");
        // A leftward swipe that starts beside the menu also closes it.
        swipe(screen, right, right - 100, y);
        assertFalse(menuShown());
    }

    @Test
    public void loadListOrTemplate() throws Exception {
        open();
        // no saved list yet: the templates are offered at once
        sideMenu("Liste laden", () -> pickLater(2));
        assertEquals("vorlage_Reisen", activity.getTitle().toString());
        // The template's Dauer of 7 is also the count of its standard entry Socken.
        assertEquals("Socken|7|_|_|X", main._lm_list.Get("Kleidung|Socken"));
        assertEquals(7, mp._gv_dauer);
        // Loading a list records it as LastPlan in the ini.
        assertTrue(file("mylist.ini").contains("LastPlan=vorlage_Reisen"));
    }

    @Test
    public void saveListUnderName() throws Exception {
        open();
        sideMenu("Liste laden", () -> pickLater(2)); // Reisen: umlauts, Dauer=7, AutoPlay=X
        click(mp._expiv);
        click(mp._clv._getpanel(1)); // checks "Unterwäsche"
        // Snapshot taken after the check, to compare with the list once it has been reloaded from
        // the file.
        java.util.List<String> saved = entries();
        sideMenu("Liste speichern", () -> nameLater("Urlaub"));
        // In the file, categories are written as [Name] header lines, and the list's parameters
        // follow at the end in a #PARAMETER# section.
        assertTrue(file("Urlaub.lst").contains("[Kleidung]\nUnterw#ae#sche|7|X|_|X\n"));
        assertTrue(file("Urlaub.lst").endsWith("#PARAMETER#\nDauer=7\nAutoPlay=X\n"));
        assertEquals("Urlaub", activity.getTitle().toString());
        assertTrue(file("mylist.ini").contains("LastPlan=Urlaub"));
        // The file list keeps the templates entry first, then the saved lists.
        assertEquals("[> Vorlagen <, Urlaub]", mp._lt_files.getObject().toString());

        // Entry 0 opens the template picker, so a second answer is needed to choose Reisen in it.
        sideMenu("Liste laden", () -> pickLater(0), () -> pickLater(2)); // "> Vorlagen <", Reisen
        // The fresh template lacks the check made above, so it differs from the snapshot.
        assertFalse(saved.equals(entries()));
        sideMenu("Liste laden", () -> pickLater(1)); // Urlaub
        assertEquals("Urlaub", activity.getTitle().toString());
        assertEquals(saved, entries());
        assertEquals(7, mp._gv_dauer);
        assertTrue(mp._gv_autoplay);

        // the same name again: asks before overwriting
        click(mp._clv._getpanel(1));
        sideMenu("Liste speichern", () -> nameLater("Urlaub", () -> answerLater(AlertDialog.BUTTON_NEUTRAL))); // "Abbrechen"
        assertTrue(file("Urlaub.lst").contains("Unterw#ae#sche|7|X|_|X"));
        sideMenu("Liste speichern", () -> nameLater("Urlaub", () -> answerLater(AlertDialog.BUTTON_POSITIVE))); // "Ja"
        // Only the confirmed overwrite writes the now unchecked state, with the third field back
        // to _.
        assertTrue(file("Urlaub.lst").contains("Unterw#ae#sche|7|_|_|X"));
    }

    /** A list file removed outside the app cannot be read, a name with a slash cannot be written: each shows its error. */
    @Test
    public void listFileThatCannotBeReadOrWritten() throws Exception {
        open();
        sideMenu("Liste speichern", () -> nameLater("Einkauf"));
        // Another list is loaded so that Einkauf is not the current list when its file goes.
        sideMenu("Liste laden", () -> pickLater(0), () -> pickLater(0)); // "> Vorlagen <", Demo
        Files.delete(Paths.get(mp._gv_app_dir, "Einkauf.lst"));
        sideMenu("Liste laden", () -> pickLater(1)); // Einkauf
        assertEquals("Fehlerhinweis [Read_File]", shadowOf(dialog()).getTitle().toString());
        // Even though reading fails, the title still switches to Einkauf and the list is left
        // empty.
        assertEquals("Einkauf", activity.getTitle().toString());
        assertTrue(entries().isEmpty());
        answer(AlertDialog.BUTTON_POSITIVE);
        sideMenu("Liste speichern", () -> nameLater("Obst/Gem\u00fcse"));
        assertEquals("Fehlerhinweis [Write_File_1]", shadowOf(dialog()).getTitle().toString());
    }

    @Test
    public void quickSaveWithSaveIV() throws Exception {
        open();
        checkApfel();
        assertFalse(file("vorlage_Demo.lst").contains(APFEL_CHECKED));
        // The save icon writes the current list at once, with no dialog.
        click(mp._saveiv);
        assertTrue(file("vorlage_Demo.lst").contains(APFEL_CHECKED));
    }

    @Test
    public void autosave() throws Exception {
        iniWithAutoSave(1);
        open();
        checkApfel();
        // 59 seconds of looper time are not yet the one-minute interval from AutoSave=1; the next
        // second reaches it and the file is written.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertFalse(file("vorlage_Demo.lst").contains(APFEL_CHECKED));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(file("vorlage_Demo.lst").contains(APFEL_CHECKED));
    }

    @Test
    public void autosaveRunsAfterSettingsLeftUnchanged() throws Exception {
        iniWithAutoSave(1);
        open();
        menu("Einstellungen");
        assertEquals("Einstellungen", activity.getTitle().toString());
        // Leaving settings without a change must keep the autosave timer running.
        activity.onBackPressed();
        idle();
        checkApfel();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertTrue(file("vorlage_Demo.lst").contains(APFEL_CHECKED));
    }

    @Test
    public void deleteList() throws Exception {
        open();
        sideMenu("Liste speichern", () -> nameLater("Einkauf"));
        sideMenu("Liste entfernen");
        // Dismissing the confirmation deletes nothing.
        dismiss();
        assertTrue(file("Einkauf.lst") != null);
        sideMenu("Liste entfernen");
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(null, file("Einkauf.lst"));
        // After the delete only the templates entry remains, and the demo template becomes the
        // current list.
        assertEquals("[> Vorlagen <]", mp._lt_files.getObject().toString());
        assertEquals("vorlage_Demo", activity.getTitle().toString());
    }

    @Test
    public void deleteProtectsTheDemoAndAsksThreeTimesForATemplate() throws Exception {
        open();
        sideMenu("Liste entfernen");
        // The demo template is refused outright, and the file stays.
        assertEquals("Die Demo-Vorlage kann nicht entfernt werden.", shadowOf(dialog()).getMessage().toString());
        answer(AlertDialog.BUTTON_POSITIVE);
        assertTrue(file("vorlage_Demo.lst") != null);

        // With no saved lists the picker lists the templates directly; index 1 is Getränke.
        sideMenu("Liste laden", () -> pickLater(1)); // Getränke
        sideMenu("Liste entfernen");
        answer(AlertDialog.BUTTON_POSITIVE);
        answer(AlertDialog.BUTTON_POSITIVE);
        // Two confirmations are not enough: the file survives until the third.
        assertTrue(file("vorlage_Getr\u00e4nke.lst") != null);
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(null, file("vorlage_Getr\u00e4nke.lst"));
        // The removed template is also dropped from _lt_draft.
        assertFalse(mp._lt_draft.getObject().contains("vorlage_Getr\u00e4nke"));
        assertEquals("vorlage_Demo", activity.getTitle().toString());
    }

    @Test
    public void leaveTheApp() throws Exception {
        open();
        checkApfel();
        main._gv_update = true; // as the Elems page leaves it after a change
        sideMenu("Programmende");
        answer(AlertDialog.BUTTON_NEGATIVE); // "Nein"
        assertFalse(activity.isFinishing());
        sideMenu("Programmende");
        answer(AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
        // Because the update flag was set, confirming the exit saves the list first.
        assertTrue(file("vorlage_Demo.lst").contains(APFEL_CHECKED));
    }

    @Test
    public void leaveTheAppRestoresTheVolume() throws Exception {
        open();
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        int vol = main._gv_vol_act;
        // The stream is set to a value different from the app's own (2 if that is 1, else 1), so
        // that a restored volume can be told apart.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, vol == 1 ? 2 : 1, 0);
        checkApfel(); // not saved: nothing flagged an update
        menu("App beenden");
        answer(AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
        assertEquals(vol, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // The check was made but never saved, since leaving saves only with the update flag set.
        assertFalse(file("vorlage_Demo.lst").contains(APFEL_CHECKED));
    }
}
