/*
 * Runs the screen where a logged-in user builds a group-buy order: pick a site and store, add
 * products, optionally enter a price, then confirm. A site choice sets siteId, storeId and the
 * currency symbol, and each chosen product sets the warehouse and joins the shared productList
 * cart. Both arrive from other screens as EventMessage keys or as launch extras. The cart feeds
 * the list adapter, the header/footer visibility and the footer total. Two price fields, one in
 * the header and one in the footer, mirror each other and share one input filter. Confirming
 * checks store and warehouse and then hands all of this state to the presenter.
 */
package com.welritor.club.group_buy.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.GroupBuyOrderBean;
import com.welritor.club.bean.GroupBuyProductBean;
import com.welritor.club.bean.GroupBuySelectSiteBean;
import com.welritor.club.group_buy.adapter.PinDanCreateOrderAdapter;
import com.welritor.club.group_buy.adapter.ShoppingCartAdapter;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sina.weibo.sdk.utils.LogUtil;
import com.dravirel.ui.base.BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.ActivityNavigator;
import unnamed.HeaderFooterAdapter;
import unnamed.EventMessage;
import unnamed.ImageLoader3;
import unnamed.LayoutUtils;
import unnamed.GroupBuyCreateOrderPresenter;
import unnamed.ToastUtils;
import unnamed.CommonDialog;
import unnamed.TrackUtils;
import unnamed.UserManager;
import unnamed.StringUtils;
import unnamed.GroupBuyCreateOrderView;
import unnamed.LoadingHelper;

/**
 * Acts as the order view for its presenter and as the cart listener for the product adapter, so
 * quantity edits in a row call back into onCartChanged and the footer total is recomputed.
 */
@NBSInstrumented
public class GroupBuyCreateOrderActivity extends BaseActivity<GroupBuyCreateOrderPresenter> implements View.OnClickListener, GroupBuyCreateOrderView, ShoppingCartAdapter.CartChangeListener {

    /**
     * Event keys handled in onEventMainThread; the site key carries a GroupBuySelectSiteBean and
     * the shop key a GroupBuyProductBean.
     */
    public static final String KEY_ACTION_SELECT_SITE = "key_action_select_site";
    public static final String KEY_ACTION_SELECT_SHOP = "key_action_select_shop";

    public View headerView;
    public View footerView;

    @BindView(R.id.cl_confirm)
    public ConstraintLayout mClConfirm;
    @BindView(R.id.rv_common_list)
    public RecyclerView mRvCommonList;
    @BindView(R.id.iv_confirm)
    public ImageView mIvConfirm;
    public LoadingHelper loadingHelper;
    public String referTag;
    public List<GroupBuyProductBean> productList;
    public HeaderFooterAdapter adapter;
    public TextView tvTotal;
    public ConstraintLayout clSite;
    public ConstraintLayout clSearch;
    public TextView tvSiteLabel;
    public TextView tvSiteName;
    public ImageView ivArrow;
    public ImageView ivSiteFlag;
    public TextView tvHint;
    public LinearLayout llProductList;
    public ImageView ivWarehouseFlag;
    public TextView tvWarehouseSiteName;
    public TextView tvWarehouseLabel;
    public TextView tvWarehouseName;
    /**
     * Optional launch extras, applied once in initData; both are null when the two-argument start
     * is used.
     */
    public GroupBuyProductBean initialProduct;
    public GroupBuySelectSiteBean initialSite;

    public EditText etPrice;
    public EditText etFooterPrice;
    public ConstraintLayout clPriceInput;
    public ConstraintLayout clFooterPriceInput;
    public TextView tvFooterPriceLabel;
    public TextView tvPriceLabel;

    /**
     * Stays 0 until a site is applied, and onEventMainThread compares the incoming site against it
     * to decide whether to empty the cart.
     */
    public int siteId = 0;
    /**
     * Stays null until applySite runs, so isStoreMissing is true until the user picks a site.
     */
    public String storeId;
    /**
     * Taken from the most recently selected product and reset to "" by showEmptyView, so after the
     * cart empties, confirming needs a product picked again.
     */
    public String warehouseId;
    public String warehouseName;


    /**
     * Launches with no preselected site or product.
     */
    public static void start(Activity activity, String referTag) {
        start(activity, null, null, referTag);
    }


    /**
     * Builds a new presenter that is given this activity for both constructor arguments.
     */
    @Override
    public GroupBuyCreateOrderPresenter getPresenter() {
        return new GroupBuyCreateOrderPresenter(this, this);
    }

    public static void start(Activity activity, GroupBuySelectSiteBean groupBuySelectSiteBean, GroupBuyProductBean productBean, String referTag) {
        // When needLogin returns true, nothing is launched and the caller gets no order screen.
        if (UserManager.needLogin(activity, new EventMessage("KEY_ACTION_LOGIN_INIT", null), referTag))
            return;
        Intent intent = new Intent(activity, GroupBuyCreateOrderActivity.class);
        intent.putExtra("refer_itag", referTag);
        // The bean class names serve as extra keys, and initVariable reads them back with the same
        // keys.
        intent.putExtra(GroupBuySelectSiteBean.class.getName(), groupBuySelectSiteBean);
        intent.putExtra(GroupBuyProductBean.class.getName(), productBean);
        ActivityNavigator.startActivity(activity, intent);
        ActivityNavigator.enterTransition(activity);
    }

    public static void startWithSiteAndProduct(Activity activity, GroupBuySelectSiteBean groupBuySelectSiteBean, GroupBuyProductBean productBean, String referTag) {
        start(activity, groupBuySelectSiteBean, productBean, referTag);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(GroupBuyCreateOrderActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_buy_create_order);
        // initVariable must run before initViews, because initData inside initViews reads
        // initialSite and initialProduct.
        initVariable();
        initViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }


    /**
     * Binds the annotated views and reads the launch extras; the casts assume the extras, when
     * present, are of those bean types.
     */
    public final void initVariable() {
        ButterKnife.bind(this);
        loadingHelper = new LoadingHelper(this);
        referTag = getIntent().getStringExtra("refer_itag");
        productList = new ArrayList<>();
        Serializable productExtra = getIntent().getSerializableExtra(GroupBuyProductBean.class.getName());
        initialProduct = (GroupBuyProductBean) productExtra;
        Serializable siteExtra = getIntent().getSerializableExtra(GroupBuySelectSiteBean.class.getName());
        initialSite = (GroupBuySelectSiteBean) siteExtra;
    }


    /**
     * Empty until a site is applied; the filter and both text watchers read it through
     * getCurrencySymbol to prefix and strip the price text.
     */
    public String currencySymbol = "";
    /**
     * Inflates the list header that holds the site row, the search row, the warehouse rows and the
     * header price field, wires the clickable rows to onClick and sets their sizes and margins.
     */
    public final void initHeader() {
        headerView = View.inflate(this, R.layout.group_buy_activity_create_order_header, null);
        headerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        clSite = (ConstraintLayout) headerView.findViewById(R.id.cl_site);
        clSearch = (ConstraintLayout) headerView.findViewById(R.id.cl_search);

        tvSiteLabel = (TextView) headerView.findViewById(R.id.tv_site_label);
        tvSiteName = (TextView) headerView.findViewById(R.id.tv_site_name);
        ivArrow = (ImageView) headerView.findViewById(R.id.iv_arrow);
        ivSiteFlag = (ImageView) headerView.findViewById(R.id.iv_site_flag);
        tvHint = (TextView) headerView.findViewById(R.id.tv_hint);
        llProductList = (LinearLayout) headerView.findViewById(R.id.ll_product_list);

        ConstraintLayout clWarehouse = (ConstraintLayout) headerView.findViewById(R.id.cl_warehouse);
        TextView tvWarehouseTitle = (TextView) headerView.findViewById(R.id.tv_warehouse_title);
        ivWarehouseFlag = (ImageView) headerView.findViewById(R.id.iv_warehouse_flag);
        tvWarehouseSiteName = (TextView) headerView.findViewById(R.id.tv_warehouse_site_name);

        View dividerTop = headerView.findViewById(R.id.divider_top);
        ConstraintLayout clWarehouseInfo = (ConstraintLayout) headerView.findViewById(R.id.cl_warehouse_info);
        tvWarehouseLabel = (TextView) headerView.findViewById(R.id.tv_warehouse_label);
        tvWarehouseName = (TextView) headerView.findViewById(R.id.tv_warehouse_name);
        clSite.setOnClickListener(this);
        clSearch.setOnClickListener(this);
        clWarehouse.setOnClickListener(this);

        View dividerBottom = headerView.findViewById(R.id.divider_bottom);
        TextView tvPriceHelp = (TextView) headerView.findViewById(R.id.tv_price_help);
        clPriceInput = (ConstraintLayout) headerView.findViewById(R.id.cl_price_input);
        tvPriceLabel = (TextView) headerView.findViewById(R.id.tv_price_label);
        etPrice = (EditText) headerView.findViewById(R.id.et_price);

        measure(clPriceInput, 0, 210);
        LayoutUtils.setMargins(clPriceInput, 0, 29, 0, 0);
        LayoutUtils.setPadding(etPrice, 10, 20, 20, 20);
        LayoutUtils.setMargins(tvPriceLabel, 68, 0, 0, 0);
        LayoutUtils.setMargins(etPrice, 0, 0, 48, 0);

        // With no store yet the price field cannot take focus, and applySite later turns focus
        // back on.
        if (isStoreMissing()) {
            etPrice.setFocusable(false);
        }
        bindHeaderPriceInput();


        measure(clSite, 0, 136);
        measure(clSearch, 0, 176);

        measure(ivArrow, 16, 36);
        measure(ivSiteFlag, 58, 37);


        LayoutUtils.setMargins(tvSiteLabel, 68, 0, 0, 0);
        LayoutUtils.setMargins(tvSiteName, 0, 0, 18, 0);
        LayoutUtils.setMargins(ivArrow, 0, 0, 68, 0);
        LayoutUtils.setMargins(ivSiteFlag, 0, 0, 17, 0);

        LayoutUtils.setMargins(tvHint, 16, 0, 0, 0);
        LayoutUtils.setMargins(clSearch, 32, 74, 32, 0);

        measure(clWarehouse, 0, 136);
        measure(ivWarehouseFlag, 58, 37);
        measure(dividerTop, 0, 1);
        measure(dividerBottom, 0, 1);

        LayoutUtils.setMargins(tvWarehouseTitle, 68, 0, 0, 0);
        LayoutUtils.setMargins(ivWarehouseFlag, 0, 0, 17, 0);
        LayoutUtils.setMargins(tvWarehouseSiteName, 0, 0, 68, 0);

        LayoutUtils.setMargins(dividerTop, 35, 0, 35, 0);
        LayoutUtils.setMargins(tvWarehouseLabel, 68, 0, 0, 0);
        LayoutUtils.setMargins(tvWarehouseName, 0, 0, 68, 0);

        LayoutUtils.setMargins(dividerBottom, 35, 0, 35, 0);
        LayoutUtils.setMargins(tvPriceHelp, 68, 36, 0, 16);
    }


    /**
     * One filter array shared by both price fields, so they enforce the same limits; returning ""
     * rejects the typed text and returning null keeps it unchanged.
     */
    public InputFilter[] priceFilters = new InputFilter[]{
            new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    // A dot typed into an empty field or one holding only the symbol is replaced
                    // with "0.", so the value never starts with a bare dot.
                    if (source.equals(".") && dest.toString().length() == 0) {
                        return "0.";
                    }
                    if (source.equals(".") && dest.toString().equals(getCurrencySymbol(GroupBuyCreateOrderActivity.this))) {
                        return "0.";
                    }
                    // Caps the digits after the symbol: with symbol "$" and "$123456789" already
                    // present, 10 - 1 = 9 meets the limit and any further input is refused.
                    if (dest.toString().length() - getCurrencySymbol(GroupBuyCreateOrderActivity.this).length() >= 9) {
                        return "";
                    }
                    // Once the part from the dot onward is three characters long (dot plus two
                    // decimals, e.g. ".25"), all further input is refused, which keeps at most two
                    // decimals.
                    if (dest.toString().contains(".")) {
                        int dotPosition = dest.toString().indexOf(".");
                        String temp = dest.toString().substring(dotPosition);//根据小数点的位置,得到数字的长度
                        if (temp.length() == 3) {
                            return "";
                        }
                    }
                    return null;
                }
            }
    };

    /**
     * Wires the header price field: a touch hint when no store is chosen, a watcher that keeps the
     * symbol in front and mirrors into the footer, and the shared filters.
     */
    public final void bindHeaderPriceInput() {
        etPrice.setOnTouchListener(new View.OnTouchListener() {
            // Counts touch events since the last ACTION_DOWN, so the hint fires once per gesture
            // on its second event and not on every move.
            int tag = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    tag = 0;
                }
                tag += 1;
                if (tag == 2) {
                    if (isStoreMissing()) {
                        ToastUtils.show(GroupBuyCreateOrderActivity.this.getApplicationContext(), R.string.please_select_store);
                    }
                }
                // Returning false leaves normal EditText touch handling, such as focus and cursor
                // placement, in place.
                return false;
            }
        });

        etPrice.addTextChangedListener(new TextWatcher() {
            int beforeTextLength = 0;
            int onTextLength = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Length before the edit, compared after it to tell whether the text grew or
                // shrank.
                beforeTextLength = s.toString().length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                LogUtil.i("TAG", "afterTextChanged: " + s.toString().trim());
                // Clearing the field, including the clear done by applySite, skips both formatting
                // and mirroring.
                if (TextUtils.isEmpty(s.toString())) {
                    return;
                }
                onTextLength = s.toString().length();
                if (beforeTextLength < onTextLength) {//判断文本是增加，还是减少
                    String numBer = etPrice.getText().toString();
                    // Text typed in front of the symbol is moved after it: with "$" and text
                    // "5$12", temp is "5", the rest is "12", giving "125".
                    int index = numBer.indexOf(getCurrencySymbol(GroupBuyCreateOrderActivity.this));
                    if (index != -1) {
                        String temp = numBer.substring(0, index);
                        numBer = numBer.substring(index + getCurrencySymbol(GroupBuyCreateOrderActivity.this).length());
                        numBer += temp;
                    }
                    // Drops everything except digits and dots and rewrites the field as symbol
                    // plus number; the setText re-enters this watcher, but the rewritten text is
                    // then the same length, so the shrink branch runs and no loop follows.
                    numBer = numBer.replaceAll("[^0-9.]","");
                    etPrice.setText(getCurrencySymbol(GroupBuyCreateOrderActivity.this).concat(numBer));

                    String str = etPrice.getText().toString();
                    etPrice.setSelection(str.length());//光标自动在尾部
                } else { //文本为减少了
                    String priceInput = etPrice.getText().toString();
                    // Clears the field when only part of a multi-character symbol is left, e.g.
                    // "HK" after deleting from "HK$", so no broken symbol stays behind.
                    if (getCurrencySymbol(GroupBuyCreateOrderActivity.this).contains(priceInput)) {
                        if (priceInput.length() < getCurrencySymbol(GroupBuyCreateOrderActivity.this).length()) {
                            s.clear();
                        }
                    }
                }
                //同步更新Header&Footer
                if (etFooterPrice != null && !etFooterPrice.getText().toString().equals(etPrice.getText().toString())){
                    // The inequality check above stops the ping-pong: the footer watcher's own
                    // mirror step then finds both texts equal and does nothing.
                    etFooterPrice.setText(etPrice.getText().toString());
                }
            }
        });

        // Filters are set after the watcher, and they also run on the watcher's own setText calls.
        etPrice.setFilters(priceFilters);
    }

    /**
     * Inflates the list footer with the total row, the footer price field and the fixed
     * description texts, and sizes them.
     */
    public final void initFooter() {
        footerView = View.inflate(this, R.layout.group_buy_activity_create_order_footer, null);
        footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ConstraintLayout clTotal = (ConstraintLayout) footerView.findViewById(R.id.cl_total);
        TextView tvTitleTotal = (TextView) footerView.findViewById(R.id.tv_title_total);
        tvTotal = (TextView) footerView.findViewById(R.id.tv_total);
        View divider = footerView.findViewById(R.id.divider);
        clFooterPriceInput = (ConstraintLayout) footerView.findViewById(R.id.cl_price_input);
        tvFooterPriceLabel = (TextView) footerView.findViewById(R.id.tv_price_label);
        etFooterPrice = (EditText) footerView.findViewById(R.id.et_price);
        bindFooterPriceInput();
        // The footer price field is always visible inside the footer, while the whole footer is
        // shown only when the cart has products.
        clFooterPriceInput.setVisibility(View.VISIBLE);
        ConstraintLayout clAll = (ConstraintLayout) footerView.findViewById(R.id.cl_all);
        ImageView ivTag = (ImageView) footerView.findViewById(R.id.iv_tag);
        TextView tvDescription1 = (TextView) footerView.findViewById(R.id.tv_description_1);
        TextView tvDescription2 = (TextView) footerView.findViewById(R.id.tv_description_2);
        TextView tvDescription3 = (TextView) footerView.findViewById(R.id.tv_description_3);
        TextView tvDescription4 = (TextView) footerView.findViewById(R.id.tv_description_4);
        TextView tvDescription5 = (TextView) footerView.findViewById(R.id.tv_description_5);
        TextView tvDescription6 = (TextView) footerView.findViewById(R.id.tv_description_6);

        LayoutUtils.setSize(divider, 0, 1);
        LayoutUtils.setSize(clTotal, 0, 166);
        measure(clFooterPriceInput, 0, 210);
        int padding = 35;
        LayoutUtils.setMargins(divider, padding, 0, padding, 0);
        LayoutUtils.setMargins(tvTitleTotal, 68, 0, 0, 0);
        LayoutUtils.setMargins(tvTotal, 0, 0, 70, 0);
        LayoutUtils.setPadding(etFooterPrice, 10, 20, 20, 20);
        LayoutUtils.setMargins(tvFooterPriceLabel, 68, 0, 0, 0);
        LayoutUtils.setMargins(etFooterPrice, 0, 0, 48, 0);

        LayoutUtils.setMargins(clAll, padding + 35, 60, padding + 35, 64);
        LayoutUtils.setSize(ivTag, 55, 55);
        LayoutUtils.setMargins(tvDescription1, 17, 0, 0, 0);
        LayoutUtils.setMargins(tvDescription2, 0, 33, 0, 0);
        LayoutUtils.setMargins(tvDescription3, 0, 23, 0, 0);
        LayoutUtils.setMargins(tvDescription4, 0, 23, 0, 0);
        LayoutUtils.setMargins(tvDescription5, 0, 23, 0, 0);
        LayoutUtils.setMargins(tvDescription6, 0, 23, 0, 0);

    }

    /**
     * Mirror of bindHeaderPriceInput for the footer field, without the touch hint; it copies its
     * text into the header field when they differ.
     */
    public final void bindFooterPriceInput() {
        etFooterPrice.addTextChangedListener(new TextWatcher() {
            int beforeTextLength = 0;
            int onTextLength = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                beforeTextLength = s.toString().length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                LogUtil.i("TAG", "afterTextChanged: " + s.toString().trim());
                if (TextUtils.isEmpty(s.toString())) {
                    return;
                }
                onTextLength = s.toString().length();
                if (beforeTextLength < onTextLength) {//判断文本是增加，还是减少
                    String numBer = etFooterPrice.getText().toString();
                    int index = numBer.indexOf(getCurrencySymbol(GroupBuyCreateOrderActivity.this));
                    if (index != -1) {
                        String temp = numBer.substring(0, index);
                        numBer = numBer.substring(index + getCurrencySymbol(GroupBuyCreateOrderActivity.this).length());
                        numBer += temp;
                    }
                    numBer = numBer.replaceAll("[^0-9.]","");
                    etFooterPrice.setText(getCurrencySymbol(GroupBuyCreateOrderActivity.this).concat(numBer));

                    String str = etFooterPrice.getText().toString();
                    etFooterPrice.setSelection(str.length());//光标自动在尾部
                } else { //文本为减少了
                    String priceInput = etFooterPrice.getText().toString();
                    if (getCurrencySymbol(GroupBuyCreateOrderActivity.this).contains(priceInput)) {
                        if (priceInput.length() < getCurrencySymbol(GroupBuyCreateOrderActivity.this).length()) {
                            s.clear();
                        }
                    }
                }
                //同步更新Header&Footer
                if (etPrice != null && !etPrice.getText().toString().equals(etFooterPrice.getText().toString())){
                    // Guarded by the same inequality check, so the header watcher does not copy
                    // the value back again.
                    etPrice.setText(etFooterPrice.getText().toString());
                }
            }
        });

        etFooterPrice.setFilters(priceFilters);
    }


    /**
     * Needs headerView and footerView already inflated, since the adapter wraps them around the
     * product rows.
     */
    public final void initData() {
        adapter = new HeaderFooterAdapter(new PinDanCreateOrderAdapter(this, productList, this, this));
        mRvCommonList.setLayoutManager(new LinearLayoutManager(this));
        mRvCommonList.setAdapter(adapter);
        mRvCommonList.setItemAnimator(null);
        adapter.addHeaderView(headerView);
        adapter.addFooterView(footerView);

        // The site is applied before the product, so the currency symbol and storeId are set
        // before the cart first renders.
        if (initialSite != null){
            applySite(initialSite);
        }
        if (initialProduct != null) {
            onProductSelected(initialProduct);
        }
    }

    /**
     * Order matters: the header and footer must exist before showEmptyView toggles their views and
     * before initData attaches them to the adapter.
     */
    public final void initViews() {
        super.initTitle();
        super.setTitleText(getString(R.string.group_member_center));
        super.setTitleLeftIcon(R.drawable.nav_icn_back_default, this);
        super.showDivider(true);
        initHeader();
        initFooter();
        showEmptyView();
        initData();
        measure(mClConfirm, 0, 147);
        measure(mIvConfirm, 58, 58);
        LayoutUtils.setMargins(mIvConfirm, 0, 0, 23, 0);
    }

    /**
     * Empties the cart and returns the screen to the site/search view with a zero total.
     */
    public final void clearProducts() {
        productList.clear();
        refreshProductList();
        updateTotal();
    }

    /**
     * Every path must call onClickEventExit and trackViewOnClick once, so each early return does
     * both itself before leaving.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.cl_search:
                if (isStoreMissing()) {
                    ToastUtils.show(GroupBuyCreateOrderActivity.this, R.string.please_select_store);
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                } else {
                    // The search screen gets the current cart so it can see what is already
                    // chosen.
                    GroupBuySearchActivity.start(GroupBuyCreateOrderActivity.this, siteId, storeId, warehouseId, productList, getPageId());
                }
                break;
            case R.id.cl_site:
            case R.id.cl_warehouse:
                // Site and warehouse rows both open the site picker, which reports back through
                // KEY_ACTION_SELECT_SITE.
                GroupBuySelectSiteActivity.start(GroupBuyCreateOrderActivity.this, siteId, getPageId());
                break;
            case R.id.iv_title_left:
                tryExit();
                break;
            case R.id.tv_right:
                // Refreshes the rows and re-evaluates empty versus product view.
                adapter.refresh();
                refreshProductList();
                break;
            case R.id.iv_search:
                GroupBuySearchActivity.start(GroupBuyCreateOrderActivity.this, siteId, storeId, warehouseId, productList, getPageId());
                break;
            case R.id.cl_confirm:
                // The click is tracked before any check, so blocked attempts are counted too.
                TrackUtils.trackClick("1.56.11216.9042.96677",referTag);
                if (isStoreMissing()) {
                    ToastUtils.show(GroupBuyCreateOrderActivity.this, 2131756017);
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // isWarehouseMissing shows its own toast, so only the exit calls are needed here.
                if (isWarehouseMissing()) {
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // The price comes from getPriceInput, the footer field with symbol and other
                // non-numeric characters removed.
                mPresenter.createOrder(
                        siteId,
                        storeId,
                        warehouseId,
                        warehouseName,
                        productList,
                        getPriceInput());
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Reads the footer field only, which is enough because the two fields mirror each other:
     * "$12.50" gives "12.50", and a missing footer or a field with no digits or dots gives "0".
     */
    public final String getPriceInput() {
        if (etFooterPrice == null)
            return "0";
        String numBer = etFooterPrice.getText().toString();
        numBer = numBer.replaceAll("[^0-9.]","");
        if (StringUtils.isEmpty(numBer) == false){
            return numBer;
        }
        return "0";
    }

    /**
     * The lifecycle overrides wrap the base calls in instrumentation begin/end hooks and add no
     * screen logic.
     */
    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(GroupBuyCreateOrderActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(GroupBuyCreateOrderActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(GroupBuyCreateOrderActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(GroupBuyCreateOrderActivity.class.getName());
        super.onStop();
    }

    /**
     * The exit transition is played after the base finish so it applies to this close.
     */
    @Override
    public void finish() {
        super.finish();
        ActivityNavigator.exitTransition(this);
    }

    @Override
    public void showLoading() {
        showLoadingUpView(loadingHelper);
    }

    @Override
    public void dismissLoading() {
        dismissLoadingUpView(loadingHelper);
    }

    @Override
    public void onCreateOrderFailed() {

    }

    /**
     * A product event adds to the cart; a site event may empty the cart and then applies the site.
     */
    @Override
    public void onEventMainThread(EventMessage eventMessage) {
        String key = eventMessage.getKey();
        switch (key) {
            case KEY_ACTION_SELECT_SHOP:
                onProductSelected((GroupBuyProductBean) eventMessage.getData());
                break;
            case KEY_ACTION_SELECT_SITE:
                GroupBuySelectSiteBean bean = (GroupBuySelectSiteBean) eventMessage.getData();
                // Switching to a different site empties the cart, which also resets warehouseId
                // through showEmptyView; reselecting the same site keeps the cart.
                if (bean.getSiteId() != siteId){
                    clearProducts();
                }
                applySite(bean);
                break;
        }
    }

    /**
     * Sets site, store, flags and currency symbol; both price fields are cleared because their
     * text carries the previous site's symbol.
     */
    public final void applySite(GroupBuySelectSiteBean bean){
        siteId = bean.getSiteId();
        storeId = String.valueOf(bean.getStoreId());
        tvSiteName.setText(bean.getSiteName());
        ImageLoader3.load(bean.getNationalFlag(), ivSiteFlag);
        ImageLoader3.load(bean.getNationalFlag(), ivWarehouseFlag);
        tvWarehouseSiteName.setText(bean.getSiteName());
        currencySymbol = bean.getCurrencySymbol();
        if (etPrice != null)
            etPrice.getText().clear();
        if (etFooterPrice != null)
            etFooterPrice.getText().clear();


        // Undoes the focus block that initHeader sets when no store was chosen at start.
        if (etPrice != null) {
            etPrice.setFocusable(true);
            etPrice.setFocusableInTouchMode(true);
        }
    }

    @Override
    public String getPageId() {
        return "1.56.11216.9042.96676";
    }

    @Override
    public String getReferTag() {
        return referTag;
    }

    /**
     * Uses the first cart product's picture for the success screen, so the cart must hold at least
     * one product here; this screen then closes.
     */
    @Override
    public void onCreateOrderSuccess(GroupBuyOrderBean groupBuyOrderBean) {
        String imgUrl = productList.get(0).getProductPicture();
        GroupBuySuccessActivity.start(this, groupBuyOrderBean.getPdId(), imgUrl, referTag);
        finish();
    }


    /**
     * Static accessor used by the filter and watchers to read the current symbol of the given
     * activity.
     */
    public static String getCurrencySymbol(GroupBuyCreateOrderActivity activity) {
        return activity.currencySymbol;
    }

    @Override
    public void onBackPressed() {
        tryExit();
    }

    /**
     * With no store chosen, nothing has been entered yet, so the screen closes at once; otherwise
     * the user must confirm leaving.
     */
    public final void tryExit(){
        if (isStoreMissing()){
            finish();
        }else {
            showExitDialog();
        }
    }

    /**
     * The dialog is built with the continue label on one button and the exit label on the other.
     */
    public final void showExitDialog(){
        CommonDialog.newInstance(0, -1,
                getString(R.string.pin_dan_exit_confirm),
                getString(R.string.pin_dan_exit_confirm_content),
                getString(R.string.continue_went_pin),
                getString(R.string.button_exit), false, v -> {
                    // Only the right (exit) button finishes; any other click leaves the activity open.
                    if (v.getId() == R.id.tv_dialog_confirm) {
                        finish();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }).show(getSupportFragmentManager());
    }

    /**
     * Product view: site and search rows and the header price field are hidden, and the product
     * list and footer with its price field are shown.
     */
    public void showProductView(){
        clSite.setVisibility(View.GONE);
        clSearch.setVisibility(View.GONE);
        llProductList.setVisibility(View.VISIBLE);
        footerView.setVisibility(View.VISIBLE);
        clPriceInput.setVisibility(View.GONE);    }

    /**
     * Empty view: the reverse of showProductView, showing the site/search rows and the header
     * price field.
     */
    public void showEmptyView(){
        // Clearing the warehouse here forces a new product pick before confirming, because the
        // warehouse comes only from onProductSelected.
        warehouseId = "";
        clSite.setVisibility(View.VISIBLE);
        clSearch.setVisibility(View.VISIBLE);
        llProductList.setVisibility(View.GONE);
        footerView.setVisibility(View.GONE);
        clPriceInput.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCartChanged() {
        updateTotal();
    }

    /**
     * Sums price times count over the cart and labels it with the currency of the last product:
     * prices "1.50" x2 and "3" x1 give 6.0, shown as currency plus "6.00".
     */
    public void updateTotal(){
        float price = 0;
        String currency = "";
        for (int i = 0; i < productList.size(); i++) {
            GroupBuyProductBean shoppingCartBean = productList.get(i);
            currency = shoppingCartBean.getCurrency();
            // Float.parseFloat throws NumberFormatException when a price is not a number, and also
            // fails on a null price.
            price += Float.parseFloat(shoppingCartBean.getPrice()) * shoppingCartBean.getProductCount();
        }
        // An empty cart shows "0.00" with no currency; the default locale sets the decimal
        // separator.
        tvTotal.setText(currency.concat(String.format(Locale.getDefault(), "%.2f", price)));
    }


    /**
     * Shows a toast as a side effect when it returns true, so callers need not show their own.
     */
    public boolean isWarehouseMissing(){
        if(StringUtils.isEmpty(warehouseId)){
            ToastUtils.show(this,R.string.add_to_shopping_cart_need_select_online_warehouse);
            return true;
        }
        return false;
    }
    /**
     * Only checks the value; unlike isWarehouseMissing it shows nothing.
     */
    public boolean isStoreMissing(){
        if (StringUtils.isEmpty(storeId)){
            return true;
        }
        return false;
    }

    /**
     * Linear scan that returns the first cart entry with a matching store product id, or null when
     * none matches.
     */
    public final GroupBuyProductBean findProductByStoreProductId(int storeProductId){
        for (int i = 0 ;i < productList.size() ;i++){
            GroupBuyProductBean bean = productList.get(i);
            if (bean.getStoreProductId() == storeProductId){
                return bean;
            }
        }
        return null;
    }

    /**
     * The warehouse follows the latest chosen product, overwriting any earlier one.
     */
    public final void onProductSelected(GroupBuyProductBean bean){
        this.warehouseId = bean.getWarehouseId();
        this.warehouseName = bean.getWarehouseName();
        tvWarehouseName.setText(bean.getWarehouseName());
        addProductToCart(bean);
    }

    /**
     * A product already in the cart is not added twice.
     */
    public final void addProductToCart(GroupBuyProductBean bean){
        GroupBuyProductBean productInCart = findProductByStoreProductId(bean.getStoreProductId());
        if (productInCart == null){
            productList.add(bean);
        }else {
            // The existing entry's count grows by exactly one, whatever count the incoming bean
            // carries.
            productInCart.setProductCount(productInCart.getProductCount() + 1);
        }
        refreshProductList();
        updateTotal();
    }

    /**
     * Refreshes the rows and chooses the view by cart size: any product shows the product view,
     * and zero shows the empty view.
     */
    public void refreshProductList(){
        adapter.refresh();
        if (productList.size() > 0){
            showProductView();
        }else {
            showEmptyView();
        }
    }

    /**
     * Only records the key press for instrumentation; back handling itself goes through
     * onBackPressed to tryExit.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, GroupBuyCreateOrderActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }
}
