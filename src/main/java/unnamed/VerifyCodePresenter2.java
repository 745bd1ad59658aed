/*
 * Handles the phone verification screen: sending a code, a 60-second resend countdown and binding
 * the phone to the stored user. sendCode checks the number, starts the countdown and requests a
 * code. A failed request cancels the countdown and re-enables resending. bindPhone checks its
 * inputs, submits them and saves the number on success. Every request and the countdown timer are
 * registered with the base presenter.
 */
package unnamed;

import com.welritor.club.R;
import android.app.Activity;

import com.welritor.club.bean.UserBean;
import com.welritor.club.util.rx.RxSubscriber;
import com.welritor.club.util.rx.SubscriberAdapter;

import java.util.concurrent.TimeUnit;

import rx.Observable;

public class VerifyCodePresenter2 extends BasePresenter<VerifyCodeView> {

    /**
     * The current countdown subscription. It is replaced on each start, and both the error path
     * and the timer itself unsubscribe it.
     */
    public SubscriberAdapter<Long> countdown;

    public VerifyCodePresenter2(Activity activity, VerifyCodeView view) {
        super(activity, view);
    }

    public void sendCode(String phone) {
        if (!StringUtils.isPhoneNumber(phone)) {
            mView.showToast(mActivity.getString(R.string.text_fault_phone));
            return;
        }
        // The countdown starts before the request returns, so the resend lock appears at once. The
        // error callback undoes it.
        startCountdown();
        mView.showLoading();
        RxSubscriber subscriber = new RxSubscriber<Object>(mActivity) {
            @Override
            public void onErrorAction(int displayCode) {
                mView.dismissLoading();
                if (countdown != null && !countdown.isUnsubscribed())
                    countdown.unsubscribe();
                // True with 0 seconds puts the view back in its ready-to-resend state after a
                // failed send.
                mView.updateCountdown(true, 0);
                if (111 == displayCode)
                    mView.showToast(mActivity.getString(R.string.text_no_network));
            }

            @Override
            public void onNextAction(Object response) {
                mView.dismissLoading();
            }
        };
        AccountApi.getInstance().sendVerifyCode(subscriber, phone);
        addSubscription(subscriber);
    }

    public final void startCountdown() {
        // Cancels any running countdown first, so repeated sends never leave two timers updating
        // the view.
        if (countdown != null && !countdown.isUnsubscribed())
            countdown.unsubscribe();
        countdown = new SubscriberAdapter<Long>() {
            @Override
            public void onNext(Long aLong) {
                // seconds left of the 60-second resend lock
                int surplus = 60 - aLong.intValue();
                // The interval emits 0 at once, giving 60 seconds, then 1 gives 59, and so on. The
                // tick with value 60 gives 0, sets reset, and stops the timer.
                boolean reset = surplus <= 0;
                mView.updateCountdown(reset, surplus);
                if (reset && countdown != null && !countdown.isUnsubscribed())
                    countdown.unsubscribe();
            }
        };
        // An initial delay of 0 makes the first tick, and so the first view update, fire
        // immediately instead of after one second.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .compose(RxTransformers.applySchedulers()).subscribe(countdown);
        addSubscription(countdown);
    }

    public void bindPhone(final String phone, String code) {
        if (!StringUtils.isPhoneNumber(phone)) {
            mView.showToast(mActivity.getString(R.string.text_fault_phone));
            return;
        }
        // Only codes shorter than 6 characters are rejected here, so longer codes are still sent.
        if (code.length() < 6) {
            mView.showToast(mActivity.getString(R.string.hint_phone_code));
            return;
        }
        mView.showLoading();
        RxSubscriber subscriber = new RxSubscriber<Object>(mActivity) {
            @Override
            public void onErrorAction(int displayCode) {
                mView.dismissLoading();
                // Code 1003 reuses the code hint as an error message, and 1005 shows the
                // already-bound message. Every other code, 111 included, shows the no-network
                // toast.
                if (1003 == displayCode)
                    mView.showToast(mActivity.getString(R.string.hint_phone_code));
                else if (1005 == displayCode)
                    mView.showToast(mActivity.getString(R.string.text_phone_bind));
                else
                    mView.showToast(mActivity.getString(R.string.text_no_network));
            }

            @Override
            public void onNextAction(Object response) {
                mView.dismissLoading();
                // The saved user gets the newly bound number before the view is told of success.
                UserBean user = UserManager.getUser();
                user.setPhoneNumber(phone);
                UserManager.saveUser(user);
                mView.showSuccess();
            }
        };
        AccountApi.getInstance().bindPhone(subscriber, phone, code);
        addSubscription(subscriber);
    }
}
