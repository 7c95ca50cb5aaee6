/*
 * Wraps Android's WifiManager and the Settings.System store for a B4A program, to switch Wi-Fi,
 * start scans, enable saved networks, pick the strongest saved network in the latest scan, and
 * read or write the sleep policy and static IP settings. The only state is the stored BA, whose
 * context every method except Initialize dereferences, so Initialize must run first. Each method
 * fetches the WifiManager or content resolver fresh on every call. getStrongestKnownNetwork relies
 * on findConfiguredNetwork to map each scanned SSID to a saved network id.
 */
package de.syrilio.b4a.jhwifi;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import anywheresoftware.b4a.BA;

import java.util.List;

@BA.Version(1.20f)
@BA.ShortName("JhWifi")
@BA.Author("Alex Sample")
public class JHwifi {
  /**
   * Values meant for setWifi_Sleep_Policy; note that NEVER is 2 and NEVER_WHILE_PLUGGED is 1, so
   * the numbers do not follow the declaration order.
   */
  public static final int WIFI_SLEEP_POLICY_DEFAULT = 0;
  public static final int WIFI_SLEEP_POLICY_NEVER = 2;
  public static final int WIFI_SLEEP_POLICY_NEVER_WHILE_PLUGGED = 1;

	private BA ba;

	/**
	 * Without this call ba stays null and every other method throws a NullPointerException.
	 */
	public void Initialize(BA ba) {
		this.ba = ba;
    }

	/*Get the current enabled status of Wifi */
	public boolean getEnabled() {
		WifiManager wifiManager = (WifiManager)ba.context.getSystemService(Context.WIFI_SERVICE);
        return wifiManager.isWifiEnabled();
    }

	/*Set the enable status of wifi */
	public void setEnabled(boolean enabled) {
		WifiManager wifiManager = (WifiManager)ba.context.getSystemService(Context.WIFI_SERVICE);
        wifiManager.setWifiEnabled(enabled);
    }

    /**
     * The result only says whether the request was accepted; the results arrive later and are what
     * getStrongestKnownNetwork reads.
     */
    public boolean startscan() {
	    WifiManager wifimanager;
	    wifimanager = (WifiManager) ba.context.getSystemService(Context.WIFI_SERVICE);
        return wifimanager.startScan();
	}

    public boolean enableNetwork(int netId, boolean disableOthers) {
        WifiManager wifi = (WifiManager) ba.context.getSystemService(Context.WIFI_SERVICE);
        return wifi.enableNetwork(netId, disableOthers);
    }

    /**
     * Returns the saved network id of the strongest scan result whose SSID is saved, or -1 if none
     * match. Example: A at -70 dBm (saved, id 3), B at -50 (saved, id 5) and C at -40 (not saved)
     * gives 5. The comparison is strict, so on equal levels the earlier scan result keeps the win.
     */
    public int getStrongestKnownNetwork()  {
        int strongestNetworkId = -1;
        // Starts far below any real signal level, so the first matching result always replaces it.
        int strongestRSSI = -999999;

        WifiManager wifi = (WifiManager)ba.context.getSystemService(Context.WIFI_SERVICE);
        List<ScanResult> networks = wifi. getScanResults();
        // Each result does a full pass over the saved networks, so the cost is the number of
        // results times the number of saved networks.
        for (int i = 0; i< networks.size(); i++){
            int nid = findConfiguredNetwork(networks.get(i).SSID);
            if (nid != -1) {
                if (networks.get(i).level > strongestRSSI) {
                    strongestRSSI = networks.get(i).level;
                    strongestNetworkId = nid;
                }
            }
        }
        return strongestNetworkId;
    }

    /**
     * Maps a bare SSID to the id of a saved configuration, or -1 when there is none.
     */
    public int findConfiguredNetwork(String ssid){
        WifiManager wifimanager;
        WifiConfiguration tempConfig;
        wifimanager = (WifiManager) ba.context.getSystemService(Context.WIFI_SERVICE);

        List <WifiConfiguration> networkList = wifimanager.getConfiguredNetworks();
        int networkId = -1;
        // Some platforms give null instead of a list while wifi is off.
        if (networkList == null) return networkId;
        // No break, so if several saved entries match, the last one in the list wins. SSIDs are
        // case-sensitive, so the match is exact.
        for (int x = 0; x < networkList.size(); x++){
            tempConfig = networkList.get(x);
            // configured SSIDs are stored in quotes
            if(tempConfig.SSID.equals("\""+ssid+"\"")){
                networkId = tempConfig.networkId;
            }
        }
        return networkId;
    }

    public int getWifi_Sleep_Policy() {
        // Returns -1 when the setting has never been stored.
        return Settings.System.getInt(ba.context.getContentResolver(),Settings.System.WIFI_SLEEP_POLICY,-1);
    }
    public void setWifi_Sleep_Policy(int SleepPolicy) {
        Settings.System.putInt(ba.context.getContentResolver(),Settings.System.WIFI_SLEEP_POLICY,SleepPolicy);
    }


    public int getWifi_Use_Static_IP() {
        // Same -1 fallback; the value is stored under a raw key string rather than a Settings
        // constant.
        return Settings.System.getInt(ba.context.getContentResolver(),"wifi_use_static_ip",-1);
    }
    public void setWifi_Use_Static_IP(int UseStaticIP) {
        Settings.System.putInt(ba.context.getContentResolver(),"wifi_use_static_ip",UseStaticIP);
    }

    public String getWifi_Static_DNS1() {
        // getString gives null when the key is unset, so this getter and the other string getters
        // below can return null.
        return Settings.System.getString(ba.context.getContentResolver(),"wifi_static_dns1");
    }
    public void setWifi_Static_DNS1(String IP) {
        Settings.System.putString(ba.context.getContentResolver(),"wifi_static_dns1",IP);
    }

    public String getWifi_Static_DNS2() {
        return Settings.System.getString(ba.context.getContentResolver(),"wifi_static_dns2");
    }
    public void setWifi_Static_DNS2(String IP) {
        Settings.System.putString(ba.context.getContentResolver(),"wifi_static_dns2",IP);
    }

    public String getWifi_Static_IP() {
        return Settings.System.getString(ba.context.getContentResolver(),"wifi_static_ip");
    }
    public void setWifi_Static_IP(String IP) {
        Settings.System.putString(ba.context.getContentResolver(),"wifi_static_ip",IP);
    }

    public String getWifi_Static_Gateway() {
        return Settings.System.getString(ba.context.getContentResolver(),"wifi_static_gateway");
    }
    public void setWifi_Static_Gateway(String IP) {
        Settings.System.putString(ba.context.getContentResolver(),"wifi_static_gateway",IP);
    }

    public String getWifi_Static_Netmask() {
        return Settings.System.getString(ba.context.getContentResolver(),"wifi_static_netmask");
    }
    public void setWifi_Static_Netmask(String IP) {
        Settings.System.putString(ba.context.getContentResolver(),"wifi_static_netmask",IP);
    }
}
