/*
 * Bridges a FragmentActivity's LoaderManager to a Callbacks listener for one album's cursor.
 * attach must run before loadAlbum, which packs the album and capture flag into a Bundle and
 * starts loader id 2. onCreateLoader builds that loader through AlbumLoaderFactory, and finished
 * or reset events reach the listener only while the activity is still reachable. detach destroys
 * loader 2 and drops the listener.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.chosen.album.internal.entity.Album;

import java.lang.ref.WeakReference;

/**
 * Loads the contents of a single album and reports the cursor to its callbacks.
 */
public class AlbumCollection implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Held weakly so the activity can be collected; once it is cleared, each loader callback
     * returns without acting.
     */
    public WeakReference<Context> contextRef;
    public LoaderManager loaderManager;
    public Callbacks callbacks;

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Context context = contextRef.get();
        if (context == null) {
            return null;
        }
        Album album = args.getParcelable("args_album");
        if (album == null) {
            return null;
        }
        // Capture is on only when both album.i() and the requested flag are true; a false from
        // either builds the loader with false.
        return AlbumLoaderFactory.create(context, album, album.i() && args.getBoolean("args_enable_capture", false));
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        Context context = contextRef.get();
        if (context == null) {
            return;
        }

        callbacks.onCursorLoaded(data);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        Context context = contextRef.get();
        if (context == null) {
            return;
        }
        callbacks.onReset();
    }

    public void attach(FragmentActivity fragmentActivity, AlbumCollection.Callbacks callbacks) {
        this.contextRef = new WeakReference<Context>(fragmentActivity);
        this.loaderManager = fragmentActivity.getSupportLoaderManager();
        this.callbacks = callbacks;
    }

    public void detach() {
        if (this.loaderManager != null) {
            this.loaderManager.destroyLoader(2);
        }
        this.callbacks = null;
    }

    public void loadAlbum(Album album) {
        loadAlbum(album, false);
    }

    public void loadAlbum(Album album, boolean enableCapture) {
        Bundle args = new Bundle();
        args.putParcelable("args_album", album);
        args.putBoolean("args_enable_capture", enableCapture);
        // initLoader reuses an existing loader with id 2 and its original arguments, so a later
        // call for another album keeps the first one until detach destroys it.
        loaderManager.initLoader(2, args, this);
    }

    public interface Callbacks {
        void onCursorLoaded(Cursor cursor);

        void onReset();
    }
}
