/*
 * Loads experience themes page by page through CommentApi, 20 per request, and hands each page to
 * the ShareThemeView together with the refresh or load-more type. page starts at 1, is reset by a
 * refresh and is advanced after each successful page.
 */
package unnamed;

import android.app.Activity;

import com.welritor.club.R;
import com.welritor.club.bean.ShareBuyExpThemeBean;
import com.welritor.club.util.rx.RxSubscriber;

import java.util.List;

/**
 * @描述 分享购买的Presenter
 */

public class ShareBuyExpPresenter extends BasePresenter<ShareThemeView> {

    public int page;
    public Activity activity;

    public ShareBuyExpPresenter(Activity activity, ShareThemeView shareThemeView) {
        super(activity, shareThemeView);
        this.activity = activity;
        page = 1;
    }

    /**
     *  获取谁的体验
     * @param type    100：下拉刷新   101：上拉加载
     */
    public void loadExpThemes(final int type) {
        // A load-more while page is still 1 ends without a request, since no first page exists
        // yet.
        if (101 == type && 1 == page) {
            mView.loadFinish();
            return;
        }
        if (type == 100) {
            page = 1;
        }
        RxSubscriber<List<ShareBuyExpThemeBean>> rxSubscriber = new RxSubscriber<List<ShareBuyExpThemeBean>>(activity) {
            @Override
            public void onNextAction(List<ShareBuyExpThemeBean> themeBeanList) {
                mView.loadFinish();
                mView.showExpThemes(type, themeBeanList);
                // Incremented only after the view has the data; on error page stays put, so the
                // next call asks for the same page.
                page++;
            }

            @Override
            public void onErrorAction(int code) {
                mView.loadFinish();
                // Every failure shows the error state; code 111 additionally shows the login-again
                // toast.
                mView.showError();
                if (111 == code) {
                    mView.showToast(activity.getString(R.string.login_again));
                }
            }
        };
        CommentApi.getInstance().getExpThemes(rxSubscriber, page, 20);
        addSubscription(rxSubscriber);
    }
}
