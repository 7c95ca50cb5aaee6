/*
 * Calls the helper modules akfstrings and akffiles and the wrappers directly, without any page,
 * under Robolectric. setUp gives B4A the application context and a BA before any module function
 * runs. Each test then prepares shadowed system services or files, and checks only the returned
 * values, the written files and the started intents.
 */
package akf.mylist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;

import de.syrilio.b4a.jhwifi.JHwifi;
import networkstatus.Networkstatus;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/** The helper modules and the two library wrappers, called directly. */
@RunWith(RobolectricTestRunner.class)
public class LibrariesTest {
    private Application app;
    private BA ba;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Set before any module call, so that module code which reaches the application context
        // finds one. _process_globals fills akfstrings' module fields, which its functions use.
        BA.applicationContext = app;
        ba = new BA(app, null, "t");
        akfstrings._process_globals();
    }

    private static List list(String... items) {
        List l = new List();
        // A B4A List must be initialized before Add, or adding fails.
        l.Initialize();
        for (String s : items) l.Add(s);
        return l;
    }

    @Test
    public void akfstrings() throws Exception {
        // As shown, an empty separator acts as "|", and the index counts from 1, so index 2 of
        // "a|b|c" is "b" and an index past the end gives "". _shift with true puts 2 spaces in
        // front of "7". With false it drops 2 leading characters, so "abcde" becomes "cde".
        assertEquals("b", akfstrings._cutstring(ba, "a|b|c", "", 2));
        assertEquals("c", akfstrings._cutstring(ba, "a;b;c", ";", 3));
        assertEquals("", akfstrings._cutstring(ba, "a|b|c", "|", 5));
        assertEquals("Obst / Gem\u00fcse", akfstrings._allfirsttoupper(ba, "obst/ gem\u00fcse"));
        assertEquals("Salz & Pfeffer", akfstrings._allfirsttoupper(ba, "salz &pfeffer"));
        // Capitalization here applies only after a "vorlage_" prefix, and other names come back
        // unchanged.
        assertEquals("vorlage_Reisen.lst", akfstrings._firsttoupperindraft(ba, "vorlage_reisen.lst"));
        assertEquals("reisen.lst", akfstrings._firsttoupperindraft(ba, "reisen.lst"));
        assertEquals("  7", akfstrings._shift(ba, "7", 2, true));
        assertEquals("cde", akfstrings._shift(ba, "abcde", 2, false));
    }

    @Test
    public void akffiles() throws Exception {
        String dir = File.getDirInternal();
        List lines = list("K\u00fcche|..|_|_|_", "Gr\u00f6\u00dfe");
        // Writing encodes umlauts and ß as #…# markers, as the expected text shows, without
        // changing the caller's list. Reading the file back decodes them again.
        akffiles._write_file_enc(ba, dir, "enc.lst", lines);
        assertEquals("K#ue#che|..|_|_|_\nGr#oe##ss#e\n",
                new String(Files.readAllBytes(Paths.get(dir, "enc.lst")), StandardCharsets.UTF_8));
        assertEquals("K\u00fcche|..|_|_|_", lines.Get(0));
        List back = akffiles._read_file_enc(ba, dir, "enc.lst");
        assertEquals(Arrays.asList("K\u00fcche|..|_|_|_", "Gr\u00f6\u00dfe"), Arrays.asList(back.Get(0), back.Get(1)));
        // a missing file reads as an empty list; a missing folder leaves nothing written
        assertEquals(0, akffiles._read_file(ba, dir, "fehlt.lst", false).getSize());
        akffiles._write_file(ba, dir + "/fehlt", "iso.lst", lines, true);
        assertTrue(Files.notExists(Paths.get(dir, "fehlt")));

        // Three files are added next to enc.lst. With ".lst" and false, the own lists are listed
        // without their extension, drafts and .txt excluded, which gives two: Urlaub and enc. With
        // "vorlage_" and true, only the draft is listed.
        for (String f : new String[] {"Urlaub.lst", "vorlage_Reisen.lst", "notiz.txt"})
            Files.write(Paths.get(dir, f), "#KATEGORIEN#\n".getBytes(StandardCharsets.UTF_8));
        List own = akffiles._getfilelist(ba, dir, ".lst", false, true);
        assertTrue(own.IsInitialized() && own.IndexOf("Urlaub") >= 0 && own.IndexOf("enc") >= 0);
        assertEquals(2, own.getSize());
        List drafts = akffiles._getfilelist(ba, dir, "vorlage_", true, true);
        assertEquals(1, drafts.getSize());
        assertEquals("vorlage_Reisen", drafts.Get(0));

        // The anchor is appended to the help address and opened as an ACTION_VIEW intent.
        akffiles._call_help(ba, "#Kategorien");
        Intent i = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("http://www.help-site.example/MyLists/Hilfe/#Kategorien", i.getDataString());
    }

    private static ScanResult scan(String ssid, int level) {
        ScanResult r = new ScanResult();
        r.SSID = ssid;
        r.level = level;
        return r;
    }

    private static int configure(WifiManager wm, String ssid) {
        WifiConfiguration c = new WifiConfiguration();
        // WifiConfiguration expects the SSID in double quotes. The id that addNetwork returns is
        // the one findConfiguredNetwork must report.
        c.SSID = "\"" + ssid + "\"";
        return wm.addNetwork(c);
    }

    @Test
    public void JHwifi() {
        WifiManager wm = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        JHwifi wifi = new JHwifi();
        wifi.Initialize(ba);
        wifi.setEnabled(false);
        assertEquals(false, wifi.getEnabled());
        wifi.setEnabled(true);
        assertEquals(true, wifi.getEnabled());
        // The shadow is told that scans succeed, so startscan returns true.
        shadowOf(wm).setStartScanSucceeds(true);
        assertTrue(wifi.startscan());

        int home = configure(wm, "Home");
        int office = configure(wm, "Office");
        assertEquals(home, wifi.findConfiguredNetwork("Home"));
        assertEquals(-1, wifi.findConfiguredNetwork("Cafe"));
        // Only configured networks count. Cafe is strongest at -30 but not configured, so Office
        // at -50 beats Home at -70. With only Cafe in range, the result is -1.
        shadowOf(wm).setScanResults(Arrays.asList(scan("Home", -70), scan("Cafe", -30), scan("Office", -50)));
        assertEquals(office, wifi.getStrongestKnownNetwork());
        shadowOf(wm).setScanResults(Arrays.asList(scan("Cafe", -30)));
        assertEquals(-1, wifi.getStrongestKnownNetwork());
    }

    /** A network as the platform reports it, with its type and subtype names. */
    private static NetworkInfo net(int type, int subtype, String typeName, String subtypeName, boolean up) {
        // The single up flag sets both the detailed and the coarse state, so the two always agree.
        NetworkInfo ni = ShadowNetworkInfo.newInstance(up ? NetworkInfo.DetailedState.CONNECTED
                : NetworkInfo.DetailedState.DISCONNECTED, type, subtype, true, up);
        ReflectionHelpers.setField(ni, "mTypeName", typeName);
        ReflectionHelpers.setField(ni, "mSubtypeName", subtypeName);
        return ni;
    }

    @Test
    public void networkstatusHaveNetworkType() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        Networkstatus ns = new Networkstatus();
        int wifi = ConnectivityManager.TYPE_WIFI, mobile = ConnectivityManager.TYPE_MOBILE, lte = TelephonyManager.NETWORK_TYPE_LTE;
        shadowOf(cm).setNetworkInfo(wifi, net(wifi, 0, "WIFI", "", false));
        shadowOf(cm).setNetworkInfo(mobile, net(mobile, lte, "MOBILE", "LTE", false));
        // Nothing connected gives "". A connected mobile entry alone gives its subtype name. A
        // connected Wi-Fi gives "WIFI".
        assertEquals("", ns.haveNetworkType());
        shadowOf(cm).setNetworkInfo(mobile, net(mobile, lte, "MOBILE", "LTE", true));
        assertEquals("LTE", ns.haveNetworkType());
        shadowOf(cm).setNetworkInfo(mobile, net(mobile, lte, "MOBILE", "LTE", false));
        shadowOf(cm).setNetworkInfo(wifi, net(wifi, 0, "WIFI", "", true));
        assertEquals("WIFI", ns.haveNetworkType());
    }
}
