/*
 * Runs an SMS code flow. sendSmsCode starts a 60-second countdown and then requests a code for the
 * phone; if the request fails, it cancels the countdown and resets the view. checkSmsCode submits
 * phone and code and calls onCodeVerified on success. The countdownSubscriber field is shared by
 * startCountdown and the send failure path.
 */
package unnamed;

import android.app.Activity;

import com.welritor.club.R;
import com.welritor.club.util.rx.RxSubscriber;
import com.welritor.club.util.rx.SubscriberAdapter;

import java.util.concurrent.TimeUnit;

import rx.Observable;

public class SmsCodePresenter2 extends BasePresenter<SmsCodeView> {

	public SubscriberAdapter<Long> countdownSubscriber;

	public SmsCodePresenter2(Activity activity, SmsCodeView view) {
		super(activity, view);
	}

	public void sendSmsCode(String phone) {
		startCountdown();
		view.showLoading();
		RxSubscriber<Object> subscriber = new RxSubscriber<Object>(activity) {
			@Override
			public void onErrorAction(int errorCode) {
				view.dismissLoading();
				// Stops the countdown early, so the view can be reset to finished with 0 seconds
				// left.
				if (countdownSubscriber != null
						&& !countdownSubscriber.isUnsubscribed()) {
					countdownSubscriber.unsubscribe();
				}
				view.setCountdownState(true, 0);

				if (111 == errorCode) {
					view.showToast(activity.getString(R.string.err_server_maintain));
				}
			}

			@Override
			public void onNextAction(Object bean) {
				view.dismissLoading();
			}
		};
		AccountApi.getInstance().postById(subscriber, phone);
		addSubscription(subscriber);
	}

	public final void startCountdown() {
		countdownSubscriber = new SubscriberAdapter<Long>() {
			@Override
			public void onNext(Long second) {
				// interval emits 0, 1, 2, … starting at once, so the view first sees 60. At second
				// 60 the value reaches 0, finished becomes true, and the subscriber unsubscribes
				// itself so no further ticks arrive.
				int countdown = (int) (60 - second);
				boolean finished = countdown <= 0;
				view.setCountdownState(finished, countdown);

				if (finished && countdownSubscriber != null
						&& !countdownSubscriber.isUnsubscribed()) {
					countdownSubscriber.unsubscribe();
				}
			}
		};
		Observable
				.interval(0, 1, TimeUnit.SECONDS)
				.compose(RxTransformers.<Long>ioToMain())
				.subscribe(countdownSubscriber);
		addSubscription(countdownSubscriber);
	}

	/**
	 * 校验验证码输入正确与否
	 */
	public void checkSmsCode(String phone, String smsCode) {
		view.showLoading();
		RxSubscriber<Object> subscriber = new RxSubscriber<Object>(activity) {
			@Override
			public void onErrorAction(int errorCode) {
				view.dismissLoading();
				// Error 1003 shows the code-mismatch toast; loading is dismissed for every error.
				if (1003 == errorCode) {
					view.showToast(activity.getString(R.string.err_sms_code_match_failed));
				} else if (111 == errorCode) {
					view.showToast(activity.getString(R.string.err_server_maintain));
				}
			}

			@Override
			public void onNextAction(Object bean) {
				view.dismissLoading();
				view.onCodeVerified(phone, smsCode);
			}
		};
		AccountApi.getInstance().postPair(subscriber, phone, smsCode);
		addSubscription(subscriber);
	}

}
