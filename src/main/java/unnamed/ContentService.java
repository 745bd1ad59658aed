/*
 * Sends the app's found-tab, mall-list and goods-detail requests through one shared Retrofit
 * proxy. getInstance hands out a single object that is built lazily, and its constructor makes the
 * ApiService proxy from RetrofitClient's default service. Each method passes its arguments on
 * unchanged to the matching ApiService call. Results reach the caller only through the
 * ResultSubscriber it passes in: every method returns void and keeps no response data.
 */
package unnamed;

import com.welritor.club.bean.DetailGoodsBean;
import com.welritor.club.bean.ExperienceBean;
import com.welritor.club.bean.ExperienceListBean;
import com.welritor.club.bean.FoundBannerBean;
import com.welritor.club.bean.FoundProductBean;
import com.welritor.club.bean.HotTagBean;
import com.welritor.club.bean.ProductBean;
import com.welritor.club.bean.PromotionBean;
import com.welritor.club.bean.TagAllBean;
import com.welritor.club.bean.TopicBean;
import com.welritor.club.util.rx.ResultBean;

import java.util.List;

/**
 * Thin wrapper over ApiService for the found tab, the mall lists and the goods detail. Each call
 * applies RxTransformers.applySchedulers and subscribes the given subscriber.
 */
public class ContentService {

    /**
     * The shared object; it stays null until the first getInstance call creates it.
     */
    public static ContentService instance;
    /**
     * Made once per ContentService in the constructor, so every request method goes through the
     * same proxy and its default service settings.
     */
    public ApiService api;

    public ContentService() {
        api = RetrofitClient.create().getDefaultService().create(ApiService.class);
    }

    /**
     * Builds the object only when none exists yet, so every later call gets the same object and
     * proxy.
     */
    public static ContentService getInstance() {
        if (instance == null) {
            instance = new ContentService();
        }
        return instance;
    }

    /**
     * Pages by page and pageSize only; unlike the mall lists below, there is no type filter.
     */
    public void getFoundProducts(ResultSubscriber<ResultBean<List<FoundProductBean>>> subscriber, int page, int pageSize) {
        api.getFoundProducts(page, pageSize).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    public void getProducts(ResultSubscriber<ResultBean<List<ProductBean>>> subscriber, int page, int pageSize, int type) {
        api.getProducts(page, pageSize, type).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    public void getTopics(ResultSubscriber<ResultBean<List<TopicBean>>> subscriber, int page, int pageSize, int type) {
        api.getTopics(page, pageSize, type).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    public void getExperiences(ResultSubscriber<ResultBean<List<ExperienceBean>>> subscriber, int page, int pageSize, int type) {
        api.getExperiences(page, pageSize, type).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    public void getPromotions(ResultSubscriber<ResultBean<List<PromotionBean>>> subscriber, int page, int pageSize, int type) {
        // This call goes to ApiService.getMallPromotions rather than a method of the same name.
        api.getMallPromotions(page, pageSize, type).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    /**
     * The order differs here: typeId comes first, then page and pageSize, while getProducts,
     * getTopics and the like take the type last.
     */
    public void getExperienceList(ResultSubscriber<ResultBean<ExperienceListBean>> subscriber, int typeId, int page, int pageSize) {
        api.getExperienceList(typeId, page, pageSize).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    public void loadGoodsDetail(ResultSubscriber<ResultBean<DetailGoodsBean>> subscriber, int goodsId) {
        api.loadGoodsDetail(goodsId).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    public void getFoundBanners(ResultSubscriber<ResultBean<List<FoundBannerBean>>> subscriber) {
        api.getFoundBanners().compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    public void getHotTags(ResultSubscriber<ResultBean<List<HotTagBean>>> subscriber) {
        api.getHotTags().compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    public void getTagAll(ResultSubscriber<ResultBean<TagAllBean>> subscriber, int tagId) {
        api.getTagAll(tagId).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }

    /**
     * Pages one goods item's experiences, with the goods id first and then page and pageSize.
     */
    public void loadGoodsExperiences(ResultSubscriber<ResultBean<List<ExperienceBean>>> subscriber, int goodsId, int page, int pageSize) {
        api.loadGoodsExperiences(goodsId, page, pageSize).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }
}
