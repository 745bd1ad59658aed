package unnamed;

import android.app.Activity;

import com.welritor.club.bean.HomeBean;
import com.welritor.club.util.rx.RxSubscriber;

/**
 * Promotion categories of the home tab's pager. They come with the home data: the cached copy
 * shows at once and the server's answer replaces it.
 */
public class PromotionCatePresenter extends BasePresenter<PromotionCateView> {

    public PromotionCatePresenter(Activity activity, PromotionCateView view) {
        super(activity, view);
    }

    public void loadPromotionCategories() {
        HomeBean cached = (HomeBean) PreferenceUtils.get(HomeBean.class.getName(), HomeBean.class);
        if (cached != null && !cached.getPromotionCategories().isEmpty()) {
            view.showPromotionCategories(cached.getPromotionCategories());
        }
        RxSubscriber<HomeBean> subscriber = new RxSubscriber<HomeBean>(activity) {
            @Override
            public void onNextAction(HomeBean bean) {
                if (bean != null) {
                    view.showPromotionCategories(bean.getPromotionCategories());
                }
            }
        };
        ApiManager.getInstance().getHome(subscriber, 1, 20);
        addSubscription(subscriber);
    }
}
