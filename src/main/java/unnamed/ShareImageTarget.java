/*
 * Image-load target for web page shares, holding the message, scene and API object prepared by
 * ShareHelper.shareWebpage. When the bitmap arrives, it is scaled to 422 by 366 and converted to
 * thumbnail bytes on the io scheduler, and ShareImageObserver then sends the message on the main
 * thread. A cleared load does nothing.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public final class ShareImageTarget extends DrawableTarget<Bitmap> {
    public final WXMediaMessage message;
    public final int scene;
    public final IWXAPI api;

    public ShareImageTarget(WXMediaMessage message, int scene, IWXAPI api) {
        this.message = message;
        this.scene = scene;
        this.api = api;
    }

    @Override
    public void onResourceReady(final Bitmap bitmap, DrawableTransition<? super Bitmap> transition) {
        // Exactly one byte array is emitted per loaded bitmap before completion, so each image
        // load sends at most one request.
        Observable.<byte[]>create(subscriber -> {
            Bitmap thumb = BitmapSaver.scale(bitmap, 422, 366);
            subscriber.onNext(BitmapSaver.toThumbData(thumb));
            subscriber.onCompleted();
        }).subscribeOn(RxSchedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ShareImageObserver(this));
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {

    }
}
