/*
 * Runs a product detail screen. It reads the product id and tracking values from the launch URI,
 * then builds a scrolling header with price, coupons, tags, store card, comments, promotions and
 * topics. Below the header sits a two-column grid of buyer experiences. The presenter loads the
 * details into update(), which fills every section, and further experience pages arrive through
 * updateExperiences. Scrolling fades the title bar and switches the introduce/evaluate tabs. Bus
 * events and presenter callbacks update follow, like, collect, coupon and stock-reminder state in
 * place, without reloading the page.
 */
package com.welritor.club.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.bean.BuyExpCommentBean;
import com.welritor.club.bean.DetailGoodsBean;
import com.welritor.club.bean.ExperienceBean;
import com.welritor.club.bean.MainCouponBean;
import com.welritor.club.bean.PromotionBean;
import com.welritor.club.R;
import com.welritor.club.bean.TopicBean;
import com.welritor.club.ui.adapter.BuyExpCommentAdapter;
import com.welritor.club.ui.adapter.PromotionAdapter;
import com.welritor.club.ui.adapter.ShopExperienceAdapter;
import com.welritor.club.ui.adapter.TopicListAdapter;
import com.welritor.club.ui.widget.FlowLayout;
import com.welritor.club.ui.widget.refresh.AutoLoadRecyclerView;
import com.welritor.club.ui.widget.refresh.VRefreshFooterView;
import com.welritor.club.ui.widget.refresh.VRefreshLayout;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dravirel.ui.base.BaseActivity;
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
import unnamed.EventMessage;
import unnamed.ExperiencePresenter2;
import unnamed.ImageLoader3;
import unnamed.LayoutUtils;
import unnamed.RxTransformers;
import unnamed.OnItemClickListener;
import unnamed.ShapeDrawableBuilder;
import unnamed.DetailGoodsView;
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
import unnamed.AlarmHelper;
import unnamed.StringUtils;
import unnamed.ObjectUtils;
import unnamed.LoadingHelper;

/**
 * Acts as the click listener for the header, tab and bottom-bar views, and as the item listener
 * for the comment, promotion and experience adapters. Clicks inside list rows arrive in
 * onItemClick; clicks on fixed views arrive in onClick.
 */
@NBSInstrumented
public class DetailGoodsActivity extends BaseActivity<ExperiencePresenter2> implements DetailGoodsView, View.OnClickListener, EventBusListener, OnItemClickListener {

    public NBSTraceUnit _nbs_trace;
    /**
     * Comes from the "refer_itag" query parameter and is passed to most click-tracking calls. It
     * stays null when the launch intent has no data URI or that parameter.
     */
    public String mReferTag;

    /**
     * The pull-to-refresh container around the main list; initViews also watches its scroll to
     * hide the title while the list is pulled down.
     */
    @BindView(R.id.swipe_container)
    public VRefreshLayout mSwipeContainer;
    @BindView(R.id.rv_common_list)
    public AutoLoadRecyclerView mRvCommonList;
    /**
     * Wraps the experience adapter and also holds the inflated header as its first item, so
     * experience i sits at adapter position i + 1.
     */
    public HeaderFooterAdapter mWrapperAdapter;
    /**
     * Wraps the comment adapter; only a "view more" footer is ever added to it, never a header, so
     * list index and adapter position match.
     */
    public HeaderFooterAdapter mWrapperCommentAdapter;
    /**
     * A vertical grid of two columns; the tab clicks call scrollToPositionWithOffset on position
     * 0, which is the header, to jump within it.
     */
    public StaggeredGridLayoutManager mLayoutManager;

    @BindView(R.id.vline_b)
    public View mVLineB;
    @BindView(R.id.vline1_b)
    public View mVLine1B;
    @BindView(R.id.rl_tab)
    public View mRlTab;
    /**
     * These views live in the header layout and are looked up in initHeader rather than bound by
     * ButterKnife, so they stay null until initHeader has run.
     */
    public View mViewHeader;
    public ImageView mIvTop;
    public View mClStock;
    public TextView mTvStock;
    public ImageView mIvPriceToast;
    public TextView mTvGoodsTitle;
    public TextView mTvSymbol;
    public TextView mTvPrice;
    public TextView mTvRmbPrice;
    public FlowLayout mFlCoupon;
    public FlowLayout mFlTag;
    public View mLlTag;
    public TextView mTvGoodsDesc;
    public TextView mTvDesc;
    public ImageView mIvSite;
    public ImageView mIvSiteFlag;
    public TextView mTvSiteName;
    public TextView mTvSiteDesc;
    public TextView mTvFollow;
    public TextView mTvMoreCoupon;
    public TextView mTvMoreTopic;
    public TextView mTvExperiences;

    public View mViewLine2;
    public View mViewLine6;
    public View mViewLine7;
    public View mViewLine8;
    public View mViewLine9;
    public View mViewLine10;

    /**
     * These four lists are created once in initVariable and handed to their adapters. The bind
     * methods clear and refill them rather than replace them, so each adapter keeps reading the
     * same list object.
     */
    public List<BuyExpCommentBean> mCouponCommentsList;
    public List<PromotionBean> mPromotionList;
    public List<TopicBean> mTopicList;
    public List<ExperienceBean> mExperienceBeen;
    public HeaderFooterAdapter mWrapperPromotionAdapter;
    public HeaderFooterAdapter mWrapperTopicAdapter;
    @BindView(R.id.iv_comment_img)
    public ImageView mIvCommentImg;
    @BindView(R.id.iv_like_img)
    public ImageView mIvLikeImg;
    @BindView(R.id.ll_comment_contain)
    public LinearLayout mLlCommentContain;

    @BindView(R.id.ll_like)
    public LinearLayout mLlLikeContain;
    @BindView(R.id.ll_bottom_contain)
    public LinearLayout mLlBottomContain;
    @BindView(R.id.ll_goods_contain)
    public LinearLayout mLlGoodsContain;
    @BindView(R.id.ll_enter_contain)
    public LinearLayout mLlEnterContain;
    /**
     * The coupon row opens the full coupon page. The comment header row's top edge is the scroll
     * target of the evaluate tab, and its on-screen position drives tab switching in updateTab.
     */
    public View mLlCoupon;
    public View mLlCommentTop;
    @BindView(R.id.tv_introduce)
    public TextView mTvIntroduce;
    @BindView(R.id.tv_evaluate)
    public TextView mTvEvaluate;
    @BindView(R.id.view_indicator)
    public View mViewIndicator;

    /**
     * Shows and hides the loading overlay for showLoading and dismissLoading.
     */
    public LoadingHelper mLoadingUpView;
    /**
     * Holds the last details passed to update(). It stays null until the first load succeeds, and
     * most click and event handlers return early while it is null.
     */
    public DetailGoodsBean mDetailGoodsBean;
    @BindView(R.id.iv_fly)
    public ImageView mIvFly;
    @BindView(R.id.tv_enter)
    public TextView mTvEnter;
    /**
     * Built once by getMoreFooter in initHeader; the bind methods reattach them whenever a section
     * has three or more items.
     */
    public View mViewGoMoreComment;
    public View mViewGoMorePromotion;
    public View mViewGoMoreTopic;
    @BindView(R.id.tv_likes_num)
    public TextView mTvLikesNum;
    @BindView(R.id.mtv_comment_num)
    public TextView mtvCommentNum;
    /**
     * The error layout, inflated from the ViewStub on the first showError call. A ViewStub can
     * only be inflated once, so later calls just make this view visible again.
     */
    public View mStubView;

    /**
     * The instrumentation enter and exit calls wrap the switch. Every case leaves with break
     * rather than return, so the exit call and the click tracking at the end run for each click.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.cl_stock:
                // Each branch that reads the details bails out first while they are not loaded
                // yet.
                if (mDetailGoodsBean == null) break;
                // A login prompt replaces the action when the user is logged out; the event
                // message is what the login flow reports back.
                if (UserManager.needLogin(this, new EventMessage("KEY_ACTION_LOGIN_INIT", null), getPageId()))
                    break;
                RxTransformers.throttle(view, 3, view1 -> {
                    // A reminder state of 0 means no reminder is set, so this tap asks to
                    // subscribe, tracks the subscribe id and passes true to checkStock; any other
                    // state asks to cancel.
                    boolean isStockReminder = mDetailGoodsBean.getStockReminderState() == 0 ? true : false;
                    if (isStockReminder)
                        TrackUtils.trackClick("1.56.10670.7798.82474", mReferTag);
                    else
                        TrackUtils.trackClick("1.56.10670.7798.82475", mReferTag);
                    mPresenter.checkStock(isStockReminder, mDataId);
                });
                break;
            case R.id.ll_coupon:
                if (mDetailGoodsBean == null) break;
                TrackUtils.trackClick("1.56.10670.7285.77789", mReferTag);
                // The coupon list held by the details is passed on as it stands, including the
                // remind and receive flags that the bus events update.
                GoodsCouponActivity.start(this, mDetailGoodsBean.getCoupons(), getReferTag(), mDataId);
                break;
            case R.id.tv_evaluate:
                // The offset puts the target row a scaled 140 below the top of the list, clear of
                // the title and tab bar. For example, if the comment row top is 2000 and
                // scale(140) gives 140, the header's top is set at -1860, so the comment row lands
                // at 140.
                updateLine(1);
                mLayoutManager.scrollToPositionWithOffset(0, -mLlCommentTop.getTop() + LayoutUtils.scale(140));
                break;
            case R.id.tv_introduce:
                updateLine(0);
                // The same rule applies here, using the bottom of the top image as the target, so
                // the introduce tab scrolls to just past the product picture.
                mLayoutManager.scrollToPositionWithOffset(0, -mIvTop.getBottom() + LayoutUtils.scale(140));
                break;
            case R.id.tv_follow:
                // judgeSiteOffline also returns true when no details or store info are loaded, so
                // follow is skipped silently then, and with a toast when the store is offline.
                if (judgeSiteOffline()) break;
                follow();
                break;
            case R.id.ll_like:
                collect();
                break;
            case R.id.tv_rmb_price:
            case R.id.iv_price_toast:
                showToast(getString(R.string.detail_goods_toast_3));
                break;
            // initViews gives the title's right view this id so that it is routed here. The
            // preference written below is the one initViews checks, so the new-share badge stays
            // hidden on later visits too.
            case R.id.tv_title_right:
                if (mDetailGoodsBean == null) break;
                TrackUtils.trackClick("1.56.10670.4049.56372", mReferTag);
                EventReporter.reportShare(0, 3, mDataId, mDetailGoodsBean.getTitle(), "1.56.10670.4049.56372", mReferTag, 0);
                CommonDialog.newShareDialog(this, false, false, true, true).show(getSupportFragmentManager());
                PreferenceUtils.put("KEY_USER_CONFIG_FILE", "KEY_DETAIL_GOOD_SHARE", true);
                mTvNewMsg.setVisibility(View.GONE);
                break;
            case R.id.ll_enter_contain:
                // The enter tap is tracked and reported before the offline check, so taps on an
                // offline store are still reported even though they open nothing.
                if (mDetailGoodsBean == null || mDetailGoodsBean.getSiteInfo() == null)
                    break;
                TrackUtils.trackClick("1.56.10670.4051.56368", mReferTag);
                int siteId = mDetailGoodsBean.getSiteInfo().getSiteId();
                EventReporter.reportEnterSiteDefault(siteId, mDataId,
                        10, "1.56.10670.4051.56368", mReferTag, mDetailGoodsBean.getStoreProductId());
                if (judgeSiteOffline()) break;
                // The store page URL is the product's redirect URL with a formatted tracking
                // suffix appended, built from the source position, the fixed 21 and the product
                // id.
                CecsWebActivity.startActivity(this,
                        mDetailGoodsBean.getRedirectUrl().concat(getString(
                                R.string.detail_coupon_tack_code,
                                mSourcePositionId,
                                21,
                                mDataId)), siteId);
                break;
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.btn_retry:
                mPresenter.loadGoodsDetail(mDataId);
                break;
            case R.id.tv_comment_header:
            case R.id.iv_comment_logo:
                TrackUtils.trackClick("1.56.10670.7287.77791", mReferTag);
                showInputDialog("", 0);
                break;
            // Opens the full comment list for this product, passing the title, id, type 5 and this
            // page's id.
            case R.id.ll_comment_contain:
                if (mDetailGoodsBean == null) break;
                ListBuyExpCommentActivity.start(this, mDetailGoodsBean.getTitle(), mDataId, 5, getPageId());
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Tracks and reports the tap before the login check, so a logged-out tap is still counted. An
     * isCollected of 1 means the product is already collected, so the tap cancels; any other value
     * collects. The true argument is passed to both presenter calls.
     */
    private void collect() {
        if (mDetailGoodsBean == null) return;
        TrackUtils.trackClick("1.56.10670.4049.56371", mReferTag);
        EventReporter.reportFavourite(mDataId, mDetailGoodsBean.getTitle(), 3, "1.56.10670.4049.56371", mReferTag);
        if (UserManager.needLogin(this, new EventMessage("KEY_ACTION_LOGIN_COLLECT_GOODS", null), getPageId()))
            return;
        if (1 == mDetailGoodsBean.getIsCollected()) {
            mPresenter.cancelCollectGoods(mDataId, true);
        } else {
            mPresenter.collectGoods(mDataId, true);
        }
    }

    /**
     * An isFollowed of 0 means the store is not followed, so the tap follows it; otherwise it
     * cancels. This method changes no view itself: the button is redrawn by updateBtn, from
     * update() or from the follow events in onEventMainThread.
     */
    private void follow() {
        if (mDetailGoodsBean == null || mDetailGoodsBean.getSiteInfo() == null) return;
        if (UserManager.needLogin(this, new EventMessage("KEY_ACTION_LOGIN_INIT", null), getPageId())) {
            return;
        }

        if (0 == mDetailGoodsBean.getSiteInfo().getIsFollowed()) {
            mPresenter.followSite(mDetailGoodsBean.getSiteInfo().getSiteId());
            TrackUtils.trackClick("1.56.10670.4050.56370", mReferTag);
            EventReporter.reportStoreEnter(R.string.follow_site, mDetailGoodsBean.getSiteInfo().getSiteId(), "1.56.10670.4050.56370", mReferTag);
        } else {
            TrackUtils.trackClick("1.56.10670.4050.59241", mReferTag);
            EventReporter.reportStoreEnter(R.string.cancel_follow_site, mDetailGoodsBean.getSiteInfo().getSiteId(), "1.56.10670.4050.59241", mReferTag);
            mPresenter.cancelFollowSite(mDetailGoodsBean.getSiteInfo().getSiteId());
        }
    }

    /**
     * Sizes and spaces the bottom bar through measure and LayoutUtils in scaled units. It also
     * hides the goods container and its separator, leaving the like, comment and enter-store
     * parts.
     */
    private void initFooter() {
        measure(mLlBottomContain, 0, 148);
        measure(mLlLikeContain, 290, 0);
        measure(mLlCommentContain, 290, 0);
        measure(mIvLikeImg, 58, 58);
        measure(mVLine1B, 2, 58);
        measure(mIvCommentImg, 58, 58);
        measure(mIvFly, 60, 60);
        measure(mLlEnterContain, 400, 118);

        LayoutUtils.setMargins(mIvFly, 29, 0, 0, 0);
        LayoutUtils.setMargins(mTvEnter, 12, 0, 29, 0);
        LayoutUtils.setMargins(mLlEnterContain, 15, 0, 15, 0);

        mLlGoodsContain.setVisibility(View.GONE);
        mVLineB.setVisibility(View.GONE);
    }

    private void initHeader() {
        // Inflating with the list as parent but not attaching it gives the header resolved layout
        // attributes. The params are then replaced with MATCH_PARENT width (-1) and WRAP_CONTENT
        // height (-2) before it is added to the wrapper.
        mViewHeader = LayoutInflater.from(this).inflate(R.layout.item_detail_goods_activity, mRvCommonList, false);
        mViewHeader.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        mIvTop = mViewHeader.findViewById(R.id.iv_top);
        mClStock = mViewHeader.findViewById(R.id.cl_stock);
        mTvStock = mViewHeader.findViewById(R.id.tv_stock);
        ImageView mIvShare = mViewHeader.findViewById(R.id.iv_share);
        ImageView mIvMsg = mViewHeader.findViewById(R.id.iv_msg);
        mTvGoodsTitle = mViewHeader.findViewById(R.id.tv_title);
        mTvSymbol = mViewHeader.findViewById(R.id.tv_symbol);
        mTvPrice = mViewHeader.findViewById(R.id.tv_price);
        mTvRmbPrice = mViewHeader.findViewById(R.id.tv_rmb_price);
        mIvPriceToast = mViewHeader.findViewById(R.id.iv_price_toast);
        View mTvPostage = mViewHeader.findViewById(R.id.tv_postage);
        mViewLine2 = mViewHeader.findViewById(R.id.view_line2);
        View mViewLine3 = mViewHeader.findViewById(R.id.view_line3);
        View mViewLine4 = mViewHeader.findViewById(R.id.view_line4);
        View mViewLine5 = mViewHeader.findViewById(R.id.view_line5);
        mViewLine6 = mViewHeader.findViewById(R.id.view_line6);
        mViewLine7 = mViewHeader.findViewById(R.id.view_line7);
        mViewLine8 = mViewHeader.findViewById(R.id.view_line8);
        mViewLine9 = mViewHeader.findViewById(R.id.view_line9);
        mViewLine10 = mViewHeader.findViewById(R.id.view_line10);
        mLlCoupon = mViewHeader.findViewById(R.id.ll_coupon);
        View mTvCoupon = mViewHeader.findViewById(R.id.tv_coupon);
        View mIvGoCoupon = mViewHeader.findViewById(R.id.iv_go_coupon);
        mFlCoupon = mViewHeader.findViewById(R.id.fl_coupon);
        // Sets the gap between coupon chips; the tag row below gets both horizontal and vertical
        // gaps because tags can wrap onto several lines.
        mFlCoupon.setmHorizontalPadding(LayoutUtils.scale(20));
        mLlTag = mViewHeader.findViewById(R.id.ll_tag);
        View mTvTag = mViewHeader.findViewById(R.id.tv_tag);
        mFlTag = mViewHeader.findViewById(R.id.fl_tag);

        mFlTag.setmHorizontalPadding(LayoutUtils.scale(20));
        mFlTag.setmVerticalPadding(LayoutUtils.scale(20));

        mTvGoodsDesc = mViewHeader.findViewById(R.id.tv_goods_desc);
        mTvDesc = mViewHeader.findViewById(R.id.tv_desc);
        mIvSite = mViewHeader.findViewById(R.id.iv_site);
        mIvSiteFlag = mViewHeader.findViewById(R.id.iv_site_flag);
        mTvSiteName = mViewHeader.findViewById(R.id.tv_site_name);
        mTvSiteDesc = mViewHeader.findViewById(R.id.tv_site_desc);
        mTvFollow = mViewHeader.findViewById(R.id.tv_follow);
        mTvMoreCoupon = mViewHeader.findViewById(R.id.tvMore);
        mTvMoreTopic = mViewHeader.findViewById(R.id.tv_more_topic);
        mTvExperiences = mViewHeader.findViewById(R.id.tv_experiences);
        mLlCommentTop = mViewHeader.findViewById(R.id.ll_comment_top);
        View mTvCommentHeader = mViewHeader.findViewById(R.id.tv_comment_header);
        View mIvCommentLogo = mViewHeader.findViewById(R.id.iv_comment_logo);

        measure(mTvPostage, 0, 12);
        measure(mViewLine2, 0, 12);
        measure(mViewLine3, 0, 28);
        measure(mViewLine4, 0, 28);
        measure(mViewLine5, 0, 2);
        measure(mViewLine6, 0, 28);
        measure(mViewLine7, 0, 1);
        measure(mViewLine8, 0, 28);
        measure(mViewLine9, 0, 1);
        measure(mViewLine10, 0, 28);
        measure(mLlCoupon, 0, 144);
        measure(mIvShare, 56, 56);
        measure(mIvMsg, 36, 41);
        measure(mIvGoCoupon, 58, 14);
        measure(mIvSite, 144, 144);
        measure(mIvSiteFlag, 43, 29);
        measure(mTvFollow, 230, 92);
        measure(mLlCommentTop, 0, 144);
        measure(mTvCommentHeader, 61, 61);
        measure(mTvMoreCoupon, 0, 140);
        measure(mTvMoreTopic, 0, 140);
        measure(mTvExperiences, 0, 140);
        measure(mIvPriceToast, 42, 42);
        LayoutUtils.setMargins(mTvPostage, 0, 80, 0, 0);
        LayoutUtils.setMargins(mIvShare, 32, 0, 0, 0);
        LayoutUtils.setMargins(mTvStock, 32, 0, 0, 0);
        LayoutUtils.setMargins(mIvMsg, 0, 0, 32, 0);
        LayoutUtils.setMargins(mTvGoodsTitle, 32, 60, 32, 0);
        LayoutUtils.setMargins(mTvSymbol, 32, 80, 0, 0);
        LayoutUtils.setMargins(mTvCoupon, 32, 0, 50, 0);
        LayoutUtils.setMargins(mIvGoCoupon, 32, 0, 32, 0);
        LayoutUtils.setMargins(mTvTag, 32, 10, 50, 0);
        LayoutUtils.setMargins(mIvSite, 32, 58, 0, 0);
        LayoutUtils.setMargins(mTvSiteName, 24, 10, 0, 0);
        LayoutUtils.setMargins(mIvSiteFlag, 24, 0, 12, 10);
        LayoutUtils.setMargins(mViewLine4, 0, 58, 0, 0);
        LayoutUtils.setMargins(mTvFollow, 0, 0, 32, 0);
        LayoutUtils.setMargins(mTvCommentHeader, 0, 0, 10, 0);
        LayoutUtils.setMargins(mViewLine5, 32, 0, 32, 0);
        LayoutUtils.setPaddings(mTvRmbPrice, 60, 0, 20, 0);
        LayoutUtils.setPaddings(mTvGoodsDesc, 32, 50, 0, 0);
        LayoutUtils.setPaddings(mTvDesc, 32, 50, 30, 50);
        LayoutUtils.setPaddings(mLlCommentTop, 32, 0, 32, 0);
        LayoutUtils.setPaddings(mLlTag, 0, 30, 0, 30);
        // The store logo gets a rounded, filled background whose 10 radius matches the rounding
        // used when update() loads the logo.
        ShapeDrawableBuilder.Builder siteBgBuilder = ShapeDrawableBuilder.builder();
        siteBgBuilder.radius(LayoutUtils.scale(10));
        siteBgBuilder.color(ContextCompat.getColor(this, R.color.select_group_buy_site_stroke));
        mIvSite.setBackground(siteBgBuilder.build());

        mLlCoupon.setOnClickListener(this);
        mTvFollow.setOnClickListener(this);
        mTvCommentHeader.setOnClickListener(this);
        mIvCommentLogo.setOnClickListener(this);
        mTvRmbPrice.setOnClickListener(this);
        mIvPriceToast.setOnClickListener(this);
        mClStock.setOnClickListener(this);
        // These are activity-layout views rather than header views. findViewById(R.id.ll_like)
        // returns the same view as mLlLikeContain, so bottom-bar like taps reach the ll_like case
        // in onClick.
        for (View view : new View[]{findViewById(R.id.ll_like), mLlEnterContain, mLlCommentContain, mTvIntroduce, mTvEvaluate}) view.setOnClickListener(this);

        RecyclerView mRvCommentHeader = mViewHeader.findViewById(R.id.rv_comment_header);
        // The three nested lists are made non-focusable and given linear layout managers. Their
        // wrapper adapters come from initVariable, so that method must run before this one or null
        // adapters would be set.
        mRvCommentHeader.setFocusable(false);
        mRvCommentHeader.requestFocus();
        mRvCommentHeader.setLayoutManager(new LinearLayoutManager(this));
        mRvCommentHeader.setAdapter(mWrapperCommentAdapter);

        RecyclerView mRvCoupon = mViewHeader.findViewById(R.id.rv_coupon);
        mRvCoupon.setFocusable(false);
        mRvCoupon.requestFocus();
        mRvCoupon.setLayoutManager(new LinearLayoutManager(this));
        mRvCoupon.setAdapter(mWrapperPromotionAdapter);
        mRvCoupon.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Every promotion gets a scaled 12 gap below it except the last item and the
                // footer. For example, three promotions plus the footer give a count of 4:
                // positions 0 and 1 get the gap, while 2 and 3 do not. With two promotions and no
                // footer, only position 0 gets it.
                RecyclerView.Adapter adapter = parent.getAdapter();
                if (adapter == null) return;
                int position = parent.getChildAdapterPosition(view);
                // no gap below the last item, nor below the footer
                if (mWrapperPromotionAdapter.hasFooterView() && position >= adapter.getItemCount() - 2)
                    return;
                if (!mWrapperPromotionAdapter.hasFooterView() && position >= adapter.getItemCount() - 1) return;
                outRect.bottom = LayoutUtils.scale(12);
            }
        });

        RecyclerView mRvTopic = mViewHeader.findViewById(R.id.rv_topic);
        mRvTopic.setFocusable(false);
        mRvTopic.requestFocus();
        mRvTopic.setLayoutManager(new LinearLayoutManager(this));
        mRvTopic.setAdapter(mWrapperTopicAdapter);
        mRvTopic.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Topics follow the same rule as promotions, with a larger scaled gap of 28
                // between rows.
                RecyclerView.Adapter adapter = parent.getAdapter();
                if (adapter == null) return;
                int position = parent.getChildAdapterPosition(view);
                if (mWrapperTopicAdapter.hasFooterView() && position >= adapter.getItemCount() - 2)
                    return;
                if (!mWrapperTopicAdapter.hasFooterView() && position >= adapter.getItemCount() - 1) return;
                outRect.bottom = LayoutUtils.scale(28);
            }
        });

        // The comment footer checks that details are loaded because it needs the product title;
        // the promotion and topic footers need only the product id.
        mViewGoMoreComment = getMoreFooter(getString(R.string.detail_goods_view_go_more_comment), view -> {
            if (mDetailGoodsBean == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            ListBuyExpCommentActivity.start(this, mDetailGoodsBean.getTitle(), mDataId, 5,
                    getPageId());
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        mViewGoMorePromotion = getMoreFooter(getString(R.string.detail_goods_view_go_more_promotion), view -> {
            TrackUtils.trackClick("1.56.10670.7288.77793", mReferTag);
            ListPromotionActivity.openWithTitle(this, getPageId(), getString(R.string.detail_goods_text_4), mDataId);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        mViewGoMoreTopic = getMoreFooter(getString(R.string.detail_goods_view_go_more_topic), view -> {
            TrackUtils.trackClick("1.56.10670.7289.77795", mReferTag);
            TopicListActivity.start(this, getPageId(), mDataId);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    /**
     * Sizes the floating tab bar as two 180-wide tabs with a 90-wide indicator, and starts with
     * the introduce tab selected.
     */
    private void initTab() {
        measure(mRlTab, 360, 140);
        measure(mTvIntroduce, 180, 0);
        measure(mTvEvaluate, 180, 0);
        measure(mViewIndicator, 90, 10);
        LayoutUtils.setMargins(mViewIndicator, 0, 0, 0, 10);
        updateLine(0);
    }

    /**
     * Parsed from the launch URI in initVariable; each is 0 when its parameter is missing. mDataId
     * is the product id sent with every presenter call.
     */
    public int mDataId;
    public int mSourcePositionId;
    public int mEnterGoodsId;

    /**
     * ButterKnife.bind must come first, because the view fields it fills are used later in setup.
     * setContentView has already run in onCreate, so there are views to bind.
     */
    private void initVariable() {
        ButterKnife.bind(this);
        mLoadingUpView = new LoadingHelper(this);
        Uri data = getIntent().getData();
        if (data != null) {
            mReferTag = data.getQueryParameter("refer_itag");
            // Integer.parseInt throws NumberFormatException for text that is not a whole number;
            // only a missing parameter falls back to 0.
            String id = data.getQueryParameter("id");
            if (id == null) {
                mDataId = 0;
            } else {
                mDataId = Integer.parseInt(id);
            }
            String enterGoodsId = data.getQueryParameter("KEY_ENTER_GOODS_ID");
            if (enterGoodsId == null) {
                mEnterGoodsId = 0;
            } else {
                mEnterGoodsId = Integer.parseInt(enterGoodsId);
            }
            String sourcePositionId = data.getQueryParameter("KEY_SOURCE_POSITION_ID");
            if (sourcePositionId == null) {
                mSourcePositionId = 0;
            } else {
                mSourcePositionId = Integer.parseInt(sourcePositionId);
            }
        }

        mExperienceBeen = new ArrayList<>();
        // Only the experience adapter gets this activity as its item listener at construction.
        // Comments get it through setOnItemClickListener, and promotions take it as a constructor
        // argument.
        mWrapperAdapter = new HeaderFooterAdapter(new ShopExperienceAdapter(this, this, mExperienceBeen));

        mCouponCommentsList = new ArrayList<>();
        BuyExpCommentAdapter adapterComment = new BuyExpCommentAdapter(this, mCouponCommentsList, getPageId(), true);
        adapterComment.setOnItemClickListener(this);
        mWrapperCommentAdapter = new HeaderFooterAdapter(adapterComment);

        mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mPromotionList = new ArrayList<>();
        mWrapperPromotionAdapter = new HeaderFooterAdapter(new PromotionAdapter(this, mPromotionList, this, getPageId()));
        mTopicList = new ArrayList<>();
        TopicListAdapter adapterTopic = new TopicListAdapter(this, mTopicList, 4, getReferTag(), getPageId());
        // Needs mDataId, so the URI has to be parsed before this adapter is built.
        adapterTopic.setPosition(mDataId);
        mWrapperTopicAdapter = new HeaderFooterAdapter(adapterTopic);
    }

    /**
     * Sends one product-view event each time the page stops, but only once details with store info
     * are loaded. The keys come from string resources, and the put-source value is the fixed
     * string "0". A JSONException only prints a stack trace, and super.onStop still runs.
     */
    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(DetailGoodsActivity.class.getName());
        if (mDetailGoodsBean != null && mDetailGoodsBean.getSiteInfo() != null) {
            try {
                JSONObject object = new JSONObject();
                object.put(getString(R.string.store_id), mDetailGoodsBean.getSiteInfo().getSiteId());
                object.put(getString(R.string.product_title), mDetailGoodsBean.getTitle());
                object.put(getString(R.string.sku_id), mDetailGoodsBean.getSku());
                object.put(getString(R.string.source_position_id), mSourcePositionId);
                object.put(getString(R.string.product_source_id), mEnterGoodsId);
                object.put(getString(R.string.sensor_product_id), mDetailGoodsBean.getStoreProductId());
                object.put(getString(R.string.sensor_put_source), "0");
                object.put("refer_itag", mReferTag);
                object.put("itag", getPageId());
                TrackUtils.track(R.string.sensor_view_product, object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        super.onStop();
    }

    /**
     * Packs every argument into query parameters as strings, and initVariable reads them back
     * under the same keys. itemType ends up in mSourcePositionId and enterId in mEnterGoodsId. The
     * page opens as an ACTION_VIEW intent on the URI, followed by the enter transition.
     */
    public static void startActivity(Context context, int id, int itemType, String referTag, int enterId) {
        Uri uri = Uri.parse("azoyaclub://goods").buildUpon()
                .appendQueryParameter("refer_itag", referTag)
                .appendQueryParameter("KEY_SOURCE_POSITION_ID", String.valueOf(itemType))
                .appendQueryParameter("KEY_ENTER_GOODS_ID", String.valueOf(enterId))
                .appendQueryParameter("id", String.valueOf(id)).build();
        ActivityNavigator.start(context, new Intent(Intent.ACTION_VIEW, uri));
        ActivityNavigator.applyEnterTransition(context);
    }

    /**
     * The order is fixed: the layout must be set before initVariable binds views, and initVariable
     * must build the adapters and parse the ids before initViews uses them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(DetailGoodsActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_goods);
        initVariable();
        initViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Sets up the title bar first, because the header and scroll code use its views.
     */
    private void initViews() {
        super.initTitle();
        setTitleLeftIcon(R.drawable.detail_coupon_ic, this);
        setTitleRightIcon(R.drawable.detail_coupon_ic_2, this);
        // Replacing the right title view's id makes its clicks match the tv_title_right case in
        // onClick.
        mTvTitleRight.setId(R.id.tv_title_right);
        // The badge shows until a share tap in onClick stores the preference.
        if (PreferenceUtils.getBoolean("KEY_USER_CONFIG_FILE", "KEY_DETAIL_GOOD_SHARE"))
            mTvNewMsg.setVisibility(View.GONE);
        else
            mTvNewMsg.setVisibility(View.VISIBLE);

        mRvCommonList.setBackgroundColor(ContextCompat.getColor(this, R.color.detail_coupon_vr_refresh_bg));
        // The header must be added to the wrapper before the wrapper becomes the list adapter, so
        // that it takes position 0.
        mRvCommonList.setLayoutManager(mLayoutManager);
        initHeader();
        initTab();
        initFooter();
        mWrapperAdapter.addHeaderView(mViewHeader);
        mRvCommonList.setAdapter(mWrapperAdapter);
        // A pull or autoRefresh reloads the whole detail; reaching the bottom asks for the next
        // page of experiences, which returns through updateExperiences.
        mRvCommonList.bindRefreshLayout(mSwipeContainer, new RefreshLoadListener() {

            @Override
            public void onRefresh() {
                mPresenter.loadGoodsDetail(mDataId);
            }

            @Override
            public void onLoadMore() {
                mPresenter.loadExperiences(mDataId);
            }
        });
        // Starts the first load as a refresh, which calls onRefresh and so loadGoodsDetail.
        mRvCommonList.autoRefresh();

        mRvCommonList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The total scroll distance drives the title fade, and the header rows' screen
                // positions drive the tab state, on each scroll step.
                int offsetDis = recyclerView.computeVerticalScrollOffset();
                updateTitle(offsetDis);
                updateTab();
            }
        });
        // A negative scroll Y on the container means the list is being pulled down for refresh, so
        // the title bar is hidden until it settles; the divider stays off either way.
        mSwipeContainer.setScrollListener((l, t, oldl, oldt) -> {
            if (mSwipeContainer.getScrollY() < 0) {
                mViewTitle.setVisibility(View.INVISIBLE);
                showDivider(false);
            } else {
                mViewTitle.setVisibility(View.VISIBLE);
                showDivider(false);
            }
        });
    }

    /**
     * Builds one "view more" row for a nested list. It is inflated without a parent, so its layout
     * params are set by hand; the background -1 is the colour int for opaque white.
     */
    private View getMoreFooter(String content, View.OnClickListener clickListener) {
        View itemView = View.inflate(this, R.layout.item_detail_coupon_activity_2, null);
        itemView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        itemView.setBackgroundColor(-1);
        View mVLine = itemView.findViewById(R.id.v_line_comment_top2);
        TextView tv = (TextView) itemView.findViewById(R.id.tv);
        View mIvArrow = itemView.findViewById(R.id.divider);
        measure(itemView, 0, 154);
        measure(mVLine, 0, 1);
        measure(mIvArrow, 9, 20);
        tv.setText(content);
        LayoutUtils.setMargins(mIvArrow, 28, 0, 0, 0);
        itemView.setOnClickListener(clickListener);
        return itemView;
    }

    /**
     * Ends the list's refresh or load-more state once the presenter reports the request is done.
     */
    @Override
    public void loadFinish() {
        mRvCommonList.finishLoad();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(DetailGoodsActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(DetailGoodsActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(DetailGoodsActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, DetailGoodsActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A fixed page tag. It is sent as "itag" in the view event, passed to the login checks and
     * handed to the pages this one opens.
     */
    @Override
    public String getPageId() {
        return "1.56.10670.4048.56374";
    }

    /**
     * Returns a new presenter on each call, built with this activity as both context and view.
     */
    @Override
    public ExperiencePresenter2 getPresenter() {
        return new ExperiencePresenter2(this, this);
    }

    @Override
    public void dismissLoading() {
        dismissLoadingUpView(mLoadingUpView);
    }


    /**
     * The error page shows only while no details have ever loaded; after one success, a failing
     * refresh leaves the old content in place. The list and bottom bar are hidden behind it.
     */
    @Override
    public void showError() {
        if (mDetailGoodsBean != null) return;
        mRvCommonList.setVisibility(View.GONE);
        mLlBottomContain.setVisibility(View.GONE);
        if (mStubView == null) {
            mStubView = ((ViewStub) findViewById(R.id.vs_error)).inflate();
            ImageView mIv = mStubView.findViewById(R.id.loading_error_icon);
            View mTvRetry = mStubView.findViewById(R.id.btn_retry);
            measure(mIv, 298, 229);
            // Retry reverses what showError hid, then refreshes through the list's own refresh,
            // which calls loadGoodsDetail again.
            mTvRetry.setOnClickListener(v -> {
                if (mStubView != null)
                    mStubView.setVisibility(View.GONE);
                mRvCommonList.setVisibility(View.VISIBLE);
                mLlBottomContain.setVisibility(View.VISIBLE);
                mRvCommonList.autoRefresh();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        } else {
            mStubView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoading() {
        showLoadingUpView(mLoadingUpView);
    }

    @Override
    public void finish() {
        super.finish();
        ActivityNavigator.applyExitTransition(this);
    }

    /**
     * Any stock value other than 0 hides the reminder strip and shows the normal enter text. A
     * stock of 0 shows the strip with the second enter text, and stock-reminder state 1 picks the
     * subscribed colour and text.
     */
    private void showStock() {
        if (mDetailGoodsBean == null) return;
        if (mDetailGoodsBean.getStock() != 0) {
            mClStock.setVisibility(View.GONE);
            mTvEnter.setText(R.string.detail_goods_tv_enter);
        } else {
            mTvEnter.setText(R.string.detail_goods_tv_enter_2);
            mClStock.setVisibility(View.VISIBLE);
            if (1 == mDetailGoodsBean.getStockReminderState()) {
                mClStock.setBackgroundColor(ContextCompat.getColor(this, R.color.detail_goods_cl_stock_bg));
                mTvStock.setText(R.string.detail_goods_tv_stock_2);
            } else {
                mClStock.setBackgroundColor(ContextCompat.getColor(this, R.color.detail_goods_cl_stock_bg_2));
                mTvStock.setText(R.string.detail_goods_tv_stock);
            }
        }
    }

    /**
     * Stores the bean before any binding, because showCollectInfo, showStock and later clicks read
     * it from the field. A null bean is ignored, leaving the previous content.
     */
    @Override
    public void update(final DetailGoodsBean bean) {
        if (bean == null) return;
        mDetailGoodsBean = bean;
        ImageLoader3.load(bean.getPicture(), mIvTop, ColorPalette.COLORS[0]);
        mTvGoodsTitle.setText(bean.getTitle());
        mTvSymbol.setText(bean.getCurrencySymbol());
        mTvPrice.setText(bean.getPrice());
        mTvRmbPrice.setText(
                getString(R.string.detail_goods_text_3, bean.getRmbCurrencySymbol(), bean.getRmbPrice()));
        // The converted price and its hint icon show only when the product has a currency symbol;
        // a blank symbol hides both.
        if (StringUtils.isBlank(bean.getCurrencySymbol())) {
            mTvRmbPrice.setVisibility(View.GONE);
            mIvPriceToast.setVisibility(View.GONE);
        } else {
            mTvRmbPrice.setVisibility(View.VISIBLE);
            mIvPriceToast.setVisibility(View.VISIBLE);
        }
        if (StringUtils.isEmpty(bean.getContent())) {
            mTvDesc.setVisibility(View.GONE);
            mTvGoodsDesc.setVisibility(View.GONE);
            mViewLine2.setVisibility(View.GONE);
        } else {
            mViewLine2.setVisibility(View.VISIBLE);
            mTvGoodsDesc.setVisibility(View.VISIBLE);
            mTvDesc.setVisibility(View.VISIBLE);
            mTvDesc.setText(bean.getContent());
        }
        if (bean.getSiteInfo() != null) {
            ImageLoader3.loadRounded(bean.getSiteInfo().getSiteLogo(), mIvSite, LayoutUtils.scale(10), 2);
            ImageLoader3.load(bean.getSiteInfo().getNationalFlag(), mIvSiteFlag);
            mTvSiteName.setText(bean.getSiteInfo().getSiteName());
            // The store line reads as the country, then " | ", then the short title.
            mTvSiteDesc.setText(bean.getSiteInfo().getCountry().concat(" | ").concat(bean.getSiteInfo().getShortTitle()));
            updateBtn(1 == bean.getSiteInfo().getIsFollowed() ? true : false);
        }

        // With no store info, the enter button is drawn at half opacity; its tap still reaches
        // onClick, which stops at the missing store info.
        mLlEnterContain.setAlpha((bean.getSiteInfo() == null) ? 0.5f : 1f);

        bindComment(bean.getComments());
        bindCoupon(bean.getCoupons());
        bindTag(bean.getTags());
        bindPromotion(bean.getPromotions());
        bindTopic(bean.getTopics());
        // Section binds run after the header fields are set; the collect and stock views are
        // refreshed last from the stored bean.
        bindExperience(bean.getExperiences());
        showCollectInfo();
        showStock();
        mtvCommentNum.setText(String.valueOf(bean.getCommentCount()));
    }


    private void bindExperience(List<ExperienceBean> experiences) {
        boolean isFull = false;
        if (20 == experiences.size()) {
            isFull = true;
        }
        if (experiences.isEmpty()) {
            mViewLine10.setVisibility(View.GONE);
            mTvExperiences.setVisibility(View.GONE);
        } else {
            mViewLine10.setVisibility(View.VISIBLE);
            mTvExperiences.setVisibility(View.VISIBLE);
            mWrapperAdapter.removeFooterViews();
            if (!isFull) {
                VRefreshFooterView mFooterView = new VRefreshFooterView(this);
                mFooterView.showNoMore();
                mFooterView.setLayoutParams(new ViewGroup.LayoutParams(-1, LayoutUtils.scale(180)));
                mWrapperAdapter.addFooterView(mFooterView);
            }
        }
        mExperienceBeen.clear();
        mExperienceBeen.addAll(experiences);
        mRvCommonList.setLoadMoreEnabled(isFull);
        mWrapperAdapter.notifyDataSetChanged();
    }

    /**
     * A "view more" footer is added when there are at least three comments; for example, two
     * comments show no footer. Old footers are removed first, so repeated binds never stack them.
     */
    private void bindComment(List<BuyExpCommentBean> comments) {
        mWrapperCommentAdapter.removeFooterViews();
        if (comments.size() >= 3) {
            mWrapperCommentAdapter.addFooterView(mViewGoMoreComment);
        }
        mCouponCommentsList.clear();
        mCouponCommentsList.addAll(comments);
        mWrapperCommentAdapter.notifyDataSetChanged();
    }

    /**
     * Removes the previous chips first, so a refresh does not duplicate them. Each chip opens the
     * tag page with the tag id as a string and type 3, after tracking.
     */
    private void bindTag(List<DetailGoodsBean.TagsBean> list) {
        mFlTag.removeAllViews();
        if (list.isEmpty()) {
            mLlTag.setVisibility(View.GONE);
        } else {
            mLlTag.setVisibility(View.VISIBLE);
            for (DetailGoodsBean.TagsBean bean : list) {
                TextView tag_text = TagViewFactory.createTagView(this, bean.getName());
                mFlTag.addView(tag_text);
                tag_text.setOnClickListener(view -> {
                    TrackUtils.trackClick("1.56.10670.7286.77790", mReferTag);
                    TagActivity.start(this, bean.getName(), String.valueOf(bean.getTagId()), getPageId(), 3);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
            }
        }
    }

    private void bindTopic(List<TopicBean> list) {
        if (list.isEmpty()) {
            mTvMoreTopic.setVisibility(View.GONE);
            mViewLine9.setVisibility(View.GONE);
            mViewLine8.setVisibility(View.GONE);
        } else {
            mTvMoreTopic.setVisibility(View.VISIBLE);
            mViewLine9.setVisibility(View.VISIBLE);
            mViewLine8.setVisibility(View.VISIBLE);
        }
        mWrapperTopicAdapter.removeFooterViews();
        if (list.size() >= 3) {
            mWrapperTopicAdapter.addFooterView(mViewGoMoreTopic);
        }
        mTopicList.clear();
        mTopicList.addAll(list);
        mWrapperTopicAdapter.notifyDataSetChanged();
    }

    private void bindPromotion(List<PromotionBean> list) {
        if (list.isEmpty()) {
            mTvMoreCoupon.setVisibility(View.GONE);
            mViewLine6.setVisibility(View.GONE);
            mViewLine7.setVisibility(View.GONE);
        } else {
            mTvMoreCoupon.setVisibility(View.VISIBLE);
            mViewLine6.setVisibility(View.VISIBLE);
            mViewLine7.setVisibility(View.VISIBLE);
        }
        mWrapperPromotionAdapter.removeFooterViews();
        if (list.size() >= 3) {
            mWrapperPromotionAdapter.addFooterView(mViewGoMorePromotion);
        }
        mPromotionList.clear();
        mPromotionList.addAll(list);
        mWrapperPromotionAdapter.notifyDataSetChanged();
    }

    /**
     * Coupons appear as plain chips with no click of their own; the whole coupon row opens the
     * coupon page. Each coupon's remind flag is refreshed from AlarmHelper as it is bound.
     */
    private void bindCoupon(List<MainCouponBean> list) {
        mFlCoupon.removeAllViews();
        if (list.isEmpty()) {
            mLlCoupon.setVisibility(View.GONE);
        } else {
            mLlCoupon.setVisibility(View.VISIBLE);
            for (MainCouponBean bean : list) {
                bean.setIsRemind(AlarmHelper.hasRemind(bean.getDataId()) ? 1 : 0);
                // The chip shows the coupon value when one is set. Otherwise it joins the currency
                // symbol and the amount, so "$" and "10" give "$10".
                String price = StringUtils.isEmpty(bean.getCouponValue())
                        ? "".concat(bean.getCurrencySymbol()).concat(bean.getAmount()) : bean.getCouponValue();
                TextView textView = TagViewFactory.createCouponView(this, price);
                mFlCoupon.addView(textView);
            }
        }
    }

    /**
     * The scale is the screen width that getScreenWidth returns. For example, with a width of 1080
     * and a distance of 270, alpha is 127.5: the first icon set shows at 127 and the bar at 63. At
     * a distance of 810, alpha is 382.5: the second icon set shows at 127 and the bar at 191.
     * Beyond 1080 the bar is opaque white and the divider appears.
     */
    private void updateTitle(int distance) {
        int heightPixels = LayoutUtils.getScreenWidth();
        showDivider(false);
        float alpha = distance * 2f / heightPixels * 255;
        if (distance <= 0) {
            mTvTitleLeft.getBackground().setAlpha(255);
            mTvTitleRight.getBackground().setAlpha(255);
            setTitleBg(Color.argb(0, 0, 0, 0));
        } else if (distance * 2 <= heightPixels) {
            mTvTitleLeft.setBackgroundResource(R.drawable.detail_coupon_ic);
            mTvTitleRight.setBackgroundResource(R.drawable.detail_coupon_ic_2);
            mTvTitleLeft.getBackground().setAlpha((int) (255 - alpha));
            mTvTitleRight.getBackground().setAlpha((int) (255 - alpha));
            // The cast binds to alpha before the division, so (int) 127.5 / 2 gives 63.
            setTitleBg(Color.argb((int) alpha / 2, 255, 255, 255));
        } else if (distance <= heightPixels) {
            // Past half the width the icon drawables are swapped, and their alpha climbs from 0
            // back toward 255 as alpha - 255.
            mTvTitleLeft.setBackgroundResource(R.drawable.group_buy_logistics_ic);
            mTvTitleRight.setBackgroundResource(R.drawable.detail_coupon_tv_title_right);
            mTvTitleLeft.getBackground().setAlpha((int) alpha - 255);
            mTvTitleRight.getBackground().setAlpha((int) alpha - 255);
            setTitleBg(Color.argb((int) alpha / 2, 255, 255, 255));
        } else {
            mTvTitleLeft.getBackground().setAlpha(255);
            mTvTitleRight.getBackground().setAlpha(255);
            setTitleBg(Color.argb(255, 255, 255, 255));
            showDivider(true);
        }
    }

    /**
     * Compares on-screen y positions against a line a scaled 140 below the title. Once the comment
     * row reaches that line, the evaluate tab is selected. Otherwise, once the point one screen
     * width below the top image's top passes it, the introduce tab is selected. Above that, the
     * tab bar is hidden.
     */
    private void updateTab() {
        int[] location = LayoutUtils.getLocation(mLlCommentTop);
        int[] tabLocation = LayoutUtils.getLocation(mViewTitle);
        int[] detailLocation = LayoutUtils.getLocation(mIvTop);
        int offset = tabLocation[1] + LayoutUtils.scale(140);
        if (location[1] <= offset) {
            updateLine(1);
            mRlTab.setVisibility(View.VISIBLE);
        } else if (detailLocation[1] + LayoutUtils.getScreenWidth() <= offset) {
            updateLine(0);
            mRlTab.setVisibility(View.VISIBLE);
        } else {
            mRlTab.setVisibility(View.GONE);
        }
    }

    /**
     * Both labels are reset to normal and the chosen one is made bold. The indicator moves to 45 +
     * 180 × index in scaled units, which is 45 for index 0 and 225 for index 1. That centres the
     * 90-wide indicator under each 180-wide tab, since (180 − 90) / 2 = 45.
     */
    private void updateLine(int index) {
        mTvIntroduce.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        mTvEvaluate.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        switch (index) {
            case 0:
                mTvIntroduce.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;
            case 1:
                mTvEvaluate.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;
        }
        int offsetTrans = LayoutUtils.scale(45 + (180 * index));
        mViewIndicator.setTranslationX(offsetTrans);
    }

    /**
     * Returns true when store actions must stop: no details, no store info, or an offline store.
     * Only the offline case shows a toast.
     */
    private boolean judgeSiteOffline() {
        if (mDetailGoodsBean == null || mDetailGoodsBean.getSiteInfo() == null) return true;
        if (mDetailGoodsBean.getSiteInfo().getIsOffline() == 1) {
            ToastUtils.show(this, R.string.detail_coupon_toast_3);
            return true;
        }
        return false;
    }

    /**
     * A curPage of 100 clears the list first, as a fresh first page; any other value appends. A
     * page of 20 or more items keeps load-more on. A shorter, non-empty page adds the "no more"
     * footer. An empty page removes any footer and turns paging off.
     */
    @Override
    public void updateExperiences(int curPage, List<ExperienceBean> experiences) {
        if (curPage == 100) mExperienceBeen.clear();
        mExperienceBeen.addAll(experiences);
        boolean isFull = false;
        if (experiences.size() >= 20) {
            isFull = true;
        }
        mRvCommonList.setLoadMoreEnabled(isFull);
        mWrapperAdapter.removeFooterViews();
        if (!isFull && !experiences.isEmpty()) {
            VRefreshFooterView mFooterView = new VRefreshFooterView(this);
            mFooterView.showNoMore();
            mFooterView.setLayoutParams(new ViewGroup.LayoutParams(-1, LayoutUtils.scale(180)));
            mWrapperAdapter.addFooterView(mFooterView);
        }
        mWrapperAdapter.notifyDataSetChanged();
    }

    /**
     * Updates the stored flag and count locally instead of reloading; for example, a count of 7
     * becomes 8 on collect and 6 on cancel. When an award sum is not zero, the success toast has
     * the award text and the number appended. Both branches finish by redrawing through
     * showCollectInfo.
     */
    @Override
    public void updateCollect(boolean collected, boolean showToast, int letAwardSum) {
        if (collected) {
            mDetailGoodsBean.setIsCollected(1);
            mDetailGoodsBean.setCollectCount(mDetailGoodsBean.getCollectCount() + 1);
            if (showToast)
                if (letAwardSum == 0) {
                    showToast(getString(R.string.detail_coupon_toast_2));
                } else {
                    showToast(getString(R.string.detail_coupon_toast_2) +
                            getString(R.string.detail_coupon_text_2) + String.valueOf(letAwardSum));
                }
        } else {
            mDetailGoodsBean.setIsCollected(0);
            mDetailGoodsBean.setCollectCount(mDetailGoodsBean.getCollectCount() - 1);
            if (showToast)
                showToast(getString(R.string.detail_coupon_toast));
        }
        showCollectInfo();
    }

    /**
     * An isCollected of 1 picks the filled icon; the count text is always rewritten from the bean.
     */
    private void showCollectInfo() {
        if (mDetailGoodsBean == null)
            return;
        if (1 == mDetailGoodsBean.getIsCollected()) {
            mIvLikeImg.setImageResource(R.mipmap.detail_coupon_iv_like_img);
        } else {
            mIvLikeImg.setImageResource(R.mipmap.detail_coupon_iv_like_img_2);
        }
        mTvLikesNum.setText(String.valueOf(mDetailGoodsBean.getCollectCount()));
    }

    /**
     * Changes only the stored follow flag; the callers pair it with updateBtn to redraw the
     * button.
     */
    public void updateFollow(boolean b) {
        if (b) {
            mDetailGoodsBean.getSiteInfo().setIsFollowed(1);
        } else {
            mDetailGoodsBean.getSiteInfo().setIsFollowed(0);
        }
    }

    @Override
    public void onEventMainThread(EventMessage event) {
        // The base activity handles the event first; this switch then reacts only to the actions
        // named below.
        super.onEventMainThread(event);
        if (event == null || StringUtils.isEmpty(event.getAction()))
            return;
        switch (event.getAction()) {
            case "KEY_ACTION_SHARE_BACK":
                // Share results come back as code 0, 1 or 2. Only 1 reports the share to the
                // presenter, and only for a logged-in user; the other codes just show their
                // toasts.
                int backCode = (int) event.getData();
                switch (backCode) {
                    case 0:
                        showToast(getString(R.string.cecs_web_toast_2));
                        break;
                    case 1:
                        if (UserManager.isLogin()) {
                            mPresenter.reportShare(mDataId, mDetailGoodsBean.getDetailsUrl(), 3);
                        } else {
                            showToast(getString(R.string.cecs_web_toast_3));
                        }
                        break;
                    case 2:
                        showToast(getString(R.string.cecs_web_toast));
                        break;
                }
                break;
            // A login success refreshes the whole page, list included, while a login started from
            // collect reloads only the details.
            case "KEY_ACTION_LOGIN_SUCCESS":
                mRvCommonList.autoRefresh();
                break;
            case "KEY_ACTION_LOGIN_COLLECT_GOODS":
                mPresenter.loadGoodsDetail(mDataId);
                break;
            case "KEY_ACTION_FOLLOW_SITE":
                if (mDetailGoodsBean == null || mDetailGoodsBean.getSiteInfo() == null) return;
                // Follow events carry a store id, and only an id matching this product's store
                // changes the flag and button.
                if ((int) event.getData() == mDetailGoodsBean.getSiteInfo().getSiteId()) {
                    updateFollow(true);
                    updateBtn(true);
                }
                break;
            case "KEY_ACTION_CANCEL_FOLLOW_SITE":
                if (mDetailGoodsBean == null || mDetailGoodsBean.getSiteInfo() == null) return;
                if ((int) event.getData() == mDetailGoodsBean.getSiteInfo().getSiteId()) {
                    updateFollow(false);
                    updateBtn(false);
                }
                break;
            // Like and coupon events carry an int id in their data.
            case "KEY_ACTION_LIKE_EXPERIENCE":
                updateLike(true, (int) event.getData());
                break;
            case "KEY_ACTION_CANCEL_LIKE_EXPERIENCE":
                updateLike(false, (int) event.getData());
                break;
            case "KEY_ACTION_COUPON_REMIND":
                remindSuccess((int) event.getData());
                break;
            case "KEY_ACTION_COUPON_CANCEL_REMIND":
                cancelRemindSuccess((int) event.getData());
                break;
            case "KEY_ACTION_EXCHANGE_COUPON":
                getCouponSuccess((int) event.getData());
                break;
        }
    }

    /**
     * Picks the followed or unfollowed background for the follow button, and nothing more.
     */
    private void updateBtn(boolean isFollow) {
        if (isFollow) {
            mTvFollow.setBackgroundResource(R.drawable.detail_coupon_tv_site_check_2);
        } else {
            mTvFollow.setBackgroundResource(R.drawable.detail_coupon_tv_site_check);
        }
    }


    /**
     * Stops at the first experience with the given id, sets its like flag and moves its count up
     * or down by one. The refresh is sent to the adapter position one past the list index, so
     * index 3 is refreshed at position 4.
     */
    private void updateLike(boolean isLiked, int experienceId) {
        for (int i = 0; i < mExperienceBeen.size(); i++) {
            ExperienceBean bean = mExperienceBeen.get(i);
            if (bean.getExperienceId() != experienceId) continue;
            bean.setIsFav(isLiked ? 1 : 0);
            bean.setFavCount(isLiked ? bean.getFavCount() + 1 : bean.getFavCount() - 1);
            //headerView+1
            mWrapperAdapter.notifyItemChanged(i + 1);
            break;
        }
    }

    /**
     * Marks every coupon with this id, without stopping at the first. No view is redrawn, because
     * the chips do not show the flag; the coupon list is passed on when the coupon page opens.
     */
    private void remindSuccess(int dataId) {
        if (mDetailGoodsBean == null) return;
        for (int i = 0; i < mDetailGoodsBean.getCoupons().size(); i++) {
            MainCouponBean bean = mDetailGoodsBean.getCoupons().get(i);
            if (bean.getDataId() == dataId) {
                bean.setIsRemind(1);
            }
        }
    }

    /**
     * Clears the remind flag on every coupon with this id, with no redraw, matching remindSuccess.
     */
    private void cancelRemindSuccess(int dataId) {
        if (mDetailGoodsBean == null) return;
        for (int i = 0; i < mDetailGoodsBean.getCoupons().size(); i++) {
            MainCouponBean bean = mDetailGoodsBean.getCoupons().get(i);
            if (bean.getDataId() == dataId) {
                bean.setIsRemind(0);
            }
        }
    }

    /**
     * Marks every matching coupon as received; like the remind flags, this only changes the data
     * that the coupon page receives.
     */
    private void getCouponSuccess(int couponId) {
        if (mDetailGoodsBean == null) return;
        for (int i = 0; i < mDetailGoodsBean.getCoupons().size(); i++) {
            MainCouponBean bean = mDetailGoodsBean.getCoupons().get(i);
            if (bean.getDataId() == couponId) {
                bean.setIsReceive(1);
            }
        }
    }

    public void showMsgDialog() {

    }


    /**
     * Undoes the like toggle shown for a comment. The count is adjusted before the flag is
     * flipped, because the count branch reads the old flag. For example, a comment left at isFav 0
     * with 4 likes goes back to isFav 1 with 5.
     */
    @Override
    public void commentFavClickFailed(int dataId) {
        for (int i = 0; i < mCouponCommentsList.size(); i++) {
            BuyExpCommentBean commentBean = mCouponCommentsList.get(i);
            if (commentBean.getDataId() == dataId) {
                commentBean.setFavCount(commentBean.getIsFav() == 0 ? commentBean.getFavCount() + 1
                        : commentBean.getFavCount() - 1);
                commentBean.setIsFav(commentBean.getIsFav() == 0 ? 1 : 0);
                mWrapperCommentAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public void loadExpType(int typeId, int expId) {
        ExpTypeLoader.load(this, typeId, expId);
    }

    /**
     * Reloads all the details, so the comment list and count are rebuilt from the server data.
     */
    @Override
    public void deleteCommentSuccess(int dataId) {
        mPresenter.loadGoodsDetail(mDataId);
    }

    /**
     * Dispatches clicks coming from rows in the child adapters. Each row keeps its bean in the
     * view tag; avatar and user-name views store theirs under their own id key. The ll_like case
     * here is an experience card's like, while the bottom-bar like goes through onClick.
     */
    @Override
    public void onItemClick(View view) {
        switch (view.getId()) {
            case R.id.view_item:
                Object object = view.getTag();
                ObjectUtils.checkNotNull(object);
                ExperienceBean bean = (ExperienceBean) object;
                if (bean == null) return;
                TrackUtils.trackClick("1.56.10670.7290.77796", mReferTag);
                DetailBuyExpActivity.startActivity(this, bean.getExperienceId(),
                        21, getPageId(), mDataId);
                break;
            case R.id.tv_username:
            case R.id.iv_header:
                object = view.getTag(R.id.iv_header);
                ObjectUtils.checkNotNull(object);
                bean = (ExperienceBean) object;
                OtherPageActivity.launch(this, bean.getAuthorId(), getPageId());
                break;
            case R.id.iv_comment_header:
                object = view.getTag(R.id.iv_comment_header);
                ObjectUtils.checkNotNull(object);
                BuyExpCommentBean commentBean = (BuyExpCommentBean) object;
                OtherPageActivity.launch(this, commentBean.getUserId(), getPageId());
                break;
            // Tapping a comment row opens its action sheet, but only for a logged-in user.
            case R.id.item_comment_root:
                object = view.getTag();
                ObjectUtils.checkNotNull(object);
                commentBean = (BuyExpCommentBean) object;
                if (commentBean == null) return;
                if (UserManager.needLogin(this, new EventMessage("KEY_ACTION_LOGIN_INIT", null), getPageId()))
                    break;
                showCommentPopup(view, commentBean);
                break;
            case R.id.ll_like:
                object = view.getTag();
                ObjectUtils.checkNotNull(object);
                bean = (ExperienceBean) object;
                if (bean == null) return;
                if (UserManager.needLogin(this, new EventMessage("KEY_ACTION_LOGIN_INIT", null), getPageId()))
                    return;
                if (1 == bean.getIsFav()) {
                    mPresenter.cancelLikeExperience(bean.getExperienceId());
                } else {
                    mPresenter.likeExperience(bean.getExperienceId());
                }
                break;
            case R.id.iv_comment_like:
                object = view.getTag();
                ObjectUtils.checkNotNull(object);
                commentBean = (BuyExpCommentBean) object;
                if (commentBean == null) return;
                if (UserManager.needLogin(this, new EventMessage("KEY_ACTION_LOGIN_INIT", null), getPageId()))
                    return;
                mPresenter.favoriteComment(commentBean.getDataId());
                break;
            // A promotion row opens the promotion detail with source position 21 and this product
            // as the entry id.
            case R.id.ll_root:
                PromotionBean couponBean = (PromotionBean) view.getTag();
                if (couponBean == null) return;
                TrackUtils.trackClick("1.56.10670.7288.77792", mReferTag);
                DetailCouponActivity.startActivity(this,
                        couponBean.getDataId(), 21, mReferTag, mDataId);
                break;
            // The empty-comments placeholder opens a new top-level comment (reply id 0).
            case R.id.item_comment_empty:
                showInputDialog("", 0);
                break;
        }
    }

    /**
     * The sheet items come from the "self" or "others" array. Item 0 replies, with a hint naming
     * the author and the comment id as the reply target. Item 1 deletes the user's own comment
     * after a confirm dialog, or opens the report sheet for someone else's.
     */
    private void showCommentPopup(View anchor, BuyExpCommentBean item) {
        String[] commentHint;
        if (item.getIsSelf() == 1) {
            commentHint = getResources().getStringArray(R.array.item_action_comment_self);
        } else {
            commentHint = getResources().getStringArray(R.array.item_action_comment_others);
        }
        ActionSheet actionSheet = new ActionSheet(this);
        actionSheet.setItems(commentHint);
        actionSheet.setOnItemClickListener(position -> {
            actionSheet.hide();
            int dataId = item.getDataId();
            switch (position) {
                case 0:
                    showInputDialog(getString(R.string.detail_coupon_dialog, item.getUsername()), dataId);
                    break;
                case 1:
                    if (item.getIsSelf() == 1) {
                        CommonDialog.newConfirmDialog(0, -1, getString(R.string.shopping_cart_dialog_2),
                                getString(R.string.detail_coupon_text),
                                getString(R.string.cancel),
                                getString(R.string.confirm), true,
                                view -> {
                                    // The dialog listener fires for both buttons, and only the
                                    // confirm button sends the delete.
                                    if (view.getId() == R.id.tv_dialog_confirm)
                                        mPresenter.deleteComment(dataId);
                                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                })
                                .show(getSupportFragmentManager());
                    } else
                        showReportPopup(item, anchor);
                    break;
            }
        });
        actionSheet.show(anchor);
    }

    /**
     * Items 0 to 4 are preset reasons, sent with their text and a reason type one higher (1 to 5).
     * Item 5 asks for free text and sends it as type 6, with an empty string when nothing was
     * typed.
     */
    private void showReportPopup(BuyExpCommentBean item, View anchor) {
        String[] reportReasons = getResources().getStringArray(R.array.report_reason);
        ActionSheet actionSheet = new ActionSheet(this);
        actionSheet.setItems(reportReasons);
        actionSheet.setOnItemClickListener(position -> {
            actionSheet.hide();
            switch (position) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                    mPresenter.reportComment(item.getDataId(), reportReasons[position], position + 1);
                    break;
                case 5:
                    // free-text reason entered in the dialog
                    CommonDialog.newEditDialog(-1, getString(R.string.shopping_cart_dialog_2),
                            getString(R.string.detail_coupon_dialog_2),
                            getString(R.string.cancel),
                            getString(R.string.confirm), true,
                            view -> {
                                if (view.getId() == R.id.tv_dialog_confirm) {
                                    Object object = view.getTag();
                                    ObjectUtils.checkNotNull(object);
                                    String reason = (String) object;
                                    mPresenter.reportComment(item.getDataId(), StringUtils.isEmpty(reason) ? "" : reason, 6);
                                }
                                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            }, false)
                            .show(getSupportFragmentManager());
                    break;
            }
        });
        actionSheet.show(anchor);
    }


    /**
     * Drafts kept between openings of the comment dialog: one for top-level comments and one
     * shared by all replies. publishCommentSuccess clears the draft that was sent.
     */
    public CommonDialog mDialogManager;
    public String mRecordCommentText;
    public String mRecordReplyText;

    /**
     * Requires login. The dialog opens with the given hint, or the default prompt when the hint is
     * empty, and is prefilled from the matching draft. A reply id of 0 means a top-level comment.
     * Send publishes the text taken from the button's tag; dismissing saves the current text into
     * the matching draft.
     */
    private void showInputDialog(String hint, int replyCommentId) {
        if (UserManager.needLogin(this, new EventMessage("KEY_ACTION_LOGIN_INIT", null), getPageId()))
            return;
        mDialogManager = CommonDialog.newCommentDialog(
                StringUtils.isEmpty(hint) ? getString(R.string.write_your_comment) : hint,
                replyCommentId == 0 ? mRecordCommentText : mRecordReplyText,
                view -> {
                    if (view.getId() == R.id.btn_send_comment) {
                        Object object = view.getTag();
                        ObjectUtils.checkNotNull(object);
                        String content = (String) object;
                        mPresenter.publishComment(mDataId, replyCommentId, content);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                },
                (editText, view) -> {
                    if (replyCommentId == 0)
                        mRecordCommentText = editText.getText().toString();
                    else
                        mRecordReplyText = editText.getText().toString();
                    if (mDialogManager != null) mDialogManager.dismiss();
                });
        mDialogManager.show(getSupportFragmentManager());
    }


    /**
     * Reloads the details so the new comment and count appear, then clears only the draft matching
     * the kind of comment sent.
     */
    @Override
    public void publishCommentSuccess(int replyCommentId, BuyExpCommentBean commentBean) {
        if (mDetailGoodsBean == null) return;
        mPresenter.loadGoodsDetail(mDataId);
        if (replyCommentId != 0) {
            mRecordReplyText = "";
        } else {
            mRecordCommentText = "";
        }
    }

    /**
     * Each platId reports the share with its own channel code (3 to 3, 5 to 4, 2 to 2, 1 to 1)
     * before sharing. An empty target URL stops the share before anything is reported.
     */
    @Override
    public void shareType(int platId) {
        String shareUrl = ShareHelper.buildTargetUrl(AppContext.getContext(), mDetailGoodsBean.getShareUrl());
        if (StringUtils.isEmpty(shareUrl)) return;
        switch (platId) {
            case 3:
                EventReporter.reportShare(3, 3,
                        mDataId, mDetailGoodsBean.getTitle(), null, mReferTag, 0);
                AppStateHelper.shareLink(shareUrl, this);
                break;

            case 5:
                EventReporter.reportShare(4, 3,
                        mDataId, mDetailGoodsBean.getTitle(), null, mReferTag, 0);
                // The image share is built piece by piece. When its listener receives the rendered
                // file, the image-sharing page opens with that file's path. Store logo and name
                // are added only when store info exists.
                ShareView shareView = new ShareView(this, 1920);
                shareView.setShareText(mDetailGoodsBean.getTitle());
                shareView.setBarcode(shareUrl, R.mipmap.alarm_receiver_builder);
                shareView.setShareDesc(getString(R.string.image_share_goods_info));
                shareView.loadShareImage(mDetailGoodsBean.getPicture(), 980);
                shareView.setListener(file -> {
                    ShareImageActivity.launch(this, file.getAbsolutePath(), 3, mDataId,
                            mDetailGoodsBean.getTitle(), null, mReferTag);
                });
                if (mDetailGoodsBean.getSiteInfo() != null) {
                    shareView.loadSiteAvatar(mDetailGoodsBean.getSiteInfo().getSiteLogo(), false);
                    shareView.setSiteName(mDetailGoodsBean.getSiteInfo().getSiteName());
                }
                break;

            case 2:
                EventReporter.reportShare(2, 3,
                        mDataId, mDetailGoodsBean.getTitle(), null, mReferTag, 1);
                ShareHelper.shareWebpage(this, 1, mDetailGoodsBean.getPicture(),
                        mDetailGoodsBean.getTitle(), mDetailGoodsBean.getContent(),
                        shareUrl, false);
                break;

            case 1:
                EventReporter.reportShare(1, 3,
                        mDataId, mDetailGoodsBean.getTitle(), null, mReferTag, 1);
                ShareHelper.shareWebpage(this, 0, mDetailGoodsBean.getPicture(),
                        mDetailGoodsBean.getTitle(), mDetailGoodsBean.getContent(),
                        shareUrl, false);
                break;
        }
    }

    /**
     * A negative award shows nothing. Zero shows the plain share toast, and a positive sum appends
     * the award text and number.
     */
    @Override
    public void shareExp(int letAwardSum) {
        if (letAwardSum >= 0) {
            if (letAwardSum == 0) {
                showToast(getString(R.string.cecs_web_toast_3));
            } else {
                showToast(getString(R.string.cecs_web_toast_3) +
                        getString(R.string.detail_coupon_text_2) + String.valueOf(letAwardSum));
            }
        }
    }


    /**
     * Runs after a reminder request succeeds and flips the stored state. From 0 it shows a confirm
     * dialog, reports the subscription and stores 1. From 1 it shows a toast, reports the cancel
     * and stores 0. showStock then redraws the strip with the new state.
     */
    @Override
    public void alertStock() {
        if (mDetailGoodsBean == null) return;
        boolean isSubscription = 1 == mDetailGoodsBean.getStockReminderState();
        if (!isSubscription) {
            CommonDialog.newConfirmDialog(0, -1,
                    getString(R.string.detail_goods_text_5),
                    getString(R.string.detail_goods_text),
                    null,
                    getString(R.string.detail_goods_text_2),
                    true, null)
                    .show(getSupportFragmentManager());
            if (mDetailGoodsBean.getSiteInfo() != null)
                EventReporter.reportArrivalReminder(0,
                        mDetailGoodsBean.getSiteInfo().getSiteId(),
                        mDataId,
                        mDetailGoodsBean.getSku(),
                        mDetailGoodsBean.getTitle(),
                        "1.56.10670.7798.82474",
                        mReferTag);
        } else {
            showToast(getString(R.string.detail_goods_toast_2));
            if (mDetailGoodsBean.getSiteInfo() != null)
                EventReporter.reportCancelArrivalReminder(0,
                        mDetailGoodsBean.getSiteInfo().getSiteId(),
                        mDataId,
                        mDetailGoodsBean.getSku(),
                        mDetailGoodsBean.getTitle(),
                        "1.56.10670.7798.82475",
                        mReferTag);
        }
        mDetailGoodsBean.setStockReminderState(isSubscription ? 0 : 1);

        showStock();
    }

    /**
     * The stored reminder state is left unchanged here. When isOut is true, a toast is shown and a
     * subscribe attempt is reported; otherwise a cancel attempt is reported. Each report carries
     * the given event source and needs store info.
     */
    @Override
    public void alertStockFail(boolean isOut, int eventSource) {
        if (isOut) {
            showToast(getString(R.string.detail_goods_toast));
            if (mDetailGoodsBean != null && mDetailGoodsBean.getSiteInfo() != null)
                EventReporter.reportArrivalReminder(eventSource,
                        mDetailGoodsBean.getSiteInfo().getSiteId(),
                        mDataId,
                        mDetailGoodsBean.getSku(),
                        mDetailGoodsBean.getTitle(),
                        "1.56.10670.7798.82474",
                        mReferTag);
        } else {
            if (mDetailGoodsBean != null && mDetailGoodsBean.getSiteInfo() != null)
                EventReporter.reportCancelArrivalReminder(eventSource,
                        mDetailGoodsBean.getSiteInfo().getSiteId(),
                        mDataId,
                        mDetailGoodsBean.getSku(),
                        mDetailGoodsBean.getTitle(),
                        "1.56.10670.7798.82475",
                        mReferTag);
        }
    }


    /**
     * Returns the referrer tag read from the launch URI; other pages opened from here receive it
     * as theirs.
     */
    @Override
    public String getReferTag() {
        return mReferTag;
    }


}
