/*
 * Sends the entered password to AccountApi.postEncoded and moves the view to the next step only on
 * success, with loading shown around the request. Error 1002 means a wrong password and 111 a load
 * failure, each with its own toast. Any other code just dismisses loading without a message.
 */
package unnamed;

import android.app.Activity;

import com.welritor.club.R;
import com.welritor.club.util.rx.RxSubscriber;

/**
 * Changing the bound phone, step 1: the account's password is checked before a new phone may be
 * bound.
 */
public class ChangePhonePresenter extends BasePresenter<ChangePhoneView> {

    public ChangePhonePresenter(Activity activity, ChangePhoneView view) {
        super(activity, view);
    }

    public void verifyPassword(String password) {
        view.showLoading();
        RxSubscriber<Object> subscriber = new RxSubscriber<Object>(activity) {
            @Override
            public void onNextAction(Object o) {
                view.dismissLoading();
                view.next();
            }

            @Override
            public void onErrorAction(int code) {
                view.dismissLoading();
                if (1002 == code) {
                    view.showToast(activity.getString(R.string.login_password_error_toast));
                } else if (111 == code) {
                    view.showToast(activity.getString(R.string.load_fail_prompt_text));
                }
            }
        };
        AccountApi.getInstance().postEncoded(subscriber, password);
        addSubscription(subscriber);
    }
}
