/*
 * Declares Retrofit endpoints, each bound to one relative path that is resolved against the
 * Retrofit base URL. Each returns an RxJava Observable of a ResultBean wrapping a typed payload.
 * GET methods put their arguments into the query string, and the POST methods are all form-encoded
 * and send @Field values in the body. A value's name in the request comes only from its
 * annotation, never from the Java parameter name or its position.
 */
package unnamed;

import com.welritor.club.bean.AddressBean;
import com.welritor.club.bean.AppPopBean;
import com.welritor.club.bean.BootImgBean;
import com.welritor.club.bean.CountyBean;
import com.welritor.club.bean.DetailGoodsBean;
import com.welritor.club.bean.ExperienceBean;
import com.welritor.club.bean.ExperienceListBean;
import com.welritor.club.bean.ExtendedBean;
import com.welritor.club.bean.FoundBannerBean;
import com.welritor.club.bean.FoundProductBean;
import com.welritor.club.bean.GoodsItemBean;
import com.welritor.club.bean.HomeBean;
import com.welritor.club.bean.HotTagBean;
import com.welritor.club.bean.HotSearchBean;
import com.welritor.club.bean.InitDataBean;
import com.welritor.club.bean.MainCouponBean;
import com.welritor.club.bean.MessageCenterBean;
import com.welritor.club.bean.MyMessageBean;
import com.welritor.club.bean.NewerGiftBean;
import com.welritor.club.bean.ProductBean;
import com.welritor.club.bean.PromotionBean;
import com.welritor.club.bean.PromotionCateListBean;
import com.welritor.club.bean.QrScanBean;
import com.welritor.club.bean.ReceiveGiftBean;
import com.welritor.club.bean.RecommendBean;
import com.welritor.club.bean.SearchDetailBean;
import com.welritor.club.bean.SearchExperienceBean;
import com.welritor.club.bean.SearchPromotionBean;
import com.welritor.club.bean.SearchTopicBean;
import com.welritor.club.bean.TagAllBean;
import com.welritor.club.bean.TopicBean;
import com.welritor.club.bean.UnreadBean;
import com.welritor.club.bean.UploadTokenBean;
import com.welritor.club.bean.VersionBean;
import com.welritor.club.util.rx.ResultBean;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The app's REST endpoints that ApiManager and ApiRepository call. Each path is named after its method.
 */
public interface ApiService {

    /**
     * pid, currencyType and localeType are sent as three query parameters. searchTopics and
     * searchExperience list the locale and currency pair in the opposite order, which is harmless
     * because Retrofit keys each value by name.
     */
    @GET("app/getPromotionCategories")
    Observable<ResultBean<PromotionCateListBean>> getPromotionCategories(@Query("pid") int pid, @Query("currencyType") int currencyType, @Query("localeType") int localeType);

    @GET("app/getRecommendFeed")
    Observable<ResultBean<List<RecommendBean>>> getRecommendFeed(@Query("pid") int pid, @Query("pageSize") int pageSize);

    /**
     * Takes an item id and a count named num, not page and pageSize.
     */
    @GET("app/getRecommendList")
    Observable<ResultBean<List<RecommendBean>>> getRecommendList(@Query("id") int id, @Query("num") int num);

    /**
     * The payload is the nested ListBean list of SearchExperienceBean, not the outer bean that
     * searchExperience returns.
     */
    @GET("app/getSearchExperience")
    Observable<ResultBean<List<SearchExperienceBean.ListBean>>> getSearchExperience(@Query("categoryId") int categoryId, @Query("productId") int productId);

    @GET("app/getGoodsList")
    Observable<ResultBean<List<GoodsItemBean>>> getGoodsList(@Query("categoryId") int categoryId, @Query("categorySubType") int categorySubType);

    /**
     * Both arguments are primitive ints, so page and pageSize are sent on every call and cannot be
     * left out.
     */
    @GET("app/getPromotionProducts")
    Observable<ResultBean<List<SearchDetailBean.PromotionsBean.ListBean>>> getPromotionProducts(@Query("page") int page, @Query("pageSize") int pageSize);

    @GET("app/getSearchTopics")
    Observable<ResultBean<List<SearchDetailBean.TopicsBean.ListBeanX>>> getSearchTopics(@Query("categoryId") int categoryId, @Query("page") int page);

    @GET("app/getHome")
    Observable<ResultBean<HomeBean>> getHome(@Query("currencyType") int currencyType, @Query("localeType") int localeType);

    @GET("app/getMainCoupons")
    Observable<ResultBean<List<MainCouponBean>>> getMainCoupons(@Query("currencyType") int currencyType, @Query("localeType") int localeType);

    @FormUrlEncoded
    @POST("app/requestTask")
    Observable<ResultBean<Object>> requestTask(@Field("id") int id);

    /**
     * A null keyword is dropped from the query string by Retrofit rather than sent empty.
     */
    @GET("app/searchTopics")
    Observable<ResultBean<SearchTopicBean>> searchTopics(@Query("keyword") String keyword, @Query("localeType") int localeType, @Query("currencyType") int currencyType);

    /**
     * All five ints are sent on every call, so couponId and tagId go out even when the caller has
     * nothing to filter by.
     */
    @GET("app/getPromotions")
    Observable<ResultBean<List<PromotionBean>>> getPromotions(@Query("id") int id, @Query("couponId") int couponId, @Query("tagId") int tagId, @Query("localeType") int localeType, @Query("currencyType") int currencyType);

    @FormUrlEncoded
    @POST("app/submitAction")
    Observable<ResultBean<Object>> submitAction(@Field("id") int id);

    @GET("app/getSearchDetail")
    Observable<ResultBean<SearchDetailBean>> getSearchDetail(@Query("key") String key);

    @GET("app/getReceiveGift")
    Observable<ResultBean<ReceiveGiftBean>> getReceiveGift(@Query("id") int id);

    @FormUrlEncoded
    @POST("app/cancelTask")
    Observable<ResultBean<Object>> cancelTask(@Field("id") int id);

    /**
     * The id here is a String, unlike the int ids elsewhere. The payload is the ProductsBean
     * nested in SearchDetailBean.
     */
    @GET("app/getProductDetail")
    Observable<ResultBean<SearchDetailBean.ProductsBean>> getProductDetail(@Query("id") String id);

    @GET("app/getHotSearch")
    Observable<ResultBean<HotSearchBean>> getHotSearch();

    @GET("app/getMessageCenter")
    Observable<ResultBean<MessageCenterBean>> getMessageCenter(@Query("type") int type, @Query("page") int page, @Query("pageSize") int pageSize);

    @GET("app/searchExperience")
    Observable<ResultBean<SearchExperienceBean>> searchExperience(@Query("keyword") String keyword, @Query("localeType") int localeType, @Query("currencyType") int currencyType);

    @GET("app/searchPromotions")
    Observable<ResultBean<SearchPromotionBean>> searchPromotions(@Query("keyword") String keyword, @Query("page") int page, @Query("pageSize") int pageSize);

    @GET("app/getMyMessages")
    Observable<ResultBean<MyMessageBean>> getMyMessages();

    @GET("app/getNewerGift")
    Observable<ResultBean<NewerGiftBean>> getNewerGift();

    /**
     * getReceiveGift sends an int id in the query, while this sends a long id as a form field.
     * Both return ReceiveGiftBean.
     */
    @FormUrlEncoded
    @POST("app/receiveGiftById")
    Observable<ResultBean<ReceiveGiftBean>> receiveGiftById(@Field("id") long id);

    /**
     * The payload is a plain list of strings rather than a bean.
     */
    @GET("app/getSearchSuggestions")
    Observable<ResultBean<List<String>>> getSearchSuggestions(@Query("keyword") String keyword);

    @GET("app/getQrScanResults")
    Observable<ResultBean<List<QrScanBean>>> getQrScanResults(@Query("no") String no, @Query("localeType") int localeType, @Query("currencyType") int currencyType);

    @GET("app/getUnread")
    Observable<ResultBean<UnreadBean>> getUnread(@Query("userId") int userId);

    /**
     * getBootImg, getExtended, getInitData, getAddressList, getUploadToken and getAppPop take no
     * arguments, so their requests carry no parameters of their own.
     */
    @GET("app/getBootImg")
    Observable<ResultBean<BootImgBean>> getBootImg();

    @GET("app/getExtended")
    Observable<ResultBean<ExtendedBean>> getExtended();

    @GET("app/getInitData")
    Observable<ResultBean<InitDataBean>> getInitData();

    @GET("app/getAddressList")
    Observable<ResultBean<List<AddressBean>>> getAddressList();

    @GET("app/getUploadToken")
    Observable<ResultBean<UploadTokenBean>> getUploadToken();

    /**
     * deviceId is the only argument, and a null value omits it from the query.
     */
    @GET("app/getVersion")
    Observable<ResultBean<VersionBean>> getVersion(@Query("deviceId") String deviceId);

    @GET("app/getAppPop")
    Observable<ResultBean<AppPopBean>> getAppPop();

    @GET("app/getCounty")
    Observable<ResultBean<List<CountyBean>>> getCounty(@Query("parentId") int parentId);

    @GET("app/getMessageDetail")
    Observable<ResultBean<Object>> getMessageDetail(@Query("id") int id);

    @GET("app/getFoundProducts")
    Observable<ResultBean<List<FoundProductBean>>> getFoundProducts(@Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * getProducts, getTopics, getExperiences and getMallPromotions share the page, pageSize and
     * type signature. They differ only in path and element type.
     */
    @GET("app/getProducts")
    Observable<ResultBean<List<ProductBean>>> getProducts(@Query("page") int page, @Query("pageSize") int pageSize, @Query("type") int type);

    @GET("app/getTopics")
    Observable<ResultBean<List<TopicBean>>> getTopics(@Query("page") int page, @Query("pageSize") int pageSize, @Query("type") int type);

    @GET("app/getExperiences")
    Observable<ResultBean<List<ExperienceBean>>> getExperiences(@Query("page") int page, @Query("pageSize") int pageSize, @Query("type") int type);

    @GET("app/getMallPromotions")
    Observable<ResultBean<List<PromotionBean>>> getMallPromotions(@Query("page") int page, @Query("pageSize") int pageSize, @Query("type") int type);

    /**
     * The order here is typeId, page, pageSize, unlike the page-first listings. Swapping arguments
     * at a call site compiles and silently sends each value under the wrong name.
     */
    @GET("app/getExperienceList")
    Observable<ResultBean<ExperienceListBean>> getExperienceList(@Query("typeId") int typeId, @Query("page") int page, @Query("pageSize") int pageSize);

    @GET("app/loadGoodsDetail")
    Observable<ResultBean<DetailGoodsBean>> loadGoodsDetail(@Query("goodsId") int goodsId);

    @GET("app/getFoundBanners")
    Observable<ResultBean<List<FoundBannerBean>>> getFoundBanners();

    @GET("app/getHotTags")
    Observable<ResultBean<List<HotTagBean>>> getHotTags();

    @GET("app/getTagAll")
    Observable<ResultBean<TagAllBean>> getTagAll(@Query("tagId") int tagId);

    /**
     * goodsId keys both the goods detail and this paged list of its experiences.
     */
    @GET("app/loadGoodsExperiences")
    Observable<ResultBean<List<ExperienceBean>>> loadGoodsExperiences(@Query("goodsId") int goodsId, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * Posts type, clientId, platform and event as form fields. Any String that is null is left out
     * of the body.
     */
    @FormUrlEncoded
    @POST("app/report")
    Observable<ResultBean<Object>> report(@Field("type") int type, @Field("clientId") String clientId, @Field("platform") String platform, @Field("event") String event);
}
