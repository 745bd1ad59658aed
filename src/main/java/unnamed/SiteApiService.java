/*
 * Declares the site endpoints as Retrofit calls, each returning an Observable of a ResultBean
 * wrapper; as with Retrofit's Rx adapter, no request is sent until the Observable is subscribed.
 * The paged lists take pageIndex and pageSize as query parameters next to the site id.
 */
package unnamed;

import com.welritor.club.bean.DetailSiteBean;
import com.welritor.club.bean.ExperienceBean;
import com.welritor.club.bean.SiteDiscountsBean;
import com.welritor.club.bean.SiteIndexBean;
import com.welritor.club.bean.SiteIntroduceBean;
import com.welritor.club.bean.SitePostCommentBean;
import com.welritor.club.util.rx.ResultBean;

import java.util.List;

import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Field;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The site endpoints that SiteRepository calls.
 */
public interface SiteApiService {

    @GET("site/getSiteIntroduces")
    Observable<ResultBean<List<SiteIntroduceBean>>> getSiteIntroduces();

    @GET("site/getHotGoods")
    Observable<ResultBean<List<DetailSiteBean.HotGoodsBean>>> getHotGoods(@Query("id") int id, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    @GET("site/getSiteIndex")
    Observable<ResultBean<SiteIndexBean>> getSiteIndex();

    /**
     * The payload is typed Object, so callers get the body without a dedicated bean.
     */
    @GET("site/getSiteFlag")
    Observable<ResultBean<Object>> getSiteFlag(@Query("channelId") int channelId);

    /**
     * This endpoint takes its id as qualityId rather than id like the paged ones.
     */
    @GET("site/getSiteDetail")
    Observable<ResultBean<DetailSiteBean>> getSiteDetail(@Query("qualityId") int qualityId);

    @GET("site/getExperiences")
    Observable<ResultBean<List<ExperienceBean>>> getExperiences(@Query("id") int id, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("site/postComment")
    Observable<ResultBean<SitePostCommentBean>> postComment(@Field("id") int id, @Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize, @Field("content") String content);

    @GET("site/getDiscounts")
    Observable<ResultBean<List<SiteDiscountsBean>>> getDiscounts(@Query("id") int id, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);
}
