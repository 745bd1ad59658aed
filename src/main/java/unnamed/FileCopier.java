package unnamed;

import com.welritor.club.app.HtcApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File chores: copying, extensions, folder sizes and clearing the cache.
 */
public class FileCopier {

    protected FileCopier() {
    }

    public static void copy(File source, File target) throws IOException {
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) parent.mkdirs();
        try (InputStream in = new FileInputStream(source);
             OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        }
    }

    /** The name's part after its last dot, "" when it has none. */
    public static String getExtension(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    /** The app's cache folder. */
    public static File getCacheDir() {
        return HtcApplication.getAppContext().getCacheDir();
    }

    /** Bytes taken by the file or everything under the folder. */
    public static long getSize(File file) {
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) for (File child : children) size += getSize(child);
        return size;
    }

    /** Deletes everything under the folder, and the folder itself when deleteSelf is true. */
    public static void delete(File file, boolean deleteSelf) {
        if (file == null || !file.exists()) return;
        File[] children = file.listFiles();
        if (children != null) for (File child : children) delete(child, true);
        if (deleteSelf || file.isFile()) file.delete();
    }
}
