/*
 * Drives a paged list screen and two claim actions through a CouponView. The four load methods
 * share one page counter: action 100 resets it to 1, each request asks the content service for
 * that page with 20 items and a type filter, and a successful response advances the counter and
 * passes the list, with the caller's action, to the view. The claim methods call the account API
 * with an id and report the outcome through onActionSuccess or a toast. Each subscriber is
 * registered with addSubscriber after its request is issued.
 */
package unnamed;

import android.app.Activity;

import com.welritor.club.R;
import com.welritor.club.bean.ExperienceBean;
import com.welritor.club.bean.ProductBean;
import com.welritor.club.bean.PromotionBean;
import com.welritor.club.bean.ShareBean;
import com.welritor.club.bean.TopicBean;
import com.welritor.club.util.rx.RxSubscriber;

import java.util.ArrayList;
import java.util.List;

public class MallListPresenter extends BasePresenter<CouponView> {
    /**
     * Next page to request, shared by all four load methods, so calling a different load method
     * without action 100 continues from the count the previous one left.
     */
    public int page;

    public MallListPresenter(Activity context, CouponView view) {
        super(context, view);
        this.page = 1;
    }

    public void loadProducts(final int action, int type) {
        // Action 100 restarts from the first page, and any other action continues from the current
        // counter. For example, a refresh requests page 1, success sets page to 2, and a following
        // non-refresh call requests page 2.
        if (100 == action) {
            this.page = 1;
        }
        RxSubscriber<List<ProductBean>> subscriber = new RxSubscriber<List<ProductBean>>(this.activity) {
            public void onNextAction(List<ProductBean> baseGsonBean1) {
                // The counter advances only on success, so after a failure the next call asks for
                // the same page again.
                MallListPresenter.this.page = MallListPresenter.this.page + 1;
                // A null body is replaced with an empty list, so showList never receives null from
                // this path.
                if (baseGsonBean1 == null) {
                    baseGsonBean1 = new ArrayList();
                }
                ((CouponView) MallListPresenter.this.view).showList(baseGsonBean1, action);
                ((CouponView) MallListPresenter.this.view).loadFinish();
            }

            // Failure leaves page unchanged and ends the view's loading state besides showing the
            // error.
            public void onErrorAction(int code) {
                ((CouponView) MallListPresenter.this.view).loadFinish();
                ((CouponView) MallListPresenter.this.view).showLoadError();
            }
        };
        // Page size is fixed at 20, and page is read here when the request is built, before a
        // later success increments it.
        ContentService.getInstance().getProducts(subscriber, this.page, 20, type);
        addSubscriber(subscriber);
    }

    public void loadTopics(final int action, int type) {
        // Same paging and null handling as loadProducts, against the topics endpoint.
        if (action == 100) {
            this.page = 1;
        }
        RxSubscriber<List<TopicBean>> subscriber = new RxSubscriber<List<TopicBean>>(this.activity) {
            public void onNextAction(List<TopicBean> gsonBean) {
                MallListPresenter.this.page = MallListPresenter.this.page + 1;
                if (gsonBean == null) {
                    gsonBean = new ArrayList();
                }
                ((CouponView) MallListPresenter.this.view).showList(gsonBean, action);
                ((CouponView) MallListPresenter.this.view).loadFinish();
            }

            public void onErrorAction(int code) {
                ((CouponView) MallListPresenter.this.view).showLoadError();
                ((CouponView) MallListPresenter.this.view).loadFinish();
            }
        };
        ContentService.getInstance().getTopics(subscriber, this.page, 20, type);
        addSubscriber(subscriber);
    }

    /**
     * Same paging and null handling as loadProducts, against the experiences endpoint.
     */
    public void loadExperiences(final int action, final int type) {
        if (action == 100) {
            this.page = 1;
        }
        RxSubscriber<List<ExperienceBean>> subscriber = new RxSubscriber<List<ExperienceBean>>(this.activity) {
            public void onNextAction(List<ExperienceBean> baseGsonBean) {
                MallListPresenter.this.page = MallListPresenter.this.page + 1;
                if (baseGsonBean == null) {
                    baseGsonBean = new ArrayList();
                }
                ((CouponView) MallListPresenter.this.view).showList(baseGsonBean, action);
                ((CouponView) MallListPresenter.this.view).loadFinish();
            }

            public void onErrorAction(int code) {
                ((CouponView) MallListPresenter.this.view).showLoadError();
                ((CouponView) MallListPresenter.this.view).loadFinish();
            }
        };
        ContentService.getInstance().getExperiences(subscriber, this.page, 20, type);
        addSubscriber(subscriber);
    }

    /**
     * Same paging and null handling as loadProducts, against the promotions endpoint.
     */
    public void loadPromotions(final int action, int type) {
        if (100 == action) {
            this.page = 1;
        }
        RxSubscriber<List<PromotionBean>> subscriber = new RxSubscriber<List<PromotionBean>>(this.activity) {
            public void onNextAction(List<PromotionBean> baseGsonBean) {
                MallListPresenter.this.page = MallListPresenter.this.page + 1;
                if (baseGsonBean == null) {
                    baseGsonBean = new ArrayList();
                }
                ((CouponView) MallListPresenter.this.view).showList((List) baseGsonBean, action);
                ((CouponView) MallListPresenter.this.view).loadFinish();
            }

            public void onErrorAction(int code) {
                ((CouponView) MallListPresenter.this.view).loadFinish();
                ((CouponView) MallListPresenter.this.view).showLoadError();
            }
        };

        ContentService.getInstance().getPromotions(subscriber, this.page, 20, type);
        addSubscriber(subscriber);
    }

    /**
     * On success the view gets onActionSuccess, and on failure a toast with the sylogin_text
     * string. Both paths then call loadFinish.
     */
    public void claimCoupon(int id) {
        final int i = id;
        RxSubscriber<Object> subscriber = new RxSubscriber<Object>(this.activity) {
            public void onErrorAction(int code) {
                ((CouponView) MallListPresenter.this.view).showToast(MallListPresenter.this.activity.getString(R.string.sylogin_text));
                ((CouponView) MallListPresenter.this.view).loadFinish();
            }

            public void onNextAction(Object list) {
                ((CouponView) MallListPresenter.this.view).onActionSuccess();
                ((CouponView) MallListPresenter.this.view).loadFinish();
            }
        };
        AccountApi.getInstance().claimCoupon(subscriber, i);
        addSubscriber(subscriber);
    }

    public void claimShareReward(int id) {
        final int i = id;
        RxSubscriber<ShareBean> subscriber = new RxSubscriber<ShareBean>(this.activity) {
            public void onNextAction(ShareBean gsonBean) {
                // A null body triggers no view callback at all, loadFinish included.
                if (gsonBean != null) {
                    ((CouponView) MallListPresenter.this.view).onActionSuccess();
                    // The toast is shown only for a nonzero exp and joins two string resources
                    // with the number. For example, exp 5 appends "5" after the two strings.
                    if (gsonBean.getExp() != 0) {
                        ((CouponView) MallListPresenter.this.view).showToast(MallListPresenter.this.activity.getString(R.string.mall_list_toast) + MallListPresenter.this.activity.getString(R.string.detail_coupon_text_2) + String.valueOf(gsonBean.getExp()));
                    }
                    ((CouponView) MallListPresenter.this.view).loadFinish();
                }
            }

            public void onErrorAction(int code) {
                ((CouponView) MallListPresenter.this.view).showToast(MallListPresenter.this.activity.getString(R.string.sylogin_text));
                ((CouponView) MallListPresenter.this.view).loadFinish();
            }
        };
        AccountApi.getInstance().claimShareReward(subscriber, i);
        addSubscriber(subscriber);
    }
}
