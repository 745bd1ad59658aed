package unnamed;

import android.content.Context;

import java.io.File;

/**
 * The app's own folders by name ("image", ...), under its external files folder when there is
 * one, else its internal one; each is made when first asked for.
 */
public class FileDirectory {

    protected FileDirectory() {
    }

    public static File getDirectory(Context context, String name) {
        File base = context.getExternalFilesDir(null);
        if (base == null) base = context.getFilesDir();
        File dir = new File(base, name);
        if (!dir.exists()) dir.mkdirs();
        return dir;
    }

    public static File getFile(Context context, String name) {
        return getDirectory(context, name);
    }

    /** The folder's path. */
    public static String getDir(Context context, String name) {
        return getDirectory(context, name).getAbsolutePath();
    }
}
