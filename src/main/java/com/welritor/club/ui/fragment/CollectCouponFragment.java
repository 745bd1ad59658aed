/*
 * Shows collected coupons in a pull-to-refresh list with load-more, an empty view, and tap-to-open
 * details. onCreate runs initData, which builds the shared couponList and wraps its row adapter;
 * onCreateView then binds the views and sets that adapter on the list. Refresh and load-more ask
 * the presenter for data with codes 100 and 101, and onDataLoaded replaces or appends rows to
 * match. A cancelled collection removes its row by promotion id, whether it arrives through
 * onCancelCollectSuccess or through the event bus.
 */
package com.welritor.club.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.CollectCouponBean;
import com.welritor.club.ui.activity.DetailCouponActivity;
import com.welritor.club.ui.adapter.CollectCouponAdapter;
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

import unnamed.BaseTitleFragment;
import unnamed.EventMessage;
import unnamed.HeaderFooterAdapter;
import unnamed.OnCancelListener;
import unnamed.RecyclerViewUtils;
import unnamed.RefreshLoadListener;
import unnamed.TrackUtils;
import unnamed.LayoutUtils;
import unnamed.CollectCouponPresenter;
import unnamed.CollectCouponView;
import unnamed.StringUtils;

@NBSInstrumented
public class CollectCouponFragment extends BaseTitleFragment<CollectCouponPresenter> implements CollectCouponView, OnCancelListener, View.OnClickListener {

    /**
     * Both tags come from the arguments: referItag labels the tracking event on row taps, and itag
     * goes to the row adapter and the detail screen.
     */
    public String referItag;
    public String itag;
    public EmptyView emptyView;
    @BindView(R.id.id_rv_common_list)
    public AutoLoadRecyclerView mRvCommonList;
    @BindView(R.id.id_swipe_container)
    public VRefreshLayout mSwipeContainer;

    public HeaderFooterAdapter wrapperAdapter;
    /**
     * The one list the row adapter reads; each change to it is followed by a notify or refresh on
     * wrapperAdapter.
     */
    public List<CollectCouponBean> couponList;

    public static CollectCouponFragment newInstance(String referItag,String itag) {
        CollectCouponFragment fragment = new CollectCouponFragment();
        Bundle args = new Bundle();
        args.putString("refer_itag", referItag);
        args.putString("itag", itag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public CollectCouponPresenter createPresenter() {
        return new CollectCouponPresenter(getActivity(), this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(CollectCouponFragment.class.getName());
        super.onCreate(savedInstanceState);
        // initData runs here, before onCreateView, so wrapperAdapter already exists when initView
        // sets it on the list.
        initData();
        NBSFragmentSession.fragmentOnCreateEnd(CollectCouponFragment.class.getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(CollectCouponFragment.class.getName(),"com.welritor.club.ui.fragment.CollectCouponFragment",container);
        super.onCreateView(inflater, container, savedInstanceState);
        View contentChild = inflater.inflate(R.layout.fragment_collect_coupon, container, false);
        initView(contentChild);
        NBSFragmentSession.fragmentOnCreateViewEnd(CollectCouponFragment.class.getName(),"com.welritor.club.ui.fragment.CollectCouponFragment");
        return contentChild;

    }

    public final void initView(View view) {

        ButterKnife.bind(this, view);
        emptyView = new EmptyView(getActivity());
        // The empty view sends its clicks to onClick, which restarts the refresh when it is
        // tapped.
        emptyView.setIconAndText(R.drawable.ic_img_empty_collect, getString(R.string.tip_collect_coupon_empty));
        emptyView.setOnClickListener(this);
        mSwipeContainer.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.color_black_f));
        mRvCommonList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvCommonList.setAdapter(wrapperAdapter);
        RecyclerViewUtils.setItemOffsets(mRvCommonList, 0, LayoutUtils.scale(16), 0, LayoutUtils.scale(16));
        // Code 100 marks a full refresh and 101 a next page; onDataLoaded uses the code to choose
        // between clearing and appending.
        mRvCommonList.bindRefreshLayout(mSwipeContainer, new RefreshLoadListener() {
            @Override
            public void onRefresh() {
                presenter.loadCollectCoupons(100);
            }

            @Override
            public void onLoadMore() {
                presenter.loadCollectCoupons(101);
            }
        });
        // The first load is started once the list and its refresh listener are wired.
        mRvCommonList.startRefresh();
    }

    @Override
    public void loadFinish() {
        mRvCommonList.finishLoad();
    }

    public final void initData() {
        // getArguments() is null unless the fragment came from newInstance, which sets both keys.
        referItag = getArguments().getString("refer_itag");
        itag = getArguments().getString("itag");
        couponList = new ArrayList<>();
        // The row adapter shares couponList and receives the fragment in two argument slots, so
        // edits made here to the list appear after a notify.
        CollectCouponAdapter couponAdapter = new CollectCouponAdapter(getActivity(), couponList, this, this,itag);
        wrapperAdapter = new HeaderFooterAdapter(couponAdapter);
    }

    @Override
    public void onDataLoaded(int requestCode, List<CollectCouponBean> data) {
        // Example: a refresh that returns 12 coupons leaves exactly those 12; a following page of
        // 20 with code 101 brings the total to 32.
        if (100 == requestCode) {
            couponList.clear();
        }
        couponList.addAll(data);
        // The empty view is set again on each load so it is in place whenever the list turns out
        // empty.
        wrapperAdapter.setEmptyView(emptyView);
        wrapperAdapter.refresh();
        // a full page of 20 means more may follow
        mRvCommonList.setHasMore(data.size() == 20);
    }

    @Override
    public void onCancelCollectSuccess(int promotionId) {
        showToast(getString(R.string.tip_cancel_collect_coupon_success));
        // Only the first row with the given promotion id is removed, since the loop returns right
        // after it; the toast shows even when no row matches.
        for (int i = 0; i < couponList.size(); i++) {
            if (promotionId == couponList.get(i).getPromotionId()) {
                couponList.remove(i);
                // The wrapper is told the row's index in couponList; removing the row from the
                // list first keeps the two in step.
                wrapperAdapter.notifyItemRemovedAt(i);
                return;
            }
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // get throws for a position outside couponList, so the caller must pass a current index;
        // the 2 goes to the presenter along with the id.
        CollectCouponBean bean = couponList.get(position);
        if (bean != null) {
            presenter.cancelCollect(bean.getPromotionId(), 2);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            // The row carries its bean in its view tag. The early return still makes the exit
            // calls, so enter and exit stay paired.
            case R.id.rl_item_root_view:
                CollectCouponBean bean = (CollectCouponBean) v.getTag();
                if (bean == null) {
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                TrackUtils.trackEvent("1.56.10658.4011.56442", referItag);
                // Opens the coupon detail with source code 13 and itag; referItag only labels the
                // tracking event above.
                DetailCouponActivity.startActivity(getActivity(), bean.getPromotionId(), 13, itag,0);
                break;
            case R.id.emptyView:
                // Tapping the empty view retries by starting a full refresh.
                mRvCommonList.startRefresh();
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onEventMainThread(EventMessage eventMsg) {
        // Events with a null message or an empty key are dropped before the switch.
        if (eventMsg == null || StringUtils.isEmpty(eventMsg.getKey())) {
            return;
        }
        String action = eventMsg.getKey();
        switch (action) {
            case "KEY_ACTION_CANCEL_COLLECT_COUPON":
                // A cancel made on another screen is applied the same way as a local one, removing
                // the row whose id is in the event value.
                onCancelCollectSuccess((int) eventMsg.getValue());
                break;
            case "KEY_ACTION_COLLECT_COUPON":
                // A newly collected coupon is not inserted locally; the whole list reloads through
                // a refresh instead.
                mRvCommonList.startRefresh();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        // The NBS pause call runs before super.onPause, while resume and start wrap their super
        // calls in begin and end calls.
        NBSFragmentSession.getInstance().fragmentSessionPause(CollectCouponFragment.class.getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(CollectCouponFragment.class.getName(),
                "com.welritor.club.ui.fragment.CollectCouponFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.welritor.club.ui.fragment.CollectCouponFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(CollectCouponFragment.class.getName(),
                "com.welritor.club.ui.fragment.CollectCouponFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(CollectCouponFragment.class.getName(),
                "com.welritor.club.ui.fragment.CollectCouponFragment");
    }
}
