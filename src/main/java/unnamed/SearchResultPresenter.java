/*
 * Loads search results and keeps the page number in pageIndex, a field shared by both methods.
 * loadSearchResult resets or advances the page, then requests details for the text. If the
 * response has any allSearching entries, it passes the current page and a page size of 20 to
 * loadGoodsList and stops. Otherwise it builds one mixed list of site items, promotions, topics,
 * experiences and goods and hands it to the view with the flag false. loadGoodsList sends its
 * items with the flag true and marks the first goods item only when the shared page is 1.
 */
package unnamed;

import android.app.Activity;

import com.welritor.club.R;
import com.welritor.club.bean.GoodsItemBean;
import com.welritor.club.bean.SearchDetailBean;
import com.welritor.club.util.rx.RxSubscriber;

import java.util.ArrayList;
import java.util.List;

public class SearchResultPresenter extends BasePresenter<SearchResultView> {

    /**
     * Starts at 0, so a first call with a type other than 100 still asks for page 1.
     */
    public int pageIndex = 0;

    public SearchResultPresenter(Activity activity, SearchResultView view) {
        super(activity, view);
    }

    /**
     * 搜索
     */
    public void loadSearchResult(String searchText, int searchType) {
        // 类型100时从第一页开始, 否则翻页
        if (searchType == 100) {
            pageIndex = 1;
        } else {
            // Every call with a type other than 100 advances one page. For example, after a
            // type-100 search (page 1) the next call uses page 2.
            pageIndex++;
        }

        RxSubscriber subscriber = new RxSubscriber<SearchDetailBean>(activity) {

            @Override
            public void onNextAction(SearchDetailBean bean) {
                super.onNextAction(bean);
                //直接赋值
                view.onSearchDetailLoaded(bean);
                //无数据
                if (bean == null) {
                    view.showEmptyView();
                } else {
                    //有全部搜索结果时, 加载商品分页
                    if (bean.getAllSearching() != null && !bean.getAllSearching().isEmpty()) {
                        // Uses the field's current page. The early return skips the mixed list, so
                        // only the goods page reaches the view.
                        loadGoodsList(pageIndex, 20, searchType);
                        view.loadFinish();
                        return;
                    }

                    List<Object> list = new ArrayList<>();
                    SearchDetailBean.ProductsBean products = bean.getProducts();

                    //处理商品,并且添加全部集合
                    if (products != null) {
                        List<GoodsItemBean> goodsList = products.getList();
                        String recommendWord = products.getRecommendWord();
                        //优先判断是否有推荐语
                        if (!StringUtils.isEmpty(recommendWord)) {
                            //商品
                            if (!goodsList.isEmpty()) {
                                goodsList.get(0).setShowTypePosition(true);
                                goodsList.get(0).setRecommendWord(recommendWord);
                            }
                            //全局
                            list.addAll(bean.getSiteItemBeans());
                            list.addAll(bean.getPromotions().getList());
                            list.addAll(bean.getTopics().getList());
                            list.addAll(bean.getExperiences().getList());
                            list.addAll(goodsList);

                        } else {
                            int goodsSize = goodsList.size();
                            // More than three goods splits them. For example, with five goods:
                            // site items, goods 0 to 2, promotions, topics, experiences, then
                            // goods 3 and 4. Goods 0 and 3 are marked, so each goods block starts
                            // with a marked item.
                            if (goodsSize > 3) {
                                list.addAll(bean.getSiteItemBeans());
                                goodsList.get(0).setShowTypePosition(true);
                                goodsList.get(3).setShowTypePosition(true);
                                list.addAll(goodsList.subList(0, 3));
                                list.addAll(bean.getPromotions().getList());
                                list.addAll(bean.getTopics().getList());
                                list.addAll(bean.getExperiences().getList());
                                list.addAll(products.getList().subList(3, goodsSize));
                            } else {
                                // Three or fewer goods stay in one block right after the site
                                // items, with only the first marked. An empty list marks nothing.
                                if (!goodsList.isEmpty()) {
                                    goodsList.get(0).setShowTypePosition(true);
                                }
                                list.addAll(bean.getSiteItemBeans());
                                list.addAll(goodsList);
                                list.addAll(bean.getPromotions().getList());
                                list.addAll(bean.getTopics().getList());
                                list.addAll(bean.getExperiences().getList());
                            }

                        }
                    }

                    //展示结果(商品 + 文章 + 活动 + 分享...)
                    view.onDataLoaded(list, false, searchType);
                    view.loadFinish();
                }
            }

            @Override
            public void onErrorAction(int code) {
                super.onErrorAction(code);
                view.loadFinish();
                view.showToast(activity.getString(R.string.error_net_exception));
                view.showEmptyView();
            }
        };
        ApiManager.getInstance().getSearchDetail(subscriber, searchText);
        addSubscription(subscriber);
    }

    /**
     * The pageIndex parameter shadows the field. The request uses the parameter, while the
     * first-item marker checks the field through SearchResultPresenter.this.
     */
    public final void loadGoodsList(int pageIndex, int pageSize, int searchType) {
        RxSubscriber subscriber = new RxSubscriber<List<GoodsItemBean>>(activity) {
            @Override
            public void onNextAction(List<GoodsItemBean> goodsItemBeen) {
                super.onNextAction(goodsItemBeen);
                if (!goodsItemBeen.isEmpty() && SearchResultPresenter.this.pageIndex == 1) {
                    goodsItemBeen.get(0).setShowTypePosition(true);

                }
                // The goods are copied into a List<Object> and passed with true, which sets them
                // apart from the mixed list sent by loadSearchResult.
                view.onDataLoaded(new ArrayList<Object>(goodsItemBeen), true, searchType);
            }

            @Override
            public void onErrorAction(int code) {
                super.onErrorAction(code);
                view.showToast(activity.getString(R.string.error_net_exception));
                view.showEmptyView();
            }
        };
        ApiManager.getInstance().getGoodsList(subscriber, pageIndex, pageSize);
        addSubscription(subscriber);
    }

}
