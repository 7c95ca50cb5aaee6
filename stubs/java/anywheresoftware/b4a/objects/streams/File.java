// Stand-in for the B4A runtime (not available from any registry): file access by (dir, name), where the marker dir getDirAssets() means the app's assets (read only through OpenInput and Copy).
package anywheresoftware.b4a.objects.streams;

import android.content.res.AssetManager;
import android.os.Environment;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.Arrays;

public class File {
    private static final String ASSETS = "AssetsDir";

    public static String getDirAssets() {
        return ASSETS;
    }

    public static String getDirInternal() {
        return BA.applicationContext.getFilesDir().getPath();
    }

    public static String getDirDefaultExternal() {
        return BA.applicationContext.getExternalFilesDir(null).getPath();
    }

    public static String getDirRootExternal() {
        return Environment.getExternalStorageDirectory().getPath();
    }

    public static boolean getExternalWritable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    private static AssetManager assets() {
        return BA.applicationContext.getAssets();
    }

    private static java.io.File file(String dir, String name) {
        return new java.io.File(dir, name);
    }

    public static boolean Exists(String dir, String name) {
        // Only the file system is checked here, so getDirAssets() never finds an asset; B4A's
        // File.Exists also finds files in the assets.
        return file(dir, name).exists();
    }

    public static boolean IsDirectory(String dir, String name) {
        return file(dir, name).isDirectory();
    }

    public static long Size(String dir, String name) {
        return file(dir, name).length();
    }

    /** File names (not paths) in the folder, sorted. */
    public static List ListFiles(String dir) {
        String[] names = new java.io.File(dir).list();
        List l = new List();
        l.Initialize();
        Arrays.sort(names);
        for (String n : names) l.Add(n);
        return l;
    }

    public static void MakeDir(String parent, String dir) {
        file(parent, dir).mkdirs();
    }

    public static boolean Delete(String dir, String name) {
        return file(dir, name).delete();
    }

    public static void Copy(String dirSrc, String fileSrc, String dirDst, String fileDst) throws IOException {
        try (InputStream in = OpenInput(dirSrc, fileSrc).getObject();
             OutputStream out = new FileOutputStream(file(dirDst, fileDst))) {
            byte[] buf = new byte[8192];
            for (int r; (r = in.read(buf)) > 0; ) out.write(buf, 0, r);
        }
    }

    public static InputStreamWrapper OpenInput(String dir, String name) throws IOException {
        InputStreamWrapper w = new InputStreamWrapper();
        w.setObject(ASSETS.equals(dir) ? assets().open(name) : new FileInputStream(file(dir, name)));
        return w;
    }

    public static OutputStreamWrapper OpenOutput(String dir, String name, boolean append) throws IOException {
        OutputStreamWrapper w = new OutputStreamWrapper();
        w.setObject(new FileOutputStream(file(dir, name), append));
        return w;
    }

    public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
    }

    public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
    }

    /** Reads text lines, UTF-8 unless another encoding is given. */
    public static class TextReaderWrapper extends AbsObjectWrapper<BufferedReader> {
        public void Initialize(InputStream in) {
            Initialize2(in, "UTF-8");
        }

        public void Initialize2(InputStream in, String encoding) {
            try {
                setObject(new BufferedReader(new InputStreamReader(in, encoding)));
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }

        /** All remaining lines; closes the reader. */
        public List ReadList() throws IOException {
            List l = new List();
            l.Initialize();
            try (BufferedReader r = getObject()) {
                for (String line; (line = r.readLine()) != null; ) l.Add(line);
            }
            return l;
        }
    }

    /** Writes text, UTF-8 unless another encoding is given. */
    public static class TextWriterWrapper extends AbsObjectWrapper<BufferedWriter> {
        public void Initialize(OutputStream out) {
            Initialize2(out, "UTF-8");
        }

        public void Initialize2(OutputStream out, String encoding) {
            try {
                setObject(new BufferedWriter(new OutputStreamWriter(out, encoding)));
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }

        /** Each item as a line ending in "\n". */
        public void WriteList(List list) throws IOException {
            for (int i = 0; i < list.getSize(); i++) {
                getObject().write(String.valueOf(list.Get(i)));
                getObject().write("\n");
            }
        }

        public void Close() throws IOException {
            getObject().close();
        }
    }
}
