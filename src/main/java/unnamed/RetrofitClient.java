/*
 * Builds the shared Retrofit instance used for HTTP calls, with Gson conversion and RxJava call
 * adapters over an OkHttp client. getService keeps one static Retrofit and rebuilds it only when
 * asked for a different base URL, so every RetrofitClient object returns the same instance. The
 * OkHttp client gets 10-second read, write and connect timeouts, request, DNS and body-level
 * logging interceptors, and a TLS socket factory plus host verifier when the URL is https.
 */
package unnamed;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;

import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@NBSInstrumented
public class RetrofitClient {

    public static Retrofit service;
    /**
     * Shared by every client built here; logs whole request and response bodies through Logger
     * under the tag Retrofit.
     */
    public static HttpLoggingInterceptor loggingInterceptor;

    static {
        loggingInterceptor = new HttpLoggingInterceptor(message -> Logger.debug("Retrofit", message));
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
    }

    public static RetrofitClient create() {
        return new RetrofitClient();
    }

    public Retrofit getDefaultService() {
        String defaultUrl = AppContext.getBaseUrl();
        return getService(defaultUrl);
    }

    /**
     * Application interceptors run in the order added, RequestInterceptor, then DnsInterceptor,
     * then the logger, so the log shows each request after the first two have handled it.
     */
    public OkHttpClient buildHttpClient(String baseUrl) {
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        httpClientBuilder.readTimeout(10, TimeUnit.SECONDS);
        httpClientBuilder.addInterceptor(new RequestInterceptor());
        httpClientBuilder.addInterceptor(new DnsInterceptor());
        httpClientBuilder.addInterceptor(loggingInterceptor);
        httpClientBuilder.connectTimeout(10, TimeUnit.SECONDS);
        httpClientBuilder.writeTimeout(10, TimeUnit.SECONDS);
        // The https match ignores case and may occur anywhere in the string; a null or empty URL
        // skips TLS setup. If the factory throws, the error is logged and the client is built
        // without the custom factory and verifier.
        if (!StringUtils.isEmpty(baseUrl) && baseUrl.toLowerCase().contains("https:")) {
            try {
                SSLSocketFactory sslSocketFactory = SslFactory.createSocketFactory();
                httpClientBuilder.sslSocketFactory(sslSocketFactory);
                httpClientBuilder.hostnameVerifier(new HostVerifier());
            } catch (Exception e) {
                e.printStackTrace();
                Logger.error("Retrofit", e.getMessage());
            }
        }
        // The builder is always an OkHttpClient.Builder here, so builderInit is always the branch taken.
        return !(httpClientBuilder instanceof OkHttpClient.Builder) ? httpClientBuilder.build() : NBSOkHttp3Instrumentation.builderInit(httpClientBuilder);
    }

    public Retrofit getService(String baseUrl) {
        // The cached service is reused only while its base URL string equals the requested one
        // exactly; switching to another host and back builds a new client each time. baseUrl must
        // be non-null.
        if (null == service || !baseUrl.equals(service.baseUrl().toString())) {
            OkHttpClient okHttpClient = buildHttpClient(baseUrl);
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.client(okHttpClient);
            builder.addConverterFactory(GsonConverterFactory.create());
            builder.addCallAdapterFactory(RxJavaCallAdapterFactory.create());
            builder.baseUrl(baseUrl);
            service = builder.build();
        }
        return service;
    }

    public static class SslFactory {
        public static SSLContext sslContext;

        /**
         * Creates a fresh TLS context on each call and stores it in the static field. If setup
         * throws, the exception is printed and getSocketFactory then runs on a null or
         * uninitialised context and throws, which buildHttpClient catches.
         */
        public static SSLSocketFactory createSocketFactory() {
            try {
                sslContext = SSLContext.getInstance("TLS");
                // default trust managers validate the server certificate chain
                sslContext.init(null, null, new SecureRandom());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return sslContext.getSocketFactory();
        }
    }
}
