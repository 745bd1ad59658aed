/*
 * Lists followed sites using the same page cursor scheme as the other list presenters, and sends
 * follow and unfollow requests for a site id. Each request's subscriber is registered through
 * addSubscription and reports to the view. Follow-state changes are also broadcast through
 * EventDispatcher with the site id as payload, so other listeners can react.
 */
package unnamed;

import android.app.Activity;

import com.welritor.club.R;
import com.welritor.club.bean.FollowSiteBean;
import com.welritor.club.bean.ShareBean;
import com.welritor.club.util.rx.RxSubscriber;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 关注站点的Presenter
 */

public class FollowSitePresenter extends BasePresenter<FollowSiteView> {

    /**
     * Next page to request; 1 means nothing has been loaded since the last refresh.
     */
    public int page = 1;

    public FollowSitePresenter(Activity activity, FollowSiteView vf) {
        super(activity, vf);
    }

    /**
     * 关注列表
     *
     * @param type   100：下拉刷新   101：上拉加载
     */
    public void loadFollowSites(final int type, int siteId) {
        // A load-more before any page exists stops the loading indicator and skips the request.
        if (101 == type && 1 == page) {
            mView.loadFinish();
            return;
        }
        if (100 == type) {
            page = 1;
        }

        RxSubscriber<List<FollowSiteBean>> rxSubscriber = new RxSubscriber<List<FollowSiteBean>>(mActivity) {
            @Override
            public void onNextAction(List<FollowSiteBean> list) {
                // A null body is treated as an empty page, so onDataLoaded never receives null,
                // and page still advances.
                if (null == list) list = new ArrayList<>();
                page++;
                mView.loadFinish();
                ((FollowSiteView) mView).onDataLoaded(type, list);
            }

            @Override
            public void onErrorAction(int code) {
                ((FollowSiteView) mView).loadFinish();
                ((FollowSiteView) mView).showError();
            }
        };
        // Requests 20 sites per page for the given siteId at the current cursor.
        AccountApi.getInstance().getFollowSites(rxSubscriber, siteId, page, 20);
        addSubscription(rxSubscriber);
    }

    /**
     * 关注站点
     */
    public void followSite(final int siteId) {
        RxSubscriber<ShareBean> subscriber = new RxSubscriber<ShareBean>(mActivity) {
            @Override
            public void onNextAction(ShareBean bean) {
                // A null bean skips the experience callback, but both follow events are still
                // posted.
                if (null != bean) ((FollowSiteView) mView).loadExpType(bean.getExp(), 3);
                // Both events carry the boxed siteId. cancelFollow also posts the refresh event,
                // so its listeners reload after either change.
                EventDispatcher.post(new EventMessage("KEY_ACTION_FOLLOW_SITE", Integer.valueOf(siteId)));
                EventDispatcher.post(new EventMessage("KEY_ACTION_FOLLOW_REFRESH", Integer.valueOf(siteId)));
            }

            @Override
            public void onErrorAction(int code) {
                if (111 == code) {
                    ((FollowSiteView) mView).showToast(mActivity.getString(R.string.login_again));
                }
            }
        };
        AccountApi.getInstance().getShareSite(subscriber, siteId);
        addSubscription(subscriber);
    }

    /**
     * 取消关注
     *
     * @param siteId 取消关注的id
     */
    public void cancelFollow(final int siteId) {
        RxSubscriber<Object> subscriber = new RxSubscriber<Object>(mActivity) {
            @Override
            public void onErrorAction(int code) {
                // Only error code 111 shows the login-again toast; any other failure gives no
                // feedback.
                if (111 == code) {
                    ((FollowSiteView) mView).showToast(mActivity.getString(R.string.login_again));
                }
            }

            @Override
            public void onNextAction(Object o) {
                ((FollowSiteView) mView).showToast(mActivity.getString(R.string.normal_submit_success));
                EventDispatcher.post(new EventMessage("KEY_ACTION_CANCEL_FOLLOW_SITE", Integer.valueOf(siteId)));
                EventDispatcher.post(new EventMessage("KEY_ACTION_FOLLOW_REFRESH", Integer.valueOf(siteId)));
            }
        };
        AccountApi.getInstance().postEnableById(subscriber, siteId);
        addSubscription(subscriber);
    }
}
