package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.dravirel.ui.base.BaseActivity;

/**
 * Page-view tracking of a signed-in user: while registered, each screen that has a page id
 * reports a page view with its refer tag when it comes to the front.
 */
public class TrackManager {

    public static final Application.ActivityLifecycleCallbacks CALLBACKS = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityResumed(Activity activity) {
            if (activity instanceof BaseActivity) {
                BaseActivity page = (BaseActivity) activity;
                if (page.getPageId() != null) {
                    TrackUtils.trackPageView(page.getPageId(), page.getReferTag());
                }
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    public static void register(Application application) {
        // Registering twice would report each view twice.
        application.unregisterActivityLifecycleCallbacks(CALLBACKS);
        application.registerActivityLifecycleCallbacks(CALLBACKS);
    }

    public static void unregister(Application application) {
        application.unregisterActivityLifecycleCallbacks(CALLBACKS);
    }
}
