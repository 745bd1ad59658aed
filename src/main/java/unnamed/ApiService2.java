/*
 * Declares Retrofit endpoints, each bound to one path and returning an RxJava Observable of a
 * ResultBean around its payload. All paths are under user/ except getChatConfig. GET methods send
 * arguments as named query parameters. POST methods with arguments are form-encoded, and the
 * argument-less POSTs send an empty body. Field names come only from the annotations, so methods
 * with several String parameters rely on call sites passing values in the declared order, which
 * the compiler cannot check.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.welritor.club.bean.TaskCenterBean;
import com.welritor.club.bean.BonusBean;
import com.welritor.club.bean.CastRecordBean;
import com.welritor.club.bean.CollectCouponBean;
import com.welritor.club.bean.CollectProductBean;
import com.welritor.club.bean.CollectSubjectBean;
import com.welritor.club.bean.CouponBean;
import com.welritor.club.bean.DetailCouponBean;
import com.welritor.club.bean.DetailTopicBean;
import com.welritor.club.bean.DraftBean;
import com.welritor.club.bean.DraftDetailBean;
import com.welritor.club.bean.ExchangeCouponBean;
import com.welritor.club.bean.ExchangeCouponRecordBean;
import com.welritor.club.bean.ExpBean;
import com.welritor.club.bean.ExperienceBean;
import com.welritor.club.bean.FollowBean;
import com.welritor.club.bean.FollowSiteBean;
import com.welritor.club.bean.FollowTagBean;
import com.welritor.club.bean.FollowUserBean;
import com.welritor.club.bean.GroupBuySiteBaseBean;
import com.welritor.club.bean.IdentityBean;
import com.welritor.club.bean.IncomeBean;
import com.welritor.club.bean.KF5Entity;
import com.welritor.club.bean.MyFansBean;
import com.welritor.club.bean.MyLevelBean;
import com.welritor.club.bean.MyPageBean;
import com.welritor.club.bean.ShareBean;
import com.welritor.club.bean.SiteCouponBean;
import com.welritor.club.bean.ThirdPartyAccountBean;
import com.welritor.club.bean.TokenBean;
import com.welritor.club.bean.TrackBean;
import com.welritor.club.bean.UserBean;
import com.welritor.club.bean.UserHomeBean;
import com.welritor.club.bean.WalletBean;
import com.welritor.club.util.rx.ResultBean;

import java.util.List;

import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Field;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The account endpoints that AccountApi calls. Each path is named after its method.
 */
public interface ApiService2 {

    @POST("user/postNoArgs")
    Observable<ResultBean<Object>> postNoArgs();

    @FormUrlEncoded
    @POST("user/postByKey")
    Observable<ResultBean<Object>> postByKey(@Field("id") int id);

    /**
     * code is an int query value here, while other endpoints send a String field named code.
     */
    @GET("user/getShareCode")
    Observable<ResultBean<ShareBean>> getShareCode(@Query("code") int code);

    /**
     * Returns a Gson JsonObject instead of a bean, so callers read the payload by key and a
     * missing key is not caught when the response is parsed.
     */
    @GET("user/getJsonById")
    Observable<ResultBean<JsonObject>> getJsonById(@Query("type") int type);

    /**
     * The field names are a, b and c exactly as written, so what each value means lives only at
     * the call site.
     */
    @FormUrlEncoded
    @POST("user/postWithThree")
    Observable<ResultBean<Object>> postWithThree(@Field("a") String a, @Field("b") String b, @Field("c") String c);

    @FormUrlEncoded
    @POST("user/postPair")
    Observable<ResultBean<Object>> postPair(@Field("phone") String phone, @Field("verify") String verify);

    @FormUrlEncoded
    @POST("user/postTriple")
    Observable<ResultBean<Object>> postTriple(@Field("name") String name, @Field("phone") String phone, @Field("pwd") String pwd);

    /**
     * postTriple and postTripleEncoded both take three Strings but send them under different field
     * names, so they are not interchangeable despite matching signatures.
     */
    @FormUrlEncoded
    @POST("user/postTripleEncoded")
    Observable<ResultBean<Object>> postTripleEncoded(@Field("first") String first, @Field("second") String second, @Field("secret") String secret);

    /**
     * couponId is an int form field, whereas postById sends its value as a String named assetId.
     */
    @FormUrlEncoded
    @POST("user/postCouponById")
    Observable<ResultBean<Object>> postCouponById(@Field("couponId") int couponId);

    @FormUrlEncoded
    @POST("user/postById")
    Observable<ResultBean<Object>> postById(@Field("assetId") String assetId);

    @FormUrlEncoded
    @POST("user/postByValue")
    Observable<ResultBean<Object>> postByValue(@Field("value") String value);

    @FormUrlEncoded
    @POST("user/postByText")
    Observable<ResultBean<Object>> postByText(@Field("text") String text);

    /**
     * postWithId, postByKey, postHideById, postRemoveById, postEnableById and postCancelById each
     * post a single int field named id. Only the path tells them apart, so choosing the wrong
     * method still sends a well-formed request.
     */
    @FormUrlEncoded
    @POST("user/postWithId")
    Observable<ResultBean<Object>> postWithId(@Field("id") int id);

    /**
     * The login variants share clientInfo, deviceId, extra1 and extra2, but not in one order.
     * loginWithToken and loginSmsToken put clientInfo first, loginByCode puts deviceId first, and
     * loginWithThirdParty has no extras. Each call must follow its own signature.
     */
    @FormUrlEncoded
    @POST("user/loginWithToken")
    Observable<ResultBean<TokenBean>> loginWithToken(@Field("code") String code, @Field("clientInfo") String clientInfo, @Field("deviceId") String deviceId, @Field("extra1") String extra1, @Field("extra2") String extra2);

    @FormUrlEncoded
    @POST("user/loginByCode")
    Observable<ResultBean<TokenBean>> loginByCode(@Field("account") String account, @Field("pw") String pw, @Field("deviceId") String deviceId, @Field("clientInfo") String clientInfo, @Field("extra1") String extra1, @Field("extra2") String extra2);

    /**
     * Sends only the phone and the shared client fields; no code is sent.
     */
    @FormUrlEncoded
    @POST("user/loginSmsToken")
    Observable<ResultBean<TokenBean>> loginSmsToken(@Field("phone") String phone, @Field("clientInfo") String clientInfo, @Field("deviceId") String deviceId, @Field("extra1") String extra1, @Field("extra2") String extra2);

    @FormUrlEncoded
    @POST("user/loginQuick")
    Observable<ResultBean<TokenBean>> loginQuick(@Field("type") String type, @Field("clientInfo") String clientInfo, @Field("deviceId") String deviceId, @Field("extra1") String extra1, @Field("extra2") String extra2);

    /**
     * Sends ten form fields: phone, verify, uuid, brand, model and os, followed by clientInfo,
     * deviceId, extra1 and extra2.
     */
    @FormUrlEncoded
    @POST("user/loginWithSixFields")
    Observable<ResultBean<TokenBean>> loginWithSixFields(@Field("phone") String phone, @Field("verify") String verify, @Field("uuid") String uuid, @Field("brand") String brand, @Field("model") String model, @Field("os") String os, @Field("clientInfo") String clientInfo, @Field("deviceId") String deviceId, @Field("extra1") String extra1, @Field("extra2") String extra2);

    /**
     * uid and token come last, after deviceId and clientInfo, and this variant sends no extra1 or
     * extra2.
     */
    @FormUrlEncoded
    @POST("user/loginWithThirdParty")
    Observable<ResultBean<TokenBean>> loginWithThirdParty(@Field("channel") String channel, @Field("deviceId") String deviceId, @Field("clientInfo") String clientInfo, @Field("uid") String uid, @Field("token") String token);

    @FormUrlEncoded
    @POST("user/loginFull")
    Observable<ResultBean<TokenBean>> loginFull(@Field("email") String email, @Field("pwd") String pwd, @Field("eid") String eid, @Field("bid") String bid, @Field("mid") String mid, @Field("osname") String osname, @Field("clientInfo") String clientInfo, @Field("deviceId") String deviceId, @Field("extra1") String extra1, @Field("extra2") String extra2);

    /**
     * Sends the same fields as loginFull in the same order, except that userName is inserted after
     * osname. A call moved between the two needs that argument added in the middle.
     */
    @FormUrlEncoded
    @POST("user/registerFull")
    Observable<ResultBean<TokenBean>> registerFull(@Field("email") String email, @Field("pwd") String pwd, @Field("eid") String eid, @Field("bid") String bid, @Field("mid") String mid, @Field("osname") String osname, @Field("userName") String userName, @Field("clientInfo") String clientInfo, @Field("deviceId") String deviceId, @Field("extra1") String extra1, @Field("extra2") String extra2);

    /**
     * Sends eid and bid but none of mid, osname, extra1 or extra2, and puts deviceId before
     * clientInfo.
     */
    @FormUrlEncoded
    @POST("user/registerAccount")
    Observable<ResultBean<TokenBean>> registerAccount(@Field("userName") String userName, @Field("pwd") String pwd, @Field("deviceId") String deviceId, @Field("clientInfo") String clientInfo, @Field("eid") String eid, @Field("bid") String bid);

    @FormUrlEncoded
    @POST("user/postNamePassword")
    Observable<ResultBean<Object>> postNamePassword(@Field("name") String name, @Field("pwd") String pwd);

    /**
     * All four values are Strings, including isHot, so a boolean or number must be turned into
     * text before the call.
     */
    @FormUrlEncoded
    @POST("user/postWithFour")
    Observable<ResultBean<Object>> postWithFour(@Field("id") String id, @Field("type") String type, @Field("tags") String tags, @Field("isHot") String isHot);

    /**
     * id is an int between the two name fields, and timeStamp is a long that Retrofit sends as its
     * decimal text.
     */
    @FormUrlEncoded
    @POST("user/postWithTimestamp")
    Observable<ResultBean<Object>> postWithTimestamp(@Field("name") String name, @Field("name2") String name2, @Field("id") int id, @Field("timeStamp") long timeStamp);

    @FormUrlEncoded
    @POST("user/postEncoded")
    Observable<ResultBean<Object>> postEncoded(@Field("md5") String md5);

    @GET("user/getThirdPartyAccounts")
    Observable<ResultBean<ThirdPartyAccountBean>> getThirdPartyAccounts();

    /**
     * Shares eight fields with postFull. This method sends shareType as a String, adds name and
     * returns ShareBean. postFull sends shareType as an int and returns an untyped payload.
     */
    @FormUrlEncoded
    @POST("user/postShareFull")
    Observable<ResultBean<ShareBean>> postShareFull(@Field("shareType") String shareType, @Field("createUserKey") String createUserKey, @Field("headUrl") String headUrl, @Field("nickName") String nickName, @Field("content") String content, @Field("princ") String princ, @Field("image") String image, @Field("siteUrl") String siteUrl, @Field("name") String name);

    @FormUrlEncoded
    @POST("user/postFull")
    Observable<ResultBean<Object>> postFull(@Field("shareType") int shareType, @Field("createUserKey") String createUserKey, @Field("headUrl") String headUrl, @Field("nickName") String nickName, @Field("content") String content, @Field("princ") String princ, @Field("image") String image, @Field("siteUrl") String siteUrl);

    /**
     * userId and productId are both ints, so swapping them at a call site compiles and sends each
     * under the other's name.
     */
    @FormUrlEncoded
    @POST("user/postPairIds")
    Observable<ResultBean<Object>> postPairIds(@Field("userId") int userId, @Field("productId") int productId);

    @GET("user/getUser")
    Observable<ResultBean<UserBean>> getUser();

    @GET("kf5/config")
    Observable<ResultBean<KF5Entity>> getChatConfig();

    @FormUrlEncoded
    @POST("user/postShareItem")
    Observable<ResultBean<ShareBean>> postShareItem(@Field("productId") int productId, @Field("productType") String productType, @Field("type") int type);

    @GET("user/getShareInfo")
    Observable<ResultBean<ShareBean>> getShareInfo(@Query("postId") int postId);

    /**
     * siteKey is an int query value here, in getShareSite and in getGroupBuySite.
     */
    @GET("user/getSiteCoupons")
    Observable<ResultBean<List<SiteCouponBean>>> getSiteCoupons(@Query("siteKey") int siteKey);

    @GET("user/getUserHome")
    Observable<ResultBean<UserHomeBean>> getUserHome(@Query("userKey") int userKey);

    @GET("user/getShareSite")
    Observable<ResultBean<ShareBean>> getShareSite(@Query("siteKey") int siteKey);

    @FormUrlEncoded
    @POST("user/postShareStat")
    Observable<ResultBean<ShareBean>> postShareStat(@Field("postId") int postId, @Field("type") int type);

    @GET("user/getMyPage")
    Observable<ResultBean<MyPageBean>> getMyPage();

    /**
     * Takes the same int postId as getShareInfo and also returns ShareBean; only the path differs.
     */
    @GET("user/getShareLink")
    Observable<ResultBean<ShareBean>> getShareLink(@Query("postId") int postId);

    /**
     * getFollowList and getFollowPageByType take the same userId, page and pageSize triple and
     * differ only by path.
     */
    @GET("user/getFollowList")
    Observable<ResultBean<FollowBean>> getFollowList(@Query("userId") int userId, @Query("page") int page, @Query("pageSize") int pageSize);

    @GET("user/getFollowPageByType")
    Observable<ResultBean<FollowBean>> getFollowPageByType(@Query("userId") int userId, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * getFollowUsers, getFollowSites and getFollowTags page with type, page and pageSize, each
     * returning a list of its own element type.
     */
    @GET("user/getFollowUsers")
    Observable<ResultBean<List<FollowUserBean>>> getFollowUsers(@Query("type") int type, @Query("page") int page, @Query("pageSize") int pageSize);

    @GET("user/getFollowSites")
    Observable<ResultBean<List<FollowSiteBean>>> getFollowSites(@Query("type") int type, @Query("page") int page, @Query("pageSize") int pageSize);

    @GET("user/getFollowTags")
    Observable<ResultBean<List<FollowTagBean>>> getFollowTags(@Query("type") int type, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * Unlike the follow lists, this is paged without any user or type argument.
     */
    @GET("user/getFansPage")
    Observable<ResultBean<MyFansBean>> getFansPage(@Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * An argument-less POST, sent with an empty body.
     */
    @POST("user/postRefresh")
    Observable<ResultBean<Object>> postRefresh();

    @GET("user/getUserHomeSelf")
    Observable<ResultBean<UserHomeBean>> getUserHomeSelf();

    @GET("user/getTopicDetail")
    Observable<ResultBean<DetailTopicBean>> getTopicDetail(@Query("topicId") int topicId);

    @GET("user/getGroupBuySite")
    Observable<ResultBean<GroupBuySiteBaseBean>> getGroupBuySite(@Query("siteKey") int siteKey);

    @GET("user/getIdentities")
    Observable<ResultBean<List<IdentityBean>>> getIdentities();

    @GET("user/getExchangeCoupon")
    Observable<ResultBean<ExchangeCouponBean>> getExchangeCoupon();

    @FormUrlEncoded
    @POST("user/postHideById")
    Observable<ResultBean<Object>> postHideById(@Field("id") int id);

    /**
     * Paging here is sent as index and count, not page and pageSize; getExchangeRecords and
     * getDraftList use the same pair.
     */
    @GET("user/getCouponPage")
    Observable<ResultBean<List<CouponBean>>> getCouponPage(@Query("index") int index, @Query("count") int count, @Query("type") int type);

    @GET("user/getExpInfo")
    Observable<ResultBean<ExpBean>> getExpInfo(@Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * getIncomeList and getIncomeByName have the same name, poPage and perPage signature and
     * differ only in path. poPage and perPage also page the collect, experience and cast-record
     * lists.
     */
    @GET("user/getIncomeList")
    Observable<ResultBean<List<IncomeBean>>> getIncomeList(@Query("name") String name, @Query("poPage") int poPage, @Query("perPage") int perPage);

    @GET("user/getIncomeByName")
    Observable<ResultBean<List<IncomeBean>>> getIncomeByName(@Query("name") String name, @Query("poPage") int poPage, @Query("perPage") int perPage);

    @GET("user/getWallet")
    Observable<ResultBean<WalletBean>> getWallet();

    @GET("user/getExchangeRecords")
    Observable<ResultBean<List<ExchangeCouponRecordBean>>> getExchangeRecords(@Query("index") int index, @Query("count") int count);

    /**
     * Sends its int as a field named postId, while postCancelById sends a field named id to
     * another path.
     */
    @FormUrlEncoded
    @POST("user/postCancelByIndex")
    Observable<ResultBean<Object>> postCancelByIndex(@Field("postId") int postId);

    @FormUrlEncoded
    @POST("user/postRemoveById")
    Observable<ResultBean<Object>> postRemoveById(@Field("id") int id);

    @FormUrlEncoded
    @POST("user/postEnableById")
    Observable<ResultBean<Object>> postEnableById(@Field("id") int id);

    @FormUrlEncoded
    @POST("user/postVisitById")
    Observable<ResultBean<Object>> postVisitById(@Field("type") int type);

    @FormUrlEncoded
    @POST("user/postDraftById")
    Observable<ResultBean<Object>> postDraftById(@Field("draftId") int draftId);

    @FormUrlEncoded
    @POST("user/postSiteFloat")
    Observable<ResultBean<Object>> postSiteFloat(@Field("siteFloat") int siteFloat);

    @FormUrlEncoded
    @POST("user/postCancelById")
    Observable<ResultBean<Object>> postCancelById(@Field("id") int id);

    /**
     * Keyed by the same int draftId that postDraftById posts.
     */
    @GET("user/getDraftDetail")
    Observable<ResultBean<DraftDetailBean>> getDraftDetail(@Query("draftId") int draftId);

    @GET("user/getDraftList")
    Observable<ResultBean<List<DraftBean>>> getDraftList(@Query("index") int index, @Query("count") int count);

    @FormUrlEncoded
    @POST("user/postByName")
    Observable<ResultBean<Object>> postByName(@Field("name") String name);

    @FormUrlEncoded
    @POST("user/postWithList")
    Observable<ResultBean<Object>> postWithList(@Field("key") String key, @Field("title") String title, @Field("productKey") String productKey, @Field("productName") String productName);

    /**
     * topicId is an int, while key and postId are Strings here, unlike the int postId of
     * postShareStat and postCancelByIndex.
     */
    @FormUrlEncoded
    @POST("user/postWithIdAndList")
    Observable<ResultBean<Object>> postWithIdAndList(@Field("topicId") int topicId, @Field("key") String key, @Field("postId") String postId);

    /**
     * No page index is sent, only createDate, rewardType, recordType and pageSize.
     */
    @GET("user/getBonus")
    Observable<ResultBean<BonusBean>> getBonus(@Query("createDate") String createDate, @Query("rewardType") String rewardType, @Query("recordType") int recordType, @Query("pageSize") int pageSize);

    @GET("user/getProductCollects")
    Observable<ResultBean<List<CollectProductBean>>> getProductCollects(@Query("poPage") int poPage, @Query("perPage") int perPage);

    @GET("user/getSubjectCollects")
    Observable<ResultBean<List<CollectSubjectBean>>> getSubjectCollects(@Query("poPage") int poPage, @Query("perPage") int perPage);

    @GET("user/getCouponCollects")
    Observable<ResultBean<List<CollectCouponBean>>> getCouponCollects(@Query("poPage") int poPage, @Query("perPage") int perPage);

    /**
     * The single query parameter is named coordinate and takes an int.
     */
    @GET("user/getCouponDetail")
    Observable<ResultBean<DetailCouponBean>> getCouponDetail(@Query("coordinate") int coordinate);

    /**
     * user/getExperienceList is declared twice. This overload sends only poPage and perPage, and
     * the later one adds a leading int userId. Java picks between them by argument count.
     */
    @GET("user/getExperienceList")
    Observable<ResultBean<List<ExperienceBean>>> getExperienceList(@Query("poPage") int poPage, @Query("perPage") int perPage);

    @GET("user/getExperienceListByType")
    Observable<ResultBean<List<ExperienceBean>>> getExperienceListByType(@Query("type") int type, @Query("poPage") int poPage, @Query("perPage") int perPage);

    @GET("user/getMyLevel")
    Observable<ResultBean<MyLevelBean>> getMyLevel();

    @GET("user/getTrackList")
    Observable<ResultBean<List<TrackBean>>> getTrackList();

    @GET("user/getShareCard")
    Observable<ResultBean<ShareBean>> getShareCard(@Query("space") int space);

    @GET("user/getCastRecords")
    Observable<ResultBean<List<CastRecordBean>>> getCastRecords(@Query("poPage") int poPage, @Query("perPage") int perPage);

    /**
     * latitude and longitude are Strings, so the caller decides their text format.
     */
    @FormUrlEncoded
    @POST("user/loginWithPassword")
    Observable<ResultBean<TokenBean>> loginWithPassword(@Field("phone") String phone, @Field("password") String password, @Field("latitude") String latitude, @Field("longitude") String longitude);

    @FormUrlEncoded
    @POST("user/loginWithSms")
    Observable<ResultBean<TokenBean>> loginWithSms(@Field("phone") String phone);

    /**
     * Sends only the password; no phone or account field is part of this request.
     */
    @FormUrlEncoded
    @POST("user/loginAfterReset")
    Observable<ResultBean<TokenBean>> loginAfterReset(@Field("password") String password);

    /**
     * checkAccount, registerWithCode and sendSmsCode use a field named mobile, while
     * sendVerifyCode, submitBinding and bindPhone use phone.
     */
    @FormUrlEncoded
    @POST("user/checkAccount")
    Observable<ResultBean<TokenBean>> checkAccount(@Field("mobile") String mobile);

    @FormUrlEncoded
    @POST("user/registerWithCode")
    Observable<ResultBean<TokenBean>> registerWithCode(@Field("mobile") String mobile, @Field("code") String code);

    /**
     * Unlike the neighbouring phone posts this is a GET, so mobile goes in the query string.
     */
    @GET("user/checkMobileRegistered")
    Observable<ResultBean<Object>> checkMobileRegistered(@Query("mobile") String mobile);

    @FormUrlEncoded
    @POST("user/sendSmsCode")
    Observable<ResultBean<Object>> sendSmsCode(@Field("mobile") String mobile);

    @FormUrlEncoded
    @POST("user/sendVerifyCode")
    Observable<ResultBean<Object>> sendVerifyCode(@Field("phone") String phone);

    @FormUrlEncoded
    @POST("user/verifyCode")
    Observable<ResultBean<Object>> verifyCode(@Field("code") String code);

    @FormUrlEncoded
    @POST("user/submitBinding")
    Observable<ResultBean<Object>> submitBinding(@Field("phone") String phone, @Field("code") String code);

    /**
     * Sends the same phone and code fields as submitBinding; only the path differs.
     */
    @FormUrlEncoded
    @POST("user/bindPhone")
    Observable<ResultBean<Object>> bindPhone(@Field("phone") String phone, @Field("code") String code);

    /**
     * deleteById is overloaded on one path. This version sends a String field code, and the later
     * one an int field id, so whether an int or a String is passed decides which field the request
     * carries.
     */
    @FormUrlEncoded
    @POST("user/deleteById")
    Observable<ResultBean<Object>> deleteById(@Field("code") String code);

    @FormUrlEncoded
    @POST("user/postNamed")
    Observable<ResultBean<Object>> postNamed(@Field("type") String type);

    /**
     * Returns ShareBean while cancelFollowSite returns an untyped payload. collect with
     * cancelCollect and likeExperience with cancelLikeExperience follow the same pairing.
     */
    @FormUrlEncoded
    @POST("user/followSite")
    Observable<ResultBean<ShareBean>> followSite(@Field("id") int id);

    @FormUrlEncoded
    @POST("user/cancelFollowSite")
    Observable<ResultBean<Object>> cancelFollowSite(@Field("id") int id);

    /**
     * bindId is a String that sits between the int id and the int type.
     */
    @FormUrlEncoded
    @POST("user/shareSite")
    Observable<ResultBean<ShareBean>> shareSite(@Field("id") int id, @Field("bindId") String bindId, @Field("type") int type);

    /**
     * collect and cancelCollect take the same id and type pair.
     */
    @FormUrlEncoded
    @POST("user/collect")
    Observable<ResultBean<ShareBean>> collect(@Field("id") int id, @Field("type") int type);

    @FormUrlEncoded
    @POST("user/cancelCollect")
    Observable<ResultBean<Object>> cancelCollect(@Field("id") int id, @Field("type") int type);

    @FormUrlEncoded
    @POST("user/likeExperience")
    Observable<ResultBean<ShareBean>> likeExperience(@Field("id") int id);

    @FormUrlEncoded
    @POST("user/cancelLikeExperience")
    Observable<ResultBean<Object>> cancelLikeExperience(@Field("id") int id);

    @FormUrlEncoded
    @POST("user/postLikeById")
    Observable<ResultBean<ShareBean>> postLikeById(@Field("id") int id);

    @FormUrlEncoded
    @POST("user/alertStock")
    Observable<ResultBean<Object>> alertStock(@Field("id") int id);

    @FormUrlEncoded
    @POST("user/claimCoupon")
    Observable<ResultBean<Object>> claimCoupon(@Field("id") int id);

    @FormUrlEncoded
    @POST("user/claimShareReward")
    Observable<ResultBean<ShareBean>> claimShareReward(@Field("id") int id);

    /**
     * Like getTrackList, this takes no arguments and returns a list of TrackBean, from a different
     * path.
     */
    @GET("user/getTracks")
    Observable<ResultBean<List<TrackBean>>> getTracks();

    @FormUrlEncoded
    @POST("user/deleteTrack")
    Observable<ResultBean<Object>> deleteTrack(@Field("id") int id);

    /**
     * An argument-less POST with an empty body; deleteTrack just above sends a single int id.
     */
    @POST("user/deleteAllTracks")
    Observable<ResultBean<Object>> deleteAllTracks();

    @FormUrlEncoded
    @POST("user/deleteById")
    Observable<ResultBean<Object>> deleteById(@Field("id") int id);

    /**
     * A call with three ints lands here, so its first value goes out as userId, not as type the
     * way it does in getExperienceListByType.
     */
    @GET("user/getExperienceList")
    Observable<ResultBean<List<ExperienceBean>>> getExperienceList(@Query("userId") int userId, @Query("poPage") int poPage, @Query("perPage") int perPage);

    @GET("user/getTaskCenter")
    Observable<ResultBean<TaskCenterBean>> getTaskCenter();

    /**
     * As with getJsonById, the payload is left as a Gson JsonObject.
     */
    @FormUrlEncoded
    @POST("user/receiveReward")
    Observable<ResultBean<JsonObject>> receiveReward(@Field("taskId") int taskId);

    /**
     * Sends nine String fields, from name through postcode, in the form body.
     */
    @FormUrlEncoded
    @POST("user/addIdentity")
    Observable<ResultBean<ShareBean>> addIdentity(@Field("name") String name, @Field("identityCard") String identityCard, @Field("phoneNumber") String phoneNumber, @Field("email") String email,
                                                  @Field("province") String province, @Field("city") String city, @Field("area") String area, @Field("address") String address, @Field("postcode") String postcode);

    /**
     * Takes an int id plus seven of the fields addIdentity sends; name and identityCard are not
     * sent.
     */
    @FormUrlEncoded
    @POST("user/updateIdentity")
    Observable<ResultBean<ShareBean>> updateIdentity(@Field("id") int id, @Field("phoneNumber") String phoneNumber, @Field("email") String email,
                                                     @Field("province") String province, @Field("city") String city, @Field("area") String area, @Field("address") String address, @Field("postcode") String postcode);
}
