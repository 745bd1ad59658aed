package unnamed;

/**
 * A part of an image load that follows its page's start, stop and destroy.
 */
public interface LifecycleAware {
    void onStart();

    void onStop();

    void onDestroy();
}
