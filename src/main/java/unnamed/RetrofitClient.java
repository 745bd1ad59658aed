package unnamed;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;

import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

@NBSInstrumented
public class RetrofitClient {

    /**
     * Shared by all RetrofitClient instances. getService replaces it whenever the requested base
     * URL differs.
     */
    public static ng2 service;
    public static wd2 loggingInterceptor;

    static {
        // Static, so one interceptor instance is shared by every client built here.
        loggingInterceptor = new wd2(message -> Logger.debug("Retrofit", message));
        loggingInterceptor.a(wd2.a.BODY);
    }

    public static RetrofitClient create() {
        return new RetrofitClient();
    }

    public ng2 getDefaultService() {
        String defaultUrl = AppContext.getBaseUrl();
        return getService(defaultUrl);
    }

    public cb2 buildHttpClient(String baseUrl) {
        cb2.a httpClientBuilder = new cb2.a();
        httpClientBuilder.b(10, TimeUnit.SECONDS);
        httpClientBuilder.a(new RequestInterceptor());
        httpClientBuilder.a(new DnsInterceptor());
        httpClientBuilder.a(loggingInterceptor);
        httpClientBuilder.a(10, TimeUnit.SECONDS);
        httpClientBuilder.c(10, TimeUnit.SECONDS);
        // Matched case-insensitively. An empty URL or a plain http one skips the custom TLS setup.
        if (!StringUtils.isEmpty(baseUrl) && baseUrl.toLowerCase().contains("https:")) {
            try {
                SSLSocketFactory sslSocketFactory = SslFactory.createSocketFactory();
                httpClientBuilder.a(sslSocketFactory);
                httpClientBuilder.a(new HostVerifier());
            } catch (Exception e) {
                e.printStackTrace();
                Logger.error("Retrofit", e.getMessage());
            }
        }
        // The builder is always a cb2.a here, so builderInit is always the branch taken.
        return !(httpClientBuilder instanceof cb2.a) ? httpClientBuilder.a() : NBSOkHttp3Instrumentation.builderInit(httpClientBuilder);
    }

    public ng2 getService(String baseUrl) {
        // Exact string comparison: any textual difference in the URL builds a new client and
        // replaces the cached service.
        if (null == service || !baseUrl.equals(service.a().toString())) {
            cb2 okHttpClient = buildHttpClient(baseUrl);
            ng2.b builder = new ng2.b();
            builder.a(okHttpClient);
            builder.a(bh2.a());
            builder.a(ah2.a());
            builder.a(baseUrl);
            service = builder.a();
        }
        return service;
    }

    public static class SslFactory {
        public static SSLContext sslContext;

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
