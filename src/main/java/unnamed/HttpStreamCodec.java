/*
 * Declares an exchange's steps: write request headers, read the response and open its body; it
 * also takes a listener, cancels, and merges cached with network responses.
 */
package unnamed;

import java.io.IOException;

public interface HttpStreamCodec {

    void writeRequestHeaders(HttpRequest request) throws IOException;

    HttpResponse getResponse(HttpRequest request) throws IOException;

    HttpResponseBody openResponseBody(HttpResponse response) throws IOException;

    void setListener(HttpStreamListener listener);

    void cancel();

    void updateCachedResponse(HttpResponse cachedResponse, HttpResponse networkResponse);
}
