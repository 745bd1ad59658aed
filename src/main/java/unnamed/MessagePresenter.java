/*
 * Fetches the user's message list through the shared API manager and passes the outcome to the
 * view. Each request's subscriber is handed to the base presenter's subscription tracking.
 */
package unnamed;

import com.welritor.club.R;
import android.app.Activity;

import com.welritor.club.bean.MyMessageBean;
import com.welritor.club.util.rx.RxSubscriber;

public class MessagePresenter extends BasePresenter<MessageView2> {

    public MessagePresenter(Activity activity, MessageView2 view) {
        super(activity, view);
    }

    /** 获取消息列表。 */
    public void loadMessages () {
        RxSubscriber subscriber = new RxSubscriber<MyMessageBean>(activity) {
            @Override
            public void onNextAction(MyMessageBean messageBean) {
                // Loading ends before the null check, so a null result clears the spinner without
                // showing anything.
                view.loadFinish();
                if (null != messageBean) {
                    view.showMessageInfo(messageBean);
                }
            }

            @Override
            public void onErrorAction(int code) {
                // Every error ends the loading state, but only code 111 produces a toast; any
                // other code fails silently.
                view.loadFinish();
                if (111 == code) {
                    view.showToast(activity.getString(R.string.network_error_toast));
                }
            }
        };
        ApiManager.getInstance().getMyMessages(subscriber);
        addSubscription(subscriber);
    }

}
