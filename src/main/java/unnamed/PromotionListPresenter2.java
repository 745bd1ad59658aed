/*
 * Loads pages of 20 promotions for a category and hands them to the view, marking each item read
 * or unread from a local database lookup. The page counter starts at 1, resets to 1 for type 100
 * and advances after each successful load. For type 101 while the page is still 1, the view is
 * only told loading finished and no request is made.
 */
package unnamed;

import android.app.Activity;

import com.welritor.club.bean.PromotionBean;
import com.welritor.club.bean.PromotionCateListBean;
import com.welritor.club.bean.PromotionReadBean;
import com.welritor.club.util.rx.RxSubscriber;

import java.util.List;

public class PromotionListPresenter2 extends BasePresenter<PromotionListView> {
    /**
     * The next page to request, counted from 1. Only onNextAction advances it, so after a failed
     * request the next call asks for the same page again.
     */
    public int page = 1;

    public PromotionListPresenter2(Activity activity, PromotionListView view) {
        super(activity, view);
    }

    public void loadList(final int type, int cateId) {
        // Example: with page at 1, type 101 only calls loadFinish. After one successful load page
        // is 2, so type 101 then requests page 2.
        if (101 == type && 1 == page)
        {
            view.loadFinish();
            return;
        }
        if (100 == type) page = 1;
        RxSubscriber<PromotionCateListBean> rxSubscriber = new RxSubscriber<PromotionCateListBean>(activity) {
            public void onNextAction(PromotionCateListBean promotionCategoryListBean) {
                (PromotionListPresenter2.this).view.loadFinish();
                (PromotionListPresenter2.this).view.showPromotions(type, (PromotionListPresenter2.this.markHasRead(promotionCategoryListBean.getLists())));
                (PromotionListPresenter2.this).view.showTitle(promotionCategoryListBean.getTitle());
                // Increments even when the returned list is short or empty.
                ++page;
            }

            public void onErrorAction(int i) {
                (PromotionListPresenter2.this).view.loadFinish();
                (PromotionListPresenter2.this).view.showError();
            }
        };
        ApiManager.getInstance().getPromotionCategories(rxSubscriber, cateId, page, 20);
        addSubscription(rxSubscriber);
    }

    public final List<PromotionBean> markHasRead(List<PromotionBean> list) {
        for (PromotionBean bean : list) {
            // One query per item; an item counts as read when a row exists with its data id and
            // TYPE "promotion". hasRead is set to 1 or 0 in place, and the same list is returned.
            PromotionReadBean readBean = DatabaseHelper.queryFirst(PromotionReadBean.class, "DATA_ID = ? AND TYPE = ?", new String[]{String.valueOf(bean.getDataId()), "promotion"});
            if (readBean == null) {
                bean.setHasRead(0);
            } else {
                bean.setHasRead(1);
            }
        }
        return list;
    }
}
