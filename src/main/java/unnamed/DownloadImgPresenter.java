package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.io.File;

/**
 * Saves the viewed image into the app's image folder and the gallery.
 */
public class DownloadImgPresenter extends BasePresenter<DownloadImgView> {

    public DownloadImgPresenter(Activity activity, DownloadImgView view) {
        super(activity, view);
    }

    /** The file is named by the time of the save; a load that fails saves nothing. */
    public void downloadImage(String url) {
        view.showLoading();
        ImageRequestBuilder<Bitmap> request = ImageLoader.with(activity).asBitmap();
        request.load(url);
        request.into(new DrawableTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, DrawableTransition<? super Bitmap> transition) {
                File file = new File(FileDirectory.getDirectory(activity, "image"), System.currentTimeMillis() + ".jpg");
                boolean saved = BitmapSaver.save(activity, bitmap, file);
                view.dismissLoading();
                if (saved) {
                    view.onSaveSuccess();
                } else {
                    view.onSaveFailed();
                }
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                view.dismissLoading();
                view.onSaveFailed();
            }
        });
    }
}
