/*
 * Forwards platform callbacks to PlatformManager. A result records its token and a message records
 * its gender argument, and each then calls notifyCallbacks.
 */
package unnamed;

import android.os.Bundle;

public final class PlatformCallback implements PlatformListener {

    @Override
    public final void onResult(String platform, String token, int errCode, Bundle params) {
        PlatformManager.record(token);
        PlatformManager.notifyCallbacks();
    }

    @Override
    public final void onMessage(String platform, String gender, String headImageUrl, String source) {
        PlatformManager.record(gender);
        PlatformManager.notifyCallbacks();
    }
}
