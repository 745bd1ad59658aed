/*
 * Opens a full-image preview for image URIs by configuring the ImagePreviewBuilder instance
 * returned by getInstance and calling show. The varargs entry point wraps its URIs in a list and
 * starts at index 0, delegating to showImagePreviewAt, which does all the work.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.kf5.sdk.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ImagePreviewHelper {

    public static void showImagePreview(Context context, String downloadText, boolean showSave, String... uriList) {
        showImagePreviewAt(context, downloadText, showSave, 0, Arrays.asList(uriList));
    }

    public static void showImagePreviewAt(Context context, String downloadText, boolean showSave, int pos, List<String> uriList) {
        // A null context, a null list or an empty list only logs whether the first two were null
        // and shows nothing.
        if (null == context || null == uriList || uriList.isEmpty()) {
            Log.i("ImagePreview", (null == context) + "=========" + (null == uriList));
            return;
        }
        List<ImageInfo> imageUrls = new ArrayList<>();
        // Each URI serves as both the original and the thumbnail URL. Load mode is set to
        // AlwaysOrigin below.
        for (String uri : uriList) {
            ImageInfo info = new ImageInfo();
            info.setOriginUrl(uri);
            info.setThumbnailUrl(uri);
            imageUrls.add(info);
        }
        ImagePreviewBuilder builder = ImagePreviewBuilder.getInstance();
        builder.setContext(context);
        // Negative positions are raised to 0; larger ones pass through unchanged.
        builder.setIndex(Math.max(pos, 0));
        builder.setImageInfoList(imageUrls);
        builder.setLoadMode(ImagePreviewBuilder.LoadMode.AlwaysOrigin);
        builder.setDownloadText(downloadText);
        builder.setScaleLevels(1, 2, 4);
        builder.setZoomTransitionDuration(300);
        builder.setDragToDismiss(true);
        builder.setFullScreen(false);
        builder.setCloseOnTap(false);
        builder.setCloseIcon(R.drawable.kf5_imageviewer_ic_action_close);
        builder.setShowSaveButton(showSave);
        builder.setDownloadIcon(R.drawable.kf5_imageviewer_icon_download_new);
        builder.setShowIndicator(true);
        builder.show();
    }
}
