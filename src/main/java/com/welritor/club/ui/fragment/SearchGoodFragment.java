/*
 * Shows product results for one search keyword in a vertical list, loaded through
 * SearchGoodPresenter and received through the SearchGoodView callbacks. The keyword, tags and
 * source position are read from fragment arguments before the views are built. A keyword event
 * from onEventMainThread replaces the keyword and reloads. Each goods response replaces the whole
 * list, so load-more does nothing. Scroll depth is tracked and reported when the tab is hidden, or
 * when it is destroyed while visible.
 */
package com.welritor.club.ui.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.GoodsItemBean;
import com.welritor.club.bean.SearchDetailBean;
import com.welritor.club.ui.adapter.SearchAllAdapter;
import com.welritor.club.ui.widget.refresh.AutoLoadRecyclerView;
import com.welritor.club.ui.widget.refresh.VRefreshLayout;
import com.dravirel.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AnalyticsTracker;
import unnamed.DensityUtil;
import unnamed.LoadMoreWrapperAdapter;
import unnamed.LoginAction;
import unnamed.OnRefreshLoadMoreListener;
import unnamed.SearchGoodPresenter;
import unnamed.SearchGoodView;

public class SearchGoodFragment extends BaseFragment<SearchGoodPresenter> implements SearchGoodView {
    private View mView;
    private View mErrorView;
    @BindView(R.id.rv_common_list)
    AutoLoadRecyclerView mArRecycle;
    @BindView(R.id.swipe_container)
    VRefreshLayout mVrRefresh;
    private LoadMoreWrapperAdapter mWrapperAdapter;
    /**
     * Raw list handed to SearchAllAdapter; getGoodsMsg replaces its contents on each response.
     */
    private List mProductList;
    private String mKey, mPageId, mReferTag;
    private LinearLayout mEmptyHeaderView;
    private int mSourcePositionId;
    private boolean mIsViewAll;
    private int mViewPosition;
    private boolean mHasInit;

    public static SearchGoodFragment getFragment() {
        return new SearchGoodFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_common, container, false);
        // Arguments and the adapter must exist before initView sets the adapter, and the first
        // load starts only after both are ready.
        initVariable();
        initView(view);
        mArRecycle.autoRefresh();
        return view;
    }

    private void initView(View view) {
        ButterKnife.bind(this, view);
        mView = view;
        mVrRefresh.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.content_bg));
        // Inflated without a parent, so its layout params are set by hand; -1 is MATCH_PARENT in
        // both directions.
        mEmptyHeaderView = (LinearLayout) View.inflate(getActivity(), R.layout.item_search_empty_header, null);
        ImageView ivEmpty = (ImageView) mEmptyHeaderView.findViewById(R.id.iv_empty_icon);
        measure(ivEmpty, 350, 266);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -1);
        mEmptyHeaderView.setLayoutParams(layoutParams);
        mArRecycle.setLayoutManager(new LinearLayoutManager(getActivity()));
        mArRecycle.setRefreshLayout(mVrRefresh, new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Each refresh searches with the current keyword, which onEventMainThread may have
                // changed.
                mPresenter.searchGoods(mKey);
            }

            @Override
            public void onLoadMore() {
            }
        });
        mArRecycle.setAdapter(mWrapperAdapter);
        mArRecycle.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Puts a scaled gap of 28 under every item, the last one included.
                outRect.bottom = DensityUtil.scale(28);
            }
        });
        mArRecycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager layoutManage = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Keeps the deepest position reached and caps it at the item count; with 6
                // products, a reading of 7 becomes 6.
                mViewPosition = Math.max(mViewPosition, layoutManage.findLastVisibleItemPosition());
                if (mViewPosition > mProductList.size()) {
                    mViewPosition = mProductList.size();
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    private void initVariable() {
        // Arguments are required: without them getArguments returns null and the next line throws.
        Bundle bundle = getArguments();
        mKey = bundle.getString("search_key");
        mReferTag = bundle.getString("refer_itag");
        mPageId = bundle.getString("itag");
        mSourcePositionId = bundle.getInt("KEY_SOURCE_POSITION_ID");
        mProductList = new ArrayList();
        SearchAllAdapter searchAllAdapter = new SearchAllAdapter(getActivity(), mProductList, mSourcePositionId, mReferTag, mPageId, null);
        mWrapperAdapter = new LoadMoreWrapperAdapter(searchAllAdapter);
    }

    @Override
    public void onEventMainThread(LoginAction action) {
        super.onEventMainThread(action);
        int type = action.getType();
        // Only a search_keyword_index event of type 1 counts, and the same keyword again is
        // ignored, so no duplicate request is sent.
        if ("search_keyword_index".equals(action.getKey()) && type == 1) {
            String key = (String) action.getData();
            if (!mKey.equals(key)) {
                mKey = key;
                mArRecycle.autoRefresh();
            }
        }
    }

    @Override
    protected SearchGoodPresenter getPresenter() {
        return new SearchGoodPresenter(getActivity(), this);
    }

    @Override
    public void getTopicMsg(List<SearchDetailBean.TopicsBean.ListBeanX> list, int start) {

    }

    @Override
    public void getSaleMsg(List<SearchDetailBean.PromotionsBean.ListBean> saleList, int start) {

    }

    @Override
    public void getGoodsMsg(List<GoodsItemBean> goodsList) {
        // The list is cleared, loading stops, and any error view is hidden before the new results
        // go in. mIsViewAll is set because a single response holds every result.
        mProductList.clear();
        mArRecycle.finishLoad();
        if (mErrorView != null) {
            mErrorView.setVisibility(View.GONE);
        }
        mWrapperAdapter.setEmptyView(mEmptyHeaderView);
        mProductList.addAll(goodsList);
        mWrapperAdapter.notifyDataSetChanged();
        mIsViewAll = true;
    }

    @Override
    public void getErrorMsg() {
        mArRecycle.finishLoad();
        // The error view appears only when nothing is loaded; reload just refreshes, and the next
        // getGoodsMsg hides it again.
        if (mProductList.isEmpty()) {
            if (mErrorView == null) {
                mErrorView = ((ViewStub) mView.findViewById(R.id.vs_error)).inflate();
                mErrorView.findViewById(R.id.view_reload).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mArRecycle.autoRefresh();
                    }
                });
            } else {
                mErrorView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!mHasInit) {
            mHasInit = true;
            return;
        }

        if (!isVisibleToUser && isAdded()) {
            reportSensors();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Reports only if still visible, since hiding the tab already sent a report through
        // setUserVisibleHint.
        if (getUserVisibleHint()) {
            reportSensors();
        }
    }

    /**
     * Same event as the experience tab but with this tab's fixed values and tags taken from the
     * arguments; is_view_all needs mIsViewAll and a depth equal to the product count.
     */
    private void reportSensors() {
        try {
            JSONObject obj = new JSONObject();
            obj.put(getString(R.string.sensor_tab_type), 4);
            obj.put(getString(R.string.sensor_tab_id), 2);
            obj.put(getString(R.string.sensor_tab_title), getString(R.string.search_tab_2));
            obj.put(getString(R.string.view_list), mViewPosition);
            obj.put(getString(R.string.is_view_all), mIsViewAll && mViewPosition == mProductList.size());
            obj.put("itag", mPageId);
            obj.put("refer_itag", mReferTag);
            AnalyticsTracker.trackEvent(R.string.view_tab_page, obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
