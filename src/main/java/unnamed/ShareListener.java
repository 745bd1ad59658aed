package unnamed;

/**
 * Told which share target (WeChat, moments, link, poster, ...) the user picked in the share
 * panel.
 */
public interface ShareListener {
    void shareType(int type);
}
