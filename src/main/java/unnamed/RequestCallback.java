package unnamed;

/**
 * Callback for finished requests.
 * @see unnamed.Request2
 */
public interface RequestCallback {

    void onRequestDone(Request2<?> request, DigestSource e);

    /**
     * Completion variant that also delivers the response object with the source.
     */
    void onRequestDoneWithData(Request2<?> request, DigestSource source, Response2<?> object);
}
