/*
 * Signs in with a carrier token and drives the login screen through the result: loading is shown
 * before the request and dismissed on either outcome. A returned token is stored in preferences
 * under the TokenBean class name before the login is tracked, and the subscriber is handed to
 * addSubscription like the other requests.
 */
package unnamed;

import android.app.Activity;

import com.welritor.club.R;
import com.welritor.club.bean.TokenBean;
import com.welritor.club.util.rx.RxSubscriber;

/**
 * One-key login: signs in with the token the carrier's authorization page gave.
 */
public class SYLoginPresenter extends BasePresenter<SYLoginView> {

    public SYLoginPresenter(Activity activity, SYLoginView view) {
        super(activity, view);
    }

    public void loginWithToken(String token) {
        view.showLoading();
        RxSubscriber<TokenBean> subscriber = new RxSubscriber<TokenBean>(activity) {
            @Override
            public void onNextAction(TokenBean result) {
                view.dismissLoading();
                // A null body still counts as success: nothing is stored and no experience is
                // shown, but tracking and onLoginSuccess still run.
                if (result != null) {
                    PreferenceUtils.save(TokenBean.class.getName(), result);
                    view.showErrorCode(result.getExp());
                }
                TrackUtils.trackLogin(UserManager.getUserId());
                // trackResult gets code 0 on success and the server's code on failure, with type 6
                // both times.
                view.trackResult(true, 0, 6);
                view.onLoginSuccess();
            }

            @Override
            public void onErrorAction(int code) {
                view.dismissLoading();
                view.trackResult(true, code, 6);
                view.showToast(activity.getString(R.string.load_fail_prompt_text));
            }
        };
        AccountApi.getInstance().loginQuick(subscriber, token);
        addSubscription(subscriber);
    }
}
