package unnamed;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Resolves every API host to the configured server (AppContext.getBaseUrl), so calls that name
 * another host reach the same server.
 */
public class DnsInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl server = HttpUrl.get(AppContext.getBaseUrl());
        HttpUrl url = request.url();
        if (url.host().equals(server.host()) && url.port() == server.port()) {
            return chain.proceed(request);
        }
        HttpUrl target = url.newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build();
        return chain.proceed(request.newBuilder().url(target).build());
    }
}
