/*
 * Sends one HTTP or HTTPS request to the URL given at construction and passes the connection, or
 * any failure, to an HttpResponseHandler. send picks timeouts from the encryption flag and a
 * stored preference, then chooses a path from the URL prefix. Both paths copy the caller-filled
 * headers map, then send a GET with no body, a form-encoded POST, or a POST whose JSON body is
 * compressed and encrypted under a freshly generated key; that key is itself encrypted with a key
 * carried in dataKey. Exceptions inside a request reach handler.onError instead of being thrown,
 * and the connection is disconnected after the handler returns.
 */
package unnamed;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.json.JSONObject;

@NBSInstrumented
public class HttpRequestSender {
    public String url = null;
    /**
     * Extra request headers copied onto each connection before the method-specific ones, so a
     * Content-Type or Data-Key entry here is replaced by the value set later.
     */
    public Map<String, String> headers = null;
    public Context context = null;

    public HttpRequestSender(String url, Context mContext) {
        this.url = url;
        context = mContext;
        headers = new HashMap<String, String>();
    }

    /**
     * 使用系统默认的SSL 证书校验
     */
    public static void trustAllCertificates(HttpsURLConnection conn) {
        // SSLContext.init with null key and trust managers falls back to the installed defaults.
        // If any step throws, the exception is dropped and the connection keeps its own socket
        // factory and verifier.
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, null, new SecureRandom());
            conn.setSSLSocketFactory(sc.getSocketFactory());
            conn.setHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        } catch (Exception e) {
        }
    }

    public void send(HttpMethod httpMethod, Map<String, String> params,
                     HttpResponseHandler handler, Boolean isEnc, String dataKey) {
        int timeOut = SpUtil.getInt(context, "initTimeOut", 4);

        int connTimeOut = 5000;
        int readTimeOut = 25000;
        // Unencrypted requests use half the stored initTimeOut seconds, in ms, for both connect
        // and read: the default 4 gives 4*1000/2 = 2000 ms. Encrypted ones keep 5000 and 25000 ms.
        // isEnc is unboxed here, so a null flag throws.
        if (!isEnc) {
            connTimeOut = timeOut * 1000 / 2;
            readTimeOut = connTimeOut;
        }

        // The prefix check is case-sensitive and runs outside any try, so a null url throws to the
        // caller instead of reaching handler.onError.
        if (url.startsWith("https")) {
            doHttpsRequest(httpMethod, params, handler, isEnc, dataKey, connTimeOut, readTimeOut);
        } else {
            doRequest(httpMethod, params, handler, isEnc, dataKey, connTimeOut, readTimeOut);
        }
    }

    public final void doRequest(HttpMethod httpMethod, Map<String, String> params,
                           HttpResponseHandler handler, Boolean isEnc, String dataKey, int connTimeOut, int readTimeOut) {
        HttpURLConnection conn = null;
        OutputStream os = null;
        OutputStream sbs = null;
        try {
            URL httpUrl = new URL(url);
            conn = (HttpURLConnection) NBSInstrumentation.openConnection(httpUrl.openConnection());
            conn.setConnectTimeout(connTimeOut);
            conn.setReadTimeout(readTimeOut);
            setHeaders(conn);
            // A GET writes no body and ignores params, isEnc and dataKey.
            if (httpMethod == HttpMethod.GET) {
                conn.setRequestMethod("GET");
            } else {
                if (isEnc) {
                    //json
                    conn.setRequestMethod("POST");
                    byte[] wcontent = encodeJson(params);
                    // The generated string needs at least 16 characters or substring throws and
                    // the request ends in onError. Its first 16 characters become the cipher key
                    // and the rest the IV, while the whole string is what gets encrypted for
                    // Data-Key.
                    String aesKey = UuidGenerator.generate();
                    String keyaes128 = aesKey.substring(0, 16);
                    String iv = aesKey.substring(16);

                    // dataKey is a one-character prefix followed by the encoded key, and the
                    // header repeats that prefix before the encrypted key. An empty or null
                    // dataKey throws here and is reported through onError.
                    String keyrsaStr = dataKey.substring(1);
                    String v = dataKey.substring(0, 1);

                    String b = CodecUtil.encrypt(aesKey.getBytes(), CodecUtil.decodeKey(keyrsaStr));
                    dataKey = b;
                    byte[] enc = CryptoUtil.encrypt(wcontent, keyaes128, iv);

                    conn.setRequestProperty("Content-Type", "application/json");
                    conn.setRequestProperty("Content-Encoding", "gzip");
                    conn.setRequestProperty("Data-Key", v + dataKey);
                    conn.setRequestProperty("sdkVersion", "2.3.1.5");
                    // Headers are already set, but when JsonUtils2.isEmpty reports the encrypted
                    // key as empty, the handler gets an empty success and no body is written; the
                    // finally block still disconnects.
                    if (JsonUtils2.isEmpty(dataKey)) {
                        handler.onSuccess(new byte[0]);
                        return;
                    }

                    sbs = conn.getOutputStream();
                    sbs.write(enc);
                } else {
                    // 参数
                    conn.setRequestMethod("POST");
                    // Content-Length is the exact byte count of the UTF-8 form body, which is 0
                    // for null params.
                    byte[] wcontent = encodeForm(params);
                    conn.setRequestProperty("Content-Type",
                            "application/x-www-form-urlencoded");
                    conn.setRequestProperty("Content-Length",
                            Integer.toString(wcontent.length));
                    os = conn.getOutputStream();
                    os.write(wcontent);
                }
            }
            // The handler gets the connection after the body is written and before the finally
            // block disconnects it, so any response must be read inside handleConnection.
            handler.handleConnection(conn);
        } catch (final Exception e) {
            handler.onError(e.toString(), e.getClass().getSimpleName());
        } finally {
            // Each cleanup step has its own try, so a failing disconnect or close does not skip
            // the remaining ones.
            if (conn != null) {
                try {
                    conn.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (sbs != null) {
                try {
                    sbs.flush();
                    sbs.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (os != null) {
                try {
                    os.flush();
                    os.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Both overloads copy every headers entry with setRequestProperty, in the map's own iteration
     * order.
     */
    public final void setHeaders(HttpURLConnection conn) {
        Iterator iter = headers.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            conn.setRequestProperty((String) entry.getKey(),
                    (String) entry.getValue());
        }
    }

    public final void setHeaders(HttpsURLConnection conn) {
        Iterator iter = headers.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            conn.setRequestProperty((String) entry.getKey(),
                    (String) entry.getValue());
        }
    }

    public final byte[] encodeForm(Map<String, String> params)
            throws UnsupportedEncodingException {
        if (params == null) {
            return new byte[0];
        }

        // Example: a map holding a=1 and b="x y" yields "a=1&b=x+y" (in map order): URLEncoder
        // turns the space into a plus and the trailing ampersand is cut off. A null key or value
        // makes URLEncoder throw, which the request methods report via onError.
        StringBuilder encodedParams = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            encodedParams.append(URLEncoder.encode(e.getKey(), "utf-8"));
            encodedParams.append("=");
            encodedParams.append(URLEncoder.encode(e.getValue(), "utf-8"));
            encodedParams.append("&");
        }

        String params2 = encodedParams.length() > 0 ? encodedParams.substring(0,
                encodedParams.length() - 1) : encodedParams.toString();
        return params2.getBytes("utf-8");
    }

    public final void doHttpsRequest(HttpMethod httpMethod, Map<String, String> params,
                                HttpResponseHandler handler, Boolean isEnc, String dataKey, int connTimeOut, int readTimeOut) {
        HttpsURLConnection conn = null;
        OutputStream os = null;
        OutputStream sbs = null;
        try {
            URL httpUrl = new URL(url);
            // Only a stored ssl value of "2" runs trustAllCertificates on the new connection; the
            // default "1" or any other value keeps the connection's own TLS setup.
            if ("2".equals(SpUtil.getString(context, "ssl", "1"))
            ) {
                conn = (HttpsURLConnection) NBSInstrumentation.openConnection(httpUrl.openConnection());
                trustAllCertificates(conn);
            } else {
                conn = (HttpsURLConnection) NBSInstrumentation.openConnection(httpUrl.openConnection());
            }
            conn.setConnectTimeout(connTimeOut);
            conn.setReadTimeout(readTimeOut);
            setHeaders(conn);
            if (httpMethod == HttpMethod.GET) {
                conn.setRequestMethod("GET");
            } else {
                if (isEnc) {
                    //json
                    conn.setRequestMethod("POST");
                    byte[] wcontent = encodeJson(params);
                    String aesKey = UuidGenerator.generate();
                    String keyaes128 = aesKey.substring(0, 16);
                    String iv = aesKey.substring(16);

                    String keyrsaStr = dataKey.substring(1);
                    String v = dataKey.substring(0, 1);

                    String b = CodecUtil.encrypt(aesKey.getBytes(), CodecUtil.decodeKey(keyrsaStr));
                    dataKey = b;
                    byte[] enc = CryptoUtil.encrypt(wcontent, keyaes128, iv);

                    conn.setRequestProperty("Content-Type", "application/json");
                    conn.setRequestProperty("Content-Encoding", "gzip");
                    conn.setRequestProperty("Data-Key", v + dataKey);
                    conn.setRequestProperty("sdkVersion", "2.3.1.5");
                    if (JsonUtils2.isEmpty(dataKey)) {
                        handler.onSuccess(new byte[0]);
                        return;

                    }
                    sbs = conn.getOutputStream();
                    sbs.write(enc);
                } else {
                    // 参数
                    conn.setRequestMethod("POST");
                    byte[] wcontent = encodeForm(params);
                    conn.setRequestProperty("Content-Type",
                            "application/x-www-form-urlencoded");
                    conn.setRequestProperty("Content-Length",
                            Integer.toString(wcontent.length));
                    os = conn.getOutputStream();
                    os.write(wcontent);
                }
            }
            // Same hand-off as the HTTP path, through the HTTPS-specific handler method.
            handler.handleHttpsConnection(conn);
        } catch (final Exception e) {
            handler.onError(e.toString(), e.getClass().getSimpleName());
        } finally {
            if (conn != null) {
                try {
                    conn.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (sbs != null) {
                try {
                    sbs.flush();
                    sbs.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (os != null) {
                try {
                    os.flush();
                    os.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public final byte[] encodeJson(Map<String, String> params) {
        if (params == null) {
            return new byte[0];
        }
        // Null params give an empty array without compression. Otherwise the map is serialized as
        // a JSON object and its text passed through CryptoUtil.compress, and that output is the
        // body the encrypted paths then encrypt.
        JSONObject jp = new JSONObject(params);

        byte[] bs = CryptoUtil.compress(NBSJSONObjectInstrumentation.toString(jp));
        return bs;

    }
}
