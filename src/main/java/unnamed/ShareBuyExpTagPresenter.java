/*
 * Loads pages of ShareBuyExpTagBean lists from CommentApi, 20 per request, and shows a loading
 * state on the ShareTagView around each request. The page field counts pages between calls.
 */
package unnamed;

import android.app.Activity;

import com.welritor.club.bean.ShareBuyExpTagBean;
import com.welritor.club.util.rx.RxSubscriber;

import java.util.ArrayList;
import java.util.List;

public class ShareBuyExpTagPresenter extends BasePresenter<ShareTagView> {

    public Activity    activity;
    public int page;


    public ShareBuyExpTagPresenter(Activity activity, ShareTagView view) {
        super(activity, view);
        this.activity = activity;
        page = 1;
    }

    public void loadExpTags(final int requestCode){
        // Code 101 while page is 1 only dismisses loading and sends no request. Code 100 restarts
        // from page 1.
        if(101 == requestCode && 1 == page){
            view.dismissLoading();
            return;
        }
        if(100 == requestCode) page = 1;

        view.showLoading();

        RxSubscriber subscriber = new RxSubscriber<List<ShareBuyExpTagBean>>(activity) {

            @Override
            public void onNextAction(List<ShareBuyExpTagBean> result) {
                view.dismissLoading();
                // A null list is replaced with an empty one, so showExpTags never receives null.
                if(null == result) result = new ArrayList<>();
                view.showExpTags(requestCode, result);
                // The page advances after the view is updated, so inside showExpTags, page still
                // holds the number just loaded.
                page++;
            }

            @Override
            public void onErrorAction(int code) {
                view.dismissLoading();
                // On failure, page is left unchanged, so the next call asks for the same page
                // again.
                view.showError();
            }
        };

        CommentApi.getInstance().getExpTags(subscriber, page, 20);
        addSubscription(subscriber);
    }
}
