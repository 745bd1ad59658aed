package unnamed;

/**
 * Told the outcome of the one-key login page: 1000 with the token's JSON, 1011 when the user
 * went back, another code on failure.
 */
public interface TokenCallback {
    void onTokenResult(int code, String result);
}
