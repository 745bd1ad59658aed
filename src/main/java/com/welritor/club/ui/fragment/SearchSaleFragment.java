/*
 * Shows the promotion results for a search key as a vertical list with a title header, an empty
 * view and an end-of-list footer. onCreateView reads the key, tags and source position from the
 * arguments and builds the list and adapter; initView then binds views, wires refresh and
 * load-more to the presenter and starts a refresh. Results come back through getSaleMsg and
 * failures through getErrorMsg, and both end the loading state themselves. A keyword event resets
 * view tracking and reloads, and on hiding or destroy the deepest scrolled position is sent as a
 * tab-view event.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.GoodsItemBean;
import com.welritor.club.bean.SearchDetailBean;
import com.welritor.club.ui.adapter.SearchSaleAdapter;
import com.welritor.club.ui.widget.refresh.AutoLoadRecyclerView;
import com.welritor.club.ui.widget.refresh.VRefreshLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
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
import unnamed.SearchSalePresenter;
import unnamed.LoadMoreWrapperAdapter;
import unnamed.SearchSaleView;
import unnamed.OnRefreshLoadMoreListener;

public class SearchSaleFragment extends BaseFragment<SearchSalePresenter> implements SearchSaleView {

    @BindView(R.id.swipe_container)
    VRefreshLayout mVrRefresh;
    @BindView(R.id.rv_common_list)
    AutoLoadRecyclerView mArRecycle;

    private View mView;

    private String mKey;
    private String mReferTag;
    private String mPageId;

    private LoadMoreWrapperAdapter mWrapperAdapter;
    /**
     * Handed to SearchSaleAdapter in initVariable; a refresh clears it and pages are appended in
     * place.
     */
    private List<SearchDetailBean.PromotionsBean.ListBean> mPromotionsBeanList;
    private View mErrorView;

    private boolean mHasInit;
    /**
     * Highest last-visible adapter position seen, capped at the list size; reset only when the
     * keyword changes.
     */
    private int mViewPosition;
    /**
     * Set once a page shorter than 20 arrives; reset only when the keyword changes.
     */
    private boolean mIsViewAll;

    private View mHeaderView;
    private View mVFooterView;

    private TextView mTvHeaderName;
    private LinearLayout mEmptyHeaderView;

    /**
     * Returns a fragment with no arguments; the caller must supply search_key, refer_itag, itag
     * and KEY_SOURCE_POSITION_ID, which initVariable reads from getArguments().
     */
    public static SearchSaleFragment getFragment() {
        return new SearchSaleFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_search_common, container, false);
        // initVariable must come first because it creates the wrapper adapter that initView
        // attaches.
        initVariable();
        initView(view);

        return view;
    }

    @Override
    protected SearchSalePresenter getPresenter() {
        return new SearchSalePresenter(getActivity(), this);
    }

    private void initView(View view) {
        ButterKnife.bind(this, view);
        mVrRefresh.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.content_bg));
        this.mView = view;

        mEmptyHeaderView = (LinearLayout) View.inflate(getActivity(), R.layout.item_search_empty_header, null);
        mEmptyHeaderView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        measure((ImageView) mEmptyHeaderView.findViewById(R.id.iv_empty_icon), 350, 266);

        mHeaderView = View.inflate(getActivity(), R.layout.view_search_header, null);
        mHeaderView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        measure(mHeaderView.findViewById(R.id.ll_header_contain), 0, 144);
        DensityUtil.setMargins(mHeaderView.findViewById(R.id.view_line_1), 32, 0, 0, 0);
        mTvHeaderName = (TextView) mHeaderView.findViewById(R.id.tv_name);
        DensityUtil.setMargins(mTvHeaderName, 32, 0, 0, 0);
        ((TextView) mHeaderView.findViewById(R.id.tv_more)).setVisibility(View.GONE);
        ((TextView) mHeaderView.findViewById(R.id.tv_more_img)).setVisibility(View.GONE);

        mVFooterView = View.inflate(getActivity(), R.layout.view_footer, null);
        mVFooterView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        DensityUtil.setMargins(mVFooterView, 0, 80, 0, 80);
        measure(mVFooterView.findViewById(R.id.v_line1), 130, 2);
        measure(mVFooterView.findViewById(R.id.v_line2), 130, 2);
        DensityUtil.setMargins((TextView) mVFooterView.findViewById(R.id.tv_no_more), 20, 0, 20, 0);

        // Single-column list; the scroll listener casts the manager to LinearLayoutManager, so the
        // two must stay in step.
        mArRecycle.setLayoutManager(new LinearLayoutManager(getActivity()));
        mArRecycle.setRefreshLayout(mVrRefresh, new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh() {
                // 100 is the refresh action: getSaleMsg clears the list before adding the batch.
                mPresenter.loadPromotions(mKey, 100);
            }

            @Override
            public void onLoadMore() {
                // 101 appends the next page to the existing list.
                mPresenter.loadPromotions(mKey, 101);
            }
        });
        mArRecycle.setAdapter(mWrapperAdapter);
        mArRecycle.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Every item except adapter position 0 gets a bottom gap of 16 converted by
                // DensityUtil.toPx.
                if (parent.getChildAdapterPosition(view) != 0)
                    outRect.bottom = DensityUtil.toPx(16);
            }
        });
        mArRecycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Example: a last visible position of 14 with 12 loaded items stores 14, then the
                // cap lowers it to 12.
                mViewPosition = Math.max(mViewPosition, layoutManager.findLastVisibleItemPosition());
                if (mViewPosition > mPromotionsBeanList.size()) {
                    mViewPosition = mPromotionsBeanList.size();
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Runs after the adapter and refresh listener are set, so the first refresh reaches the
        // presenter and fills the attached list.
        mArRecycle.autoRefresh();
    }

    private void initVariable() {
        Bundle bundle = getArguments();
        mKey = bundle.getString("search_key");
        mReferTag = bundle.getString("refer_itag");
        mPageId = bundle.getString("itag");
        // Read with getInt, so a missing key yields 0; passed to the adapter along with the refer
        // and page tags.
        int position = bundle.getInt("KEY_SOURCE_POSITION_ID");
        mPromotionsBeanList = new ArrayList<>();
        SearchSaleAdapter saleAdapter = new SearchSaleAdapter(getActivity(), mPromotionsBeanList, position, false, mReferTag, mPageId);
        mWrapperAdapter = new LoadMoreWrapperAdapter(saleAdapter);
    }

    @Override
    public void getTopicMsg(List<SearchDetailBean.TopicsBean.ListBeanX> promotions, int action) {

    }

    /**
     * Example: a refresh with 20 items clears and refills the list, keeps load-more on and removes
     * the footer; a later page of 5 appends, stops load-more, adds the footer and sets mIsViewAll;
     * a refresh with 0 leaves the list empty and removes the footer.
     */
    @Override
    public void getSaleMsg(List<SearchDetailBean.PromotionsBean.ListBean> promotions, int action) {
        if (mPromotionsBeanList == null) {
            mPromotionsBeanList = promotions;
        } else {
            if (100 == action)
                mPromotionsBeanList.clear();
            mPromotionsBeanList.addAll(promotions);
        }
        // Runs before notifyDataSetChanged so header, empty view and title already match the new
        // data.
        loadUiChange();
        mWrapperAdapter.notifyDataSetChanged();
        mArRecycle.setHasMore(promotions.size() == 20);
        if (promotions.size() < 20 && promotions.size() > 0) {
            mWrapperAdapter.addFooterView(mVFooterView);
        } else {
            mWrapperAdapter.removeFooterView();
        }
        if (promotions.size() < 20) {
            mIsViewAll = true;
        }
    }

    @Override
    public void getGoodsMsg(List<GoodsItemBean> goodsItemBeen) {

    }

    /**
     * Ends loading, hides any error view, adds the header only when the list has items, sets the
     * empty view and rebuilds the title. Example: a 10-character key keeps its first 8 characters
     * plus the dots string, then a dash and the favourable label, with the key part passed to
     * StringChecker.highlight.
     */
    private void loadUiChange() {
        mArRecycle.finishLoading();
        if (mErrorView != null) {
            mErrorView.setVisibility(View.GONE);
        }
        if (mPromotionsBeanList.isEmpty()) {
            mWrapperAdapter.removeHeaderView();
        } else {
            mWrapperAdapter.addHeaderView(mHeaderView);
        }
        mWrapperAdapter.setEmptyView(mEmptyHeaderView);
        String keyText;
        if (mKey.length() > 8) {
            keyText = mKey.substring(0, 8).concat(getString(R.string.dots));
        } else {
            keyText = mKey;
        }
        String headerString = keyText.concat("-").concat(getString(R.string.favourable));
        //yellow
        mTvHeaderName.setText(StringChecker.highlight(getActivity(), R.color.main_yellow, headerString, keyText));
    }

    @Override
    public void onEventMainThread(LoginAction loginAction) {
        super.onEventMainThread(loginAction);
        int action = loginAction.getType();
        // Only keyword events of type 2 with a new key reload; view tracking is reset here because
        // a refresh in getSaleMsg leaves it untouched.
        if ("search_keyword_index".equals(loginAction.getKey()) && action == 2) {
            String mSearch = (String) loginAction.getData();
            if (!mKey.equals(mSearch)) {
                mKey = mSearch;
                mIsViewAll = false;
                mViewPosition = 0;
                mArRecycle.autoRefresh();
            }
        }
    }

    @Override
    public void getErrorMsg() {
        // The loading state is ended first, whether or not the error view is then shown.
        mArRecycle.finishLoading();
        // The error view appears only when nothing is loaded; a failed next page keeps the current
        // items.
        if (mPromotionsBeanList.isEmpty()) {
            if (mErrorView == null) {
                // A ViewStub inflates only once, so the result is cached and later failures just
                // set it visible.
                mErrorView = ((ViewStub) mView.findViewById(R.id.vs_error)).inflate();
                mErrorView.findViewById(R.id.view_reload).setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        // Retries from the first page through the refresh listener.
                        mArRecycle.autoRefresh();
                        NBSActionInstrumentation.onClickEventExit();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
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
        // The first call is only recorded; each later call that hides an attached fragment sends a
        // report.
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
        // Reports on destroy if still marked visible, because no hiding call will come.
        if (getUserVisibleHint()) {
            reportSensors();
        }
    }

    private void reportSensors() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(getString(R.string.sensor_tab_type), 4);
            jsonObject.put(getString(R.string.sensor_tab_id), 3);
            jsonObject.put(getString(R.string.sensor_tab_title), getString(R.string.search_tab_3));
            jsonObject.put(getString(R.string.view_list), mViewPosition);
            // Fully viewed only when the final page was short and the capped scroll position
            // equals the list size. Example: 45 items ending with a 5-item page and mViewPosition
            // 45 gives true; mViewPosition 30 gives false.
            jsonObject.put(getString(R.string.is_view_all), mIsViewAll && mViewPosition == mPromotionsBeanList.size());
            jsonObject.put("itag", mPageId);
            jsonObject.put("refer_itag", mReferTag);
            AnalyticsTracker.track(R.string.view_tab_page, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
