/*
 * Shows a paged list of promotions for one tag, whose id and page tags are read from the fragment
 * arguments. The presenter loads pages in reload or append mode, and results come back through
 * getCurrentCouponList, which fills a list that the adapter also holds. Failures come back through
 * exceptionError, which shows an error view only while nothing is listed. A scroll listener
 * records the deepest row reached, and reportSensors sends that depth when the fragment is hidden
 * after its first visibility change, and again on destroy.
 */
package com.welritor.club.ui.fragment;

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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.ExperienceBean;
import com.welritor.club.bean.PromotionBean;
import com.welritor.club.bean.TopicBean;
import com.welritor.club.ui.activity.DetailCouponActivity;
import com.welritor.club.ui.adapter.TabCouponAdapter;
import com.welritor.club.ui.widget.EmptyView;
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

import unnamed.AnalyticsTracker;
import unnamed.CouponListView;
import unnamed.CouponPresenter;
import unnamed.DensityUtil;
import unnamed.LoadMoreWrapperAdapter;
import unnamed.OnRefreshLoadMoreListener;
import unnamed.ViewPaddingUtil;

@NBSInstrumented
public class CouponTagFragment extends BaseFragment<CouponPresenter> implements View.OnClickListener, CouponListView {

    @BindView(R.id.rv_common_list)
    AutoLoadRecyclerView mRvCommonList;
    @BindView(R.id.swipe_container)
    VRefreshLayout mSwipeContainer;

    private EmptyView mEmptyView;
    private View mErrorView;
    private List<PromotionBean> mPromotionList;
    private LoadMoreWrapperAdapter mWrapperAdapter;
    private View mView;
    private String mReferTag;
    private String mPageId;
    private int mTagId;

    private boolean mHasInit;
    private int mViewPosition;
    private boolean mIsViewAll;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mView = inflater.inflate(R.layout.fragment_tag_list, container, false);
        // initVariable must run before initView, because the adapter is built from mPromotionList
        // and mPageId; with the order swapped, the adapter would receive nulls.
        initVariable();
        initView(mView);
        mRvCommonList.enableAutoLoad();
        return mView;
    }

    private void initVariable() {
        final Bundle arguments = getArguments();
        // getArguments returns null for a fragment created without arguments, so these reads then
        // throw.
        mReferTag = arguments.getString("refer_itag");
        mPageId = arguments.getString("itag");
        mTagId = arguments.getInt("tagId");
        // This one list instance is handed to the adapter, so the later clear and addAll calls
        // change what the adapter shows without passing a new list.
        mPromotionList = new ArrayList<>();
    }

    private void initView(View view) {
        // Binding has to happen before mRvCommonList or mSwipeContainer is touched below.
        ButterKnife.bind(this, view);
        mEmptyView = new EmptyView(getActivity());
        mEmptyView.setEmptyInfo(R.mipmap.ic_empty_coupon, getString(R.string.tag_coupon_empty_msg));
        mEmptyView.setOnClickListener(this);
        mRvCommonList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvCommonList.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.content_bg));
        final TabCouponAdapter couponAdapter = new TabCouponAdapter(getActivity(), mPromotionList, this,mPageId);
        mWrapperAdapter = new LoadMoreWrapperAdapter(couponAdapter);
        ViewPaddingUtil.setPadding(mRvCommonList, 0, DensityUtil.dp(16), 0, DensityUtil.dp(16));
        mRvCommonList.setAdapter(mWrapperAdapter);

        // 100 reloads the list from the start, 101 appends the next page
        mRvCommonList.setRefreshListener(mSwipeContainer, new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh() {
                mPresenter.loadCoupons(100, mTagId);
            }

            @Override
            public void onLoadMore() {
                mPresenter.loadCoupons(101, mTagId);
            }
        });

        mRvCommonList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Math.max keeps the deepest position ever reached, so scrolling back up never
                // lowers it; a return of -1 for no visible item leaves it unchanged.
                mViewPosition = Math.max(mViewPosition, layoutManager.findLastVisibleItemPosition());
                // The recorded depth is capped at the item count: with 20 items loaded, a reported
                // position of 20 or more is stored as 20.
                if (mViewPosition > mPromotionList.size()) {
                    mViewPosition = mPromotionList.size();
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    protected CouponPresenter getPresenter() {
        return new CouponPresenter(getActivity(), this);
    }

    @Override
    public void getCurrentCouponList(List<PromotionBean> promotionList, int mode) {
        // A successful load hides any error view that an earlier failure showed.
        if (mErrorView != null) {
            mErrorView.setVisibility(View.GONE);
        }
        // A reload starts over, so both the items and the all-loaded flag are reset before the new
        // page is added.
        if (mode == 100) {
            mPromotionList.clear();
            mIsViewAll = false;
        }
        mPromotionList.addAll(promotionList);
        mWrapperAdapter.notifyDataSetChanged();
        mWrapperAdapter.setEmptyView(mEmptyView);
        // a full page of 20 means more may follow
        mRvCommonList.setLoadMoreEnabled(promotionList.size() == 20);
        // A page shorter than 20 marks the end, for example 20 items followed by 7 gives 27 items,
        // load-more switched off and mIsViewAll set.
        if (promotionList.size() < 20) {
            mIsViewAll = true;
        }
    }

    @Override
    public void getCurrentTopicList(List<TopicBean> tagList, int mode) {

    }

    @Override
    public void getCurrentShopList(List<ExperienceBean> experienceList, int mode) {

    }

    @Override
    public void getLikeCancelMsg() {

    }

    @Override
    public void exceptionError() {
        // When items are already shown, a failure leaves them in place and shows no error view.
        if (mPromotionList.isEmpty()) {
            if (mErrorView == null) {
                // The stub is inflated only once; later failures just make the kept view visible
                // again.
                mErrorView = ((ViewStub) mView.findViewById(R.id.vs_error)).inflate();
                ImageView mIvErrorIcon = (ImageView) mErrorView.findViewById(R.id.iv_error_icon);
                View mViewReload = mErrorView.findViewById(R.id.view_reload);
                measure(mIvErrorIcon, 298, 229);
                mViewReload.setOnClickListener(this);
            } else {
                mErrorView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void loadFinish() {
        mRvCommonList.finishLoad();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The enter call here and the exit call after the switch bracket every click, including
        // ids the switch ignores.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.view_reload:
            // Both the error view's reload area and the empty view restart from the first page.
            case R.id.view_empty:
                mPresenter.loadCoupons(100,mTagId);
                break;
            case R.id.ll_root:
                AnalyticsTracker.trackEvent("1.56.10675.4067.56343", mReferTag);
                // Rows are expected to carry their PromotionBean as the view tag; the cast fails
                // for any other tag.
                PromotionBean couponBean = (PromotionBean) v.getTag();
                DetailCouponActivity.startActivity(getActivity(), couponBean.getDataId(),
                        7, mPageId, 0);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The first call only sets the flag; each later call that hides the fragment sends a
        // report, and isAdded is checked because reportSensors reads string resources.
        if (!mHasInit) {
            mHasInit = true;
        } else if (!isVisibleToUser && isAdded()) {
            reportSensors();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroying the fragment sends a report even if a hide already sent one.
        reportSensors();
    }

    private void reportSensors() {
        try {
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put(getString(R.string.sensor_tab_type), 3);
            jsonObject.put(getString(R.string.sensor_tab_id), 1);
            jsonObject.put(getString(R.string.sensor_tab_title), getString(R.string.favourable));
            jsonObject.put(getString(R.string.view_list), mViewPosition);
            // This is true only when the last page has arrived and the recorded depth equals the
            // item count: with 27 items all loaded it needs a depth of 27.
            jsonObject.put(getString(R.string.is_view_all), mIsViewAll && (mViewPosition == mPromotionList.size()));
            jsonObject.put("refer_itag", mReferTag);
            jsonObject.put("itag", mPageId);
            AnalyticsTracker.trackPage(R.string.view_tab_page, jsonObject);
        } catch (final JSONException e) {
            // A failure to build the JSON is only printed, and no report is sent.
            e.printStackTrace();
        }
    }
}
