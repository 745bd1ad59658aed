/*
 * Streams a URL's body into a file with a blocking OkHttp call and reports progress, success or
 * failure to a DownloadListener. One shared instance, made lazily, holds the OkHttpClient used for
 * every download.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a URL into a file on the calling thread and reports to a DownloadListener. Callers run
 * it off the main thread (an IntentService, UpdateDownloadTask).
 */
public class DownloadManager {

    public static volatile DownloadManager instance;

    public final OkHttpClient client = new OkHttpClient();

    /**
     * Double-checked locking: the volatile field makes a fully built instance visible to other
     * threads, and the lock lets only one thread create it.
     */
    public static DownloadManager getInstance() {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }

    public void download(String url, File file, DownloadListener listener) {
        Request request = new Request.Builder().url(url).build();
        try (Response response = client.newCall(request).execute()) {
            ResponseBody body = response.body();
            // A non-2xx status or a missing body fails before the file is opened, so an existing
            // file at that path is left untouched.
            if (!response.isSuccessful() || body == null) {
                listener.onFailed();
                return;
            }
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            long total = body.contentLength();
            long done = 0;
            int lastProgress = -1;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    done += len;
                    // An unknown length reports no progress until the end.
                    if (total > 0) {
                        // Whole percent from the bytes read so far; with total 200000 and done
                        // 8192, 819200 / 200000 gives 4. The long arithmetic keeps done * 100 from
                        // overflowing an int.
                        int progress = (int) (done * 100 / total);
                        // Only a change of percent is reported, so further reads within the same
                        // percent do not call the listener again.
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            listener.onProgress(progress);
                        }
                    }
                }
            }
            listener.onSuccess(file);
        } catch (Exception e) {
            // Any exception, whether from the call, the reads or the writes, removes a partly
            // written file before onFailed.
            if (file.exists()) {
                file.delete();
            }
            listener.onFailed();
        }
    }
}
