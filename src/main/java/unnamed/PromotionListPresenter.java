/*
 * Pages through promotions and marks each one as read or unread from a local database before
 * handing the list to the view. pageIndex is shared across calls: mode 100 resets it to 1, each
 * successful load advances it, and mode 101 is refused while it is still 1.
 */
package unnamed;

import android.app.Activity;

import com.welritor.club.bean.PromotionBean;
import com.welritor.club.bean.PromotionReadBean;
import com.welritor.club.util.rx.RxSubscriber;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PromotionListPresenter extends BasePresenter<PromotionListView> {

    /**
     * Next page to request. It starts at 1 and moves forward only after a successful load.
     */
    public int pageIndex = 1;

    public PromotionListPresenter(Activity activity, PromotionListView view) {
        super(activity, view);
    }

    public void loadPromotions(final int mode, final int promotionType) {
        // With mode 101 and page 1, no first page has loaded yet, so loading just ends. After a
        // refresh succeeds, pageIndex is 2 and mode 101 asks for page 2.
        if ((101 == mode) && (1 == pageIndex)) {
            view.loadFinish();
            return;
        }
        if (100 == mode) {
            pageIndex = 1;
        }
        RxSubscriber<List<PromotionBean>> subscriber = new RxSubscriber<List<PromotionBean>>(activity) {
            @Override
            public void onNextAction(List<PromotionBean> data) {
                view.loadFinish();
                if (data == null) data = new ArrayList<>();
                PromotionListView target = (PromotionListView) view;
                int currentMode = mode;
                target.showPromotions(currentMode, applyReadStatus(data));
                // Incremented only on success, so a failed page is requested again with the same
                // index.
                pageIndex++;
            }

            @Override
            public void onErrorAction(int code) {
                view.loadFinish();
                view.showError();
            }
        };

        // Requests pages of 20 items.
        ApiManager.getInstance().getPromotions(subscriber, promotionType, 0, 0, pageIndex, 20);
        addSubscriber(subscriber);
    }

    /**
     * 标记已读状态
     */
    public final List<PromotionBean> applyReadStatus(List<PromotionBean> promotionBeanList) {
        for (PromotionBean bean : promotionBeanList) {
            // Looks for a stored PromotionReadBean row with this bean's data id and type
            // "promotion". The beans are updated in place and the same list is returned.
            PromotionReadBean data = (PromotionReadBean) DatabaseHelper.findFirst(PromotionReadBean.class,
                    "DATA_ID = ? AND TYPE = ?", new String[]{String.valueOf(bean.getDataId()),
                            "promotion"});
            if (data != null) {
                bean.setHasRead(1);
            } else {
                bean.setHasRead(0);
            }
        }
        return promotionBeanList;
    }
}
