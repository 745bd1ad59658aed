package unnamed;

/**
 * A page with the share panel: the share target picked, and the experience a reported share
 * earns.
 */
public interface BasePageView extends BaseView, ShareListener {
    void shareExp(int exp);
}
