package unnamed;

import android.content.Context;

import com.tencent.tinker.lib.util.TinkerServiceInternals;

/**
 * Set-up for handling a patch result in the main process: the patch process that produced the
 * result has done its work and is ended first.
 */
public class TinkerHelper {

    public static void init(Context context) {
        TinkerServiceInternals.killTinkerPatchServiceProcess(context);
    }
}
