/*
 * Pages a site's hot goods into SiteDetailView, 20 at a time. pageIndex is shared between refresh
 * and load-more and moves forward only when a page with goods arrives.
 */
package unnamed;

import android.app.Activity;

import com.welritor.club.R;
import com.welritor.club.bean.DetailSiteBean;
import com.welritor.club.util.rx.RxSubscriber;

import java.util.List;

/**
 * Loads a site's hot goods in pages of 20: load type 100 starts again from page 1, 101 asks for
 * the next page.
 */
public class HotGoodsPresenter extends BasePresenter<SiteDetailView> {

    /**
     * This is the next page to request, counting from 1.
     */
    public int pageIndex = 1;

    public HotGoodsPresenter(Activity activity, SiteDetailView view) {
        super(activity, view);
    }

    public void loadHotGoods(int siteId, final int loadType) {
        if (100 == loadType) {
            // A refresh resets the page before the request is built, so the request asks for page
            // 1.
            pageIndex = 1;
        }
        RxSubscriber<List<DetailSiteBean.HotGoodsBean>> subscriber =
                new RxSubscriber<List<DetailSiteBean.HotGoodsBean>>(activity) {
            @Override
            public void onNextAction(List<DetailSiteBean.HotGoodsBean> goods) {
                // A null or empty page hides the hot-goods section for either load type and leaves
                // pageIndex unchanged.
                if (goods == null || goods.isEmpty()) {
                    view.hideHotGoods();
                    return;
                }
                // The page moves forward only after goods arrive. For example, after a refresh
                // returns goods, the next load-more asks for page 2.
                pageIndex++;
                view.showHotGoods(loadType, goods);
            }

            @Override
            public void onErrorAction(int code) {
                // Every failure shows the same network error toast, and pageIndex stays where it
                // was.
                view.showToast(activity.getString(R.string.string_network_error));
            }
        };
        SiteRepository.getInstance().fetchHotGoods(subscriber, siteId, pageIndex, 20);
        addSubscription(subscriber);
    }
}
