/*
 * Lazily created singleton that sends exchange requests (records, goods list, records by status,
 * gift details, logistics) through a Retrofit-generated ExchangeApi. Each method builds the call
 * observable, composes it with RxTransformers.applySchedulers and subscribes the caller's
 * ResultSubscriber, so results and errors reach that subscriber rather than a return value.
 */
package unnamed;

import com.welritor.club.bean.DetailGiftBean;
import com.welritor.club.bean.ExchangeGoodsBean;
import com.welritor.club.bean.ExchangeLogisticsBean;
import com.welritor.club.bean.ExchangeRecordBean;
import com.welritor.club.util.rx.ResultBean;
import com.google.gson.JsonObject;

import java.util.List;

public class ExchangeRepository {

    public static ExchangeRepository instance;
    /**
     * Built once per repository instance, at construction, from RetrofitClient's default service.
     */
    public ExchangeApi api = RetrofitClient.create().getDefaultService().create(ExchangeApi.class);

    /**
     * Creates the instance on the first call and returns the same one on later calls.
     */
    public static ExchangeRepository getInstance() {
        if (instance == null) {
            instance = new ExchangeRepository();
        }
        return instance;
    }

    /**
     * 兑换记录
     */
    public void getExchangeRecords(ResultSubscriber<ResultBean<List<ExchangeRecordBean>>> subscriber, int page, int pageSize) {
        // page and pageSize are passed through unchanged; the request runs once subscribe is
        // called.
        api.getExchangeRecords(page, pageSize).compose(RxTransformers.<ResultBean<List<ExchangeRecordBean>>>applySchedulers()).subscribe(subscriber);
    }

    /**
     * 礼品列表
     */
    public void getExchangeGoodsList(ResultSubscriber<ResultBean<List<ExchangeGoodsBean>>> subscriber, String keyword, int page, int pageSize) {
        // The keyword is sent as given alongside the paging values.
        api.getExchangeGoodsList(keyword, page, pageSize).compose(RxTransformers.<ResultBean<List<ExchangeGoodsBean>>>applySchedulers()).subscribe(subscriber);
    }

    /**
     * Unlike getExchangeRecords, this yields a raw JsonObject, leaving the caller to parse the
     * records filtered by status.
     */
    public void getExchangeRecordsByStatus(ResultSubscriber<ResultBean<JsonObject>> subscriber, int page, int pageSize, String status) {
        api.getExchangeRecordsByStatus(page, pageSize, status).compose(RxTransformers.<ResultBean<JsonObject>>applySchedulers()).subscribe(subscriber);
    }

    /**
     * 礼品详情
     */
    public void getGiftDetail(ResultSubscriber<ResultBean<DetailGiftBean>> subscriber, int id) {
        api.getGiftDetail(id).compose(RxTransformers.<ResultBean<DetailGiftBean>>applySchedulers()).subscribe(subscriber);
    }

    /**
     * 获取物流信息
     */
    public void getLogistics(ResultSubscriber<ResultBean<ExchangeLogisticsBean>> subscriber, String exchangeNo) {
        // Tracking is looked up by the exchange number string, not by the numeric id used for gift
        // details.
        api.getLogistics(exchangeNo).compose(RxTransformers.<ResultBean<ExchangeLogisticsBean>>applySchedulers()).subscribe(subscriber);
    }
}
