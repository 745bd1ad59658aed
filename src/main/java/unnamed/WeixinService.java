package unnamed;

import com.google.gson.JsonObject;
import com.welritor.club.bean.UserWeixinBean;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

/**
 * WeChat's sign-in endpoints that WeixinApi calls: a code for an access token, then the user.
 */
public interface WeixinService {

    @GET("sns/oauth2/access_token")
    Observable<JsonObject> getAccessToken(@Query("appid") String appId, @Query("code") String code);

    @GET("sns/userinfo")
    Observable<UserWeixinBean> getUserInfo(@Query("access_token") String accessToken, @Query("openid") String openId);
}
