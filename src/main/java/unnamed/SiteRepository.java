package unnamed;

import com.welritor.club.bean.DetailSiteBean;
import com.welritor.club.bean.ExperienceBean;
import com.welritor.club.bean.SiteDiscountsBean;
import com.welritor.club.bean.SiteIndexBean;
import com.welritor.club.bean.SiteIntroduceBean;
import com.welritor.club.bean.SitePostCommentBean;
import com.welritor.club.util.rx.ResultBean;

import java.util.List;

import rx.Subscriber;

/**
 * Holds one API service; every call applies the shared scheduler transformer before subscribing
 * the caller's callback.
 */
public class SiteRepository {

    public SiteApiService apiService;
    public static SiteRepository instance;

    /**
     * The service is built once per instance, and getInstance keeps a single instance.
     */
    public SiteRepository() {
        apiService = RetrofitClient.create().getDefaultService().create(SiteApiService.class);
    }

    /**
     * Creates the instance on the first call and returns that same one afterwards.
     */
    public static SiteRepository getInstance() {
        if (instance == null) {
            instance = new SiteRepository();
        }
        return instance;
    }

    /**
     * 品类 接口
     *
     * @param callBack
     */
    public void fetchSiteIntroduces(final Subscriber<ResultBean<List<SiteIntroduceBean>>> callBack) {
        // applySchedulers is applied to every call here so all callbacks follow the same thread
        // policy.
        apiService.getSiteIntroduces()
                .compose(RxTransformers.applySchedulers())
                .subscribe(callBack);
    }

    /**
     * 获取 热销品 接口
     *
     * @param id        品类ID
     * @param pageIndex
     * @param pageSize
     * @param callBack
     */
    public void fetchHotGoods(final Subscriber<ResultBean<List<DetailSiteBean.HotGoodsBean>>> callBack, int id, int pageIndex, int pageSize) {
        // pageIndex and pageSize are sent to the server as given, without any range check.
        apiService.getHotGoods(id, pageIndex, pageSize)
                .compose(RxTransformers.applySchedulers())
                .subscribe(callBack);
    }


    /**
     * 获取 首页 查询爆款 接口
     *
     * @param callBack
     */
    public void fetchSiteIndex(final Subscriber<ResultBean<SiteIndexBean>> callBack) {
        apiService.getSiteIndex()
                .compose(RxTransformers.applySchedulers())
                .subscribe(callBack);
    }

    /**
     * 获取 网站运营位 接口
     *
     * @param callBack
     * @param channelId 网站ID
     */
    public void fetchSiteFlag(final Subscriber<ResultBean<Object>> callBack, int channelId) {
        // The result type is Object, so the caller must interpret the payload itself.
        apiService.getSiteFlag(channelId)
                .compose(RxTransformers.applySchedulers())
                .subscribe(callBack);
    }

    /**
     * 获取 品类详情 接口
     *
     * @param callBack
     * @param qualityId 品类ID
     */
    public void fetchSiteDetail(final Subscriber<ResultBean<DetailSiteBean>> callBack, int qualityId) {
        apiService.getSiteDetail(qualityId)
                .compose(RxTransformers.applySchedulers())
                .subscribe(callBack);
    }

    /**
     * 获取 相关经验 接口
     *
     * @param callBack
     * @param id        品类ID
     * @param pageIndex 页码
     * @param pageSize  页面大小
     */
    public void fetchExperiences(final Subscriber<ResultBean<List<ExperienceBean>>> callBack, int id, int pageIndex, int pageSize) {
        apiService.getExperiences(id, pageIndex, pageSize)
                .compose(RxTransformers.applySchedulers())
                .subscribe(callBack);
    }

    /**
     * 提交 品类评论 接口
     *
     * @param callBack  the Callback
     * @param id        品类ID
     * @param pageIndex 页码
     * @param pageSize  页面大小
     * @param content   评论内容
     */
    public void postComment(final Subscriber<ResultBean<SitePostCommentBean>> callBack, int id, int pageIndex, int pageSize, String content) {
        // A comment post also carries paging arguments, passed through unchanged.
        apiService.postComment(id, pageIndex, pageSize, content)
                .compose(RxTransformers.applySchedulers())
                .subscribe(callBack);
    }

    /**
     * 获取 优惠 接口
     *
     * @param callBack
     * @param id        品类ID
     * @param pageIndex 页码
     * @param pageSize  页面大小
     */
    public void fetchDiscounts(final Subscriber<ResultBean<List<SiteDiscountsBean>>> callBack, int id, int pageIndex, int pageSize) {
        apiService.getDiscounts(id, pageIndex, pageSize)
                .compose(RxTransformers.applySchedulers())
                .subscribe(callBack);
    }

}
