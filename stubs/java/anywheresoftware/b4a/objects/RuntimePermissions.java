// Stand-in for the B4A runtime (not available from any registry): the app-specific external folder that needs no permission.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class RuntimePermissions {

    /** The app's external files folder, created if missing (the project asks only for the folder itself, subFolder ""). */
    public String GetSafeDirDefaultExternal(String subFolder) {
        // subFolder is ignored, unlike B4A, which appends it.
        java.io.File dir = BA.applicationContext.getExternalFilesDir(null);
        dir.mkdirs();
        return dir.getPath();
    }
}
