// Stand-in for the B4A runtime (not available from any registry): the app-specific external folder that needs no permission.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class RuntimePermissions {

    /** The app's external files folder (or a sub folder of it; "" = the folder itself), created if missing. */
    public String GetSafeDirDefaultExternal(String subFolder) {
        java.io.File dir = BA.applicationContext.getExternalFilesDir(null);
        if (subFolder.length() > 0) dir = new java.io.File(dir, subFolder);
        dir.mkdirs();
        return dir.getPath();
    }
}
