/*
 * Renders a group-buy bill into one long image, saves it, then closes the page. The bill comes
 * through the static billBean set by start; initViews builds the header and footer views (site
 * logo, flag, names, paid total, download QR code), and initData fills them and copies the member
 * products into the list the adapter shows. After the parent layout's first global layout, a 200
 * ms timer captures the parent as a bitmap, then scrolls the list one list-height at a time,
 * drawing and appending each screen, and saves the result as pin_dan.jpg. scrollOffset, written by
 * the scroll listener, tells the capture loop how far each scrollBy really moved.
 */
package com.welritor.club.group_buy.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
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
import com.welritor.club.bean.GroupBuyBillBean;
import com.welritor.club.group_buy.adapter.PinDanShareBillImgAdapter;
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
import java.util.concurrent.TimeUnit;

import unnamed.ActionCallback;
import unnamed.ActivityNavigator;
import unnamed.BasePresenter2;
import unnamed.BitmapMerger;
import unnamed.BitmapSaver;
import unnamed.FileDirectory;
import unnamed.HeaderFooterAdapter;
import unnamed.ImageLoader3;
import unnamed.LayoutUtils;
import unnamed.QrCodeGenerator;
import rx.Observable;
import unnamed.RxTransformers;
import unnamed.SpanTextBuilder;

/**
 * 分享生成帐单生成图片页面
 */
@NBSInstrumented
public class GroupBuyShareBillImgActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "GroupBuyShareBillImg";
    @BindView(R.id.rv_bill_list)
    public RecyclerView mRvCommonList;
    @BindView(R.id.cl_parent_view)
    public ConstraintLayout mClParent;

    public HeaderFooterAdapter adapter;
    public String referTag;
    /**
     * The adapter gets this instance in initVariable and initData refills it in place, so the
     * field must not be reassigned.
     */
    public List<GroupBuyBillBean.MemberProductsBean> memberProducts = new ArrayList<>();
    /**
     * The bill is handed over through this static field, not the Intent. start must set it before
     * launch. initData dereferences it, so onCreate closes the page when it is null, as after
     * the process is recreated.
     */
    public static GroupBuyBillBean billBean;
    public View headerView;
    public View footerView;

    public ImageView siteLogoView;
    public ImageView nationalFlagView;
    public TextView siteNameView;
    public TextView warehouseNameView;
    public TextView totalAmountView;

    /**
     * 最近一次滚动的偏移量
     */
    public int scrollOffset = 0;


    public final void initVariable() {
        ButterKnife.bind(this);
        referTag = getIntent().getStringExtra("refer_itag");
        // The header/footer adapter wraps the product adapter so initData can add the header and
        // footer views around the member product rows.
        adapter = new HeaderFooterAdapter(new PinDanShareBillImgAdapter(this, memberProducts,this));
        String orderId = getIntent().getStringExtra("id");

    }

    /**
     * Order matters: initData adds headerView and footerView and writes into views that initHeader
     * stored, so both inits must run before it.
     */
    public final void initViews() {
        super.initTitle();
        setTitleText("AC派拼单明细");
        setTitleBg(ContextCompat.getColor(this, R.color.color_eb641d));
        initHeader();
        initFooter();
        initData();
    }

    public final void initFooter() {
        footerView = View.inflate(this, R.layout.header_pin_dan_bill_detail_img_bottom, null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        footerView.setLayoutParams(params);
        LinearLayout llWrapper = footerView.findViewById(R.id.ll_wrapper);
        View vStrokeLine = footerView.findViewById(R.id.v_stroke_line);
        View vDivider = footerView.findViewById(R.id.v_divider);
        ImageView ivAppInfo = footerView.findViewById(R.id.iv_app_info);
        TextView tvDetailTitle = footerView.findViewById(R.id.tv_detail_title);
        TextView tvDetailContent = footerView.findViewById(R.id.tv_detail_content);
        ImageView ivQrCode = footerView.findViewById(R.id.iv_qr_code);
        ImageView ivBotLogo = footerView.findViewById(R.id.iv_bot_logo);
        measure(vStrokeLine, 0, 80);
        measure(vDivider, 0, 1);
        measure(ivAppInfo, 159, 159);
        measure(ivBotLogo, 33, 33);

        LayoutUtils.setMargins(llWrapper, 32, 0, 32, 32);
        LayoutUtils.setMargins(ivAppInfo, 30, 33, 0, 33);
        LayoutUtils.setMargins(tvDetailTitle, 27, 0, 0, 0);
        LayoutUtils.setMargins(ivQrCode, 0, 0, 30, 0);

        // The QR code encodes the app download page at 200 by 200 and is set only here.
        String qrCodeUrl = "https://h5.groupbuy.example" + "/app/download";
        Bitmap bmp = QrCodeGenerator.create(qrCodeUrl, 200, 200);
        ivQrCode.setImageBitmap(bmp);
    }

    public final void initHeader() {
        headerView = View.inflate(this, R.layout.header_pin_dan_bill_detail_img_top, null);
        headerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ConstraintLayout clWrapper = (ConstraintLayout) headerView.findViewById(R.id.cl_wrapper);
        // These views are kept in fields because initData fills them later. The other header views
        // are only sized and spaced here.
        siteLogoView = headerView.findViewById(R.id.iv_site_logo);
        nationalFlagView = headerView.findViewById(R.id.iv_national_flag);
        siteNameView = headerView.findViewById(R.id.tv_site_name);
        View divider = headerView.findViewById(R.id.view_divider);
        warehouseNameView = headerView.findViewById(R.id.tv_warehouse_info);
        totalAmountView = headerView.findViewById(R.id.tv_total_amount);
        ImageView ivBanner = headerView.findViewById(R.id.iv_banner);


        measure(ivBanner, 0, 52);
        measure(siteLogoView, 200, 200);
        measure(nationalFlagView, 54, 38);
        measure(divider, 2, 30);

        LayoutUtils.setMargins(clWrapper, 32, 0, 32, 0);
        LayoutUtils.setMargins(ivBanner, 0, 11, 0, 13);
        LayoutUtils.setMargins(siteLogoView, 54, 38, 0, 0);
        LayoutUtils.setMargins(nationalFlagView, 44, 44, 0, 0);
        LayoutUtils.setMargins(siteNameView, 14, 0, 0, 0);
        LayoutUtils.setMargins(divider, 12, 0, 0, 0);
        LayoutUtils.setMargins(warehouseNameView, 12, 0, 0, 0);
        LayoutUtils.setMargins(totalAmountView, 0, 0, 0, 43);
    }

    public final void initData() {
        setupRecyclerView();
        adapter.addHeaderView(headerView);
        adapter.addFooterView(footerView);

        ImageLoader3.load(billBean.getSiteLogo(), siteLogoView);

        ImageLoader3.load(billBean.getNationalFlag(), nationalFlagView);
        siteNameView.setText(billBean.getSiteName());


        warehouseNameView.setText(billBean.getWarehouseName());

        SpanTextBuilder.Builder amountBuilder = SpanTextBuilder.with(this, "队长已付款: ");
        amountBuilder.setColor(ContextCompat.getColor(this, R.color.color_f76666));
        // Example: currency "USD" and total 12.5 give "USD12.50", with no space between them. The
        // default locale decides the decimal mark, so some locales show "USD12,50".
        amountBuilder.append(billBean.getCurrency().concat(String.format(Locale.getDefault(), "%.2f", billBean.getTotalAmount())));
        amountBuilder.setColor(ContextCompat.getColor(this, R.color.color_333333));
        totalAmountView.setText(amountBuilder.build());


        // Refills the adapter's list in place, then refresh redraws the rows.
        memberProducts.clear();
        memberProducts.addAll(billBean.getMemberProducts());
        adapter.refresh();
    }


    /**
     * The refer tag goes in the Intent but the bill does not. The enter animation here pairs with
     * the exit animation in finish.
     */
    public static void start(Activity activity, GroupBuyBillBean billBean, String referTag) {
        Intent intent = new Intent(activity, GroupBuyShareBillImgActivity.class);
        intent.putExtra("refer_itag", referTag);
        GroupBuyShareBillImgActivity.billBean = billBean;
        ActivityNavigator.startActivity(activity, intent);
        ActivityNavigator.applyEnterAnimation((Context) activity);
    }

    @Override
    public String getPageId() {
        return null;
    }

    @Override
    public String getReferTag() {
        return this.referTag;
    }

    @Override
    public BasePresenter2 getPresenter() {
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, GroupBuyShareBillImgActivity.class.getName());
        return super.onKeyDown(keyCode,event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(GroupBuyShareBillImgActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(GroupBuyShareBillImgActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(GroupBuyShareBillImgActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(GroupBuyShareBillImgActivity.class.getName());
        super.onStop();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(GroupBuyShareBillImgActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_recycler_view_black_bg);
        // Even on this early exit the instrumentation end call is made, so both paths close the
        // trace started above.
        if (billBean == null) {
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        initVariable();
        initViews();

        // Registered after initViews, so the first global layout already includes the header,
        // footer and product rows.
        mClParent.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        mRvCommonList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Holds only the latest dy, not a running sum. The capture loop resets it to 0
                // before each scrollBy and reads it right after, so it relies on onScrolled being
                // dispatched during scrollBy.
                scrollOffset = dy;
                Log.e(TAG, "onScrolled: " + dy);
            }
        });
        NBSAppInstrumentation.activityCreateEndIns();
    }

    public ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // Removes itself at once so the capture runs only for the first layout pass; later
            // layouts, including those caused by the scrolling below, do not start it again.
            mClParent.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
            // Read after layout, this is the list's laid-out height and also the step used for
            // every scroll below.
            int height = mRvCommonList.getHeight();
            Log.e(TAG, "mRvCommonList height: " + height);
            // The capture runs once, 200 ms after that first layout. On error only the stack trace
            // is printed and the page stays open.
            Observable.timer(200, TimeUnit.MILLISECONDS)
                    .compose(RxTransformers.applySchedulers())
                    .subscribe(new ActionCallback<Long>() {
                        @Override
                        public void call(Long aLong) {
                            mClParent.setDrawingCacheEnabled(true);
                            mClParent.buildDrawingCache();
                            // The first piece is the whole parent as currently drawn, cut from the
                            // drawing cache to its measured width and height.
                            Bitmap imageHeader = Bitmap.createBitmap(mClParent.getDrawingCache(), 0, 0,
                                    mClParent.getMeasuredWidth(), mClParent.getMeasuredHeight());

                            Bitmap finalBitmap = imageHeader;

                            // 逐屏滚动列表，把每一屏的内容拼接到长图下方
                            scrollOffset = 0;
                            mRvCommonList.scrollBy(0, height);
                            // Loops while a scroll moved the full height, that is, a whole new
                            // screen came into view. Example: with height 1000 and 2500 more
                            // pixels of list below, two steps of 1000 each append a screen, and
                            // the third moves only 500 and ends the loop.
                            while (scrollOffset == height) {
                                Bitmap temp = Bitmap.createBitmap(mRvCommonList.getMeasuredWidth(), height, Bitmap.Config.ARGB_8888);
                                Canvas canvas = new Canvas(temp);
                                mRvCommonList.draw(canvas);
                                finalBitmap = BitmapMerger.merge(finalBitmap, temp, true);
                                scrollOffset = 0;
                                mRvCommonList.scrollBy(0, height);
                            }

                            // 最后不足一屏时，只截取新滚动出来的部分
                            if (scrollOffset > 0) {
                                Bitmap temp2 = Bitmap.createBitmap(mRvCommonList.getMeasuredWidth(), height, Bitmap.Config.ARGB_8888);
                                Canvas canvas = new Canvas(temp2);
                                mRvCommonList.draw(canvas);

                                // Continuing the example, a scrollOffset of 500 crops rows 500 to
                                // 999 of the drawn screen, the bottom part that the last scroll
                                // revealed. If the list cannot scroll at all, scrollOffset stays 0
                                // and only the first piece is saved.
                                Bitmap temp = Bitmap.createBitmap(temp2, 0, height - scrollOffset,
                                        mRvCommonList.getMeasuredWidth(), scrollOffset);

                                finalBitmap = BitmapMerger.merge(finalBitmap, temp, true);
                            }
                            // The file name is fixed, under the "image" directory from
                            // FileDirectory, and finish runs only after BitmapSaver.save returns.
                            String picName = "pin_dan" + ".jpg";
                            File file = new File(FileDirectory.getDir(getApplicationContext(), "image"), picName);
                            BitmapSaver.save(getApplicationContext(), finalBitmap, file);
                            finish();
                        }
                    }, new ActionCallback<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    });
        }
    };

    public final void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRvCommonList.setLayoutManager(layoutManager);
        mRvCommonList.setAdapter(adapter);
        mRvCommonList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                if (position == parent.getLayoutManager().getItemCount() - 1) {
                    if (!memberProducts.isEmpty()) {

                    }
                }
            }
        });
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Only the back icon is handled. It closes the page, as the capture does when it finishes.
        switch (v.getId()) {
            case R.id.bar_left_icon:
                finish();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void finish() {
        // This exit animation pairs with the enter animation applied in start.
        super.finish();
        ActivityNavigator.applyExitAnimation(this);
    }
}
