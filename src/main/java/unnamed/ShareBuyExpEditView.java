package unnamed;

/**
 * The edit-post screen as ShareBuyExpEditPresenter drives it: a draft saved (with its id) or not,
 * the post published or not.
 */
public interface ShareBuyExpEditView extends BaseView {
    void onDraftSaved(boolean finish, int draftId);

    void onSaveDraftFailed();

    void onPublishSuccess();

    void onPublishFailed();
}
