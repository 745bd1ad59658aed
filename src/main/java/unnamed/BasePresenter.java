package unnamed;

import android.app.Activity;

/**
 * Presenter bound to one screen: the activity it runs in and the view it reports to. Both are
 * reachable under either name, activity/view or mActivity/mView.
 */
public class BasePresenter<V> extends BasePresenter2 {

    public static final String TAG = "BasePresenter";

    public Activity activity;
    public V view;
    public Activity mActivity;
    public V mView;

    public BasePresenter(Activity activity, V view) {
        this.activity = activity;
        this.mActivity = activity;
        this.view = view;
        this.mView = view;
    }
}
