package unnamed;

import android.app.Activity;

/**
 * Presenter base of the goods detail, experience detail and main screens; it is BasePresenter.
 */
public class BasePresenter4<V> extends BasePresenter<V> {

    public BasePresenter4(Activity activity, V view) {
        super(activity, view);
    }
}
