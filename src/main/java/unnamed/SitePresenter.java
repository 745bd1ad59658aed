/*
 * Drives a site detail view. Each action builds an RxSubscriber whose callbacks update the view,
 * starts a SiteRepository or AccountApi request with it, then registers it through addSubscriber.
 * Follow and unfollow successes post EventBus messages under an action key plus a shared refresh
 * key, both carrying the site id. Errors are handled per action by numeric code, and codes missing
 * from a switch get no handling from that subscriber.
 */
package unnamed;

import android.app.Activity;

import com.welritor.club.R;
import com.welritor.club.bean.DetailSiteBean;
import com.welritor.club.bean.ShareBean;
import com.welritor.club.util.rx.RxSubscriber;

public class SitePresenter extends BasePresenter<SiteDetailCallback> {

    public SitePresenter(Activity activity, SiteDetailCallback callback) {
        super(activity, callback);
    }

    public void loadSiteDetail(final int id) {
        // An id of 0 shows the error view and sends no request, so the loading indicator is never
        // shown.
        if (id == 0) {
            view.showError();
            return;
        }
        view.showLoading();
        RxSubscriber<DetailSiteBean> siteBeanRxSubscriber = new RxSubscriber<DetailSiteBean>(activity) {
            @Override
            public void onNextAction(DetailSiteBean bean) {
                // Loading is dismissed in both callbacks, so the indicator shown above clears on
                // success and on any error code.
                view.dismissLoading();
                view.resultData(bean);
            }

            @Override
            public void onErrorAction(int code) {
                view.dismissLoading();
                // Codes 404 and 1014 each toast a string resource and finish the activity, closing
                // the screen; 111 shows the error view in place; any other code only leaves
                // loading dismissed.
                switch (code) {
                    case 111:
                        view.showError();
                        break;
                    case 404:
                        view.showToast(activity.getString(R.string.string_no_site));
                        activity.finish();
                        break;
                    case 1014:
                        view.showToast(activity.getString(R.string.string_site_is_gone));
                        activity.finish();
                        break;
                }

            }
        };
        SiteRepository.getInstance().fetchSiteDetail(siteBeanRxSubscriber, id);
        addSubscriber(siteBeanRxSubscriber);
    }

    public void cancelFollow(final int id) {
        RxSubscriber<Object> rxSubscriber = new RxSubscriber<Object>(activity) {
            @Override
            public void onNextAction(Object bean) {
                // Posts the cancel key, then the refresh key, both with the id, before setting the
                // view's follow state to false.
                view.showToast(activity.getString(R.string.string_cancel_follow_site));
                EventMessage message = new EventMessage("KEY_ACTION_CANCEL_FOLLOW_SITE", id);
                EventBus.post(message);
                EventBus.post(new EventMessage("KEY_ACTION_FOLLOW_REFRESH", id));
                view.updateFollow(false);
            }

            @Override
            public void onErrorAction(int code) {
                // Only code 111 gives feedback; any other failure is silent and the follow state
                // stays as it was.
                switch (code) {
                    case 111:
                        view.showToast(activity.getString(R.string.string_network_error));
                        break;

                }
            }
        };
        AccountApi.getInstance().cancelFollowSite(rxSubscriber, id);
        addSubscriber(rxSubscriber);
    }

    public void shareSite(int id, String bindId, int type) {
        RxSubscriber<ShareBean> shareBeanRxSubscriber = new RxSubscriber<ShareBean>(activity) {
            @Override
            public void onNextAction(ShareBean shareBean) {
                // The super call keeps the base subscriber's handling; the exp is then passed with
                // type 5, where follow uses type 3.
                super.onNextAction(shareBean);
                view.loadExpType(shareBean.getExp(), 5);
            }

            @Override
            public void onErrorAction(int code) {
                // Only delegates, so share errors get the base class's handling and nothing else.
                super.onErrorAction(code);
            }
        };
        AccountApi.getInstance().shareSite(shareBeanRxSubscriber, id, bindId, type);
        addSubscriber(shareBeanRxSubscriber);
    }

    public void follow(final int id) {
        RxSubscriber<ShareBean> shareBeanRxSubscriber = new RxSubscriber<ShareBean>(this.activity) {
            @Override
            public void onNextAction(ShareBean bean) {
                // A null bean is accepted and reported as 0 exp with type 3.
                view.loadExpType(null == bean ? 0 : bean.getExp(), 3);
                EventMessage message = new EventMessage("KEY_ACTION_FOLLOW_SITE", id);
                EventBus.post(message);
                EventBus.post(new EventMessage("KEY_ACTION_FOLLOW_REFRESH", id));
                view.updateFollow(true);
                view.showMsgDialog();
            }

            @Override
            public void onErrorAction(int code) {
                switch (code) {
                    case 111:
                        view.showToast(activity.getString(R.string.string_network_error));
                        break;
                    case 1013://已经关注过
                        // Repeats the success path's two events, follow update and dialog, but
                        // skips loadExpType.
                        EventBus.post(new EventMessage("KEY_ACTION_FOLLOW_SITE", id));
                        EventBus.post(new EventMessage("KEY_ACTION_FOLLOW_REFRESH", id));
                        view.updateFollow(true);
                        view.showMsgDialog();
                        break;
                }
            }
        };
        AccountApi.getInstance().followSite(shareBeanRxSubscriber, id);
        addSubscriber(shareBeanRxSubscriber);
    }

}
