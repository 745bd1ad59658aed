/*
 * Holds the settings for one image preview as a process-wide singleton. Callers chain setters on
 * getInstance() and then call show(), which validates the settings and starts
 * ImagePreviewActivity; the getters expose the values for reading. The state is shared and
 * outlives each preview, so reset() puts every field back to its declared default and drops the
 * context, loader and listener. The context is held through a weak reference, so a stored Activity
 * can still be garbage collected.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.chosen.imageviewer.view.ImagePreviewActivity;
import com.kf5.sdk.R;

import java.lang.ref.WeakReference;
import java.util.List;

public final class ImagePreviewBuilder {
    /**
     * Weak so the builder never keeps an Activity alive; show() throws if this is unset or its
     * referent has already been collected.
     */
    public WeakReference<Context> context;
    public List<ImageInfo> imageInfoList;
    /**
     * Position of the first image to show; show() rejects any value at or above the list size.
     */
    public int index = 0;
    public ImageLoader5 imageLoader;
    /**
     * setScaleLevels only accepts values where 0 < min < medium < max; the defaults 1, 3, 5
     * satisfy this.
     */
    public float minScale = 1.0f;
    public float mediumScale = 3.0f;
    public float maxScale = 5.0f;

    public boolean showIndicator = true;
    public boolean closeOnTap = false;
    public boolean showSaveButton = true;
    public int zoomTransitionDuration = 200;
    public boolean fullScreen = false;
    public boolean dragToDismiss = true;
    public LoadMode loadMode = LoadMode.Default;

    public int closeIcon = R.drawable.kf5_imageviewer_ic_action_close;
    public int downloadIcon = R.drawable.kf5_imageviewer_icon_download_new;
    public int errorIcon = R.drawable.kf5_imageviewer_load_failed;
    public ItemLongClickListener longClickListener;

    public String downloadText = "Download";

    public enum LoadMode {
        AlwaysOrigin,
        AlwaysThumb,
        NetworkAuto,
        Default
    }

    /**
     * Time of the last call to show() that passed every check; 0 means no such call yet, so the
     * first call is never debounced.
     */
    public long lastClickTime = 0;

    public static ImagePreviewBuilder getInstance() {
        return ImagePreviewBuilder.SingletonHolder.getInstance();
    }

    /**
     * The instance is created eagerly when this holder class is first loaded, so getInstance()
     * always returns the same object.
     */
    public static class SingletonHolder {

        public static ImagePreviewBuilder instance = new ImagePreviewBuilder();

        public static ImagePreviewBuilder getInstance() {
            return instance;
        }
    }

    public ImagePreviewBuilder setContext2(Context context) {
        this.context = new WeakReference<>(context);
        return this;
    }

    public ImagePreviewBuilder setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        return this;
    }

    public ImagePreviewBuilder setCloseOnTap(boolean closeOnTap) {
        this.closeOnTap = closeOnTap;
        return this;
    }

    public ImagePreviewBuilder setIndex(int index) {
        this.index = index;
        return this;
    }

    public ImagePreviewBuilder setZoomTransitionDuration(int zoomTransitionDuration) {
        // Zero is accepted; only negative durations are rejected.
        if (zoomTransitionDuration < 0) {
            throw new IllegalArgumentException("zoomTransitionDuration must greater 0");
        }
        this.zoomTransitionDuration = zoomTransitionDuration;
        return this;
    }

    public String getDownloadText() {
        // A null or empty text falls back to "Download", and that value is written back to the
        // field.
        if (TextUtils.isEmpty(downloadText)) downloadText = "Download";
        return downloadText;
    }

    public List<ImageInfo> getImageInfoList() {
        return imageInfoList;
    }

    public int getIndex() {
        return index;
    }

    public LoadMode getLoadMode() {
        return loadMode;
    }

    public float getMaxScale() {
        return maxScale;
    }

    public float getMediumScale() {
        return mediumScale;
    }

    public float getMinScale() {
        return minScale;
    }

    public int getZoomTransitionDuration() {
        return zoomTransitionDuration;
    }

    public boolean isDragToDismiss() {
        return dragToDismiss;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public boolean isCloseOnTap() {
        return closeOnTap;
    }

    public boolean isShowSaveButton() {
        return showSaveButton;
    }

    public boolean isShowIndicator() {
        return showIndicator;
    }

    /**
     * Must be called before the builder is used for a different preview, because every setting
     * otherwise carries over from the previous one.
     */
    public void reset() {
        imageInfoList = null;
        index = 0;
        minScale = 1.0f;
        mediumScale = 3.0f;
        maxScale = 5.0f;
        zoomTransitionDuration = 200;
        showSaveButton = true;
        closeOnTap = false;
        fullScreen = false;
        dragToDismiss = true;
        showIndicator = true;
        closeIcon = R.drawable.kf5_imageviewer_ic_action_close;
        downloadIcon = R.drawable.kf5_imageviewer_icon_download_new;
        errorIcon = R.drawable.kf5_imageviewer_load_failed;
        loadMode = LoadMode.Default;
        downloadText = "Download";

        // Clearing the reference before nulling the field means any holder of the old
        // WeakReference also sees null.
        if (context != null) {
            context.clear();
            context = null;
        }
        imageLoader = null;
        longClickListener = null;
        lastClickTime = 0;
    }

    public void show() {
        // Debounce: with lastClickTime 10000 and a current time of 11200, the gap is 1200, which
        // is at most 1500, so the call is ignored.
        if (System.currentTimeMillis() - lastClickTime <= 1500) {
            Log.e("ImagePreview", "---忽略多次快速点击---");
            return;
        }

        if (context == null) {
            throw new IllegalArgumentException("You must call 'setContext(Context context)' first!");
        }
        final Context context1 = context.get();
        if (context1 == null) {
            throw new IllegalArgumentException("You must call 'setContext(Context context)' first!");
        }
        if (!(context1 instanceof Activity)) {
            throw new IllegalArgumentException("context must be a Activity!");
        }
        // isDestroyed() exists only from API 17, so older devices check isFinishing() alone. An
        // Activity that is going away resets the builder and returns without opening anything.
        if (Build.VERSION.SDK_INT >= 17) {
            if (((Activity) context1).isFinishing() || ((Activity) context1).isDestroyed()) {
                reset();
                return;
            }
        } else {
            if (((Activity) context1).isFinishing()) {
                reset();
                return;
            }
        }
        if (imageInfoList == null || imageInfoList.size() == 0) {
            throw new IllegalArgumentException("Do you forget to call 'setImageInfoList(List<ImageInfo> imageInfoList)' ?");
        }
        if (index >= imageInfoList.size()) {
            throw new IllegalArgumentException("index out of range!");
        }
        // Set only after every check passes, so a call that throws or returns early does not start
        // the 1500 ms window.
        lastClickTime = System.currentTimeMillis();
        ImagePreviewActivity.a(context1);
    }

    public ImagePreviewBuilder setImageInfoList2(List<ImageInfo> imageInfoList) {
        this.imageInfoList = imageInfoList;
        return this;
    }

    public ImagePreviewBuilder setCloseIcon(int closeIcon) {
        this.closeIcon = closeIcon;
        return this;
    }

    public int getCloseIcon() {
        return closeIcon;
    }

    public ImagePreviewBuilder setShowSaveButton(boolean showSaveButton) {
        this.showSaveButton = showSaveButton;
        return this;
    }

    /**
     * Returns true only when the image at i has different origin and thumbnail URLs and the load
     * mode is Default. Any other mode, equal URLs or an empty list give false. i must be a valid
     * index, because list.get is called without a range check.
     */
    public boolean needsDownload(int i) {
        List<ImageInfo> list = getImageInfoList();
        if (list == null || list.size() == 0) return false;
        ImageInfo imageInfo = list.get(i);
        String originUrl = imageInfo.getOriginUrl();
        String thumbnailUrl = imageInfo.getThumbnailUrl();
        // The comparison ignores case and calls a method on originUrl, so originUrl must be
        // non-null.
        if (originUrl.equalsIgnoreCase(thumbnailUrl)) {
            return false;
        }
        if (loadMode == LoadMode.Default) {
            return true;
        } else if (loadMode == LoadMode.NetworkAuto) {
            return false;
        } else if (loadMode == LoadMode.AlwaysThumb) {
            return false;
        } else if (loadMode == LoadMode.AlwaysOrigin) {
            return false;
        }
        return false;
    }

    public ItemLongClickListener getLongClickListener() {
        return longClickListener;
    }

    public ImagePreviewBuilder setDownloadIcon(int downloadIcon) {
        this.downloadIcon = downloadIcon;
        return this;
    }

    public int getDownloadIcon() {
        return downloadIcon;
    }

    public ImagePreviewBuilder setShowIndicator(boolean showIndicator) {
        this.showIndicator = showIndicator;
        return this;
    }

    public int getErrorIcon() {
        return errorIcon;
    }

    public ImagePreviewBuilder setDownloadText(String downloadText) {
        this.downloadText = downloadText;
        return this;
    }

    /**
     * The int arguments are stored as floats. For example, (1, 3, 5) is accepted, while (1, 3, 3)
     * and (0, 2, 4) throw.
     */
    public ImagePreviewBuilder setScaleLevels(int minScale, int mediumScale, int maxScale) {
        if (maxScale > mediumScale && mediumScale > minScale && minScale > 0) {
            this.minScale = minScale;
            this.mediumScale = mediumScale;
            this.maxScale = maxScale;
        } else {
            throw new IllegalArgumentException("max must greater to medium, medium must greater to min!");
        }
        return this;
    }

    public ImagePreviewBuilder setLoadMode(LoadMode loadMode) {
        this.loadMode = loadMode;
        return this;
    }

    public ImagePreviewBuilder setDragToDismiss(boolean dragToDismiss) {
        this.dragToDismiss = dragToDismiss;
        return this;
    }

    public ImageLoader5 getImageLoader() {
        return imageLoader;
    }
}
