/*
 * Turns a runtime permission request into an Observable emitting one PermissionResult. request
 * checks the permission first and, if it is already held, emits granted at once; otherwise it
 * finds or adds a viewless RequestFragment under TAG and has it ask the system. The fragment
 * numbers each request and keeps its subscriber until onRequestPermissionsResult, then emits and
 * completes. The activity must be a FragmentActivity, since request casts it.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Asks for a runtime permission and answers with a PermissionResult. The request goes through a
 * fragment without a view added to the activity, which receives the system's answer.
 */
public class PermissionHelper {

    public static final String TAG = "PermissionHelper";

    public final Activity activity;

    public PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public Observable<PermissionResult> request(final String permission) {
        return Observable.create((Observable.OnSubscribe<PermissionResult>) subscriber -> {
            // Already granted: no fragment or system dialog is involved, and shouldShowRationale
            // is false.
            if (isGranted(permission)) {
                subscriber.onNext(new PermissionResult(permission, true, false));
                subscriber.onCompleted();
                return;
            }
            FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
            // Reusing the fragment found by TAG keeps one per activity, so its pending map and
            // code counter carry over between requests.
            RequestFragment fragment = (RequestFragment) manager.findFragmentByTag(TAG);
            if (fragment == null) {
                fragment = new RequestFragment();
                // commitNow attaches the fragment synchronously, so its request call below runs on
                // an added fragment.
                manager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
            }
            fragment.request(permission, subscriber);
        }).subscribeOn(AndroidSchedulers.mainThread());
    }

    public static class RequestFragment extends Fragment {
        /**
         * Codes start at 1 and rise with each request, so every waiting subscriber has its own key
         * in pending.
         */
        public int nextCode = 1;
        public final java.util.Map<Integer, Subscriber<? super PermissionResult>> pending = new java.util.HashMap<>();

        public void request(String permission, Subscriber<? super PermissionResult> subscriber) {
            int code = nextCode++;
            pending.put(code, subscriber);
            requestPermissions(new String[]{permission}, code);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // Removing the entry means each code is answered once; an unknown code is ignored.
            Subscriber<? super PermissionResult> subscriber = pending.remove(requestCode);
            if (subscriber == null) {
                return;
            }
            // An empty result array completes the subscriber without emitting any result.
            if (permissions.length == 0) {
                subscriber.onCompleted();
                return;
            }
            boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            subscriber.onNext(new PermissionResult(permissions[0], granted,
                    !granted && shouldShowRequestPermissionRationale(permissions[0])));
            subscriber.onCompleted();
        }
    }
}
