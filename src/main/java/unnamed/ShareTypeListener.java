package unnamed;

/**
 * A page with the site actions of its web content: what the share and follow requests answer,
 * the experience they earn, payment and image saving.
 */
public interface ShareTypeListener extends BaseView {
    void onSucceed();

    void loadExpType(int exp, int type);

    void onPay(String data);

    void showMsgDialog();

    void updateFollow(boolean followed);

    void downloadImgSuccess();

    void downloadImgFail();
}
