/*
 * Drives the SMS-code password change through AccountApi and the view. getVerifyCode starts the
 * resend countdown before sending the request, so the button locks at once. The countdown is a
 * one-second interval that counts from 60 down to 0 and then re-enables the button. Only one
 * countdown is live at a time, because each new one unsubscribes the previous one. changePassword
 * saves isSetPassword = 1 on the cached user once the server accepts.
 */
package unnamed;

import android.app.Activity;

import com.welritor.club.R;
import com.welritor.club.bean.UserBean;
import com.welritor.club.util.rx.RxSubscriber;
import com.welritor.club.util.rx.SubscriberAdapter;

import java.util.concurrent.TimeUnit;

import rx.Observable;

/**
 * Sets or changes the password with the SMS code sent to the account's phone, with a 60-second
 * resend countdown.
 */
public class ChangePwdPresenter extends BasePresenter<ChangePwdView> {
    /**
     * Held so that a failed code request or a new countdown can cancel the running timer.
     */
    public SubscriberAdapter<Long> countdown;

    public ChangePwdPresenter(Activity activity, ChangePwdView view) {
        super(activity, view);
    }

    /** The countdown starts with the request; a failure stops it and frees the button. */
    public void getVerifyCode(String phone) {
        startCountdown();
        view.showLoading();
        RxSubscriber<Object> subscriber = new RxSubscriber<Object>(activity) {
            @Override
            public void onNextAction(Object o) {
                view.dismissLoading();
            }

            @Override
            public void onErrorAction(int code) {
                view.dismissLoading();
                // Cancelling the timer and enabling the button lets the user ask for a code again
                // at once.
                if (countdown != null && !countdown.isUnsubscribed()) countdown.unsubscribe();
                view.updateGetCodeButton(true, 0);
                if (111 == code) {
                    view.showToast(activity.getString(R.string.load_fail_prompt_text));
                }
            }
        };
        AccountApi.getInstance().postByText(subscriber, phone);
        addSubscription(subscriber);
    }

    public final void startCountdown() {
        if (countdown != null && !countdown.isUnsubscribed()) countdown.unsubscribe();
        countdown = new SubscriberAdapter<Long>() {
            @Override
            public void onNext(Long tick) {
                // interval emits 0, 1, 2 and so on, starting immediately, so the button shows 60
                // first, 59 a second later, and reaches 0 (enabled) at tick 60.
                int left = 60 - tick.intValue();
                boolean done = left <= 0;
                view.updateGetCodeButton(done, left);
                // The interval never ends on its own; it is cut here once left reaches 0.
                if (done && !countdown.isUnsubscribed()) countdown.unsubscribe();
            }
        };
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .compose(RxTransformers.<Long>applySchedulers()).subscribe(countdown);
        addSubscription(countdown);
    }

    /** A wrong code (1003) gets its toast; success marks the password as set. */
    public void changePassword(String phone, String code, String password, String confirm) {
        view.showLoading();
        RxSubscriber<Object> subscriber = new RxSubscriber<Object>(activity) {
            @Override
            public void onNextAction(Object o) {
                view.dismissLoading();
                UserBean user = UserManager.getUser();
                // The cached user is marked as having a password and saved before the view hears
                // of the success.
                user.isSetPassword = 1;
                UserManager.saveUser(user);
                view.onChangeSuccess();
            }

            @Override
            public void onErrorAction(int errorCode) {
                view.dismissLoading();
                if (1003 == errorCode) {
                    view.showToast(activity.getString(R.string.err_sms_code_match_failed));
                } else if (111 == errorCode) {
                    view.showToast(activity.getString(R.string.load_fail_prompt_text));
                }
            }
        };
        AccountApi.getInstance().postWithFour(subscriber, phone, code, password, confirm);
        addSubscription(subscriber);
    }
}
