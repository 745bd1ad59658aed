/*
 * Holds a request's address, method flag, optional post data and headers; headers start null and
 * getMethod maps the flag to POST or GET.
 */
package unnamed;

import java.net.URL;
import java.util.HashMap;

public final class UpPayRequest {
    public String postData = null;
    public HashMap headers;
    /**
     * 1 yields POST from getMethod; any other value yields GET.
     */
    public int method = 1;
    public String url;

    public UpPayRequest(String url) {
        this.url = url;
        this.headers = null;
    }

    // Returns null when the stored address is not a valid URL.
    public final URL getUrl() {
        URL result = null;
        try {
            result = new URL(this.url);
        } catch (Exception e) {
        }
        return result;
    }

    public final void setPostData(String postData) {
        UpPayLog.log("uppay", "encrypt postData: " + postData);
        // A null argument is only logged, leaving the earlier post data in place.
        if (postData != null) {
            postData.getBytes();
            this.postData = postData;
        }
    }

    public final String getMethod() {
        return this.method == 1 ? "POST" : "GET";
    }

    public final String getPostData() {
        return this.postData;
    }

    public final HashMap getHeaders() {
        return this.headers;
    }
}
