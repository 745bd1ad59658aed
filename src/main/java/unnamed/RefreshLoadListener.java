package unnamed;

/**
 * What a list does when it is pulled to refresh and when it is scrolled to its end.
 */
public interface RefreshLoadListener {
    void onRefresh();

    void onLoadMore();
}
