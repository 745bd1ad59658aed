/*
 * Loads paged order records and the editable show-order template, reporting both through
 * CastRecordView. page always holds the next page to fetch. A refresh (100) resets it to 1, and
 * each successful load increments it, so a load-more (101) reads the page after the last one
 * loaded.
 */
package unnamed;

import android.app.Activity;

import com.welritor.club.R;
import com.welritor.club.bean.CastRecordBean;
import com.welritor.club.bean.EditShareBuyExpBean;
import com.welritor.club.util.rx.RxSubscriber;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's order records, 20 a page (100 refresh, 101 load more), and the show-order post of one
 * to edit.
 */
public class CastRecordPresenter extends BasePresenter<CastRecordView> {

    public int page = 1;

    public CastRecordPresenter(Activity activity, CastRecordView view) {
        super(activity, view);
    }

    public void loadRecords(final int action) {
        // A load-more before any page has loaded (page still 1) just calls loadFinish and sends no
        // request.
        if (101 == action && 1 == page) {
            view.loadFinish();
            return;
        }
        if (100 == action) {
            page = 1;
        }
        RxSubscriber<List<CastRecordBean>> subscriber = new RxSubscriber<List<CastRecordBean>>(activity) {
            @Override
            public void onNextAction(List<CastRecordBean> list) {
                view.loadFinish();
                // page advances even on an empty answer: a refresh loads page 1 and sets page to
                // 2, and the next 101 asks for page 2.
                page++;
                // A null list is reported as empty, so the view never receives null.
                view.showRecords(action, list == null ? new ArrayList<>() : list);
            }

            @Override
            public void onErrorAction(int code) {
                view.loadFinish();
                // A failed load leaves page unchanged, so the next load-more retries the same
                // page.
                view.showError();
            }
        };
        AccountApi.getInstance().getCastRecords(subscriber, page, 20);
        addSubscription(subscriber);
    }

    public void loadEditInfo(int showOrderId) {
        view.showLoading();
        RxSubscriber<EditShareBuyExpBean> subscriber = new RxSubscriber<EditShareBuyExpBean>(activity) {
            @Override
            public void onNextAction(EditShareBuyExpBean bean) {
                view.dismissLoading();
                view.openShareEdit(bean);
            }

            @Override
            public void onErrorAction(int code) {
                view.dismissLoading();
                // Every error code gets the same network toast.
                view.showToast(activity.getString(R.string.error_network));
            }
        };
        CommentApi.getInstance().getShareBuyTemplate(subscriber, showOrderId);
        addSubscription(subscriber);
    }
}
