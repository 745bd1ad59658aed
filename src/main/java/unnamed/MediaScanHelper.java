/*
 * Asks the system media scanner to index one file path and notifies an optional callback when it
 * finishes. The constructor opens the connection, the connected callback starts the scan, and the
 * completion callback disconnects before calling onComplete.
 */
package unnamed;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * 媒体文件扫描辅助类。
 */
public class MediaScanHelper implements MediaScannerConnection.MediaScannerConnectionClient {

    public String path;
    public ScanCallback callback;
    public MediaScannerConnection scanner;

    public MediaScanHelper(Context context, String imagePath, ScanCallback callback) {
        this.path = imagePath;
        this.callback = callback;
        // The scanner field is assigned before connect() so the connected and completed callbacks
        // can use it.
        scanner = new MediaScannerConnection(context, this);
        scanner.connect();
    }

    @Override
    public void onMediaScannerConnected() {
        // A null MIME type leaves the scanner to infer the file type from the path's extension.
        scanner.scanFile(path, null);
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        scanner.disconnect();
        if (null != callback) {
            callback.onComplete();
        }
    }

    public interface ScanCallback {
        void onComplete();
    }

}
