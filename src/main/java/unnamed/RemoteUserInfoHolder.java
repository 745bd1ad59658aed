/*
 * Wraps a platform media-session RemoteUserInfo, either built from a package name, pid and uid or
 * taken as given. Equality and hash code are based on the wrapped value, so two holders are equal
 * exactly when their infos are equal.
 */
package unnamed;

import android.media.session.MediaSessionManager;

public final class RemoteUserInfoHolder implements SessionUser {

    public final MediaSessionManager.RemoteUserInfo remoteUserInfo;

    public RemoteUserInfoHolder(String packageName, int pid, int uid) {
        this.remoteUserInfo = new MediaSessionManager.RemoteUserInfo(packageName, pid, uid);
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof RemoteUserInfoHolder)) {
            return false;
        }

        final RemoteUserInfoHolder other = (RemoteUserInfoHolder) object;

        return this.remoteUserInfo.equals(other.remoteUserInfo);
    }

    @Override
    public int hashCode() {
        return HashUtils.hash(this.remoteUserInfo);
    }

    public RemoteUserInfoHolder(MediaSessionManager.RemoteUserInfo remoteUserInfo) {
        this.remoteUserInfo = remoteUserInfo;
    }
}
