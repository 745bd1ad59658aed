package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.welritor.club.R;

/**
 * Opens the app's page in the store so the user can rate it.
 */
public class AppRatingHelper {

    protected AppRatingHelper() {
    }

    public static void showRating(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName()));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(activity, R.string.no_app_store);
        }
    }

    public static void showRatingDialog(Activity activity) {
        showRating(activity);
    }
}
