package unnamed;

import com.welritor.club.bean.BuyExpCommentBean;
import com.welritor.club.bean.DetailTopicBean;

/**
 * The topic detail screen as TopicDetailPresenter fills it: the topic, its comments and the
 * collect state, besides the share and follow answers of ShareTypeListener.
 */
public interface TopicDetailView extends ShareTypeListener {

    void update(DetailTopicBean bean);

    void showError();

    void loadRevFinish();

    void showCollectExp(boolean isTask, boolean success, int exp);

    void publishCommentSuccess(int replyId, BuyExpCommentBean newCommentBean);

    void deleteCommentSuccess(int replyId);

    void commentFavClickFailed(int commentId);
}
