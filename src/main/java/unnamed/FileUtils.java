/*
 * Resolves app storage folders. getDir uses external storage when it is mounted and the context's
 * cache directory otherwise, and creates the folder if it is missing. getDatabaseDir builds "<app
 * dir>/database" once and caches it in a static field. getAppDirName picks the folder name by
 * whether appContext has been set, so appContext must be assigned before the first getDatabaseDir
 * call.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 文件操作类
 */
@SuppressWarnings("ResultOfMethodCallIgnored")
public class FileUtils {
    /**
     * 系统分隔符.
     */
    public static final String separator = File.separator;
    /**
     * 数据库文件夹.
     */
    public static File databaseDir = null;

    public static File getDatabaseDir() {
        if (null == databaseDir) {
            // Cached after the first call, so a later appContext or storage-state change does not
            // move it; when storage is unmounted the unmounted branch calls getCacheDir on
            // appContext.
            databaseDir = getDir(appContext, getAppDirName()+ separator +"database");
        }

        return databaseDir;
    }

    public static File getDir(Context context, String dirName) {
        File file;

        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED))
            file = new File(context.getCacheDir(), dirName);
        else
            file = new File(Environment.getExternalStorageDirectory(),
                    dirName);

        if (!file.exists()) {
            // The mkdirs result is ignored, so the returned File may not exist if creation failed.
            file.mkdirs();
        }
        return file;
    }

    public static File getOrCreateFile(File dirFile, String fileName) {
        File file = new File(dirFile, fileName);
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {
            // Creation failures are only printed, and the File is returned either way, so callers
            // cannot assume it exists.
            e.printStackTrace();
        }

        return file;
    }

    public static String getAppDirName() {
        return appContext != null ? "quick_login" : "default_files";
    }

    public static Context appContext;

}
