package unnamed;

/**
 * Told when an order's countdown has ended, so the orders are loaded again.
 */
public interface OrderCallback {
    void refresh();
}
