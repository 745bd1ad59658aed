/*
 * Shows one coupon or promotion detail page: a large header with the coupon image, status,
 * discount text, shop block, an embedded web page, tags and the latest comments, followed by a
 * recycler list of related promotions and a bottom bar for like, comments, goods and entering the
 * shop. initVariable must run before initViews, because the adapters and ids it builds from the
 * launch URI are used while the views are wired. The first refresh asks the presenter for the
 * detail, and the presenter answers through update, which fills header, bottom bar and lists from
 * mCouponDetailBean. Likes, follows, comments and sharing are sent to the presenter or handed to
 * other screens, and results come back through the view callbacks or through onEventMainThread.
 * The web page reaches the activity through the methods marked as JavaScript interfaces,
 * registered in getCustomConfig.
 */
package com.welritor.club.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.app.BaseWebActivity;
import com.welritor.club.bean.BuyExpCommentBean;
import com.welritor.club.bean.DetailCouponBean;
import com.welritor.club.bean.GoodsBean;
import com.welritor.club.bean.PromotionBean;
import com.welritor.club.R;
import com.welritor.club.ui.adapter.BuyExpCommentAdapter;
import com.welritor.club.ui.adapter.PromotionAdapter;
import com.welritor.club.ui.widget.FlowLayout;
import com.welritor.club.ui.widget.ObservableWebView;
import com.welritor.club.ui.widget.refresh.AutoLoadRecyclerView;
import com.welritor.club.ui.widget.refresh.VRefreshLayout;
import com.google.gson.Gson;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dravirel.ui.widget.ShareView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityNavigator;
import unnamed.RefreshLoadListener;
import unnamed.EventBusListener;
import unnamed.HeaderFooterAdapter;
import unnamed.ExpTypeLoader;
import unnamed.CommentPresenterActivity;
import unnamed.EventMessage;
import unnamed.CustomPopup;
import unnamed.ImageLoader3;
import unnamed.LayoutUtils;
import unnamed.PopupBuilder;
import unnamed.DetailCouponView;
import unnamed.RxTransformers;
import unnamed.OnItemClickListener;
import unnamed.DateUtils;
import unnamed.GoodsPopup;
import unnamed.DateUtils2;
import unnamed.ToastUtils;
import unnamed.AppStateHelper;
import unnamed.CommonDialog;
import unnamed.TagViewFactory;
import unnamed.ShareHelper;
import unnamed.ColorPalette;
import unnamed.AppContext;
import unnamed.TrackUtils;
import unnamed.PreferenceUtils;
import unnamed.UserManager;
import unnamed.EventReporter;
import unnamed.ActionSheet;
import unnamed.StringUtils;
import unnamed.ObjectUtils;
import unnamed.LoadingHelper;

/**
 * Activity that owns the coupon detail screen and acts as the view for CommentPresenterActivity.
 * It also serves as the single click handler for the bottom bar, the header and the comment items.
 */
@NBSInstrumented
public class DetailCouponActivity extends BaseWebActivity<CommentPresenterActivity> implements DetailCouponView, View.OnClickListener, EventBusListener, OnItemClickListener {

    /**
     * Trace handle field for the performance instrumentation; nothing in this class reads or
     * writes it.
     */
    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.rv_common_list)
    public AutoLoadRecyclerView mArRecycle;
    /**
     * Wraps the related-promotion adapter so that mVHeaderView can sit above the promotion rows as
     * a header.
     */
    public HeaderFooterAdapter mWrapperPromotionAdapter;
    /**
     * Coupon id parsed from the "id" query parameter, or 0 when that parameter is absent. It is
     * the key for every presenter request and tracking call on this page.
     */
    public int mDataId;
    /**
     * Related promotions shown below the header. The same list instance is handed to the promotion
     * adapter and later refilled in place by update.
     */
    public List<PromotionBean> mCouponList;
    /**
     * The comment dialog currently open, kept so that its dismiss callback can close it.
     */
    public CommonDialog mDialogManager;
    /**
     * Draft text of an unsent reply. It is kept when the comment dialog closes and cleared after a
     * reply is published, and all reply targets share it.
     */
    public String mRecordReplyText;
    /**
     * Draft text of an unsent top-level comment (parentId 0), restored the next time the comment
     * dialog opens.
     */
    public String mRecordCommentText;
    /**
     * Referrer tag read from the "refer_itag" query parameter and passed along with every tracking
     * call.
     */
    public String mReferTag;

    public List<BuyExpCommentBean> mCouponCommentsList;
    public HeaderFooterAdapter mWrapperCommentAdapter;
    public TextView mTvSiteTitle;
    public TextView mTvSiteDesc;
    public ImageView mIvTopImg;
    public TextView mTvTopTitle;
    public TextView mTvSiteCheck;
    public DetailCouponBean mCouponDetailBean;
    /**
     * Starts true and is cleared by the first loadFinish call.
     */
    public boolean mIsFirstEnter = true;
    public TextView mTvSaleDesc;
    /**
     * Source position from the launch URI, defaulting to 0. It goes into the tracking code and the
     * view event, and the page script can read it.
     */
    public int mSourcePositionId;
    /**
     * Campaign source id from the launch URI, defaulting to 0. It is only reported in the view
     * event sent from onStop.
     */
    public int mCampaignSourceId;
    public View mVHeaderView;
    public TextView mTvMore;
    public View mVLine3;
    public TextView mTvStatus;

    @BindView(R.id.vline1_b)
    public View mVLine1B;
    @BindView(R.id.vline_b)
    public View mVLineB;
    @BindView(R.id.ll_bottom_contain)
    public LinearLayout mLlBottomContain;
    /**
     * Wall-clock time of the last onStart; onStop subtracts it to get the stay time.
     */
    public long mStartTime;
    /**
     * Largest adapter position seen while scrolling, capped at mCouponList.size(). onStop compares
     * it with that size to report whether the user scrolled through everything.
     */
    public int mViewPosition;
    /**
     * Tracking suffix built in onCreate. It is appended to every outbound shop, goods and add-on
     * URL.
     */
    public String mTackCode;
    public ImageView mIvSiteLogo;
    public ObservableWebView mWebView;
    public View mVInfoContain;
    public LoadingHelper mLoadingUpView;
    public TextView mTvSiteDay;
    public FlowLayout mFlTagView;
    public TextView mTvSiteCountry;
    public TextView mTvTag;
    @BindView(R.id.ll_like)
    public LinearLayout mLlLikeContain;
    @BindView(R.id.iv_like_img)
    public ImageView mIvLikeImg;
    @BindView(R.id.tv_likes_num)
    public TextView mTvLikesNum;
    @BindView(R.id.ll_comment_contain)
    public LinearLayout mLlCommentContain;
    @BindView(R.id.iv_comment_img)
    public ImageView mIvCommentImg;
    @BindView(R.id.mtv_comment_num)
    public TextView mtvCommentNum;
    @BindView(R.id.ll_goods_contain)
    public LinearLayout mLlGoodsContain;
    @BindView(R.id.iv_goods_img)
    public ImageView mIvGoodsImg;
    @BindView(R.id.tv_goods)
    public TextView mTvGoods;
    @BindView(R.id.iv_fly)
    public ImageView mIvFly;
    @BindView(R.id.ll_enter_contain)
    public LinearLayout mLlEnterContain;
    @BindView(R.id.tv_enter)
    public TextView mTvEnter;
    @BindView(R.id.swipe_container)
    public VRefreshLayout mVrRefresh;
    /**
     * Error layout, inflated from the ViewStub on the first showError and only shown or hidden
     * after that.
     */
    public View mStubView;
    /**
     * Footer view with the "more comments" entry. The comment list adds it only when a load
     * returns at least three comments.
     */
    public View mViewGoMoreCommentView;

    @Override
    public String getPageId() {
        // Fixed page id. It goes into the click-tracking events and is also passed to the screens
        // started from here as their source page.
        return "1.56.10667.4026.56417";
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters: tracing starts before super.onCreate, initVariable runs before
        // initViews (the views bind the adapters it creates), and the tracking code is built last,
        // once the ids are parsed.
        NBSTraceEngine.startTracing(DetailCouponActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_coupon);
        initVariable();
        initViews();
        // Formats the tracking resource with the source position, the constant 20 and the coupon
        // id. For example, source 9 and id 42 give the format arguments (9, 20, 42).
        mTackCode = getString(R.string.detail_coupon_tack_code, mSourcePositionId, 20, mDataId);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public CommentPresenterActivity getPresenter() {
        // Builds the presenter, passing this activity as both its context and its view.
        return new CommentPresenterActivity(this, this);
    }

    private void initViews() {
        // The title bar is set up before ButterKnife.bind, and binding must come before any
        // listener is attached to the @BindView fields.
        super.initTitle();
        ButterKnife.bind(this);
        mLlLikeContain.setOnClickListener(this);
        for (View view : new View[]{mLlCommentContain, mLlGoodsContain, mLlEnterContain}) view.setOnClickListener(this);
        setTitleText(getString(R.string.detail_coupon_title));
        setTitleLeftIcon(R.drawable.detail_coupon_ic, this);
        setTitleRightIcon(R.drawable.detail_coupon_ic_2, this);
        mTvTitleRight.setId(R.id.tv_title_right);
        setTitleTextColor(0);
        mVrRefresh.setBackgroundColor(ContextCompat.getColor(this, R.color.detail_coupon_vr_refresh_bg));

        // The red "new" marker on the share icon shows until the user opens the share dialog once;
        // the tv_title_right click stores this flag.
        if (PreferenceUtils.getBoolean("KEY_USER_CONFIG_FILE", "KEY_DETAIL_COUPON_SHARE")) {
            mTvNewMsg.setVisibility(View.GONE);
        } else {
            mTvNewMsg.setVisibility(View.VISIBLE);
        }

        // The header is inflated here, before the recycler gets its adapter, so that update can
        // later attach mVHeaderView to the promotion adapter.
        initHeader();

        // 设置bottom bar
        measure(mLlBottomContain, 0, 148);
        measure(mLlLikeContain, 226, 148);
        measure(mIvLikeImg, 58, 58);
        LayoutUtils.setMargins(mTvLikesNum, 0, 11, 0, 0);

        measure(mVLineB, 2, 58);
        measure(mLlCommentContain, 226, 148);
        measure(mIvCommentImg, 58, 58);
        LayoutUtils.setMargins(mtvCommentNum, 0, 11, 0, 0);

        measure(mVLine1B, 2, 58);
        measure(mLlGoodsContain, 226, 148);
        measure(mIvGoodsImg, 58, 58);
        LayoutUtils.setMargins(mTvGoods, 0, 11, 0, 0);

        measure(mLlEnterContain, 400, 118);
        LayoutUtils.setMargins(mTvEnter, 12, 0, 29, 0);
        LayoutUtils.setMargins(mLlEnterContain, 15, 0, 15, 0);

        measure(mIvFly, 60, 60);
        LayoutUtils.setMargins(mIvFly, 29, 0, 0, 0);


        // Recycler of the whole page: the header at the top, then the related promotion rows.
        mArRecycle.setLayoutManager(new LinearLayoutManager(this));
        mArRecycle.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // The first adapter position (the header) gets a 2-unit bottom gap; every other
                // row gets 16. Both values are scaled by LayoutUtils.scaleSize.
                int position = parent.getChildAdapterPosition(view);
                if (position == 0) {
                    outRect.bottom = LayoutUtils.scaleSize(2);
                } else {
                    outRect.bottom = LayoutUtils.scaleSize(16);
                }
            }
        });
        // Pull-to-refresh reloads the whole detail. Load-more is left empty because the related
        // list comes in a single response.
        mArRecycle.bindRefreshLayout(mVrRefresh, new RefreshLoadListener() {

            @Override
            public void onRefresh() {
                mPresenter.loadCouponDetail(mDataId);
            }

            @Override
            public void onLoadMore() {

            }
        });
        // Promotion adapter set here, after initHeader has built the header it will later receive.
        mArRecycle.setAdapter(mWrapperPromotionAdapter);
        mArRecycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager == null) return;
                // Keeps the deepest position reached, so scrolling back up never lowers it. The
                // clamp keeps it at or below the list size used by onStop.
                mViewPosition = Math.max(mViewPosition, layoutManager.findLastVisibleItemPosition());
                if (mViewPosition > mCouponList.size()) {
                    mViewPosition = mCouponList.size();
                }
                // The title bar fades according to the total scroll offset of the list;
                // updateTitle does the fading.
                int scrollY = recyclerView.computeVerticalScrollOffset();
                updateTitle(scrollY);
            }
        });
        // Starts the refresh bound above, so the first detail load goes through onRefresh.
        mArRecycle.startRefresh();
    }

    private void initHeader() {
        // The header is inflated once and reused across refreshes. update only adds it to the
        // adapter when no header is present yet.
        mVHeaderView = View.inflate(this, R.layout.item_detail_coupon_activity, null);
        mVHeaderView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));

        // 设置top img
        mIvTopImg = mVHeaderView.findViewById(R.id.iv_top_img);
        measure(mIvTopImg, 1080, 1080);

        // 设置状态
        View vOrderStatusContain = mVHeaderView.findViewById(R.id.v_order_status_contain);
        mTvStatus = mVHeaderView.findViewById(R.id.tv_status);
        measure(mTvStatus, 0, 52);
        LayoutUtils.setPadding(mTvStatus, 14, 0, 14, 0);

        // 标题
        mTvTopTitle = mVHeaderView.findViewById(R.id.tvTopTitle);
        LayoutUtils.setMargins(mTvTopTitle, 14, 0, 0, 0);

        // the contain
        LayoutUtils.setMargins(vOrderStatusContain, 32, 72, 32, 0);
        mTvSaleDesc = mVHeaderView.findViewById(R.id.tv_sale_desc);
        measure(mTvSaleDesc, 0, 58);
        LayoutUtils.setPadding(mTvSaleDesc, 17, 0, 22, 0);
        LayoutUtils.setMargins(mTvSaleDesc, 32, 40, 0, 0);

        // 设置品牌信息
        View vSiteInfoContain = mVHeaderView.findViewById(R.id.v_site_info_contain);
        LayoutUtils.setMargins(vSiteInfoContain, 32, 70, 32, 70);

        mTvSiteCountry = mVHeaderView.findViewById(R.id.tvSiteCountry);
        mTvSiteCountry.setOnClickListener(this);

        mTvSiteDay = mVHeaderView.findViewById(R.id.tvSiteDay);

        // The embedded web page shows the coupon's H5 content. It is not focusable, so it cannot
        // take focus from the list.
        mWebView = mVHeaderView.findViewById(R.id.wv_topic);
        mWebView.setFocusable(false);
        // Base-class web setup, which later calls getCustomConfig where the JavaScript bridge is
        // registered.
        super.initWebView(mWebView);
        View vLineWebTop = mVHeaderView.findViewById(R.id.v_line_web_top);
        measure(vLineWebTop, 0, 28);
        // 设置tag
        mTvTag = mVHeaderView.findViewById(R.id.tv_tag);
        LayoutUtils.setMargins(mTvTag, 32, 0, 0, 0);
        mFlTagView = mVHeaderView.findViewById(R.id.flTagView);
        LayoutUtils.setMargins(mFlTagView, 32, 44, 32, 120);
        // Tag chip spacing in scaled units: 58 horizontal and 36 vertical.
        mFlTagView.setmHorizontalPadding(LayoutUtils.scaleSize(58));
        mFlTagView.setmVerticalPadding(LayoutUtils.scaleSize(36));
        mVInfoContain = mVHeaderView.findViewById(R.id.vinfo_contain);

        mIvSiteLogo = mVHeaderView.findViewById(R.id.ivSiteLogo);
        measure(mIvSiteLogo, 260, 260);
        mIvSiteLogo.setOnClickListener(this);
        LayoutUtils.setMargins(mIvSiteLogo, 0, 40, 0, 0);

        mTvSiteTitle = mVHeaderView.findViewById(R.id.tv_title);
        LayoutUtils.setMargins(mTvSiteTitle, 0, 32, 0, 28);

        mTvSiteDesc = mVHeaderView.findViewById(R.id.tv_desc);
        LayoutUtils.setMargins(mTvSiteDesc, 32, 0, 32, 0);

        mTvSiteCheck = mVHeaderView.findViewById(R.id.tvSiteCheck);
        measure(mTvSiteCheck, 230, 92);
        mTvSiteCheck.setOnClickListener(this);
        LayoutUtils.setMargins(mTvSiteCheck, 0, 58, 0, 61);

        View vLineTop = mVHeaderView.findViewById(R.id.v_line_top);
        measure(vLineTop, 0, 28);

        View vCouponContain = mVHeaderView.findViewById(R.id.v_coupon_contain);
        measure(vCouponContain, 0, 144);

        // 写评论
        View vWriteEntry = mVHeaderView.findViewById(R.id.v_write_entry);
        vWriteEntry.setOnClickListener(this);
        LayoutUtils.setMargins(vWriteEntry, 32, 0, 0, 0);

        // 写评论图标
        View vWriteImg = mVHeaderView.findViewById(R.id.v_write_img);
        vWriteImg.setOnClickListener(this);
        measure(vWriteImg, 62, 76);

        // 评论
        View tvWriteComment = mVHeaderView.findViewById(R.id.tv_write_comment);
        LayoutUtils.setMargins(tvWriteComment, 11, 0, 32, 0);
        tvWriteComment.setOnClickListener(this);
        View vLineCommentTop = mVHeaderView.findViewById(R.id.v_line_comment_top);
        measure(vLineCommentTop, 1016, 2);
        LayoutUtils.setMargins(vLineCommentTop, 32, 0, 0, 0);

        // 评论列表
        RecyclerView rv = mVHeaderView.findViewById(R.id.rv);
        // The nested comment list is made non-focusable.
        rv.setFocusable(false);
        rv.requestFocus();
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(mWrapperCommentAdapter);

        // 查看更多评论
        mViewGoMoreCommentView = View.inflate(this, R.layout.item_detail_coupon_activity_2, null);
        // Footer for the comment list, opening the full comment list. Its root id is handled as
        // ll_go_more_comment in onClick.
        mViewGoMoreCommentView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        View divider = mViewGoMoreCommentView.findViewById(R.id.divider);
        View vLineCommentTop2 = mViewGoMoreCommentView.findViewById(R.id.v_line_comment_top2);
        measure(vLineCommentTop2, 0, 2);
        measure(mViewGoMoreCommentView, 0, 154);
        measure(divider, 9, 20);
        LayoutUtils.setMargins(divider, 28, 0, 0, 0);
        mViewGoMoreCommentView.setOnClickListener(this);

        mVLine3 = mVHeaderView.findViewById(R.id.vLine3);
        measure(mVLine3, 0, 28);

        // 推荐
        mTvMore = mVHeaderView.findViewById(R.id.tvMore);
        measure(mTvMore, 0, 140);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Every early return below calls onClickEventExit and trackViewOnClick first, matching the
        // enter call above. The normal path makes the same two calls after the switch.
        switch (v.getId()) {
            // This case has no break, so the logo click is tracked and then runs the shop-opening
            // code of the next case.
            case R.id.ivSiteLogo:
                TrackUtils.trackClick("1.56.10667.4030.56408", mReferTag);
                // 点击商铺logo同样进入商铺页
            case R.id.tvSiteCountry: {
                // The shop page needs a loaded detail with a non-zero site id. Otherwise the click
                // does nothing.
                if (mCouponDetailBean == null || mCouponDetailBean.getSiteInfo() == null || mCouponDetailBean.getSiteInfo().getSiteId() == 0) {
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (judgeSiteOffline()) {
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Opens the shop with source 20, this page id and the coupon id as campaign
                // source.
                DetailSiteActivity.startActivity(this, mCouponDetailBean.getSiteInfo().getSiteId(), 20, getPageId(), mDataId);
            }
            break;
            case R.id.v_write_img:
                TrackUtils.trackClick("1.56.10667.4418.59499", mReferTag);
                showInputDialog("", 0);
                break;
            // Bottom-bar comment button. It opens the full comment list for this coupon with type
            // 1.
            case R.id.ll_comment_contain:
                if (null == mCouponDetailBean) {
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                TrackUtils.trackClick("1.56.10667.4032.59498", mReferTag);
                ListBuyExpCommentActivity.start(this, mCouponDetailBean.getTitle(), mDataId, 1, getPageId());
                break;
            // Enter-shop button. The visit is reported before the offline check, so a click on an
            // offline shop is still reported but does not navigate.
            case R.id.ll_enter_contain: {
                if (null == mCouponDetailBean || null == mCouponDetailBean.getSiteInfo()) {
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                int siteId = mCouponDetailBean.getSiteInfo().getSiteId();
                EventReporter.reportVisitStore(siteId, mDataId, 5, "1.56.10667.4032.56406", mReferTag, 0, mCouponDetailBean.getType());
                TrackUtils.trackClick("1.56.10667.4032.56406", mReferTag);
                if (judgeSiteOffline()) {
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // The coupon's redirect URL with the tracking suffix appended, opened in the
                // in-app web screen for that site.
                CecsWebActivity.startActivity(this, mCouponDetailBean.getRedirectUrl().concat(mTackCode), siteId);
            }
            break;
            case R.id.ll_go_more_comment:
                if (null == mCouponDetailBean) {
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                ListBuyExpCommentActivity.start(this, mCouponDetailBean.getTitle(), mDataId, 1, getPageId());
                break;
            case R.id.ll_goods_contain:
                // The goods popup opens through the throttleClick helper rather than directly.
                RxTransformers.throttleClick(v, 3, restView -> {
                    TrackUtils.trackClick("1.56.10667.4032.56405", mReferTag);
                    showGoodsPop();
                });
                break;
            case R.id.ll_like:
                if (null == mCouponDetailBean) {
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // needLogin returns true when the user must log in first. The init-login message
                // is handed to it, and the collect action only runs when login is not needed.
                if (!UserManager.needLogin(this, new EventMessage("KEY_ACTION_LOGIN_INIT", null), getPageId())) {
                    TrackUtils.trackClick("1.56.10667.4032.56404", mReferTag);
                    EventReporter.reportCollect(mDataId, mCouponDetailBean.getTitle(), 1, "1.56.10667.4032.56404", mReferTag);
                    // Sends the request for the opposite of the current state, then flips the
                    // local state at once. If the request fails, buyExpCollectionClickFailed flips
                    // it back.
                    if (1 == mCouponDetailBean.getIsCollected()) {
                        mPresenter.cancelCollectBuyExp(mDataId, true);
                    } else {
                        mPresenter.collectBuyExp(mDataId, true);
                    }
                    updateCollect(mCouponDetailBean.getIsCollected());
                }
                break;
            case R.id.iv_title_left:
                finish();
                break;
            // Share button. Besides opening the share dialog, it stores the flag that keeps the
            // new-message marker hidden from now on.
            case R.id.tv_title_right:
                if (null == mCouponDetailBean) {
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                TrackUtils.trackClick("1.56.10667.4027.56416", mReferTag);
                EventReporter.reportShare(0, 1, mDataId, mCouponDetailBean.getTitle(), "1.56.10667.4027.56416", mReferTag, 0);
                CommonDialog.newShareDialog(this, false, false, true, true).show(getSupportFragmentManager());
                mTvNewMsg.setVisibility(View.GONE);
                PreferenceUtils.put("KEY_USER_CONFIG_FILE", "KEY_DETAIL_COUPON_SHARE", true);
                break;
            case R.id.tvSiteCheck:
                // Follow button. Offline shops are rejected before the throttled follow call.
                if (judgeSiteOffline()) {
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                RxTransformers.throttleClick(v, 3, restView -> follow());
                break;
            case R.id.llGoods: {
                // Goods rows carry their GoodsBean as the view tag. A row without a tag is
                // ignored.
                GoodsBean goodsBean = (GoodsBean) v.getTag();
                if (null == goodsBean) {
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                EventReporter.reportVisitGoods(goodsBean.getSiteId(), mDataId, 23, "1.56.10667.4033.56402", mReferTag, goodsBean.getStoreProductId());
                TrackUtils.trackClick("1.56.10667.4033.56402", mReferTag);
                if (judgeSiteOffline()) {
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                CecsWebActivity.startActivity(this, goodsBean.getRedirectUrl().concat(mTackCode), goodsBean.getSiteId());
            }
            break;
            case R.id.v_write_entry:
            case R.id.tv_write_comment:
                showInputDialog("", 0);
                break;
            case R.id.btn_retry:
                // Retry button of the error layout. It runs the same refresh as pull-to-refresh.
                mArRecycle.startRefresh();
                break;
            case R.id.view_item: {
                // Goods item tag. A row without one is ignored; otherwise it opens the goods
                // detail with source 20 and this coupon as campaign source.
                GoodsBean goodsBean1 = (GoodsBean) v.getTag();
                if (null == goodsBean1) {
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                DetailGoodsActivity.startActivity(this, goodsBean1.getDataId(), 20, getPageId(), mDataId);
            }
            break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 判断商铺是否下架
     */
    private boolean judgeSiteOffline() {
        // A missing detail or site counts as offline but shows no toast. Only an explicit offline
        // flag of 1 shows the toast, so callers can simply return on true.
        if (mCouponDetailBean == null || mCouponDetailBean.getSiteInfo() == null) {
            return true;
        }
        // 商铺下架
        if (mCouponDetailBean.getSiteInfo().getIsOffline() == 1) {
            ToastUtils.show(DetailCouponActivity.this, R.string.detail_coupon_toast_3);
            return true;
        }
        return false;
    }

    private void showGoodsPop() {
        // getGoods must not be null here; an empty goods list or a missing detail shows nothing.
        if (mCouponDetailBean == null || mCouponDetailBean.getGoods().isEmpty()) {
            return;
        }
        if (judgeSiteOffline()) {
            return;
        }
        // Popup anchored to the goods button inside fl_goods_pop. It slides in from the right over
        // 150, is not cancelable and ignores outside touches.
        PopupBuilder builder = new PopupBuilder();
        builder.setAnchorView(mLlGoodsContain);
        builder.setDuration(150);
        builder.setOffsetX(0);
        builder.setOutsideTouchable(false);
        builder.setOffsetY(0);
        builder.setFocusable(false);
        builder.setContainerId(R.id.fl_goods_pop);
        builder.setEnterAnim(R.anim.slide_in_from_right);
        builder.setExitAnim(R.anim.slide_out_to_left);
        // The callback opens the add-on URL with the tracking suffix. It does nothing when the
        // site info is gone by the time it fires.
        builder.setContentView(new GoodsPopup(this, mCouponDetailBean.getGoods(), mCouponDetailBean.getAddOnUrl(), () -> {
            TrackUtils.trackClick("1.56.10667.4033.56403", mReferTag);
            if (mCouponDetailBean.getSiteInfo() == null) {
                return;
            }
            int siteId = mCouponDetailBean.getSiteInfo().getSiteId();
            EventReporter.reportVisit(siteId, mDataId, 6, "1.56.10667.4033.56403", mReferTag);
            CecsWebActivity.startActivity(this, mCouponDetailBean.getAddOnUrl().concat(mTackCode), siteId);
        }, this));
        CustomPopup pop = builder.build();
        pop.setCancelable(false);
        pop.show(this);
    }

    private void updateTitle(int scrollY) {
        int distance = LayoutUtils.getScreenWidth();
        showDivider(false);
        // alpha grows by 255 for every quarter screen width of scroll. For example, with width
        // 1080 and scrollY 135, alpha = 135*4/1080*255 = 127.5.
        float alpha = scrollY * 4.0F / distance * 255.0F;
        // At the top the bar is fully transparent, the round light icons are fully opaque and the
        // title text color is 0.
        if (scrollY <= 0) {
            mTvTitleLeft.getBackground().setAlpha(255);
            mTvTitleRight.getBackground().setAlpha(255);
            setTitleBg(Color.argb(0, 0, 0, 0));
            setTitleTextColor(0);
        } else if (4 * scrollY <= distance) {
            mTvTitleLeft.setBackgroundResource(R.drawable.detail_coupon_ic);
            mTvTitleRight.setBackgroundResource(R.drawable.detail_coupon_ic_2);
            mTvTitleLeft.getBackground().setAlpha((int) (255.0F - alpha));
            mTvTitleRight.getBackground().setAlpha((int) (255.0F - alpha));
            setTitleBg(Color.argb((int) alpha / 2, 0xff, 0xff, 0xff));
            setTitleTextColor(Color.argb(0xff, 0xff - (int) alpha / 2, 0xff - (int) alpha / 2, 0xff - (int) alpha / 2));
        } else if (2 * scrollY <= distance) {
            mTvTitleLeft.setBackgroundResource(R.drawable.group_buy_logistics_ic);
            mTvTitleRight.setBackgroundResource(R.drawable.detail_coupon_tv_title_right);
            mTvTitleLeft.getBackground().setAlpha((int) alpha - 255);
            mTvTitleRight.getBackground().setAlpha((int) alpha - 255);
            setTitleBg(Color.argb((int) alpha / 2, 255, 255, 255));
            setTitleTextColor(Color.argb(0xff, 0xff - (int) alpha / 2, 0xff - (int) alpha / 2, 0xff - (int) alpha / 2));
        } else {
            // Past half the screen width the bar is opaque white (-1 is 0xFFFFFFFF), with the
            // divider shown and black title text.
            mTvTitleLeft.getBackground().setAlpha(255);
            mTvTitleRight.getBackground().setAlpha(255);
            setTitleBg(-1);
            showDivider(true);
            setTitleTextColor(Color.argb(0xff, 0, 0, 0));
        }
    }

    @Override
    public void update(DetailCouponBean detailCouponBean) {
        // The error layout is hidden even when the result is null, and a null result leaves the
        // old content in place.
        if (mStubView != null) {
            mStubView.setVisibility(View.GONE);
        }
        if (detailCouponBean == null) return;
        // The header is attached only once. showError removes it, so a later successful load puts
        // it back.
        if (!mWrapperPromotionAdapter.hasHeader()) {
            mWrapperPromotionAdapter.addHeader(mVHeaderView);
        }
        this.mCouponDetailBean = detailCouponBean;
        updateHeader();
        updateBottom();
        // The list is refilled in place because the promotion adapter holds this same instance.
        mCouponList.clear();
        mCouponList.addAll(mCouponDetailBean.getRelations());
        mWrapperPromotionAdapter.notifyDataSetChanged();
    }

    /**
     * 更新底部菜单栏
     */
    private void updateBottom() {
        // The bottom bar is shown here and hidden by showError. A collected flag of 1 selects the
        // filled like icon.
        mLlBottomContain.setVisibility(View.VISIBLE);
        // 是否收藏
        if (mCouponDetailBean.getIsCollected() == 1) {
            mIvLikeImg.setImageResource(R.mipmap.detail_coupon_iv_like_img);
        } else {
            mIvLikeImg.setImageResource(R.mipmap.detail_coupon_iv_like_img_2);
        }
        // 收藏数量
        mTvLikesNum.setText(String.valueOf(mCouponDetailBean.getCollectCount()));
        // 评论数量
        mtvCommentNum.setText(String.valueOf(mCouponDetailBean.getCommentCount()));
    }

    /**
     * 更新 headerView
     */
    private void updateHeader() {
        // A missing site hides the whole shop block, dims the enter button to half opacity and
        // blanks the shop texts below.
        DetailCouponBean.SiteInfoBean siteInfoBean = mCouponDetailBean.getSiteInfo();
        mVInfoContain.setVisibility(siteInfoBean == null ? View.GONE : View.VISIBLE);

        // 优惠券主图
        ImageLoader3.loadImage(mCouponDetailBean.getPicture(), mIvTopImg, ColorPalette.coverColors[0]);

        // 标题
        mTvTopTitle.setText(mCouponDetailBean.getTitle());
        // An ended coupon (isEnded 1) shows the status label; any other value hides it and clears
        // its text.
        mTvStatus.setVisibility(mCouponDetailBean.getIsEnded() == 1 ? View.VISIBLE : View.GONE);
        mTvStatus.setText(mCouponDetailBean.getIsEnded() == 1 ? getString(R.string.detail_coupon_tv_status) : "");
        mLlEnterContain.setAlpha(siteInfoBean == null ? 0.5F : 1);
        mLlGoodsContain.setAlpha(!mCouponDetailBean.getGoods().isEmpty() ? 1.0F : 0.5F);
        // 优惠券折扣信息
        mTvSaleDesc.setText(mCouponDetailBean.getShortTitle());

        // The site title row is hidden when there is no site or its title is empty.
        if (siteInfoBean == null || StringUtils.isEmpty(siteInfoBean.getTitleInfo())) {
            mTvSiteCountry.setVisibility(View.GONE);
        } else {
            mTvSiteCountry.setVisibility(View.VISIBLE);
            mTvSiteCountry.setText(siteInfoBean.getTitleInfo());
        }

        mTvSiteDay.setText(DateUtils.formatDay(mCouponDetailBean.getCreatedAt()));

        loadUrl(mWebView, mCouponDetailBean.getH5Url());

        // tag 信息
        List<DetailCouponBean.TagsBean> tags = mCouponDetailBean.getTags();
        // getTags must not be null. An empty list hides the chips but leaves the old chips in the
        // layout; a non-empty list rebuilds them from scratch.
        mFlTagView.setVisibility(tags.isEmpty() ? View.GONE : View.VISIBLE);
        mTvTag.setVisibility(tags.isEmpty() ? View.GONE : View.VISIBLE);
        if (!tags.isEmpty()) {
            mFlTagView.removeAllViews();
            for (DetailCouponBean.TagsBean dataBean : tags) {
                TextView textView = TagViewFactory.create(this, dataBean.getName());
                textView.setTag(dataBean);
                // Each chip carries its TagsBean as tag and opens the tag page with the tag's name
                // and id, this page id and 0.
                textView.setOnClickListener(view -> {
                    Object tag = view.getTag();
                    ObjectUtils.checkNotNull(tag);
                    DetailCouponBean.TagsBean tagsBean = (DetailCouponBean.TagsBean) tag;
                    if (tagsBean != null) {
                        TrackUtils.trackClick("1.56.10667.4029.56410", mReferTag);
                        TagActivity.start(DetailCouponActivity.this, tagsBean.getName(), String.valueOf(tagsBean.getTagId()), getPageId(), 0);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
                mFlTagView.addView(textView);
            }
        }

        // The site logo loads only when one is set. The title falls back to an empty string, and a
        // missing site is shown as not followed.
        String siteTitle = null;
        if (null != siteInfoBean) {
            if (!StringUtils.isEmpty(siteInfoBean.getSiteLogo())) {

                ImageLoader3.loadLogo(siteInfoBean.getSiteLogo(), mIvSiteLogo, ColorPalette.logoColors[0]);
            }
            siteTitle = siteInfoBean.getTitleInfo();
        }

        // 品牌
        mTvSiteTitle.setText(siteTitle == null ? "" : siteTitle);
        // 关注
        mTvSiteCheck.setBackgroundResource((siteInfoBean == null ? 0 : siteInfoBean.getIsFollowed()) == 0 ? R.drawable.detail_coupon_tv_site_check : R.drawable.detail_coupon_tv_site_check_2);
        // 描述
        mTvSiteDesc.setText(siteInfoBean == null ? "" : siteInfoBean.getDescInfo(getString(R.string.detail_coupon_tv_site_desc)));

        // 评论列表
        if (mCouponDetailBean.getComments().size() >= 3) {
            // Three or more returned comments add the "more comments" footer; fewer remove it.
            mWrapperCommentAdapter.addFooter(mViewGoMoreCommentView);
        } else {
            mWrapperCommentAdapter.removeFooter();
        }
        // The comment list is refilled in place, because the comment adapter holds this instance.
        mCouponCommentsList.clear();
        mCouponCommentsList.addAll(mCouponDetailBean.getComments());
        mWrapperCommentAdapter.notifyDataSetChanged();
        // 推荐
        mTvMore.setVisibility(mCouponDetailBean.getRelations().isEmpty() ? View.GONE : View.VISIBLE);
        mVLine3.setVisibility(mCouponDetailBean.getRelations().isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Called from the page script, on the WebView's bridge thread rather than the UI thread.
     */
    @JavascriptInterface
    public void receiveCoupon(int storeId) {

        // If login is needed, the store id travels in the login message, and onEventMainThread
        // resumes with mPresenter.share once that message comes back.
        if (UserManager.needLogin(this, new EventMessage("KEY_ACTION_LOGIN_H5_RECEIVER_COUPON", storeId), getPageId()))
            return;
        mPresenter.share(storeId);
    }

    @Override
    public String getReferTag() {
        return mReferTag;
    }


    @Override
    public void publishCommentSuccess(int parentId, BuyExpCommentBean bean) {
        // Runs after the presenter publishes a comment. The page reloads so the new comment and
        // counts appear, and the draft for that kind of comment (reply if parentId is non-zero,
        // top-level otherwise) is cleared.
        if (mCouponDetailBean == null) return;
        EventReporter.reportComment(mDataId, mCouponDetailBean.getTitle(), 1, bean.getContent(), null, mReferTag);
        mPresenter.loadCouponDetail(mDataId);
        if (parentId != 0) {
            mRecordReplyText = "";
        } else {
            mRecordCommentText = "";
        }
    }

    @Override
    public void updateCollect(boolean isDataCollected, boolean isDirectClick, int mCollectCount) {
        // Shows the result toast only for direct clicks. A successful collect with a non-zero
        // count adds the count text to the message.
        if (!isDataCollected) {
            if (isDirectClick) {
                showToast(getString(R.string.detail_coupon_toast));
            }
        } else {
            if (isDirectClick) {
                if (mCollectCount == 0) {
                    showToast(getString(R.string.detail_coupon_toast_2));
                } else {
                    showToast(getString(R.string.detail_coupon_toast_2)
                            .concat(getString(R.string.detail_coupon_text_2).concat(String.valueOf(mCollectCount))));
                }

            }
        }
    }

    @Override
    public int getShareId() {
        return mDataId;
    }

    @Override
    public String getShareTitle() {

        // Requires a loaded detail; mCouponDetailBean is dereferenced without a check.
        return mCouponDetailBean.getTitle();
    }

    @Override
    public void dismissLoading() {
        dismissLoadingUpView(mLoadingUpView);
    }

    /**
     * parentId 0 writes a top-level comment; any other value is the id of the comment being
     * replied to. Users who must log in first get no dialog.
     */
    private void showInputDialog(String hint, int parentId) {
        if (UserManager.needLogin(this, new EventMessage("KEY_ACTION_LOGIN_INIT", null), getPageId()))
            return;
        // An empty hint falls back to the generic "write your comment" text.
        String hin = StringUtils.isEmpty(hint) ? getString(R.string.write_your_comment) : hint;
        // Prefills the dialog with the saved draft for this kind of comment.
        mDialogManager = CommonDialog.newCommentDialog(hin, parentId == 0 ? mRecordCommentText : mRecordReplyText, view -> {
            if (view.getId() == R.id.btn_send_comment) {
                Object tag = view.getTag();
                ObjectUtils.checkNotNull(tag);
                String content = (String) tag;
                // The send button carries the typed text as its tag, and the presenter publishes
                // it under this coupon and parent.
                mPresenter.publishComment(mDataId, parentId, content);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }, (editText, view) -> {
            // Dismiss callback: saves the unsent text as the draft, then closes the dialog.
            if (parentId == 0) {
                mRecordCommentText = editText.getText().toString();
            } else {
                mRecordReplyText = editText.getText().toString();
            }
            if (mDialogManager != null)
                mDialogManager.close();
        });
        mDialogManager.show(getSupportFragmentManager());
    }

    @Override
    public void showError() {
        // Errors after a successful load are ignored, so a failed refresh keeps the page already
        // shown.
        if (mCouponDetailBean != null) {
            return;
        }
        mLlBottomContain.setVisibility(View.GONE);
        // Removes the header and hides the bottom bar, so only the error layout remains visible.
        mWrapperPromotionAdapter.removeAllHeaders();
        // The ViewStub can only be inflated once; after that the inflated view is just shown
        // again.
        if (mStubView == null) {
            mStubView = ((ViewStub) findViewById(R.id.vs_error)).inflate();
            ImageView imageView = mStubView.findViewById(R.id.loading_error_icon);
            View view2 = mStubView.findViewById(R.id.btn_retry);
            measure(imageView, 298, 229);
            view2.setOnClickListener(this);
        } else {
            mStubView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void deleteCommentSuccess(int mCommentId) {
        // Reloads the whole detail so the comment list and counts reflect the deletion.
        mPresenter.loadCouponDetail(mDataId);
    }

    /**
     * Lets the page script read the source position id.
     */
    @JavascriptInterface
    public int appSourcePositionId() {
        return mSourcePositionId;
    }

    @Override
    public void commentFavClickFailed(int dataId) {
        // Undoes a failed comment like on the first comment with that id: the flag is inverted and
        // the count moves one step with it. For example, isFav 0 with count 4 becomes isFav 1 with
        // count 5.
        for (int i = 0; i < mCouponCommentsList.size(); i++) {
            BuyExpCommentBean buyExpCommentBean = mCouponCommentsList.get(i);
            if (buyExpCommentBean.getDataId() == dataId) {
                buyExpCommentBean.setFavCount(buyExpCommentBean.getIsFav() == 0 ? buyExpCommentBean.getFavCount() + 1 : buyExpCommentBean.getFavCount() - 1);
                buyExpCommentBean.setIsFav(buyExpCommentBean.getIsFav() == 0 ? 1 : 0);
                mWrapperCommentAdapter.notifyItemChanged(i);
                return;
            }
        }
    }

    @Override
    public void buyExpCollectionClickFailed(int isCollectFailed) {
        // Flips the collect state back after a failed request, through the same toggle the click
        // used.
        updateCollect(mCouponDetailBean.getIsCollected());
    }

    /**
     * 切换收藏状态并刷新收藏图标和数量
     */
    private void updateCollect(int isCollected) {
        // Toggles from the passed state. For example, isCollected 1 with count 10 becomes 0 with
        // count 9 and the empty icon, and 0 with count 9 goes back to 1 and 10.
        mCouponDetailBean.setIsCollected(1 == isCollected ? 0 : 1);
        int collectCount = mCouponDetailBean.getCollectCount();
        mCouponDetailBean.setCollectCount(1 == isCollected ? collectCount - 1 : collectCount + 1);
        mIvLikeImg.setImageResource(1 == isCollected ? R.mipmap.detail_coupon_iv_like_img_2 : R.mipmap.detail_coupon_iv_like_img);
        mTvLikesNum.setText(String.valueOf(mCouponDetailBean.getCollectCount()));
    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation is played after super.finish.
        ActivityNavigator.playExitAnim(this);
    }


    @Override
    public void onEventMainThread(EventMessage intent) {
        super.onEventMainThread(intent);
        // Messages with a null or empty action are ignored.
        if (intent == null || StringUtils.isEmpty(intent.getAction())) return;
        switch (intent.getAction()) {
            // Resumes a coupon share requested by the page script once login succeeds; the data is
            // the store id.
            case "KEY_ACTION_LOGIN_H5_RECEIVER_COUPON":
                Integer couponId = (Integer) intent.getData();
                if (couponId != null) {
                    mPresenter.share(couponId);
                }
                break;
            // After logging in, reloads the detail so that user-specific flags such as collected
            // and followed are updated.
            case "KEY_ACTION_LOGIN_SUCCESS":
                mPresenter.loadCouponDetail(mDataId);
                break;
            case "KEY_ACTION_SHARE_BACK":
                // Result of a share: 0 and 2 only show a toast; 1 submits the share action for
                // logged-in users.
                int type = (int) intent.getData();
                switch (type) {
                    case 0:
                        showToast(getString(R.string.cecs_web_toast_2));
                        break;
                    case 1:
                        if (UserManager.isLoggedIn()) {
                            mPresenter.submitAction(mDataId, mCouponDetailBean.getRedirectUrl(), 1);
                        } else {
                            showToast(getString(R.string.cecs_web_toast_3));
                        }
                        break;
                    case 2:
                        showToast(getString(R.string.cecs_web_toast));
                        break;
                    default:
                        break;
                }
                break;
            // Clears the follow state and lowers the follow count by one, only when the message's
            // site id matches this page's shop.
            case "KEY_ACTION_CANCEL_FOLLOW_SITE":
                if (mCouponDetailBean == null) return;
                if (mCouponDetailBean.getSiteInfo() == null) return;
                if (mCouponDetailBean.getSiteInfo().getSiteId() == 0) return;
                // The data is unboxed without a null check, unlike the follow case below.
                if ((int) intent.getData() == mCouponDetailBean.getSiteInfo().getSiteId()) {
                    mCouponDetailBean.getSiteInfo().setIsFollowed(0);
                    mTvSiteCheck.setBackgroundResource(R.drawable.detail_coupon_tv_site_check);
                    mCouponDetailBean.getSiteInfo().setFollowCount(mCouponDetailBean.getSiteInfo().getFollowCount() - 1);
                    mTvSiteDesc.setText(mCouponDetailBean.getSiteInfo() == null ? "" : mCouponDetailBean.getSiteInfo().getDescInfo(getString(R.string.detail_coupon_tv_site_desc)));
                }
                break;
            case "KEY_ACTION_FOLLOW_SITE":
                if (mCouponDetailBean == null) return;
                if (mCouponDetailBean.getSiteInfo() == null) return;
                if (mCouponDetailBean.getSiteInfo().getSiteId() == 0) return;
                // Messages with no site id, such as the one follow() gives the login flow, are
                // skipped. A matching id marks the shop as followed and adds one to the count.
                if (intent.getData() != null && (int) intent.getData() == mCouponDetailBean.getSiteInfo().getSiteId()) {
                    mCouponDetailBean.getSiteInfo().setIsFollowed(1);
                    mTvSiteCheck.setBackgroundResource(R.drawable.detail_coupon_tv_site_check_2);
                    mCouponDetailBean.getSiteInfo().setFollowCount(mCouponDetailBean.getSiteInfo().getFollowCount() + 1);
                    mTvSiteDesc.setText(mCouponDetailBean.getSiteInfo() == null ? "" : mCouponDetailBean.getSiteInfo().getDescInfo(getString(R.string.detail_coupon_tv_site_desc)));
                }
                break;
        }
    }

    private void follow() {
        if (mCouponDetailBean == null) return;
        TrackUtils.trackClick("1.56.10667.4030.56409", mReferTag);
        // The follow request is only sent when no login is needed.
        if (UserManager.needLogin(this, new EventMessage("KEY_ACTION_FOLLOW_SITE", null), getPageId()))
            return;
        // Follows or unfollows depending on the current flag. The button and count only change
        // when the matching follow message arrives in onEventMainThread.
        int mSiteId = mCouponDetailBean.getSiteInfo().getSiteId();
        if (mCouponDetailBean.getSiteInfo().getIsFollowed() == 0) {
            mPresenter.follow(mSiteId);
            EventReporter.reportFollow(R.string.follow_site, mSiteId, "1.56.10667.4030.56409", mReferTag);
        } else {
            mPresenter.cancelFollow(mSiteId);
            EventReporter.reportFollow(R.string.cancel_follow_site, mSiteId, "1.56.10667.4030.56409", mReferTag);
        }

    }

    private void showReportPopup(BuyExpCommentBean buyExpCommentBean, View view) {

        // The reasons array must have at least five entries. Choices 0 to 4 send their text with
        // codes 1 to 5.
        final String[] items = getResources().getStringArray(R.array.report_reason);
        final ActionSheet actionSheet = new ActionSheet(this);
        actionSheet.setItems(items);
        actionSheet.setOnItemClickListener(which -> {

            actionSheet.dismiss();
            switch (which) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                    ((CommentPresenterActivity) mPresenter).reportComment(buyExpCommentBean.getDataId(), items[which], which + 1);
                    break;
                // The sixth choice asks for free text and reports it with code 6, sending an empty
                // string when the text is empty.
                case 5: {
                    CommonDialog.newInputDialog(-1, getString(R.string.shopping_cart_dialog_2), getString(R.string.detail_coupon_dialog_2), getString(R.string.cancel), getString(R.string.confirm), true, delivery -> {
                        if (delivery.getId() == R.id.tv_dialog_confirm) {
                            Object tag = delivery.getTag();
                            ObjectUtils.checkNotNull(tag);
                            String replyText = (String) tag;
                            ((CommentPresenterActivity) mPresenter).reportComment(buyExpCommentBean.getDataId(), StringUtils.isEmpty(replyText) ? "" : replyText, 6);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(delivery);
                    }, false).show(getSupportFragmentManager());
                }

                default:
                    break;
            }
        });
        actionSheet.showAt(view);
    }

    @Override
    public void onItemClick(View view) {
        switch (view.getId()) {
            case R.id.item_comment_empty:
                showInputDialog("", 0);
                break;
            // Comment like icon: its tag is the comment bean, and the like goes straight to the
            // presenter.
            case R.id.iv_comment_like: {
                Object tag = view.getTag();
                ObjectUtils.checkNotNull(tag);
                BuyExpCommentBean buyExpCommentBean = (BuyExpCommentBean) tag;
                if (buyExpCommentBean == null) {
                    return;
                }
                mPresenter.likeComment(buyExpCommentBean.getDataId());
            }
            break;
            // A tap on a comment opens the reply, delete or report menu, only for logged-in users.
            case R.id.item_comment_root: {
                Object tag = view.getTag();
                ObjectUtils.checkNotNull(tag);
                BuyExpCommentBean buyExpCommentBean1 = (BuyExpCommentBean) tag;
                if (buyExpCommentBean1 == null) {
                    return;
                }
                if (!UserManager.needLogin(DetailCouponActivity.this, new EventMessage("KEY_ACTION_LOGIN_INIT", null), getPageId())) {
                    showCommentPopup(view, buyExpCommentBean1);
                }
            }
            break;
            case R.id.iv_comment_header: {
                // The avatar stores its bean under its own id as key, not as the plain tag.
                Object tag = view.getTag(R.id.iv_comment_header);
                ObjectUtils.checkNotNull(tag);
                BuyExpCommentBean buyExpCommentBean0 = (BuyExpCommentBean) tag;

                OtherPageActivity.launch(this, buyExpCommentBean0.getUserId(), getPageId());
            }
            break;
            // Related promotion row: opens another detail page with source 9, the current referrer
            // tag and this coupon as campaign source.
            case R.id.ll_root: {
                TrackUtils.trackClick("1.56.10667.4031.56407", mReferTag);
                PromotionBean relationCouponBean = (PromotionBean) view.getTag();
                if (relationCouponBean != null) {
                    startActivity(this, relationCouponBean.getDataId(), 9, mReferTag, mDataId);
                }
            }
            break;
            default:
                break;
        }
    }

    private void showCommentPopup(View view, BuyExpCommentBean buyExpCommentBean) {
        // Own comments (isSelf 1) and other users' comments get different action arrays. Index 0
        // is reply in both; index 1 is delete for own comments and report for the rest.
        final String[] items = buyExpCommentBean.getIsSelf() == 1 ? getResources().getStringArray(R.array.item_action_comment_self) : getResources().getStringArray(R.array.item_action_comment_others);
        final ActionSheet actionSheet = new ActionSheet(this);
        actionSheet.setItems(items);
        actionSheet.setOnItemClickListener(which -> {
            actionSheet.dismiss();
            int discussId = buyExpCommentBean.getDataId();
            switch (which) {
                case 0:
                    // A reply uses the comment id as parentId and the author's name in the hint.
                    showInputDialog(getString(R.string.detail_coupon_dialog, buyExpCommentBean.getUsername()), discussId);
                    break;
                case 1:
                    // Deleting asks for confirmation first. Only the confirm button calls
                    // deleteComment, and deleteCommentSuccess then reloads the page.
                    if (buyExpCommentBean.getIsSelf() == 1) {
                        CommonDialog.newConfirmDialog(0, -1, getString(R.string.shopping_cart_dialog_2),
                                getString(R.string.detail_coupon_text), getString(R.string.cancel),
                                getString(R.string.confirm), true, view1 -> {
                                    if (view1.getId() == R.id.tv_dialog_confirm) {
                                        ((CommentPresenterActivity) mPresenter).deleteComment(discussId);
                                    }
                                    SensorsDataAutoTrackHelper.trackViewOnClick(view1);
                                })
                                .show(getSupportFragmentManager());
                        return;
                    }
                    showReportPopup(buyExpCommentBean, view);
                    break;
                default:
                    break;
            }
        });
        actionSheet.showAt(view);
    }

    @JavascriptInterface
    public void loadWebFinish() {
        // Bridge methods do not run on the UI thread, so hiding the loading view is posted to it.
        runOnUiThread(() -> dismissLoadingUpView(mLoadingUpView));
    }

    @JavascriptInterface
    public String getAPIData() {
        // Gives the page script the loaded detail as JSON. Before a detail is loaded, Gson turns
        // the null field into the text "null".
        return NBSGsonInstrumentation.toJson(new Gson(), mCouponDetailBean);
    }

    @Override
    public void showLoading() {

        showLoadingUpView(mLoadingUpView);
    }

    @Override
    public void loadPageFinished() {
        runOnUiThread(() -> dismissLoadingUpView(mLoadingUpView));
    }

    @Override
    public void loadRevFinish() {
        mArRecycle.finishRefresh();
    }


    @Override
    public boolean loadFinish() {
        // Clears the first-entry flag, then returns the base class result unchanged.
        if (mIsFirstEnter) {
            mIsFirstEnter = false;
        }
        return super.loadFinish();
    }

    @Override
    @SuppressLint("AddJavascriptInterface")
    public void getCustomConfig() {
        super.getCustomConfig();
        // Registers this activity as the page script's bridge object, after the base configuration
        // has run.
        mWebView.addJavascriptInterface(this, "azoyaclub");
    }

    private void initVariable() {
        // Launch data comes only from the intent's URI. Without one, all ids stay 0 and the
        // referrer tag stays null.
        Uri uri = getIntent().getData();
        if (uri != null) {
            mReferTag = uri.getQueryParameter("refer_itag");
            String promotionId = uri.getQueryParameter("id");
            // A missing parameter defaults to 0. A present but non-numeric value makes parseInt
            // throw NumberFormatException.
            if (promotionId == null) {
                mDataId = 0;
            } else {
                mDataId = Integer.parseInt(promotionId);
            }

            String sourcePosition = uri.getQueryParameter("KEY_SOURCE_POSITION_ID");
            if (sourcePosition == null) {
                mSourcePositionId = 0;
            } else {
                mSourcePositionId = Integer.parseInt(sourcePosition);
            }

            String campaignSourceId = uri.getQueryParameter("KEY_CAMPAIGN_SOURCE_ID");
            if (campaignSourceId == null) {
                mCampaignSourceId = 0;
            } else {
                mCampaignSourceId = Integer.parseInt(campaignSourceId);
            }
        }
        // The lists are created before the adapters that wrap them; update and updateHeader later
        // refill these same instances.
        mCouponCommentsList = new ArrayList<>();
        mCouponList = new ArrayList<>();
        // Both wrapped adapters deliver their item clicks to onItemClick. The comment adapter gets
        // the flag true.
        mWrapperPromotionAdapter = new HeaderFooterAdapter(new PromotionAdapter(this, mCouponList, this, getPageId()));
        BuyExpCommentAdapter buyExpDetailAdapter = new BuyExpCommentAdapter(this, mCouponCommentsList, getPageId(), true);
        buyExpDetailAdapter.setOnItemClickListener(this);
        mWrapperCommentAdapter = new HeaderFooterAdapter(buyExpDetailAdapter);
        mLoadingUpView = new LoadingHelper(this);
    }

    /**
     * 进入优惠券详情页
     */
    public static void startActivity(Context context, int dataId, int sourcePosition, String referTag, int campaignSourceId) {
        // Builds the deep-link URI with the same four query keys that initVariable reads. For
        // example, dataId 42 and source 9 give id=42 and KEY_SOURCE_POSITION_ID=9.
        Uri url = Uri.parse("azoyaclub://promotion").buildUpon()
                .appendQueryParameter("refer_itag", referTag)
                .appendQueryParameter("id", String.valueOf(dataId))
                .appendQueryParameter("KEY_SOURCE_POSITION_ID", String.valueOf(sourcePosition))
                .appendQueryParameter("KEY_CAMPAIGN_SOURCE_ID", String.valueOf(campaignSourceId)).build();
        ActivityNavigator.start(context, new Intent(Intent.ACTION_VIEW, url));
        ActivityNavigator.playEnterAnim(context);
    }

    @Override
    public void loadExpType(int dataId, int position) {
        ExpTypeLoader.load(this, dataId, position);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, DetailCouponActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void shareType(int type) {
        // The share target URL is built from the coupon's share URL. An empty result cancels every
        // share type.
        String qrCodeUrl = ShareHelper.buildTargetUrl(AppContext.getContext(), mCouponDetailBean.getShareUrl());
        if (StringUtils.isEmpty(qrCodeUrl)) return;
        switch (type) {
            // Types 1 and 2 both share a web page with image, title and short title; only the
            // target flag passed (0 or 1) and the reported channel differ.
            case 1:
                EventReporter.reportShare(1, 1, mDataId, mCouponDetailBean.getTitle(), null, mReferTag, 1);
                ShareHelper.shareWebpage(this, 0, mCouponDetailBean.getPicture(), mCouponDetailBean.getTitle(),
                        mCouponDetailBean.getShortTitle(), qrCodeUrl, false);
                break;
            case 2:
                EventReporter.reportShare(2, 1, mDataId, mCouponDetailBean.getTitle(), null, mReferTag, 1);
                ShareHelper.shareWebpage(this, 1, mCouponDetailBean.getPicture(), mCouponDetailBean.getTitle(),
                        mCouponDetailBean.getShortTitle(), qrCodeUrl, false);
                break;
            // Type 3 copies the link to the clipboard.
            case 3:
                EventReporter.reportShare(3, 1, mDataId, mCouponDetailBean.getTitle(), null, mReferTag, 0);
                AppStateHelper.copyText(qrCodeUrl, DetailCouponActivity.this);
                break;
            // Type 5 draws an image with the title, a QR code of the link and the coupon picture,
            // then opens the image share screen once the file is ready.
            case 5://分享到图片
                EventReporter.reportShare(4, 1, mDataId, mCouponDetailBean.getTitle(), null, mReferTag, 0);
                ShareView shareView = new ShareView(this, 1920);
                shareView.setShareText(mCouponDetailBean.getTitle());
                shareView.setBarcode(qrCodeUrl, R.mipmap.alarm_receiver_builder);
                shareView.setShareDesc(getString(R.string.image_share_coupon_info));
                shareView.loadShareImage(mCouponDetailBean.getPicture(), 980);
                shareView.setListener(file -> ShareImageActivity.launch(DetailCouponActivity.this, file.getAbsolutePath(),
                        1, mDataId, mCouponDetailBean.getTitle(),
                        null, mReferTag));
                // Shop avatar and name are added only when site info exists.
                if (null != mCouponDetailBean.getSiteInfo()) {
                    shareView.loadSiteAvatar(mCouponDetailBean.getSiteInfo().getSiteLogo(), false);
                    shareView.setSiteName(mCouponDetailBean.getSiteInfo().getSiteName());
                }
                break;
        }
    }

    @Override
    public void showMsgDialog() {

    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(DetailCouponActivity.class.getName());
        super.onStart();
        // Restarts the stay timer on every start, so each visible stretch is timed on its own.
        mStartTime = System.currentTimeMillis();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(DetailCouponActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(DetailCouponActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(DetailCouponActivity.class.getName());
        super.onStop();
        // Nothing is reported until a detail has loaded.
        if (mCouponDetailBean == null) return;
        // Whole seconds, rounded down. For example, 95,400 ms on screen gives 95.
        long stayTime = (System.currentTimeMillis() - mStartTime) / 1000;     // 浏览时间
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(getString(R.string.source_position_id), mSourcePositionId);
            // A missing site puts null, which removes the key from the JSON object instead of
            // storing a value.
            jsonObject.put(getString(R.string.store_id), mCouponDetailBean.getSiteInfo() == null ? null : Integer.valueOf(mCouponDetailBean.getSiteInfo().getSiteId()));        // 商铺id
            jsonObject.put(getString(R.string.campaign_id), mDataId);        // 活动id
            jsonObject.put(getString(R.string.campaign_title), mCouponDetailBean.getTitle());        // 活动标题
            jsonObject.put(getString(R.string.create_time), DateUtils2.formatDateTime(mCouponDetailBean.getCreatedAt()));        // 创建时间
            // True only when the deepest position reached equals the size of the related list.
            jsonObject.put(getString(R.string.is_view_all), mViewPosition == mCouponList.size());        // 用户是否浏览完，true or false
            jsonObject.put(getString(R.string.stay_time), stayTime);            // 停留时间
            jsonObject.put(getString(R.string.sensor_campaign_type), mCouponDetailBean.getType());
            jsonObject.put(getString(R.string.campaign_source_id), mCampaignSourceId);
            jsonObject.put("refer_itag", mReferTag);
            jsonObject.put("itag", getPageId());
            TrackUtils.trackEvent(R.string.view_campaign, jsonObject);    // 浏览活动
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSucceed() {
        super.onSucceed();
        // Reloads the embedded page after the base class handles the success.
        mWebView.reload();
    }

}
