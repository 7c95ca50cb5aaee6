/*
 * Reports the current connection as a string: "WIFI", the mobile subtype name, or an empty string
 * when neither type is connected. It reads the static application context, so no Initialize call
 * is needed.
 */
package networkstatus;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import anywheresoftware.b4a.BA;

@BA.ShortName("networkstatus")
@BA.Version(1.00f)
public class Networkstatus {

	 public String haveNetworkType() {
		 
		    Application ctx=BA.applicationContext;
		    String havenetytpe=""; 
		    ConnectivityManager connManager =(ConnectivityManager)ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		   
		    NetworkInfo[]  netInfo = connManager.getAllNetworkInfo();
		    
		    // A later connected entry overwrites an earlier one, so if Wi-Fi and mobile are both
		    // connected, the result depends on their order in the array.
		    for (NetworkInfo ni : netInfo) {
		        if (ni.getTypeName().equalsIgnoreCase("WIFI")) {
		                if (ni.isConnected()) {
		                    havenetytpe="WIFI";
		                }
		        }
		        if (ni.getTypeName().equalsIgnoreCase("MOBILE")) {
		                if (ni.isConnected()) {
		                    //equals Zum Beispiel HSDPA
		                    havenetytpe=ni.getSubtypeName();
		                }
		        }
		    }
		    return havenetytpe;
		}


}
