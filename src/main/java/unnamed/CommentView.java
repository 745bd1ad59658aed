/*
 * Results for a comment screen: a loaded page tagged with its action, a load failure, a new
 * comment, a failed favourite click or a deletion by comment id.
 */
package unnamed;

import com.welritor.club.bean.BuyExpCommentListBean;
import com.welritor.club.bean.SitePostCommentBean;

/**
 * A site's comment list as SiteCommentPresenter fills it.
 */
public interface CommentView extends BaseView2 {

    void loadCommentsSuccess(int action, BuyExpCommentListBean expCommentList);

    void loadCommentsFailed();

    void postCommentSuccess(SitePostCommentBean bean);

    void commentFavClickFailed(int commentId);

    void deleteCommentSuccess(int commentId);

    void loadExpType(int level, int authInfo);
}
