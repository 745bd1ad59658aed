/*
 * Sends the phone, SMS code and new password with the loading indicator shown. On success it hides
 * the loading, posts KEY_ACTION_RESET_PWD_SUCCESS with the phone and password on the EventBus, and
 * finishes this activity. Error 1003 shows the SMS-code mismatch message and 111 a load failure,
 * while any other code only hides the loading.
 */
package unnamed;

import android.app.Activity;

import com.welritor.club.R;
import com.welritor.club.util.rx.RxSubscriber;

import java.util.HashMap;

/**
 * Resetting the password, step 3. Success tells the reset screens to close and the login screen
 * to sign in with the new password ("phoneNumber" and "password").
 */
public class ResetPasswordPresenter extends BasePresenter<ResetPasswordView> {

    public ResetPasswordPresenter(Activity activity, ResetPasswordView view) {
        super(activity, view);
    }

    /**
     * phone and password are final because the success callback captures them for the event, and
     * code is only sent.
     */
    public void resetPassword(final String phone, String code, final String password) {
        view.showLoading();
        RxSubscriber<Object> subscriber = new RxSubscriber<Object>(activity) {
            @Override
            public void onNextAction(Object o) {
                view.dismissLoading();
                HashMap<String, String> account = new HashMap<>();
                account.put("phoneNumber", phone);
                account.put("password", password);
                EventBus.post(new ActionEvent("KEY_ACTION_RESET_PWD_SUCCESS", account));
                // Only this activity is finished here. Any other open screen must react to the
                // event.
                activity.finish();
            }

            @Override
            public void onErrorAction(int code) {
                view.dismissLoading();
                if (1003 == code) {
                    view.showToast(activity.getString(R.string.err_sms_code_match_failed));
                } else if (111 == code) {
                    view.showToast(activity.getString(R.string.load_fail_prompt_text));
                }
            }
        };
        AccountApi.getInstance().postTripleEncoded(subscriber, phone, code, password);
        addSubscription(subscriber);
    }
}
