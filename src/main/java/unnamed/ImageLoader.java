package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

/**
 * The picture loads of {@link ImageLoader3}, plus requests built step by step (with) and the
 * loader itself (get, for its memory cache).
 */
public class ImageLoader extends ImageLoader3 {

    private final Glide glide;

    public ImageLoader(Glide glide) {
        this.glide = glide;
    }

    /** The app's loader. */
    public static ImageLoader get(Context context) {
        return new ImageLoader(Glide.get(context));
    }

    /** Empties the memory cache; pictures on disk stay. */
    public void clearMemory() {
        glide.clearMemory();
    }

    public BitmapPool getBitmapPool() {
        return glide.getBitmapPool();
    }

    /** Starts a request whose image goes where the caller says. */
    public static Requests with(Context context) {
        return new Requests(context);
    }

    /** The requests of one context. */
    public static class Requests {
        private final Context context;

        Requests(Context context) {
            this.context = context;
        }

        public ImageRequestBuilder<Drawable> load(Object model) {
            return new ImageRequestBuilder<>(Glide.with(context).load(model));
        }

        public ImageRequestBuilder<Bitmap> asBitmap() {
            return new ImageRequestBuilder<>(Glide.with(context).asBitmap());
        }
    }

    /**
     * Loads with a placeholder resource; a value that is no resource id (such as 80) is a blur
     * radius instead, as the blurred backgrounds pass it.
     */
    public static void load(String url, ImageView view, int placeholderOrBlur) {
        if (placeholderOrBlur != 0 && (placeholderOrBlur >>> 24) == 0) {
            loadBlur(url, view, placeholderOrBlur);
        } else {
            ImageLoader3.load(url, view, placeholderOrBlur);
        }
    }

    /**
     * Loads as a bitmap with a placeholder and tells the listener the outcome; with animate
     * false the image appears without a fade.
     */
    public static void load(String url, ImageView view, int placeholderRes, boolean animate,
            ImageRequestListener<String, LoadedImage> listener) {
        RequestOptions options = new RequestOptions().placeholder(placeholderRes)
                .error(placeholderRes);
        if (!animate) options = options.dontAnimate();
        Glide.with(view).asBitmap().load(url).apply(options)
                .listener(new com.bumptech.glide.request.RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model,
                            Target<Bitmap> target, boolean isFirstResource) {
                        return listener.onLoadFailed(e, url, null, isFirstResource);
                    }

                    @Override
                    public boolean onResourceReady(@NonNull Bitmap resource, @NonNull Object model,
                            Target<Bitmap> target,
                            @NonNull com.bumptech.glide.load.DataSource dataSource,
                            boolean isFirstResource) {
                        return listener.onResourceReady(new LoadedImage(resource), url, null,
                                dataSource == com.bumptech.glide.load.DataSource.MEMORY_CACHE,
                                isFirstResource);
                    }
                }).into(view);
    }
}
