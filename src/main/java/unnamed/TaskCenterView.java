package unnamed;

import com.google.gson.JsonObject;
import com.welritor.club.bean.TaskCenterBean;

/**
 * The task centre as TaskCenterPresenter drives it.
 */
public interface TaskCenterView extends BaseView {

    void showTaskCenter(TaskCenterBean task);

    void showEmptyView();

    void loadFinish();

    /** A claimed reward; content holds its "amount". */
    void showRewardPopup(int taskId, JsonObject content);
}
