/*
 * Looks up app resources by name at runtime through Resources.getIdentifier in the app's own
 * package, returning drawables, inflated layouts or raw ids. getInstance lazily creates one shared
 * instance from the application context. If construction throws, the error is logged and null is
 * returned, and the next call tries again.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

public class ResourceHelper {

    public Context context = null;
    public LayoutInflater inflater;
    public int defaultId = 0;
    public Resources resources;

    public static volatile ResourceHelper instance;


    public ResourceHelper(Context context) {
        if (context != null) {
            // Keeps the application context rather than the caller's, so the shared instance does
            // not hold an Activity; a null argument leaves context null and the next line throws,
            // which getInstance catches.
            this.context = context.getApplicationContext();
        }
        this.resources = this.context.getResources();
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * 获取LCMResource
     */
    public  static ResourceHelper getInstance(Context context) {
        // Only the first successful call uses its context; later calls ignore their argument.
        if (instance == null) {
            try {
                instance = new ResourceHelper(context);
            } catch (Exception e) {
                e.printStackTrace();
                Logger3.warn("ExceptionShanYanTask", "LCMResource()--Exception_e=" + e.toString());
            }
        }
        return instance;
    }

    public Drawable getDrawable(String name) {
        if (resources != null) {
            int id = resources.getIdentifier(name, "drawable", context.getPackageName());
            // getIdentifier returns 0 when no drawable has that name, and that is mapped to null.
            if (id == 0)
                return null;
            return resources.getDrawable(id);
        }
        return null;
    }



    public View inflateLayout(String name) {
        if (resources != null) {
            int id = resources.getIdentifier(name, "layout", context.getPackageName());
            if (inflater != null && id != 0) {

                // Inflated with a null parent, so the layout's root layout parameters are not
                // applied and the view is not attached.
                View v = inflater.inflate(id, null);
                return v;
            }
        }
        return null;
    }

    public int getId(String name) {
        if (resources != null) {
            return resources.getIdentifier(name, "id", context.getPackageName());
        }
        // defaultId is 0, the same value getIdentifier gives for an unknown name, so callers check
        // for 0 in both cases.
        return defaultId;
    }

    public int getAnim(String name) {
        try {
            if (resources != null) {
                return resources.getIdentifier(name, "anim", context.getPackageName());
            }
            return defaultId;
        } catch (Exception e) {
            // Any lookup failure also yields defaultId instead of propagating.
            e.printStackTrace();
            return defaultId;
        }
    }
}
