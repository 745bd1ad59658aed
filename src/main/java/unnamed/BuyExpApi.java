/*
 * Declares the app's user-content REST endpoints as a Retrofit interface. Each call returns an
 * RxJava Observable of a ResultBean wrapping the parsed payload. The endpoints cover themes,
 * experience tabs and feeds, comments, drafts, publishing, editing, product search and deletion.
 * List endpoints page with offset and limit query parameters. Writes are form-encoded POST or PUT
 * bodies, or bare POST and DELETE calls that carry their id in the path. Every path starts with
 * "/", so Retrofit resolves it against the host root of the base URL and drops any path segment
 * the base URL has.
 */
package unnamed;

import com.welritor.club.bean.BuyExpCommentBean;
import com.welritor.club.bean.BuyExpTabBean;
import com.welritor.club.bean.BuyExpCommentListBean;
import com.welritor.club.bean.BuyExpThemeBean;
import com.welritor.club.bean.DetailBuyExpBean;
import com.welritor.club.bean.DetailBuyExpThemeBean;
import com.welritor.club.bean.EditShareBuyExpBean;
import com.welritor.club.bean.ExperienceBean;
import com.welritor.club.bean.SearchProductBean;
import com.welritor.club.bean.ShareBean;
import com.welritor.club.bean.ShareBuyExpTagBean;
import com.welritor.club.bean.ShareBuyExpThemeBean;
import com.welritor.club.util.rx.ResultBean;
import com.google.gson.JsonObject;

import java.util.List;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

public interface BuyExpApi {

    /**
     * Pages through themes: offset is the number of items to skip and limit is the page size, both
     * sent as query parameters.
     */
    @GET("/ugc/themes")
    Observable<ResultBean<List<BuyExpThemeBean>>> getBuyExpThemes(@Query("offset") int offset, @Query("limit") int limit);

    @GET("/ugc/experience/tabs")
    Observable<ResultBean<List<BuyExpTabBean>>> getExperienceTabs();

    /**
     * The Java parameter id fills the {themeId} path segment, so the theme is picked by the URL
     * and paging stays in the query.
     */
    @GET("/ugc/themes/{themeId}/experiences")
    Observable<ResultBean<List<ExperienceBean>>> getThemeExperiences(@Path("themeId") int id, @Query("offset") int offset, @Query("limit") int limit);

    /**
     * Comments are fetched by a target id plus an int target type, so one endpoint serves comments
     * on different kinds of target.
     */
    @GET("/ugc/comments")
    Observable<ResultBean<BuyExpCommentListBean>> getComments(@Query("targetId") int targetId, @Query("targetType") int type, @Query("offset") int offset, @Query("limit") int limit);

    /**
     * parentId is sent with every comment, so the caller must always supply a value even for a
     * comment that has no parent.
     */
    @FormUrlEncoded
    @POST("/ugc/comments")
    Observable<ResultBean<BuyExpCommentBean>> postComment(@Field("targetId") int targetId, @Field("targetType") int type, @Field("parentId") int parentId, @Field("content") String content);


    @POST("/ugc/experiences/{dataId}/giveFlower")
    Observable<ResultBean<Object>> giveFlower(@Path("dataId") int dataId);


    /**
     * type and remark go in the form body, while the comment being reported is named by the path.
     */
    @FormUrlEncoded
    @POST("/ugc/comments/{commentId}/report")
    Observable<ResultBean<Object>> reportComment(@Path("commentId") int commentId, @Field("type") int type, @Field("remark") String remark);

    /**
     * Unlike giveFlower, the response is parsed into a ShareBean rather than ignored as Object.
     */
    @POST("/ugc/comments/{commentId}/fav")
    Observable<ResultBean<ShareBean>> favComment(@Path("commentId") int commentId);


    /**
     * Products, pictures, themes and tags are each sent as one pre-serialised String field, so the
     * caller must encode the lists before calling. draftId and experienceId both go in the body,
     * so one call can save a draft tied to an existing experience.
     */
    @FormUrlEncoded
    @POST("/ugc/experience/drafts")
    Observable<ResultBean<JsonObject>> saveDraft(@Field("draftId") int draftId,
                                                 @Field("experienceId") int experienceId,
                                                 @Field("title") String title,
                                                 @Field("content") String content,
                                                 @Field("orderId") int orderId,
                                                 @Field("products") String products,
                                                 @Field("pictures") String pictures,
                                                 @Field("themes") String themes,
                                                 @Field("tags") String tags);


    /**
     * Takes the same fields as saveDraft except experienceId, so publishing always creates a new
     * experience, optionally tied to a draft by draftId.
     */
    @FormUrlEncoded
    @POST("/ugc/experiences")
    Observable<ResultBean<JsonObject>> publishExperience(@Field("draftId") int draftId,
                                                    @Field("title") String title,
                                                    @Field("content") String content,
                                                    @Field("orderId") int orderId,
                                                    @Field("products") String products,
                                                    @Field("pictures") String pictures,
                                                    @Field("themes") String themes,
                                                    @Field("tags") String tags);


    /**
     * Uses PUT with the id in the path. It sends no draftId or orderId, so those cannot be changed
     * through this call.
     */
    @FormUrlEncoded
    @PUT("/ugc/experiences/{experienceId}")
    Observable<ResultBean<JsonObject>> updateExperience(@Path("experienceId") int experienceId,
                                                        @Field("title") String title,
                                                        @Field("content") String content,
                                                        @Field("products") String products,
                                                        @Field("pictures") String pictures,
                                                        @Field("themes") String themes,
                                                        @Field("tags") String tags);

    /**
     * The keyword goes in the query string, where Retrofit URL-encodes it.
     */
    @GET("/ugc/search/products")
    Observable<ResultBean<List<SearchProductBean>>> searchProducts(@Query("keyword") String keyword);


    /**
     * Pages through the themes offered for selection, using the same offset and limit scheme as
     * getBuyExpThemes.
     */
    @GET("/ugc/themes/selection")
    Observable<ResultBean<List<ShareBuyExpThemeBean>>> getSelectionThemes(@Query("offset") int offset, @Query("limit") int limit);


    @GET("/ugc/tags/selection")
    Observable<ResultBean<List<ShareBuyExpTagBean>>> getSelectionTags(@Query("offset") int offset, @Query("limit") int limit);

    /**
     * The "/view" endpoint returns the read-only detail. The "/edit" endpoint below returns the
     * editable form as a different bean.
     */
    @GET("/ugc/experiences/{experienceId}/view")
    Observable<ResultBean<DetailBuyExpBean>> getExperienceDetail(@Path("experienceId") int experienceId);

    @GET("/ugc/order/{orderId}/products")
    Observable<ResultBean<List<SearchProductBean>>> getOrderProducts(@Path("orderId") int orderId);

    @GET("/ugc/experiences/{experienceId}/edit")
    Observable<ResultBean<EditShareBuyExpBean>> getExperienceForEdit(@Path("experienceId") int experienceId);


    @GET("/ugc/themes/{themeId}")
    Observable<ResultBean<DetailBuyExpThemeBean>> getThemeDetail(@Path("themeId") int themeId);

    @DELETE("/ugc/experiences/{dataId}")
    Observable<ResultBean<Object>> deleteExperience(@Path("dataId") int experienceId);

    @DELETE("/ugc/comments/{commentId}")
    Observable<ResultBean<Object>> deleteComment(@Path("commentId") int commentId);

}
