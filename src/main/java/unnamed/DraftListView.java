package unnamed;

import com.welritor.club.bean.DraftBean;
import com.welritor.club.bean.EditShareBuyExpBean;

import java.util.List;

/**
 * The drafts screen as DraftPresenter drives it: a page of drafts (100 refreshes, 101 appends),
 * a draft deleted, a draft opened for editing, and the end or failure of a load.
 */
public interface DraftListView extends BaseView {
    void onDraftsLoaded(int type, List<DraftBean> drafts);

    void onDraftDeleted(int dataId);

    void onEditDraft(EditShareBuyExpBean draft);

    void loadFinish();

    void showError();
}
