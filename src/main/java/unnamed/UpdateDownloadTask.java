package unnamed;

import android.content.Context;
import android.os.Environment;

import com.welritor.club.app.HtcApplication;
import com.welritor.club.bean.VersionBean;

import java.io.File;

/**
 * Downloads the update APK of a VersionBean on its own thread. It reports through app events:
 * KEY_EVENT_ACTION_DOWNLOAD_STATUS_NORMAL with the percent, ..._FINISH with the APK file and
 * ..._FAILED with no message, which DownloadService and UpdateActivity handle.
 */
public class UpdateDownloadTask extends Thread {

    public final VersionBean versionBean;

    public UpdateDownloadTask(VersionBean versionBean) {
        this.versionBean = versionBean;
    }

    @Override
    public void run() {
        Context context = HtcApplication.getAppContext();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = context.getCacheDir();
        }
        File apk = new File(dir, context.getPackageName() + ".apk");
        DownloadManager.getInstance().download(versionBean.getUpdateUrl(), apk, new DownloadListener() {
            @Override
            public void onProgress(int progress) {
                EventBus.post(new EventMessage("KEY_EVENT_ACTION_DOWNLOAD_STATUS_NORMAL", progress));
            }

            @Override
            public void onSuccess(File file) {
                EventBus.post(new EventMessage("KEY_EVENT_ACTION_DOWNLOAD_STATUS_FINISH", file));
            }

            @Override
            public void onFailed() {
                EventBus.post(new EventMessage("KEY_EVENT_ACTION_DOWNLOAD_STATUS_FAILED", null));
            }
        });
    }
}
