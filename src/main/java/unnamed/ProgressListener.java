/*
 * Callback contract reporting progress for a keyed operation: done flag, percent, and current
 * versus total.
 */
package unnamed;

public interface ProgressListener {
    /**
     * 进度更新
     */
    void onProgressUpdate(String key, boolean done, int percent, long current, long total);
}
