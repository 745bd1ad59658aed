/*
 * Downloads the hot-fix patch described by a PatchBean extra and passes it to Tinker. Intents with
 * another action or no patch URL are dropped. The file is saved under a name equal to the expected
 * MD5. onSuccess installs it only when the file's computed MD5 equals that name.
 */
package com.welritor.club.service;

import android.app.IntentService;
import android.content.Intent;

import com.welritor.club.app.HtcApplication;
import com.welritor.club.bean.PatchBean;
import com.tencent.tinker.lib.tinker.TinkerInstaller;

import java.io.File;

import unnamed.AppLogger;
import unnamed.FileMd5Helper;
import unnamed.StringChecker;
import unnamed.PatchDirProvider;
import unnamed.DownloadListener;
import unnamed.DownloadManager;

public class TinkerLoadPatchServer extends IntentService {

    public TinkerLoadPatchServer() {
        // IntentService uses this string as the name of its worker thread.
        super("Tinker");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) return;
        final String action = intent.getAction();
        // Only this exact action is handled; any other intent returns without logging.
        if (!"com.welritor.haituncun.tinker.patch".equals(action)) return;

        PatchBean patchBean = (PatchBean) intent.getSerializableExtra(PatchBean.class.getName());
        if (null == patchBean || StringChecker.isEmpty(patchBean.getPatchUrl())) return;

        AppLogger.info("Tinker", patchBean.toString());

        File patchFolder = PatchDirProvider.getDir();

        // The expected MD5 becomes the file name, which onSuccess later compares against;
        // File(File, String) throws NullPointerException if getFileMD5 returns null.
        File apkFile = new File(patchFolder, patchBean.getFileMD5());

        DownloadManager.getInstance().download(patchBean.getPatchUrl(), apkFile, new DownloadListener() {

            @Override
            public void onProgress(int progress) {
                AppLogger.info("Tinker", "下载进度:" + progress);
            }

            @Override
            public void onSuccess(File file) {
                if (file == null || !file.exists()) return;
                String patchPath = file.getAbsolutePath();
                AppLogger.info("Tinker", "补丁下载成功:" + patchPath);
                String md5 = FileMd5Helper.md5(file);
                // The comparison is case-sensitive. A truncated or altered download hashes to
                // something other than its name, so Tinker is not called and the file is left
                // where it is.
                if (file.getName().equals(md5)) {
                    AppLogger.info("Tinker", "开始加载补丁");
                    TinkerInstaller.onReceiveUpgradePatch(HtcApplication.getAppContext(), patchPath);
                }
            }

            @Override
            public void onFailed() {
                AppLogger.info("Tinker", "下载失败");
            }
        });
    }

}
