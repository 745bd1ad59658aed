/*
 * Loads the user's drafts a page of 20 at a time, deletes a draft, and fetches one draft in full
 * for editing, all through AccountApi with the results passed to a DraftListView. Refresh and
 * load-more share the page counter: a refresh restarts it at 1, and each page that arrives moves
 * it on by one.
 */
package unnamed;

import android.app.Activity;

import com.welritor.club.R;
import com.welritor.club.bean.DraftBean;
import com.welritor.club.bean.DraftDetailBean;
import com.welritor.club.util.rx.RxSubscriber;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's saved drafts of buy-experience posts: pages of 20, delete, and open one to edit.
 */
public class DraftPresenter extends BasePresenter<DraftListView> {

    /**
     * The page to request next; it advances only after a page arrives.
     */
    public int page = 1;

    public DraftPresenter(Activity activity, DraftListView view) {
        super(activity, view);
    }

    /**
     * 100 reloads from the first page, 101 loads the next one (nothing before a first page).
     */
    public void loadDrafts(final int type) {
        // Page 1 here means no page has arrived since the last refresh, so there is nothing to
        // continue from.
        if (101 == type && 1 == page) {
            view.loadFinish();
            return;
        }
        if (100 == type) {
            page = 1;
        }
        RxSubscriber<List<DraftBean>> subscriber = new RxSubscriber<List<DraftBean>>(activity) {
            @Override
            public void onNextAction(List<DraftBean> drafts) {
                view.loadFinish();
                // The counter advances only on success. After a refresh loads page 1 the counter
                // is 2, so a failed load-more asks for page 2 again the next time.
                page++;
                // A null list reaches the view as an empty one.
                view.onDraftsLoaded(type, null == drafts ? new ArrayList<>() : drafts);
            }

            @Override
            public void onErrorAction(int code) {
                view.loadFinish();
                view.showError();
            }
        };
        AccountApi.getInstance().getDraftList(subscriber, page, 20);
        addSubscription(subscriber);
    }

    public void deleteDraft(final int draftId) {
        view.showLoading();
        RxSubscriber<Object> subscriber = new RxSubscriber<Object>(activity) {
            @Override
            public void onNextAction(Object o) {
                view.dismissLoading();
                view.onDraftDeleted(draftId);
            }

            @Override
            public void onErrorAction(int code) {
                view.dismissLoading();
                view.showToast(activity.getString(R.string.string_delete_failed));
            }
        };
        // Success of this call is what the view is told as the deletion of the draft with this id.
        AccountApi.getInstance().postDraftById(subscriber, draftId);
        addSubscription(subscriber);
    }

    /**
     * Loads the whole draft and hands it to the editor.
     */
    public void editDraft(int draftId) {
        view.showLoading();
        RxSubscriber<DraftDetailBean> subscriber = new RxSubscriber<DraftDetailBean>(activity) {
            @Override
            public void onNextAction(DraftDetailBean draft) {
                view.dismissLoading();
                // A null draft only hides the loading indicator and shows no message.
                if (null != draft) {
                    view.onEditDraft(draft);
                }
            }

            @Override
            public void onErrorAction(int code) {
                view.dismissLoading();
                view.showToast(activity.getString(R.string.network_error));
            }
        };
        AccountApi.getInstance().getDraftDetail(subscriber, draftId);
        addSubscription(subscriber);
    }
}
