/*
 * Maps BaseModel objects to SQLite rows by reflection. open makes sure the class's table exists,
 * save turns each column field into a ContentValues entry, and rows builds one new instance per
 * cursor row. Every public call opens the database file and closes it before returning, so no
 * connection is kept between calls. Booleans are stored as 1 or 0 and read back as true for any
 * non-zero value. Fields of other types are written as numbers or text, but rows never sets them
 * when reading back.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.belrelia.library.orm.BaseModel;
import com.welritor.club.app.HtcApplication;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's local store: each BaseModel class is a table named after the class, each column field
 * (see {@link BaseModel#columnFields()}) a column named in upper snake case (dataId is DATA_ID),
 * so where clauses such as "DATA_ID = ? AND TYPE = ?" name them. Tables are made on first use.
 */
public class DatabaseHelper {

    /**
     * One file in the app's private database directory holds the tables of all classes.
     */
    private static final String DB_NAME = "welritor.db";

    protected DatabaseHelper() {
    }

    /** The store, opened with the class's table made; the caller closes it. */
    private static SQLiteDatabase open(Class<? extends BaseModel> clazz) {
        // Opened anew on every call. CREATE TABLE IF NOT EXISTS leaves an existing table as it is,
        // so a field added later has no column; rows skips such columns when reading.
        SQLiteDatabase database = HtcApplication.getAppContext().openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(clazz.getSimpleName())
                .append(" (_id INTEGER PRIMARY KEY AUTOINCREMENT");
        // An instance is built only to list its fields, so every model class needs a no-argument
        // constructor.
        for (Field field : newModel(clazz).columnFieldsWithoutID()) {
            sql.append(", ").append(column(field)).append(' ').append(sqlType(field.getType()));
        }
        database.execSQL(sql.append(')').toString());
        return database;
    }

    private static String column(Field field) {
        // An underscore goes before each capital that follows a lowercase letter or digit:
        // url2Link becomes URL2_LINK, while isHTTPUrl becomes IS_HTTPURL.
        return field.getName().replaceAll("([a-z0-9])([A-Z])", "$1_$2").toUpperCase();
    }

    private static String sqlType(Class<?> type) {
        // Booleans get INTEGER columns, which matches save writing them as 1 or 0.
        if (type == int.class || type == long.class || type == boolean.class || type == Integer.class
                || type == Long.class || type == Boolean.class) {
            return "INTEGER";
        }
        // Any other type, including short, byte and char, gets a TEXT column.
        return type == float.class || type == double.class || type == Float.class || type == Double.class
                ? "REAL" : "TEXT";
    }

    private static <T extends BaseModel> T newModel(Class<T> clazz) {
        try {
            // Fails when there is no accessible no-argument constructor; the error is rethrown as
            // IllegalArgumentException that carries the class name.
            return clazz.newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException(clazz.getName(), e);
        }
    }

    /**
     * Synchronized on the class, so saves and row reads within the process do not interleave.
     */
    public static synchronized boolean save(BaseModel model) {
        ContentValues values = new ContentValues();
        try {
            // All values are gathered before the store is opened, so an inaccessible field returns
            // false without touching the database.
            for (Field field : model.columnFieldsWithoutID()) {
                Object value = field.get(model);
                String key = column(field);
                if (value == null) {
                    values.putNull(key);
                } else if (value instanceof Boolean) {
                    values.put(key, (Boolean) value ? 1 : 0);
                } else if (value instanceof Number) {
                    if (value instanceof Float || value instanceof Double) {
                        values.put(key, ((Number) value).doubleValue());
                    } else {
                        // int, long, short and byte values are all stored through longValue.
                        values.put(key, ((Number) value).longValue());
                    }
                } else {
                    // Any other object is stored as its String.valueOf text.
                    values.put(key, String.valueOf(value));
                }
            }
        } catch (IllegalAccessException e) {
            return false;
        }
        SQLiteDatabase database = open(model.getClass());
        long id;
        try {
            // On failure, insert returns -1 instead of throwing; finally closes the database
            // either way.
            id = database.insert(model.getClass().getSimpleName(), null, values);
        } finally {
            database.close();
        }
        if (id != -1) {
            // Only a successful insert gives the model its new _id.
            model.setID(id);
        }
        return id != -1;
    }

    /**
     * Each model is saved on its own, opening and closing the store each time; save's results are
     * not checked, so one failed insert does not stop the rest.
     */
    public static synchronized void saveAll(List<? extends BaseModel> models) {
        for (BaseModel model : models) {
            save(model);
        }
    }

    /**
     * limit is "1" for the single-row lookups and null to return every matching row.
     */
    private static synchronized <T extends BaseModel> List<T> rows(Class<T> clazz, String where, String[] args, String limit) {
        List<T> list = new ArrayList<>();
        SQLiteDatabase database = open(clazz);
        Cursor cursor = null;
        try {
            cursor = database.query(clazz.getSimpleName(), null, where, args, null, null, null, limit);
            while (cursor.moveToNext()) {
                T model = newModel(clazz);
                model.setID(cursor.getLong(cursor.getColumnIndex("_id")));
                for (Field field : model.columnFieldsWithoutID()) {
                    int index = cursor.getColumnIndex(column(field));
                    // A missing column or a NULL value leaves the field as the constructor set it.
                    if (index < 0 || cursor.isNull(index)) {
                        continue;
                    }
                    Class<?> type = field.getType();
                    if (type == int.class || type == Integer.class) {
                        field.set(model, cursor.getInt(index));
                    } else if (type == long.class || type == Long.class) {
                        field.set(model, cursor.getLong(index));
                    } else if (type == boolean.class || type == Boolean.class) {
                        field.set(model, cursor.getInt(index) != 0);
                    } else if (type == float.class || type == Float.class) {
                        field.set(model, cursor.getFloat(index));
                    } else if (type == double.class || type == Double.class) {
                        field.set(model, cursor.getDouble(index));
                    } else if (type == String.class) {
                        field.set(model, cursor.getString(index));
                    }
                }
                list.add(model);
            }
        } catch (IllegalAccessException e) {
            // A reflection failure while reading is rethrown unchecked, and finally still closes
            // the cursor and the database.
            throw new IllegalStateException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            database.close();
        }
        return list;
    }

    /** The first row that matches, or null. */
    public static <T extends BaseModel> T query(Class<T> clazz, String where, String... args) {
        List<T> list = rows(clazz, where, args, "1");
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * queryFirst, find and findFirst below all behave exactly like query.
     */
    public static <T extends BaseModel> T queryFirst(Class<T> clazz, String where, String... args) {
        return query(clazz, where, args);
    }

    public static <T extends BaseModel> T find(Class<T> clazz, String where, String... args) {
        return query(clazz, where, args);
    }

    public static <T extends BaseModel> T findFirst(Class<T> clazz, String where, String... args) {
        return query(clazz, where, args);
    }

    public static <T extends BaseModel> List<T> queryAll(Class<T> clazz) {
        return rows(clazz, null, null, null);
    }

    /**
     * Same as queryAll: every row of the table.
     */
    public static <T extends BaseModel> List<T> findAll(Class<T> clazz) {
        return queryAll(clazz);
    }

    /** Deletes the matching rows (all rows for a null where); false if the store failed. */
    public static synchronized boolean delete(Class<? extends BaseModel> clazz, String where, String... args) {
        // Any runtime failure, including one while opening, gives false; the number of deleted
        // rows is not reported.
        try {
            SQLiteDatabase database = open(clazz);
            try {
                database.delete(clazz.getSimpleName(), where, args);
            } finally {
                database.close();
            }
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    public static boolean deleteAll(Class<? extends BaseModel> clazz, String where, String... args) {
        return delete(clazz, where, args);
    }

    /**
     * A null where clause deletes every row of the class's table.
     */
    public static boolean deleteAll(Class<? extends BaseModel> clazz) {
        return delete(clazz, null, null);
    }
}
