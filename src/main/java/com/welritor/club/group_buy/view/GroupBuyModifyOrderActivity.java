/*
 * Shows an existing group-buy order for editing. It reads the order id and refer tag from its
 * launch intent, loads the order through the presenter whenever the list refreshes, and lists each
 * member's products in a RecyclerView wrapped with a header and a footer. onOrderLoaded fills the
 * header, points selectedProducts at the current user's products and refills the shared
 * memberProducts list; onCartChanged then totals every member's products into the footer. Products
 * chosen elsewhere arrive as events and are merged by store product id. The confirm bar either
 * submits selectedProducts or, when the user's own list is empty, asks first in a dialog;
 * navigateAfterSubmit then leaves the screen.
 */
package com.welritor.club.group_buy.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.GroupBuyMyOrderEditBean;
import com.welritor.club.bean.GroupBuyProductBean;
import com.welritor.club.group_buy.adapter.PinDanModifyOrderAdapter;
import com.welritor.club.group_buy.adapter.ShoppingCartAdapter;
import com.welritor.club.ui.widget.refresh.AutoLoadRecyclerView;
import com.welritor.club.ui.widget.refresh.VRefreshLayout;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dravirel.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.ActivityNavigator;
import unnamed.OrderView;
import unnamed.RefreshLoadListener;
import unnamed.HeaderFooterAdapter;
import unnamed.EventMessage;
import unnamed.ImageLoader3;
import unnamed.LayoutUtils;
import unnamed.GroupBuyModifyOrderPresenter;
import unnamed.CommonDialog;
import unnamed.LoadingHelper;

@NBSInstrumented
public class GroupBuyModifyOrderActivity extends BaseActivity<GroupBuyModifyOrderPresenter> implements View.OnClickListener, OrderView, ShoppingCartAdapter.CartChangeListener {

    /**
     * Passed to showLoadingUpView and dismissLoadingUpView when the presenter reports loading.
     */
    public LoadingHelper loadingView;

    @BindView(R.id.cl_confirm)
    public ConstraintLayout mClConfirm;
    @BindView(R.id.iv_confirm)
    public ImageView mIvConfirm;
    @BindView(R.id.rv_common_list)
    public AutoLoadRecyclerView mRvCommonList;
    @BindView(R.id.swipe_container)
    public VRefreshLayout mSwipeContainer;
    public HeaderFooterAdapter adapter;
    public View headerView;
    public View footerView;
    public ConstraintLayout clHeader;
    public TextView tvHeaderHint;
    public TextView tvHeaderTitle;
    public ImageView ivNationalFlag;
    public TextView tvSiteName;
    public View dividerTop;
    public ConstraintLayout clFooterBar;
    public TextView tvHeaderSubtitle;
    public TextView tvWarehouseName;
    public View dividerBottom;
    public String referItag;
    /**
     * The same list object is handed to PinDanModifyOrderAdapter in initVariable, so it is only
     * ever cleared and refilled, never reassigned.
     */
    public List<GroupBuyMyOrderEditBean.MemberProductsBean> memberProducts = new ArrayList<>();
    /**
     * The current user's products. After onOrderLoaded it is the list returned by getProducts of
     * the member whose isSelf is 1. addProductToCart merges into it, and it is passed to the
     * search screen and to submitOrder.
     */
    public List<GroupBuyProductBean> selectedProducts = new ArrayList<>();
    /**
     * siteId, storeId and warehouseId are copied from the loaded order and passed to the search
     * screen; they stay unset until onOrderLoaded runs.
     */
    public int siteId;
    public String storeId;
    public String warehouseId;
    public TextView tvTotalPrice;
    /**
     * Read from the "id" extra; used to load the order, submit it and open the success page.
     */
    public String orderId;

    @Override
    public String getPageId() {
        return "1.56.11219.9045.96680";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and ends after the views are built, so the timing
        // covers the whole setup.
        NBSTraceEngine.startTracing(GroupBuyModifyOrderActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gb_activity_modify_order);
        // initVariable must run before initViews: it binds the views and builds the adapter that
        // initData sets on the list and adds the header and footer to.
        initVariable();
        initViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public String getReferTag() {
        return referItag;
    }

    @Override
    public GroupBuyModifyOrderPresenter getPresenter() {
        // Builds a new presenter on each call, passing this activity as both arguments.
        return new GroupBuyModifyOrderPresenter(this, this);
    }

    public final void initVariable() {
        // Fills the @BindView fields through GroupBuyModifyOrderActivity_ViewBinding, which also
        // routes confirm-bar taps to onClick. onCreate sets the layout first, so the ids can be
        // found.
        ButterKnife.bind(this);
        loadingView = new LoadingHelper(this);
        // The extra keys "refer_itag" and "id" must match the ones written in launch.
        referItag = getIntent().getStringExtra("refer_itag");

        // The wrapped adapter gets memberProducts by reference, together with this activity;
        // HeaderFooterAdapter wraps it so that initData can add header and footer rows.
        adapter = new HeaderFooterAdapter(new PinDanModifyOrderAdapter(this, memberProducts, this, this));
        orderId = getIntent().getStringExtra("id");

    }

    public final void initViews() {
        // The title bar is initialised before its text, back icon and divider are set; taps on the
        // back icon go to this activity's onClick.
        super.initTitle();

        setTitleText(getString(R.string.modify_order));
        setTitleLeftIcon(R.mipmap.back_black, this);
        showDivider(true);

        // initData adds headerView and footerView to the adapter, so both must be inflated before
        // it runs.
        initHeader();
        initFooter();

        initData();

        measure(mClConfirm, 0, 147);
        measure(mIvConfirm, 58, 58);
        LayoutUtils.setMargins(mIvConfirm, 0, 0, 23, 0);

    }

    public final void initData() {
        setupRecyclerView();
        adapter.addHeaderView(headerView);
        adapter.addFooterView(footerView);
        // Starts the first refresh. The listener bound in setupRecyclerView answers every refresh
        // by loading orderId through the presenter.
        mRvCommonList.autoRefresh();
    }

    @SuppressLint("InflateParams")
    public final void initFooter() {
        // Inflated without a parent, so its layout params are set by hand.
        footerView = View.inflate(this, R.layout.gb_activity_group_buy_order_detail_footer, null);
        footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // clFooterBar and tvTotalPrice are kept as fields because onCartChanged updates them; the
        // other footer views are only sized here.
        clFooterBar = footerView.findViewById(R.id.cl_footer_bar);
        TextView tvFooterTitle = footerView.findViewById(R.id.tv_footer_title);
        tvTotalPrice = footerView.findViewById(R.id.tv_total_price);
        View footerDivider = footerView.findViewById(R.id.footer_divider);
        ConstraintLayout clFooterContent = footerView.findViewById(R.id.cl_footer_content);
        ImageView ivFooterIcon = footerView.findViewById(R.id.iv_footer_icon);
        TextView tvFooterItem1 = footerView.findViewById(R.id.tv_footer_item_1);
        TextView tvFooterItem2 = footerView.findViewById(R.id.tv_footer_item_2);
        TextView tvFooterItem3 = footerView.findViewById(R.id.tv_footer_item_3);
        TextView tvFooterItem4 = footerView.findViewById(R.id.tv_footer_item_4);
        TextView tvFooterItem5 = footerView.findViewById(R.id.tv_footer_item_5);
        TextView tvFooterItem6 = footerView.findViewById(R.id.tv_footer_item_6);


        LayoutUtils.setSize(footerDivider, 0, 1);

        LayoutUtils.setSize(clFooterBar, 0, 166);

        LayoutUtils.setMargins(footerDivider, 35, 0, 35, 0);
        LayoutUtils.setMargins(tvFooterTitle, 68, 0, 0, 0);
        LayoutUtils.setMargins(tvTotalPrice, 0, 0, 70, 0);
        LayoutUtils.setMargins(clFooterContent, 70, 60, 70, 64);

        LayoutUtils.setSize(ivFooterIcon, 55, 55);
        LayoutUtils.setMargins(tvFooterItem1, 17, 0, 0, 0);
        LayoutUtils.setMargins(tvFooterItem2, 0, 33, 0, 0);
        LayoutUtils.setMargins(tvFooterItem3, 0, 23, 0, 0);
        LayoutUtils.setMargins(tvFooterItem4, 0, 23, 0, 0);
        LayoutUtils.setMargins(tvFooterItem5, 0, 23, 0, 0);
        LayoutUtils.setMargins(tvFooterItem6, 0, 23, 0, 0);
    }

    @SuppressLint("InflateParams")
    public final void initHeader() {
        // Inflated without a parent, so its layout params are set by hand. The flag, site name and
        // warehouse name views are kept as fields because onOrderLoaded fills them.
        headerView = View.inflate(this, R.layout.gb_activity_group_buy_home_header, null);
        headerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        clHeader = headerView.findViewById(R.id.cl_header);
        tvHeaderTitle = headerView.findViewById(R.id.tv_header_title);
        ivNationalFlag = headerView.findViewById(R.id.iv_national_flag);
        tvSiteName = headerView.findViewById(R.id.tv_site_name);
        dividerTop = headerView.findViewById(R.id.divider_top);
        ConstraintLayout clHeaderContent = headerView.findViewById(R.id.cl_header_content);
        tvHeaderSubtitle = headerView.findViewById(R.id.tv_header_subtitle);
        tvWarehouseName = headerView.findViewById(R.id.tv_warehouse_name);
        dividerBottom = headerView.findViewById(R.id.divider_bottom);
        tvHeaderHint = headerView.findViewById(R.id.tv_header_hint);

        measure(clHeader, 0, 136);
        measure(ivNationalFlag, 58, 37);

        measure(dividerTop, 0, 1);
        measure(dividerBottom, 0, 1);

        LayoutUtils.setMargins(tvHeaderTitle, 68, 0, 0, 0);
        LayoutUtils.setMargins(ivNationalFlag, 0, 0, 17, 0);
        LayoutUtils.setMargins(tvSiteName, 0, 0, 68, 0);

        LayoutUtils.setMargins(dividerTop, 35, 0, 35, 0);
        LayoutUtils.setMargins(tvHeaderSubtitle, 68, 0, 0, 0);
        LayoutUtils.setMargins(tvWarehouseName, 0, 0, 68, 0);

        LayoutUtils.setMargins(dividerBottom, 35, 0, 35, 0);
        LayoutUtils.setMargins(tvHeaderHint, 68, 36, 0, 16);
    }

    @Override
    public void onEventMainThread(EventMessage message) {
        String msg = message.getKey();
        // c starts at 65535, the largest char value, which matches no case below, so keys other
        // than key_action_select_shop do nothing.
        char c = 65535;
        // The hash only narrows the check; equals then confirms the key, because different strings
        // can share a hash.
        switch (msg.hashCode()) {
            case 289394096:
                if (msg.equals("key_action_select_shop")) {
                    c = 0;
                }
                break;
        }
        switch (c) {
            case 0:
                // For this key the event data must be a GroupBuyProductBean, otherwise the cast
                // throws ClassCastException. After the merge the list is redrawn and the total is
                // recomputed.
                GroupBuyProductBean product = (GroupBuyProductBean) message.getData();
                addProductToCart(product);
                adapter.notifyDataChanged();
                onCartChanged();
                break;
        }
    }

    public final void addProductToCart(GroupBuyProductBean bean) {
        // Products are matched by store product id. A new id is appended as it is. A repeated id
        // only adds 1 to the count already held, whatever count the incoming bean carries.
        // Example: id 7 arrives twice, leaving one entry whose count is raised by 1.
        GroupBuyProductBean existBean = findProductByStoreId(bean.getStoreProductId());
        if (existBean == null) {
            selectedProducts.add(bean);
        } else {
            existBean.setProductCount(existBean.getProductCount() + 1);
        }
    }

    @Override
    public void showLoading() {
        showLoadingUpView(loadingView);
    }

    @Override
    public void dismissLoading() {
        dismissLoadingUpView(loadingView);
    }

    public final void setupRecyclerView() {
        mRvCommonList.setLayoutManager(new LinearLayoutManager(this));
        mRvCommonList.setAdapter(adapter);
        // Pull-to-refresh on mSwipeContainer reloads the whole order; loadFinish ends the refresh
        // state.
        mRvCommonList.bindRefreshLayout(mSwipeContainer, new RefreshLoadListener() {

            @Override
            public void onRefresh() {
                mPresenter.loadOrderDetail(orderId);
            }

            @Override
            public void onLoadMore() {

            }
        });

        mRvCommonList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int itemPosition = parent.getChildAdapterPosition(view);
                int itemCount = parent.getLayoutManager().getItemCount();

                if (itemPosition == itemCount - 1) {
                    if (memberProducts.isEmpty()) {

                    }

                }

            }
        });
    }

    @Override
    public void loadFinish() {
        // Called when a load ends, so the refresh indicator stops.
        mRvCommonList.finishLoad();
    }

    @Override
    public void onOrderLoaded(GroupBuyMyOrderEditBean bean) {
        ImageLoader3.loadImage(bean.getNationalFlag(), ivNationalFlag);
        siteId = bean.getSiteId();
        storeId = bean.getStoreId();
        warehouseId = bean.getWarehouseId();
        tvSiteName.setText(bean.getSiteName());
        String warehouseName = bean.getWarehouseName();
        tvWarehouseName.setText(warehouseName);
        String currency = bean.getCurrency();
        // This local variable shadows the field. Every product is stamped before the field is
        // refilled, which is why the field is written below as this.memberProducts.
        List<GroupBuyMyOrderEditBean.MemberProductsBean> memberProducts = bean.getMemberProducts();
        for (int j = 0; j < memberProducts.size(); ++j) {
            GroupBuyMyOrderEditBean.MemberProductsBean memberBean = memberProducts.get(j);
            List<GroupBuyProductBean> products = memberBean.getProducts();
            // The member with isSelf 1 supplies selectedProducts. If no member has it, the
            // previous list stays; if several have it, the last one wins.
            if (memberBean.getIsSelf() == 1) {
                selectedProducts = products;
            }
            for (int i = 0; i < products.size(); ++i) {
                GroupBuyProductBean productBean = products.get(i);
                // Each product gets the order's currency and warehouse name; onCartChanged uses
                // the currency as the prefix of the total.
                productBean.setCurrency(currency);
                productBean.setWarehouseName(warehouseName);
            }
        }
        // Cleared and refilled in place because the wrapped adapter holds this same list object.
        this.memberProducts.clear();
        this.memberProducts.addAll(bean.getMemberProducts());
        adapter.notifyDataChanged();
        onCartChanged();
    }

    @Override
    public void onCartChanged() {
        // Sums price × count over every member's products, not just selectedProducts. Example:
        // prices "12.50"×2 and "3"×1 give 28.0, shown as the last product's currency followed by
        // "28.00". The format uses the device locale, so the decimal separator can be a comma.
        // Each price must parse as a float, or parseFloat throws NumberFormatException.
        String currencyStr = "";
        float totalPrice = 0;
        for (int j = 0; j < memberProducts.size(); ++j) {
            List<GroupBuyProductBean> products = memberProducts.get(j).getProducts();
            for (int i = 0; i < products.size(); i++) {
                GroupBuyProductBean product = products.get(i);
                currencyStr = product.getCurrency();
                totalPrice += Float.parseFloat(product.getPrice()) * product.getProductCount();
            }
        }
        tvTotalPrice.setText(currencyStr.concat(String.format(Locale.getDefault(), "%.2f", totalPrice)));

        // When there are no products, or every count is 0, the total is 0 and the whole bar is
        // hidden.
        if (totalPrice == 0) {
            clFooterBar.setVisibility(View.GONE);
        } else {
            clFooterBar.setVisibility(View.VISIBLE);
        }

    }

    @Override
    @SuppressLint("NonConstantResourceId")
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The instrumentation calls bracket the handling: enter comes first, exit and click
        // tracking come last. Each case therefore ends with break rather than return, which keeps
        // the calls paired.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.tv_add_product:
                // Opens product search with the order's site, store and warehouse, the current
                // selection and this page's id.
                GroupBuySearchActivity.start(this, siteId, storeId, warehouseId, selectedProducts,getPageId());
                break;
            case R.id.cl_confirm:
                // If no member is marked as self, for example before the order has loaded, the tap
                // does nothing.
                GroupBuyMyOrderEditBean.MemberProductsBean selfProduect = findSelfMemberProducts();
                if (selfProduect == null) {
                    break;
                }
                // A non-empty own list is submitted with false. An empty own list asks first:
                // memberType 1 gets the no-product notice, and any other type gets the delete-all
                // notice, whose confirm button submits with true.
                if(selfProduect.getProducts()!=null && !selfProduect.getProducts().isEmpty()){
                    mPresenter.submitOrder(false, orderId, selectedProducts);

                }else{
                    if( selfProduect.getMemberType() == 1){
                        showNoProductDialog();
                    }else{
                        showEmptyCartDialog();
                    }
                }
                break;
            case R.id.tv_dialog_confirm:
                // Only redraws the list.
                adapter.notifyDataChanged();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void showNoProductDialog() {
        CommonDialog.newInstance(0, -1, getString(R.string.error_3_notice_1), getString(R.string.error_no_product_notice), getString(R.string.yes), getString(R.string.cancel), false, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                v.getId();
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }).show(getSupportFragmentManager());

    }

    public final void showEmptyCartDialog() {
        CommonDialog.newInstance(0, -1, getString(R.string.error_3_notice_1), getString(R.string.error_delete_all_notice), getString(R.string.yes), getString(R.string.cancel), false, new View.OnClickListener() {
            @Override
            @SuppressLint("NonConstantResourceId")
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Only tv_dialog_confirm submits; here submitOrder gets true together with
                // selectedProducts.
                switch (v.getId()) {
                    case R.id.tv_dialog_confirm:
                        mPresenter.submitOrder(true, orderId, selectedProducts);
                        break;
                }
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }).show(getSupportFragmentManager());

    }

    /**
     * Starts this screen with the order id and refer tag that initVariable reads back, then
     * applies the entry transition; finish applies the matching exit transition.
     */
    public static void launch(Activity activity, String orderId, String itag) {
        Intent intent = new Intent(activity, GroupBuyModifyOrderActivity.class);
        intent.putExtra("id", orderId);
        intent.putExtra("refer_itag", itag);
        ActivityNavigator.startActivity(activity, intent);
        ActivityNavigator.applyEnterTransition(activity);
    }

    @Override
    public void navigateAfterSubmit(boolean navigateToMyOrder) {
        // true opens the order list. false opens the success page with the first selected
        // product's picture, so selectedProducts must hold at least one item. In both cases this
        // screen closes.
        if (navigateToMyOrder) {
            GroupBuyMyOrderListActivity.start(this,getPageId());
        } else {
            String pic = selectedProducts.get(0).getProductPicture();
            GroupBuySuccessActivity.start(this, orderId, pic, referItag);
        }
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Applied after super.finish on every close, whether from the back icon or after a submit.
        ActivityNavigator.applyExitTransition(this);
    }

    /**
     * Returns the first member whose isSelf is 1, or null when there is none, which includes the
     * time before memberProducts has been filled.
     */
    public GroupBuyMyOrderEditBean.MemberProductsBean findSelfMemberProducts() {
        for (int j = 0; j < memberProducts.size(); ++j) {
           GroupBuyMyOrderEditBean.MemberProductsBean self = memberProducts.get(j);
            if (self.getIsSelf() == 1) {
                return self;
            }
        }
        return null;
    }

    /**
     * Linear search over selectedProducts that returns the first product with a matching id, or
     * null.
     */
    public final GroupBuyProductBean findProductByStoreId(int storeProductId) {
        for (int i = 0; i < selectedProducts.size(); ++i) {
            GroupBuyProductBean product = selectedProducts.get(i);
            if (product.getStoreProductId() == storeProductId) {
                return product;
            }
        }
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key for tracing, then keeps the default handling.
        NBSActionInstrumentation.onKeyDownAction(keyCode, GroupBuyModifyOrderActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(GroupBuyModifyOrderActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        // Each lifecycle method reports the state change to the monitoring hooks around the super
        // call, without changing what the activity does.
        NBSApplicationStateMonitor.getInstance().activityStarted(GroupBuyModifyOrderActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(GroupBuyModifyOrderActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(GroupBuyModifyOrderActivity.class.getName());
        super.onStop();
    }

}
