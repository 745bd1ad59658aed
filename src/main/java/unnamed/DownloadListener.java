package unnamed;

import java.io.File;

/**
 * Progress and result of one DownloadManager download.
 */
public interface DownloadListener {

    /**
     * Percent done, 0 to 100.
     */
    void onProgress(int progress);

    void onSuccess(File file);

    void onFailed();
}
