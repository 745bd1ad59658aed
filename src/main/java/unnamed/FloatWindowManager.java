/*
 * Keeps a single FloatView for the whole process, built lazily from the first context passed in,
 * and shows or hides it.
 */
package unnamed;

import android.content.Context;

import com.welritor.club.R;
import com.welritor.club.ui.widget.FloatView;

/**
 * Holds the one floating site button (FloatView) that FloatService shows and hides over the
 * screens.
 */
public class FloatWindowManager {

    public static volatile FloatWindowManager instance;

    public FloatView floatView;

    /**
     * Double-checked locking on the volatile field yields one instance even when the first calls
     * come from several threads at once.
     */
    public static FloatWindowManager getInstance() {
        if (instance == null) {
            synchronized (FloatWindowManager.class) {
                if (instance == null) {
                    instance = new FloatWindowManager();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        // The view is built only once, so later contexts are ignored and it keeps the context of
        // the first call.
        if (floatView == null) {
            floatView = new FloatView(context);
        }
    }

    public void show(String url, Context context) {
        init(context);
        floatView.show(url, R.mipmap.ic_launcher);
    }

    public void hide() {
        // Calling hide before any show does nothing, since no view exists yet.
        if (floatView != null) {
            floatView.hide();
        }
    }
}
