package unnamed;

import com.welritor.club.bean.BuyExpCommentBean;
import com.welritor.club.bean.DetailCouponBean;

/**
 * The coupon detail screen as CommentPresenterActivity drives it: the coupon, its comments
 * (published, deleted, liked) and its collect state.
 */
public interface DetailCouponView extends ShareTypeListener {

    void update(DetailCouponBean detailCouponBean);

    void showError();

    /** The end of a pull to refresh. */
    void loadRevFinish();

    void publishCommentSuccess(int parentId, BuyExpCommentBean bean);

    void deleteCommentSuccess(int commentId);

    void commentFavClickFailed(int commentId);

    void updateCollect(boolean collected, boolean directClick, int exp);

    void buyExpCollectionClickFailed(int dataId);
}
