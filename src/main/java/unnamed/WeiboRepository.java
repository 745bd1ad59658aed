/*
 * Lazily created singleton that builds a WeiboApi client for the Weibo API base URL. requestUser
 * fetches a user's JSON for an access token and uid, applies RxTransformers.applySchedulers and
 * delivers the result to the given ResultSubscriber.
 */
package unnamed;

import com.google.gson.JsonObject;

public class WeiboRepository {
    public static WeiboRepository instance;
    public WeiboApi api;

    public WeiboRepository() {
        api = ApiClient2.createService("https://api.weibo.com").create(WeiboApi.class);
    }

    public static WeiboRepository getInstance() {
        if (instance == null) {
            instance = new WeiboRepository();
        }
        return instance;
    }

    public void requestUser(ResultSubscriber<JsonObject> resultSubscriber, String accessToken, String uid) {
        api.getUser(accessToken, uid)
                .compose(RxTransformers.applySchedulers())
                .subscribe(resultSubscriber);
    }

}
