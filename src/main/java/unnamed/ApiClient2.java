/*
 * Caches one Retrofit instance in a static field and builds a new one only when none exists yet or
 * the requested base URL differs from the cached one. Each build creates an OkHttpClient with
 * 10-second read, connect and write timeouts, a DNS interceptor and the shared logging
 * interceptor. The client goes through the network monitoring hook, and Retrofit gets Gson
 * conversion and RxJava call adapters.
 */
package unnamed;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@NBSInstrumented
public class ApiClient2 {
    public static Retrofit service;
    /**
     * Every client built here shares this interceptor; the static block sets it to BODY once, so
     * headers and bodies are logged under the "Retrofit" tag.
     */
    public static HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(s -> Logger.log("Retrofit", s));

    static {
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
    }

    public static Retrofit createService(String baseUrl) {
        // The match is against the string form of the parsed URL, so a base URL counts as the same
        // only when passed exactly as Retrofit prints it, including its trailing slash.
        if (null == service || !baseUrl.equals(service.baseUrl().toString())) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .readTimeout(10, TimeUnit.SECONDS)
                    .addInterceptor(new DnsInterceptor())
                    .addInterceptor(loggingInterceptor)
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS);
            // The client is built through the network monitoring hook
            OkHttpClient client = !(builder instanceof OkHttpClient.Builder) ? builder.build() : NBSOkHttp3Instrumentation.builderInit(builder);
            service = new Retrofit.Builder()
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .baseUrl(baseUrl)
                    .build();
        }
        // Only the static field is replaced, so callers that kept an earlier instance keep using
        // its old base URL.
        return service;
    }
}
