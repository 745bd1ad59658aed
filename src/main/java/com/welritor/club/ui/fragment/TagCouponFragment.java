/*
 * Shows a paged list of coupons for one tag, with refresh, load-more and an empty state, and
 * reports how far the user scrolled. onCreateView reads the arguments, which creates couponList,
 * and then initView binds the views, wires the adapter and starts loading. The presenter reports
 * back through onDataLoaded, onShowEmpty and loadFinish. Clicks on a coupon open its detail, while
 * clicks on the empty view or its close icon start a new load. page and noMoreData feed
 * trackPageView, which runs on destroy and when the tab is hidden.
 */
package com.welritor.club.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.bean.PromotionBean;
import com.welritor.club.R;
import com.welritor.club.ui.activity.DetailCouponActivity;
import com.welritor.club.ui.adapter.TabCouponAdapter;
import com.welritor.club.ui.widget.EmptyView;
import com.welritor.club.ui.widget.refresh.AutoLoadRecyclerView;
import com.welritor.club.ui.widget.refresh.VRefreshLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BaseTitleFragment;
import unnamed.CouponView;
import unnamed.HeaderFooterAdapter;
import unnamed.LayoutUtils;
import unnamed.MallListPresenter;
import unnamed.RecyclerViewUtils;
import unnamed.RefreshLoadListener;
import unnamed.TrackUtils;

@NBSInstrumented
public class TagCouponFragment extends BaseTitleFragment<MallListPresenter>
    implements CouponView<PromotionBean>, View.OnClickListener {
    public int tagId;
    @BindView(R.id.rv_common_list)
    public AutoLoadRecyclerView mRvCommonList;
    @BindView(R.id.swipe_container)
    public VRefreshLayout       mSwipeContainer;

    public String               referItag;
    public String               itag;
    public List<PromotionBean>  couponList;
    public HeaderFooterAdapter  adapter;
    /**
     * Deepest last-visible position seen while scrolling, capped at the coupon count.
     */
    public int                  page;
    public boolean              noMoreData;
    public EmptyView emptyView;
    public View emptyStub;

    @Override
    public void onShowEmpty() {
        // The empty layout appears only when no coupons are loaded at all.
        if (!couponList.isEmpty()) {
            return;
        }
        // The stub is inflated once and kept; later calls only make it visible.
        if(emptyStub == null) {
            ViewStub viewStub = rootView.findViewById(R.id.vs_empty_view);
            emptyStub = viewStub.inflate();
            ImageView imageView = emptyStub.findViewById(R.id.iv_empty_image);
            View close = emptyStub.findViewById(R.id.iv_close);
            setViewSize(imageView, 298, 229);
            close.setOnClickListener(this);
        }
        emptyStub.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadFinish() {
        // Ends the refresh state of the list once the presenter finishes a request.
        mRvCommonList.finishRefresh();
    }

    public final void readArguments() {
        Bundle bundle = getArguments();
        // Arguments are required here: getString on a null bundle throws.
        referItag = bundle.getString("refer_itag");
        itag = bundle.getString("itag");
        tagId = bundle.getInt("tagId");
        // Created here, before initView passes it to the adapter, so readArguments must run first.
        couponList = new ArrayList<>();
    }

    @Override
    public MallListPresenter createPresenter() {
        return new MallListPresenter(getActivity(), this);
    }

    public View rootView;

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        switch (view.getId()) {
            // The empty view and the close icon both retry by starting a new load.
            case R.id.emptyView:
                mRvCommonList.startLoad();
                break;
            case R.id.iv_close:
                mRvCommonList.startLoad();
                break;
            case R.id.ll_root:
                TrackUtils.trackClick("1.56.10675.4067.56343", referItag);
                // The coupon row's tag must hold its PromotionBean.
                PromotionBean bean = (PromotionBean) view.getTag();
                DetailCouponActivity.startActivity(getActivity(), bean.getDataId(),
                    7, itag, tagId);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                                  Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(TagCouponFragment.class.getName(), "com.welritor.club.ui.fragment.TagCouponFragment", container);
        // The value returned by super is ignored; only the layout inflated below is used.
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_tag_list, container, false);
        readArguments();
        initView(rootView);
        View localView = rootView;
        NBSFragmentSession.fragmentOnCreateViewEnd(TagCouponFragment.class.getName(), "com.welritor.club.ui.fragment.TagCouponFragment");
        return localView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        trackPageView();
    }

    public final void trackPageView() {
        try {
            JSONObject object = new JSONObject();
            // Tab type 3 and tab id 1 are sent as given, together with the scroll depth and the
            // all-viewed flag.
            object.put(getString(R.string.sensor_tab_type), 3);
            object.put(getString(R.string.sensor_tab_id), 1);
            object.put(getString(R.string.sensor_tab_title), getString(R.string
                .string_available_coupon));
            object.put(getString(R.string.view_list), page);
            object.put(getString(R.string.is_view_all), noMoreData && page == couponList.size());
            object.put("refer_itag", referItag);
            object.put("itag", itag);
            TrackUtils.trackEvent(R.string.view_tab_page, object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public boolean skipFirstVisibleHint;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The first call only sets the flag, so later calls report when the tab becomes hidden
        // while attached.
        if (!skipFirstVisibleHint) {
            skipFirstVisibleHint = true;
            return;
        }
        if (!isVisibleToUser && isAdded()) {
            trackPageView();
        }
    }

    public final void initView(View rootView) {
        ButterKnife.bind(this, rootView);
        // This EmptyView is handed to the adapter after each load; clicks on it reload through
        // onClick.
        emptyView = new EmptyView(getActivity());
        emptyView.setIconAndText(R.drawable.icon_empty_ticket, getString(R.string
            .toast_no_coupon_info));
        emptyView.setOnClickListener(this);
        mRvCommonList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvCommonList.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color
            .colorGrey1));
        adapter =
            new HeaderFooterAdapter(new TabCouponAdapter(getActivity(), couponList, this, itag));
        RecyclerViewUtils.setPadding(mRvCommonList, 0, LayoutUtils.dpToPx(16),
            0, LayoutUtils.dpToPx(16));
        mRvCommonList.setAdapter(adapter);
        mRvCommonList.setRefreshLoadListener(mSwipeContainer, new RefreshLoadListener() {
            @Override
            public void onRefresh() {
                // 100 marks a refresh and 101 a load-more; onDataLoaded clears the list only for
                // 100.
                presenter.loadPromotions(100, tagId);
            }

            @Override
            public void onLoadMore() {
                presenter.loadPromotions(101, tagId);
            }
        });
        mRvCommonList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (lm == null) return;
                // For example, a last visible position of 9 gives page 9; the cap stops it from
                // passing the number of loaded coupons.
                page = Math.max(page, lm.findLastVisibleItemPosition());
                if (page > couponList.size()) {
                    page = couponList.size();
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        mRvCommonList.startLoad();
    }

    @Override
    public void onDataLoaded(List<PromotionBean> beanList, int loadType) {
        // Any result hides the inflated empty layout; onShowEmpty shows it again if the list stays
        // empty.
        if (emptyStub != null) emptyStub.setVisibility(View.GONE);
        if (loadType == 100) {
            couponList.clear();
        }
        couponList.addAll(beanList);
        adapter.notifyDataSetChanged();
        adapter.setEmptyView(emptyView);
        // Loading more is allowed only after a full batch of exactly 20.
        mRvCommonList.setHasMore(beanList.size() == 20);
        // A page of fewer than 20 marks the end. Each result sets the flag again.
        noMoreData = beanList.size() < 20;
    }

    @Override
    public void onLoadingStart() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Each lifecycle override wraps the super call in the monitoring SDK's begin and end hooks
        // for this class.
        NBSTraceEngine.startTracingInFragment(TagCouponFragment.class.getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(TagCouponFragment.class.getName());
    }
    @Override public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(TagCouponFragment.class.getName(), isVisible());
        super.onPause();
    }
    @Override public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(TagCouponFragment.class.getName(), "com.welritor.club.ui.fragment.TagCouponFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.welritor.club.ui.fragment.TagCouponFragment");
    }
    @Override public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(TagCouponFragment.class.getName(), "com.welritor.club.ui.fragment.TagCouponFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(TagCouponFragment.class.getName(), "com.welritor.club.ui.fragment.TagCouponFragment");
    }
}
