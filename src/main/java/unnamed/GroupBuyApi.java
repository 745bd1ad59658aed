/*
 * Declares the group-buy endpoints as a Retrofit interface. Each method returns an rx Observable
 * of a ResultBean around the payload, and nothing is sent until that Observable is subscribed. GET
 * methods put their arguments in the query string, while POST methods send form-encoded fields.
 * The parameter names are the server's wire names, so renaming an annotation value changes the
 * request itself.
 */
package unnamed;

import com.welritor.club.bean.ExchangeLogisticsBean;
import com.welritor.club.bean.GroupBuyBillBean;
import com.welritor.club.bean.GroupBuyMenuBean;
import com.welritor.club.bean.GroupBuyMyOrderDetailBean;
import com.welritor.club.bean.GroupBuyMyOrderEditBean;
import com.welritor.club.bean.GroupBuyMyOrderListBean;
import com.welritor.club.bean.GroupBuyOrderBean;
import com.welritor.club.bean.GroupBuyProductBean;
import com.welritor.club.bean.GroupBuyRedirectUrlBean;
import com.welritor.club.bean.GroupBuySelectShopBean;
import com.welritor.club.bean.GroupBuySelectSiteBean;
import com.welritor.club.util.rx.ResultBean;

import java.util.List;

import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Field;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The group buy endpoints that GroupBuyRepository calls.
 */
public interface GroupBuyApi {

    /**
     * Looks up a bill by its order number; getOrderDetail and getOrderEdit use the same single
     * query key.
     */
    @GET("groupbuy/getBill")
    Observable<ResultBean<GroupBuyBillBean>> getBill(@Query("orderNumber") String orderNumber);

    @GET("groupbuy/getOrderDetail")
    Observable<ResultBean<GroupBuyMyOrderDetailBean>> getOrderDetail(@Query("orderNumber") String orderNumber);

    @GET("groupbuy/getOrderEdit")
    Observable<ResultBean<GroupBuyMyOrderEditBean>> getOrderEdit(@Query("orderNumber") String orderNumber);

    @GET("groupbuy/getRedirectUrl")
    Observable<ResultBean<GroupBuyRedirectUrlBean>> getRedirectUrl(@Query("token") String token);

    /**
     * This endpoint pages with pageNumber, getProducts with pageNo and getSelectShops with page;
     * each spelling must match its own endpoint.
     */
    @GET("groupbuy/getMyOrders")
    Observable<ResultBean<List<GroupBuyMyOrderListBean>>> getMyOrders(@Query("pageNumber") int pageNumber, @Query("pageSize") int pageSize);

    /**
     * FormUrlEncoded is required for the Field parameters of a POST; removing it makes Retrofit
     * reject the method.
     */
    @FormUrlEncoded
    @POST("groupbuy/cancelOrder")
    Observable<ResultBean<Object>> cancelOrder(@Field("orderNumber") String orderNumber);

    /**
     * All the scores travel as one string field, so the caller must encode them to text before
     * this call.
     */
    @FormUrlEncoded
    @POST("groupbuy/submitReview")
    Observable<ResultBean<Object>> submitReview(@Field("orderNumber") String orderNumber, @Field("evaluateScores") String evaluateScores);

    /**
     * Retrofit leaves out a Query whose String value is null, so a null keyword or storeId is
     * simply not sent.
     */
    @GET("groupbuy/getStringList")
    Observable<ResultBean<List<String>>> getStringList(@Query("keyword") String keyword, @Query("storeId") String storeId);

    @GET("groupbuy/getIdList")
    Observable<ResultBean<List<String>>> getIdList(@Query("siteId") int siteId);

    @GET("groupbuy/getProducts")
    Observable<ResultBean<List<GroupBuyProductBean>>> getProducts(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * products and amountReminderValue go as single string fields, so the product list must
     * already be turned into text. The int siteId is always sent.
     */
    @FormUrlEncoded
    @POST("groupbuy/saveOrder")
    Observable<ResultBean<GroupBuyOrderBean>> saveOrder(@Field("siteId") int siteId, @Field("storeId") String storeId, @Field("warehouseId") String warehouseId, @Field("warehouseName") String warehouseName, @Field("products") String products, @Field("amountReminderValue") String amountReminderValue);

    /**
     * Replaces an existing order's products, which are also sent as one string field.
     */
    @FormUrlEncoded
    @POST("groupbuy/updateOrderProducts")
    Observable<ResultBean<Object>> updateOrderProducts(@Field("orderNumber") String orderNumber, @Field("products") String products);

    @FormUrlEncoded
    @POST("groupbuy/updateAmountReminder")
    Observable<ResultBean<Object>> updateAmountReminder(@Field("orderNumber") String orderNumber, @Field("amountReminderValue") String amountReminderValue);

    @GET("groupbuy/getSelectSites")
    Observable<ResultBean<List<GroupBuySelectSiteBean>>> getSelectSites();

    /**
     * Returns the same bean type as the exchange logistics, so one view model serves both screens.
     */
    @GET("groupbuy/getLogistics")
    Observable<ResultBean<ExchangeLogisticsBean>> getLogistics(@Query("orderNumber") String orderNumber);

    /**
     * The shops list is paged with page and pageSize and filtered by keyword, store, warehouse and
     * a sort value.
     */
    @GET("groupbuy/getSelectShops")
    Observable<ResultBean<GroupBuySelectShopBean>> getSelectShops(@Query("keyword") String keyword, @Query("storeId") String storeId, @Query("page") int page, @Query("pageSize") int pageSize, @Query("warehouseId") String warehouseId, @Query("sort") String sort);

    /**
     * Takes no arguments; the menu carries the first page of products, as GroupBuyMenuPresenter
     * relies on.
     */
    @GET("groupbuy/getMenu")
    Observable<ResultBean<GroupBuyMenuBean>> getMenu();
}
