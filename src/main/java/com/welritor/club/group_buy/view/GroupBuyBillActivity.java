/*
 * Shows one group-buy bill, identified by the id passed in the launching Intent, as a list of
 * member product groups under a header card with the site logo, flag, site and warehouse names and
 * the paid total. onCreate binds the views, reads the extras, builds the header and list, then
 * calls autoRefresh, and the onRefresh listener asks the presenter to load the bill. The presenter
 * answers through showBill and loadFinish. showBill refills memberProductList, the list the
 * adapter was built with, and then notifies the adapter. The confirm bar opens the share flow, and
 * shareType sends a saved image.
 */
package com.welritor.club.group_buy.view;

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

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.GroupBuyBillBean;
import com.welritor.club.bean.GroupBuyProductBean;
import com.welritor.club.group_buy.adapter.PinDanBillAdapter;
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.ActivityNavigator;
import unnamed.CommonDialog;
import unnamed.EventBusListener;
import unnamed.EventReporter;
import unnamed.FileDirectory;
import unnamed.GroupBuyBillPresenter;
import unnamed.HeaderFooterAdapter;
import unnamed.ImageLoader3;
import unnamed.LayoutUtils;
import unnamed.RefreshLoadListener;
import unnamed.ShareHelper;
import unnamed.SpanTextBuilder;
import unnamed.BillView;

@NBSInstrumented
public class GroupBuyBillActivity extends BaseActivity<GroupBuyBillPresenter> implements View.OnClickListener,
        BillView, EventBusListener {
    @BindView(R.id.rv_common_list)
    public AutoLoadRecyclerView mRvCommonList;
    @BindView(R.id.swipe_container)
    public VRefreshLayout mSwipeContainer;
    @BindView(R.id.iv_confirm)
    public ImageView mIvConfirm;
    @BindView(R.id.cl_confirm)
    public ConstraintLayout mClConfirm;

    public View headerView;
    public ImageView siteLogoView;
    public ImageView nationalFlagView;
    public TextView siteNameView;
    public TextView warehouseNameView;
    public TextView totalAmountView;

    public String referTag;
    public GroupBuyBillBean bill;
    public HeaderFooterAdapter adapter;
    public String billId;
    public List<GroupBuyBillBean.MemberProductsBean> memberProductList = new ArrayList<>();

    /**
     * The invite code goes under the "id" extra and is later read as billId. The share paths pass
     * it to Integer.parseInt, which throws NumberFormatException unless it is a decimal integer
     * string.
     */
    public static void start(Activity activity, String inviteCode, String itag) {
        Intent intent = new Intent(activity, GroupBuyBillActivity.class);
        intent.putExtra("id", inviteCode);
        intent.putExtra("refer_itag", itag);
        ActivityNavigator.startActivity(activity, intent);
        ActivityNavigator.overrideEnterTransition(activity);
    }

    public final void initVariable() {
        ButterKnife.bind(this);
        referTag = getIntent().getStringExtra("refer_itag");
        adapter = new HeaderFooterAdapter(new PinDanBillAdapter(this, memberProductList, this));
        billId = getIntent().getStringExtra("id");
    }

    /**
     * initHeader has to run before initData, because initData adds headerView to the adapter and
     * then starts the first refresh.
     */
    public final void initViews() {
        super.initTitle();
        setTitleText(getString(R.string.group_buy_pin_dan));
        setTitleBg(ContextCompat.getColor(this, R.color.colorWhite));
        setTitleLeftIcon(R.drawable.ic_arrow_back_grey_24dp, this);
        initHeader();
        initData();

        measure(mClConfirm, 0, 147);
        measure(mIvConfirm, 58, 58);

        LayoutUtils.setMargins(mIvConfirm, 0, 0, 23, 0);

    }

    public final void initHeader() {
        headerView = View.inflate(this, R.layout.rv_header_group_buy_pin_dan, null);
        // Inflating with a null parent leaves the header without layout params, so full width and
        // wrap-content height are set here before it becomes a list header.
        headerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.WRAP_CONTENT));
        CardView cv = headerView.findViewById(R.id.cv_content);
        View siteView = headerView.findViewById(R.id.ll_site);
        siteLogoView = headerView.findViewById(R.id.iv_site_logo_1);
        nationalFlagView = headerView.findViewById(R.id.iv_national_flag);
        siteNameView = headerView.findViewById(R.id.tv_name);

        View intervalView = headerView.findViewById(R.id.view_interval);
        warehouseNameView = headerView.findViewById(R.id.tv_warehouse_name);
        totalAmountView = headerView.findViewById(R.id.tv_total_amount);


        measure(siteView, 0, 320);
        measure(siteLogoView, 200, 200);
        measure(nationalFlagView, 54, 38);
        measure(intervalView, 2, 30);

        LayoutUtils.setMargins(cv, 32, 40, 32, 40);
        LayoutUtils.setMargins(siteLogoView, 54, 38, 0, 0);
        LayoutUtils.setMargins(nationalFlagView, 44, 44, 0, 0);
        LayoutUtils.setMargins(siteNameView, 14, 0, 0, 0);
        LayoutUtils.setMargins(intervalView, 12, 0, 0, 0);
        LayoutUtils.setMargins(warehouseNameView, 12, 0, 0, 0);
        LayoutUtils.setMargins(totalAmountView, 0, 0, 0, 43);

        cv.setRadius(LayoutUtils.scale(27));

    }

    /**
     * initRecyclerView runs first, so the adapter is attached before the header is added. In this
     * class bill loading is requested only from the onRefresh listener that is registered there.
     */
    public final void initData() {
        initRecyclerView();
        adapter.addHeaderView(headerView);
        mRvCommonList.autoRefresh();
    }

    @Override
    public String getPageId() {
        return "1.56.11221.9047.96682";
    }

    @Override
    public GroupBuyBillPresenter getPresenter() {
        return new GroupBuyBillPresenter(this, this);
    }

    /**
     * Keeps the bill for the share screen, fills the header views, pushes the bill currency down
     * to every member group and product, and then swaps the list contents.
     */
    @Override
    public void showBill(GroupBuyBillBean bill) {
        this.bill = bill;
        //头部。站点信息
        ImageLoader3.load(bill.getSiteLogo(), siteLogoView);
        ImageLoader3.load(bill.getNationalFlag(), nationalFlagView);
        siteNameView.setText(bill.getSiteName());
        warehouseNameView.setText(bill.getWarehouseName());

        // Builds a two-segment styled text, the fixed label followed by the currency-prefixed
        // amount, each with its own colour.
        SpanTextBuilder.SpanBuilder builder = SpanTextBuilder.with(this, "\u961f\u957f\u5df2\u4ed8\u6b3e: ")
                .setColor(ContextCompat.getColor(this, R.color.colorRedOrange))
                .append(bill.getCurrency().concat(String.format(Locale.getDefault(), "%.2f", bill.getTotalAmount())))
                .setColor(ContextCompat.getColor(this, R.color.colorGreyBlack));
        totalAmountView.setText(builder.build());

        //某个下级的品牌以及商品
        String currency = this.bill.getCurrency();
        List<GroupBuyBillBean.MemberProductsBean> memberProducts = this.bill.getMemberProducts();
        for (int i = 0; i < memberProducts.size(); i++) {
            GroupBuyBillBean.MemberProductsBean memberProductItem = memberProducts.get(i);
            memberProductItem.setCurrency(currency);

            List<GroupBuyProductBean> products = memberProductItem.getProducts();
            for (int j = 0; j < products.size(); j++) {
                GroupBuyProductBean productItem = products.get(j);
                productItem.setCurrency(currency);
            }
        }
        // The list is cleared and refilled in place rather than replaced, because the adapter
        // holds this instance. A second showBill therefore replaces rows instead of appending
        // them.
        memberProductList.clear();
        memberProductList.addAll(this.bill.getMemberProducts());
        adapter.notifyDataSetChanged();
    }

    public final void initRecyclerView() {
        mRvCommonList.setLayoutManager(new LinearLayoutManager(this));
        mRvCommonList.setAdapter(adapter);
        // Load-more is a no-op. Every refresh reloads the whole bill for billId.
        mRvCommonList.setRefreshLayout(mSwipeContainer, new RefreshLoadListener() {
            @Override
            public void onLoadMore() {
            }

            @Override
            public void onRefresh() {

                mPresenter.loadBill(billId);
            }
        });
        mRvCommonList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int adapterPosition = parent.getChildAdapterPosition(view);
                if (adapterPosition == parent.getLayoutManager().getItemCount() - 1) {
                    memberProductList.isEmpty();
                }
            }
        });
    }

    /**
     * Ends the loading state of the list after the presenter has finished a load.
     */
    @Override
    public void loadFinish() {
        mRvCommonList.finishLoad();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The enter call here and the exit and tracking calls after the switch bracket the
        // handler. A return inside the switch would skip them.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            // Passes the bill field to the share-image screen, and that field stays null until
            // showBill has run. The share event uses the type value 0 and a trailing 0, while
            // shareType reports 1 or 2 with a trailing 3.
            case R.id.cl_confirm: {
                //分享波纹打点
                EventReporter.reportShareEvent(0, 11, Integer.parseInt(billId),
                        "", null, referTag,
                        0);
                //分享弹窗
                CommonDialog.newInstance(this, false, false, false, false)
                        .show(getSupportFragmentManager());
                //弹窗布局
                GroupBuyShareBillImgActivity.start(this, bill, getPageId());

                break;
            }
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public String getReferTag() {
        return referTag;
    }

    /**
     * Shares the file pin_dan.jpg from the app's "image" directory. It is referenced by path only,
     * and nothing in this class writes it. Type 1 passes true to shareImage and type 2 passes
     * false, and any other type neither reports nor shares.
     */
    @Override
    public void shareType(int type) {
        File screenImgFile = new File(FileDirectory.getDirectory(getApplicationContext(), "image"), "pin_dan" +
                ".jpg");
        switch (type) {
            case 1: {
                EventReporter.reportShareEvent(1, 11, Integer.parseInt(billId),
                        "", null, referTag,
                        3);

                ShareHelper.shareImage(this, screenImgFile.getAbsolutePath(), true);
                break;
            }
            case 2: {
                EventReporter.reportShareEvent(2, 11, Integer.parseInt(billId),
                        "", null, referTag,
                        3);
                ShareHelper.shareImage(this, screenImgFile.getAbsolutePath(), false);
                break;
            }
            default:
                break;
        }
    }

    /**
     * The exit transition is applied after super.finish so it animates this closing, matching the
     * enter transition set in start.
     */
    @Override
    public void finish() {
        super.finish();
        ActivityNavigator.overrideExitTransition(this);
    }
    @Override
    public void onStart() {
        // Each lifecycle override wraps its super call in start and end instrumentation hooks, so
        // the order of these calls around super must stay as it is.
        NBSApplicationStateMonitor.getInstance().activityStarted(GroupBuyBillActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(GroupBuyBillActivity.class.getName());
        super.onCreate(savedInstanceState);
        // The layout must be set before initVariable, because ButterKnife.bind looks the annotated
        // views up in it.
        setContentView(R.layout.activity_group_buy_bill);
        initVariable();
        initViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(GroupBuyBillActivity.class.getName());
        super.onStop();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(GroupBuyBillActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(GroupBuyBillActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, GroupBuyBillActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }
}
