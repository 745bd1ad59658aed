/*
 * Declares the gift exchange endpoints as Retrofit GET calls. Their relative paths resolve against
 * the client's base URL, their arguments go out as query parameters, and each returns an RxJava
 * Observable of a ResultBean.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.welritor.club.bean.DetailGiftBean;
import com.welritor.club.bean.ExchangeGoodsBean;
import com.welritor.club.bean.ExchangeLogisticsBean;
import com.welritor.club.bean.ExchangeRecordBean;
import com.welritor.club.util.rx.ResultBean;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The gift exchange endpoints that ExchangeRepository calls.
 */
public interface ExchangeApi {

    @GET("exchange/getExchangeRecords")
    Observable<ResultBean<List<ExchangeRecordBean>>> getExchangeRecords(@Query("page") int page, @Query("pageSize") int pageSize);

    @GET("exchange/getExchangeGoodsList")
    Observable<ResultBean<List<ExchangeGoodsBean>>> getExchangeGoodsList(@Query("keyword") String keyword, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * Unlike the others, this call returns its data as a raw Gson JsonObject that the caller must
     * read itself.
     */
    @GET("exchange/getExchangeRecordsByStatus")
    Observable<ResultBean<JsonObject>> getExchangeRecordsByStatus(@Query("page") int page, @Query("pageSize") int pageSize, @Query("status") String status);

    @GET("exchange/getGiftDetail")
    Observable<ResultBean<DetailGiftBean>> getGiftDetail(@Query("id") int id);

    @GET("exchange/getLogistics")
    Observable<ResultBean<ExchangeLogisticsBean>> getLogistics(@Query("exchangeNo") String exchangeNo);
}
