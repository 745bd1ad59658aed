/*
 * Wraps each ApiService request in a method that takes a ResultSubscriber. Each method passes its
 * arguments unchanged to the service, applies RxTransformers.resultTransformer() to the returned
 * stream and subscribes the caller's subscriber. The service is built once per ApiManager in the
 * constructor, and presenters reach it through the shared instance from getInstance(). None of the
 * methods return anything. The caller keeps the subscriber itself, as the presenters do with
 * addSubscription, to track or drop the request.
 */
package unnamed;

import com.welritor.club.bean.GoodsItemBean;
import com.welritor.club.bean.HomeBean;
import com.welritor.club.bean.HotSearchBean;
import com.welritor.club.bean.MainCouponBean;
import com.welritor.club.bean.MessageCenterBean;
import com.welritor.club.bean.MyMessageBean;
import com.welritor.club.bean.NewerGiftBean;
import com.welritor.club.bean.PromotionBean;
import com.welritor.club.bean.PromotionCateListBean;
import com.welritor.club.bean.QrScanBean;
import com.welritor.club.bean.ReceiveGiftBean;
import com.welritor.club.bean.RecommendBean;
import com.welritor.club.bean.SearchDetailBean;
import com.welritor.club.bean.SearchExperienceBean;
import com.welritor.club.bean.SearchPromotionBean;
import com.welritor.club.bean.SearchTopicBean;
import com.welritor.club.util.rx.ResultBean;

import java.util.List;

public class ApiManager {
    /**
     * Retrofit implementation of ApiService; every method below calls it once and subscribes the
     * caller's subscriber to the result.
     */
    public ApiService service;
    /**
     * Set by the first getInstance() call and reused after that; the public constructor can still
     * make separate managers, each building its own service.
     */
    public static ApiManager instance;

    /**
     * Builds the service from RetrofitClient's default Retrofit instance, so all requests share
     * that client's base URL and configuration.
     */
    public ApiManager() {
        service = RetrofitClient.create().getDefaultService().create(ApiService.class);
    }

    public static ApiManager getInstance() {
        if (null == instance) {
            instance = new ApiManager();
        }
        return instance;
    }

    /**
     * Arguments go to the service in the order they arrive. The transformer's type argument must
     * be the payload type inside the subscriber's ResultBean, here PromotionCateListBean.
     */
    public void getPromotionCategories(ResultSubscriber<ResultBean<PromotionCateListBean>> subscriber, int pid,
                                       int currencyType, int localeType) {
        service.getPromotionCategories(pid, currencyType, localeType).compose(RxTransformers.<PromotionCateListBean>resultTransformer()).subscribe(subscriber);
    }


    /**
     * Feed request keyed by pid with a page size. getRecommendList below returns the same
     * RecommendBean list type but calls a different service method with an id and a count.
     */
    public void getRecommendFeed(ResultSubscriber<ResultBean<List<RecommendBean>>>
                                         subscriber, int pid, int pageSize) {
        service.getRecommendFeed(pid, pageSize).compose(RxTransformers.<List<RecommendBean>>resultTransformer()).subscribe(subscriber);
    }

    public void getRecommendList(ResultSubscriber<ResultBean<List<RecommendBean>>>
                                         subscriber, int id, int num) {
        service.getRecommendList(id, num).compose(RxTransformers.<List<RecommendBean>>resultTransformer()).subscribe(subscriber);
    }

    public void getSearchExperience(ResultSubscriber<ResultBean<List<SearchExperienceBean.ListBean>>> subscriber,
                                    int categoryId, int productId) {
        service.getSearchExperience(categoryId, productId).compose(RxTransformers.<List<SearchExperienceBean.ListBean>>resultTransformer()).subscribe(subscriber);
    }

    public void getGoodsList(ResultSubscriber<ResultBean<List<GoodsItemBean>>> subscriber,
                             int categoryId, int categorySubType) {
        service.getGoodsList(categoryId, categorySubType).compose(RxTransformers.<List<GoodsItemBean>>resultTransformer()).subscribe(subscriber);
    }

    /**
     * Used by SearchPresenter3.loadPromotions, which sends the page it has just moved to and a
     * page size of 20.
     */
    public void getPromotionProducts(ResultSubscriber<ResultBean<List<SearchDetailBean.PromotionsBean.ListBean>>>
                                             subscriber, int page, int pageSize) {
        service.getPromotionProducts(page, pageSize).compose(RxTransformers.<List<SearchDetailBean.PromotionsBean.ListBean>>resultTransformer()).subscribe(subscriber);
    }

    public void getSearchTopics(ResultSubscriber<ResultBean<List<SearchDetailBean.TopicsBean.ListBeanX>>>
                                        subscriber, int categoryId, int page) {
        service.getSearchTopics(categoryId, page).compose(RxTransformers.<List<SearchDetailBean.TopicsBean.ListBeanX>>resultTransformer()).subscribe(subscriber);
    }

    /**
     * Takes currency type before locale type, the same order as getMainCoupons; the search calls
     * below use the opposite order.
     */
    public void getHome(ResultSubscriber<ResultBean<HomeBean>> subscriber, int currencyType, int localeType) {
        service.getHome(currencyType, localeType).compose(RxTransformers.<HomeBean>resultTransformer()).subscribe(subscriber);
    }


    public void getMainCoupons(ResultSubscriber<ResultBean<List<MainCouponBean>>> subscriber,
                               int currencyType, int localeType) {
        service.getMainCoupons(currencyType, localeType).compose(RxTransformers.<List<MainCouponBean>>resultTransformer()).subscribe(subscriber);
    }

    /**
     * The payload is typed as Object, so subscribers only learn whether the request succeeded.
     * MessagePresenter2.removeMessage uses this call to remove a message.
     */
    public void requestTask(ResultSubscriber<ResultBean<Object>> subscriber, int id) {
        service.requestTask(id).compose(RxTransformers.<Object>resultTransformer()).subscribe(subscriber);
    }

    /**
     * Locale type comes before currency type here, the reverse of getHome. Since both are int,
     * swapping them still compiles but sends the wrong values.
     */
    public void searchTopics(ResultSubscriber<ResultBean<SearchTopicBean>> subscriber, String keyword,
                             int localeType, int currencyType) {
        service.searchTopics(keyword, localeType, currencyType).compose(RxTransformers.<SearchTopicBean>resultTransformer()).subscribe(subscriber);
    }

    /**
     * Five ints are forwarded in this order: id, couponId, tagId, localeType, currencyType.
     */
    public void getPromotions(ResultSubscriber<ResultBean<List<PromotionBean>>>
                                      subscriber, int id, int couponId, int tagId, int localeType, int currencyType) {
        service.getPromotions(id, couponId, tagId, localeType, currencyType).compose(RxTransformers.<List<PromotionBean>>resultTransformer()).subscribe(subscriber);
    }

    public void submitAction(ResultSubscriber<ResultBean<Object>> subscriber, int id) {
        service.submitAction(id).compose(RxTransformers.<Object>resultTransformer()).subscribe(subscriber);
    }

    public void getSearchDetail(ResultSubscriber<ResultBean<SearchDetailBean>> subscriber, String key) {
        service.getSearchDetail(key).compose(RxTransformers.<SearchDetailBean>resultTransformer()).subscribe(subscriber);
    }

    /**
     * Takes an int id and is used by MessagePresenter2.claimGift. receiveGiftById below returns
     * the same ReceiveGiftBean but takes a long id.
     */
    public void getReceiveGift(ResultSubscriber<ResultBean<ReceiveGiftBean>> subscriber, int id) {
        service.getReceiveGift(id).compose(RxTransformers.<ReceiveGiftBean>resultTransformer()).subscribe(subscriber);
    }


    public void cancelTask(ResultSubscriber<ResultBean<Object>> subscriber, int id) {
        service.cancelTask(id).compose(RxTransformers.<Object>resultTransformer()).subscribe(subscriber);
    }

    /**
     * The product id is a String here, unlike the int ids of the other detail and gift calls.
     */
    public void getProductDetail(ResultSubscriber<ResultBean<SearchDetailBean.ProductsBean>> subscriber, String id) {
        service.getProductDetail(id).compose(RxTransformers.<SearchDetailBean.ProductsBean>resultTransformer()).subscribe(subscriber);
    }

    public void getHotSearch(ResultSubscriber<ResultBean<HotSearchBean>>
                                     subscriber) {
        service.getHotSearch().compose(RxTransformers.<HotSearchBean>resultTransformer()).subscribe(subscriber);
    }

    /**
     * MessagePresenter2.loadMessages calls this with type 2, its current page and 20 per page.
     */
    public void getMessageCenter(ResultSubscriber<ResultBean<MessageCenterBean>> subscriber,
                                 int type, int page, int pageSize) {
        service.getMessageCenter(type, page, pageSize).compose(RxTransformers.<MessageCenterBean>resultTransformer()).subscribe(subscriber);
    }

    public void searchExperience(ResultSubscriber<ResultBean<SearchExperienceBean>> subscriber, String keyword,
                                 int localeType, int currencyType) {
        service.searchExperience(keyword, localeType, currencyType).compose(RxTransformers.<SearchExperienceBean>resultTransformer()).subscribe(subscriber);
    }

    /**
     * SearchPresenter3.searchPromotions sends the keyword with its updated page and 20 per page.
     * The subscriber gets the whole SearchPromotionBean, including the list shown when no results
     * match.
     */
    public void searchPromotions(ResultSubscriber<ResultBean<SearchPromotionBean>> subscriber, String keyword,
                                 int page, int pageSize) {
        service.searchPromotions(keyword, page, pageSize).compose(RxTransformers.<SearchPromotionBean>resultTransformer()).subscribe(subscriber);
    }

    public void getMyMessages(ResultSubscriber<ResultBean<MyMessageBean>> subscriber) {
        service.getMyMessages().compose(RxTransformers.<MyMessageBean>resultTransformer()).subscribe(subscriber);
    }

    public void getNewerGift(ResultSubscriber<ResultBean<NewerGiftBean>> subscriber) {
        service.getNewerGift().compose(RxTransformers.<NewerGiftBean>resultTransformer()).subscribe(subscriber);
    }

    /**
     * Long id variant, used by MessagePresenter2.claimGiftById.
     */
    public void receiveGiftById(ResultSubscriber<ResultBean<ReceiveGiftBean>> subscriber, long id) {
        service.receiveGiftById(id).compose(RxTransformers.<ReceiveGiftBean>resultTransformer()).subscribe(subscriber);
    }

    /**
     * The payload is a plain list of suggestion strings, so no bean class is involved.
     */
    public void getSearchSuggestions(ResultSubscriber<ResultBean<List<String>>>
                                             subscriber, String keyword) {
        service.getSearchSuggestions(keyword).compose(RxTransformers.<List<String>>resultTransformer()).subscribe(subscriber);
    }

    /**
     * The scanned code is sent as the String no, followed by locale type and then currency type.
     */
    public void getQrScanResults(ResultSubscriber<ResultBean<List<QrScanBean>>>
                                         subscriber, String no, int localeType, int currencyType) {
        service.getQrScanResults(no, localeType, currencyType).compose(RxTransformers.<List<QrScanBean>>resultTransformer()).subscribe(subscriber);
    }

    /**
     * Opens one message; the server marks it read.
     */
    public void getMessageDetail(ResultSubscriber<ResultBean<Object>> subscriber, int id) {
        service.getMessageDetail(id).compose(RxTransformers.<Object>resultTransformer()).subscribe(subscriber);
    }
}
