/*
 * A Retrofit GET that returns one Weibo user's profile as raw JSON, for the given token and uid.
 */
package unnamed;

import com.google.gson.JsonObject;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

/**
 * Weibo's user endpoint that WeiboRepository calls.
 */
public interface WeiboApi {

    @GET("2/users/show.json")
    Observable<JsonObject> getUser(@Query("access_token") String accessToken, @Query("uid") String uid);
}
