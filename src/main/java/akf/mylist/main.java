/*
 * Runs the app's single activity. It creates the process-wide globals once per process, then
 * passes the menu, the back key and page handling to a b4xpagesmanager that starts on b4xmainpage.
 * Pages share state only through these public statics, so any page can change what another page
 * reads next. The activity also owns the speech recognizer and the text-to-speech object. A page
 * starts listening through _startsr after setting _gv_sr_source; SRListener then puts the results
 * in _gt_sres and calls that page back by sub name.
 */
package akf.mylist;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * The start activity. It holds the process globals that every page reads and writes as
 * main._name, and hands the activity's life cycle, menu and back key to the B4XPages manager.
 */
public class main extends Activity {
    // The list model: key "category|element" ("_" as element = category row) -> value.
    public static Map _lm_list = null;
    // Speech recognition results and the page ("Elems" or "Categ") that receives them.
    public static List _gt_sres = null;
    /**
     * Must name a registered page before _startsr is called. finish looks the page up by this id
     * and skips every callback when it finds none.
     */
    public static String _gv_sr_source = "";
    public static TTSWrapper _speak = null;
    // Settings, stored in mylist.ini by the main page and edited on the settings page.
    public static boolean _gv_abort_search = false;
    public static boolean _gv_autodark = false;
    public static int _gv_autosave = 0;
    public static boolean _gv_cat_toggle_mode = false;
    public static boolean _gv_conf_cat = false;
    public static boolean _gv_conf_cust = false;
    public static boolean _gv_conf_del = false;
    public static boolean _gv_conf_elem = false;
    public static boolean _gv_conf_end = false;
    public static boolean _gv_hide_stroked = false;
    public static boolean _gv_on_cat_edit_elem = false;
    public static boolean _gv_only_checked = false;
    public static boolean _gv_open_expanded = false;
    public static boolean _gv_start_expanded = false;
    public static boolean _gv_start_last = false;
    public static int _gv_tsize = 0;
    public static String _gv_uid = "";
    public static boolean _gv_use_icon2 = false;
    // State shared between the pages.
    public static String _gv_act_cat = "";
    public static String _gv_open_cat = "";
    public static int _gv_open_ind = 0;
    public static int _gv_item_height = 0;
    public static boolean _gv_menu_open = false;
    public static boolean _gv_no_title_update = false;
    public static boolean _gv_update = false;
    public static int _gv_vol_act = 0;
    public static int _gv_vol_max = 0;

    /**
     * Static, so recreating the activity within the same process keeps the list and settings
     * instead of rebuilding them in onCreate.
     */
    private static boolean processStarted;
    /**
     * Set on each onCreate, so the static speech methods act on the newest activity instance.
     */
    private static main mostCurrent;
    private SpeechRecognizer recognizer;
    private BA activityBA;
    private b4xpagesmanager pagesManager;

    /** The component handle for CallSubNew(ba, main.getObject(), "StartSR"). */
    public static Object getObject() {
        // Returns the class object, not an instance, so callers reach the static _startsr and
        // _stopsr whichever activity instance is current.
        return main.class;
    }

    /**
     * Replaces every global with a new or default value, including a new list model and a
     * TTSWrapper that is not yet initialised. onCreate calls Initialize on it right after.
     */
    public static String _process_globals() throws Exception {
        _lm_list = new Map();
        _lm_list.Initialize();
        _gt_sres = new List();
        _gt_sres.Initialize();
        _gv_sr_source = "";
        _gv_uid = "";
        _gv_act_cat = "";
        _gv_open_cat = "";
        _speak = new TTSWrapper();
        // A new process starts with the settings unset; the main page reads them from mylist.ini.
        _gv_abort_search = _gv_autodark = _gv_cat_toggle_mode = _gv_conf_cat = _gv_conf_cust = false;
        _gv_conf_del = _gv_conf_elem = _gv_conf_end = _gv_hide_stroked = _gv_on_cat_edit_elem = false;
        _gv_only_checked = _gv_open_expanded = _gv_start_expanded = _gv_start_last = _gv_use_icon2 = false;
        _gv_autosave = _gv_tsize = 0;
        return "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BA.applicationContext = getApplication();
        mostCurrent = this;
        Common.currentActivity = this;
        // The activity's BA is the context for the speech object, the pages manager and the speech
        // callbacks.
        activityBA = new BA(this, null, "akf.mylist.main");
        try {
            // The helper modules' globals are set before main's own; an exception here is rethrown
            // unchecked and stops onCreate.
            if (!processStarted) {
                akfstrings._process_globals();
                akffiles._process_globals();
                _process_globals();
                processStarted = true;
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // Runs on every onCreate, so a recreated activity replaces the text-to-speech engine
        // inside the shared wrapper.
        _speak.Initialize(activityBA);
        pagesManager = new b4xpagesmanager();
        pagesManager._initialize(activityBA, new b4xmainpage());
    }

    @Override
    protected void onDestroy() {
        // onCreate always initialises _speak before this point, so getObject returns an engine
        // here.
        _speak.getObject().shutdown();
        if (recognizer != null) recognizer.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        pagesManager.createMenu(menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Rebuilding the menu on each prepare lets its entries follow the current page and mode,
        // such as an entry that shows only while one page is up.
        pagesManager.createMenu(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The manager gets the first chance at the item; super runs only when the manager returns
        // false.
        return pagesManager.menuItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the key never finishes the activity directly; the manager
        // decides whether to close a page or leave.
        pagesManager.back();
    }

    // Speech recognition: started and stopped by the categories and elements pages through
    // CallSubNew(ba, main.getObject(), "StartSR"/"StopSR"). The results go to _gt_sres and then to
    // receive_speechresults of the page named by _gv_sr_source.
    public static String _startsr() throws Exception {
        main act = mostCurrent;
        // The recognizer is created once per activity and reused by later calls; onDestroy
        // releases it.
        if (act.recognizer == null) {
            act.recognizer = SpeechRecognizer.createSpeechRecognizer(act);
            act.recognizer.setRecognitionListener(act.new SRListener());
        }
        // Without the permission the recognizer reports an error, which resets the page's mic.
        if (act.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED)
            act.requestPermissions(new String[] {Manifest.permission.RECORD_AUDIO}, 1);
        // Free-form language model with a fixed German recognition language, so spoken list items
        // come back as free text.
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "de-DE");
        act.recognizer.startListening(intent);
        return "";
    }

    public static String _stopsr() throws Exception {
        // Does nothing when no recognition was ever started. Results that arrive after stopping
        // still go through SRListener.
        if (mostCurrent.recognizer != null) mostCurrent.recognizer.stopListening();
        return "";
    }

    /** Hands the results to the page that started listening; at the end its mic shows "on" again. */
    private class SRListener implements RecognitionListener {
        /**
         * On an empty or null list it skips Receive_SpeechResults and leaves _gt_sres holding the
         * previous results. ChangeRecMode runs in every case, so the page's mic control always
         * returns to its idle state.
         */
        private void finish(java.util.List<String> texts) {
            Object page = b4xpages._getpage(activityBA, _gv_sr_source);
            if (page == null) return;
            try {
                if (texts != null && !texts.isEmpty()) {
                    // Cleared before filling, so _gt_sres holds only the latest session's
                    // alternatives in the recognizer's order.
                    _gt_sres.Clear();
                    for (String t : texts) _gt_sres.Add(t);
                    Common.CallSubNew(activityBA, page, "Receive_SpeechResults");
                }
                Common.CallSubNew(activityBA, page, "ChangeRecMode");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        @Override
        public void onResults(Bundle results) {
            finish(results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION));
        }

        @Override
        public void onError(int error) {
            // Any recognizer error, including a missing microphone permission, ends the session
            // like an empty result.
            finish(null);
        }

        @Override public void onReadyForSpeech(Bundle params) { }
        @Override public void onBeginningOfSpeech() { }
        @Override public void onRmsChanged(float rmsdB) { }
        @Override public void onBufferReceived(byte[] buffer) { }
        @Override public void onEndOfSpeech() { }
        @Override public void onPartialResults(Bundle partialResults) { }
        @Override public void onEvent(int eventType, Bundle params) { }
    }

    /** The text-to-speech object behind main._speak. */
    public static class TTSWrapper extends AbsObjectWrapper<TextToSpeech> {
        public void Initialize(BA ba) {
            // The init-status listener ignores its status, so Speak may be called before the
            // engine is ready.
            setObject(new TextToSpeech(ba.context, status -> { }));
        }

        /** clearQueue true drops what is still being spoken, false queues the text after it. */
        public void Speak(String text, boolean clearQueue) {
            // Every utterance uses the same id, so progress callbacks cannot tell utterances
            // apart.
            getObject().speak(text, clearQueue ? TextToSpeech.QUEUE_FLUSH : TextToSpeech.QUEUE_ADD, null, "mylist");
        }
    }
}
