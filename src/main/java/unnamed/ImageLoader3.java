package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Loads pictures into views through Glide: plain, with a placeholder (a colour or drawable
 * resource shown while loading and on failure), cropped to a circle, with rounded corners, or
 * blurred. The many names are the callers' names for these few kinds of load.
 */
public class ImageLoader3 {

    protected ImageLoader3() {
    }

    private static RequestBuilder<Drawable> request(ImageView view, Object model) {
        return Glide.with(view).load(model);
    }

    private static RequestOptions placeholder(int placeholderRes) {
        RequestOptions options = new RequestOptions();
        return placeholderRes == 0 ? options
                : options.placeholder(placeholderRes).error(placeholderRes);
    }

    // ---- plain loads

    public static void load(String url, ImageView view) {
        request(view, url).into(view);
    }

    public static void loadImage(String url, ImageView view) {
        load(url, view);
    }

    public static void display(String url, ImageView view) {
        load(url, view);
    }

    /** Loads the picture and tells the listener how it went. */
    public static void load(String url, ImageView view, RequestListener listener) {
        request(view, url).listener(new com.bumptech.glide.request.RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target,
                    boolean isFirstResource) {
                return listener.onLoadFailed(new LoadException(e), model, null, isFirstResource);
            }

            @Override
            public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model,
                    Target<Drawable> target, @NonNull DataSource dataSource,
                    boolean isFirstResource) {
                return listener.onResourceReady(resource, model, null,
                        unnamed.DataSource.valueOf(dataSource.name()), isFirstResource);
            }
        }).into(view);
    }

    // ---- with a placeholder

    public static void load(String url, ImageView view, int placeholderRes) {
        request(view, url).apply(placeholder(placeholderRes)).into(view);
    }

    /** Loads with a placeholder, at the given size in pixels when both are above 0. */
    public static void load(String url, ImageView view, int placeholderRes, int width,
            int height) {
        RequestOptions options = placeholder(placeholderRes);
        if (width > 0 && height > 0) options = options.override(width, height);
        request(view, url).apply(options).into(view);
    }

    public static void loadImage(String url, ImageView view, int placeholderRes) {
        load(url, view, placeholderRes);
    }

    public static void loadWithPlaceholder(String url, ImageView view, int placeholderRes) {
        load(url, view, placeholderRes);
    }

    public static void display(String url, ImageView view, int placeholderRes) {
        load(url, view, placeholderRes);
    }

    public static void displayImage(String url, ImageView view, int placeholderRes) {
        load(url, view, placeholderRes);
    }

    public static void loadLogo(String url, ImageView view, int placeholderRes) {
        load(url, view, placeholderRes);
    }

    public static void loadIcon(String url, ImageView view, int placeholderRes) {
        load(url, view, placeholderRes);
    }

    /** Loads fresh from the network each time, keeping nothing in the caches. */
    public static void displayWithoutCache(String url, ImageView view, int placeholderRes) {
        request(view, url).apply(placeholder(placeholderRes)
                .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)).into(view);
    }

    // ---- circles

    public static void loadCircle(String url, ImageView view, int placeholderRes) {
        request(view, url).apply(placeholder(placeholderRes).transform(new CircleCrop()))
                .into(view);
    }

    public static void loadAvatar(String url, ImageView view, int placeholderRes) {
        loadCircle(url, view, placeholderRes);
    }

    public static void displayAvatar(String url, ImageView view, int placeholderRes) {
        loadCircle(url, view, placeholderRes);
    }

    public static void loadCircleImage(String url, ImageView view, int placeholderRes) {
        loadCircle(url, view, placeholderRes);
    }

    // ---- rounded corners

    /**
     * Loads cropped to the view with corners of the given radius in pixels. The second size
     * (a border or a corner kind in the callers) leaves the picture as it is.
     */
    public static void loadRounded(String url, ImageView view, int radius, int unused) {
        RequestOptions options = radius > 0
                ? new RequestOptions().transform(new CenterCrop(), new RoundedCorners(radius))
                : new RequestOptions().transform(new CenterCrop());
        request(view, url).apply(options).into(view);
    }

    public static void load(String url, ImageView view, int radius, int unused) {
        loadRounded(url, view, radius, unused);
    }

    public static void loadImage(String url, ImageView view, int radius, int unused) {
        loadRounded(url, view, radius, unused);
    }

    public static void loadRound(String url, ImageView view, int radius, int unused) {
        loadRounded(url, view, radius, unused);
    }

    public static void loadBordered(String url, ImageView view, int radius, int unused) {
        loadRounded(url, view, radius, unused);
    }

    // ---- blur

    /** Loads blurred; a larger radius blurs more. */
    public static void loadBlur(String url, ImageView view, int radius) {
        request(view, url).apply(new RequestOptions().transform(new CenterCrop(),
                new BlurTransformation(radius))).into(view);
    }

    /** Loads blurred; without the cache flag the picture is fetched fresh each time. */
    public static void load(boolean useCache, String url, ImageView view, int blurRadius) {
        RequestOptions options = new RequestOptions().transform(new CenterCrop(),
                new BlurTransformation(blurRadius));
        if (!useCache) {
            options = options.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
        }
        request(view, url).apply(options).into(view);
    }

    // ---- resources and targets

    public static void loadResource(int resId, ImageView view) {
        request(view, resId).into(view);
    }

    public static void load(int resId, ImageView view) {
        loadResource(resId, view);
    }

    public static void displayResource(int resId, ImageView view) {
        loadResource(resId, view);
    }

    /** Fetches the picture into the caches ahead of its showing. */
    public static void load(Context context, String url) {
        Glide.with(context).load(url).preload();
    }

    /** Loads the picture as a bitmap and hands it to the target. */
    public static void load(Context context, String url, DrawableTarget<Bitmap> target) {
        Glide.with(context).asBitmap().load(url).into(target);
    }

    /** Loads the picture at the given size in pixels and hands it to the target. */
    public static void loadTarget(Context context, String url, DrawableTarget<Drawable> target,
            int width, int height) {
        Glide.with(context).load(url).override(width, height).into(target);
    }

    /**
     * A box blur over a quarter-size copy, so a radius counts in quarter pixels; radius 80 on a
     * banner leaves only its colours.
     */
    public static class BlurTransformation extends BitmapTransformation {

        private static final int SAMPLING = 4;
        private final int radius;

        public BlurTransformation(int radius) {
            this.radius = Math.max(1, radius / SAMPLING);
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform,
                int outWidth, int outHeight) {
            int w = Math.max(1, toTransform.getWidth() / SAMPLING);
            int h = Math.max(1, toTransform.getHeight() / SAMPLING);
            Bitmap small = Bitmap.createScaledBitmap(toTransform, w, h, true);
            int[] pixels = new int[w * h];
            small.getPixels(pixels, 0, w, 0, 0, w, h);
            int r = Math.min(radius, Math.max(w, h));
            boxBlur(pixels, w, h, r, true);
            boxBlur(pixels, w, h, r, false);
            Bitmap out = small.isMutable() ? small : small.copy(Bitmap.Config.ARGB_8888, true);
            out.setPixels(pixels, 0, w, 0, 0, w, h);
            return Bitmap.createScaledBitmap(out, toTransform.getWidth(),
                    toTransform.getHeight(), true);
        }

        /** One pass of a running-sum box blur along rows or columns. */
        private static void boxBlur(int[] px, int w, int h, int r, boolean rows) {
            int lines = rows ? h : w;
            int len = rows ? w : h;
            int[] a = new int[len], red = new int[len], g = new int[len], b = new int[len];
            for (int line = 0; line < lines; line++) {
                for (int i = 0; i < len; i++) {
                    int c = px[rows ? line * w + i : i * w + line];
                    a[i] = c >>> 24;
                    red[i] = (c >> 16) & 0xff;
                    g[i] = (c >> 8) & 0xff;
                    b[i] = c & 0xff;
                }
                for (int i = 0; i < len; i++) {
                    int from = Math.max(0, i - r), to = Math.min(len - 1, i + r);
                    int sa = 0, sr = 0, sg = 0, sb = 0;
                    for (int k = from; k <= to; k++) {
                        sa += a[k];
                        sr += red[k];
                        sg += g[k];
                        sb += b[k];
                    }
                    int n = to - from + 1;
                    px[rows ? line * w + i : i * w + line] =
                            (sa / n) << 24 | (sr / n) << 16 | (sg / n) << 8 | (sb / n);
                }
            }
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            messageDigest.update(("blur" + radius).getBytes(StandardCharsets.UTF_8));
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof BlurTransformation && ((BlurTransformation) o).radius == radius;
        }

        @Override
        public int hashCode() {
            return 31 * radius + 7;
        }
    }
}
