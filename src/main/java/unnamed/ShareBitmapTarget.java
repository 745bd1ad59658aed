/*
 * Image-load target that turns a loaded bitmap into a mini program card share. The bitmap is
 * scaled and encoded off the main thread. The resulting bytes reach ShareBitmapObserver on the
 * main thread, which passes them with this target's activity, title and path to ShareHelper.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public final class ShareBitmapTarget extends DrawableTarget<Bitmap> {
    public final Activity activity;
    public final String title;
    public final String path;

    public ShareBitmapTarget(Activity activity, String title, String path) {
        this.activity = activity;
        this.title = title;
        this.path = path;
    }

    @Override
    public void onResourceReady(final Bitmap bitmap, DrawableTransition<? super Bitmap> transition) {
        Observable.<byte[]>create(subscriber -> {
            // Scaling to 422 by 366 and encoding run on the io scheduler; each loaded bitmap emits
            // exactly one byte array and then completes.
            Bitmap thumb = BitmapSaver.scale(bitmap, 422, 366);
            subscriber.onNext(BitmapSaver.toThumbData(thumb));
            subscriber.onCompleted();
        }).subscribeOn(RxSchedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ShareBitmapObserver(this));
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {

    }
}
