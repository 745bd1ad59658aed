/*
 * Declares the callbacks a detail page implements to show its record, comment results, collect and
 * follow outcomes, and loading, empty and error states, with failures passed as integer error
 * codes.
 */
package unnamed;

import com.welritor.club.bean.BuyExpCommentBean;
import com.welritor.club.bean.DetailBuyExpBean;

public interface BuyExpView3 extends BasePageView {
    void showBuyExpDetail(DetailBuyExpBean detailBuyExpBean);

    void buyExpCollectionClickFailed(int errorCode);

    void commentFavClickFailed(int errorCode);

    void deleteCommentSuccess(int position);

    void dismissLoading();

    void showLoadFailed(int errorCode);

    void loadExpType(int itemType, int maxITem);

    void loadFinish();

    void hideEmptyView();

    void updateCommentCount(int commentCount);

    void publishCommentSuccess(int errorCode, BuyExpCommentBean buyExpCommentBean);

    void showError();

    void showLoading();

    /**
     * Carries the new selection state, whether the request succeeded, and an error code for the
     * failure case.
     */
    void updateCollect(boolean isSelect, boolean isSuccess, int errorCode);

    void showFollowState(int errorCode);

    void showEmptyView();

}
