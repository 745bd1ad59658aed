/*
 * Shows one category of the user's coupons, chosen by the type argument, in a pull-to-refresh list
 * that loads more as the user scrolls. onCreateView reads the arguments, builds the list and
 * adapter, binds the views and starts a refresh whose results come back through showCoupons.
 * Tapping "use" records analytics events and then either opens the coupon's web page or asks the
 * presenter for a group-buy site, which comes back through showGroupBuySite to start an order
 * screen. Tapping "present" shares the coupon as a web page.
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

import com.welritor.club.bean.CouponBean;
import com.welritor.club.bean.GroupBuySelectSiteBean;
import com.welritor.club.bean.GroupBuySiteBaseBean;
import com.welritor.club.R;
import com.welritor.club.group_buy.view.GroupBuyCreateOrderActivity;
import com.welritor.club.ui.activity.CecsWebActivity;
import com.welritor.club.ui.adapter.MyCouponAdapter;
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
import unnamed.MyCouponPresenter;
import unnamed.MyCouponView;
import unnamed.DateUtils2;
import unnamed.HeaderFooterAdapter;
import unnamed.LayoutUtils;
import unnamed.RecyclerViewUtils;
import unnamed.RefreshLoadListener;
import unnamed.ShareHelper;
import unnamed.AppContext;
import unnamed.TrackUtils;
import unnamed.EventReporter;
import unnamed.StringUtils;

@NBSInstrumented
public class CouponListFragment extends BaseTitleFragment<MyCouponPresenter> implements MyCouponView, View.OnClickListener {

    @BindView(R.id.rv_common_list)
    public AutoLoadRecyclerView mRvCommonList;
    @BindView(R.id.swipe_container)
    public VRefreshLayout mSwipeContainer;
    public List<CouponBean> coupons;
    public HeaderFooterAdapter wrapperAdapter;  // RecyclerView的Adapter包装类
    public EmptyView emptyView;
    public String referItag;
    public String itag;

    /**
     * Defaults to 1, but initData replaces it with the argument value before initView reads it.
     */
    public int type = 1;

    public static CouponListFragment newInstance(int type, String referItag, String itag) {
        CouponListFragment fragment = new CouponListFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("refer_itag",referItag);
        args.putString("itag",itag);
        fragment.setArguments(args);
        return fragment;
    }

    public final void initView(View view) {
        ButterKnife.bind(this, view);
        emptyView = new EmptyView(getActivity());
        // The type picks the empty-list message: 1 and 2 each have their own text, and every other
        // value falls back to a third.
        if(1 == type){
            emptyView.setIconAndText(R.mipmap.coupon_list_empty_view, getString(R.string.coupon_list_empty_2));
        }else if(2 == type){
            emptyView.setIconAndText(R.mipmap.coupon_list_empty_view, getString(R.string.coupon_list_empty));
        }else{
            emptyView.setIconAndText(R.mipmap.coupon_list_empty_view, getString(R.string.coupon_list_empty_3));
        }
        emptyView.setOnClickListener(this);

        mRvCommonList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvCommonList.setAdapter(wrapperAdapter);
        mRvCommonList.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.detail_coupon_vr_refresh_bg));
        // The scaled size is applied to all four sides of the list.
        int padding = LayoutUtils.scaleSize(32);
        RecyclerViewUtils.setPadding(mRvCommonList,padding,padding,padding,padding);

        // The current type is sent with both loads, so refresh and load-more always fetch the same
        // coupon category.
        mRvCommonList.setRefreshLoadListener(mSwipeContainer, new RefreshLoadListener() {
            @Override
            public void onRefresh() {
                presenter.loadCoupons(100,type);
            }

            @Override
            public void onLoadMore() {
                presenter.loadCoupons(101,type);
            }
        });
        mRvCommonList.autoRefresh();
    }

    @Override
    public void loadFinish() {
        mRvCommonList.completeLoad();
    }

    public final void initData() {
        coupons = new ArrayList<>();
        Bundle bundle = getArguments();
        // type must be set here, before initView, because the empty text, the adapter and both
        // load calls depend on it.
        type = bundle.getInt("type");
        referItag = bundle.getString("refer_itag");
        itag = bundle.getString("itag");

        // The adapter is created with the same coupons list instance that showCoupons later fills.
        MyCouponAdapter adapter = new MyCouponAdapter(getActivity(),coupons,type,this);
        wrapperAdapter = new HeaderFooterAdapter(adapter);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        CouponBean coupon;
        switch (v.getId()) {
            case R.id.emptyView:
                mRvCommonList.autoRefresh();
                break;
            case R.id.tv_use:
                // The buttons carry their CouponBean as the view tag; a missing tag leaves the
                // click untracked apart from the paired exit calls.
                coupon = (CouponBean) v.getTag();
                if(null==coupon) {
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                TrackUtils.trackClick("1.56.10649.3997.56468",referItag);
                // The reported value is couponValue when it is non-empty and couponAmount
                // otherwise, the same choice shareCoupon makes.
                EventReporter.reportCoupon(R.string.sensor_use_coupon,coupon.getCouponName(),coupon.getSiteId(),coupon.getDataId(),coupon.getCouponConditionDesc(),coupon.getQuantity()
                ,DateUtils2.formatDateTime(coupon.getExpirationDateBegin()),StringUtils.isEmpty(coupon.getCouponValue())?coupon.getCouponAmount():coupon.getCouponValue()
                ,coupon.getCouponCurrencySymbol(),coupon.getCouponType(),"1.56.10649.3997.56468",3,referItag,coupon.getPurpose());
                EventReporter.reportEnterSiteBasic(coupon.getSiteId(),0, 3,"1.56.10649.3997.56468",referItag);
                // Purpose 8 takes the asynchronous path, where the presenter's answer arrives in
                // showGroupBuySite; every other purpose opens the redirect URL straight away.
                if(coupon.getPurpose()==8){
                    presenter.loadGroupBuySite(coupon.getSiteId());
                }else{
                    CecsWebActivity.startActivity(getActivity(), coupon.getRedirectUrl(),coupon.getSiteId());
                }
                break;
            case R.id.tv_present:
                TrackUtils.trackClick("1.56.10649.3997.85950",referItag);
                // A null tag is handled inside shareCoupon, which then does nothing.
                shareCoupon((CouponBean) v.getTag());
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        NBSFragmentSession.fragmentOnCreateViewBegin(CouponListFragment.class.getName(),
                "com.welritor.club.ui.fragment.CouponListFragment", group);
        super.onCreateView(inflater, group, bundle);
        // Uses the same layout as the collected-topics screen, so the same two ids are bound.
        View view = inflater.inflate(R.layout.fragment_collect_subject, group, false);
        // Runs on every view creation, so a recreated view starts with a new empty list and a new
        // adapter.
        initData();
        initView(view);
        NBSFragmentSession.fragmentOnCreateViewEnd(CouponListFragment.class.getName(),
                "com.welritor.club.ui.fragment.CouponListFragment");
        return view;
    }

    @Override
    public MyCouponPresenter createPresenter() {
        return new MyCouponPresenter(getActivity(), this);
    }

    @Override
    public void showCoupons(int loadType, List<CouponBean> list) {
        // Example: a refresh with 20 coupons clears and refills the list and keeps more loading
        // on; a load-more with 5 appends them and stops paging, because only a full batch of 20
        // allows another load.
        if (100 == loadType) coupons.clear();
        coupons.addAll(list);
        mRvCommonList.setHasMore(list.size() == 20);
        wrapperAdapter.updateEmptyView(emptyView);
        wrapperAdapter.notifyDataChanged();
    }

    @Override
    public void showGroupBuySite(GroupBuySiteBaseBean group) {
        // Copies the site fields the order screen needs; no store items are passed, only the site
        // and this fragment's itag.
        GroupBuySelectSiteBean siteBean = new GroupBuySelectSiteBean(group.getSiteId(), group.getSiteName(), group.getStoreId(),group.getNationalFlag(),group.getCurrencySymbol());
        GroupBuyCreateOrderActivity.start(getActivity(),siteBean, null,itag);
    }

    public final void shareCoupon(CouponBean coupon){
        if(null==coupon) return;
        String couponValue;
        // Example: with an empty couponValue, symbol "$" and amount "5", the text becomes "$ 5 "
        // followed by the formatted coupon_list_text for the condition; a non-empty couponValue
        // replaces the symbol and amount.
        couponValue = StringUtils.isEmpty(coupon.getCouponValue())
                ?coupon.getCouponCurrencySymbol()+" "+coupon.getCouponAmount() + " "+getString(R.string.coupon_list_text,coupon.getCouponConditionDesc())
                :coupon.getCouponValue() + " "+getString(R.string.coupon_list_text,coupon.getCouponConditionDesc());
        // The share link is built from the coupon's shareUrl with the application context, not the
        // activity.
        String url = ShareHelper.buildTargetUrl(AppContext.getInstance(),coupon.getShareUrl());
        ShareHelper.shareWebpage(getActivity(),0, null, getString(R.string.coupon_list_text_2), couponValue,url,false);
    }

    @Override
    public void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracingInFragment(CouponListFragment.class.getName());
        super.onCreate(bundle);
        NBSFragmentSession.fragmentOnCreateEnd(CouponListFragment.class.getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(CouponListFragment.class.getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(CouponListFragment.class.getName(),
                "com.welritor.club.ui.fragment.CouponListFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.welritor.club.ui.fragment.CouponListFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(CouponListFragment.class.getName(),
                "com.welritor.club.ui.fragment.CouponListFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(CouponListFragment.class.getName(),
                "com.welritor.club.ui.fragment.CouponListFragment");
    }

}
