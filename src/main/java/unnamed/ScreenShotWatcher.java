/*
 * Reports new screenshots between start and stop. A content observer on the external images table
 * re-queries the newest image on each change, and passes its path to the listener when the path
 * contains "screenshot" and differs from the one last reported. lastPath is the only state carried
 * between changes, so repeat notifications for one file are dropped.
 */
package unnamed;

import android.app.Activity;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

/**
 * Watches the media store for new screenshots while started and hands each one's file path to
 * its listener.
 */
public class ScreenShotWatcher {

    public interface Listener {
        void onShot(String fileName);
    }

    public final Activity activity;
    public Listener listener;
    /**
     * Non-null only between start and stop; stop uses it to unregister.
     */
    public ContentObserver observer;
    public String lastPath;

    public ScreenShotWatcher(Activity activity) {
        this.activity = activity;
    }

    public static ScreenShotWatcher create(Activity activity) {
        return new ScreenShotWatcher(activity);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void start() {
        // The handler on the main looper makes onChange, and so checkLatest and the listener, run
        // on the main thread.
        observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                // A change that carries no uri falls back to the whole images table.
                checkLatest(uri == null ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : uri);
            }
        };
        // true also delivers changes to descendant uris, such as the row of a single new image.
        activity.getContentResolver().registerContentObserver(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
    }

    public void stop() {
        if (observer != null) {
            activity.getContentResolver().unregisterContentObserver(observer);
            // Clearing the field makes a second stop do nothing.
            observer = null;
        }
    }

    public final void checkLatest(Uri uri) {
        String[] columns = {MediaStore.Images.Media.DATA};
        // Sorted newest first by DATE_ADDED, so the first row is the latest image under the uri;
        // try-with-resources closes the cursor on every path out.
        try (Cursor cursor = activity.getContentResolver().query(uri, columns, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            String path = cursor.getString(0);
            // One shot can change the store several times; it is reported once.
            if (path != null && path.toLowerCase().contains("screenshot") && !path.equals(lastPath)) {
                lastPath = path;
                if (listener != null) {
                    listener.onShot(path);
                }
            }
        } catch (SecurityException e) {
            // Without storage permission no shot can be read.
        }
    }
}
