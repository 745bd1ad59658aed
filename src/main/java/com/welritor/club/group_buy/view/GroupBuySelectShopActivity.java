/*
 * Shows a group-buy product list that can be searched, sorted and filtered by warehouse, and lets
 * the user pick a product to add. Every reload goes through mRvCommonList.refresh() or load-more,
 * which call the presenter's loadGroupBuyShops with the current searchKey, storeId,
 * selectedWarehouseId and sortType. Results come back in onShopSelected, which updates the list,
 * the search tip and the warehouse options. Typing asks the presenter for suggestions, which
 * arrive in onShopsLoaded and fill a drop-down popup. Picking a product posts it on the event bus
 * under KEY_SELECT_SHOP and ties later picks to that product's warehouse.
 */
package com.welritor.club.group_buy.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.GroupBuyProductBean;
import com.welritor.club.bean.GroupBuySelectShopBean;
import com.welritor.club.group_buy.adapter.PinDanSelectShopAdapter;
import com.welritor.club.group_buy.adapter.WarehouseAdapter;
import com.welritor.club.ui.activity.CecsWebActivity;
import com.welritor.club.ui.adapter.SearchPopAdapter;
import com.welritor.club.ui.widget.AcPopupWindow;
import com.welritor.club.ui.widget.EmptyView;
import com.welritor.club.ui.widget.refresh.AutoLoadRecyclerView;
import com.welritor.club.ui.widget.refresh.VRefreshFooterView;
import com.welritor.club.ui.widget.refresh.VRefreshLayout;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dravirel.ui.base.BaseActivity;
import com.dravirel.ui.widget.SearchEditText;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.CommonDialog;
import unnamed.DialogTracker;
import unnamed.EventBus;
import unnamed.EventMessage;
import unnamed.GroupBuyShopCallback;
import unnamed.GroupBuyShopPresenter;
import unnamed.HeaderFooterAdapter;
import unnamed.KeyboardUtils;
import unnamed.LayoutUtils;
import unnamed.ObjectUtils;
import unnamed.RefreshLoadListener;
import unnamed.SuggestionPopupWindow;
import unnamed.SpanTextBuilder;
import unnamed.StringUtils;
import unnamed.ToastUtils;

/**
 * 拼单，选择店铺商品
 */
@NBSInstrumented
public class GroupBuySelectShopActivity
        extends BaseActivity<GroupBuyShopPresenter>
        implements GroupBuyShopCallback, View.OnClickListener, SearchEditText.SearchLittleListener {

    /**
     * Event key under which a chosen product is posted; receivers must use the same string.
     */
    private static final String     KEY_SELECT_SHOP = "key_action_select_shop";

    /**
     * Items shown in the list, shared by reference with PinDanSelectShopAdapter, so it is changed
     * in place. A refresh (load type 100) clears it and load-more (101) appends to it.
     */
    private List<GroupBuyProductBean>   products    = new ArrayList<>();
    /**
     * Static, set by launch() before the activity starts and read only by
     * findProductByStoreProductId. It holds the list from the most recent launch() call and is
     * null if launch() was never used.
     */
    private static                List<GroupBuyProductBean> sourceProducts;

    // 搜索框弹出列表
    private List<String>                searchHistory;
    /**
     * Adapter over searchHistory; it is notified after onShopsLoaded refills that list.
     */
    private SearchPopAdapter            searchPopAdapter;
    private SuggestionPopupWindow       searchPopup;

    /**
     * Wraps the product adapter so an empty view and a footer view can be attached to the list.
     */
    private HeaderFooterAdapter         productAdapter;
    /**
     * Shares the warehouses list. Its selected position is pushed in when the filter popup opens
     * and read back when the user confirms.
     */
    private WarehouseAdapter            warehouseAdapter;

    /**
     * Rebuilt on each showSortPopup call; the cancel, mask and confirm cases in onClick dismiss
     * it.
     */
    private AcPopupWindow               filterPopup;

    /**
     * Filled only from responses whose keyword is empty, so the filter options come from a search
     * without a keyword.
     */
    private List<GroupBuySelectShopBean.WarehousesBean> warehouses = new ArrayList<>();

    private EmptyView       emptyView;
    /**
     * Stays null until the first load-more that ends with no more data, and is created at most
     * once.
     */
    private VRefreshFooterView goodFooterView;

    // 默认空字符串
    private String      sortType = "";
    private String      referTag;
    /**
     * Query sent with every load. It starts as the intent value, performSearch sets it from the
     * raw box text and searchByKeyword sets it from a trimmed keyword.
     */
    private String      searchKey;
    /**
     * Warehouse that every picked product must share. It starts from the intent and is set by each
     * accepted pick; while it is empty or null, any warehouse is allowed.
     */
    private String      warehouseId;
    private String      storeId;
    // 选中的仓库Id
    private String      selectedWarehouseId;
    /**
     * Set when the filter popup closes. A tap on the warehouse tab within 200 ms of that time is
     * ignored, which includes the outside tap that closed the popup.
     */
    private long        lastPopupDismissTime = 0L;
    // 选中的仓库下标
    private int         selectedWarehouseIndex = -1;

    /**
     * The views below are assigned by the generated binding when ButterKnife.bind runs in
     * initVariable, so they are null before that call.
     */
    @BindView(R.id.rv_commonList)
    AutoLoadRecyclerView    mRvCommonList;
    @BindView(R.id.swipe_container)
    VRefreshLayout mSwipeContainer;
    @BindView(R.id.tv_sort_default)
    TextView mTvSortDefault;
    @BindView(R.id.tv_sort_sale)
    TextView mTvSortSale;
    @BindView(R.id.cl_sort_price)
    ConstraintLayout mClSortPrice;
    @BindView(R.id.tv_sort_price)
    TextView mTvSortPrice;
    @BindView(R.id.iv_sort_price)
    ImageView mIvSortPrice;
    @BindView(R.id.tv_warehouse)
    TextView mTvWarehouse;
    @BindView(R.id.viewLine1)
    View mViewLine1;
    @BindView(R.id.cl_searchTip)
    ConstraintLayout mClSearchTip;
    @BindView(R.id.iv_searchTip)
    ImageView mIvSearchTip;
    @BindView(R.id.tv_searchTip)
    TextView mTvSearchTip;
    @BindView(R.id.viewLine2)
    View mViewLine2;

    /**
     * initVariable must run before initViews, because initViews uses the bound views and the
     * adapters that initVariable creates.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(GroupBuySelectShopActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_buy_select_shop);
        initVariable();
        initViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public String getPageId() {
        return "1.56.11270.9825.103304";
    }

    @Override
    public String getReferTag() {
        return referTag;
    }

    @Override
    public GroupBuyShopPresenter getPresenter() {
         return new GroupBuyShopPresenter(this, this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    /**
     * The product list goes into a static field and not into the intent, so it is shared by
     * reference and never serialized. The extra keys must match those read in initVariable.
     */
    public static void launch(Activity activity, String searchKey, String storeId, String warehouseId, List<GroupBuyProductBean> products, String referTag) {
        Intent intent = new Intent(activity, GroupBuySelectShopActivity.class);
        intent.putExtra("search_key", searchKey);
        intent.putExtra("storeId",storeId);
        intent.putExtra("warehouseId", warehouseId);
        intent.putExtra("refer_itag", referTag);
        sourceProducts = products;
        ActivityNavigator.start(activity, intent);
        ActivityNavigator.applyTransition(activity);
    }

    private void initVariable() {
        ButterKnife.bind(this);
        searchHistory = new ArrayList<>();
        referTag = getIntent().getStringExtra("refer_itag");
        searchKey = getIntent().getStringExtra("search_key");
        storeId = getIntent().getStringExtra("storeId");
        warehouseId = getIntent().getStringExtra("warehouseId");
        // Both adapters get this activity as their click listener, so item taps such as cl_shop
        // and tv_buy arrive in onClick with the bean stored as the view tag.
        productAdapter = new HeaderFooterAdapter(
                new PinDanSelectShopAdapter(this, products, this));
        warehouseAdapter = new WarehouseAdapter(this, warehouses, this);
    }

    private void initViews() {
        super.initSearchBar();
        showDeleteImg();
        setTitleBg(Color.WHITE);
        setTitleRightText(getString(R.string.btn_cancel), this);
        showDivider(true);
        emptyView = new EmptyView(this);
        emptyView.setIconTextAndMargin(R.mipmap.tuanimg_nosearchresult, getString(R.string.group_buy_no_product_tip),
                ContextCompat.getColor(this, R.color.black), 36);
        initSearchPopup();
        initRecyclerView();
        mEtSearchView.setHint(getString(R.string.group_buy_search_prohint));
        mEtSearchView.setText(searchKey);
        mEtSearchView.setOnClickListener(this);
        mEtSearchView.setSearchLittleListener(this);
        // Besides marking the default sort, sortBy(0) calls refresh(), which starts the first
        // load, so no separate initial load is needed.
        sortBy(0);
        measure(mTvSortDefault, 0, 116);
        measure(mTvSortSale, 0, 116);
        measure(mClSortPrice, 0, 116);
        measure(mTvWarehouse, 0, 116);
        measure(mIvSortPrice, 32, 32);
        measure(mIvSearchTip, 140, 140);
        measure(mViewLine2, 0, 28);
        LayoutUtils.setMargin(mIvSortPrice, 8, 0, 0, 0);
        LayoutUtils.setMargin(mIvSearchTip, 128, 50, 0, 50);
        LayoutUtils.setMargin(mTvSearchTip, 40, 0, 0, 0);
    }

    /**
     * Uses the box text as typed, without trimming. An empty box only shows a toast, leaving
     * searchKey and the list unchanged. Otherwise the keyword is posted as a "search_history"
     * event before the reload.
     */
    private void performSearch() {
        setPopupVisible(false);
        KeyboardUtils.hide(this);
        String keyword = mEtSearchView.getText().toString();
        if (StringUtils.isEmpty(keyword)) {
            ToastUtils.show(this, getString(R.string.input_keyword_to_search));
            return;
        }
        searchKey = keyword;
        EventBus.post(new EventMessage("search_history", keyword));
        mRvCommonList.refresh();
    }

    private void initSearchPopup() {
        View view = View.inflate(this, R.layout.popup_group_buy_shop, null);
        searchPopup = SuggestionPopupWindow.create(view, this);
        RecyclerView recyclerView = view.findViewById(R.id.rv_search_pop);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        searchPopAdapter = new SearchPopAdapter(this, searchHistory, this);
        recyclerView.setAdapter(searchPopAdapter);
    }

    private void initRecyclerView() {
        mRvCommonList.setLayoutManager(new LinearLayoutManager(this));
        mRvCommonList.setAdapter(productAdapter);
        // Both callbacks read the fields at the moment they run. Changing searchKey,
        // selectedWarehouseId or sortType and then calling refresh() is therefore how every search
        // and filter takes effect.
        mRvCommonList.setLoadListener(mSwipeContainer, new RefreshLoadListener() {
            @Override
            public void onRefresh() {
                // 100: 下拉刷新
                mPresenter.loadGroupBuyShops(searchKey, storeId, selectedWarehouseId, sortType, 100);
            }

            @Override
            public void onLoadMore() {
                // 101: 加载更多
                mPresenter.loadGroupBuyShops(searchKey, storeId, selectedWarehouseId, sortType, 101);
            }
        });
        mRvCommonList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds 32 dp under whatever sits last in the adapter (the footer once one exists),
                // but not while products is empty.
                if (parent.getChildAdapterPosition(view)
                        == parent.getLayoutManager().getItemCount() - 1 && !products.isEmpty()) {
                    outRect.bottom = LayoutUtils.dp(32);
                }
            }
        });
    }

    /**
     * Returns early if the popup has not been created yet. Otherwise the popup is anchored below
     * the parent of the title view.
     */
    private void setPopupVisible(boolean visible) {
        if (searchPopup == null) {
            return;
        }
        if (visible) {
            searchPopup.showAsDropDown((View) mViewTitle.getParent());
        } else {
            searchPopup.dismiss();
        }
    }

    /**
     * Suggestion results from the presenter. A null or empty list hides the popup and keeps the
     * old entries; otherwise the popup is shown and its list is replaced.
     */
    @Override
    public void onShopsLoaded(List<String> shopHistoryList) {
        if (shopHistoryList == null || shopHistoryList.isEmpty()) {
            setPopupVisible(false);
            return;
        }
        setPopupVisible(true);
        searchHistory.clear();
        searchHistory.addAll(shopHistoryList);
        searchPopAdapter.notifyDataSetChanged();
    }

    @Override
    public void keyActionSearch() {
        super.keyActionSearch();
        performSearch();
    }

    /**
     * The lambda uses the typed text passed in as the parameter, which shadows the searchKey
     * field, so the field itself is not changed by typing.
     */
    @Override
    public void onSearchTextChanged(String searchKey) {
        LayoutUtils.runWithKey("id", () -> mPresenter.loadCategories(searchKey, storeId));
    }

    /**
     * Ends the refresh or load-more indicator that the presenter's load started.
     */
    @Override
    public void loadFinish() {
        mRvCommonList.finishLoading();
    }

    /**
     * loadType 100 replaces the list and 101 appends to it. When recommendWord is present, the tip
     * quotes the shortened query and the recommended word; otherwise the tip is hidden.
     */
    @Override
    public void onShopSelected(int loadType, String keyword, GroupBuySelectShopBean shopBean) {
        if (loadType == 100) {
            products.clear();
        }
        String recommendWord = shopBean.getRecommendWord();
        if (!StringUtils.isEmpty(recommendWord)) {
            mClSearchTip.setVisibility(View.VISIBLE);
            SpanTextBuilder.Builder spanTextBuilder = SpanTextBuilder.create(this,
                            "暂时没有找到“");
            spanTextBuilder.setColor(ContextCompat.getColor(this, R.color.text_major));
            spanTextBuilder.append(getShortSearchKey());
            spanTextBuilder.setColor(ContextCompat.getColor(this, R.color.text_highlight));
            spanTextBuilder.append("”相关商品\n为您推荐“");
            spanTextBuilder.setColor(ContextCompat.getColor(this, R.color.text_major));
            spanTextBuilder.append(recommendWord);
            spanTextBuilder.setColor(ContextCompat.getColor(this, R.color.text_highlight));
            spanTextBuilder.append("”相关商品");
            spanTextBuilder.setColor(ContextCompat.getColor(this, R.color.text_major));
            SpannableStringBuilder spannableStringBuilder = spanTextBuilder.build();
            mTvSearchTip.setText(spannableStringBuilder);
        } else {
            mClSearchTip.setVisibility(View.GONE);
        }
        List<GroupBuyProductBean> newProductList = shopBean.getProducts();
        products.addAll(newProductList);
        // Attached on every response, so the empty view appears whenever products is left empty.
        productAdapter.setEmptyView(emptyView);
        productAdapter.notifyDataSetChanged();
        // 根据返回数量判断是否还有更多数据
        boolean hasMore = newProductList.size() >= 20;
        mRvCommonList.setHasMore(hasMore);
        productAdapter.refreshLoadMoreState();
        // The first time a load-more sequence reaches the end, a single 180dp footer is added below the list.
        if (loadType == 101 && !hasMore && goodFooterView == null) {
            goodFooterView = new VRefreshFooterView(this);
            goodFooterView.startLoading();
            goodFooterView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, LayoutUtils.dp(180)));
            productAdapter.addFooterView(goodFooterView);
        }
        // The warehouse adapter is not notified here; showSortPopup notifies it each time the
        // popup opens.
        List<GroupBuySelectShopBean.WarehousesBean> warehousesBeans = shopBean.getWarehouses();
        if (StringUtils.isEmpty(keyword)) {
            warehouses.clear();
            warehouses.addAll(warehousesBeans);
        }
    }

    /**
     * Cuts the query to four characters plus an ellipsis. For example, "abcdef" becomes "abcd"
     * plus the ellipsis, and queries of four characters or fewer are returned unchanged.
     */
    private String getShortSearchKey() {
        if (searchKey.length() > 4) {
            return searchKey.substring(0, 4)
                    .concat(getString(R.string.ellipsis_char));
        }
        return searchKey;
    }

    /**
     * While suggestions are showing, back only closes them; a second back finishes the activity.
     */
    @Override
    public void onBackPressed() {
        if (searchPopup.isShowing()) {
            searchPopup.dismiss();
            return;
        }
        finish();
    }

    /**
     * Single handler for the sort tabs, the search box, list rows, suggestion rows, the title
     * cancel button and the filter popup buttons.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.et_search_view:
                setPopupVisible(true);
                break;
            // 搜索搜索历史项
            case R.id.ll_root:
                // Suggestion rows carry their keyword string as the view tag.
                searchByKeyword((String) v.getTag());
                break;
            case R.id.cl_shop:
                Object object = v.getTag();
                ObjectUtils.requireNotNull(object);
                GroupBuyProductBean bean = (GroupBuyProductBean) object;
                CecsWebActivity.startActivity(this, bean.getProductUrl(), bean.getSiteId());
                break;
            // 确认选择商品(店铺)
            case R.id.tv_buy:
                Object data = v.getTag();
                ObjectUtils.requireNotNull(data);
                GroupBuyProductBean product = (GroupBuyProductBean) data;
                // Example: if warehouseId is "A" and the product's warehouse is "B", a toast is
                // shown and nothing is posted. While warehouseId is empty or null, this check is
                // skipped.
                if (!StringUtils.isEmpty(warehouseId) &&
                        !product.getWarehouseId().equals(warehouseId)) {
                    ToastUtils.show(this, getString(R.string.all_products_should_fly_in_a_same_warehouse), 1);
                    break;
                }
                // 如果已经放到购物车中并且数量不能超过10
                GroupBuyProductBean productBean = findProductByStoreProductId(product.getStoreProductId());
                if (productBean != null && productBean.getProductCount() >= 10) {
                    ToastUtils.show(this, "该商品数量已到上限");
                    break;
                }
                // 首次选择商品后记录仓库id，之后如果选择其他商品，商品流向不能改变
                warehouseId = product.getWarehouseId();
                // This screen only posts the product; adding it is left to whoever receives the
                // event. The dialog opens right after the post.
                EventBus.post(new EventMessage(KEY_SELECT_SHOP, product));
                showConfirmDialog();
                break;
            case R.id.tv_right_custom:
                finish();
                break;
            case R.id.tv_sort_default:
                sortBy(0);
                break;
            case R.id.tv_sort_sale:
                sortBy(1);
                break;
            case R.id.cl_sort_price:
                sortBy(2);
                break;
            case R.id.tv_warehouse:
                // Debounce against the dismissal time recorded in showSortPopup.
                if (System.currentTimeMillis() - lastPopupDismissTime > 200) {
                    showSortPopup();
                }
                break;
            case R.id.tv_cancel:
            case R.id.view_mask:
                filterPopup.dismiss();
                break;
            case R.id.tv_confirm:
                filterPopup.dismiss();
                // The returned index is only accepted inside the bounds of warehouses. A negative
                // or too-large index clears the filter to an empty id and -1.
                selectedWarehouseIndex = warehouseAdapter.validateSelectedPosition();
                // 如果真的选中了某个仓库
                if (selectedWarehouseIndex >= 0 && selectedWarehouseIndex < warehouses.size()) {
                    selectedWarehouseId = warehouses.get(selectedWarehouseIndex).getWarehouseId();
                } else {
                    selectedWarehouseId = "";
                    selectedWarehouseIndex = -1;
                }
                // The warehouse tab turns red while a filter is active, and then the list reloads
                // with the new selectedWarehouseId.
                if (selectedWarehouseIndex == -1) {
                    mTvWarehouse.setTextColor(ContextCompat.getColor(this, R.color.text_major));
                } else {
                    mTvWarehouse.setTextColor(ContextCompat.getColor(this, R.color.info_red));
                }
                mRvCommonList.refresh();
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Trims the keyword and writes it back into the box before reloading. An empty keyword only
     * hides the popup and the keyboard.
     */
    protected void searchByKeyword(String keyword) {
        setPopupVisible(false);
        KeyboardUtils.hide(this);
        if (StringUtils.isEmpty(keyword)) {
            return;
        }
        searchKey = keyword.trim();
        mEtSearchView.setText(searchKey);
        mRvCommonList.refresh();
    }

    @Override
    public void onSearchClear() {
        setPopupVisible(false);
    }

    /**
     * Both onBackPressed and the title cancel button call this, so ActivityNavigator.onFinished
     * runs on each of those exits.
     */
    @Override
    public void finish() {
        super.finish();
        ActivityNavigator.onFinished(this);
    }

    /**
     * 0 selects the default order (empty code), 1 selects "sv_d", and 2 toggles price between
     * "p_a" and "p_d". Example: from default, the first price tap gives "p_a" with the up icon,
     * the next gives "p_d", and the one after gives "p_a" again. Every call reloads, including
     * calls with other values, which only reset the colors.
     */
    public void sortBy(int sortType) {
        resetSortColors();
        switch (sortType) {
            case 0:
                this.sortType = "";
                mTvSortDefault.setTextColor(ContextCompat.getColor(this, R.color.info_red));
                break;
            case 1:
                mTvSortSale.setTextColor(ContextCompat.getColor(this, R.color.info_red));
                this.sortType = "sv_d";
                break;
            case 2:
                if (this.sortType.equals("p_a")) {
                    this.sortType = "p_d";
                    // 标识可以降序
                    mIvSortPrice.setImageResource(R.mipmap.ic_sort_down);
                } else {
                    this.sortType = "p_a";
                    // 标识可以升序
                    mIvSortPrice.setImageResource(R.mipmap.ic_sort_up);
                }
                mTvSortPrice.setTextColor(ContextCompat.getColor(this, R.color.info_red));
                break;
            default:
                break;
        }
        mRvCommonList.refresh();
    }

    /**
     * Resets colors and the price icon only; sortType is left as it was.
     */
    public void resetSortColors() {
        mTvSortDefault.setTextColor(ContextCompat.getColor(this, R.color.text_major));
        mTvSortSale.setTextColor(ContextCompat.getColor(this, R.color.text_major));
        mTvSortPrice.setTextColor(ContextCompat.getColor(this, R.color.text_major));
        mIvSortPrice.setImageResource(R.mipmap.ic_sort_normal);
    }

    /**
     * Only taps on tv_dialog_cancel reach DialogTracker; every tap is reported to SensorsData.
     */
    private void showConfirmDialog() {
        CommonDialog.create(0, -1, getString(R.string.item_has_added_to_cart),
                getString(R.string.group_buy), getString(R.string.KnowTitle), getString(R.string.continue_shopping),
                false, v -> {
            if (v.getId() == R.id.tv_dialog_cancel) {
                DialogTracker.track(2);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }).show(getSupportFragmentManager());
    }

    /**
     * Builds a new popup on each open and restores the adapter selection from
     * selectedWarehouseIndex. That index changes only on confirm, so a change followed by cancel
     * is undone the next time the popup opens.
     */
    private void showSortPopup() {
        View contentView = View.inflate(this, R.layout.popup_warehouse_filter, null);
        filterPopup = new AcPopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A transparent background together with outside-touchable lets a tap outside the popup
        // dismiss it.
        filterPopup.setBackgroundDrawable(new ColorDrawable(0x00000000));
        filterPopup.setOutsideTouchable(true);
        filterPopup.setTouchable(true);
        filterPopup.setFocusable(false);
        filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lastPopupDismissTime = System.currentTimeMillis();
            }
        });
        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);
        TextView tvCancel = contentView.findViewById(R.id.tv_cancel);
        TextView tvConfirm = contentView.findViewById(R.id.tv_confirm);
        View viewMask = contentView.findViewById(R.id.view_mask);
        measure(tvCancel, 0, 128);
        measure(tvConfirm, 0, 128);
        LayoutUtils.setPadding(recyclerView, 0, 37, 0, 38);
        // Warehouse options are laid out in two columns.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(warehouseAdapter);
        warehouseAdapter.setSelectedPosition(selectedWarehouseIndex);
        warehouseAdapter.notifyDataSetChanged();
        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        viewMask.setOnClickListener(this);
        filterPopup.showAsDropDown(mViewLine1);
    }

    /**
     * Linear scan that returns the first match. It returns null when sourceProducts is null or no
     * product has the id.
     */
    private GroupBuyProductBean findProductByStoreProductId(int storeProductId) {
        if (sourceProducts == null) {
            return null;
        }
        for (int i = 0; i < sourceProducts.size(); i++) {
            GroupBuyProductBean productBean = sourceProducts.get(i);
            if (productBean.getStoreProductId() == storeProductId) {
                return productBean;
            }
        }
        return null;
    }

    /**
     * This and the lifecycle methods below wrap the super call in the monitoring agent's begin and
     * end hooks.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, GroupBuySelectShopActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(GroupBuySelectShopActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(GroupBuySelectShopActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(GroupBuySelectShopActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(GroupBuySelectShopActivity.class.getName());
        super.onStop();
    }
}
