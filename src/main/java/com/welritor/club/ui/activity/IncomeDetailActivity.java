/*
 * Shows a paged list of wallet records in two modes, earnings (type 1) and cumulative withdrawals
 * (type 2), each with three filter tabs. openWalletRecords checks login and puts type and category
 * into a deep-link URI. onCreate then runs four steps in order: initVariable parses that URI and
 * builds the adapters, initViews wires the list, refreshHeader picks the titles and filter keys
 * for the mode, and selectFilter highlights a tab and starts a refresh. The refresh listener asks
 * the presenter for load code 100 (reload) or 101 (load more), and onIncomeLoaded merges the
 * results into incomeList, which the adapter and the item decoration share. The title popup
 * switches the mode and restarts from the first filter.
 */
package com.welritor.club.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.IncomeBean;
import com.welritor.club.ui.adapter.IncomeAdapter;
import com.welritor.club.ui.widget.AcPopupWindow;
import com.welritor.club.ui.widget.EmptyView2;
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
import java.util.Arrays;
import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.EventMessage;
import unnamed.EventReporter;
import unnamed.HeaderFooterAdapter;
import unnamed.IncomePresenter;
import unnamed.IncomeView;
import unnamed.LayoutUtils;
import unnamed.RefreshLoadListener;
import unnamed.ShapeDrawableBuilder;
import unnamed.StringUtils;
import unnamed.UserManager;

/**
 * 收益明细页面
 */
@NBSInstrumented
public class IncomeDetailActivity extends BaseActivity<IncomePresenter> implements View.OnClickListener, IncomeView {

    /**
     * Query parameter names: openWalletRecords writes them and initVariable reads them, so both
     * sides must use the same keys.
     */
    private static final String KEY_TYPE = "type";
    private static final String KEY_CATEGORY = "category";

    @BindView(R.id.cons_share_shop)
    public ConstraintLayout mConsShareShop;
    @BindView(R.id.iv_go_share)
    public ImageView mIvGoShare;
    @BindView(R.id.iv_go_shop)
    public ImageView mIvGoShop;
    @BindView(R.id.tab_all)
    public TextView mTabAll;
    @BindView(R.id.tv1)
    public TextView mTv1;
    @BindView(R.id.tv2)
    public TextView mTv2;
    @BindView(R.id.view_line_4)
    public View mViewLine4;
    @BindView(R.id.view_line)
    public View mViewLine;

    /**
     * refer_itag value taken from the launching URI; getReferTag returns it and the page reports
     * pass it along.
     */
    public String referTag;

    /**
     * 顶部版块分类：<br/>
     * 1 - 收益；<br/>
     * 2 - 累计提现；
     */
    public int type;

    /**
     * 底部具体分类, 按照{@link #filterKeys}的索引设定值
     */
    public int category;

    /**
     * 标识是否有下拉框
     */
    public boolean popupShown;
    /**
     * Key sent to the presenter on every refresh and load-more. selectFilter takes it from
     * filterKeys at the tab index, e.g. type 2 with tab 1 gives "taskReward".
     */
    public String filterValue;

    /**
     * Empty until refreshHeader assigns one of the two lists below. selectFilter indexes into it,
     * so refreshHeader has to run first.
     */
    public List<String> filterKeys = new ArrayList<>();
    /**
     * Indexes 0..2 match the tabs mTabAll, mTv1 and mTv2; used in mode 1. Arrays.asList gives a
     * fixed-size list.
     */
    public List<String> earningsFilters = Arrays.asList("all", "earnings", "expenditure");
    /**
     * Same tab-to-index layout as above, used in mode 2.
     */
    public List<String> expenditureFilters = Arrays.asList("all", "taskReward", "fansReward");

    /**
     * Created in initViews and handed to wrapperAdapter after each load; its clicks go to onClick.
     */
    public EmptyView2 emptyView;

    @BindView(R.id.rv_common_list)
    public AutoLoadRecyclerView mRvCommonList;
    @BindView(R.id.swipe_container)
    public VRefreshLayout mSwipeContainer;

    /**
     * Wraps an IncomeAdapter over incomeList. Both are built in initVariable before initViews
     * attaches this wrapper to the list.
     */
    public HeaderFooterAdapter wrapperAdapter;
    /**
     * A new popup is built on each showPopupWindow. The tv_earnings, tv_expenditure and ll_mask
     * cases in onClick dismiss this instance, and those views only exist once it has been shown.
     */
    public AcPopupWindow popupWindow;

    /**
     * One instance is shared by the adapter, the item decoration and onIncomeLoaded. It is changed
     * in place so the adapter sees every update.
     */
    public List<IncomeBean> incomeList;

    public static void startActivity(Context ctx, String referTag, int type) {
        // Category 0 opens on the "all" filter.
        openWalletRecords(ctx, referTag, type, 0);
    }

    @Override
    public void finish() {
        super.finish();
        // The shared exit transition is applied after super.finish(), for both back-icon and
        // programmatic closes.
        ActivityNavigator.applyExitAnimation(this);
    }

    @Override
    public String getReferTag() {
        return referTag;
    }

    @Override
    public String getPageId() {
        return "1.56.10654.4004.56454";
    }

    public final void initVariable() {
        // Binds the @BindView fields before anything uses them; the listener loop on the next line
        // needs them to be non-null.
        ButterKnife.bind(this);
        for (View view : new View[]{mTabAll, mTv1, mTv2, mIvGoShare, mIvGoShop}) view.setOnClickListener(this);
        // type and category come only from the data URI that openWalletRecords builds.
        Uri uri = getIntent().getData();
        if (null != uri) {
            referTag = uri.getQueryParameter("refer_itag");
            String type = uri.getQueryParameter(KEY_TYPE);
            String category = uri.getQueryParameter(KEY_CATEGORY);
            // A missing type ends the page here. category is optional and stays 0, the "all"
            // filter, when absent.
            if (StringUtils.isEmpty(type)) {
                finish();
                return;
            }
            // Both values must be decimal integers, e.g. "type=2&category=1" opens withdrawals on
            // tab 1.
            this.type = Integer.valueOf(type);
            if (!StringUtils.isEmpty(category)) {
                this.category = Integer.valueOf(category);
            }
        }
        // The list is created before the adapter so that the adapter and onIncomeLoaded hold the
        // same instance.
        incomeList = new ArrayList<>();
        IncomeAdapter adapter = new IncomeAdapter(this, incomeList, getPageId());
        wrapperAdapter = new HeaderFooterAdapter(adapter);
    }

    public final void initViews() {
        // initTitle has to run before the title setters that follow.
        super.initTitle();
        setTitleBg(Color.WHITE);
        setTitleLeftIcon(R.drawable.icon_back_black, this);
        setTitleArrow(R.drawable.icon_arrow_down);
        // Title clicks reach the tv_title case in onClick, which toggles the popup.
        setTitleListener(this);
        showDivider(true);

        emptyView = new EmptyView2(this);
        emptyView.setOnClickListener(this);

        measure(mTabAll, 230, 84);
        measure(mTv1, 230, 0);
        measure(mTv2, 230, 0);
        measure(mIvGoShare, 58, 58);
        measure(mIvGoShop, 58, 58);
        measure(mViewLine4, 2, 58);

        LayoutUtils.setMargins(mTabAll, 115, 80, 0, 0);
        LayoutUtils.setMargins(mTv2, 0, 0, 115, 0);
        LayoutUtils.setMargins(mViewLine, 0, 80, 0, 0);

        LayoutUtils.setMargins(mIvGoShare, 114, 0, 15, 0);
        LayoutUtils.setMargins(mIvGoShop, 174, 0, 15, 0);
        LayoutUtils.setMargins(mViewLine4, 0, 45, 0, 45);

        mRvCommonList.setLayoutManager(new LinearLayoutManager(this));
        mRvCommonList.setAdapter(wrapperAdapter);

        // Pull-to-refresh and reaching the end both call the presenter with the current type and
        // filterValue. Code 100 makes onIncomeLoaded replace the list; 101 makes it append.
        mRvCommonList.setRefreshLayout(mSwipeContainer, new RefreshLoadListener() {
            @Override
            public void onRefresh() {
                mPresenter.loadIncomeList(100, type, filterValue);
            }

            @Override
            public void onLoadMore() {
                mPresenter.loadIncomeList(101, type, filterValue);
            }
        });

        mRvCommonList.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // With no records there are no data rows to space, so outRect is left unchanged.
                if (incomeList.isEmpty()) {
                    return;
                }
                if (parent.getChildAdapterPosition(view) == parent.getLayoutManager().getItemCount() - 1) {
                    // Only the item at position getItemCount() - 1 gets 32 of bottom spacing. Every other
                    // item gets 0, which also clears spacing left on recycled views.
                    outRect.bottom = LayoutUtils.toPx(32);
                } else {
                    outRect.bottom = 0;
                }
            }
        });
    }

    @Override
    public void onEventMainThread(EventMessage event) {
        // Only a login-success action is handled. It reloads through the refresh listener so that
        // data for the newly logged-in user replaces what is shown.
        if (null != event && !StringUtils.isEmpty(event.getAction())) {
            String action = event.getAction();
            switch (action) {
                case "KEY_ACTION_LOGIN_SUCCESS":
                    mRvCommonList.autoRefresh();
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and ends after setup, so the measured creation
        // covers the layout and the start of the first load.
        NBSTraceEngine.startTracing(IncomeDetailActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income_detail);
        // initVariable goes first because initViews uses the bound views and wrapperAdapter.
        initVariable();
        initViews();
        // 参数无效时页面已关闭，不再加载数据
        if (!isFinishing()) {
            // refreshHeader fills the filterKeys that selectFilter indexes. The URI category picks
            // the starting tab, and autoRefresh starts the first load.
            refreshHeader();
            selectFilter(category);
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(IncomeDetailActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(IncomeDetailActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(IncomeDetailActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(IncomeDetailActivity.class.getName());
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, IncomeDetailActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public IncomePresenter getPresenter() {
        // Each call makes a new presenter with this activity as both the context and the
        // IncomeView callback.
        return new IncomePresenter(this, this);
    }

    @Override
    public void loadFinish() {
        // IncomeView callback that ends the list's pending refresh or load-more state.
        mRvCommonList.finishLoad();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.tab_all:
                selectFilter(0);
                break;
            // The share and shop entries each map an image id and a text id to the same action.
            // Shop opens MainActivity on tab 1.
            case R.id.iv_go_share:
            case R.id.tv_go_share:
                ListPromotionActivity.open(this, getPageId());
                break;
            case R.id.iv_go_shop:
            case R.id.tv_go_shop:
                MainActivity.startWithTab(this, 1);
                break;
            case R.id.tv1:
                selectFilter(1);
                break;
            case R.id.tv2:
                selectFilter(2);
                break;
            case R.id.tv_title:
                // Toggles the popup from the title. When the popup is closed some other way, the
                // dismiss listener set in showPopupWindow resets popupShown and the arrow.
                popupShown = !popupShown;
                if (popupShown) {
                    setTitleArrow(R.drawable.icon_arrow_up);
                    showPopupWindow();
                } else {
                    setTitleArrow(R.drawable.icon_arrow_down);
                }
                break;
            case R.id.tv_earnings:
                // type must be set before refreshHeader, which reads it. selectFilter(0) then
                // returns to "all" and reloads; the next case works the same way for type 2.
                type = 1;
                popupWindow.dismiss();
                refreshHeader();
                selectFilter(0);
                break;
            case R.id.tv_expenditure:
                type = 2;
                popupWindow.dismiss();
                refreshHeader();
                selectFilter(0);
                break;
            case R.id.emptyView:
                mRvCommonList.autoRefresh();
                break;
            case R.id.ll_mask:
                // Tapping the mask around the popup's options closes it.
                popupWindow.dismiss();
                break;
            case R.id.iv_title_left:
                finish();
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 更新顶部信息
     */
    public final void refreshHeader() {
        // Only 1 and 2 change the header; any other value leaves the title, tab labels and
        // filterKeys as they were. Each handled mode also reports a page event.
        switch (type) {
            case 1:
                EventReporter.reportWalletBalancePage(1, getPageId(), referTag);
                mTvTitle.setText(R.string.gold_title_earnings);
                mTv1.setText(getString(R.string.gold_income_earnings));
                mTv2.setText(getString(R.string.gold_income_expenditure));
                filterKeys = earningsFilters;
                break;
            case 2:
                EventReporter.reportWalletBalancePage(2, getPageId(), referTag);
                mTvTitle.setText(R.string.text_cumulative_cashed);
                mTv1.setText(getString(R.string.my_income_tab1));
                mTv2.setText(getString(R.string.my_income_tab2));
                filterKeys = expenditureFilters;
                break;
        }
    }

    /**
     * 显示下拉框
     */
    public final void showPopupWindow() {
        // The view is inflated again on every opening, so the highlight always reflects the
        // current type.
        View customView = View.inflate(this, R.layout.popup_wallet_select, null);
        popupWindow = new AcPopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOnDismissListener(() -> {
            popupShown = false;
            setTitleArrow(R.drawable.icon_arrow_down);
        });

        LinearLayout llMask = (LinearLayout) customView.findViewById(R.id.ll_mask);
        TextView btnEarnings = (TextView) customView.findViewById(R.id.tv_earnings);
        TextView btnExpenditure = (TextView) customView.findViewById(R.id.tv_expenditure);
        ImageView ivEarnings = (ImageView) customView.findViewById(R.id.iv_earnings);
        ImageView ivExpenditure = (ImageView) customView.findViewById(R.id.iv_expenditure);

        measure(btnEarnings, 0, 160);
        measure(btnExpenditure, 0, 160);
        measure(ivEarnings, 39, 25);
        measure(ivExpenditure, 39, 25);

        LayoutUtils.setMargins(ivEarnings, 0, 0, 160, 0);
        LayoutUtils.setMargins(ivExpenditure, 0, 0, 160, 0);

        // Both options are first reset to the plain colour with their icons hidden. The switch
        // then highlights the current type, e.g. type 2 gives btnExpenditure white text and shows
        // ivExpenditure.
        btnEarnings.setTextColor(ContextCompat.getColor(this, R.color.color_de));
        btnExpenditure.setTextColor(ContextCompat.getColor(this, R.color.color_de));

        ivEarnings.setVisibility(View.GONE);
        ivExpenditure.setVisibility(View.GONE);

        switch (type) {
            case 2:
                btnExpenditure.setTextColor(ContextCompat.getColor(this, R.color.colorToWhite));
                ivExpenditure.setVisibility(View.VISIBLE);
                break;
            case 1:
                btnEarnings.setTextColor(ContextCompat.getColor(this, R.color.colorToWhite));
                ivEarnings.setVisibility(View.VISIBLE);
                break;
        }

        // These clicks go to the ll_mask, tv_earnings and tv_expenditure cases in onClick.
        llMask.setOnClickListener(this);
        btnEarnings.setOnClickListener(this);
        btnExpenditure.setOnClickListener(this);

        // The popup hangs below the title divider.
        popupWindow.showAsDropDown(mViewDivider);
    }

    /**
     * 选择底部过滤条件
     */
    public final void selectFilter(int category) {
        // Clears all three tabs before highlighting one. category must be 0, 1 or 2 because it
        // indexes filterKeys, e.g. type 1 with category 2 sets filterValue to "expenditure".
        setTabSelected(mTabAll, false);
        setTabSelected(mTv1, false);
        setTabSelected(mTv2, false);
        filterValue = filterKeys.get(category);
        switch (category) {
            case 0:
                setTabSelected(mTabAll, true);
                break;
            case 1:
                setTabSelected(mTv1, true);
                break;
            case 2:
                setTabSelected(mTv2, true);
                break;
        }
        // autoRefresh leads to onRefresh, so every tab change reloads from the start with the new
        // filterValue.
        mRvCommonList.autoRefresh();
    }

    /**
     * Selected tabs get a solid main-colour shape with white text; unselected ones get a 1-unit
     * stroke outline with grey text. A new drawable is built on each call.
     */
    public final void setTabSelected(TextView tv, boolean selected) {
        if (selected) {
            ShapeDrawableBuilder.Builder builder = ShapeDrawableBuilder.newBuilder();
            builder.setCornerRadius(LayoutUtils.toPx(360));
            builder.setSolidColor(ContextCompat.getColor(this, R.color.colorMaincolor));
            tv.setBackground(builder.build());
            tv.setTextColor(ContextCompat.getColor(this, R.color.colorToWhite));
        } else {
            ShapeDrawableBuilder.Builder builder = ShapeDrawableBuilder.newBuilder();
            builder.setCornerRadius(LayoutUtils.toPx(360));
            builder.setStrokeWidth(LayoutUtils.toPx(1));
            builder.setStrokeColor(ContextCompat.getColor(this, R.color.color_a));
            tv.setBackground(builder.build());
            tv.setTextColor(ContextCompat.getColor(this, R.color._9a));
        }

    }

    @Override
    public void onIncomeLoaded(int type, List<IncomeBean> list) {
        // The parameter type here is the load code, not the page mode; the mode is read below as
        // this.type. Code 100 replaces the records; any other code, such as 101, appends.
        if (100 == type) {
            incomeList.clear();
        }
        incomeList.addAll(list);

        // The share/shop block is hidden by default and shown only in withdrawals mode when there
        // are no records at all.
        mConsShareShop.setVisibility(View.GONE);
        switch (this.type) {
            case 1:
                emptyView.setContentVisible(false);
                break;
            case 2:
                emptyView.setContentVisible(true);
                if (incomeList.isEmpty()) {
                    mConsShareShop.setVisibility(View.VISIBLE);
                }
                break;
        }
        // A full page of 20 means more may exist. For example, 20 items keep load-more on, while 7
        // or 0 items turn it off.
        mRvCommonList.setHasMore(list.size() == 20);
        // The empty view is set again and the whole adapter is notified, because both the replace
        // path and the append path change incomeList.
        wrapperAdapter.setEmptyView(emptyView);
        wrapperAdapter.notifyDataSetChanged();
    }

    /**
     * 打开钱包收益页面
     *
     * @param type 1 - 收益；2 - 累计提现；
     */
    public static void openWalletRecords(Context context, String referTag, int type, int category) {
        // When requireLogin returns true the page is not opened; the login event and referTag are
        // passed to it.
        if (UserManager.requireLogin(context, new EventMessage("KEY_ACTION_LOGIN_INIT", null), referTag)) {
            return;
        }
        // type and category travel as query parameters that initVariable parses back, e.g. type 2,
        // category 1 becomes type=2&category=1.
        Uri uri = Uri.parse("azoyaclub://walletRecords").buildUpon()
                .appendQueryParameter("refer_itag", referTag)
                .appendQueryParameter(KEY_TYPE, String.valueOf(type))
                .appendQueryParameter(KEY_CATEGORY, String.valueOf(category))
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ActivityNavigator.startActivity(context, intent);
        ActivityNavigator.applyEnterAnimation(context);
    }

}
