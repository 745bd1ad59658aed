/*
 * Keeps process-wide static references to the latest normal and fullscreen Jzvd players, so other
 * code can reach the active one and release both together.
 */
package unnamed;

import com.chosen.videoplayer.Jzvd;

public class JzvdManager {

    //记录最新的播放view
    public static Jzvd fullscreenJzvd;
    public static Jzvd normalJzvd;


    public static void setNormalJzvd(Jzvd jzvd) {
        JzvdManager.normalJzvd = jzvd;
    }

    public static void setFullscreenJzvd(Jzvd jzvd) {
        JzvdManager.fullscreenJzvd = jzvd;
    }


    public static Jzvd getNormalJzvd() {
        return normalJzvd;
    }
    public static Jzvd getFullscreenJzvd() {
        return fullscreenJzvd;
    }


    /**
     * Calls l() on each non-null player and clears its field, so a second call does nothing.
     */
    public static void releaseAll() {
        if (JzvdManager.fullscreenJzvd != null) {
            JzvdManager.fullscreenJzvd.l();
            JzvdManager.fullscreenJzvd = null;
        }
        if (JzvdManager.normalJzvd != null) {
            JzvdManager.normalJzvd.l();
            JzvdManager.normalJzvd = null;
        }
    }


    /**
     * Prefers the fullscreen player and falls back to the normal one, which may also be null.
     */
    public static Jzvd getCurrentJzvd() {
        if (getFullscreenJzvd() != null) {
            return getFullscreenJzvd();
        } else {
            return getNormalJzvd();
        }
    }
}
