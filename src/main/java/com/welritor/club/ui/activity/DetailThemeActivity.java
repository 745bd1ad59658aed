/*
 * Shows one theme: a header with a cover image and a web view for the theme's detail page, above a
 * two-column staggered grid of experiences that can be paged with pull-to-refresh and load-more.
 * The presenter is asked for data from the refresh callbacks and answers through the view methods:
 * updateDetailBuyExpTheme replaces the list, and updateThemeRecommendBuyExp appends later pages.
 * Once the detail bean has arrived, it feeds sharing, the join button and the web page, which
 * reads it through a JavaScript bridge. Like results and share outcomes come back as bus events,
 * and onStop reports per-visit viewing statistics built from state updated while scrolling.
 */
package com.welritor.club.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.app.BaseWebActivity;
import com.welritor.club.bean.DetailBuyExpThemeBean;
import com.welritor.club.bean.ExperienceBean;
import com.welritor.club.R;
import com.welritor.club.ui.adapter.ShopExperienceAdapter;
import com.welritor.club.ui.widget.ObservableWebView;
import com.welritor.club.ui.widget.refresh.AutoLoadRecyclerView;
import com.welritor.club.ui.widget.refresh.VRefreshFooterView;
import com.welritor.club.ui.widget.refresh.VRefreshLayout;
import com.google.gson.Gson;
import com.dravirel.ui.widget.ShareView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityNavigator;
import unnamed.EventBusListener;
import unnamed.EventMessage;
import unnamed.ExpTypeLoader;
import unnamed.HeaderFooterAdapter;
import unnamed.ImageLoader3;
import unnamed.LayoutUtils;
import unnamed.LoadingHelper;
import unnamed.OnItemClickListener;
import unnamed.RefreshLoadListener;
import unnamed.ShapeDrawableBuilder;
import unnamed.ThemeDetailPresenter;
import unnamed.ThemeDetailView;
import unnamed.AppStateHelper;
import unnamed.CommonDialog;
import unnamed.ShareHelper;
import unnamed.ColorPalette;
import unnamed.AppContext;
import unnamed.TrackUtils;
import unnamed.UserManager;
import unnamed.EventReporter;
import unnamed.StringUtils;
import unnamed.ObjectUtils;

/**
 * 专辑详情
 */

public class DetailThemeActivity extends BaseWebActivity<ThemeDetailPresenter> implements ThemeDetailView, View.OnClickListener, OnItemClickListener, EventBusListener {
    // 统计所需参数
    private int mSourcePositionId;
    private long mStartTime;
    /**
     * Furthest adapter position seen while scrolling. It only grows, and it is capped at the list
     * size, so the header and footer rows never push it past the last experience.
     */
    private int mViewPosition;
    /**
     * Set once a page shorter than the 20-item page size arrives, meaning every experience has
     * been loaded. onStop counts the theme as fully viewed only if this is set and the user also
     * scrolled to the last item.
     */
    private boolean mIsViewAll;
    private String mReferTag;

    /**
     * Starts empty so that onStop can report a name even if no detail ever loaded.
     */
    private String mThemeName = "";

    @BindView(R.id.rv_common_list)
    AutoLoadRecyclerView mRvCommonList;
    @BindView(R.id.swipe_container)
    VRefreshLayout mSwipeContainer;
    @BindView(R.id.tv_join_theme)
    View mTvJoinTheme;

    private int mThemeId;

    private HeaderFooterAdapter mWrapperAdapter;
    private List<ExperienceBean> mExperienceBeans;

    private View mViewHeader;
    private ImageView mIvThemePic;
    private ObservableWebView mWebView;
    private View mViewEmpty;
    private LoadingHelper mLoadingUpView;
    /**
     * Null until the first detail response arrives. showError and the share and join clicks treat
     * null as "nothing loaded yet".
     */
    private DetailBuyExpThemeBean mDetailBuyExpThemeBean;

    /**
     * Error layout, inflated from its ViewStub on the first error and then only shown or hidden.
     */
    private View mStubView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.azy_activity_detail_theme);
        // initVariable must run first: it creates the adapter, the experience list and the loading
        // helper that initViews attaches and uses.
        initVariable();
        initViews();
    }

    @Override
    public ThemeDetailPresenter getPresenter() {
        return new ThemeDetailPresenter(this, this);
    }

    @Override
    public String getPageId() {
        return "1.56.10672.4060.56353";
    }

    /**
     * Encodes the theme id, source position and refer tag as query parameters of a view intent.
     * initVariable reads back the same keys, so the two must stay in step.
     */
    public static void startActivity(Context context, int id, int sourcePositionId, String referTag) {
        Uri uri = Uri.parse("azoyaclub://themeDetail").buildUpon()
                .appendQueryParameter("refer_itag", referTag)
                .appendQueryParameter("id", String.valueOf(id))
                .appendQueryParameter("KEY_SOURCE_POSITION_ID", String.valueOf(sourcePositionId))
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ActivityNavigator.startActivity(context, intent);
        ActivityNavigator.overrideEnterAnim(context);
    }

    private void initVariable() {
        ButterKnife.bind(this);
        mTvJoinTheme.setOnClickListener(this);
        // Everything arrives in the intent's data URI; if there is none, the refer tag stays null
        // and both ids stay 0.
        Uri uri = getIntent().getData();
        if (uri != null) {
            mReferTag = uri.getQueryParameter("refer_itag");
            // A missing or non-numeric "id" parameter leaves the theme id at 0; without any URI,
            // the theme id stays 0.
            try {
                mThemeId = Integer.parseInt(uri.getQueryParameter("id"));
            } catch (NumberFormatException e) {
                mThemeId = 0;
            }
            // A missing source position becomes 0, but a present value is parsed without a
            // fallback, unlike the theme id above.
            if (uri.getQueryParameter("KEY_SOURCE_POSITION_ID") == null) {
                mSourcePositionId = 0;
            } else {
                mSourcePositionId = Integer.parseInt(uri.getQueryParameter("KEY_SOURCE_POSITION_ID"));
            }
        }
        mLoadingUpView = new LoadingHelper(this);
        mExperienceBeans = new ArrayList<>();
        // The same list instance handed to the adapter here is only cleared and refilled later,
        // never reassigned.
        mWrapperAdapter = new HeaderFooterAdapter(new ShopExperienceAdapter(this, this, mExperienceBeans));
    }

    private void initViews() {
        super.initTitle();

        setTitleText(getString(R.string.azy_theme_title));

        setTitleLeftIcon(R.drawable.nav_back_icon_selector, this);      // 返回
        setTitleRightIcon(R.drawable.azy_share_icon_selector, this);  // 分享
        setTitleTextColor(0);
        // 参加主题
        measure(mTvJoinTheme, 400, 128);
        LayoutUtils.setMargins(mTvJoinTheme, 0, 0, 0, 80);

        View joinTheme = mTvJoinTheme;
        ShapeDrawableBuilder.DrawableBuilder drawableBuilder = ShapeDrawableBuilder.builder();
        drawableBuilder.solidColor(ContextCompat.getColor(this, R.color.azy_color_FF676C));
        drawableBuilder.cornerRadius(LayoutUtils.scale(86));
        joinTheme.setBackground(drawableBuilder.build());

        // Two vertical columns; the header and footer views are added through the wrapping
        // adapter, so header rows take adapter position 0.
        mRvCommonList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        initHeader();
        // The header must be built and added before the adapter is set on the list.
        mWrapperAdapter.addHeaderView(mViewHeader);

        mRvCommonList.setAdapter(mWrapperAdapter);
        mRvCommonList.setRefreshLayout(mSwipeContainer, new RefreshLoadListener() {
            @Override
            public void onRefresh() {
                // A refresh reloads the whole detail, and updateDetailBuyExpTheme then replaces
                // the list contents instead of appending.
                mPresenter.loadThemeDetail(mThemeId);
            }

            @Override
            public void onLoadMore() {
                // Load-more asks only for the next page of experiences; the result is appended by
                // updateThemeRecommendBuyExp.
                mPresenter.loadRecommendExperiences(mThemeId);
            }
        });
        // 滑动事件
        mRvCommonList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // With two spans, the last visible position is checked for each column and the
                // larger one kept. Because the header sits at position 0, experience i is at
                // position i + 1.
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                int[] positions = staggeredGridLayoutManager.findLastVisibleItemPositions((int[]) null);
                for (int position : positions) {
                    mViewPosition = Math.max(mViewPosition, position);
                }
                // Clamping keeps the footer row from counting. For example, with 27 items the
                // footer at position 28 is recorded as 27, which equals the list size that onStop
                // compares against.
                if (mViewPosition > mExperienceBeans.size()) {
                    mViewPosition = mExperienceBeans.size();
                }

                // The title bar fades by the pixel distance scrolled from the top of the list, not
                // by item index.
                int scrollOffset = recyclerView.computeVerticalScrollOffset();
                updateTitle(scrollOffset);
            }
        });

        // 下啦回弹效果
        mSwipeContainer.setOnScrollChangedListener((l, t, oldl, oldt) -> {
            // A negative scrollY means the list is being pulled past its top for the bounce
            // effect, so the title bar is hidden until it springs back. The divider is kept off in
            // both cases.
            if (mSwipeContainer.getScrollY() < 0) {
                mViewTitle.setVisibility(View.INVISIBLE);
                showDivider(false);
            } else {
                mViewTitle.setVisibility(View.VISIBLE);
                showDivider(false);
            }
        });
        // Starts the first load right away, which runs onRefresh and hence loadThemeDetail.
        mRvCommonList.autoRefresh();
    }


    private void initHeader() {
        mViewHeader = View.inflate(this, R.layout.azy_view_header_detail_theme, null);
        mViewHeader.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        mIvThemePic = (ImageView) mViewHeader.findViewById(R.id.iv_theme_pic);
        mWebView = (ObservableWebView) mViewHeader.findViewById(R.id.web_view);

        View topLayout = mViewHeader.findViewById(R.id.rl_top_layout);
        View leftDivider = mViewHeader.findViewById(R.id.v_left_divider);
        View rightDivider = mViewHeader.findViewById(R.id.v_right_divider);
        mViewEmpty = mViewHeader.findViewById(R.id.tv_no_data_layout);
        View joinLayout = mViewHeader.findViewById(R.id.ll_join_theme);

        // Sets up the header's web view through the base class before any URL is loaded into it in
        // updateDetailBuyExpTheme.
        super.initWebView(mWebView);

        measure(mIvThemePic, 0, 662);
        measure(topLayout, 0, 140);
        measure(leftDivider, 84, 3);
        measure(rightDivider, 84, 3);
        measure(mViewEmpty, 0, 687);
        measure(joinLayout, 249, 190);

        LayoutUtils.setMargins(leftDivider, 0, 0, 28, 0);
        LayoutUtils.setMargins(rightDivider, 28, 0, 0, 0);
        LayoutUtils.setMargins(joinLayout, 0, 80, 0, 68);
    }


    /**
     * Replaces the list with the first page that came with the theme detail. A page of 20 or more
     * enables load-more; a shorter page shows a fixed "no more" footer instead.
     */
    private void bindRecommendBuyExpLayout(List<ExperienceBean> beans) {
        mExperienceBeans.clear();
        // 推荐适合你的体验
        if (beans.isEmpty()) {
            // An empty first page shows the header's empty placeholder and drops any footer.
            mViewEmpty.setVisibility(View.VISIBLE);
            mWrapperAdapter.removeAllFooters();
        } else {
            mViewEmpty.setVisibility(View.GONE);
            mExperienceBeans.addAll(beans);
            // 20 is the page size: a full page suggests more may follow. For example, 12 items
            // disable load-more and mark the whole list as viewed.
            boolean loadable = beans.size() >= 20;
            mRvCommonList.setLoadMoreEnabled(loadable);
            if (!loadable) {
                mIsViewAll = true;
                mWrapperAdapter.removeAllFooters();
                VRefreshFooterView footerView = new VRefreshFooterView(this);
                footerView.showNoMore();
                footerView.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        LayoutUtils.scale(180))
                );
                mWrapperAdapter.addFooterView(footerView);
            } else {
                mWrapperAdapter.removeAllFooters();
            }
        }
        // Each branch mutates the list or the footers, so the adapter is refreshed once at the
        // end.
        mWrapperAdapter.notifyChanged();
    }

    /**
     * 点赞或者取消点赞
     */
    private void updateLike(boolean like, int expId) {
        // Finds the first experience with the given id, flips its like flag, moves its count by
        // one and redraws only that row. An id not in the list changes nothing.
        for (int i = 0; i < mExperienceBeans.size(); i++) {
            ExperienceBean bean = mExperienceBeans.get(i);
            if (bean.getExperienceId() == expId) {
                bean.setIsFav(like ? 1 : 0);
                bean.setFavCount(like ? (bean.getFavCount() + 1) : (bean.getFavCount() - 1));
                // Adds 1 to skip the header row at adapter position 0.
                mWrapperAdapter.notifyItemChanged(i + 1);
                return;
            }
        }
    }


    /**
     * 滑动处理title
     */
    private void updateTitle(int computeVerticalScrollOffset) {
        // alpha maps the scroll offset so that a quarter of the screen height equals 255. The
        // offset therefore picks one of four stages: at the top, up to 1/4 screen, up to 1/2
        // screen, and beyond.
        int screenHeight = LayoutUtils.getScreenHeight();
        showDivider(false);
        // For a 2000 px screen and an offset of 250: 250 * 4 / 2000 * 255 = 127.5.
        float alpha = computeVerticalScrollOffset * 4f / screenHeight * 255;   // 激活渐变的滑动范围
        if (computeVerticalScrollOffset <= 0) {
            // At or above the top, the title bar is transparent with fully opaque icons and title
            // colour 0.
            mTvTitleLeft.getBackground().setAlpha(255);
            mTvTitleRight.getBackground().setAlpha(255);
            setTitleBg(Color.argb(0, 0, 0, 0));
            setTitleTextColor(0);
        } else if (computeVerticalScrollOffset * 4 <= screenHeight) {
            // Up to a quarter screen, the default icons fade out as alpha rises. At 250 of 2000
            // px, the icon alpha is 127, the background alpha 63, and grey 192.
            mTvTitleLeft.setBackgroundResource(R.drawable.nav_back_icon_selector);
            mTvTitleRight.setBackgroundResource(R.drawable.azy_share_icon_selector);
            mTvTitleLeft.getBackground().setAlpha((int) (255 - alpha));
            mTvTitleRight.getBackground().setAlpha((int) (255 - alpha));
            setTitleBg(Color.argb((int) (alpha / 2), 255, 255, 255));
            int grey = 255 - ((int) (alpha / 2));
            setTitleTextColor(Color.argb(255, grey, grey, grey));
        } else if (computeVerticalScrollOffset * 2 <= screenHeight) {
            // Up to half a screen, the org icon selectors fade in. At 750 of 2000 px, alpha is
            // 382.5, so the icon alpha is 127, the background alpha 191, and grey 64.
            mTvTitleLeft.setBackgroundResource(R.drawable.nav_back_org_icon_selector);
            mTvTitleRight.setBackgroundResource(R.drawable.azy_share_org_icon_selector);
            mTvTitleLeft.getBackground().setAlpha((int) alpha - 255);
            mTvTitleRight.getBackground().setAlpha((int) alpha - 255);
            setTitleBg(Color.argb((int) (alpha / 2), 255, 255, 255));
            int grey = 255 - ((int) (alpha / 2));
            setTitleTextColor(Color.argb(255, grey, grey, grey));
        } else {
            // Past half a screen, the bar is opaque white with black text and the divider shown.
            mTvTitleLeft.getBackground().setAlpha(255);
            mTvTitleRight.getBackground().setAlpha(255);
            setTitleBg(Color.argb(255, 255, 255, 255));
            showDivider(true);
            setTitleTextColor(Color.argb(255, 0, 0, 0));
        }
    }

    @Override
    public void showLoading() {
        showLoadingUpView(mLoadingUpView);
    }

    @Override
    public void dismissLoading() {
        dismissLoadingUpView(mLoadingUpView);
    }

    @Override
    public void showError() {
        // Once a detail has been shown, later failures, such as a failed load-more, leave the
        // current content on screen.
        if (mDetailBuyExpThemeBean != null) {
            return;
        }

        mSwipeContainer.setVisibility(View.GONE);
        // The stub is inflated only once. Retry hides the error view, shows the list again and
        // re-runs the initial refresh.
        if (mStubView == null) {
            ViewStub stubError = (ViewStub) findViewById(R.id.stub_error);
            mStubView = stubError.inflate();
            ImageView ivError = (ImageView) mStubView.findViewById(R.id.iv_error);
            View tvRetry = mStubView.findViewById(R.id.tv_retry);
            measure(ivError, 298, 229);
            tvRetry.setOnClickListener(v -> {
                if (mStubView != null) {
                    mStubView.setVisibility(View.GONE);
                }

                mSwipeContainer.setVisibility(View.VISIBLE);
                mRvCommonList.autoRefresh();
            });
        } else {
            mStubView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void updateDetailBuyExpTheme(DetailBuyExpThemeBean bean) {
        // Saved before the list is bound so that share, join and the web bridge can all read the
        // same bean.
        mDetailBuyExpThemeBean = bean;
        mThemeName = bean.getTitle();
        ImageLoader3.load(bean.getPicture(), mIvThemePic, ColorPalette.colors[2]);
        // The experiences bundled with the detail form the first page and replace whatever the
        // list held.
        bindRecommendBuyExpLayout(mDetailBuyExpThemeBean.getExperiences());
        loadUrl(mWebView, bean.getDetailUrl());
    }

    @Override
    public void updateThemeRecommendBuyExp(List<ExperienceBean> beans) {
        // Appends a later page. Unlike the first page, only exactly 20 items keep load-more on;
        // for example, pages of 20 then 7 give 27 items and the "no more" footer.
        mExperienceBeans.addAll(beans);
        int size = beans.size();
        mRvCommonList.setLoadMoreEnabled(beans.size() == 20);
        if (size != 20) {
            mIsViewAll = true;
            mWrapperAdapter.removeAllFooters();
            VRefreshFooterView footerView = new VRefreshFooterView(this);
            footerView.showNoMore();
            footerView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    LayoutUtils.scale(180))
            );
            mWrapperAdapter.addFooterView(footerView);
        } else {
            mWrapperAdapter.removeAllFooters();
        }
        mWrapperAdapter.notifyChanged();
    }

    @Override
    public void shareType(int type) {
        // The share URL is built from the loaded bean's share link; if the result is empty,
        // nothing is reported or shared.
        String shareUrl = ShareHelper.buildTargetUrl(AppContext.get(), mDetailBuyExpThemeBean.getShareUrl());
        if (StringUtils.isEmpty(shareUrl)) {
            return;
        }
        // Each share type first reports a share event with its own code, then copies the link,
        // renders a QR-code image, or shares the web page with scene 0 (type 1) or scene 1 (type
        // 2). Other types do nothing.
        switch (type) {
            case 3:  // 复制链接
                EventReporter.reportShare(3, 10, mThemeId, mDetailBuyExpThemeBean.getTitle(), null, mReferTag, 0);
                AppStateHelper.copyToClipboard(shareUrl, this);
                break;
            case 5:  // 分享二维码
                EventReporter.reportShare(4, 10, mThemeId, mDetailBuyExpThemeBean.getTitle(), null, mReferTag, 0);
                ShareView shareView = new ShareView(this, 1400);
                shareView.setShareText(mDetailBuyExpThemeBean.getTitle());
                shareView.setBarcode(shareUrl, R.drawable.azy_wx_qcode_bg);
                shareView.setShareDesc(getString(R.string.azy_save_qcode));
                shareView.loadShareImage(mDetailBuyExpThemeBean.getPicture(), 600);
                // The image is rendered asynchronously; once its file is ready, the image share
                // screen is opened with that path.
                shareView.setListener(file -> ShareImageActivity.launch(this, file.getAbsolutePath(), 10, mThemeId, mDetailBuyExpThemeBean.getTitle(), null, mReferTag));
                break;
            case 1:
                EventReporter.reportShare(1, 10, mThemeId, mDetailBuyExpThemeBean.getTitle(), null, mReferTag, 1);
                ShareHelper.shareWebpage(this, 0, mDetailBuyExpThemeBean.getPicture(),
                        mDetailBuyExpThemeBean.getTitle(), mDetailBuyExpThemeBean.getDesc(), shareUrl, false);
                break;
            case 2:
                EventReporter.reportShare(2, 10, mThemeId, mDetailBuyExpThemeBean.getTitle(), null, mReferTag, 1);
                ShareHelper.shareWebpage(this, 1, mDetailBuyExpThemeBean.getPicture(),
                        mDetailBuyExpThemeBean.getTitle(), mDetailBuyExpThemeBean.getDesc(), shareUrl, false);
                break;

        }
    }

    @Override
    public String getShareTitle() {
        return mDetailBuyExpThemeBean.getTitle();
    }

    @Override
    public int getShareId() {
        return mThemeId;
    }

    @Override
    public String getReferTag() {
        return mReferTag;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.iv_title_right://分享
                // The share dialog needs the loaded detail, so taps before the first response are
                // ignored.
                if (mDetailBuyExpThemeBean == null) {
                    return;
                }
                EventReporter.reportShare(0, 10, mThemeId, mDetailBuyExpThemeBean.getTitle(), null, mReferTag, 0);
                // The dialog presumably ends up calling shareType with the chosen type, using the
                // share id, title and refer tag getters above.
                CommonDialog.newInstance(this, false, false, true, true).show(getSupportFragmentManager());
                break;
            case R.id.tv_join_theme://参加主题
                TrackUtils.trackClick("1.56.10672.4062.56351", mReferTag);
                if (mDetailBuyExpThemeBean != null)
                    ShareBuyExpNewActivity.launch(this, 0, mDetailBuyExpThemeBean.getDataId(), mDetailBuyExpThemeBean.getTitle(), getPageId());
                break;
        }
    }

    @Override
    public void loadRvFinish() {
        // Ends the refresh or load-more indicator after either presenter request completes.
        mRvCommonList.finishLoading();
    }

    @Override
    public void loadPageFinished() {
        // The loading overlay is dismissed on the UI thread here, as in loadWebFinish.
        runOnUiThread(() -> dismissLoadingUpView(mLoadingUpView));
    }

    @Override
    public void finish() {
        super.finish();
        ActivityNavigator.overrideExitAnim(this);
    }


    @Override
    public void onItemClick(View view) {
        switch (view.getId()) {
            case R.id.iv_header:    //头像
            case R.id.tv_username:   // 用户昵称
                // Avatar and nickname both store their experience under the keyed tag
                // R.id.iv_header, so one branch serves both.
                Object idTag = view.getTag(R.id.iv_header);
                ObjectUtils.checkNotNull(idTag);
                OtherPageActivity.launch(this, ((ExperienceBean) idTag).getAuthorId(), getPageId());
                break;
            case R.id.ll_like:    //点赞
                Object object = view.getTag();
                ObjectUtils.checkNotNull(object);
                ExperienceBean data;
                if ((data = (ExperienceBean) object) == null) {
                    return;
                }
                // If the user is not logged in, the login flow is started with an event message
                // and the like is not sent.
                if (UserManager.needLogin(this, new EventMessage("KEY_ACTION_LOGIN_INIT", null), getPageId())) {
                    return;
                }

                // A flag of 1 means the item is already liked, so the tap toggles it; the list
                // itself is updated later in updateLike, driven by the like events.
                if (1 == data.getIsFav()) {
                    mPresenter.cancelLikeExperience(data.getExperienceId());
                } else {
                    mPresenter.likeExperience(data.getExperienceId());
                }
                break;

            case R.id.view_item:     // 参加体验
                TrackUtils.trackClick("1.56.10672.4061.56352", mReferTag);
                Object v = view.getTag();
                ObjectUtils.checkNotNull(v);
                ExperienceBean bean;
                if ((bean = (ExperienceBean) v) == null) {
                    return;
                }

                // Opens the experience with source code 26 and this theme's id.
                DetailBuyExpActivity.startActivity(this, bean.getExperienceId(), 26, getPageId(), mThemeId);
                break;
        }
    }


    @Override
    public void getCustomConfig() {
        super.getCustomConfig();
        // Registers this activity under that name so the page can call the methods marked as
        // JavaScript interfaces.
        mWebView.addJavascriptInterface(this, "azoyaclub");
    }


    @JavascriptInterface
    public String getAPIData() {
        // Serialises the current detail bean for the page; before the first response, Gson yields
        // the text "null".
        return new Gson().toJson(mDetailBuyExpThemeBean);
    }

    @Override
    public void loadExpType(int width, int height) {
        ExpTypeLoader.load(this, width, height);
    }

    @JavascriptInterface
    public void loadWebFinish() {
        // Bridge methods run on the web view's own background thread, so UI work is posted to the
        // main thread.
        runOnUiThread(() -> dismissLoadingUpView(mLoadingUpView));
    }


    @JavascriptInterface
    public void receiveCoupon(int couponId) {
        // Without a login, the coupon id travels in the login event message and the request stops
        // here.
        if (UserManager.needLogin(this, new EventMessage("KEY_ACTION_LOGIN_H5_RECEIVER_COUPON", couponId), getPageId())) {
            return;
        }

        mPresenter.share(couponId);
    }


    @Override
    public void onSucceed() {
        super.onSucceed();
        // After the base success handling, the web page is reloaded so it reflects the new state.
        mWebView.reload();
    }

    @Override
    public void onEventMainThread(EventMessage message) {
        switch (message.getKey()) {
            case "KEY_ACTION_LIKE_EXPERIENCE":
                // The like payload is the experience id, matched against the list by updateLike.
                updateLike(true, (int) message.getData());
                break;
            case "KEY_ACTION_CANCEL_LIKE_EXPERIENCE":
                updateLike(false, (int) message.getData());
                break;
            case "KEY_ACTION_SHARE_BACK":
                // The share result code is 0 for failure, 1 for success and 2 for cancel. Only a
                // success by a logged-in user submits action 7 for this theme with its share URL.
                int shareType = (int) message.getData();
                if (shareType == 0) {    // 分享失败
                    showToast(getString(R.string.azy_error_share));
                } else if (shareType == 1) {  // 分享成功
                    if (UserManager.isLogin()) {
                        mPresenter.submitAction(mThemeId, mDetailBuyExpThemeBean.getShareUrl(), 7);
                    } else {
                        showToast(getString(R.string.azy_user_not_login));
                    }
                } else if (shareType == 2) {  // 取消分享
                    showToast(getString(R.string.azy_cancel_share));
                }
                break;
        }
    }


    @Override
    public void shareLikeExp(int gemNum) {
        // A gem count of 0 shows the plain success text, a positive count appends the thanks text
        // and the number, and a negative count shows nothing.
        if (gemNum == 0) {
            showToast(getString(R.string.azy_share_buy_exp_succ));
        } else if (gemNum > 0) {
            showToast(getString(R.string.azy_share_buy_exp_succ)
                    .concat(getString(R.string.azy_thanks_for_share))
                    .concat(String.valueOf(gemNum)));
        }
    }

    /**
     * 获取埋点信息
     */
    @Override
    public void onStart() {
        super.onStart();
        // Reset on every start, so each visible session is timed separately.
        mStartTime = System.currentTimeMillis();
    }

    @Override
    public void onStop() {
        // The stay time is in whole seconds for this visible session only. For example, 95,400 ms
        // gives 95.
        long duration = (System.currentTimeMillis() - mStartTime) / 1000;
        try {
            JSONObject json = new JSONObject();
            json.put(getString(R.string.source_position_id), mSourcePositionId);
            json.put(getString(R.string.theme_id), mThemeId);
            json.put(getString(R.string.theme_name), mThemeName);
            json.put(getString(R.string.stay_time), duration);
            json.put(getString(R.string.view_list), mViewPosition);
            // True only when the last page was short and the furthest position reached equals the
            // list size, meaning the final experience was on screen.
            json.put(getString(R.string.is_view_all), mIsViewAll && mViewPosition == mExperienceBeans.size());
            json.put("itag", getPageId());
            json.put("refer_itag", mReferTag);
            TrackUtils.trackEvent(R.string.view_theme_detail, json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        super.onStop();
    }

}
