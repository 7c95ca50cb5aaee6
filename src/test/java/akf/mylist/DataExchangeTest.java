/*
 * Drives the data-exchange page end to end under Robolectric, against an SFTP test server that
 * each test starts fresh and closes afterwards. Helpers set the connection type that networkstatus
 * reports, open the page with a stored user id, and answer dialogs. The SFTP work runs off the
 * main thread and posts its results back, so waitFor pumps the main looper until a toast or dialog
 * shows that the work has finished. File checks compare the list files in the app folder with the
 * server files, which are named by the user id, an underscore and the list name.
 */
package akf.mylist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class DataExchangeTest extends AppTest {
    private static final String UID = "anna2024";
    /**
     * Created anew before each test and closed after it, so no server or server file outlives its
     * test.
     */
    private SftpTestServer server;
    /** The lists to tick in the next InputMap that an SFTP event opens. */
    private String[] toChoose;

    @Before
    public void startServer() throws Exception {
        server = new SftpTestServer();
    }

    @After
    public void stopServer() throws Exception {
        server.close();
    }

    /** The connection networkstatus sees: "WIFI", a mobile subtype such as "LTE", or none (null). */
    private static void network(String type) {
        // Both the Wi-Fi and the mobile entry are always replaced, so each call clears what an
        // earlier call set. Wi-Fi is connected only for "WIFI", and mobile is connected for any
        // other non-null type, which also becomes its subtype name. For example, network("LTE")
        // gives a disconnected Wi-Fi and a connected mobile entry with subtype "LTE", and
        // network(null) leaves both down.
        ShadowConnectivityManager cm = shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE));
        cm.setNetworkInfo(ConnectivityManager.TYPE_WIFI, info(ConnectivityManager.TYPE_WIFI, "WIFI", "", "WIFI".equals(type)));
        cm.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, info(ConnectivityManager.TYPE_MOBILE, "MOBILE",
                type == null || type.equals("WIFI") ? "" : type, type != null && !type.equals("WIFI")));
    }

    private static NetworkInfo info(int kind, String name, String subtype, boolean connected) {
        // The detailed and the coarse state both follow connected. The shadow factory takes no
        // names, so the type and subtype names are written into the private fields by reflection,
        // because those names are what the page's network check reads.
        NetworkInfo ni = ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                kind, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        ReflectionHelpers.setField(ni, "mTypeName", name);
        ReflectionHelpers.setField(ni, "mSubtypeName", subtype);
        return ni;
    }

    /** Opens the data page over Wi-Fi with the user id an earlier run stored. */
    private b4xdata openData() throws Exception {
        // The id is set after start and before the menu call, so the page finds an id and asks for
        // none. Wi-Fi avoids the connection question, so the menu entry opens the page directly.
        start();
        main._gv_uid = UID;
        network("WIFI");
        menu("Datenaustausch");
        return (b4xdata) page("Data");
    }

    /** Types into the text field of the b4xdialog that is showing and presses OK. */
    private void type(String text) {
        input(text, "OK");
    }

    /** Ticks toChoose in the InputMap if one is showing, and clicks OK. */
    private void tick() {
        // When nothing is to be chosen or the showing dialog has no list, tick returns and leaves
        // toChoose set, so a tick that runs too early does no harm and the next event posts
        // another.
        AlertDialog d = dialog();
        ListView lv = d == null ? null : d.getListView();
        if (toChoose == null || lv == null) return;
        // Each item whose text is in toChoose is clicked once to tick it. Items not named stay
        // unticked.
        for (int i = 0; i < lv.getCount(); i++)
            if (Arrays.asList(toChoose).contains(lv.getItemAtPosition(i).toString()))
                lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
        // toChoose is cleared before OK is pressed, so waitFor stops posting ticks into later
        // dialogs.
        toChoose = null;
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /**
     * Runs the events of the SFTP thread until cond holds (10 s at most). While lists are to be chosen,
     * the choice is posted behind each event that arrives, so it runs inside the InputMap the event opens.
     */
    private void waitFor(BooleanSupplier cond) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!cond.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Work is done only when the SFTP thread has queued an event. The tick is posted
            // behind that event, so the event opens its InputMap first and tick then finds the
            // list. The 10 ms sleep gives the background thread time to run between checks.
            if (!Looper.getMainLooper().getQueue().isIdle()) {
                if (toChoose != null) new Handler(Looper.getMainLooper()).post(this::tick);
                idle();
            }
            Thread.sleep(10);
        }
    }

    private static BooleanSupplier toast(String text) {
        return () -> text.equals(ShadowToast.getTextOfLatestToast());
    }

    private static BooleanSupplier showing(String message) {
        // Reads the message view of the dialog that is showing, and gives false when no dialog is
        // up.
        return () -> dialog() != null && ((TextView) dialog().findViewById(android.R.id.message)).getText().toString().contains(message);
    }

    private static String read(Path p) throws Exception {
        return new String(Files.readAllBytes(p), StandardCharsets.UTF_8);
    }

    private static Path local(String name) {
        return Paths.get(mainPage()._gv_app_dir, name);
    }

    @Test
    public void wayInAsksForUserId() throws Exception {
        // Dismissing the first question opens no id dialog. A three-character id is rejected,
        // which keeps the id empty and shows the id dialog again under a note. A valid id is
        // stored as a "UID=" line in mylist.ini and shown on the page.
        start();
        network("WIFI");
        menu("Datenaustausch");
        dismiss();                                       // no id dialog without a "Ja"
        assertNull(inputDialog());
        menu("Datenaustausch");
        answer(AlertDialog.BUTTON_POSITIVE);
        type("ab1");
        assertEquals("", main._gv_uid);
        // the note stands on top of the id dialog that is shown again
        assertTrue(showing("nicht lang genug").getAsBoolean());
        assertTrue(inputField().isShown());
        answer(AlertDialog.BUTTON_POSITIVE);
        type(UID);
        assertEquals(UID, main._gv_uid);
        assertTrue(read(local("mylist.ini")).contains("UID=" + UID + "\n"));
        assertEquals("Datenaustausch", activity.getTitle().toString());
        assertEquals(UID, ((b4xdata) page("Data"))._uidlbl.getText());
    }

    @Test
    public void wayInWithoutWifi() throws Exception {
        // With no connection, "Nein" keeps the main page. With mobile only, two questions follow:
        // the posted runnable answers "Nein" to the mobile question inside that dialog and arms
        // "Ja" for the Wi-Fi question, which starts the Wi-Fi settings. In the last round, "Ja" to
        // the mobile connection opens the page.
        start();
        main._gv_uid = UID;
        // nothing connected: "Nein" stays on the main page
        network(null);
        answerLater(AlertDialog.BUTTON_NEGATIVE);
        menu("Datenaustausch");
        assertEquals("vorlage_Demo", activity.getTitle().toString());
        // mobile only: "Nein" to it, "Ja" to Wi-Fi opens the Wi-Fi settings
        network("LTE");
        new Handler(Looper.getMainLooper()).post(() -> {
            dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            answerLater(AlertDialog.BUTTON_POSITIVE);
        });
        menu("Datenaustausch");
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals("vorlage_Demo", activity.getTitle().toString());
        // "Ja" to the mobile connection opens the page
        answerLater(AlertDialog.BUTTON_POSITIVE);
        menu("Datenaustausch");
        assertEquals("Datenaustausch", activity.getTitle().toString());
    }

    @Test
    public void exportLists() throws Exception {
        b4xdata data = openData();
        // The choice is posted before the click, so it runs once the selection dialog has opened.
        // In the first round the confirmation is dismissed, the progress indicator stays invisible
        // and nothing reaches the server.
        Runnable choose = () -> {
            toChoose = new String[] {"vorlage_Demo", "vorlage_Reisen"};
            tick();
        };
        new Handler(Looper.getMainLooper()).post(choose);
        click(data._exportcmd);
        dismiss();                                       // no "Ja": nothing is sent
        assertEquals(View.INVISIBLE, data._loadind.progress.getVisibility());
        new Handler(Looper.getMainLooper()).post(choose);
        click(data._exportcmd);
        answer(AlertDialog.BUTTON_POSITIVE);
        waitFor(toast("Die Listen wurden erfolgreich exportiert"));
        // Only the ticked lists are uploaded, byte for byte. The unticked third draft is absent on
        // the server.
        assertEquals(read(local("vorlage_Demo.lst")), read(server.file(UID + "_vorlage_Demo.lst")));
        assertEquals(read(local("vorlage_Reisen.lst")), read(server.file(UID + "_vorlage_Reisen.lst")));
        assertFalse(Files.exists(server.file(UID + "_vorlage_Supermarkt.lst")));
    }

    @Test
    public void importOwnLists() throws Exception {
        // The server holds an own list, an own list that clashes with a local draft, and a list
        // under another id. The clash asks before overwriting. The other id's list is never
        // offered, so no Fremd.lst appears, and the new list joins the main page's file list.
        Files.write(server.file(UID + "_Einkauf.lst"), "#PARAMETER#\n".getBytes(StandardCharsets.UTF_8));
        Files.write(server.file(UID + "_vorlage_Demo.lst"), read(Paths.get("src/main/assets/vorlage_Reisen.lst")).getBytes(StandardCharsets.UTF_8));
        Files.write(server.file("bert2024_Fremd.lst"), "x\n".getBytes(StandardCharsets.UTF_8));
        b4xdata data = openData();
        // toChoose is set before the click because the InputMap opens from an SFTP event, not from
        // the click, and waitFor posts the tick behind it.
        toChoose = new String[] {"Einkauf", "vorlage_Demo"};
        click(data._importcmd);
        waitFor(showing("Die Liste 'vorlage_Demo' existiert bereits."));
        answer(AlertDialog.BUTTON_POSITIVE);
        waitFor(toast("Alle Listen wurden erfolgreich importiert"));
        assertEquals(read(server.file(UID + "_Einkauf.lst")), read(local("Einkauf.lst")));
        assertEquals(read(server.file(UID + "_vorlage_Demo.lst")), read(local("vorlage_Demo.lst")));
        assertFalse(Files.exists(local("Fremd.lst")));
        assertTrue(mainPage()._lt_files.IndexOf("Einkauf") >= 0);
    }

    @Test
    public void importOtherUsersLists() throws Exception {
        Files.write(server.file("bert2024_Garten.lst"), "#PARAMETER#\n".getBytes(StandardCharsets.UTF_8));
        b4xdata data = openData();
        click(data._impabwcmd);
        answer(AlertDialog.BUTTON_POSITIVE);             // the note above the id dialog
        // Set before the id is typed, because typing the id starts the listing on the server.
        toChoose = new String[] {"Garten"};
        type("bert2024");
        waitFor(toast("Alle Listen wurden erfolgreich importiert"));
        assertEquals(read(server.file("bert2024_Garten.lst")), read(local("Garten.lst")));
    }

    @Test
    public void changeUserId() throws Exception {
        // Tapping the id label opens the id dialog. An id of letters only is rejected and the old
        // id is kept. After the note is acknowledged, a valid id replaces both the label and the
        // ini line.
        b4xdata data = openData();
        click(data._uidlbl);
        type("nurbuchstaben");
        assertEquals(UID, main._gv_uid);
        answer(AlertDialog.BUTTON_POSITIVE);
        type("bert2025");
        assertEquals("bert2025", data._uidlbl.getText());
        assertTrue(read(local("mylist.ini")).contains("UID=bert2025\n"));
    }

    @Test
    public void dataExchangeHelp() throws Exception {
        openData();
        menu("Hilfe");
        Intent i = shadowOf(activity).getNextStartedActivity();
        assertEquals("http://www.help-site.example/MyLists/Hilfe/#Datenaustausch", i.getDataString());
    }
}
