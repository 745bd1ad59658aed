/*
 * Handles Tinker's report after a patch attempt. On success it deletes the raw patch file, stores
 * its name in preferences and may kill the process; on failure it only logs.
 */
package com.welritor.club.tinker;

import com.tencent.tinker.lib.service.DefaultTinkerResultService;
import com.tencent.tinker.lib.service.PatchResult;

import java.io.File;

import unnamed.AppLogger;
import unnamed.PreferenceStore;
import unnamed.TinkerHelper;
import unnamed.RestartChecker;

public class TinkerResultService extends DefaultTinkerResultService {

    @Override
    public void onPatchResult(PatchResult result) {
        if (result == null) {
            AppLogger.error("Tinker", "TinkerResultService received null result!!!!");
            return;
        }
        AppLogger.info("Tinker", "TinkerResultService receive result:" + result.toString());
        TinkerHelper.init(getApplicationContext());
        if (result.isSuccess) {
            File file = new File(result.rawPatchFilePath);
            if(file.exists() && file.delete()) {
                AppLogger.info("Tinker", "补丁删除成功");
            }
            // The name is stored even if the delete above failed; getName reads only the path.
            PreferenceStore.put("KEY_GLOBAL_FILE", "welritor_patch", file.getName());
            // Both checks must pass before the process is killed, and killProcess ends it at once,
            // so the success log below does not run.
            if(checkIfNeedKill(result) && RestartChecker.shouldRestart()) {
                android.os.Process.killProcess(android.os.Process.myPid());
            }
            AppLogger.info("Tinker", "补丁修复成功");
        } else {
            AppLogger.info("Tinker", "补丁修复失败");
        }
    }

}
