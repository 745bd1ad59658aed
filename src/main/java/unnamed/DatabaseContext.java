/*
 * Redirects SQLite database files into a chosen directory. getDatabasePath builds each path from
 * dbDir and the name and creates missing parent folders, and both openOrCreateDatabase overloads
 * open that path directly, creating the file when it does not exist.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

public class DatabaseContext extends ContextWrapper {
    public String dbDir;

    public DatabaseContext(Context base, String dbDir) {
        super(base);
        this.dbDir = dbDir;
    }

    @Override
    public File getDatabasePath(String name) {
        // dbDir is joined by plain concatenation, so it must end with a separator: for dbDir
        // "/data/db/" and name "a.db" the path is "/data/db/a.db".
        File result = new File(dbDir + name);
        if (!result.getParentFile().exists() && !result.getParentFile().isDirectory()) {
            result.getParentFile().mkdirs();
        }
        return result;
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory,
                                               DatabaseErrorHandler errorHandler) {
        // The mode and error handler arguments are not used; both overloads pass the same fixed
        // flags to openDatabase.
        return SQLiteDatabase.openDatabase(getDatabasePath(name).getAbsolutePath(), factory,
                SQLiteDatabase.CREATE_IF_NECESSARY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory) {
        return SQLiteDatabase.openDatabase(getDatabasePath(name).getAbsolutePath(), factory,
                SQLiteDatabase.CREATE_IF_NECESSARY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
    }
}
