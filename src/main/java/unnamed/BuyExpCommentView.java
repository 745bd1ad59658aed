/*
 * Callbacks to a comment screen: loading state, comment lists per sort type with a refresh flag,
 * and outcomes of delete, publish and fav clicks by position.
 */
package unnamed;

import com.welritor.club.bean.BuyExpCommentBean;
import com.welritor.club.bean.BuyExpCommentListBean;

public interface BuyExpCommentView extends BaseView {

    void showLoadingView();

    void loadExpType(int type, int sortType);

    void loadFinish();

    void showComments(int sortType, boolean isRefresh, BuyExpCommentListBean bean);

    void deleteCommentSuccess(int position);

    void commentFavClickFailed(int position);

    void publishCommentSuccess(int sortType, BuyExpCommentBean commentBean);
}
