/*
 * Shows the user's wallet as a two-column grid of exchangeable goods under a header with the
 * balance and unavailable amount, reloaded by pull-to-refresh. initVariable reads the refer tag
 * from the launching Uri and wraps a goods list owned by this activity in a header/footer adapter.
 * initViews builds the header and starts the first refresh, whose listener asks the presenter to
 * load the wallet. Results come back through showWallet, showError and loadFinish: showWallet
 * refills the shared list and rebuilds the footer, while showError only shows its page when no
 * wallet is stored. onClick sends taps to other screens, and finish posts an update event before
 * closing.
 */
package com.welritor.club.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.ExchangeGoodsBean;
import com.welritor.club.bean.WalletBean;
import com.welritor.club.ui.adapter.ExchangeGoodsAdapter;
import com.welritor.club.ui.widget.EmptyView;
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
import com.dravirel.ui.widget.ArcHeaderView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.EventBus;
import unnamed.EventMessage;
import unnamed.HeaderFooterAdapter;
import unnamed.LayoutUtils;
import unnamed.RecyclerViewUtils;
import unnamed.RefreshLoadListener;
import unnamed.ShapeDrawableBuilder;
import unnamed.TrackUtils;
import unnamed.UserManager;
import unnamed.WalletPresenter;
import unnamed.WalletView;

@NBSInstrumented
public class MyWalletActivity extends BaseActivity<WalletPresenter> implements WalletView, View.OnClickListener {

    /**
     * Filled by ButterKnife.bind in initVariable, through MyWalletActivity_ViewBinding, and null
     * before that call.
     */
    @BindView(R.id.id_rv_list)
    public AutoLoadRecyclerView mRvList;
    @BindView(R.id.id_swipe_container)
    public VRefreshLayout mSwipeContainer;

    /**
     * Inflated without a parent in initHeader, so it only enters the list when the first
     * showWallet adds it to the adapter.
     */
    public View headerView;
    /**
     * Set from the wallet in showWallet and also from the amount event in onEventMainThread.
     */
    public TextView balanceText;
    public TextView unavailableText;
    public TextView exchangeHintText;
    /**
     * Becomes the only footer when the wallet has no products.
     */
    public EmptyView emptyView;
    /**
     * Null until the first showError inflates the stub, after which it is only shown or hidden.
     */
    public View errorView;

    /**
     * The same list object is handed to ExchangeGoodsAdapter in initVariable, and showWallet
     * clears and refills it in place; giving this field a new list would leave the adapter showing
     * the old one.
     */
    public List<ExchangeGoodsBean> goodsList;
    public HeaderFooterAdapter goodsAdapter;
    /**
     * The last value passed to showWallet; while it is non-null, showError does nothing.
     */
    public WalletBean wallet;
    /**
     * Read from the "refer_itag" query parameter, null when the activity is started without a data
     * Uri, and passed to every tracking call in onClick.
     */
    public String referTag;

    @Override
    public WalletPresenter getPresenter() {
        return new WalletPresenter(this, this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracing(MyWalletActivity.class.getName());
        super.onCreate(bundle);
        // The layout must be set before initVariable, because ButterKnife.bind looks the bound
        // views up in it, and initVariable must run before initViews, which puts goodsAdapter on
        // mRvList.
        setContentView(R.layout.activity_common_recycler_view);
        initVariable();
        initViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    public final void initVariable() {
        ButterKnife.bind(this);
        // Null for an explicit Intent, in which case referTag stays null.
        Uri uri = getIntent().getData();
        if (uri != null) {
            referTag = uri.getQueryParameter("refer_itag");
        }
        // The assignment inside the argument creates goodsList and shares that one instance with
        // the inner adapter.
        goodsAdapter = new HeaderFooterAdapter(new ExchangeGoodsAdapter(this, goodsList = new ArrayList<>(), this));
    }

    /**
     * Looks up the header's views, assigns their sizes, margins and paddings, and gives two of
     * them shape backgrounds. Three of the views are kept in fields for showWallet.
     */
    public final void initHeader() {
        headerView = View.inflate(this, R.layout.uiv2_header_wallet, null);
        ArcHeaderView refreshHeader;
        View uiTopBar;
        View uiIncomeIconBg;
        View uiIncomeBg;
        View uiIncomeIcon;
        View uiExchangeIcon;
        ImageView ivIncome;
        ImageView ivWithdraw;
        ImageView ivCoins;
        TextView tvRule;
        ImageView ivArrow;
        TextView tvMore;
        refreshHeader = headerView.findViewById(R.id.id_refresh_header);
        uiTopBar = headerView.findViewById(R.id.id_ui_top_bar);
        balanceText = headerView.findViewById(R.id.id_tv_wallet_amount);
        unavailableText = headerView.findViewById(R.id.id_tv_wallet_unavailable_amount);
        uiIncomeIconBg = headerView.findViewById(R.id.id_ic_wallet_icons_bg);
        uiIncomeBg = headerView.findViewById(R.id.id_v_income_interval);
        uiIncomeIcon = headerView.findViewById(R.id.id_ic_wallet_icons);
        uiExchangeIcon = headerView.findViewById(R.id.id_ic_wallet_desc);
        ivIncome = headerView.findViewById(R.id.iv_wallet_income);
        ivWithdraw = headerView.findViewById(R.id.iv_wallet_withdraw);
        ivCoins = headerView.findViewById(R.id.iv_wallet_coins);
        tvRule = headerView.findViewById(R.id.id_tv_icon_exchange_rule);
        exchangeHintText = headerView.findViewById(R.id.id_tv_exchange_goods_hint);
        ivArrow = headerView.findViewById(R.id.id_iv_exchange_goods_hint);
        tvMore = headerView.findViewById(R.id.id_tv_exchange_goods_more);
        measure(uiIncomeIconBg, 0, 260);
        measure(uiIncomeIcon, 0, 86);
        measure(uiExchangeIcon, 0, 86);
        measure(uiIncomeBg, 0, 28);
        measure(ivIncome, 158, 158);
        measure(ivWithdraw, 158, 158);
        measure(ivCoins, 158, 158);
        measure(ivArrow, 28, 13);
        // Each of these six header views reports to onClick, so each id needs a case there; an id
        // without one falls to the empty default.
        for (int id : new int[]{R.id.id_wallet_income, R.id.id_wallet_withdraw, R.id.id_wallet_coins, R.id.id_tv_wallet_amount, R.id.id_tv_wallet_unavailable_amount, R.id.id_tv_exchange_goods_more}) headerView.findViewById(id).setOnClickListener(this);
        measure(exchangeHintText, 0, 142);
        measure(unavailableText, 0, 108);
        LayoutUtils.setMargins(uiTopBar, 0, 90, 0, 0);
        LayoutUtils.setMargins(balanceText, 0, 30, 0, 0);
        LayoutUtils.setMargins(unavailableText, 0, 40, 0, 0);
        LayoutUtils.setMargins(ivIncome, 0, 0, 0, 15);
        LayoutUtils.setMargins(ivWithdraw, 0, 0, 0, 15);
        LayoutUtils.setMargins(ivCoins, 0, 0, 0, 15);
        LayoutUtils.setMargins(tvRule, 70, -20, 0, 0);
        LayoutUtils.setMargins(ivArrow, 0, 0, 5, 0);
        LayoutUtils.setMargins(tvMore, 30, 20, 0, 0);
        LayoutUtils.setPaddings(tvRule, 20, 2, 20, 2);
        LayoutUtils.setPaddings(unavailableText, 56, 0, 56, 0);
        // Both arc colours use the same colour resource as the title background set in initViews.
        refreshHeader.setArcColors(ContextCompat.getColor(this, R.color.common_text_gray), ContextCompat.getColor(this, R.color.common_text_gray));
        refreshHeader.setArcHeight(LayoutUtils.scale(100));
        ShapeDrawableBuilder.DrawableBuilder builder = ShapeDrawableBuilder.newBuilder();
        builder.setSolidColor(ContextCompat.getColor(this, R.color.common_red));
        builder.setCornerRadius(LayoutUtils.scale(5));
        tvRule.setBackground(builder.build());
        // A second builder is made instead of reusing the first, whose red fill and radius were
        // meant for the rule label.
        builder = ShapeDrawableBuilder.newBuilder();
        builder.setStrokeColor(ContextCompat.getColor(this, R.color.transparent));
        builder.setStrokeWidth(LayoutUtils.scale(1));
        builder.setCornerRadius(LayoutUtils.scale(360));
        unavailableText.setBackground(builder.build());
    }

    public final void initViews() {
        // Has to run before the title setters below and before mTvTitleRight is used.
        super.initTitle();
        setTitleText(getString(R.string.tv_my_wallet));
        setTitleLeftIcon(R.drawable.back_white, this);
        setTitleRightIcon(R.drawable.tab_bar_home, this);
        // Gives the right title view the id that onClick matches as id_title_more; without it, a
        // tap on that icon falls to the default case.
        mTvTitleRight.setId(R.id.id_title_more);
        setTitleRightSubIcon(R.drawable.ic_get_coins_white, this);
        setTitleTextColor(Color.WHITE);
        setTitleBg(ContextCompat.getColor(this, R.color.common_text_gray));
        emptyView = new EmptyView(this);
        emptyView.setIconTextAndMargin(R.mipmap.my_wallet_empty_view, getString(R.string.hint_exchange_gift_empty), ContextCompat.getColor(this, R.color.common_text_red), 0);
        emptyView.setOnClickListener(this);

        initHeader();
        // Two columns; the header and footers go through the same adapter.
        mRvList.setLayoutManager(new GridLayoutManager(this, 2));
        mRvList.setAdapter(goodsAdapter);
        mRvList.setRefreshLayout(mSwipeContainer, new RefreshLoadListener() {

            @Override
            public void onRefresh() {
                // Each pull and each autoRefresh ends up here. The outcome arrives through
                // showWallet or showError, and loadFinish ends the refresh state.
                mPresenter.loadWallet();
            }

            // There is no paging here: showWallet lists every product of the wallet at once and
            // turns load-more off.
            @Override
            public void onLoadMore() {
            }

        });
        int padding = LayoutUtils.scale(24);
        RecyclerViewUtils.addSpacing(mRvList, padding, padding, padding, padding, 1, false);
        // Starts the first load through the refresh listener, so the header only appears once a
        // wallet arrives.
        mRvList.autoRefresh();
    }

    @Override
    public String getPageId() {
        // A fixed id passed as the source page to every screen this one opens.
        return "1.56.10650.3998.56467";
    }

    @Override
    public String getReferTag() {
        return referTag;
    }

    @Override
    public void onEventMainThread(EventMessage event) {
        // Only this key is handled; String.valueOf shows a null value as the text "null".
        if ("KEY_ACTION_UPDATE_AMOUNT".equals(event.getKey())) {
            balanceText.setText(String.valueOf(event.getValue()));
        }
    }

    // The error page is only used while no wallet data has been shown yet
    @Override
    public void showError() {
        // A showWallet(null) call resets wallet, so the error page can show again after data was
        // once loaded.
        if (wallet != null) return;
        if (errorView == null) {
            // A ViewStub can be inflated only once and then leaves the hierarchy, so the inflated
            // view is kept and later calls only make it visible again.
            errorView = ((ViewStub) findViewById(R.id.id_vs_error)).inflate();
            ImageView ivError = errorView.findViewById(R.id.id_iv_error_anim);
            View tvRetry = errorView.findViewById(R.id.id_tv_error_retry);
            measure(ivError, 298, 229);
            tvRetry.setOnClickListener(v -> {
                // The page is hidden before the retry; if the reload fails again, the else branch
                // shows it once more.
                if (errorView != null) errorView.setVisibility(View.GONE);
                mRvList.autoRefresh();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        } else {
            errorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showWallet(WalletBean wallet){
        // Stored before the null check, so a null wallet also clears the previous one and
        // re-enables the error page.
        this.wallet = wallet;
        if (wallet == null) return;
        balanceText.setText(String.valueOf(wallet.getBalance()));
        unavailableText.setText(getString(R.string.tv_unavailable_amount, String.valueOf(wallet.getUnavailableBalance())));

        // The header is added only the first time; later refreshes reuse it.
        if (!goodsAdapter.hasHeaderView()) {
            goodsAdapter.addHeaderView(headerView);
        }
        goodsList.clear();
        goodsList.addAll(wallet.getProducts());
        // Removing every footer first keeps exactly one footer, either the empty view or the
        // "more" link. Without it, each refresh would stack one more footer.
        goodsAdapter.removeAllFooterViews();
        if (goodsList.isEmpty()) {
            exchangeHintText.setVisibility(View.GONE);
            goodsAdapter.addFooterView(emptyView);
        } else {
            exchangeHintText.setVisibility(View.VISIBLE);
            // A new link view is created on each call; the previous one was dropped by
            // removeAllFooterViews above.
            TextView more = new TextView(this);
            more.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LayoutUtils.scale(200)));
            more.setGravity(Gravity.CENTER);
            more.setText(R.string.tv_exchange_more_gift);
            more.setTextColor(ContextCompat.getColor(this, R.color.common_btn_orange));
            // getDimensionPixelSize already returns pixels, so the size is given in pixel units
            // rather than being scaled a second time as sp.
            more.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.xsmall_text_size));
            more.setOnClickListener(v -> {
                ExchangeGiftListActivity.openMallProducts(this, getPageId());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            goodsAdapter.addFooterView(more);
        }
        // Turned off on every load, since the whole product list arrives with the wallet.
        mRvList.setLoadMoreEnabled(false);
        // Called only after both the list and the footers have changed, so one notification covers
        // both.
        goodsAdapter.notifyDataChanged();
    }

    @Override
    public void loadFinish() {
        // Ends the refresh started by a pull or autoRefresh, on success and on failure alike.
        mRvList.finishLoad();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Handles title icons, header views and goods items, which report here through the
        // listener passed to ExchangeGoodsAdapter. Ids without a case only get the tracking calls
        // below.
        switch (v.getId()) {
            case R.id.id_title_more:
                TrackUtils.trackEvent("1.56.10650.3999.73743", referTag);
                TaskCenterActivity.startTaskCenter(this, getPageId());
                break;
            case R.id.id_wallet_withdraw:
                TrackUtils.trackEvent("1.56.10650.3999.56461", referTag);
                ExchangeCouponActivity.start(this, getPageId());
                break;
            case R.id.id_wallet_coins:
                TrackUtils.trackEvent("1.56.10650.3999.73744", referTag);
                ExchangeGiftListActivity.openMallProducts(this, getPageId());
                break;
            case R.id.ll_root: {
                // The cast throws if an item root carries a tag of another type; a null tag only
                // skips the action.
                ExchangeGoodsBean goodsBean = (ExchangeGoodsBean)v.getTag();
                if (goodsBean != null) {
                    TrackUtils.trackEvent("1.56.10650.6826.73745", referTag);
                    DetailGiftActivity.start(this, getPageId(), goodsBean.getDataId());
                }
                break;
            }
            case R.id.iv_title_left:
                finish();
                break;
            // These three views open the income detail with 1, and the unavailable amount opens it
            // with 2.
            case R.id.id_wallet_income:
            case R.id.id_tv_wallet_amount:
            case R.id.id_tv_exchange_goods_more:
                IncomeDetailActivity.startActivity(this, getPageId(), 1);
                break;
            case R.id.iv_title_right_sub:
                TrackUtils.trackEvent("1.56.10650.3999.56460", referTag);
                WebActivity.openWebPageWithReferTag(this, "https://m.rewardshop.example".concat("/#/helper/aboutcoin"), getPageId());
                break;
            case R.id.id_tv_wallet_unavailable_amount:
                TrackUtils.trackEvent("1.56.10650.3998.89201", referTag);
                IncomeDetailActivity.startActivity(this, getPageId(), 2);
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void finish() {
        // Posted before closing, so the update event goes out however the screen is left,
        // including the back icon handled in onClick.
        EventBus.post(new EventMessage("KEY_ACTION_UPDATE_REMOTE_INFO", null));
        super.finish();
        ActivityNavigator.overrideCloseAnim(this);
    }

    // Opens the wallet through its deep link unless the user has to log in first
    public static void startWallet(Context context, String referTag) {
        // When this returns true, nothing is started, and the login event and refer tag are left
        // to UserManager.
        if (UserManager.needLogin(context, new EventMessage("KEY_ACTION_LOGIN_INIT", null), referTag)) {
            return;
        }
        // The refer tag goes into the query parameter that initVariable reads back as referTag.
        Uri uri = Uri.parse("azoyaclub://myWallet").buildUpon().appendQueryParameter("refer_itag", referTag).build();
        ActivityNavigator.startActivity(context, new Intent(Intent.ACTION_VIEW, uri));
        ActivityNavigator.overrideOpenAnim(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This and the lifecycle overrides below only wrap the super call in monitoring begin and
        // end hooks and add no screen behaviour.
        NBSActionInstrumentation.onKeyDownAction(keyCode, MyWalletActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(MyWalletActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(MyWalletActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(MyWalletActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(MyWalletActivity.class.getName());
        super.onStop();
    }
}
