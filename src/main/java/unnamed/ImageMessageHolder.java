/*
 * Shows an image or video chat message and handles taps on it. bind must run first: it records the
 * position and sender side, sets whether the item is a video, and creates the tip holder only for
 * messages from others; a() then reads those values to fill the tip, load the picture and attach
 * the handlers. loadImage picks an existing local file over the upload's URL and works out a
 * target size from the stored width and height, from the local file, or from the screen size
 * before requesting the bitmap. A tap opens a viewer over all image messages or plays the video,
 * and a long press shows a single download item.
 */
package unnamed;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Toast;

import com.chosen.videoplayer.ui.VideoPlayActivity;
import com.kf5.sdk.R$drawable;
import com.kf5.sdk.R$id;
import com.kf5.sdk.R$string;
import com.kf5.sdk.im.entity.IMMessage;
import com.kf5.sdk.im.entity.MessageType;
import com.kf5.sdk.im.entity.Upload;
import com.kf5.sdk.im.widget.MaskImage;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ImageMessageHolder extends oz0 {
    /**
     * View the picture is loaded into and the click and long-click listeners are attached to.
     */
    public MaskImage mImage;
    /**
     * Set only when bind sees a message not sent by self; a() skips the tip while it is null.
     */
    public pz0 mTipHolder;
    /**
     * Chooses both the click behaviour and the MessageType passed to the tip holder.
     */
    public boolean mVideo;

    /**
     * Long-press menu handler offering one item, labelled with the download string.
     */
    public class DownloadMenuCallback implements y31.c<y31.d> {
        public final String mDownloadText;
        public final Upload mUpload;

        public DownloadMenuCallback(Upload upload) {
            // The label is kept so the selected item can be matched by text in a(y31.d).
            this.mDownloadText = ImageMessageHolder.this.d.getResources().getString(R$string.kf5_download);
            this.mUpload = upload;
        }

        @Override
        public List<y31.d> a() {
            return Collections.singletonList(new y31.d(this.mDownloadText));
        }

        /**
         * Matching is by title text; when the label matches, a toast reports downloading starting
         * if there is no local path or the file is missing, and reports the file as downloaded
         * otherwise.
         */
        @Override
        public void a(y31.d imageMenuItem) {
            String title = imageMenuItem.a();
            if (TextUtils.equals(this.mDownloadText, title)) {
                String localPath = this.mUpload.getLocalPath();
                if (TextUtils.isEmpty(localPath) || !new File(localPath).exists()) {
                    Toast.makeText(ImageMessageHolder.this.d, ImageMessageHolder.this.d.getString(R$string.kf5_start_to_download), 0).show();
                    return;
                }
                Toast.makeText(ImageMessageHolder.this.d, ImageMessageHolder.this.d.getString(R$string.kf5_file_downloaded), 0).show();
            }
        }
    }

    @NBSInstrumented
    public class ImageClickListener implements View.OnClickListener {
        public final IMMessage mMessage;
        public final MessageType mType;

        public ImageClickListener(IMMessage message, MessageType type) {
            this.mMessage = message;
            this.mType = type;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            // The type comes from a(): VIDEO when mVideo is set, otherwise IMAGE; any other value
            // does nothing but still runs the instrumentation calls.
            switch (this.mType) {
                case IMAGE:
                    List<IMMessage> allMessages = ImageMessageHolder.this.e_3.a();
                    List<String> allPaths = new ArrayList();
                    List<IMMessage> list = new ArrayList();
                    // Builds a gallery over all messages whose upload type passes v31.d: an
                    // existing local file is used, otherwise a non-empty URL, and uploads with
                    // neither are dropped. allPaths and list are appended together so indexes line
                    // up; for example with image messages A (local file), B (no file, no URL) and
                    // D (URL), allPaths is [A's path, D's URL] and tapping D gives index 1.
                    for (IMMessage message : allMessages) {
                        Upload upload = message.getUpload();
                        if (upload != null && v31.d(upload.getType())) {
                            String localPath = upload.getLocalPath();
                            if (TextUtils.isEmpty(localPath) || !new File(localPath).exists()) {
                                if (!TextUtils.isEmpty(upload.getUrl())) {
                                    allPaths.add(upload.getUrl());
                                    list.add(message);
                                }
                            } else {
                                allPaths.add(localPath);
                                list.add(message);
                            }
                        }
                    }
                    // The viewer is opened only when at least one path was found; if the tapped
                    // message is not in list, indexOf yields -1.
                    if (!allPaths.isEmpty()) {
                        ho0.a(ImageMessageHolder.this.d, l31.b, true, list.indexOf(this.mMessage), allPaths);
                    }
                    break;
                case VIDEO:
                    // A message or upload that is null does nothing; otherwise the local file is
                    // played if it exists, then the URL, and with neither an error toast is shown.
                    if (!(this.mMessage == null || this.mMessage.getUpload() == null)) {
                        String localPath2 = this.mMessage.getUpload().getLocalPath();
                        if (TextUtils.isEmpty(localPath2) || !new File(localPath2).exists()) {
                            if (TextUtils.isEmpty(this.mMessage.getUpload().getUrl())) {
                                Toast.makeText(ImageMessageHolder.this.d, R$string.kf5_video_error, 0).show();
                            } else {
                                VideoPlayActivity.a(ImageMessageHolder.this.d, this.mMessage.getUpload().getUrl(), this.mMessage.getUpload().getName());
                            }
                        } else {
                            // For a local file the file's own name is passed; for a URL the
                            // upload's stored name is used.
                            VideoPlayActivity.a(ImageMessageHolder.this.d, localPath2, new File(localPath2).getName());
                        }
                    }
                    break;
                default:
                    break;
            }
            // Exit and tracking run after every branch, including the empty default.
            NBSActionInstrumentation.onClickEventExit();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    public ImageMessageHolder(tz0 delegate, View view) {
        super(delegate, view);
        // Only the picture view is looked up here; everything that depends on the message is set
        // in bind and a().
        this.mImage = (MaskImage) view.findViewById(R$id.kf5_message_item_with_image_content_img);
    }

    public void bind(int position, boolean isSelf, boolean isVideo) {
        // Must run before a(), which reads mVideo and mTipHolder set here.
        super.a(position, isSelf);
        this.mVideo = isVideo;
        if (!isSelf) {
            this.mTipHolder = new pz0(this.e_3, this.c);
        }
    }

    public final void loadImage() {
        final Upload upload = this.f.getUpload();
        f11.a size;
        // Without an upload nothing is loaded.
        if (upload == null) {
            return;
        }
        // A local path counts only when it is non-empty and the file still exists on disk; this
        // also picks which path is requested.
        final boolean localExists = !TextUtils.isEmpty(upload.getLocalPath()) && new File(upload.getLocalPath()).exists();
        String loadPath = localExists ? upload.getLocalPath() : upload.getUrl();
        // With neither a usable local file nor a URL, the empty-photo drawable is shown.
        if (TextUtils.isEmpty(loadPath)) {
            cc0.d(this.d).a(Integer.valueOf(R$drawable.kf5_empty_photo)).a(this.mImage);
            return;
        }
        // Stored dimensions are used only when both are positive; otherwise the size is worked out
        // from the local file or, for a remote item, from the screen size.
        if (upload.getWidth() <= 0 || upload.getHeight() <= 0) {
            if (localExists) {
                // Video thumbnails from a local file are sized from the path and view alone,
                // without the two i11 bounds used for images.
                if (this.mVideo) {
                    size = f11.a(upload.getLocalPath(), this.mImage);
                } else {
                    size = f11.a(upload.getLocalPath(), this.mImage, i11.a(this.d), i11.b(this.d));
                }
            } else {
                DisplayMetrics dm = this.d.getResources().getDisplayMetrics();
                // The remote bitmap's real size is unknown yet, so a screen-based size is used for
                // this load.
                size = f11.a(dm.widthPixels, dm.heightPixels, this.mImage, i11.a(this.d), i11.b(this.d));
                final String path = loadPath;
                ic0<Bitmap> thisbitmap = cc0.d(this.d).c();
                thisbitmap.a(path);
                // Once the remote bitmap is loaded, store its real size on the upload and the message
                thisbitmap.a(new cl0<Bitmap>() {
                    @Override
                    public void a(Bitmap loadedBitmap, hl0<? super Bitmap> glideAnimation) {
                        int width2 = loadedBitmap.getWidth();
                        int height2 = loadedBitmap.getHeight();
                        upload.setWidth(width2);
                        upload.setHeight(height2);
                        // Saving the size against the message id lets later binds take the branch
                        // that uses stored dimensions.
                        c01.a(ImageMessageHolder.this.d, ImageMessageHolder.this.f.getMessageId(), width2, height2);
                    }
                });
            }
        } else {
            size = f11.a(upload.getWidth(), upload.getHeight(), this.mImage, i11.a(this.d), i11.b(this.d));
        }
        f11.a sizeImage;
        // Falls back to a screen-based size when no size was produced or either side is zero, so
        // the request never asks for a zero dimension.
        if (size == null || size.a == 0 || size.b == 0) {
            DisplayMetrics dm2 = this.d.getResources().getDisplayMetrics();
            sizeImage = f11.a(dm2.widthPixels, dm2.heightPixels, i11.a(this.d), i11.b(this.d));
            ic0<Bitmap> thisbitmap2 = cc0.d(this.d).c();
            thisbitmap2.a(loadPath);
            // Both branches make the same request and differ only in which width and height are
            // passed to the sizing and to the a41 transform.
            thisbitmap2.a(((sk0) new sk0().a(sizeImage.a, sizeImage.b).a(new a41(this.d, sizeImage.a, sizeImage.b,this.h, this.mVideo))).b()).a(this.mImage);
        } else {
            ic0<Bitmap> thisbitmap3 = cc0.d(this.d).c();
            thisbitmap3.a(loadPath);
            thisbitmap3.a(((sk0) new sk0().a(size.a, size.b).a(new a41(this.d, size.a, size.b, this.h, this.mVideo))).b()).a(this.mImage);
        }
    }

    @Override
    public void a() {
        super.a();
        // Derived from mVideo, so it reflects the most recent bind call.
        MessageType type = this.mVideo ? MessageType.VIDEO : MessageType.IMAGE;
        if (this.mTipHolder != null) {
            this.mTipHolder.a(this.f, type, this.g);
        }
        loadImage();
        // New listeners are attached on every bind, replacing those of the message previously
        // shown in this view.
        this.mImage.setOnClickListener(new ImageClickListener(this.f, type));
        this.mImage.setOnLongClickListener(new y31<>(this.mImage, new DownloadMenuCallback(this.f.getUpload())));
    }
}
