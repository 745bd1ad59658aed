/*
 * Turns a finished HttpURLConnection or HttpsURLConnection into callbacks. A status outside
 * 200–299 goes to onError with the code as text; otherwise the content type and length go to
 * onResponseHeaders, and the whole body, read by readBytes, goes to onSuccess. Any IOException is
 * reported through onError with the exception's simple class name as the code. Both handlers close
 * the stream and then call onComplete, even after a bad status, because the early return still
 * runs the finally block. Subclasses supply onSuccess and onError; the header and completion hooks
 * are final and empty.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

import javax.net.ssl.HttpsURLConnection;

public abstract class HttpResponseHandler {
    public abstract void onSuccess(byte[] responseBody);

    public abstract void onError(String error, String errorCode);

    public final void onResponseHeaders(QueryPair pair) {
    }

    public final void onComplete() {
    }

    public void handleConnection(final HttpURLConnection connection) {
        BufferedInputStream inputStream = null;
        try {
            // getResponseCode connects and reads the status line if that has not happened yet. For
            // example, 204 passes, while 304 calls onError with code "304".
            if (connection.getResponseCode() < 200 || connection.getResponseCode() >= 300) {
                onError("Bad Response Code" + connection.getResponseCode(), "" + connection.getResponseCode());
                return;
            }
            String contentType = connection.getContentType();
            // getContentLength is -1 when the length is unknown.
            int contentLength = connection.getContentLength();
            onResponseHeaders(new QueryPair(contentType, contentLength));

            inputStream = new BufferedInputStream(connection.getInputStream());
            onSuccess(readBytes(inputStream));
        } catch (IOException e) {
            // For example, a read timeout is reported with the code "SocketTimeoutException".
            onError(e.toString(), e.getClass().getSimpleName());
        } finally {
            try {
                if (null != inputStream) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // onComplete runs after the stream is closed, on every path, including after an
            // IOException.
            onComplete();
        }
    }

    /**
     * Same flow as handleConnection. An HttpsURLConnection could also go to that method, since it
     * is a subclass of HttpURLConnection.
     */
    public void handleHttpsConnection(final HttpsURLConnection connection) {
        BufferedInputStream inputStream = null;
        try {
            if (connection.getResponseCode() < 200 || connection.getResponseCode() >= 300) {
                onError("Bad Response Code" + connection.getResponseCode(), "" + connection.getResponseCode());
                return;
            }
            String contentType = connection.getContentType();
            int contentLength = connection.getContentLength();
            onResponseHeaders(new QueryPair(contentType, contentLength));

            inputStream = new BufferedInputStream(connection.getInputStream());
            onSuccess(readBytes(inputStream));

        } catch (IOException e) {
            onError(e.toString(), e.getClass().getSimpleName());
        } finally {
            try {
                if (null != inputStream) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            onComplete();
        }

    }

    /**
     * Reads the stream to its end in 2048-byte chunks. A failure while reading is thrown to the
     * caller. The input stream is left open for the caller to close.
     */
    public final byte[] readBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[2048];
            int len;
            // read returns -1 only at the end of the stream; a short read just writes fewer bytes.
            while ((len = inputStream.read(buffer, 0, buffer.length)) != -1) {
                byteArrayOutputStream.write(buffer, 0, len);
            }
        } finally {
            try {
                if (null != byteArrayOutputStream) {
                    byteArrayOutputStream.flush();
                    byteArrayOutputStream.close();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // toByteArray still works after close, because closing a ByteArrayOutputStream has no
        // effect. If the loop throws, the finally block runs and the exception propagates, so this
        // line is not reached.
        return byteArrayOutputStream.toByteArray();
    }
}
