/*
 * Shows one shopping-experience post: a picture banner whose height follows each image, the author
 * row, title, themes, tags, linked products, a short comment list and a two-column grid of
 * recommended posts, all inside one RecyclerView whose single header view holds everything except
 * the recommendations. The post id and tracking values arrive as query parameters of the launching
 * Uri; initVariable parses them, and initViews builds the list and header and starts an auto
 * refresh whose onRefresh asks the presenter to load the detail. The presenter answers through the
 * BuyExpView3 callbacks, chiefly showBuyExpDetail, which stores detailBean and passes its parts to
 * the update methods. Clicks from the bars, the header and the adapters go through onClick and
 * onItemClick to presenter calls, dialogs or other screens, while bus events keep follow, like,
 * login and share results in step.
 */
package com.welritor.club.ui.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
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
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.BuyExpCommentBean;
import com.welritor.club.bean.DetailBuyExpBean;
import com.welritor.club.bean.DetailBuyExpProductBean;
import com.welritor.club.bean.ExperienceBean;
import com.welritor.club.bean.ShareBuyExpTagBean;
import com.welritor.club.bean.ShareBuyExpThemeBean;
import com.welritor.club.bean.ShowOrderBannerBean;
import com.welritor.club.ui.adapter.BuyExpCommentAdapter;
import com.welritor.club.ui.adapter.DetailBuyExpProductAdapter;
import com.welritor.club.ui.adapter.ShopExperienceAdapter;
import com.welritor.club.ui.widget.FlowLayout;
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
import com.dravirel.ui.widget.ShareView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityNavigator;
import com.welritor.club.ui.adapter.ShowOrderBannerAdapter;
import unnamed.OnPageChangeListener;
import unnamed.RefreshLoadListener;
import unnamed.EventBusListener;
import unnamed.HeaderFooterAdapter;
import unnamed.RecyclerViewUtils;
import unnamed.BuyExpPresenter;
import unnamed.ExpTypeLoader;
import unnamed.EventBus;
import unnamed.EventMessage;
import unnamed.ImageLoader3;
import unnamed.LayoutUtils;
import unnamed.BuyExpView3;
import unnamed.OnItemClickListener;
import unnamed.ShapeDrawableBuilder;
import unnamed.DateUtils2;
import unnamed.ToastUtils;
import unnamed.AppStateHelper;
import unnamed.CommonDialog;
import unnamed.TagViewFactory;
import unnamed.ShareHelper;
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
 * Acts as the view for BuyExpPresenter and as click listener for its own views and adapters;
 * mPresenter, used throughout, comes from BaseActivity, and every presenter request answers back
 * through the BuyExpView3 methods further down.
 */
@NBSInstrumented
public class DetailBuyExpActivity extends BaseActivity<BuyExpPresenter> implements View.OnClickListener,
        OnItemClickListener, BuyExpView3, EventBusListener {

    /**
     * Views in this group are injected by ButterKnife.bind in initVariable, so they stay null
     * until that call; every later method assumes it has already run.
     */
    @BindView(R.id.iv_share)
    public ImageView mIvShare;
    @BindView(R.id.bottom_divider01)
    public View mBottomDivider01;
    @BindView(R.id.bottom_divider02)
    public View mBottomDivider02;
    @BindView(R.id.iv_fav)
    public ImageView mIvFav;
    @BindView(R.id.tv_fav)
    public TextView mTvFav;
    @BindView(R.id.iv_collection)
    public ImageView mIvCollection;
    @BindView(R.id.tv_collection)
    public TextView mTvCollection;
    @BindView(R.id.iv_comment)
    public ImageView mIvComment;
    @BindView(R.id.tv_comment)
    public TextView mTvComment;
    @BindView(R.id.view_fav)
    public View mViewFav;
    @BindView(R.id.view_collection)
    public View mViewCollection;
    @BindView(R.id.view_comment)
    public View mViewComment;
    @BindView(R.id.iv_header_small)
    public ImageView mIvHeaderSmall;
    /**
     * Despite the tv prefix this is an ImageView; updateFollowButton swaps its drawable in step
     * with ivFollow so the title bar and the header always show the same follow state.
     */
    @BindView(R.id.tv_follow_title)
    public ImageView mTvFollowTitle;
    @BindView(R.id.tv_username_title)
    public TextView mTvUsernameTitle;
    /**
     * Background layer of the floating title bar; updateTitle drives its alpha from the list's
     * scroll offset and the refresh listener hides it while the list is pulled down.
     */
    @BindView(R.id.layer_title)
    public View mLayerTitle;
    /**
     * The one scrolling list of the screen: adapter position 0 is headerView and the recommended
     * posts follow from position 1 in a two-column staggered grid.
     */
    @BindView(R.id.rv_common_list)
    public AutoLoadRecyclerView mRvCommonList;
    @BindView(R.id.swipe_container)
    public VRefreshLayout mSwipeContainer;
    /**
     * Overlay that hideEmptyView fades from opaque to invisible after a flower has been given.
     */
    @BindView(R.id.iv_send_animation)
    public ImageView mIvSendFlowerAnimation;
    @BindView(R.id.iv_back)
    public ImageView mIvBack;


    /**
     * Inflated once in initHeader and added as the only header of mergeAdapter; every header field
     * below is looked up inside it, so they are null until initHeader has run.
     */
    public View headerView;

    /**
     * Its height is rewritten while the user swipes so the pager matches the height of the picture
     * being shown; see the page listener in initHeader.
     */
    public ViewPager bannerPager;
    public TextView tvBannerIndicator;

    public ImageView ivAvatar;
    public ImageView ivFollow;
    public TextView tvUsername;
    public TextView tvCreatedAt;
    public ImageView ivFlowerButton;
    public TextView tvFlowerCount;

    /**
     * The float layer next to the flower button; shown and hidden only through showFloatLayer and
     * hideFloatLayer so isFloatLayerShown stays in step with its visibility.
     */
    public LinearLayout layoutBottomBar;

    public TextView tvStatFirst;
    public TextView tvStatSecond;
    public TextView tvStatThird;


    public TextView tvTitle;
    public FlowLayout layoutThemes;
    public TextView tvContent;
    public FlowLayout layoutTags;


    public TextView tvProductsTitle;
    public RecyclerView rvProducts;
    public View layoutProducts;

    public View dividerProductTop;
    public View dividerProductMiddle;
    public View dividerProductBottom;


    public View layoutMoreComments;


    public View layoutRecommend;

    /**
     * Null until the first showBuyExpDetail call; most click handlers return early while it is
     * null, so taps before the first load do nothing.
     */
    public DetailBuyExpBean detailBean;
    /**
     * These lists are created once and handed to adapters by reference, so they are always cleared
     * and refilled in place rather than replaced, which keeps the adapters pointing at the live
     * data.
     */
    public List<BuyExpCommentBean> commentList;
    public List<ShowOrderBannerBean> bannerList;
    public List<DetailBuyExpProductBean> productList;
    public List<ExperienceBean> recommendList;

    /**
     * Wraps the recommendation adapter and adds headerView in front, which shifts each
     * recommendation by one position; updateLike relies on that offset.
     */
    public HeaderFooterAdapter mergeAdapter;
    public BuyExpCommentAdapter commentAdapter;
    public DetailBuyExpProductAdapter productAdapter;

    /**
     * Mirrors whether layoutBottomBar is visible so toggleFloatLayer can flip it.
     */
    public boolean isFloatLayerShown;
    /**
     * Set only through setFlowerGiven; once true, the flower button opens the float layer instead
     * of giving another flower.
     */
    public boolean isFlowerGiven;
    public LoadingHelper loadingHelper;

    /**
     * Inflated lazily from a ViewStub on the first showError call and reused afterwards.
     */
    public View errorView;

    /**
     * Parsed from the intent Uri in initVariable; stays 0 when the id parameter is absent or the
     * activity was started without data.
     */
    public int experienceId;
    public int sourcePositionId;
    public int enterExperienceId;
    public boolean isSelfExperience = false;
    /**
     * Taken in onStart and read in onStop to report how long the page was visible.
     */
    public long startTimeMillis;
    public String referTag;
    /**
     * Unsent text of the comment and reply dialogs, kept so reopening the dialog restores it;
     * parentId 0 selects commentDraft, any other value replyDraft.
     */
    public String commentDraft;
    public String replyDraft;
    /**
     * Held so the dismiss callback built inside showInputDialog can close the dialog it belongs
     * to.
     */
    public CommonDialog inputDialog;

    /**
     * Packs the four values into query parameters of a view Uri and starts the activity through
     * it, so every value travels as a string and is parsed back in initVariable; for example id 42
     * and source position 28 become the parameters id=42 and KEY_SOURCE_POSITION_ID=28. The enter
     * animation is overridden right after the start call.
     */
    public static void startActivity(Context context, int id, int sourcePositionId, String referTag,
                                     int enterExperienceId) {
        Uri uri = Uri.parse("azoyaclub://detailExperience").buildUpon().appendQueryParameter("refer_itag", referTag)
                .appendQueryParameter("KEY_SOURCE_POSITION_ID", String.valueOf(sourcePositionId))
                .appendQueryParameter("KEY_ENTER_EXPERIENCE_ID", String.valueOf(enterExperienceId))
                .appendQueryParameter("id", String.valueOf(id)).build();
        ActivityNavigator.start(context, new Intent(Intent.ACTION_VIEW, uri));
        ActivityNavigator.overrideEnterAnimation(context);
    }

    /**
     * Must run after setContentView, since ButterKnife binds the views of the inflated layout, and
     * before initViews, which needs mergeAdapter and the lists created here.
     */
    public final void initVariable() {
        ButterKnife.bind(this);
        loadingHelper = new LoadingHelper(this);

        Uri intentData = getIntent().getData();
        if (intentData != null) {
            // Read before the ids so referTag is available to tracking calls even when a numeric
            // parameter is missing.
            referTag = intentData.getQueryParameter("refer_itag");

            // A missing parameter yields 0; a present but non-numeric value makes Integer.parseInt
            // throw NumberFormatException, and nothing here catches it.
            String id = intentData.getQueryParameter("id");
            if (id == null) {
                experienceId = 0;
            } else {
                experienceId = Integer.parseInt(id);
            }

            String sharedId = intentData.getQueryParameter("KEY_ENTER_EXPERIENCE_ID");
            if (sharedId == null) {
                enterExperienceId = 0;
            } else {
                enterExperienceId = Integer.parseInt(sharedId);
            }

            String sourceId = intentData.getQueryParameter("KEY_SOURCE_POSITION_ID");
            if (sourceId == null) {
                sourcePositionId = 0;
            } else {
                sourcePositionId = Integer.parseInt(sourceId);
            }
        }

        // Created here, before any adapter, because the adapters in this method and in initHeader
        // keep these exact list objects.
        commentList = new ArrayList<>();
        bannerList = new ArrayList<>();
        productList = new ArrayList<>();
        recommendList = new ArrayList<>();

        // The recommendation adapter receives this activity twice, as context and as item click
        // listener, so its item clicks reach onItemClick.
        mergeAdapter = new HeaderFooterAdapter(new ShopExperienceAdapter(this, this, recommendList));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(DetailBuyExpActivity.class.getName());
        // Runs setContentView before initVariable because ButterKnife needs the inflated layout,
        // and initVariable before initViews because the views are configured with the adapters and
        // lists it creates.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_buy_exp);
        initVariable();
        initViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Applies fixed sizes and margins to the title bar and bottom bar, then sets up the list;
     * initHeader has to run before addHeaderView because that is where headerView is created.
     */
    public final void initViews() {
        // titleBar大小设置
        measure(mIvBack, 92, 92);
        measure(mIvShare, 92, 92);
        measure(mIvHeaderSmall, 80, 80);
        measure(mTvFollowTitle, 170, 72);
        measure(mViewFav, 320, 0);
        measure(mIvFav, 58, 58);
        measure(mBottomDivider01, 2, 58);
        measure(mViewCollection, 320, 0);
        measure(mIvCollection, 58, 58);
        measure(mBottomDivider02, 2, 58);
        measure(mIvComment, 58, 58);

        // TitleBar间距
        LayoutUtils.setMargins(mIvBack, 35, 0, 0, 0);
        LayoutUtils.setMargins(mIvShare, 0, 0, 35, 0);
        LayoutUtils.setMargins(mIvHeaderSmall, 45, 0, 0, 0);
        LayoutUtils.setMargins(mTvFollowTitle, 0, 0, 45, 0);
        LayoutUtils.setMargins(mTvUsernameTitle, 16, 0, 44, 0);
        LayoutUtils.setMargins(mTvFav, 15, 0, 15, 0);
        LayoutUtils.setMargins(mTvCollection, 15, 0, 15, 0);
        LayoutUtils.setMargins(mTvComment, 15, 0, 15, 0);

        mRvCommonList.setBackgroundColor(ContextCompat.getColor(this, R.color.white1));
        // Two vertical columns for the recommendation cards; the header spans the list above them.
        mRvCommonList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        initHeader();
        mergeAdapter.addHeaderView(headerView);
        mRvCommonList.setAdapter(mergeAdapter);
        // onRefresh hides the float layer and reloads the whole detail; onLoadMore is left empty,
        // so reaching the end of the list triggers no further request here.
        mRvCommonList.bindRefreshLayout(mSwipeContainer, new RefreshLoadListener() {
            @Override
            public void onRefresh() {
                hideFloatLayer();
                mPresenter.loadDetail(experienceId);
            }

            @Override
            public void onLoadMore() {

            }
        });
        // Triggers the first onRefresh and therefore the first loadDetail call.
        mRvCommonList.autoRefresh();
        mRvCommonList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Uses the total scroll offset rather than dy, so the title bar state depends only
                // on how far the list is from the top; for example, scrolling 100 pixels down and
                // back up returns the bar to its top state.
                int scrollDy = recyclerView.computeVerticalScrollOffset();
                updateTitle(scrollDy);
            }
        });
        // A negative scrollY on the refresh layout means it is being pulled down past the top; the
        // title layer and both buttons are hidden then so they do not cover the refresh indicator,
        // and shown again otherwise.
        mSwipeContainer.addScrollListener((scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (mSwipeContainer.getScrollY() < 0) {
                mLayerTitle.setVisibility(View.INVISIBLE);
                mIvBack.setVisibility(View.INVISIBLE);
                mIvShare.setVisibility(View.INVISIBLE);
            } else {
                mLayerTitle.setVisibility(View.VISIBLE);
                mIvBack.setVisibility(View.VISIBLE);
                mIvShare.setVisibility(View.VISIBLE);
            }
        });
    }

    public final void initHeader() {
        // Inflated with the list as parent but not attached, so the layout params fit the
        // RecyclerView while the adapter decides where the view goes.
        headerView = LayoutInflater.from(this).inflate(R.layout.layout_header_buy_exp, mRvCommonList, false);

        bannerPager = (ViewPager) headerView.findViewById(R.id.viewpager);
        tvBannerIndicator = (TextView) headerView.findViewById(R.id.tv_banner_indicator);

        ivAvatar = (ImageView) headerView.findViewById(R.id.iv_avatar);
        ivFollow = (ImageView) headerView.findViewById(R.id.btn_follow);
        tvUsername = (TextView) headerView.findViewById(R.id.tv_username);
        tvCreatedAt = (TextView) headerView.findViewById(R.id.tv_created_at);
        ivFlowerButton = (ImageView) headerView.findViewById(R.id.iv_flower_button);
        tvFlowerCount = (TextView) headerView.findViewById(R.id.tv_number_flowers);


        layoutBottomBar = (LinearLayout) headerView.findViewById(R.id.layout_bottom_bar);

        tvStatFirst = (TextView) headerView.findViewById(R.id.tv_stat_first);
        tvStatSecond = (TextView) headerView.findViewById(R.id.tv_stat_second);
        tvStatThird = (TextView) headerView.findViewById(R.id.tv_stat_third);

        tvTitle = (TextView) headerView.findViewById(R.id.tv_title);
        layoutThemes = (FlowLayout) headerView.findViewById(R.id.layout_themes);

        tvContent = (TextView) headerView.findViewById(R.id.tv_content);
        layoutTags = (FlowLayout) headerView.findViewById(R.id.layout_tags);

        // Spacing between tag views inside the flow layout, scaled through LayoutUtils.
        layoutTags.setmHorizontalPadding(LayoutUtils.scale(58));
        layoutTags.setmVerticalPadding(LayoutUtils.scale(36));

        headerView.setBackgroundColor(ContextCompat.getColor(this, R.color.white));

        // Animates the pager height during a swipe. Swiping forward from item 0 (height 800) to
        // item 1 (height 1000) with offset 0.25 gives (1000 - 800) * 0.25 = 50 and a height of
        // 850. When position differs from the current item the user is dragging back, so the
        // previous picture's height is weighted by 1 - offset.
        bannerPager.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                int selectedPosition = bannerPager.getCurrentItem();
                ShowOrderBannerBean selectedPagerBean = bannerList.get(selectedPosition);
                // At offset 0 the pager is at rest and onPageSelected or the adapter callback has
                // already set the exact height.
                if (positionOffset != 0) {
                    // 按相邻两张图片的高度差随滑动进度调整banner高度
                    float skewHeight;
                    if (selectedPosition == position) {
                        skewHeight = (bannerList.get(selectedPosition + 1).getHeight()
                                - selectedPagerBean.getHeight()) * positionOffset;
                    } else {
                        skewHeight = (bannerList.get(position).getHeight()
                                - selectedPagerBean.getHeight()) * (1 - positionOffset);
                    }
                    measure(bannerPager, 0, (int) (skewHeight + selectedPagerBean.getHeight()));
                }
            }

            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                // Snaps the height to the selected picture and updates the page counter.
                measure(bannerPager, 0, bannerList.get(position).getHeight());
                refreshBannerIndicator(position);
                NBSActionInstrumentation.onPageSelectedExit();
            }
        });

        tvProductsTitle = (TextView) headerView.findViewById(R.id.tv_products_title);
        rvProducts = (RecyclerView) headerView.findViewById(R.id.rv_products);
        // The product list sits inside the header, so nested scrolling is disabled and the outer
        // list does all scrolling.
        rvProducts.setHasFixedSize(true);
        rvProducts.setLayoutManager(new LinearLayoutManager(this));
        productAdapter = new DetailBuyExpProductAdapter(this, productList, this);
        rvProducts.setAdapter(productAdapter);
        rvProducts.setNestedScrollingEnabled(false);
        int padding = LayoutUtils.scale(32);
        // Same scaled spacing on all four sides of each product row.
        RecyclerViewUtils.addSpacingDecoration(rvProducts, padding, padding, padding, padding, true);

        dividerProductTop = headerView.findViewById(R.id.divider_product_top);
        dividerProductMiddle = headerView.findViewById(R.id.divider_product_middle);
        layoutProducts = headerView.findViewById(R.id.layout_products);
        dividerProductBottom = headerView.findViewById(R.id.divider_product_bottom);

        // These comment views are only configured here, so they are kept as locals rather than
        // fields.
        RecyclerView rvComments = (RecyclerView) headerView.findViewById(R.id.rv_comments);
        View viewCommentsDivider = headerView.findViewById(R.id.view_divider);
        TextView tvCommentTitle = (TextView) headerView.findViewById(R.id.tv_title_comment);
        View viewInputComment = headerView.findViewById(R.id.view_comment_input);
        View viewCommentDivider = headerView.findViewById(R.id.layout_divider);

        viewInputComment.setOnClickListener(this);

        rvComments.setLayoutManager(new LinearLayoutManager(this));
        // Comment item clicks come back to onItemClick through the listener set on the next line.
        commentAdapter = new BuyExpCommentAdapter(this, commentList, getPageId(), true);
        rvComments.setAdapter(commentAdapter);
        commentAdapter.setOnItemClickListener(this);

        layoutMoreComments = headerView.findViewById(R.id.layout_more_comments);
        View viewCommentIcon = headerView.findViewById(R.id.iv_arrow_more_comments);

        measure(layoutMoreComments, 0, 154);
        measure(viewCommentIcon, 9, 20);
        LayoutUtils.setMargins(viewCommentIcon, 28, 0, 0, 0);

        // All of these share one onClick handler, which tells them apart by view id.
        layoutMoreComments.setOnClickListener(this);
        mTvFollowTitle.setOnClickListener(this);
        ivFollow.setOnClickListener(this);
        ivAvatar.setOnClickListener(this);
        tvUsername.setOnClickListener(this);
        ivFlowerButton.setOnClickListener(this);
        tvFlowerCount.setOnClickListener(this);
        tvStatThird.setOnClickListener(this);
        mIvBack.setOnClickListener(this);
        mIvShare.setOnClickListener(this);
        mIvHeaderSmall.setOnClickListener(this);
        mTvUsernameTitle.setOnClickListener(this);
        mViewFav.setOnClickListener(this);
        mViewCollection.setOnClickListener(this);
        mViewComment.setOnClickListener(this);


        // banner相关的
        measure(bannerPager, 1080, 1080);
        measure(tvBannerIndicator, 115, 115);
        // 作者的头像和关注按钮
        measure(ivAvatar, 130, 130);
        measure(ivFollow, 200, 84);
        // 商品相关的
        measure(tvProductsTitle, 0, 150);
        // 评论相关的
        measure(viewCommentsDivider, 0, 144);
        measure(viewCommentDivider, 61, 61);
        measure(dividerProductTop, 1016, 2);
        measure(dividerProductMiddle, 1016, 2);
        measure(headerView.findViewById(R.id.divider_product_line), 1016, 0);
        measure(layoutProducts, 0, 28);
        measure(dividerProductBottom, 0, 28);
        // 花的相关
        measure(ivFlowerButton, 80, 80);
        measure(tvFlowerCount, 51, 24);


        // 距离
        LayoutUtils.setMargins(ivFollow, 0, 0, 32, 0);
        LayoutUtils.setMargins(tvBannerIndicator, 0, 0, 28, 28);
        LayoutUtils.setMargins(ivAvatar, 32, 48, 0, 0);
        LayoutUtils.setMargins(tvUsername, 28, 0, 0, 0);
        LayoutUtils.setMargins(dividerProductTop, 0, 48, 0, 0);
        LayoutUtils.setMargins(tvTitle, 32, 92, 32, 0);
        LayoutUtils.setMargins(layoutThemes, 32, 68, 32, 0);
        LayoutUtils.setMargins(tvContent, 32, 68, 32, 0);
        LayoutUtils.setMargins(layoutTags, 32, 68, 32, 0);
        LayoutUtils.setMargins(tvCreatedAt, 32, 68, 32, 0);
        LayoutUtils.setMargins(ivFlowerButton, 0, 0, 51, 0);
        LayoutUtils.setMargins(tvFlowerCount, 0, 0, 33, 0);
        LayoutUtils.setMargins(layoutBottomBar, 40, 56, 40, 0);
        LayoutUtils.setMargins(tvStatFirst, 69, 36, 43, 17);
        LayoutUtils.setMargins(tvStatSecond, 69, 0, 43, 0);
        LayoutUtils.setMargins(tvStatThird, 0, 9, 43, 32);
        LayoutUtils.setMargins(dividerProductMiddle, 0, 68, 0, 0);
        LayoutUtils.setMargins(tvProductsTitle, 32, 0, 0, 0);
        LayoutUtils.setMargins(tvCommentTitle, 32, 0, 32, 0);
        LayoutUtils.setMargins(viewInputComment, 0, 0, 32, 0);
        LayoutUtils.setMargins(viewCommentDivider, 0, 0, 10, 0);


        //更多晒单
        layoutRecommend = headerView.findViewById(R.id.layout_recommend);
        View dividerRecommendLeft = headerView.findViewById(R.id.divider_recommend_left);
        View dividerRecommendRight = headerView.findViewById(R.id.divider_recommend_right);
        measure(layoutRecommend, 0, 140);
        measure(dividerRecommendLeft, 84, 3);
        measure(dividerRecommendRight, 84, 3);
        LayoutUtils.setMargins(dividerRecommendLeft, 0, 0, 28, 0);
        LayoutUtils.setMargins(dividerRecommendRight, 28, 0, 0, 0);
    }

    /**
     * Returns early before the first load. A showFollowButton of 1 shows both follow views; a
     * followState of 1 selects the gray drawable and anything else the blue one. Both views always
     * receive the same drawable.
     */
    public final void updateFollowButton() {
        if (detailBean == null) {
            return;
        }
        if (1 == detailBean.getShowFollowButton()) {
            ivFollow.setVisibility(View.VISIBLE);
            mTvFollowTitle.setVisibility(View.VISIBLE);
            if (1 == detailBean.getFollowState()) {
                ivFollow.setImageResource(R.drawable.follow_gray);
                mTvFollowTitle.setImageResource(R.drawable.follow_gray);
            } else {
                ivFollow.setImageResource(R.drawable.follow_blue);
                mTvFollowTitle.setImageResource(R.drawable.follow_blue);
            }
        } else {
            ivFollow.setVisibility(View.GONE);
            mTvFollowTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Takes the state before the click and flips it locally: with collectState 1 and a count of 5,
     * the bean becomes not collected with a count of 4 and the plain icon. onClick calls it right
     * after the request, and buyExpCollectionClickFailed calls it again with the new state, which
     * flips everything back.
     */
    public final void updateCollectState(int collectState) {
        detailBean.setIsCollected(1 == collectState ? 0 : 1);
        detailBean.setCollectCount(1 == collectState ? detailBean.getCollectCount() - 1 : detailBean.getCollectCount() + 1);
        mIvCollection.setImageResource(1 == collectState ? R.drawable.ingot_collection : R.drawable.ingot_already_collected);
        mTvCollection.setText(String.valueOf(detailBean.getCollectCount()));
    }

    /**
     * Same local flip as updateCollectState for likes: favState 0 with a count of 7 becomes liked
     * with 8 and the liked icon.
     */
    public final void updateFavState(int favState) {
        detailBean.setIsFav(1 == favState ? 0 : 1);
        detailBean.setFavCount(1 == favState ? detailBean.getFavCount() - 1 : detailBean.getFavCount() + 1);
        mIvFav.setImageResource(1 == favState ? R.drawable.ingot_like : R.drawable.ingot_already_liked);
        mTvFav.setText(String.valueOf(detailBean.getFavCount()));
    }

    public final void updateComments(List<BuyExpCommentBean> comments, int commentCount) {
        // The counter in the bottom bar shows the server's total, which can be larger than the
        // number of comments in the list.
        mTvComment.setText(getString(R.string.comment_count, String.valueOf(commentCount)));

        commentList.clear();
        commentList.addAll(comments);
        // The link to the full comment list appears only with three or more comments; with 0, 1 or
        // 2 it is hidden.
        if (commentList.isEmpty() || commentList.size() < 3) {
            layoutMoreComments.setVisibility(View.GONE);
        } else {
            layoutMoreComments.setVisibility(View.VISIBLE);
        }
        commentAdapter.notifyDataSetChanged();
    }

    /**
     * With fewer than four recommendations the section header is hidden and recommendList keeps
     * whatever it held before. Otherwise exactly 20 entries marks the list as having more; any
     * other count, such as 12, adds a no-more footer 180 scaled units high.
     */
    public final void updateRecommend(DetailBuyExpBean detail) {
        if (detail.getRecommendExperiences().isEmpty() || detail.getRecommendExperiences().size() < 4) {
            layoutRecommend.setVisibility(View.GONE);
        } else {
            layoutRecommend.setVisibility(View.VISIBLE);
            recommendList.clear();
            recommendList.addAll(detail.getRecommendExperiences());
            boolean hasNext = (20 == detail.getRecommendExperiences().size());
            mRvCommonList.setHasMore(hasNext);
            // Footers are cleared first so repeated loads never stack several no-more footers.
            mergeAdapter.clearFooterViews();
            if (!hasNext) {
                VRefreshFooterView footer = new VRefreshFooterView(this);
                footer.showNoMore();
                footer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        LayoutUtils.scale(180)));
                mergeAdapter.addFooterView(footer);
            }
            // Refreshes the merged adapter so header, items and footer show the new list.
            mergeAdapter.refresh();
        }
    }

    public final void updateCollectIcon(DetailBuyExpBean detail) {
        // Only an isCollected value of 1 counts as collected; any other value shows the plain
        // icon.
        if (detail.getIsCollected() == 1) {
            mIvCollection.setImageResource(R.drawable.ingot_already_collected);
        } else {
            mIvCollection.setImageResource(R.drawable.ingot_collection);
        }
        mTvCollection.setText(String.valueOf(detail.getCollectCount()));
    }

    public final void updateFavIcon(DetailBuyExpBean detail) {
        if (detail.getIsFav() == 1) {
            mIvFav.setImageResource(R.drawable.ingot_already_liked);
        } else {
            mIvFav.setImageResource(R.drawable.ingot_like);
        }
        mTvFav.setText(String.valueOf(detail.getFavCount()));
    }

    public final void updateFlowerCount(int flowerCount) {
        // Counts above 99 show a fixed string instead of the number: 99 shows as 99, 100 shows the
        // over-99 text.
        tvFlowerCount.setText(flowerCount > 99 ? getString(R.string.flower_over_99) : String.valueOf(flowerCount));
    }

    public final void updateFlowerInfo(DetailBuyExpBean detail) {
        updateFlowerCount(detail.getFlowerCount());
        // A hasGiveFlower of 0 means not given; any other value counts as given.
        if (detail.getHasGiveFlower() == 0) {
            setFlowerGiven(false);
        } else {
            setFlowerGiven(true);
        }
    }

    public final void addThemeViews(List<ShareBuyExpThemeBean> themes) {
        // Old views are removed first so reloading the detail never duplicates themes.
        layoutThemes.removeAllViews();
        if (themes.isEmpty()) {
            layoutThemes.setVisibility(View.GONE);
        } else {
            layoutThemes.setVisibility(View.VISIBLE);
            for (ShareBuyExpThemeBean item : themes) {
                TextView tvTheme = new TextView(this);
                // Text size is set in raw pixels from a dimension resource, so it is not scaled
                // again.
                tvTheme.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_guide_theme));
                tvTheme.setTextColor(ContextCompat.getColor(this, R.color.orange));
                tvTheme.setMaxLines(1);
                tvTheme.setEllipsize(TextUtils.TruncateAt.END);
                tvTheme.setText(getString(R.string.detail_theme_format, item.getThemeTitle()));
                layoutThemes.addView(tvTheme);
                LayoutUtils.setMargins(tvTheme, 0, 0, 32, 0);
                // Each listener captures its own theme item, so a tap opens that theme's page with
                // source code 23 and this page's id.
                tvTheme.setOnClickListener(view -> {
                    TrackUtils.trackClick("1.56.10671.4054.56364", referTag);
                    DetailThemeActivity.startActivity(this, item.getThemeId(), 23, getPageId());
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
            }
        }
    }

    public final void addTagViews(List<ShareBuyExpTagBean> tags) {
        layoutTags.removeAllViews();
        // A null tag list is treated like an empty one and simply hides the tag row.
        if (null == tags) {
            tags = new ArrayList();
        }
        if (tags.isEmpty()) {
            layoutTags.setVisibility(View.GONE);
        } else {
            layoutTags.setVisibility(View.VISIBLE);
            for (ShareBuyExpTagBean tag : tags) {
                // The listener captures the tag, so a tap opens the tag page with its name, its id
                // as a string and source code 2.
                TextView tvTag = TagViewFactory.create(this, tag.getTagName());
                layoutTags.addView(tvTag);
                tvTag.setOnClickListener(view -> {
                    TrackUtils.trackClick("1.56.10671.4055.56363", referTag);
                    TagActivity.start(this, tag.getTagName(), String.valueOf(tag.getTagId()), getPageId(), 2);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
            }
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Every branch falls through to the instrumentation exit and click tracking at the end, so
        // cases use break rather than return.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.iv_flower_button:
            case R.id.tv_number_flowers:
                // needLogin returning true stops the action; the login event passed in carries the
                // initial login action.
                if (!UserManager.needLogin(this, new EventMessage("KEY_ACTION_LOGIN_INIT", null), null)) {
                    if (!isFlowerGiven) {
                        mPresenter.giveFlower(experienceId);
                    } else {
                        //已经送过花，切换float layer
                        toggleFloatLayer();
                    }
                }
                break;
            case R.id.layout_more_comments:
                // Ignored until the detail has loaded because the list screen needs the post
                // title.
                if (detailBean == null) break;
                ListBuyExpCommentActivity.start(this, detailBean.getTitle(), experienceId, 3, getPageId());
                break;
            case R.id.btn_follow://关注按钮
            case R.id.tv_follow_title:
                toggleFollow();
                break;
            case R.id.iv_avatar:
            case R.id.iv_header_small:
            case R.id.tv_username:
            case R.id.tv_username_title:
                openAuthorPage();
                break;
            case R.id.iv_back:
                // 左上角的后退键
                finish();
                break;
            case R.id.iv_share:
                if (detailBean == null) break;
                // Tracked even when the post has no share info, but the share dialog only opens
                // when it has; the preference records that the share dialog has been opened.
                TrackUtils.trackClick("1.56.10671.4053.56366", referTag);
                if (detailBean.getShareInfo() != null) {
                    EventReporter.reportShare(0, 4, experienceId, detailBean.getTitle(),
                            "1.56.10671.4053.56366", referTag, 0);
                    trackShareArea(detailBean.getTitle());
                    CommonDialog.newShareDialog(this, false, false, true, true, isSelfExperience).show(getSupportFragmentManager());
                    PreferenceUtils.put("KEY_USER_CONFIG_FILE", "KEY_DETAIL_BUY_EXP_SHARE", true);
                }
                break;
            case R.id.view_fav:
                // The click is tracked before the null check, so taps before the first load are
                // still counted.
                TrackUtils.trackClick("1.56.10671.4059.56354", referTag);
                if (detailBean == null) break;
                if (!UserManager.needLogin(this, new EventMessage("KEY_ACTION_LOGIN_INIT", null), getPageId())) {
                    if (1 == detailBean.getIsFav()) {
                        mPresenter.cancelFav(detailBean.getDataId());
                    } else {
                        mPresenter.fav(detailBean.getDataId());
                    }
                    // Flips the icon and count right after the request using the state read before
                    // it; the presenter reply does not set them again here.
                    updateFavState(detailBean.getIsFav());
                }
                break;
            case R.id.view_collection:
                if (detailBean == null) break;
                TrackUtils.trackClick("1.56.10671.4059.56355", referTag);
                // The favourite event is reported before the login check, so it is sent even when
                // the login screen is shown instead.
                EventReporter.reportFavourite(experienceId, detailBean.getTitle(), 4,
                        "1.56.10671.4059.56355", referTag);
                if (!UserManager.needLogin(this, new EventMessage("KEY_ACTION_LOGIN_INIT", null), getPageId())) {
                    if (1 == detailBean.getIsCollected()) {
                        mPresenter.cancelCollect(detailBean.getDataId(), true);
                    } else {
                        mPresenter.collect(detailBean.getDataId(), true);
                    }
                    updateCollectState(detailBean.getIsCollected());
                }
                break;
            case R.id.view_comment:
                if (detailBean == null) break;
                TrackUtils.trackClick("1.56.10671.4059.56356", referTag);
                if (!UserManager.needLogin(this, new EventMessage("KEY_ACTION_LOGIN_INIT", null), getPageId())) {
                    // With no comments the input dialog opens directly; otherwise the full comment
                    // list opens.
                    if (detailBean.getComments().isEmpty() || detailBean.getCommentCount() == 0) {
                        showInputDialog("", 0);
                    } else {
                        ListBuyExpCommentActivity.start(this, detailBean.getTitle(), experienceId,
                                3, getPageId());
                    }
                }
                break;
            case R.id.tv_stat_third:
                TrackUtils.trackClick("1.56.10671.4054.94197", referTag);
                // Opens a fixed help page in the web screen, passing this page's id as the
                // referring tag.
                WebActivity.openWebPageWithReferTag(this, "https://m.shop.example".concat("/#/helper/experiencecoin"), getPageId());
                break;
            case R.id.view_comment_input://评论输入框
                TrackUtils.trackClick("1.56.10671.4057.56359", referTag);
                showInputDialog("", 0);
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onItemClick(View v) {
        // Adapters tag each clicked view with its bean, either as the plain tag or under a key id,
        // and the branches read the matching one back.
        switch (v.getId()) {
            case R.id.ll_like://推荐其他晒单-点赞
                Object otherTag = v.getTag();
                ObjectUtils.checkNotNull(otherTag);
                ExperienceBean other = (ExperienceBean) otherTag;
                if (other == null) return;
                TrackUtils.trackClick("1.56.10671.4058.56358", referTag);
                if (!UserManager.needLogin(this, new EventMessage("KEY_ACTION_LOGIN_INIT", null), getPageId())) {
                    if (1 == other.getIsFav()) {
                        mPresenter.cancelFav(other.getExperienceId());
                    } else {
                        mPresenter.fav(other.getExperienceId());
                    }
                }
                break;
            case R.id.iv_header:
            case R.id.tv_username://点击推荐其他晒单中的头像或用户名
                // Header and username clicks carry their bean under the R.id.iv_header key, not
                // the plain tag used by the other branches.
                Object authorTag = v.getTag(R.id.iv_header);
                ObjectUtils.checkNotNull(authorTag);
                ExperienceBean detail = (ExperienceBean) authorTag;
                OtherPageActivity.launch(this, detail.getAuthorId(), getPageId());
                break;
            case R.id.view_item://打开推荐的其他晒单
                TrackUtils.trackClick("1.56.10671.4058.56357", referTag);
                Object experienceTag = v.getTag();
                ObjectUtils.checkNotNull(experienceTag);
                ExperienceBean experienceBean = (ExperienceBean) experienceTag;
                if (experienceBean == null) return;
                // Opens another post with source code 28 and this post's id as the entering id,
                // which that screen reports when it stops.
                startActivity(this, experienceBean.getExperienceId(),
                        28, getPageId(), experienceId);
                break;
            case R.id.tv_good_go_buy: //启动购买，跳转购买地
                TrackUtils.trackClick("1.56.10671.4056.56362", referTag);
                // The product row's buy button carries its product bean as the plain tag.
                DetailBuyExpProductBean product = (DetailBuyExpProductBean) v.getTag();
                EventReporter.reportEnterSiteBasic(product.getSiteId(), experienceId, 8,
                        "1.56.10671.4056.56362", referTag);
                // The entry is reported before the offline check, so offline sites are counted too
                // but only show a toast.
                if (product.getSiteIsOffline() == 1) {
                    ToastUtils.show(this, getString(R.string.offline_site));
                    return;
                }
                CecsWebActivity.startActivity(this, product.getPurchaseUrl(), product.getSiteId());
                break;
            case R.id.iv_comment_like://评论点赞
                TrackUtils.trackClick("1.56.10671.4057.56360", referTag);
                Object commentTag = v.getTag();
                ObjectUtils.checkNotNull(commentTag);
                BuyExpCommentBean comment = (BuyExpCommentBean) commentTag;
                if (comment != null) {
                    mPresenter.favComment(comment.getDataId());
                }
                break;
            case R.id.iv_comment_header://评论头像
                Object avatarTag = v.getTag(R.id.iv_comment_header);
                ObjectUtils.checkNotNull(avatarTag);
                BuyExpCommentBean item = (BuyExpCommentBean) avatarTag;
                OtherPageActivity.launch(this, item.getUserId(), getPageId());
                break;
            case R.id.item_comment_empty://评论的输入框
                showInputDialog("", 0);
                break;
            // Tapping a comment body opens the reply, delete or report sheet, but only for a
            // logged-in user.
            case R.id.item_comment_root://评论的内容
                //回复 删除 举报 弹窗
                Object selectedTag = v.getTag();
                ObjectUtils.checkNotNull(selectedTag);
                BuyExpCommentBean selected = (BuyExpCommentBean) selectedTag;
                if (selected == null) return;
                if (!UserManager.needLogin(this, new EventMessage("KEY_ACTION_LOGIN_INIT", null), getPageId())) {
                    showCommentPopup(v, selected);
                }
                break;
            default:
                // Ids not handled here fall through to onClick, so header views clicked through an
                // adapter still reach the shared handler.
                onClick(v);
                break;
        }
    }

    /**
     * Own comments get the mine menu and others' comments the others menu. Index 0 always opens a
     * reply dialog whose hint names the author and whose parent id is the comment id. Index 1 asks
     * to confirm deletion of an own comment, or opens the report menu for someone else's.
     */
    public final void showCommentPopup(View anchor, BuyExpCommentBean selectedItem) {
        String[] data;
        if (selectedItem.getIsSelf() == 1) {//打开自己的评论ActionSheet
            data = getResources().getStringArray(R.array.action_menus_comment_mine);
        } else {
            data = getResources().getStringArray(R.array.action_menus_comment_others);
        }
        ActionSheet actionSheet = new ActionSheet(this);
        actionSheet.setItems(data);
        actionSheet.setOnItemClickListener(index -> {
            actionSheet.hide();
            // Read before the switch so both the reply and delete paths use the same id.
            int commentId = selectedItem.getDataId();
            switch (index) {
                case 0:
                    //回复评论
                    showInputDialog(getString(R.string.reply_comment, selectedItem.getUsername()), commentId);
                    break;
                case 1:
                    if (selectedItem.getIsSelf() == 1) {
                        CommonDialog dialog = CommonDialog.newConfirmDialog(0, -1, getString(R.string.tips),
                                getString(R.string.delete_comment_confirm), getString(R.string.cancel),
                                getString(R.string.confirm), true, v -> {
                                    if (v.getId() == R.id.tv_dialog_confirm) {//删除自己的评论
                                        mPresenter.deleteComment(commentId);//删除评论提交给后台
                                    }
                                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                });
                        dialog.show(getSupportFragmentManager());
                    } else {
                        showReportPopup(selectedItem, anchor);
                    }
                    break;
            }
        });
        actionSheet.show(anchor);
    }

    /**
     * Indices 0 to 4 send the menu text itself with reason code index + 1, so the first entry
     * sends code 1 and the fifth code 5. Index 5 asks for a typed reason and sends it with code 6;
     * an empty entry is sent as an empty string.
     */
    public final void showReportPopup(BuyExpCommentBean selectedItem, View anchor) {
        String[] data = getResources().getStringArray(R.array.action_menus_comment_report);
        ActionSheet actionSheet = new ActionSheet(this);
        actionSheet.setItems(data);
        actionSheet.setOnItemClickListener(index -> {
            actionSheet.hide();
            switch (index) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                    mPresenter.reportComment(selectedItem.getDataId(), data[index], index + 1);
                    break;
                case 5:
                    // 其他原因，由用户输入举报内容
                    CommonDialog report = CommonDialog.newInputConfirmDialog(-1, getString(R.string.tips),
                            getString(R.string.comment_report_hint), getString(R.string.cancel),
                            getString(R.string.confirm), true, v -> {
                                if (v.getId() == R.id.tv_dialog_confirm) {
                                    // The input dialog hands the entered text over as the confirm
                                    // button's tag.
                                    Object tag = v.getTag();
                                    ObjectUtils.checkNotNull(tag);
                                    String reason = (String) tag;
                                    mPresenter.reportComment(selectedItem.getDataId(),
                                            StringUtils.isEmpty(reason) ? "" : reason, 6);
                                }
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }, false);
                    report.show(getSupportFragmentManager());
                    break;
                default:
                    break;
            }
        });
        actionSheet.show(anchor);
    }

    /**
     * Only sends the request and tracks which action was taken; the button changes when the follow
     * or unfollow bus event reaches updateFollowState.
     */
    public final void toggleFollow() {
        if (detailBean == null) return;
        if (1 == detailBean.getFollowState()) {
            TrackUtils.trackClick("1.56.10671.4054.85966", referTag);
            mPresenter.unfollowUser(detailBean.getUserId());
        } else {
            TrackUtils.trackClick("1.56.10671.4054.85965", referTag);
            mPresenter.followUser(detailBean.getUserId());
        }
    }

    public final void openAuthorPage() {
        if (detailBean == null) return;
        OtherPageActivity.launch(this, detailBean.getUserId(), getPageId());
    }

    public final void refreshBannerIndicator(int position) {
        // Nothing is shown for an empty banner list, which also avoids the modulo by zero below.
        if (bannerList.size() == 0) {
            return;
        }
        tvBannerIndicator.setVisibility(View.VISIBLE);
        // The modulo keeps the shown number in 1..size: position 0 with five pictures shows 1 of
        // 5.
        String indicatorText = getString(R.string.product_image_indicator, String.valueOf(position % bannerList.size() + 1),
                String.valueOf(bannerList.size()));
        SpannableStringBuilder spanText = new SpannableStringBuilder(indicatorText);
        // The part up to and including the slash is white at the primary size; the rest uses the
        // darker colour and theme size. If the text has no slash, indexOf returns -1, so the first
        // spans cover nothing and the second ones cover the whole text.
        spanText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.white)), 0, indicatorText.indexOf("/") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanText.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.text_size_banner_indicator_primary), false), 0, indicatorText.indexOf("/") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.black6)), indicatorText.indexOf("/") + 1, indicatorText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanText.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.text_size_guide_theme), false), indicatorText.indexOf("/") + 1, indicatorText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvBannerIndicator.setText(spanText);
    }

    public final void toggleFloatLayer() {
        if (isFloatLayerShown) {
            hideFloatLayer();
        } else {
            showFloatLayer();
        }
    }

    public final void hideFloatLayer() {
        // Flag and visibility are always changed together so toggleFloatLayer reads the true
        // state.
        isFloatLayerShown = false;
        layoutBottomBar.setVisibility(View.GONE);
    }

    public final void showFloatLayer() {
        isFloatLayerShown = true;
        layoutBottomBar.setVisibility(View.VISIBLE);
    }

    public final void showInputDialog(String hint, int parentId) {
        // Logged-out users are sent to login and get no dialog.
        if (UserManager.needLogin(this, new EventMessage("KEY_ACTION_LOGIN_INIT", null), getPageId())) {
            return;
        }
        // An empty hint falls back to the default comment hint, and the draft matching the dialog
        // kind is preloaded.
        inputDialog = CommonDialog
                .newCommentDialog(StringUtils.isEmpty(hint) ? getString(R.string.input_comment_hint) : hint,
                        parentId == 0 ? commentDraft : replyDraft,
                        v -> {
                            // The send button carries the typed text as its tag; parentId 0
                            // publishes a top-level comment and any other value a reply to that
                            // comment.
                            if (v.getId() == R.id.btn_send_comment) {
                                Object tag = v.getTag();
                                ObjectUtils.checkNotNull(tag);
                                String content = (String) tag;
                                mPresenter.publishComment(experienceId, parentId, content);
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        },
                        (editText, dialog) -> {
                            // On dismissal the current text is saved as a draft so it survives
                            // closing the dialog; publishCommentSuccess clears it after a
                            // successful send.
                            if (parentId == 0) {
                                commentDraft = editText.getText().toString();
                            } else {
                                replyDraft = editText.getText().toString();
                            }
                            if (inputDialog != null) {
                                inputDialog.dismissDialog();
                            }
                        });
        inputDialog.show(getSupportFragmentManager());
    }

    public final void confirmDelete() {
        // Deletion is requested only when the confirm button was tapped; on success the presenter
        // calls updateCommentCount, which closes this screen.
        CommonDialog.newConfirmDialog(0, -1, getString(R.string.delete_confirmation),
                "", getString(R.string.delete_experience_cancel), getString(R.string.delete_experience_confirm), false,
                v -> {
                    if (v.getId() == R.id.tv_dialog_confirm) {
                        mPresenter.deleteExperience(experienceId);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                })
                .show(getSupportFragmentManager());
    }

    /**
     * Finds the recommended post by id, flips its like flag, adjusts its count by one and redraws
     * only that card. The items are the same objects held by recommendList, since addAll copies
     * references, so the adapter sees the change; the position is i + 1 because the header takes
     * position 0.
     */
    public final void updateLike(boolean isLike, int otherExperienceId) {
        for (int i = 0; i < detailBean.getRecommendExperiences().size(); i++) {
            ExperienceBean otherExperience = detailBean.getRecommendExperiences().get(i);
            if (otherExperience.getExperienceId() != otherExperienceId) {
                continue;
            }
            otherExperience.setIsFav(isLike ? 1 : 0);
            otherExperience.setFavCount(isLike ? otherExperience.getFavCount() + 1 : otherExperience.getFavCount() - 1);
            mergeAdapter.notifyPositionChanged(i + 1);
            break;
        }
    }

    /**
     * Maps the scroll offset to title bar state in four bands, using the screen width W as the
     * reference. With W = 1080: at or below 0 the bar is transparent; up to 270 the normal icons
     * fade out and the background rises to half opacity; up to 540 the pressed-style icons, small
     * avatar and name fade in while the background reaches full; beyond that everything is opaque.
     * At scrollY 135, alpha is 127.5, so the icons get 127 and the background 63.
     */
    public final void updateTitle(int scrollY) {
        int height = LayoutUtils.getScreenWidth();
        // Computed in float, so small offsets do not truncate to zero before the multiply by 255.
        float alpha = 4.0f * scrollY / height * 255;
        if (scrollY <= 0) {
            mIvBack.setImageAlpha(0xFF);
            mIvShare.setImageAlpha(0xFF);
            mLayerTitle.setBackgroundColor(Color.argb(0, 0, 0, 0));
            mIvHeaderSmall.setVisibility(View.GONE);
            mTvUsernameTitle.setVisibility(View.GONE);
            mTvFollowTitle.setVisibility(View.GONE);
        } else if (scrollY * 4 <= height) {
            mIvBack.setImageResource(R.drawable.add_item_normal_2x);
            mIvShare.setImageResource(R.drawable.share_normal);
            mIvBack.setImageAlpha((int) (0xFF - alpha));
            mIvShare.setImageAlpha((int) (0xFF - alpha));
            mLayerTitle.setBackgroundColor(Color.argb((int) alpha / 2, 0xFF, 0xFF, 0xFF));
            mIvHeaderSmall.setVisibility(View.GONE);
            mTvUsernameTitle.setVisibility(View.GONE);
            mTvFollowTitle.setVisibility(View.GONE);
        } else if (scrollY * 2 <= height) {
            mIvBack.setImageResource(R.drawable.add_item_clicked_2x);
            mIvShare.setImageResource(R.drawable.share_clicked);
            mIvBack.setImageAlpha((int) alpha - 0xFF);
            mIvShare.setImageAlpha((int) alpha - 0xFF);
            mLayerTitle.setBackgroundColor(Color.argb((int) alpha / 2, 0xFF, 0xFF, 0xFF));
            mIvHeaderSmall.setVisibility(View.VISIBLE);
            mTvUsernameTitle.setVisibility(View.VISIBLE);
            // The small follow button appears only when the post allows following, the same rule
            // updateFollowButton applies.
            mTvFollowTitle.setVisibility(detailBean != null && 1 == detailBean.getShowFollowButton() ? View.VISIBLE : View.GONE);
            mIvHeaderSmall.setImageAlpha((int) alpha - 0xFF);
            mTvFollowTitle.setImageAlpha((int) alpha - 0xFF);
            mTvUsernameTitle.setTextColor(Color.argb((int) alpha - 0xFF, 0, 0, 0));
        } else {
            mIvBack.setImageAlpha(255);
            mIvShare.setImageAlpha(255);
            mLayerTitle.setBackgroundColor(Color.WHITE);
            mIvHeaderSmall.setVisibility(View.VISIBLE);
            mTvUsernameTitle.setVisibility(View.VISIBLE);
            mTvFollowTitle.setVisibility(detailBean != null && 1 == detailBean.getShowFollowButton() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public String getPageId() {
        // Constant page id sent as itag in tracking and passed to other screens as their referring
        // page.
        return "1.56.10671.4052.56367";
    }

    @Override
    public BuyExpPresenter getPresenter() {
        // Builds a new presenter bound to this activity as both context and view on each call.
        return new BuyExpPresenter(this, this);
    }

    @Override
    public void loadExpType(int type, int id) {
        ExpTypeLoader.load(this, type, id);
    }

    @Override
    public void loadFinish() {
        // Ends the refresh or load-more indicator started by autoRefresh or a pull.
        mRvCommonList.finishLoading();
    }

    @Override
    public void finish() {
        super.finish();
        // Applied after super.finish so the exit transition replaces the default one.
        ActivityNavigator.overrideExitAnimation(this);
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(DetailBuyExpActivity.class.getName());
        super.onStart();
        // Reset on every start, so the time reported in onStop covers only the latest visible
        // period.
        startTimeMillis = System.currentTimeMillis();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(DetailBuyExpActivity.class.getName());
        super.onStop();
        long timeSpent = System.currentTimeMillis() - startTimeMillis;
        // Integer division truncates: 2999 ms is reported as 2 seconds.
        timeSpent = timeSpent / 1000; // 秒单位
        try {
            JSONObject params = new JSONObject();
            params.put(getString(com.welritor.club.R.string.source_position_id), sourcePositionId);
            params.put(getString(com.welritor.club.R.string.experience_id), experienceId);
            // Works before the first load too, by sending an empty title when detailBean is null.
            params.put(getString(com.welritor.club.R.string.experience_title), detailBean == null ? "" : detailBean.getTitle());
            params.put(getString(com.welritor.club.R.string.stay_time), timeSpent);
            params.put(getString(com.welritor.club.R.string.experience_source_id), enterExperienceId);
            params.put("refer_itag", referTag);
            params.put("itag", getPageId());
            TrackUtils.track(com.welritor.club.R.string.view_share_order_page, params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(DetailBuyExpActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(DetailBuyExpActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, DetailBuyExpActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void updateCommentCount(int id) {
        // Posts a deletion event carrying the id for listeners on the bus, then closes this
        // screen.
        EventBus.post(new EventMessage("KEY_ACTION_DELETE_EXPERIENCES", id));
        finish();
    }

    @Override
    public void publishCommentSuccess(int isReplyTo, BuyExpCommentBean commentBean) {
        DetailBuyExpBean content = detailBean;
        // Returns before clearing the draft if no detail was ever loaded.
        if (content == null) return;
        EventReporter.reportComment(experienceId, content.getTitle(), 3,
                commentBean.getContent(), null, referTag);
        // The whole detail is reloaded to show the new comment and count instead of inserting it
        // locally.
        mPresenter.loadDetail(experienceId);
        // A non-zero isReplyTo marks a reply, so the reply draft is cleared; otherwise the
        // top-level comment draft.
        if (isReplyTo != 0) {
            replyDraft = "";
        } else {
            commentDraft = "";
        }
    }

    public final void trackShareArea(String title) {
        JSONObject params = new JSONObject();
        try {
            params.put(getString(com.welritor.club.R.string.share_order_id), String.valueOf(experienceId));
            params.put(getString(com.welritor.club.R.string.share_order_title), title);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent even if filling the parameters failed, possibly with fewer fields.
        TrackUtils.track(com.welritor.club.R.string.share_area, params);
    }


    @Override
    public void dismissLoading() {
        dismissLoadingUpView(loadingHelper);
    }

    @Override
    public void showLoadFailed(int requestId) {
        EventReporter.reportFocusUser(requestId,
                "1.56.10671.4054.85965",
                referTag);
    }

    @Override
    public void deleteCommentSuccess(int newCommentCount) {
        // Reloads the detail so the comment list and counter match the server.
        mPresenter.loadDetail(experienceId);
    }

    /**
     * Undoes a local comment like when the request fails. The count is adjusted from the old flag
     * before the flag is flipped: isFav 1 with count 5 becomes count 4 and isFav 0. Only the
     * matching row is redrawn.
     */
    @Override
    public void commentFavClickFailed(int commentId) {
        for (int i = 0; i < commentList.size(); i++) {
            BuyExpCommentBean comment = commentList.get(i);
            if (comment.getDataId() != commentId) {
                continue;
            }
            comment.setFavCount(comment.getIsFav() == 0 ? comment.getFavCount() + 1 : comment.getFavCount() - 1);
            comment.setIsFav(comment.getIsFav() == 0 ? 1 : 0);
            commentAdapter.notifyItemChanged(i);
            break;
        }

    }

    @Override
    public void buyExpCollectionClickFailed(int id) {
        // Passing the already flipped state flips it back, restoring the icon and count from
        // before the click.
        updateCollectState(detailBean.getIsCollected());
    }

    @Override
    public void showError() {
        // An error after a successful load is ignored, so a failed refresh keeps the existing
        // content on screen.
        if (detailBean != null) {
            return;
        }
        mSwipeContainer.setVisibility(View.GONE);
        if (errorView == null) {
            // The stub can be inflated only once, which is why the inflated view is kept and only
            // made visible on later errors.
            errorView = ((ViewStub) findViewById(R.id.viewstub_error)).inflate();
            ImageView ivError = (ImageView) errorView.findViewById(R.id.iv_product_error);
            View btnRetry = errorView.findViewById(R.id.tv_action_try_again);
            measure(ivError, 298, 229);
            // Retry hides the error view, shows the list again and starts a new auto refresh,
            // which reloads the detail.
            btnRetry.setOnClickListener(v -> {
                if (errorView != null) {
                    errorView.setVisibility(View.GONE);
                }
                mSwipeContainer.setVisibility(View.VISIBLE);
                mRvCommonList.autoRefresh();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        } else {
            errorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoading() {
        showLoadingUpView(loadingHelper);
    }

    @Override
    public void showEmptyView() {

    }

    /**
     * Called by the presenter with a loaded post; each piece of the screen is refreshed from it.
     */
    @Override
    public void showBuyExpDetail(DetailBuyExpBean detail) {
        // Stored first because updateFollowButton and the title bar code read the field rather
        // than the argument.
        detailBean = detail;

        setTitleText(detail.getUsername());

        //banner图片
        List<String> pictures = detail.getPictures();
        // The banner beans are rebuilt from picture URLs and a new pager adapter is set, which
        // resets the pager to the first page.
        bannerList.clear();
        for (String picture : pictures) {
            ShowOrderBannerBean banner = new ShowOrderBannerBean();
            banner.setPicture(picture);
            bannerList.add(banner);
        }
        bannerPager.setAdapter(new ShowOrderBannerAdapter(this, bannerList, (position, bannerBean) -> {
            // Only the picture on the current page resizes the pager; the list then returns to the
            // top and the title bar is reset to its transparent state.
            if (position == bannerPager.getCurrentItem()) {
                measure(bannerPager, 0, bannerBean.getHeight());
                mRvCommonList.scrollToPosition(0);
                updateTitle(0);
            }
        }));
        refreshBannerIndicator(0);

        //头像
        ImageLoader3.loadCircle(detail.getUserAvatar(), ivAvatar, R.drawable.default_avatar_round);
        ImageLoader3.loadCircle(detail.getUserAvatar(), mIvHeaderSmall, R.drawable.default_avatar_round);
        tvUsername.setText(detail.getUsername());
        mTvUsernameTitle.setText(detail.getUsername());
        tvCreatedAt.setText(DateUtils2.formatRecentTime(detail.getCreatedAt()));

        tvTitle.setText(detail.getTitle());
        tvContent.setText(detail.getContent());
        // An empty product list hides the title, list, container and bottom divider together.
        if (detail.getProducts().isEmpty()) {
            tvProductsTitle.setVisibility(View.GONE);
            rvProducts.setVisibility(View.GONE);
            layoutProducts.setVisibility(View.GONE);
            dividerProductBottom.setVisibility(View.GONE);
        } else {
            tvProductsTitle.setVisibility(View.VISIBLE);
            layoutProducts.setVisibility(View.VISIBLE);
            rvProducts.setVisibility(View.VISIBLE);
            rvProducts.setVisibility(View.VISIBLE);
            // Refilled in place because productAdapter holds this list.
            productList.clear();
            productList.addAll(detail.getProducts());
            productAdapter.notifyDataSetChanged();
        }

        updateFollowButton();
        updateCollectIcon(detail);
        updateFavIcon(detail);
        addThemeViews(detail.getThemes());
        addTagViews(detail.getTags());
        updateComments(detail.getComments(), detail.getCommentCount());
        updateRecommend(detail);
        updateFlowerInfo(detail);
        // Only ever set to true here; the share dialog uses it to decide whether own-post options
        // appear.
        if (detailBean.getIsSelf() == 1) {
            isSelfExperience = true;
        }
    }

    @Override
    public void updateCollect(boolean isUnlike, boolean isClicked, int count) {
        // Toasts appear only when the change came from a click here. A non-zero count is appended
        // to the success text; a failed collect shows the failure toast.
        if (isUnlike) {
            if (isClicked) {
                if (count == 0) {
                    showToast(getString(R.string.un_collect_success));
                } else {
                    showToast(getString(R.string.un_collect_success).concat(getString(R.string.if_possible)
                            .concat(String.valueOf(count))));
                }
            }
        } else {
            if (isClicked) {
                showToast(getString(R.string.collect_failure));
            }
        }
    }

    @Override
    public void showFollowState(int followState) {
        updateFavState(detailBean.getIsFav());
    }

    /**
     * The flag changes only when the event concerns this post's author, but the buttons are
     * redrawn either way.
     */
    public final void updateFollowState(boolean isFollow, int uid) {
        if (detailBean == null) return;
        if (uid == detailBean.getUserId()) {
            detailBean.setFollowState(isFollow ? 1 : 0);
        }
        updateFollowButton();
    }

    @Override
    public void hideEmptyView() {
        // Fades the flower overlay from opaque to invisible over two seconds.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mIvSendFlowerAnimation, "alpha", 1.0f, 0.0f);
        animator.setDuration(2000);
        animator.start();

        setFlowerGiven(true);
        // Shows the loaded count plus one without updating detailBean, so the next reload brings
        // the server value.
        updateFlowerCount(detailBean.getFlowerCount() + 1);
        showFloatLayer();
    }

    /**
     * Both states use a pill background with a radius of 360 scaled units on the count label; only
     * the button image and fill colour differ.
     */
    public void setFlowerGiven(boolean isGiven) {
        if (isGiven) {
            isFlowerGiven = true;
            ivFlowerButton.setBackgroundResource(R.drawable.flower_button_already_sended);
            ShapeDrawableBuilder.Builder builder = ShapeDrawableBuilder.newBuilder();
            builder.setCornerRadius(LayoutUtils.scale(360));
            builder.setSolidColor(ContextCompat.getColor(this, R.color.orange7));
            tvFlowerCount.setBackground(builder.build());
        } else {
            isFlowerGiven = false;
            ivFlowerButton.setBackgroundResource(R.drawable.flower_button_to_send);
            ShapeDrawableBuilder.Builder builder = ShapeDrawableBuilder.newBuilder();
            builder.setCornerRadius(LayoutUtils.scale(360));
            builder.setSolidColor(ContextCompat.getColor(this, R.color.orange3));
            tvFlowerCount.setBackground(builder.build());
        }
    }

    @Override
    public void shareType(int i) {
        // The share URL is built before the switch, so an empty URL stops every choice here,
        // delete included.
        String shareUrl = ShareHelper.buildTargetUrl(AppContext.getContext(), detailBean.getShareInfo().getUrl());
        if (StringUtils.isEmpty(shareUrl)) {
            return;
        }
        // Branches 1 and 2 differ only in the second argument passed to shareWebpage. Branch 3
        // copies the link. Branch 5 renders a share image. Branch 6 asks to delete the experience.
        switch (i) {
            case 1:
                EventReporter.reportShare(1, 4,
                        experienceId, detailBean.getTitle(), null, referTag, 1);
                ShareHelper.shareWebpage(this, 0, detailBean.getShareInfo().getPicture(),
                        detailBean.getShareInfo().getTitle(), detailBean.getShareInfo().getDescription(), shareUrl, false);
                break;
            case 2:
                EventReporter.reportShare(2, 4,
                        experienceId, detailBean.getTitle(), null, referTag, 1);

                ShareHelper.shareWebpage(this, 1, detailBean.getShareInfo().getPicture(),
                        detailBean.getShareInfo().getTitle(), detailBean.getShareInfo().getDescription(), shareUrl, false);
                break;
            case 3:
                EventReporter.reportShare(3, 4,
                        experienceId, detailBean.getTitle(), null, referTag, 0);
                AppStateHelper.copyToClipboard(shareUrl, this);
                break;
            case 5:
                // The event is reported with channel code 4 even though the share choice was 5.
                EventReporter.reportShare(4, 4,
                        experienceId, detailBean.getTitle(), null, referTag, 0);
                // Builds a share image 1920 units tall with the post picture at 980; when the
                // image file is ready, the listener opens the share-image screen with its path.
                ShareView imgShareView = new ShareView(this, 1920);
                imgShareView.setShareText(detailBean.getShareInfo().getTitle());
                imgShareView.setBarcode(shareUrl, R.drawable.seeding_qrcode);
                imgShareView.setShareDesc(getString(R.string.share_slot));
                imgShareView.loadShareImage(detailBean.getShareInfo().getPicture(), 980);
                imgShareView.setListener(file -> ShareImageActivity.launch(this, file.getAbsolutePath(), 4, experienceId,
                        detailBean.getTitle(), null, referTag));
                imgShareView.setSiteName(detailBean.getUsername());
                imgShareView.loadSiteAvatar(detailBean.getUserAvatar(), true);
                break;
            case 6:
                confirmDelete();
                break;
            default:
                break;
        }
    }

    @Override
    public void shareExp(int bizCode) {
        // Negative codes show nothing; 0 shows the plain share text and a positive code has the
        // number appended.
        if (bizCode >= 0) {
            if (bizCode == 0) {
                showToast(getString(R.string.share_content));
            } else {
                showToast(getString(R.string.share_content).concat(getString(R.string.if_possible)
                        .concat(String.valueOf(bizCode))));
            }
        }
    }

    @Override
    public String getReferTag() {
        return referTag;
    }

    @Override
    public void onEventMainThread(EventMessage msg) {
        super.onEventMainThread(msg);
        // Events without an action are ignored after the base class has handled them.
        if (msg == null || StringUtils.isEmpty(msg.getAction())) {
            return;
        }
        // Actions are first mapped to a code and then handled; unknown actions keep -1 and fall to
        // the default branch.
        int what = -1;
        switch (msg.getAction()) {
            case "KEY_ACTION_LOGIN_SUCCESS":
                what = -2;
                break;
            case "KEY_ACTION_SHARE_BACK":
                what = 3;
                break;
            case "KEY_ACTION_LIKE_EXPERIENCE":
                what = 0;
                break;
            case "KEY_ACTION_CANCEL_LIKE_EXPERIENCE":
                what = 1;
                break;
            case "KEY_ACTION_FOLLOW_USER":
                what = 2;
                break;
            case "KEY_ACTION_CANCEL_FOLLOW_USER":
                what = 4;
                break;
            default:
                break;
        }
        switch (what) {
            case -2:
                // After a login the detail is reloaded so user-specific flags such as likes and
                // follow state are fetched again.
                mPresenter.loadDetail(experienceId);
                break;
            case 0:
                updateLike(true, (int) msg.getData());
                break;
            case 1:
                updateLike(false, (int) msg.getData());
                break;
            case 2:
                updateFollowState(true, (int) msg.getData());
                break;
            case 3:
                // The share-back data is a result code: 0 failed, 1 succeeded and 2 cancelled. A
                // success is sent to the presenter only for a logged-in user; otherwise the share
                // text toast is shown.
                switch ((int) msg.getData()) {
                    case 0:
                        showToast(getString(R.string.share_failed));
                        break;
                    case 1:
                        if (UserManager.isLoggedIn()) {
                            mPresenter.shareSuccess(experienceId, detailBean.getShareInfo().getUrl(), 4);
                        } else {
                            showToast(getString(R.string.share_content));
                        }
                        break;
                    case 2:
                        showToast(getString(R.string.share_cancel));
                        break;
                    default:
                        break;
                }
                break;
            case 4:
                updateFollowState(false, (int) msg.getData());
                break;
            default:
                break;
        }
    }
}
