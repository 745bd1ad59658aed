/*
 * Asks the server whether the phone has an account, with the loading indicator shown during the
 * call. Success hands the phone to the view for the next step. Error 1001 offers the way back to
 * login, 111 shows a load failure, and other codes only hide the loading.
 */
package unnamed;

import android.app.Activity;

import com.welritor.club.R;
import com.welritor.club.util.rx.RxSubscriber;

/**
 * Resetting the password, step 1: only a phone with an account goes on; another (1001) is
 * offered the way back to login.
 */
public class ResetPwd1Presenter extends BasePresenter<ResetPwd1View> {

    public ResetPwd1Presenter(Activity activity, ResetPwd1View view) {
        super(activity, view);
    }

    /**
     * phone is final so the success callback can pass the checked number on.
     */
    public void checkPhone(final String phone) {
        view.showLoading();
        RxSubscriber<Object> subscriber = new RxSubscriber<Object>(activity) {
            @Override
            public void onNextAction(Object o) {
                view.dismissLoading();
                view.onPhoneChecked(phone);
            }

            @Override
            public void onErrorAction(int code) {
                view.dismissLoading();
                if (1001 == code) {
                    view.showBackToLoginDialog();
                } else if (111 == code) {
                    view.showToast(activity.getString(R.string.load_fail_prompt_text));
                }
            }
        };
        AccountApi.getInstance().postByValue(subscriber, phone);
        addSubscription(subscriber);
    }
}
