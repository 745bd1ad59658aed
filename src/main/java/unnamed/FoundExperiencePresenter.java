package unnamed;

import android.app.Activity;

import com.welritor.club.bean.BuyExpTabBean;
import com.welritor.club.bean.BuyExpThemeBean;
import com.welritor.club.util.rx.RxSubscriber;

import java.util.ArrayList;
import java.util.List;

/**
 * The found tab's buy-experience page: its theme banners and its classification tabs, loaded
 * together on each refresh.
 */
public class FoundExperiencePresenter extends BasePresenter<BuyExpView> {

    public FoundExperiencePresenter(Activity activity, BuyExpView view) {
        super(activity, view);
    }

    /**
     * refresh is handed on to the view with the tabs: on a later refresh the current tab reloads
     * when the tabs are unchanged.
     */
    public void loadData(final boolean refresh) {
        RxSubscriber<List<BuyExpThemeBean>> themeSubscriber = new RxSubscriber<List<BuyExpThemeBean>>(activity) {
            @Override
            public void onNextAction(List<BuyExpThemeBean> themes) {
                view.showThemes(null == themes ? new ArrayList<>() : themes);
            }
        };
        CommentApi.getInstance().getBuyExpThemes(themeSubscriber, 1, 20);
        addSubscription(themeSubscriber);

        RxSubscriber<List<BuyExpTabBean>> tabSubscriber = new RxSubscriber<List<BuyExpTabBean>>(activity) {
            @Override
            public void onNextAction(List<BuyExpTabBean> tabs) {
                view.loadFinish();
                view.showTabs(refresh, null == tabs ? new ArrayList<>() : tabs);
            }

            @Override
            public void onErrorAction(int code) {
                view.loadFinish();
                view.showError();
            }
        };
        CommentApi.getInstance().getExperienceTabs(tabSubscriber);
        addSubscription(tabSubscriber);
    }
}
