/*
 * Loads themes one page of 20 at a time for the view, with a page counter that starts at 1. A
 * refresh of type 100 resets paging to page 1. Type 101 while still on page 1 only ends the
 * loading state and sends no request. The subscriber hands results to the view and is registered
 * with the base presenter, which ties its lifetime to the presenter.
 */
package unnamed;

import android.app.Activity;

import com.welritor.club.R;
import com.welritor.club.bean.BuyExpThemeBean;
import com.welritor.club.util.rx.RxSubscriber;

import java.util.List;

public class BuyExpThemePresenter extends BasePresenter<BuyExpThemeView> {
    public int page;
    public Activity activity;

    public BuyExpThemePresenter(Activity activity, BuyExpThemeView themeExpenView) {
        super(activity, themeExpenView);
        this.activity = activity;
        page = 1;
    }

    public void loadThemes(final int refreshType) {
        if (101 == refreshType && 1 == page) {
            mView.loadFinish();
            return;
        }
        if (refreshType == 100) {
            page = 1;
        }

        RxSubscriber subscriber = new RxSubscriber<List<BuyExpThemeBean>>(activity) {
            @Override
            public void onNextAction(List<BuyExpThemeBean> enjoyThemeBeanList) {
                mView.loadFinish();
                mView.showThemes(refreshType, enjoyThemeBeanList);
                // Advances only after a successful response, so a failed request retries the same
                // page next time.
                page++;
            }

            @Override
            public void onErrorAction(int errorType) {
                mView.loadFinish();
                // Only error type 111 shows the no-data toast; every error still ends the loading
                // state first.
                if (111 == errorType) {
                    mView.showToast(activity.getString(R.string.more_error_no_data));
                }
            }
        };
        CommentApi.getInstance().getBuyExpThemes(subscriber, page, 20);
        addSubscription(subscriber);
    }
}
