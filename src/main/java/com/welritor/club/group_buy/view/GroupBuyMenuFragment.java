/*
 * Shows a group-buy menu screen: a scrolling list whose first row is an inflated header of entry
 * cards (rules link, create order, my orders, two order prompts and a coupon card), followed by
 * product rows that GroupBuyMenuPresenter pages in. onCreateView builds the adapter, inflates the
 * layout, binds views, builds the header and wires the list. The list's refresh and load-more
 * callbacks call the presenter, which answers through showMenu, showProducts and loadFinish. The
 * products list is the state these share, and each fill of it ends in updateLoadState, which
 * toggles load-more and the "no more" footer. Clicks on header cards and product buttons reach
 * onClick, which records a tracking event and opens the matching screen.
 */
package com.welritor.club.group_buy.view;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.GroupBuyMenuBean;
import com.welritor.club.bean.GroupBuyProductBean;
import com.welritor.club.bean.GroupBuySelectSiteBean;
import com.welritor.club.group_buy.adapter.PinDanMenuAdapter;
import com.welritor.club.ui.activity.CecsWebActivity;
import com.welritor.club.ui.activity.CouponCenterActivity;
import com.welritor.club.ui.activity.WebActivity;
import com.welritor.club.ui.widget.refresh.AutoLoadRecyclerView;
import com.welritor.club.ui.widget.refresh.VRefreshFooterView;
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
import unnamed.EventTracker;
import unnamed.GroupBuyMenuPresenter;
import unnamed.GroupBuyMenuView;
import unnamed.HeaderFooterAdapter;
import unnamed.ObjectUtils;
import unnamed.RefreshLoadListener;
import unnamed.SpanTextBuilder;
import unnamed.ViewUtils;

/**
 * Lifecycle overrides wrap their super calls in tracing-session begin and end calls. The fragment
 * is the click listener for both the header views and the product rows.
 */
@NBSInstrumented
public class GroupBuyMenuFragment extends BaseTitleFragment<GroupBuyMenuPresenter> implements GroupBuyMenuView, View.OnClickListener {
    @BindView(R.id.rv_common_list)
    public AutoLoadRecyclerView mRvCommonList;
    @BindView(R.id.swipe_container)
    public VRefreshLayout mSwipeContainer;
    @BindView(R.id.bg_group_buy_menu_header)
    public ImageView mBgGroupBuyMenuHeader;
    @BindView(R.id.tv_group_buy_title)
    public TextView mTvGroupBuyTitle;
    @BindView(R.id.cv_refresh_layout)
    public CardView mCvRefreshLayout;

    /**
     * The coupon card and its icon are kept as fields because showMenu changes their visibility
     * after createHeaderView has built them.
     */
    public ConstraintLayout layoutWelfare;
    public ImageView ivWelfare;

    public TextView tvRule;
    /**
     * Inflated by createHeaderView and added to the adapter in initRecyclerView, so it must exist
     * before initRecyclerView runs.
     */
    public View headerView;
    /**
     * Wraps the product adapter so that the header and the optional "no more" footer can sit
     * around the product rows.
     */
    public HeaderFooterAdapter adapter;
    /**
     * Handed to PinDanMenuAdapter when the adapter is built. showMenu and showProducts change it
     * in place and then call notifyDataChanged, and the field itself is never reassigned.
     */
    public List<GroupBuyProductBean> products = new ArrayList<>();
    /**
     * Holds the last value from onHiddenChanged and starts false, so onResume records a page view
     * unless the fragment has been hidden.
     */
    public boolean hidden;

    public static GroupBuyMenuFragment newInstance() {
        return new GroupBuyMenuFragment();
    }

    /**
     * Used as the page id for page-view tracking and passed as the referrer tag to every screen
     * opened from onClick.
     */
    public String getTrackPageId() {
        return "1.56.11215.9039.96666";
    }

    public void onEmpty() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public GroupBuyMenuPresenter createPresenter() {
        // The presenter reports back to this fragment through the GroupBuyMenuView methods.
        return new GroupBuyMenuPresenter(getActivity(), this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(GroupBuyMenuFragment.class.getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(GroupBuyMenuFragment.class.getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(GroupBuyMenuFragment.class.getName(),
                "com.welritor.club.group_buy.view.GroupBuyMenuFragment", container);
        super.onCreateView(inflater, container, savedInstanceState);
        // The adapter must exist first, because initViews reaches initRecyclerView, which adds the
        // header to the adapter and attaches the adapter to the list.
        initAdapter();
        // With attachToRoot false the view is only returned here, and the container adds it later.
        View view = inflater.inflate(R.layout.fragment_group_buy_menu, container, false);
        initViews(view);
        NBSFragmentSession.fragmentOnCreateViewEnd(GroupBuyMenuFragment.class.getName(),
                "com.welritor.club.group_buy.view.GroupBuyMenuFragment");
        return view;
    }

    public final void createHeaderView() {
        // The view is inflated with no parent, so the root's layout params from XML are not
        // applied. The next line sets them explicitly to full width and wrap-content height.
        headerView = View.inflate(getContext(), R.layout.group_buy_recycler_header, null);
        headerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        CardView cardTop = headerView.findViewById(R.id.cv_refresh_layout_top);
        ViewUtils.setMargins(cardTop, 0, 0, 0, 0);
        // The top and bottom cards get a corner radius of scaleSize(24), the same radius initViews
        // gives the outer card.
        cardTop.setRadius(ViewUtils.scaleSize(24));

        CardView cardBottom = headerView.findViewById(R.id.cv_refresh_layout_bottom);
        ViewUtils.setMargins(cardBottom, 0, 32, 0, 32);
        cardBottom.setRadius(ViewUtils.scaleSize(24));

        ConstraintLayout layoutTitle = headerView.findViewById(R.id.layout_title);
        ViewUtils.setMargins(layoutTitle, 0, 0, 0, 36);
        TextView tvTitle = headerView.findViewById(R.id.tv_title);
        ViewUtils.setMargins(tvTitle, 32, 40, 0, 0);

        ImageView ivHeaderBanner = headerView.findViewById(R.id.iv_header_banner);
        ViewUtils.setSize(ivHeaderBanner, 952, 240);
        ViewUtils.setMargins(ivHeaderBanner, 0, 36, 0, 28);


        // The rules link is stored in the field and is also one of the header's click targets.
        tvRule = headerView.findViewById(R.id.tv_rule);

        ConstraintLayout clCreateOrder = headerView.findViewById(R.id.cl_create_group);
        ImageView ivOrderIcon1 = headerView.findViewById(R.id.iv_order_icon1);

        ConstraintLayout clMyOrder = headerView.findViewById(R.id.cl_group);
        ImageView ivOrderIcon2 = headerView.findViewById(R.id.iv_order_icon2);

        setViewSize(clCreateOrder, 492, 158);
        setViewSize(clMyOrder, 492, 158);

        ViewUtils.setMargins(clCreateOrder, 0, 28, 0, 12);
        ViewUtils.setPadding(clCreateOrder, 0, 0, 0, 10);
        ViewUtils.setPadding(clMyOrder, 0, 0, 0, 10);

        TextView tvSectionTitle = headerView.findViewById(R.id.tv_section_title);
        View divider1 = headerView.findViewById(R.id.divider1);
        View divider2 = headerView.findViewById(R.id.divider2);

        ConstraintLayout clFirstPin = headerView.findViewById(R.id.cl_first_pin);
        TextView tvFirstPinHint = headerView.findViewById(R.id.tv_first_pin_hint);
        TextView tvCreateOrderAction = headerView.findViewById(R.id.tv_create_order_action);
        ImageView ivFirstPinIcon = headerView.findViewById(R.id.iv_first_pin_icon);

        ConstraintLayout clSecondPin = headerView.findViewById(R.id.cl_second_pin);
        TextView tvSecondPinHint = headerView.findViewById(R.id.tv_second_pin_hint);
        TextView tvSecondPinTitle = headerView.findViewById(R.id.tv_second_pin_title);
        TextView tvSecondAction = headerView.findViewById(R.id.tv_second_action);
        ImageView ivSecondPinIcon = headerView.findViewById(R.id.iv_second_pin_icon);


        // The coupon card and its icon go into fields so that showMenu can show or hide them
        // later.
        layoutWelfare = headerView.findViewById(R.id.layout_welfare3);
        TextView tvCouponHint = headerView.findViewById(R.id.tv_welfare3_hint);
        TextView tvCouponAction = headerView.findViewById(R.id.tv_welfare3_action);
        ivWelfare = headerView.findViewById(R.id.iv_welfare3_icon);

        // Builds styled hint text in which the prompt and the appended reward get separate colour
        // resources, color_translucent and color_p. The coupon hint below follows the same
        // pattern.
        SpanTextBuilder.Builder spanBuilder = SpanTextBuilder.create(getActivity(), "首次拼单成功可得");
        spanBuilder.setColor(ContextCompat.getColor(getActivity(), R.color.color_translucent));
        spanBuilder.append("10金币");
        spanBuilder.setColor(ContextCompat.getColor(getActivity(), R.color.color_p));
        tvFirstPinHint.setText(spanBuilder.build());

        SpanTextBuilder.Builder spanBuilderWelfare = SpanTextBuilder.create(getActivity(), "领取拼单专属");
        spanBuilderWelfare.setColor(ContextCompat.getColor(getActivity(), R.color.color_translucent));
        spanBuilderWelfare.append("优惠券");
        spanBuilderWelfare.setColor(ContextCompat.getColor(getActivity(), R.color.color_p));
        tvCouponHint.setText(spanBuilderWelfare.build());

        // These six header views all route to onClick, whose switch matches on their view IDs. A
        // changed ID in the layout therefore needs a matching case there.
        tvRule.setOnClickListener(this);
        clCreateOrder.setOnClickListener(this);
        clMyOrder.setOnClickListener(this);
        tvCreateOrderAction.setOnClickListener(this);
        tvSecondAction.setOnClickListener(this);
        tvCouponAction.setOnClickListener(this);

        // The two order prompts and the coupon card share the same height, margins and icon size,
        // so their rows line up.
        setViewSize(clFirstPin, 0, 190);
        setViewSize(clSecondPin, 0, 190);
        setViewSize(layoutWelfare, 0, 190);

        setViewSize(ivOrderIcon1, 40, 40);
        setViewSize(ivOrderIcon2, 40, 40);
        ViewUtils.setMargins(ivOrderIcon1, 0, 0, 24, 0);
        ViewUtils.setMargins(ivOrderIcon2, 0, 0, 24, 0);

        setViewSize(divider1, 80, 2);
        setViewSize(ivFirstPinIcon, 104, 140);
        setViewSize(ivSecondPinIcon, 104, 140);
        setViewSize(ivWelfare, 104, 140);
        setViewSize(divider2, 80, 2);

        ViewUtils.setMargins(tvRule, 0, 0, 35, 0);

        ViewUtils.setMargins(tvSectionTitle, 0, 60, 0, 0);
        ViewUtils.setMargins(divider1, 0, 0, 40, 0);
        ViewUtils.setMargins(divider2, 40, 0, 0, 0);
        ViewUtils.setMargins(clFirstPin, 32, 36, 32, 0);
        ViewUtils.setMargins(clSecondPin, 32, 32, 32, 0);
        ViewUtils.setMargins(layoutWelfare, 32, 32, 32, 0);

        ViewUtils.setMargins(tvFirstPinHint, 48, 0, 0, 0);
        ViewUtils.setMargins(tvSecondPinHint, 48, 0, 0, 0);
        ViewUtils.setMargins(tvCouponHint, 95, 0, 0, 0);

        ViewUtils.setMargins(tvCreateOrderAction, 0, 0, 48, 0);
        ViewUtils.setMargins(tvSecondAction, 0, 0, 48, 0);
        ViewUtils.setMargins(tvCouponAction, 0, 0, 48, 0);

        ViewUtils.setMargins(ivFirstPinIcon, 27, 0, 0, 0);
        ViewUtils.setMargins(ivSecondPinIcon, 27, 0, 0, 0);
        ViewUtils.setMargins(ivWelfare, 27, 0, 0, 0);
    }

    public final void initRecyclerView() {
        mRvCommonList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The header is added before setAdapter, so it is already the first row when the list
        // first lays out.
        adapter.addHeaderView(headerView);

        mRvCommonList.setAdapter(adapter);
        mSwipeContainer.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.color_translucent));
        mRvCommonList.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.color_translucent));
        // Pull-to-refresh calls presenter.refresh(), and reaching the end calls loadProducts(101).
        // showProducts treats only action 100 as a reset, so 101 appends to the list.
        mRvCommonList.setRefreshListener(mSwipeContainer, new RefreshLoadListener() {
            @Override
            public void onRefresh() {
                presenter.refresh();
            }

            @Override
            public void onLoadMore() {
                presenter.loadProducts(101);
            }
        });

        // Adds scaleSize(16) of bottom space under the last position the layout manager counts,
        // which covers every row the wrapping adapter reports. The space is added only while
        // products is non-empty.
        mRvCommonList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                if (parent.getChildAdapterPosition(view) == parent.getLayoutManager().getItemCount() - 1 &&
                        !products.isEmpty()) {
                    outRect.bottom = ViewUtils.scaleSize(16);
                }
            }
        });
        // The first load starts only after the adapter, listener and decoration are all in place.
        mRvCommonList.startRefresh();
    }

    public final void initAdapter() {
        // PinDanMenuAdapter receives the products list and this fragment as click listener. Its
        // tv_buy and tv_kill buttons are handled in onClick, which reads the product from the view
        // tag.
        adapter = new HeaderFooterAdapter(new PinDanMenuAdapter(getActivity(), products, this));
    }

    @Override
    public void showMenu(GroupBuyMenuBean bean) {
        // A flag of 1 shows the coupon card. Any other value uses GONE, so the hidden card leaves
        // no gap.
        if(bean.getShowWelfareThree()==1){
            layoutWelfare.setVisibility(View.VISIBLE);
            ivWelfare.setVisibility(View.VISIBLE);
        }else {
            layoutWelfare.setVisibility(View.GONE);
            ivWelfare.setVisibility(View.GONE);
        }
        // Replaces the whole list. updateLoadState then decides load-more from the size of this
        // page alone: 25 products enable load-more, and 5 show the "no more" footer.
        products.clear();
        // bean.getProducts() must not be null, because both addAll and data.size() in
        // updateLoadState dereference it.
        List<GroupBuyProductBean> data = bean.getProducts();
        products.addAll(data);
        adapter.notifyDataChanged();
        updateLoadState(-1, data);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Stored so that onResume skips the page view while the fragment is hidden.
        this.hidden = hidden;
        if (!hidden) {
            // Becoming visible again counts as a page view.
            EventTracker.trackPageView(getTrackPageId(), null);
        }
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(GroupBuyMenuFragment.class.getName(),
                "com.welritor.club.group_buy.view.GroupBuyMenuFragment");
        super.onResume();
        // The same page view is recorded on resume, but only when the fragment is not hidden.
        if (!hidden) {
            EventTracker.trackPageView(getTrackPageId(), null);
        }
        NBSFragmentSession.fragmentSessionResumeEnd("com.welritor.club.group_buy.view.GroupBuyMenuFragment");
    }

    @Override
    public void showProducts(int action, List<GroupBuyProductBean> data) {
        // Action 100 is a refresh: the list is cleared and replaced. Any other action, such as 101
        // from load-more, appends. For example, with 20 rows shown, a load-more page of 8 makes 28
        // rows, and updateLoadState then turns load-more off and adds the footer.
        if (action == 100) {
            products.clear();
        }
        products.addAll(data);
        adapter.notifyDataChanged();
        updateLoadState(action, data);
    }

    public final void updateLoadState(int action, List<GroupBuyProductBean> data) {
        // A page of 20 or more means more may exist. A page of 20 enables load-more with no
        // footer, while a page of 19, or an empty page, disables it and shows the footer.
        boolean maybeLoadMore = data.size() >= 20;
        mRvCommonList.setLoadMoreEnabled(maybeLoadMore);
        // Footers are cleared first, so repeated calls never stack more than one "no more" footer.
        adapter.removeAllFooterView();

        // A short page means the list is complete: show the "no more" footer
        if (!maybeLoadMore) {
            VRefreshFooterView footerView = new VRefreshFooterView(getActivity());
            footerView.showNoMore();
            // The footer is given a fixed height of scaleSize(180) across the full width.
            footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewUtils.scaleSize(180)));
            adapter.addFooterView(footerView);
        }
    }


    @Override
    public void loadFinish() {
        // Ends the load-more in-progress state that onLoadMore started.
        mRvCommonList.finishLoadMore();
    }

    public final void initViews(View rootView) {
        // Base views are set up first, then ButterKnife fills the @BindView fields. Every line
        // below reads those fields, so binding must come before them.
        super.initBaseView(rootView);
        ButterKnife.bind(this, rootView);
        setViewSize(mBgGroupBuyMenuHeader, 0, 670);
        ViewUtils.setMargins(mTvGroupBuyTitle, 0, 44, 0, 0);
        // The outer card starts 510 down and overlaps the header background, which is sized 670
        // high.
        ViewUtils.setMargins(mCvRefreshLayout, 32, 510, 32, 20);
        mCvRefreshLayout.setRadius(ViewUtils.scaleSize(24));

        // createHeaderView must run before initRecyclerView, which adds headerView to the adapter.
        createHeaderView();
        initRecyclerView();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The enter and exit calls bracket the switch. The exit and click tracking run after every
        // case, including clicks whose ID matches no case.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Clicks are routed by view ID. Three different entries open the create-order screen, and
        // each logs its own click event.
        switch (v.getId()) {
            case R.id.tv_rule:
                EventTracker.trackClick("1.56.11215.9040.96672", null);
                WebActivity.openWebPageWithReferTag(getActivity(), "https://m.shop.example" + "/#/helper/pdrule", getTrackPageId());
                break;
            case R.id.cl_create_group:
                EventTracker.trackClick("1.56.11215.9040.96667", null);
                GroupBuyCreateOrderActivity.start(getActivity(), getTrackPageId());
                break;
            case R.id.tv_create_order_action:
                EventTracker.trackClick("1.56.11215.9040.96669", null);
                GroupBuyCreateOrderActivity.start(getActivity(), getTrackPageId());
                break;
            case R.id.tv_second_action:
                EventTracker.trackClick("1.56.11215.9040.96670", null);
                GroupBuyCreateOrderActivity.start(getActivity(), getTrackPageId());
                break;
            case R.id.tv_welfare3_action:
                EventTracker.trackClick("1.56.11215.9040.96671", null);
                CouponCenterActivity.openWithReferTag(getActivity(), getTrackPageId());
                break;
            case R.id.cl_group:
                EventTracker.trackClick("1.56.11215.9040.96668", null);
                GroupBuyMyOrderListActivity.start(getActivity(), getTrackPageId());
                break;
            // tv_buy and tv_kill are product-row buttons. Each carries its GroupBuyProductBean as
            // the view tag, which is checked for null and then cast.
            case R.id.tv_buy:
                EventTracker.trackClick("1.56.11215.9041.96673", null);
                Object pinTag = v.getTag();
                ObjectUtils.checkNotNull(pinTag);
                GroupBuyProductBean pin = (GroupBuyProductBean) pinTag;
                // The site for the new order is built from the product's own site id, name, store,
                // flag and currency. The create-order screen therefore opens preset to that
                // product and its site.
                GroupBuySelectSiteBean siteBean = new GroupBuySelectSiteBean(pin.getSiteId(),
                        pin.getSiteName(),pin.getStoreId(),pin.getNationalFlag(),pin.getCurrency());
                GroupBuyCreateOrderActivity.startWithSiteAndProduct(getActivity(), siteBean, pin, getTrackPageId());
                break;
            case R.id.tv_kill:
                EventTracker.trackClick("1.56.11215.9041.96674", null);
                Object productTag = v.getTag();
                ObjectUtils.checkNotNull(productTag);
                GroupBuyProductBean groupBuyProductBean = (GroupBuyProductBean) productTag;
                // Opens the product's URL in the web screen, passing the product's site id along.
                CecsWebActivity.startActivity(getActivity(),groupBuyProductBean.getProductUrl(),groupBuyProductBean.getSiteId());
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onPause() {
        // Reports whether the fragment is visible at the moment it pauses.
        NBSFragmentSession.getInstance().fragmentSessionPause(GroupBuyMenuFragment.class.getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onStart() {
        // The start callback is wrapped in session-start and start-end calls, matching the other
        // lifecycle methods.
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(GroupBuyMenuFragment.class.getName(),
                "com.welritor.club.group_buy.view.GroupBuyMenuFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(GroupBuyMenuFragment.class.getName(),
                "com.welritor.club.group_buy.view.GroupBuyMenuFragment");
    }
}
