package unnamed;

/**
 * The image viewer, told how saving the image to the gallery went.
 */
public interface DownloadImgView extends BaseView {
    void onSaveSuccess();

    void onSaveFailed();
}
