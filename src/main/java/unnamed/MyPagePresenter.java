/*
 * Presenter for the personal page. loadMyPage fetches the page data, refreshes the stored user
 * info and binds the result to the view. checkFeedbackPrompt compares two saved timestamps with
 * the current time to decide whether to show a feedback dialog.
 */
package unnamed;

import android.app.Activity;

import com.welritor.club.bean.MyPageBean;
import com.welritor.club.util.rx.RxSubscriber;

import java.util.Date;

public class MyPagePresenter extends BasePresenter<MineView> {

    public MyPagePresenter(Activity activity, MineView view) {
        super(activity, view);
    }

    public void loadMyPage(boolean needShowLoading) {

        if (needShowLoading) view.showLoading();
        RxSubscriber<MyPageBean> subscriber = new RxSubscriber<MyPageBean>(activity) {
            @Override
            public void onNextAction(MyPageBean myPageBean) {
                // Both callbacks dismiss the loading indicator, even when needShowLoading was
                // false and nothing was shown.
                view.dismissLoading();
                UserManager.updateUserInfo(myPageBean.getUserInfo());
                view.bindPage(myPageBean);
            }

            @Override
            public void onErrorAction(int code) {
                view.dismissLoading();
            }
        };
        AccountApi.getInstance().getMyPage(subscriber);
        // Registers the request with the base presenter's subscriptions.
        addSubscription(subscriber);
    }

    public void checkFeedbackPrompt() {
        if (!UserManager.isLogin()) {
            return;
        }
        long firstShowTime = PreferenceUtils.getLong("KEY_GLOBAL_FILE", "KEY_ACTION_FEEDBACK_NEED_SHOW");
        long currentTime = System.currentTimeMillis();
        // Returns early unless the saved first-show time lies before now.
        if (DateUtils2.isBefore(new Date(firstShowTime), new Date(currentTime))) {
            long beforeShowTime = PreferenceUtils.getLong("KEY_GLOBAL_FILE", "KEY_ACTION_FEEDBACK_SHOW_TIME");
            // The threshold is 1000*60*60*24*15 = 1,296,000,000 ms, which is 15 days. That value
            // still fits in an int before it is compared with the long difference.
            if ((currentTime - beforeShowTime) > 1000 * 60 * 60 * 24 * 15) {
                view.showFeedbackDialog();
            }
        }
    }
}
