package unnamed;

/**
 * Receives the login page's events: an event code, the scene it came from and its data.
 */
public interface TradeCallback {
    void onTradeEvent(int code, int scene, String result);
}
