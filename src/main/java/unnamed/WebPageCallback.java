package unnamed;

/**
 * What WebViewController tells the page that hosts its web view: the url a page finished on, whether
 * the share script is to be added, the page's own settings of the view, and a long press on an image.
 */
public interface WebPageCallback {
    void showUrlTitle(String url);

    boolean loadFinish();

    void getCustomConfig();

    void loadPageFinished();

    void longClickUrl(String url);
}
