/*
 * Drives a paged experience search screen. Two loaders share the pageIndex counter, resetting it
 * to 1 or advancing it by one per call, and request 20 items per page. Two more methods send share
 * and remove requests by id. Each request's subscriber goes to the base presenter's subscription
 * tracking, and results or errors are routed back to the view.
 */
package unnamed;

import android.app.Activity;

import com.welritor.club.R;
import com.welritor.club.bean.SearchExperienceBean;
import com.welritor.club.bean.ShareBean;
import com.welritor.club.util.rx.RxSubscriber;

import java.util.List;

public class SearchPresenter extends BasePresenter <SearchView2> {

    /**
     * Shared by searchExperiences and loadExperienceList, so switching between them continues one
     * count rather than two; it starts at 0, so a first call with a value other than 100 also
     * requests page 1.
     */
    public int pageIndex;

    public SearchPresenter(Activity activity, SearchView2 view) {
        super(activity, view);
    }

    /** 搜索体验。 */
    public void searchExperiences(final String keyword, final int refreshType) {
        // 100 表示从第一页重新加载，其余情况加载下一页
        pageIndex = 100 == refreshType ? 1 : pageIndex + 1;
        RxSubscriber searchSubscriber = new RxSubscriber<SearchExperienceBean>(activity) {
            @Override
            public void onNextAction(SearchExperienceBean searchExperienceBean) {
                view.loadFinish();
                // A non-empty hit list is shown as search results; an empty one falls back to the
                // getAllSearching list, which goes through the same view method as the plain
                // experience list.
                if (searchExperienceBean.getList().size() > 0) {
                    view.showSearchResults(searchExperienceBean.getList(), refreshType);
                } else {
                    view.showAllExperiences(searchExperienceBean.getAllSearching(), refreshType);
                }
            }
            @Override
            public void onErrorAction(int i) {
                view.showToast(activity.getString(R.string.network_error_toast));
                view.onLoadFailed();
                view.loadFinish();
            }
        };
        // Sends the keyword with the current pageIndex and a fixed page size of 20.
        ApiManager.getInstance().searchExperience(searchSubscriber, keyword, pageIndex, 20);
        addSubscription(searchSubscriber);
    }

    /** 分享内容。 */
    public void shareContent(int id) {
        // Unlike the two loaders, the share and remove handlers call the base class's onNextAction
        // and onErrorAction before their own work.
        RxSubscriber shareSubscriber = new RxSubscriber<ShareBean>(activity) {
            @Override
            public void onNextAction(ShareBean shareBean) {
                super.onNextAction(shareBean);
                if (shareBean != null) {
                    view.onOperationSuccess();
                    // The experience toast appears only for a non-zero getExp; for 5 it joins the
                    // two text resources and then "5".
                    if (shareBean.getExp() != 0) {
                        view.showToast(activity.getString(R.string.text_get).concat(activity.getString(R.string.text_experience)).concat(String.valueOf(shareBean.getExp())));
                    }
                    // loadFinish runs only for a non-null bean, so a null result leaves the
                    // loading state open.
                    view.loadFinish();
                }
            }

            @Override
            public void onErrorAction(int code) {
                super.onErrorAction(code);
                view.showToast(activity.getString(R.string.network_error_toast));
                view.loadFinish();
            }
        };
        AccountApi.getInstance().getShareCard(shareSubscriber, id);
        addSubscription(shareSubscriber);
    }

    /** 获取体验列表。 */
    public void loadExperienceList(final int refreshType) {
        // 100 表示从第一页重新加载，其余情况加载下一页
        pageIndex = 100 == refreshType ? 1 : pageIndex + 1;
        RxSubscriber listSubscriber = new RxSubscriber<List<SearchExperienceBean.ListBean>>(activity) {
            @Override
            public void onNextAction(List<SearchExperienceBean.ListBean> listBeanList) {
                view.loadFinish();
                // refreshType is passed on unchanged, so the view gets the same 100 or other value
                // that chose the page.
                view.showAllExperiences(listBeanList, refreshType);
            }

            @Override
            public void onErrorAction(int i) {
                view.loadFinish();
                view.showToast(activity.getString(R.string.network_error_toast));
                view.onLoadFailed();
            }
        };
        ApiManager.getInstance().getSearchExperience(listSubscriber, pageIndex, 20);
        addSubscription(listSubscriber);
    }

    /** 提交操作。 */
    public void submitAction(int id) {
        RxSubscriber submitSubscriber = new RxSubscriber<Object>(activity) {
            @Override
            public void onErrorAction(int i) {
                super.onErrorAction(i);
                view.showToast(activity.getString(R.string.network_error_toast));
                view.loadFinish();
            }

            @Override
            public void onNextAction(Object o) {
                super.onNextAction(o);
                // Any successful response counts as success; the payload is not inspected.
                view.onOperationSuccess();
                view.loadFinish();
            }
        };
        AccountApi.getInstance().postRemoveById(submitSubscriber, id);
        addSubscription(submitSubscriber);
    }
}
