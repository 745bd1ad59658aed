/*
 * Builds and caches one Retrofit instance for chat requests. getRetrofit reuses the cached
 * instance unless none exists yet or the requested base URL differs, and in that case it builds a
 * new OkHttp client and Retrofit and replaces the shared static for every later caller. The client
 * logs full bodies through AppLogger, uses 10-second connect, read and write timeouts, and takes
 * its TLS socket factory from TrustSSLContext. HttpInterceptor, added as a network interceptor,
 * sets the User-Agent and the app headers and cuts the placeholder path off the URL. Gson converts
 * the bodies, and the RxJava adapter allows Observable return types.
 */
package com.welritor.club.chat.api;

import com.welritor.club.chat.util.SPUtils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import unnamed.AppHeaders;
import unnamed.AppLogger;
import unnamed.Platform;

@NBSInstrumented
class BaseChatApi {

    private static final int DEFAULT_TIMEOUT = 10;
    private static final String TAG = "Retrofit";
    private static Retrofit mRetrofit;

    /**
     * log interceptor
     */
    private static HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(
            new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String message) {
                    AppLogger.print(TAG, message);
                }
            }).setLevel(HttpLoggingInterceptor.Level.BODY);

    public static Retrofit getRetrofit(String baseUrl) {
        // A null baseUrl throws here, and a different URL discards the cached instance rather than
        // keeping one per URL.
        if (mRetrofit == null || !baseUrl.equals(mRetrofit.baseUrl().toString())) {
            OkHttpClient client = NBSOkHttp3Instrumentation.builderInit()
                    .addInterceptor(loggingInterceptor)
                    .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                    .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                    .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    .addNetworkInterceptor(new HttpInterceptor(SPUtils.getUserAgent()))
                    .sslSocketFactory(TrustSSLContext.getSSLSocketFactory(),
                            Platform.get().trustManager(TrustSSLContext.getSSLSocketFactory()))
                    .build();

            mRetrofit = new Retrofit.Builder().client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .baseUrl(baseUrl)
                    .build();

        }
        return mRetrofit;
    }

    static class TrustSSLContext {

        private static SSLContext mSSLContext = null;

        private TrustSSLContext() {
            super();
        }

        static SSLSocketFactory getSSLSocketFactory() {

            try {
                // Each call creates and initializes a new context and overwrites the static field.
                mSSLContext = SSLContext.getInstance("TLS");
                // null trust managers: the platform's default certificate checks apply
                mSSLContext.init(null, null, new SecureRandom());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return mSSLContext.getSocketFactory();
        }
    }

    /**
     * Configure the request header message
     */
    static class HttpInterceptor implements Interceptor {

        private String userAgent;

        HttpInterceptor(String userAgent) {
            this.userAgent = userAgent;
        }

        private static String encodeHeadInfo(String headInfo) {
            StringBuilder headBuilder = new StringBuilder();
            for (int i = 0, length = headInfo.length(); i < length; i++) {
                char c = headInfo.charAt(i);
                if (c > 31 && c < 127) {
                    headBuilder.append(c);
                } else {
                    headBuilder.append(String.format("\\u%04x", (int) c));
                }
            }
            return headBuilder.toString();
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request originalRequest = chain.request();
            Request.Builder builder = originalRequest.newBuilder();
            addHeader(builder);

            String oldUrl = originalRequest.url().toString();

            String newUrl = oldUrl;
            if (oldUrl.contains("unNecessaryParams")) {
                newUrl = oldUrl.subSequence(0, oldUrl.lastIndexOf("/")).toString();
            }
            builder.url(newUrl);
            Request request = builder.build();
            return chain.proceed(request);
        }

        private void addHeader(Request.Builder builder) {
            // The user agent goes through encodeHeadInfo first so that any non-ASCII text survives
            // as escapes.
            builder.addHeader("User-Agent", encodeHeadInfo(userAgent));

            // The first header in the map's iteration order uses header(), which replaces earlier
            // values with that name, and the rest use addHeader(), which appends.
            int i = 1;
            Map<String, String> headers = AppHeaders.getHeaders(SPUtils.getAppid());
            Set<String> keySet = headers.keySet();
            for (String key : keySet) {
                String value = headers.get(key);
                if (i == 1) {
                    builder.header(key, value);
                } else {
                    builder.addHeader(key, value);
                }
                i++;
            }
        }
    }
}
