package unnamed;

import android.app.Activity;

import com.welritor.club.R;
import com.welritor.club.util.rx.RxSubscriber;

/**
 * Closing the account, step 1: asks the server whether this account may be closed.
 */
public class AccountPresenter extends BasePresenter<LogoutView2> {

    public AccountPresenter(Activity activity, LogoutView2 view) {
        super(activity, view);
    }

    /**
     * Success leads on to the SMS step. 1050 (unusual account) and 1051 (balance not yet spent)
     * open the fail page with that code.
     */
    public void checkLogout() {
        RxSubscriber<Object> subscriber = new RxSubscriber<Object>(activity) {
            @Override
            public void onNextAction(Object o) {
                view.goToSmsVerify();
            }

            @Override
            public void onErrorAction(int code) {
                if (1050 == code || 1051 == code) {
                    view.showFailPage(code);
                } else if (111 == code) {
                    view.showToast(activity.getString(R.string.load_fail_prompt_text));
                }
            }
        };
        AccountApi.getInstance().postNoArgs(subscriber);
        addSubscription(subscriber);
    }
}
