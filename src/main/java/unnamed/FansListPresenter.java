/*
 * Loads the user's fans list page by page, 20 per request, and reports results to the FansView.
 * The page field is the cursor shared between calls: a refresh resets it and only a successful
 * request advances it.
 */
package unnamed;

import android.app.Activity;

import com.welritor.club.R;
import com.welritor.club.bean.MyFansBean;
import com.welritor.club.util.rx.RxSubscriber;

public class FansListPresenter extends BasePresenter<FansView> {

    public int page = 1;

    public FansListPresenter(Activity activity, FansView vf) {
        super(activity, vf);
    }

    /**
     * 获取粉丝
     *
     * @param type 100：下拉刷新   101：上拉加载
     */
    public void loadFans(final int type) {

        // A load-more while page is still 1 means no page has been loaded yet, so the indicator is
        // stopped and no request is sent.
        if (101 == type && 1 == page) {
            mView.loadFinish();
            return;
        }
        if (100 == type) {
            page = 1;
        }

        RxSubscriber<MyFansBean> subscriber = new RxSubscriber<MyFansBean>(mActivity) {
            @Override
            public void onNextAction(MyFansBean myFansBean) {
                mView.loadFinish();
                // Advancing only on success means the next load-more after a failure asks for the
                // same page; after the first refresh page is 2.
                page++;
                mView.onFansLoaded(type, myFansBean);
                EventDispatcher.post(new EventMessage("KEY_ACTION_HAS_NEW_FANS", null));
            }

            @Override
            public void onErrorAction(int code) {
                mView.loadFinish();
                if (111 == code) {
                    mView.showToast(mActivity.getString(R.string.login_again));
                }
            }
        };
        AccountApi.getInstance().getFansPage(subscriber, page, 20);
        addSubscription(subscriber);
    }

}
