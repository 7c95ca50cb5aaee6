/*
 * Tests auto-play, speech input, help and About end to end. auto-play is the mode that walks the
 * checked entries one by one with swipes, speech and vibration, and has a volume bar. Speech tests
 * press a page's mic button, feed results through the shadow recognizer, and check which fields
 * receive them and that the mic control switches back. The help tests check the view intents that
 * the menu entry and the help icon start. The About test checks the labels that b4xabout builds.
 */
package akf.mylist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowSpeechRecognizer;

public class AutoPlaySpeechHelpTest extends AppTest {
    private static final String HELP = "http://www.help-site.example/MyLists/Hilfe/";

    /** A finger put down and lifted on the screen at the view's position, reaching whatever lies on top there. */
    private void swipe(View v, float fromY, float toY) {
        View screen = activity.getWindow().getDecorView();
        int[] at = new int[2];
        v.getLocationInWindow(at);
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + 100, at[1] + fromY, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, at[0] + 100, at[1] + toY, 0));
        idle();
    }

    private static String spoken() {
        return shadowOf(main._speak.getObject()).getLastSpokenText();
    }

    private boolean hasMenu(String title) {
        android.view.Menu m = shadowOf(activity).getOptionsMenu();
        for (int i = 0; i < m.size(); i++)
            if (m.getItem(i).getTitle().toString().equals(title)) return true;
        return false;
    }

    @Test
    public void autoPlay() throws Exception {
        start();
        b4xmainpage mp = mainPage();
        assertFalse(hasMenu("Start AutoPlay"));
        // Item 2 of the load dialog's list is picked from inside its modal loop; the title shows
        // that the matching template list is loaded.
        sideMenu("Liste laden", () -> pickLater(2));
        assertEquals("vorlage_Reisen", activity.getTitle().toString());
        click(mp._expiv);
        // Panel 0 is the category row; taps on panels 1 to 5 check that category's entries, which
        // the stored value of one entry confirms.
        for (int i = 1; i <= 5; i++) click((View) mp._clv._getpanel(i).getObject());
        assertEquals("Socken|7|X|_|X", main._lm_list.Get("Kleidung|Socken"));

        // Auto-play starts on the first checked entry, shows the following one as next, and hides
        // the list's side-menu entry while it runs.
        menu("Start AutoPlay");
        assertTrue(mp._autoplaypnl.getVisible());
        assertEquals("Unterw\u00e4sche", mp._actlbl.getText());
        assertEquals("Socken", mp._nextlbl.getText());
        assertTrue(mp._speakchk.getChecked());
        assertFalse(hasMenu("Liste ..."));
        Vibrator vib = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(350, shadowOf(vib).getMilliseconds());

        View swipePnl = view(mp._swipepnl);
        vib.cancel();
        // An upward swipe (200 to 20) moves to the next entry, vibrates, shifts the old entry to
        // previous and speaks the new one. A downward swipe goes back; at the first entry it
        // speaks a notice instead of moving.
        swipe(swipePnl, 200, 20);
        assertTrue(shadowOf(vib).isVibrating());
        assertEquals("Socken", mp._actlbl.getText());
        assertEquals("Unterw\u00e4sche", mp._prevlbl.getText());
        assertEquals("Socken", spoken());
        swipe(swipePnl, 20, 200);
        assertEquals("Unterw\u00e4sche", mp._actlbl.getText());
        swipe(swipePnl, 20, 200);
        assertEquals("Erster Eintrag erreicht", spoken());

        mp._volbar.seekBar.setProgress(6);
        idle();
        AudioManager am = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        assertEquals(6, am.getStreamVolume(AudioManager.STREAM_MUSIC));
        // The label shows the progress as a rounded share of the music stream's maximum volume:
        // with a maximum of 15, 600/15 gives 40%.
        assertEquals(Math.round(600.0 / am.getStreamMaxVolume(AudioManager.STREAM_MUSIC)) + "%", mp._vollbl.getText());

        swipe(swipePnl, 200, 20);                        // left at the second entry
        menu("Cancel");
        assertFalse(mp._autoplaypnl.getVisible());
        assertTrue(hasMenu("Start AutoPlay"));

        // With only the first entry still checked, a new start lands on it and has neither a
        // previous nor a next entry.
        for (int i = 2; i <= 5; i++) click((View) mp._clv._getpanel(i).getObject());   // one entry stays checked
        menu("Start AutoPlay");
        assertEquals("Unterw\u00e4sche", mp._actlbl.getText());
        assertEquals("", mp._prevlbl.getText());
        assertEquals("", mp._nextlbl.getText());
    }

    private static Bundle results(String... texts) {
        Bundle b = new Bundle();
        b.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(texts)));
        return b;
    }

    @Test
    public void speechInputOnCategoriesAndElements() throws Exception {
        start();
        click(mainPage()._categiv);
        b4xcateg cp = (b4xcateg) page("Categ");
        // Pressing the mic shows the off button until results arrive. The recorded intent shows
        // the German free-form request from _startsr.
        click(cp._miconcmd);
        assertTrue(cp._micoffcmd.getVisible());
        SpeechRecognizer sr = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        Intent listen = shadowOf(sr).getLastRecognizerIntent();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, listen.getAction());
        assertEquals("de-DE", listen.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        shadowOf(sr).triggerOnResults(results("Backwaren"));
        idle();
        // A single result opens the new-category box with that text and switches the mic back.
        assertTrue(cp._newpnl.getVisible());
        assertEquals("Backwaren", cp._newtxt.getText());
        assertTrue(cp._miconcmd.getVisible());

        activity.onBackPressed();
        idle();
        View row = (View) mainPage()._clv._getpanel(0).getObject();
        click((View) row.findViewById(R.id.editIV));
        b4xelems ep = (b4xelems) page("Elems");
        click(ep._miconcmd);
        // The off button stops listening, but results sent afterwards still reach the page. All
        // three alternatives land in _gt_sres, and the lines box shows those after the first.
        click(ep._micoffcmd);
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results("Birnen", "Kiwi", "Mango"));
        idle();
        assertEquals(Arrays.asList("Birnen", "Kiwi", "Mango"), Arrays.asList(main._gt_sres.Get(0), main._gt_sres.Get(1), main._gt_sres.Get(2)));
        assertTrue(ep._linespnl.getVisible());
        assertEquals("Kiwi\nMango", ep._linestxt.getText());
        assertTrue(ep._miconcmd.getVisible());

        activity.onBackPressed();
        click(mainPage()._categiv);
        click(cp._miconcmd);
        // A second session on the same page replaces the earlier text with the new result.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results("Tiefk\u00fchl"));
        idle();
        assertEquals("Tiefk\u00fchl", cp._newtxt.getText());
    }

    @Test
    public void speechInputOnMainPageSearch() throws Exception {
        start();
        b4xmainpage mp = mainPage();
        main._gv_abort_search = false;
        click(mp._searchiv);
        click(mp._miconcmd);
        assertTrue(mp._micoffcmd.getVisible());
        SpeechRecognizer sr = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        shadowOf(sr).triggerOnResults(results("Saft", "Salz"));
        idle();
        assertEquals("Saft", mp._searchtxt.getText());
        assertTrue(mp._miconcmd.getVisible());
        // Posted before OK because the hit list shows only after the search yields. Picking its
        // first hit checks that category's row.
        pickWhenShown(0);
        click(mp._okiv);
        assertEquals("X", main._lm_list.Get("Getr\u00e4nke|_"));
    }

    @Test
    public void help() throws Exception {
        start();
        // The menu entry opens the base help page; the help icon and the categories page add their
        // own section anchor to it.
        menu("Hilfe");
        assertEquals(HELP, shadowOf(activity).getNextStartedActivity().getDataString());
        click(mainPage()._helpiv);
        Intent i = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals(HELP + "#Grundliste", i.getDataString());
        click(mainPage()._categiv);
        menu("Hilfe");
        assertEquals(HELP + "#Kategorien", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void about() throws Exception {
        start();
        menu("\u00dcber diese App");
        b4xabout ap = (b4xabout) page("About");
        assertEquals("\u00dcber diese App", activity.getTitle().toString());
        assertEquals(activity.getString(R.string.app_name), ap._namelbl.getText());
        // The version text comes from the test build's package info read in b4xabout.
        assertEquals("Version 1.0", ap._versionlbl.getText());
        assertTrue(view(ap._versionlbl).isShown());
    }
}
