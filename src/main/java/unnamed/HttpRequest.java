package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.net.URL;
import java.util.HashMap;

/** 
 * Http request;
 */
public final class HttpRequest {
    
	/** Url */
	public String url;
	/** Request POST body */
	public String body;
	/** Request method, 1 for POST, otherwise GET */
	public int method = 1;
	/** Request header */
	public HashMap<String, String> headers;
	/** Query param appended to the url */
	public String query;
    
	/**
	 * Constructor;
	 */
    public HttpRequest(String url) {
        this.url = url;
        this.headers = null;
    }

    /**
	 * Constructor;
	 */
    public HttpRequest(String url, byte[] body) {
        this.url = url;
        this.body = body != null ? new String(body) : null;
        this.headers = null;
    }
    
    /**
     * Build the request url with the query appended;
     */
    public URL buildUrl() {
    	// Returns null when the URL cannot be built, because the exception is swallowed.
    	URL newUrl = null;
    	try {
    		// The query is appended as-is, so it must carry its own leading "?". buildQuery
    		// produces that form.
    		newUrl = new URL(!TextUtils.isEmpty(query) ? (url + query) : url);
    	} catch (Exception e) {}
        return newUrl;
    }
    
    /**
     * Build request query;
	 *
	 * @param keyStr Key String
	 * @param authStr Auth String
     */
    public void buildQuery(Context context, String keyStr, String authStr) {
		// Produces "?" + encoded key + "&0," + encoded context + "&" + encoded auth. Call it
		// before buildUrl for the query to be included.
		this.query = "?" + RequestEncoder.encodeKey(keyStr)
					+ "&" + "0" + "," + RequestEncoder.encodeContext(context)
					+ "&" + RequestEncoder.encodeAuth(authStr);
    }
    
    /**
	 * Set POST body;
	 */
    public void setBody(String body) {
    	if (body != null) {
    		this.body = body;
			body.getBytes();
    	}
    }
    
    /**
	 * Set request headers which are used for requests.
	 *
	 * @param headers Request headers 
	 */
    public void setHeaders(final HashMap<String, String> headers) {
        this.headers = headers;
    }

    /**
     * Get the request method;
     */
    public String getMethod() {
		// The default of 1 means POST; any other value means GET.
		return method == 1 ? "POST" : "GET";
	}

	/**
	 * Get the body of the request;
	 */
	public String getBody() {
		return body;
	}

	/**
	 * Get the headers of the request;
	 */
	public HashMap<String, String> getHeaders() {
		return headers;
	}
}
