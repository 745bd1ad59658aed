package unnamed;

/**
 * A page with the share panel and the site actions of its web content: what the share and
 * follow requests answer, the experience they earn, payment and image saving.
 */
public interface ShareTypeListener extends BaseView, ShareListener {
    /** Pages of this kind without a share panel of their own pick no share target. */
    @Override
    default void shareType(int type) {
    }

    void onSucceed();

    void loadExpType(int exp, int type);

    void onPay(String data);

    void showMsgDialog();

    void updateFollow(boolean followed);

    void downloadImgSuccess();

    void downloadImgFail();
}
