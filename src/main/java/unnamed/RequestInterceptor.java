package unnamed;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the signed-in user's token to every API request, as the web pages send it.
 */
public class RequestInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        String token = UserManager.getToken();
        if (!StringUtils.isEmpty(token)) {
            builder.header("AC-X-TOKEN", token);
        }
        return chain.proceed(builder.build());
    }
}
