package unnamed;

/**
 * The new-post screen as SharePublishPresenter drives it: a draft saved (with its id) or not, a
 * post published or refused with the server's code.
 */
public interface ShareBuyExpView extends BaseView {
    void onDraftSaved(boolean finish, int draftId);

    void onDraftSaveFailed();

    void onPublishSuccess();

    void onPublishFailed(int code);
}
