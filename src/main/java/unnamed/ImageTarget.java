/*
 * Lifecycle-aware destination for an image load: it reports its size through a callback, holds its
 * current request, and receives start, failure, clear and ready notifications.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public interface ImageTarget<R> extends LifecycleAware {
    void getSize(SizeCallback cb);

    Request3 getRequest();

    void onLoadCleared(Drawable placeholder);

    void onLoadFailed(Drawable errorDrawable);

    void onLoadStarted(Drawable placeholder);

    void onResourceReady(R resource, DrawableTransition<? super R> transition);

    void removeSizeCallback(SizeCallback cb);

    void setRequest(Request3 request);
}
