/*
 * Counts activity starts and stops to tell when the app moves from having no started activity to
 * having one and back again, and drives a floating image through EventBus messages. When the
 * counts are equal as an activity starts, the float is marked visible. A stop that brings them
 * level again clears it, posts a hint message and tracks a background event. Resume, pause and
 * create are only logged.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.welritor.club.ui.activity.CecsWebActivity;
import com.welritor.club.ui.activity.SiteIntroduceActivity;

public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Set on a start that finds the counts level, and cleared by the stop that levels them again;
     * while it is true, each start reads the float preferences.
     */
    public boolean floatVisible;
    public int startedCount;
    public int stoppedCount;

    public boolean isInForeground() {
        return this.startedCount == this.stoppedCount;
    }

    public void onActivityStarted(Activity activity) {
        // Checked before incrementing: with counts 0 and 0, the first start finds them equal,
        // marks the float visible, then raises startedCount to 1.
        if (isInForeground()) {
            this.floatVisible = true;
        }
        this.startedCount++;
        if (this.floatVisible) {
            String floatImgUrl = PreferenceUtils.getString("KEY_GLOBAL_FILE", "float_img_url");
            boolean isOpenFloat = PreferenceUtils.getBoolean("KEY_GLOBAL_FILE", "is_open_float");
            // These two activities get a hint message; any other activity shows the float image
            // only when the preference enables it.
            if ((activity instanceof SiteIntroduceActivity) || (activity instanceof CecsWebActivity)) {
                EventBus.post(new EventMessage("action.float_hint", ""));
            } else if (isOpenFloat) {
                EventBus.post(new EventMessage("action.float_show", floatImgUrl));
            }
        }
    }

    public void onActivityStopped(Activity activity) {
        this.stoppedCount++;
        // Checked after counting this stop. Equal counts mean the last started activity just
        // stopped, so unless it is only being recreated for a configuration change the float is
        // hidden and a background event is tracked.
        if (isInForeground() && !activity.isChangingConfigurations()) {
            this.floatVisible = false;
            EventBus.post(new EventMessage("action.float_hint", ""));
            TrackUtils.trackBackground(activity);
        }
    }

    public void onActivityResumed(Activity activity) {
        Logger.log("AppLifeCycleCallBack", "onActivityResumed:" + activity.getLocalClassName());
    }

    public void onActivityPaused(Activity activity) {
        Logger.log("AppLifeCycleCallBack", "onActivityPaused:" + activity.getLocalClassName());
    }

    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Logger.log("AppLifeCycleCallBack", "onActivityCreated:" + activity.getLocalClassName());
    }

    public void onActivityDestroyed(Activity activity) {
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
