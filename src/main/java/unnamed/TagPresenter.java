/*
 * Asks ContentService for one tag's combined content while a loading indicator shows. The
 * subscriber passes the content or the error to the view and is added to the presenter's
 * subscriptions once the request starts.
 */
package unnamed;

import android.app.Activity;

import com.welritor.club.bean.TagAllBean;
import com.welritor.club.util.rx.RxSubscriber;

/**
 * Loads everything one tag holds (coupons, notes, evaluations, products) for the tag page.
 */
public class TagPresenter extends BasePresenter<TagView> {

    public TagPresenter(Activity activity, TagView view) {
        super(activity, view);
    }

    public void loadTag(int tagId) {
        view.showLoading();
        RxSubscriber<TagAllBean> subscriber = new RxSubscriber<TagAllBean>(activity) {
            @Override
            public void onNextAction(TagAllBean data) {
                view.dismissLoading();
                // A null answer is replaced by an empty bean, so the view never receives null.
                view.onTagLoaded(data == null ? new TagAllBean() : data);
            }

            @Override
            public void onErrorAction(int code) {
                view.dismissLoading();
                view.showError();
            }
        };
        ContentService.getInstance().getTagAll(subscriber, tagId);
        addSubscription(subscriber);
    }
}
