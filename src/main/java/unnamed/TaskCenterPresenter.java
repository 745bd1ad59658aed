/*
 * Calls AccountApi for the task centre. loadData fetches the whole page in one answer and shows
 * either it or an empty view. receiveReward claims one task's reward behind a loading indicator
 * and passes the answer to the reward popup. Each subscriber is added to the presenter's
 * subscriptions after its request starts.
 */
package unnamed;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.welritor.club.R;
import com.welritor.club.bean.TaskCenterBean;
import com.welritor.club.util.rx.RxSubscriber;

/**
 * The task centre: the user's grade, sign-in cycle and tasks in one answer, and claiming a
 * finished task's reward.
 */
public class TaskCenterPresenter extends BasePresenter<TaskCenterView> {

    public TaskCenterPresenter(Activity activity, TaskCenterView view) {
        super(activity, view);
    }

    public void loadData() {
        RxSubscriber<TaskCenterBean> subscriber = new RxSubscriber<TaskCenterBean>(activity) {
            @Override
            public void onNextAction(TaskCenterBean bean) {
                // loadFinish runs first on every outcome, so the view's loading state ends alike
                // after data, a null answer or an error.
                view.loadFinish();
                if (bean == null) {
                    view.showEmptyView();
                } else {
                    view.showTaskCenter(bean);
                }
            }

            @Override
            public void onErrorAction(int code) {
                view.loadFinish();
                view.showEmptyView();
            }
        };
        AccountApi.getInstance().getTaskCenter(subscriber);
        addSubscription(subscriber);
    }

    public void receiveReward(final int taskId) {
        view.showLoading();
        RxSubscriber<JsonObject> subscriber = new RxSubscriber<JsonObject>(activity) {
            @Override
            public void onNextAction(JsonObject content) {
                view.dismissLoading();
                // taskId is captured as final, so the popup knows which task the reward belongs
                // to.
                view.showRewardPopup(taskId, content);
            }

            @Override
            public void onErrorAction(int code) {
                view.dismissLoading();
                view.showToast(activity.getString(R.string.error_network));
            }
        };
        AccountApi.getInstance().receiveReward(subscriber, taskId);
        addSubscription(subscriber);
    }
}
