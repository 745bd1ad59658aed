/*
 * Builds a discovery screen with a card-style banner pager of themes above a tabbed pager of
 * experience lists, inside an app bar with pull-to-refresh. onCreateView first creates the shared
 * lists and adapters in initAdapters, then initViews binds the views, wires the listeners and
 * starts a refresh that asks the presenter for data. The presenter answers through showThemes,
 * showTabs, showError and loadFinish. The banner and pager adapters hold the same themes and tabs
 * lists this fragment changes, so each change is followed by a notify call. Selecting the last
 * banner card reveals a view from a ViewStub whose click opens the theme list activity. Tab views
 * are reported on destroy and whenever the fragment becomes hidden.
 */
package com.welritor.club.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.BuyExpTabBean;
import com.welritor.club.bean.BuyExpThemeBean;
import com.welritor.club.bean.ExperienceBean;
import com.welritor.club.ui.activity.DetailThemeActivity;
import com.welritor.club.ui.activity.ListBuyExpThemeActivity;
import com.welritor.club.ui.activity.ShareBuyExpNewActivity;
import com.welritor.club.ui.widget.DotLinearLayout;
import com.welritor.club.ui.widget.refresh.VRefreshLayout;
import com.welritor.club.ui.widget.viewpager.CardViewPager;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.BaseTitleFragment;
import unnamed.BuyExpThemeBannerAdapter;
import unnamed.BuyExpView;
import unnamed.EventReporter;
import unnamed.ExperiencePagerAdapter;
import unnamed.FoundExperiencePresenter;
import unnamed.ImageLoader3;
import unnamed.LayoutUtils;
import unnamed.ObjectUtils;
import unnamed.OnItemClickListener;
import com.flyco.tablayout.listener.OnTabSelectListener;
import unnamed.TrackUtils;
import unnamed.ZoomOutTransformer;

/**
 * 发现-->最会海淘
 */
@NBSInstrumented
public class FoundExperienceFragment extends BaseTitleFragment<FoundExperiencePresenter> implements BuyExpView, View.OnClickListener, OnItemClickListener {

    @BindView(R.id.vp_experience)
    public ViewPager mVpExperience;
    @BindView(R.id.sliding_tab)
    public SlidingTabLayout mSlidingTab;
    @BindView(R.id.appbarlayout)
    public AppBarLayout mAppBarLayout;
    @BindView(R.id.swipeContainer)
    public VRefreshLayout mSwipeContainer;
    @BindView(R.id.vp_banner)
    public CardViewPager mVpBanner;
    @BindView(R.id.iv_burl_view)
    public ImageView mIvBurlView;
    @BindView(R.id.iv_write_experience)
    public ImageView mIvWriteExperience;
    @BindView(R.id.ll_dots)
    public DotLinearLayout mLlDots;
    @BindView(R.id.vs_divs)
    public ViewStub vsViews;
    /**
     * False until the first refresh and true after it; its value is passed to the presenter's
     * loadData.
     */
    public boolean requested;
    /**
     * Makes the first setUserVisibleHint call return without reporting.
     */
    public boolean hintSkipped;
    public boolean allLoaded;
    public View rootView;
    public BuyExpThemeBannerAdapter bannerAdapter;
    public ExperiencePagerAdapter pagerAdapter;
    public View emptyView;
    public LinearLayout emptyLayout;
    public List<BuyExpThemeBean> themes;
    public List<BuyExpTabBean> tabs;
    public List<ExperienceBean> experiences;
    private HashMap<Integer, Integer> reqFlagMap = new HashMap<>();
    /**
     * Index of the selected banner card. onPageSelected sets it, and it decides which theme
     * picture loads into mIvBurlView.
     */
    public int currentPosition;
    public View errorView;
    public int page = 1;

    public static FoundExperienceFragment newInstance() {
        FoundExperienceFragment fragment = new FoundExperienceFragment();
        return fragment;
    }

    @Override
    public void onDataReady() {
        super.onDataReady();
    }

    @Override
    public void showThemes(List<BuyExpThemeBean> banners) {
        // The list is refilled in place instead of replaced, because bannerAdapter holds this same
        // list object.
        themes.clear();
        themes.addAll(banners);
        // The background is loaded here only while the first card is selected; other positions
        // load theirs in onPageSelected. The emptiness check keeps loadBanner from calling get on
        // an empty list.
        if (0 == currentPosition && !themes.isEmpty())
            loadBanner(currentPosition);
        // With exactly one theme, that card is also the last one, so the view normally shown on
        // reaching the last card appears at once.
        if (themes.size() == 1) {
            showEmptyView();
        }
        bannerAdapter.notifyDataSetChanged();
        int size = themes.size();
        // There is one dot per theme, and the dot row is hidden when there are no themes; for
        // example, 5 themes give 5 dots.
        if (size == 0) {
            mLlDots.setVisibility(View.GONE);
        } else {
            mLlDots.setVisibility(View.VISIBLE);
            mLlDots.setDots(20, 18, size);
        }
    }

    public final void loadBanner(int position) {
        // The position must satisfy 0 <= position < themes.size(), or get throws.
        ImageLoader3.load(false, themes.get(position).getPicture(), mIvBurlView, 80);
    }

    @Override
    public void loadFinish() {
        mSwipeContainer.finishRefresh();
    }

    public final void showEmptyView() {
        // The stub is inflated only on the first call; later calls just show the saved views
        // again. A click on emptyLayout reaches onClick and opens the theme list.
        if (emptyView == null) {
            emptyView = vsViews.inflate();
            emptyView.setVisibility(View.VISIBLE);
            emptyLayout = (LinearLayout) emptyView.findViewById(R.id.ll_empty_layout);
            ImageView ivEmptyIcon = (ImageView) emptyView.findViewById(R.id.iv_empty_icon);
            TextView tvEmptyContent = (TextView) emptyView.findViewById(R.id.tv_empty_content);
            setViewSize(ivEmptyIcon, 36, 36);
            setViewSize(tvEmptyContent, 38, 318);
            LayoutUtils.setMargins(emptyLayout, 35, 0, 52, 0);
            LayoutUtils.setMargins(tvEmptyContent, 35, 0, 0, 0);
            emptyLayout.setOnClickListener(this);
        }
        emptyView.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.iv_write_experience:
                ShareBuyExpNewActivity.launch(getActivity(), 0, 0, null, getPageId());
                break;
            case R.id.ll_empty_layout:
                ListBuyExpThemeActivity.open(getActivity(), getPageId());
                break;
            // The error view's retry button is wired to this fragment in showError; it hides the
            // error view and restarts the refresh, which calls loadData again.
            case R.id.btn_div_error_retry:
                if (errorView != null) {
                    errorView.setVisibility(View.GONE);
                }
                mSwipeContainer.startRefresh();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(FoundExperienceFragment.class.getName(), "com.welritor.club.ui.fragment.FoundExperienceFragment", container);
        super.onCreateView(inflater, container, savedInstanceState);
        // initAdapters runs before initViews because initViews puts these adapters on the two
        // pagers.
        initAdapters();
        rootView = inflater.inflate(R.layout.fragment_found_experience, container, false);
        initViews(rootView);
        NBSFragmentSession.fragmentOnCreateViewEnd(FoundExperienceFragment.class.getName(), "com.welritor.club.ui.fragment.FoundExperienceFragment");
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        String sourceName = getString(R.string.text_find_exp);
        // Sends the tab-view report with the current page and a flag that is true only when
        // allLoaded is set and page equals experiences.size().
        EventReporter.reportViewTab(2, 2, sourceName, page, allLoaded && page == experiences.size(), getPageId(), null);
    }

    @Override
    public void onItemClick(View view) {
        switch (view.getId()) {
            case R.id.cv_bg:
                Object tag = view.getTag();
                ObjectUtils.check(tag);
                BuyExpThemeBean data = (BuyExpThemeBean) tag;
                // A tag holding no theme returns without opening anything.
                if (data == null) {
                    return;
                }
                DetailThemeActivity.startActivity(getActivity(), data.getDataId(), 36, getPageId());
                break;
        }
    }

    public final void initAdapters() {
        themes = new ArrayList<>();
        tabs = new ArrayList<>();
        experiences = new ArrayList<>();
        bannerAdapter = new BuyExpThemeBannerAdapter(getActivity(), themes, this);
        pagerAdapter = new ExperiencePagerAdapter(getChildFragmentManager(), tabs);
    }

    public final void initViews(View view) {
        ButterKnife.bind(this, view);
        mIvWriteExperience.setOnClickListener(this);
        setViewSize(mIvWriteExperience, 275, 136);
        LayoutUtils.setMargins(mIvWriteExperience, 0, 0, 19, 100);
        mIvWriteExperience.setVisibility(View.VISIBLE);
        setViewSize(mSlidingTab, 0, 116);
        setViewSize(mIvBurlView, 0, 576);
        // The index listener checks the stored currentPosition, not the position it receives. When
        // that is the last card, it opens the theme list.
        mVpBanner.setIndexListener(position -> {
            if (currentPosition == themes.size() - 1)
                ListBuyExpThemeActivity.open(getActivity(), getPageId());
            return false;
        });
        setViewSize(mVpBanner, 0, 657);
        LayoutUtils.setPaddings(mVpBanner, 200, 49, 200, 0);
        mVpBanner.setPageMargin(LayoutUtils.scaleSize(76));
        mVpBanner.setPageTransformer(true, new ZoomOutTransformer());
        // A ViewPager keeps this many pages alive on each side of the current one, so up to seven
        // banner cards exist at a time.
        mVpBanner.setOffscreenPageLimit(3);
        mVpBanner.setCurrentItem(0);
        mVpBanner.setAdapter(bannerAdapter);
        mVpBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                // The new position drives three things: the background picture, the last-card view
                // and the dot highlight. For example, with 4 themes, selecting position 3 shows
                // the view and selecting 2 hides it.
                currentPosition = position;
                loadBanner(position);
                if (position == themes.size() - 1) {
                    showEmptyView();
                } else {
                    if (emptyView != null)
                        emptyView.setVisibility(View.GONE);
                }
                mLlDots.setSelectPosition(position);
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int position) {
            }
        });
        // Keeps up to 20 pages alive on each side, so with 21 or fewer tabs no child page is
        // destroyed when the user switches tabs.
        mVpExperience.setOffscreenPageLimit(20);
        mVpExperience.setAdapter(pagerAdapter);
        // The tab strip takes its titles and count from the pager, so the pager's adapter must be
        // set first.
        mSlidingTab.setViewPager(mVpExperience);
        LayoutUtils.setMargins(mLlDots, 0, 46, 0, 28);
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // An offset of 0 means the app bar is fully expanded. Pull-to-refresh is allowed
                // only then, so once the bar scrolls, a downward drag does not start a refresh.
                if (verticalOffset == 0) {
                    mSwipeContainer.setEnabled(true);
                } else {
                    mSwipeContainer.setEnabled(false);
                }
            }
        });
        mSlidingTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {

            }

            @Override
            public void onTabSelect(int position) {
                // Each of the first five tab positions reports its own click id; tabs at position
                // 5 and above report nothing.
                if (position == 0) {
                    TrackUtils.trackClick("1.56.10646.10114.105578", null);
                } else if (position == 1) {
                    TrackUtils.trackClick("1.56.10646.10114.105579", null);
                } else if (position == 2) {
                    TrackUtils.trackClick("1.56.10646.10114.105580", null);
                } else if (position == 3) {
                    TrackUtils.trackClick("1.56.10646.10114.105581", null);
                } else if (position == 4) {
                    TrackUtils.trackClick("1.56.10646.10114.105582", null);
                }
            }
        });
        mSwipeContainer.setOnRefreshListener(new VRefreshLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                // The flag is passed before it is set, so only the first refresh sends false.
                mPresenter.loadData(requested);
                requested = true;
            }

            @Override
            public void onLoadMore() {

            }
        });
        mSwipeContainer.startRefresh();
    }

    @Override
    public FoundExperiencePresenter createPresenter() {
        return new FoundExperiencePresenter(getActivity(), this);
    }

    @Override
    public void showTabs(boolean refresh, List<BuyExpTabBean> tags) {
        // The list is rebuilt with a fixed first tab of id 0 ahead of the received tags, so
        // received tag i sits at pager index i + 1.
        List<BuyExpTabBean> newTabs = new ArrayList<>();
        newTabs.add(new BuyExpTabBean(0, "全部"));
        newTabs.addAll(tags);
        boolean changed = false;
        // The tabs count as changed if the size differs or any id at the same index differs. The
        // test depends on order: ids [0,5,7] against [0,7,5] count as changed.
        if (newTabs.size() == tabs.size()) {
            for (int i = 0; i < newTabs.size(); i++) {
                BuyExpTabBean tab = newTabs.get(i);
                BuyExpTabBean tab2 = tabs.get(i);
                if (tab.getClassificationId() != tab2.getClassificationId()) {
                    changed = true;
                }
            }
        } else {
            changed = true;
        }
        int currentItem = mVpExperience.getCurrentItem();
        // On a change, each pager position gets its new classification id first. If the selected
        // index would no longer exist, the tab strip falls back to tab 0; for example, tab 4 with
        // 3 new tabs selects tab 0. Then the shared list is replaced and both the pager and the
        // strip are notified.
        if (changed) {
            for (int i = 0; i < newTabs.size(); i++) {
                BuyExpTabBean tagBean = newTabs.get(i);
                pagerAdapter.setClassification(i, tagBean.getClassificationId());// 刷新fragment
            }
            if (currentItem >= newTabs.size())
                mSlidingTab.setCurrentTab(0);
            tabs.clear();
            tabs.addAll(newTabs);
            pagerAdapter.notifyDataSetChanged();// 刷新pagerAdapter
            // 设置sliding
            mSlidingTab.notifyDataSetChanged();
        } else {
            // When the tabs are unchanged, only the current page reloads, and only when refresh is
            // true; since the sizes match, currentItem is a valid index into tabs.
            if (pagerAdapter != null && refresh) {
                pagerAdapter.refreshPage(currentItem, tabs.get(currentItem).getClassificationId());
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(FoundExperienceFragment.class.getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(FoundExperienceFragment.class.getName());
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(FoundExperienceFragment.class.getName(), "com.welritor.club.ui.fragment.FoundExperienceFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.welritor.club.ui.fragment.FoundExperienceFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(FoundExperienceFragment.class.getName(), "com.welritor.club.ui.fragment.FoundExperienceFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(FoundExperienceFragment.class.getName(), "com.welritor.club.ui.fragment.FoundExperienceFragment");
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(FoundExperienceFragment.class.getName(), isVisible());
        super.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The first call is skipped entirely. After that, each switch to hidden while the fragment
        // is attached sends the same tab-view report as onDestroy.
        if (!hintSkipped) {
            hintSkipped = true;
            return;
        }
        if (!isVisibleToUser && isAdded()) {
            String sourceName = getString(R.string.text_find_exp);
            EventReporter.reportViewTab(2, 2, sourceName, page, allLoaded && page == experiences.size(), getPageId(), null);
        }
    }

    @Override
    public void showError() {
        // The error screen is used only while experiences is empty.
        if (experiences != null && !experiences.isEmpty())
            return;
        if (errorView == null) {
            // Inflated once from the stub, with the retry click routed to onClick; later errors
            // only make it visible again.
            errorView = ((ViewStub) rootView.findViewById(R.id.vs_div_error)).inflate();
            ImageView ivErrorIcon = (ImageView) errorView.findViewById(R.id.iv_div_error_icon);
            View btnErrorClick = errorView.findViewById(R.id.btn_div_error_retry);
            setViewSize(ivErrorIcon, 298, 229);
            btnErrorClick.setOnClickListener(this);
        } else {
            errorView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fixed page id passed to launched activities and to the tab-view report.
     */
    public final String getPageId() {
        return "1.56.10646.3975.56512";
    }
}
