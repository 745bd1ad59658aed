/*
 * Shows the shop results for a search key as a two-column staggered grid, with a title header, an
 * empty view and an end-of-list footer. onCreateView reads the key and tags from the arguments,
 * builds the shared list and its wrapping adapter, binds views, then starts a refresh. The
 * presenter answers through shopSuccess, shopFailed and loadFinish, and refresh and load-more fill
 * one list, told apart by action code 100 or 101. A keyword event, like callbacks and the retry
 * button trigger new loads, and on hiding or destroy the deepest scrolled position is sent as a
 * tab-view event.
 */
package com.welritor.club.ui.fragment;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.SearchMoreShopBean;
import com.welritor.club.ui.activity.DetailBuyExpActivity;
import com.welritor.club.ui.adapter.SearchShopMoreAdapter;
import com.welritor.club.ui.widget.refresh.AutoLoadRecyclerView;
import com.welritor.club.ui.widget.refresh.VRefreshLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dravirel.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LoginAction;
import unnamed.AnalyticsTracker;
import unnamed.StringChecker;
import unnamed.DensityUtil;
import unnamed.LoginChecker;
import unnamed.SearchHeartPresenter;
import unnamed.LoadMoreWrapperAdapter;
import unnamed.SearchShopView;
import unnamed.ShopItemListener;
import unnamed.OnRefreshLoadMoreListener;

@NBSInstrumented
public class SearchHeartFragment extends BaseFragment<SearchHeartPresenter> implements View.OnClickListener, SearchShopView, ShopItemListener {

    @BindView(R.id.swipe_container)
    VRefreshLayout mVrRefresh;
    @BindView(R.id.rv_common_list)
    AutoLoadRecyclerView mArRecycle;

    private View mView;

    //适配器 相关
    private LoadMoreWrapperAdapter mShopWrapperAdapter;
    /**
     * Shared with the SearchShopMoreAdapter built in initVariable; a refresh clears it and each
     * page is appended to it.
     */
    private List<SearchMoreShopBean.ListBean> mSearchMoreList;
    /**
     * Inflated lazily from the vs_error stub on the first failure with no data, then only toggled
     * between visible and gone.
     */
    private View mErrorView;

    //header 相关
    private View mHeaderView;
    private TextView mTvHeaderName;

    private String mKey;
    private String mReferTag;
    private String mPageId;
    /**
     * False until the first setUserVisibleHint call, which only sets it; later calls may send a
     * report.
     */
    private boolean mHasInit;
    /**
     * Set once a batch shorter than 20 arrives and reset on refresh; one of the two conditions for
     * reporting the tab as fully viewed.
     */
    private boolean mIsViewAll;
    /**
     * Highest last-visible adapter position seen while scrolling, capped at the list size and
     * reset on refresh.
     */
    private int mViewPosition;
    private View mVFooterView;
    private LinearLayout mEmptyView;

    /**
     * Returns a fragment with no arguments; the caller must supply search_key, refer_itag and itag
     * before it is shown, because initVariable reads them straight from getArguments().
     */
    public static SearchHeartFragment getFragment() {
        return new SearchHeartFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_common, container, false);
        // initVariable must run first: it creates the wrapper adapter that initView hands to the
        // RecyclerView.
        initVariable();
        initView(view);
        // Starts the first load through the refresh listener, which asks the presenter for action
        // 100.
        mArRecycle.autoRefresh();
        return view;
    }

    @Override
    protected SearchHeartPresenter getPresenter() {
        return new SearchHeartPresenter(getActivity(), this);
    }

    private void initView(View view) {
        ButterKnife.bind(this, view);
        mVrRefresh.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.content_bg));
        this.mView = view;
        mHeaderView = View.inflate(getActivity(), R.layout.item_shop_more_header, null);
        // Full-span layout params make the header stretch across both grid columns instead of
        // occupying one.
        StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT, StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT);
        layoutParams.setFullSpan(true);
        mHeaderView.setLayoutParams(layoutParams);
        DensityUtil.setSize(mHeaderView, 0, 144);

        mEmptyView = (LinearLayout) View.inflate(getActivity(), R.layout.item_search_empty_header, null);
        mEmptyView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        measure((ImageView) mEmptyView.findViewById(R.id.iv_empty_icon), 350, 266);

        mTvHeaderName = (TextView) mHeaderView.findViewById(R.id.tv_header_title);
        DensityUtil.setMargins(mTvHeaderName, 32, 0, 0, 0);

        mVFooterView = View.inflate(getActivity(), R.layout.view_footer, null);
        mVFooterView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        DensityUtil.setMargins(mVFooterView, 0, 80, 0, 80);
        measure(mVFooterView.findViewById(R.id.v_line1), 130, 2);
        measure(mVFooterView.findViewById(R.id.v_line2), 130, 2);
        DensityUtil.setMargins((TextView) mVFooterView.findViewById(R.id.tv_no_more), 20, 0, 20, 0);

        // Two vertical columns; the scroll listener below casts to this manager type, so changing
        // it means changing that cast too.
        mArRecycle.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mArRecycle.setAdapter(mShopWrapperAdapter);
        mArRecycle.setRefreshLayout(mVrRefresh, new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh() {
                // 100 marks a refresh: shopSuccess clears the list and resets view tracking for
                // it.
                mPresenter.loadShops(mKey, 100);
            }

            @Override
            public void onLoadMore() {
                // 101 appends the next page to the current list.
                mPresenter.loadShops(mKey, 101);
            }
        });
        mArRecycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // A staggered grid reports one last-visible position per column, so the largest is
                // kept. Example: columns report 9 and 11 after an earlier max of 6, giving 11,
                // which a list of 10 items caps to 10.
                int[] position = ((StaggeredGridLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPositions(null);
                for (int s : position) {
                    mViewPosition = Math.max(mViewPosition, s);
                }
                if (mViewPosition > mSearchMoreList.size()) {
                    mViewPosition = mSearchMoreList.size();
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    private void initVariable() {
        Bundle bundle = getArguments();
        mKey = bundle.getString("search_key");
        mReferTag = bundle.getString("refer_itag");
        mPageId = bundle.getString("itag");
        mSearchMoreList = new ArrayList<>();
        SearchShopMoreAdapter shopMoreAdapter = new SearchShopMoreAdapter(getActivity(), mSearchMoreList, this);
        mShopWrapperAdapter = new LoadMoreWrapperAdapter(shopMoreAdapter);
    }

    /**
     * Applies one page of results. Example: a refresh returning 20 items clears the list, adds the
     * header, keeps load-more on and removes the footer; a later page of 7 appends, turns
     * load-more off, adds the footer and sets mIsViewAll; a refresh returning 0 removes the header
     * and sets the empty view.
     */
    @Override
    public void shopSuccess(List<SearchMoreShopBean.ListBean> listBeen, int action) {
        if (mErrorView != null)
            mErrorView.setVisibility(View.GONE);
        if (action == 100) {
            mSearchMoreList.clear();
            mIsViewAll = false;
            mViewPosition = 0;
            initHeaderMsg();
        }
        mSearchMoreList.addAll(listBeen);
        // Checks the whole list rather than the batch, so an empty load-more page on a non-empty
        // list keeps the header.
        if (mSearchMoreList.isEmpty()) {
            mShopWrapperAdapter.removeHeaderView();
            mShopWrapperAdapter.setEmptyView(mEmptyView);
        } else {
            mShopWrapperAdapter.addHeaderView(mHeaderView);
        }
        mShopWrapperAdapter.notifyDataSetChanged();
        // Only a full page of exactly 20 allows another load-more.
        mArRecycle.setHasMore(listBeen.size() == 20);
        if (listBeen.size() < 20 && listBeen.size() > 0) {
            mShopWrapperAdapter.addFooterView(mVFooterView);
        } else {
            mShopWrapperAdapter.removeFooterView();
        }
        if (listBeen.size() < 20) {
            mIsViewAll = true;
        }
    }

    /**
     * Builds the header title as key, dash and the shop_string label, shortening keys longer than
     * 8 characters. Example: a 10-character key keeps its first 8 characters followed by the dots
     * string, and that key part is passed to StringChecker.highlight with main_yellow.
     */
    private void initHeaderMsg() {
        String keyText;
        if (mKey.length() > 8) {
            keyText = mKey.subSequence(0, 8).toString().concat(getString(R.string.dots));
        } else {
            keyText = mKey;
        }
        String headerString = keyText.concat("-").concat(getString(R.string.shop_string));
        //yellow
        SpannableString ss = StringChecker.highlight(getActivity(), R.color.main_yellow, headerString, keyText);
        mTvHeaderName.setText(ss);
    }

    @Override
    public void loadFinish() {
        // Called by the presenter apart from the success and failure callbacks, so the loading
        // state ends in both cases.
        mArRecycle.finishLoading();
    }

    @Override
    public void shopFailed() {
        // Shows the error view only when nothing has been loaded; a failed load-more keeps the
        // existing items on screen.
        if (mSearchMoreList.isEmpty()) {
            if (mErrorView == null) {
                // A ViewStub can be inflated only once, so the inflated view is kept and later
                // failures just make it visible.
                mErrorView = ((ViewStub) mView.findViewById(R.id.vs_error)).inflate();
                mErrorView.findViewById(R.id.view_reload).setOnClickListener(this);
            } else {
                mErrorView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onEventMainThread(LoginAction loginAction) {
        super.onEventMainThread(loginAction);
        int action = loginAction.getType();
        // Reacts only to keyword events of type 4, and only when the key actually changes, so the
        // same search is not loaded twice.
        if ("search_keyword_index".equals(loginAction.getKey()) && action == 4) {
            String mSearch = (String) loginAction.getData();
            if (!mKey.equals(mSearch)) {
                mKey = mSearch;
                mArRecycle.autoRefresh();
            }
        }
    }

    @Override
    public void getLikeCancelMsg() {
        // Reloads with the refresh action, which clears the list and view tracking before the new
        // first page arrives.
        mPresenter.loadShops(mKey, 100);
    }

    @Override
    public void shopItemLike(int type, int id) {
        // Acts only when LoginChecker.needLogin returns false; an id of 1 cancels the like for the
        // given type, any other id likes it.
        if (!LoginChecker.needLogin(getActivity(), new LoginAction("KEY_ACTION_LOGIN_INIT", null), null)) {
            if (id == 1) {
                mPresenter.cancelLikeShop(type);
            } else {
                mPresenter.likeShop(type);
            }
        }
    }

    @Override
    public void shopItemClick(int type) {
        AnalyticsTracker.trackClick("1.56.10706.4219.58707", mReferTag);
        // Opens the detail screen for the clicked type, passing the fragment's itag as page id.
        DetailBuyExpActivity.start(getActivity(), type, 34, mPageId, 0);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Only the reload button inside the error view is handled; it restarts loading from the
        // first page.
        switch (v.getId()) {
            case R.id.view_reload:
                mArRecycle.autoRefresh();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The first call is only recorded; after that, each call that hides an attached fragment
        // sends a report.
        if (!mHasInit) {
            mHasInit = true;
        } else {
            if (!isVisibleToUser && isAdded()) {
                reportSensors();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Also reports when the fragment is destroyed while still marked visible, since no hiding
        // call will follow.
        if (getUserVisibleHint()) {
            reportSensors();
        }
    }

    private void reportSensors() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(getString(R.string.sensor_tab_type), 4);
            jsonObject.put(getString(R.string.sensor_tab_id), 5);
            jsonObject.put(getString(R.string.sensor_tab_title), getString(R.string.search_tab_5));
            jsonObject.put(getString(R.string.view_list), mViewPosition);
            // Counts as fully viewed only when the last batch was short and the user scrolled to
            // the capped end. Example: 27 items ending with a 7-item page and mViewPosition 27
            // gives true; mViewPosition 20 gives false.
            jsonObject.put(getString(R.string.is_view_all), mIsViewAll && mViewPosition == mSearchMoreList.size());
            jsonObject.put("itag", mPageId);
            jsonObject.put("refer_itag", mReferTag);
            AnalyticsTracker.track(R.string.view_tab_page, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
