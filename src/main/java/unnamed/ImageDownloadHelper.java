/*
 * Downloads an image URL as a file through ImageLoader and copies it to a folder on external
 * storage named by ImagePreviewBuilder's download text, reporting each stage by toast. The target
 * receives start, failure and ready callbacks; only the ready callback writes a file, and a
 * successful copy is handed to MediaScanHelper.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Environment;

import com.kf5.sdk.R;

import java.io.File;

public class ImageDownloadHelper {

    public static void download(final Context ctx, final String url) {

        ImageTarget<File> target = new ImageTarget<File>() {
            @Override
            public void onLoadStarted(Drawable placeholder) {
                ToastHelper.getInstance().show(ctx, ctx.getString(R.string.kf5_imageviewer_start_to_download));
                super.onLoadStarted(placeholder);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                ToastHelper.getInstance().show(ctx, ctx.getString(R.string.kf5_imageviewer_failed_to_download));
            }

            @Override
            public void onResourceReady(File resource, Transition<? super File> transition) {
                String filename;

                String downloadText = ImagePreviewBuilder.getInstance().getDownloadText();
                // The destination is the external storage root, then the download text, then a
                // trailing slash, so file names can be appended directly.
                String destPath = Environment.getExternalStorageDirectory() + "/" + downloadText + "/";
                try {
                    // The name is the text after the last slash, cut at its last dot; for
                    // .../img/photo.v2.jpg it becomes photo.v2 and is then sanitized, while a URL
                    // with no slash keeps its whole text.
                    filename = url.substring(url.lastIndexOf("/") + 1, url.length());
                    if (filename.contains(".")) {
                        filename = filename.substring(0, filename.lastIndexOf("."));
                    }
                    String validFilename = FileNameUtils.sanitize(filename);
                    filename = validFilename;
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure while deriving the name falls back to the current time in
                    // milliseconds.
                    filename = System.currentTimeMillis() + "";
                }
                // The extension comes from the downloaded file's path, not from the URL.
                final String suffix = FileExtensionHelper.getExtension(resource.getAbsolutePath());
                final String actualFilename = filename + "." + suffix;
                File newFile = new File(destPath + actualFilename);
                if (newFile.exists()) { // 文件已存在
                    // An existing file is never overwritten; the toast only gives its location.
                    ToastHelper.getInstance().show(ctx, String.format(ctx.getString(R.string.kf5_imageviewer_file_location_hint), newFile.getAbsolutePath()));
                } else {
                    FileUtils.ensureDir(destPath + actualFilename);
                    File file = resource;
                    boolean success = FileUtils.copyFile(file, destPath, actualFilename);
                    if (success) {
                        ToastHelper.getInstance().show(ctx, String.format(ctx.getString(R.string.kf5_imageviewer_success_to_download), (destPath + actualFilename)));
                        // 通知图库更新
                        new MediaScanHelper(ctx, destPath.concat(actualFilename), new MediaScanHelper.ScanCallback() {

                            @Override
                            public void onComplete() {
                            }
                        });
                    } else {
                        ToastHelper.getInstance().show(ctx, ctx.getString(R.string.kf5_imageviewer_failed_to_download));
                    }
                }
            }
        };

        ImageRequest<File> request = ImageLoader.with(ctx).asFile();
        request.load(url);
        request.into(target);
    }

}
