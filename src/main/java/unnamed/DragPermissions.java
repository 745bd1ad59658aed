package unnamed;

import android.app.Activity;
import android.os.Build;
import android.view.DragAndDropPermissions;
import android.view.DragEvent;

/**
 * Result holder for drag-and-drop permission requests. requestDragPermissions gives null when
 * nothing was granted or the platform is too old.
 */
public final class DragPermissions {

    public DragPermissions(Object impl) {
    }

    /**
     * On API 24+, requests drag-and-drop permissions from the activity and wraps the result.
     * Otherwise, or when the activity returns none, returns null.
     */
    public static DragPermissions requestDragPermissions(Activity activity, DragEvent event) {
        DragPermissions result = null;
        // requestDragAndDropPermissions exists only from API 24, and calling it on older devices
        // would fail at runtime.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            DragAndDropPermissions impl = activity.requestDragAndDropPermissions(event);
            if (impl != null) {
                result = new DragPermissions(impl);
            }
        }
        return result;
    }
}
