package unnamed;

/**
 * Told the size, in pixels, that a target wants its image at.
 */
public interface SizeCallback {
    void onSizeReady(int width, int height);
}
