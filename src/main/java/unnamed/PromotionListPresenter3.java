/*
 * Loads promotion pages of 20 from ApiManager and hands them to the view with each item's read
 * flag taken from the local database. A refresh resets the shared page field to 1 and only a
 * successful response advances it, so page names the next page to request.
 */
package unnamed;

import android.app.Activity;

import com.welritor.club.bean.PromotionBean;
import com.welritor.club.bean.PromotionReadBean;
import com.welritor.club.util.rx.RxSubscriber;

import java.util.ArrayList;
import java.util.List;

public class PromotionListPresenter3 extends BasePresenter<PromotionListView> {

    public int page = 1;

    public PromotionListPresenter3(Activity activity, PromotionListView view) {
        super(activity, view);
    }

    public void loadPromotions(final int type, int isFollow) {
        // 101 loads the next page, 100 reloads from the first page
        if (101 == type && 1 == page) {
            view.loadFinish();
            return;
        }

        if (100 == type) {
            page = 1;
        }

        RxSubscriber<List<PromotionBean>> subscriber = new RxSubscriber<List<PromotionBean>>(activity) {
            @Override
            public void onNextAction(List<PromotionBean> promotionList) {
                if (null == promotionList) {
                    promotionList = new ArrayList<>();
                }
                view.loadFinish();
                // Example: after a refresh page is 1, the request asks for page 1, and success
                // sets it to 2 for the next 101 call; an error leaves it unchanged.
                page++;
                view.showPromotions(type, queryReadStatus(promotionList));
            }

            @Override
            public void onErrorAction(int code) {
                view.loadFinish();
                view.showError();
            }
        };

        ApiManager.getInstance().getPromotions(subscriber, 0, isFollow, 0, page, 20);
        addSubscription(subscriber);
    }

    /**
     * Sets hasRead to 1 for each item with a stored read record of type "promotion" matching its
     * data id and 0 otherwise, changing the list in place and returning it.
     */
    public final List<PromotionBean> queryReadStatus(List<PromotionBean> promotionList) {
        for (PromotionBean item : promotionList) {
            PromotionReadBean readBean = (PromotionReadBean) DatabaseHelper.queryFirst(PromotionReadBean.class, "DATA_ID = ? AND TYPE = ?", new String[]{String.valueOf(item.getDataId()), "promotion"});
            if (null != readBean) {
                item.setHasRead(1);
            } else {
                item.setHasRead(0);
            }
        }
        return promotionList;
    }
}
