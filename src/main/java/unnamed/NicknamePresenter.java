/*
 * Validates and submits a new nickname, and on success writes it into the locally stored user
 * record and asks the view to refresh.
 */
package unnamed;

import com.welritor.club.R;
import android.app.Activity;

import com.welritor.club.bean.UserBean;
import com.welritor.club.util.rx.RxSubscriber;

public class NicknamePresenter extends BasePresenter <RefreshableView> {

    public NicknamePresenter(Activity activity, RefreshableView view) {
        super(activity, view);
    }

    /** 更新用户昵称。 */
    public void updateNickname(final String nickname) {
        // An empty nickname stops here with a hint toast, so no loading indicator appears and no
        // request is sent.
        if (StringUtils.isEmpty(nickname)) {
            view.showToast(activity.getString(R.string.hint_nickname_empty));
            return;
        }
        view.showLoading();
        RxSubscriber subscriber = new RxSubscriber<Object>(activity) {
            @Override
            public void onNextAction(Object o) {
                view.dismissLoading();
                // The stored user is changed only in the success handler, after the server has
                // accepted the nickname.
                UserBean userBean = UserManager.getUserBean();
                userBean.setNickname(nickname);
                UserManager.saveUserBean (userBean);
                view.refreshData();
            }

            @Override
            public void onErrorAction(int code) {
                // The loading dialog closes on any error, but only code 111 shows a toast.
                view.dismissLoading();
                if (111 == code) {
                    view.showToast(activity.getString(R.string.network_error_toast));
                }

            }
        };
        // The nickname is the only real argument; the remaining three are sent as an empty string
        // and two zeros.
        AccountApi.getInstance().postWithTimestamp(subscriber, nickname, "", 0, 0L);
        addSubscription(subscriber);
    }


}
