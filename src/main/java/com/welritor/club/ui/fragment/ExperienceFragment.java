/*
 * Shows a two-column staggered feed of experience posts under a header that holds a card-style
 * theme banner, and hands user actions to an ExperiencePresenter. onCreateView builds the lists
 * and adapters, inflates the layout, wires the header, the refresh and load-more callbacks and
 * scroll tracking, then starts an automatic refresh. The presenter answers through updateThemes,
 * updateExperiences, loadFinish and showError. Both data lists are owned here and shared by
 * reference with the adapters, so they are only cleared and refilled, never replaced. The deepest
 * scrolled position, and whether the whole feed was loaded, are reported through ReviewTracker
 * when the page becomes hidden and on destroy.
 */
package com.welritor.club.ui.fragment;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.BuyExpThemeBean;
import com.welritor.club.bean.ExperienceBean;
import com.welritor.club.ui.activity.DetailBuyExpActivity;
import com.welritor.club.ui.activity.DetailThemeActivity;
import com.welritor.club.ui.activity.ListBuyExpThemeActivity;
import com.welritor.club.ui.activity.ShareBuyExpNewActivity;
import com.welritor.club.ui.adapter.FoundHeaderAdapter;
import com.welritor.club.ui.adapter.ShopExperienceAdapter;
import com.welritor.club.ui.widget.refresh.AutoLoadRecyclerView;
import com.welritor.club.ui.widget.refresh.VRefreshFooterView;
import com.welritor.club.ui.widget.refresh.VRefreshLayout;
import com.welritor.club.ui.widget.viewpager.CardViewPager;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dravirel.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnalyticsTracker;
import unnamed.ZoomOutTransformer;
import unnamed.DensityUtil;
import unnamed.ExperiencePresenter;
import unnamed.ExperienceView;
import unnamed.ImageLoader;
import unnamed.ItemClickListener;
import unnamed.LoadMoreWrapperAdapter;
import unnamed.LoginAction;
import unnamed.LoginChecker;
import unnamed.OnRefreshLoadMoreListener;
import unnamed.ReviewTracker;
import unnamed.ViewTagUtils;

@NBSInstrumented
public class ExperienceFragment extends
        BaseFragment<ExperiencePresenter> implements
        View.OnClickListener, ItemClickListener, ExperienceView {

    private View mRootView;
    private View mStubView;

    @BindView(R.id.rv_common_list)
    AutoLoadRecyclerView mRvCommonList;
    @BindView(R.id.swipe_container)
    VRefreshLayout mSwipeContainer;
    @BindView(R.id.iv_write)
    ImageView mIvWrite;

    /**
     * Shared by reference with the ShopExperienceAdapter inside the wrapper; updateExperiences and
     * updateLike change it in place and then notify the wrapper.
     */
    private List<ExperienceBean> mExperienceBeen;
    /**
     * Shared with mFoundAdapter in the same way; banner page indices index straight into this
     * list.
     */
    private List<BuyExpThemeBean> mThemesBeen;
    private LoadMoreWrapperAdapter mWrapperAdapter;

    private FoundHeaderAdapter mFoundAdapter;

    private CardViewPager mVpBanner;
    private ImageView mIvBurlView;
    private View mViewMoreBanner;
    private LinearLayout mLlMoreContent;

    private View mViewHeader;
    private boolean mHasInit;
    /**
     * Set once a loaded batch is shorter than the page size of 20, and reset by a refresh;
     * together with mViewPosition it decides the "saw everything" flag sent to ReviewTracker.
     */
    private boolean mIsViewAll;
    /**
     * Deepest last-visible adapter position seen so far, capped at the number of loaded
     * experiences; starts at 1.
     */
    private int mViewPosition = 1;

    public static ExperienceFragment newInstance() {
        return new ExperienceFragment();
    }

    @Override
    protected ExperiencePresenter getPresenter() {
        return new ExperiencePresenter(getActivity(), this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Must run before initViews, which attaches the adapters created here.
        initVariables();
        mRootView = inflater.inflate(R.layout.fragment_topic, container, false);
        initViews(mRootView);
        return mRootView;
    }

    /**
     * 变量初始化
     */
    private void initVariables() {
        mThemesBeen = new ArrayList<>();
        mExperienceBeen = new ArrayList<>();
        mWrapperAdapter = new LoadMoreWrapperAdapter(new ShopExperienceAdapter(getActivity(), this, mExperienceBeen));
        mFoundAdapter = new FoundHeaderAdapter(getActivity(), mThemesBeen, this);
    }

    @Override
    protected void guideViewConfig() {
        super.guideViewConfig();
    }

    private void initViews(View view) {
        ButterKnife.bind(this, view);

        mIvWrite.setOnClickListener(this);
        measure(mIvWrite, 156, 156);
        DensityUtil.setMargins(mIvWrite, 0, 0, 80, 100);
        mIvWrite.setVisibility(View.VISIBLE);

        initHeader();
        mRvCommonList.setItemAnimator(null);
        mRvCommonList.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.content_bg));
        mRvCommonList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mRvCommonList.setAdapter(mWrapperAdapter);
        // The header is added after setAdapter and is shown by the wrapper above the items.
        mWrapperAdapter.addHeaderView(mViewHeader);
        // Pull-to-refresh and reaching the end both go to the presenter, which replies later
        // through updateExperiences and loadFinish.
        mRvCommonList.bindRefreshLayout(mSwipeContainer, new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh() {
                mPresenter.refresh();

            }

            @Override
            public void onLoadMore() {
                mPresenter.loadMore();
            }
        });

        mRvCommonList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // A staggered grid reports one last visible position per span, two here, and the
                // largest ever seen is kept. Example: spans ending at 7 and 8 with 6 items loaded
                // give 8, and the cap below lowers it to 6.
                int[] positions = ((StaggeredGridLayoutManager)
                        recyclerView.getLayoutManager()).findLastVisibleItemPositions(null);
                for (int i : positions) {
                    mViewPosition = Math.max(mViewPosition, i);
                }
                if (mViewPosition > mExperienceBeen.size()) {
                    mViewPosition = mExperienceBeen.size();
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Starts the first load as soon as the list, header and listeners are wired.
        mRvCommonList.autoRefresh();
    }

    /**
     * Fixed page identifier passed to every activity launch and tracking call from this screen.
     */
    private String getPageId() {
        return "1.56.10646.3975.56512";
    }

    /**
     * 获取头布局并初始化数据
     */
    private void initHeader() {
        // Inflated without a parent because the wrapper adapter hosts it as a header row.
        mViewHeader = View.inflate(getActivity(), R.layout.view_experience_header, null);

        View vLine1 = mViewHeader.findViewById(R.id.v_line1);
        View vLine2 = mViewHeader.findViewById(R.id.v_line2);

        //推荐
        final TextView tvRecommend = (TextView) mViewHeader.findViewById(R.id.tv_recommend);
        DensityUtil.setPadding(tvRecommend, 28, 0, 28, 0);
        measure(vLine1, 130, 3);
        measure(vLine2, 130, 3);
        DensityUtil.setPadding((LinearLayout) mViewHeader.findViewById(R.id.ll_recommend_content), 0, 58, 0, 36);

        mIvBurlView = (ImageView) mViewHeader.findViewById(R.id.iv_blurView);
        ImageView ivBlurViewBg = (ImageView) mViewHeader.findViewById(R.id.iv_blurView_bg);

        measure(mIvBurlView, 0, 576);
        measure(ivBlurViewBg, 0, 576);

        mVpBanner = (CardViewPager) mViewHeader.findViewById(R.id.vp_banner);
        // Reads mCurrentPage, which onPageSelected keeps current, rather than itemIndex; when the
        // current card is the last theme, the full theme list opens.
        mVpBanner.setIndexListener(new CardViewPager.IndexListener() {
            @Override
            public boolean onIndexSelected(int itemIndex) {
                if (ExperienceFragment.this.mCurrentPage == mThemesBeen.size() - 1) {
                    ListBuyExpThemeActivity.open(getActivity(), getPageId());
                }
                return false;
            }
        });

        //设置banner
        measure(mVpBanner, 0, 690);
        // Default padding for every card but the last; generaLastBannerLayout swaps it for 166
        // left and 194 right, and onPageSelected restores these values when leaving the last card.
        DensityUtil.setPadding(mVpBanner, 52, 50, 308, 0);
        mVpBanner.setPageMargin(DensityUtil.dp(34));
        mVpBanner.setPageTransformer(true, new ZoomOutTransformer());
        mVpBanner.setOffscreenPageLimit(3);
        mVpBanner.setCurrentItem(0);

        mVpBanner.setAdapter(mFoundAdapter);
        mVpBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                ExperienceFragment.this.mCurrentPage = position;
                // Last card shows the "more" panel; any other card hides it and restores the
                // default padding. With 5 themes, only position 4 takes the first branch.
                if (position == mThemesBeen.size() - 1) {
                    //显示更多的布局
                    generaLastBannerLayout();
                } else {
                    if (mViewMoreBanner != null) {
                        //去除更多的布局
                        mViewMoreBanner.setVisibility(View.GONE);
                    }
                    //重新设置padding
                    DensityUtil.setPadding(mVpBanner, 52, 50, 308, 0);
                }

                // Runs for every selection, so the blurred header background follows the selected
                // theme's picture.
                notifyBackgroundChange(position);
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void generaLastBannerLayout() {
        //显示更多的布局
        ViewStub vsMoreLayout = (ViewStub) mViewHeader.findViewById(R.id.vs_more_layout);
        // The stub is inflated only on the first call; inflating removes it from the hierarchy, so
        // later calls skip this block and reuse the stored views.
        if (mViewMoreBanner == null) {
            mViewMoreBanner = vsMoreLayout.inflate();
            mViewMoreBanner.setVisibility(View.VISIBLE);
            mLlMoreContent = (LinearLayout) mViewMoreBanner.findViewById(R.id.ll_more);
            ImageView ivArrowLeft = (ImageView) mViewMoreBanner.findViewById(R.id.iv_arrow_left);
            TextView tvDesc = (TextView) mViewMoreBanner.findViewById(R.id.tv_desc);
            measure(ivArrowLeft, 36, 36);
            measure(tvDesc, 38, 318);

            DensityUtil.setMargins(mLlMoreContent, 35, 0, 52, 0);
            DensityUtil.setMargins(tvDesc, 35, 0, 0, 0);
            // Clicks on the panel reach the ll_more case in onClick, which opens the theme list.
            mLlMoreContent.setOnClickListener(this);
        }

        //重新设置padding
        DensityUtil.setPadding(mVpBanner, 166, 50, 194, 0);
        // This re-shows both mViewMoreBanner and mLlMoreContent.
        mViewMoreBanner.setVisibility(View.VISIBLE);
        mLlMoreContent.setVisibility(View.VISIBLE);
    }

    /**
     * 改变背景图片
     */
    private void notifyBackgroundChange(int position) {
        // position must be a valid index into mThemesBeen; callers pass the selected page, or 0
        // after themes arrive.
        String pic = mThemesBeen.get(position).getPicture();
        ImageLoader.load(pic, mIvBurlView, 80);
    }

    /**
     * Index of the selected banner page, written in onPageSelected and read by the index listener
     * and updateThemes.
     */
    private int mCurrentPage;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 第一次调用不上报, 只处理之后的可见性变化
        if (!mHasInit) {
            mHasInit = true;
            return;
        }
        // Reports only when the fragment turns hidden while attached, since getString needs it
        // attached. The completion flag is true only when the last batch was short and the deepest
        // position equals the list size.
        if (!isVisibleToUser && isAdded()) {
            ReviewTracker.track(2,
                    2, getString(R.string.shopping_review),
                    mViewPosition, mIsViewAll && mViewPosition == mExperienceBeen.size(),
                    getPageId(), null);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.iv_write:
                ShareBuyExpNewActivity.launch(getActivity(), 0, 0, null, getPageId());
                break;
            case R.id.ll_more:
                ListBuyExpThemeActivity.open(getActivity(), getPageId());
                break;
            case R.id.view_reload:
                // Reverses showError: the list is shown again, the error view is hidden and a new
                // refresh starts.
                mSwipeContainer.setVisibility(View.VISIBLE);
                if (mStubView != null) {
                    mStubView.setVisibility(View.GONE);
                }
                mRvCommonList.autoRefresh();
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onItemClick(View view) {
        switch (view.getId()) {
            case R.id.view_root:
                AnalyticsTracker.track("1.56.10646.3983.56499", null);
                // Item views carry their bean in the tag; a null result is ignored.
                ExperienceBean experienceBean = (ExperienceBean) ViewTagUtils.unwrap(view.getTag());
                if (experienceBean != null) {
                    DetailBuyExpActivity.startActivity(getActivity(), experienceBean.getDataId(), 24, getPageId(), 0);
                }
                break;
            case R.id.ll_like:
                ExperienceBean bean = (ExperienceBean) ViewTagUtils.unwrap(view.getTag());
                if (bean != null) {
                    AnalyticsTracker.track("1.56.10646.3983.56500", null);
                    // The like toggle runs only when LoginChecker.check returns false; isFav equal
                    // to 1 leads to cancelLike, any other value to likeExperience.
                    if (!LoginChecker.check(getActivity(), new LoginAction("KEY_ACTION_LOGIN_INIT", null), getPageId())) {
                        if (1 == bean.getIsFav()) {
                            mPresenter.cancelLike(bean.getDataId());
                        } else {
                            mPresenter.likeExperience(bean.getDataId());
                        }
                    }
                }
                break;

            case R.id.rl_theme_root:
                BuyExpThemeBean themeInfoBean = (BuyExpThemeBean) ViewTagUtils.unwrap(view.getTag());
                if (themeInfoBean != null) {
                    DetailThemeActivity.startActivity(getActivity(), themeInfoBean.getDataId(), 36, getPageId());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void loadFinish() {
        // Ends the refresh or load-more state of the list.
        mRvCommonList.finishLoad();
    }

    @Override
    public void showError() {
        // The error view replaces the list only when nothing is loaded; with items already shown,
        // a failed request leaves the screen unchanged.
        if (mExperienceBeen == null || mExperienceBeen.isEmpty()) {
            mSwipeContainer.setVisibility(View.GONE);
            // The stub is inflated on the first error only; later errors show the kept view again.
            if (mStubView == null) {
                ViewStub vsError = (ViewStub) mRootView.findViewById(R.id.vs_error);
                mStubView = vsError.inflate();
                ImageView ivIcon = (ImageView) mStubView.findViewById(R.id.iv_error_icon);
                View tvReload = mStubView.findViewById(R.id.view_reload);
                measure(ivIcon, 298, 229);
                tvReload.setOnClickListener(this);
            } else {
                mStubView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void updateThemes(List<BuyExpThemeBean> themes) {
        // Refilled in place so mFoundAdapter keeps seeing the same list.
        mThemesBeen.clear();
        mThemesBeen.addAll(themes);
        // Only page 0 gets its background here; other pages get theirs from onPageSelected.
        if (mCurrentPage == 0 && !mThemesBeen.isEmpty()) {
            notifyBackgroundChange(mCurrentPage);
        }
        // With a single theme that card is already the last one, so the "more" panel is shown here
        // without waiting for a page selection.
        if (mThemesBeen.size() == 1) {
            generaLastBannerLayout();
        }
        mFoundAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateExperiences(int loadType, List<ExperienceBean> articles) {
        // Load type 100 replaces the feed and clears mIsViewAll; any other value appends.
        if (loadType == 100) {
            mExperienceBeen.clear();
            mIsViewAll = false;
        }
        mExperienceBeen.addAll(articles);

        // An empty feed gets no footer at all.
        if (mExperienceBeen.isEmpty()) {
            mWrapperAdapter.removeFooterView();
        } else {
            // A batch of 20 or more keeps load-more on and drops the footer; a shorter batch turns
            // load-more off and adds a 180 dp "no more" footer. Example: a batch of 12 after 40
            // items gives 52 items, no load-more, the footer shown and mIsViewAll true.
            boolean isAbleLoadMore = articles.size() >= 20;
            mRvCommonList.setLoadMoreEnabled(isAbleLoadMore);
            if (!isAbleLoadMore) {
                mWrapperAdapter.removeFooterView();
                VRefreshFooterView footView = new VRefreshFooterView(getActivity());
                footView.showNoMore();
                footView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp(180)));
                mWrapperAdapter.addFooterView(footView);
            } else {
                mWrapperAdapter.removeFooterView();
            }
        }

        // Checked on the batch, not the total, so an empty appended batch also marks the feed
        // complete.
        if (articles.size() < 20) {
            mIsViewAll = true;
        }

        mWrapperAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateExperience(int shareGoodsCount) {
        // A count of 0 shows only the success text; a positive count appends the share text and
        // the number; a negative count shows nothing.
        if (shareGoodsCount == 0) {
            showToast(getString(R.string.click_fav_success));
        } else if (shareGoodsCount > 0) {
            showToast(getString(R.string.click_fav_success).concat(getString(R.string.share_exp).concat(String.valueOf(shareGoodsCount))));
        }
    }

    @Override
    public void onEventMainThread(LoginAction action) {
        switch (action.getKey()) {
            case "KEY_ACTION_LIKE_EXPERIENCE":
                // The event value must be a non-null Integer holding the experience's data id,
                // since it is unboxed for updateLike.
                updateLike(true, (Integer) action.getValue());
                break;
            case "KEY_ACTION_CANCEL_LIKE_EXPERIENCE":
                updateLike(false, (Integer) action.getValue());
                break;
            default:
                break;
        }
    }

    /**
     * 转赞体验心得
     *
     * @param isLike 添加赞为true,否则为false
     * @param id     相应的体验心得的ID
     */
    private void updateLike(boolean isLike, int id) {
        // Updates only the first bean with a matching id; no match changes nothing.
        for (int i = 0; i < mExperienceBeen.size(); i++) {
            final ExperienceBean bean = mExperienceBeen.get(i);
            if (bean.getDataId() == id) {
                bean.setIsFav(isLike ? 1 : 0);
                // Adjusts the shown count by one locally instead of reloading the feed.
                bean.setFavCount(isLike ? bean.getFavCount() + 1 : bean.getFavCount() - 1);
                // i + 1 skips the one header view added in initViews.
                mWrapperAdapter.notifyItemChanged(i + 1);
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Final report with the same data as in setUserVisibleHint, sent on every destroy whatever
        // the visibility.
        ReviewTracker.track(2,
                2,
                getString(R.string.shopping_review),
                mViewPosition, mIsViewAll && mViewPosition == mExperienceBeen.size(),
                getPageId(), null);
    }
}
