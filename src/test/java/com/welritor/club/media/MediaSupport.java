package com.welritor.club.media;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;

import com.welritor.club.AppRunner;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import unnamed.BucketPresenter;

/** The device's image store for the media tests: a media provider over picture files. */
public class MediaSupport {
    private static final List<Object[]> rows = new ArrayList<>();

    /** Closes the screens the test opened and empties the image store. */
    public static void closeAll() {
        AppRunner.closeAll();
        rows.clear();
    }

    /** Puts a small picture (64 x 128) into a folder of the device and into its image store; the newest last. */
    public static String picture(File folder, String name) throws Exception {
        folder.mkdirs();
        File file = new File(folder, name);
        Bitmap bitmap = Bitmap.createBitmap(64, 128, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        rows.add(0, new Object[]{rows.size() + 1L, String.valueOf(folder.getName().hashCode()), folder.getName(),
                file.getAbsolutePath(), name, file.length(), 1000L * (rows.size() + 1)});
        Robolectric.setupContentProvider(Images.class, "media");
        return file.getAbsolutePath();
    }

    /** The media store's images table, in the columns asked for: newest first, one bucket when the selection names one. */
    public static class Images extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : rows) {
                if (args == null || args[0].equals(row[1])) {
                    MatrixCursor.RowBuilder values = cursor.newRow();
                    for (int i = 0; i < row.length; i++) {
                        values.add(BucketPresenter.COLUMNS[i], row[i]);
                    }
                }
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
