package unnamed;

/**
 * Told each tick of TimerPresenter's polling, counting from 0.
 */
public interface WebProgressListener {

    void updateProgress(int progress);
}
