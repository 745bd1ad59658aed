package unnamed;

/**
 * Callback that receives a request code and its action data as a string.
 */
public interface ResultListener {
    void onResult(int requestCode, String actionDataStr);
}
