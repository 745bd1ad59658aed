/*
 * Shows a list of sites in a pull-to-refresh list that switches between one column and a
 * two-column grid, and filters that list locally by country and category. A refresh calls the
 * presenter's loadSiteIndex, and the result comes back through showSites. showSites keeps the
 * unfiltered result in allSites, and applyFilters rebuilds the shown list sites from it. Filter
 * choices arrive from the filter popup, and follow changes arrive as events or updateFollowState
 * calls that patch one item in place. The sites list is created in initData and handed to each
 * adapter, so initData must run before initView and switchLayout.
 */
package com.welritor.club.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.SiteBean;
import com.welritor.club.ui.activity.DetailSiteActivity;
import com.welritor.club.ui.activity.MsgCenterActivity;
import com.welritor.club.ui.activity.SearchActivity;
import com.welritor.club.ui.adapter.SiteAdapter;
import com.welritor.club.ui.adapter.SiteGridAdapter;
import com.welritor.club.ui.widget.EmptyView;
import com.welritor.club.ui.widget.SiteFilterPopup;
import com.welritor.club.ui.widget.refresh.AutoLoadRecyclerView;
import com.welritor.club.ui.widget.refresh.VRefreshLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.RefreshLoadListener;
import unnamed.HeaderFooterAdapter;
import unnamed.ExpTypeLoader;
import unnamed.BaseTitleFragment;
import unnamed.SiteFollowPresenter;
import unnamed.EventMessage;
import unnamed.BuyExpView2;
import unnamed.LayoutUtils;
import unnamed.FilterConfirmListener;
import unnamed.FilterResultListener;
import unnamed.RxTransformers;
import unnamed.ShapeDrawableBuilder;
import unnamed.AppStateHelper;
import unnamed.TrackUtils;
import unnamed.PreferenceUtils;
import unnamed.UserManager;
import unnamed.EventReporter;
import unnamed.StringUtils;
import unnamed.ObjectUtils;

/**
 * Acts as the presenter's view (createPresenter passes this) and as the click, filter-confirm and
 * filter-result listener of its own widgets and popup.
 */
@NBSInstrumented
public class SiteFragment extends BaseTitleFragment<SiteFollowPresenter> implements BuyExpView2, View.OnClickListener, FilterConfirmListener, FilterResultListener {

    /**
     * Kept so that showError can find the error ViewStub long after onCreateView.
     */
    public View rootView;
    /**
     * Stays null until showError first inflates the stub; after that it is only shown or hidden.
     */
    public View errorView;

    @BindView(R.id.rv_common_list)
    public AutoLoadRecyclerView mRvCommonList;
    @BindView(R.id.swipe_container)
    public VRefreshLayout mSwipeContainer;
    @BindView(R.id.ll_site_toast)
    public View mLlSiteToast;
    @BindView(R.id.iv_right_triangle)
    public View mIvTriangle;
    @BindView(R.id.tv_site_toast)
    public TextView mTvSiteToast;

    /**
     * Replaced by a new wrapper on every switchLayout, so calls that set the empty view or refresh
     * items always act on the current layout's adapter.
     */
    public HeaderFooterAdapter siteAdapter;
    public RecyclerView.LayoutManager layoutManager;
    public EmptyView emptyView;
    /**
     * sites is the filtered list on screen and the one given to the adapters; allSites is the last
     * list passed to showSites, unfiltered, and null before the first load.
     */
    public List<SiteBean> sites, allSites;
    public SiteFilterPopup filterPopup;
    /**
     * Null until a filter arrives; applyFilters treats null or empty as no restriction on that
     * dimension.
     */
    public List<String> countryFilters, categoryFilters;
    /**
     * Items seen so far in each layout, set on scroll to the last visible position plus one and
     * capped at sites.size(); read by reportStayTime.
     */
    public int linearViewCount, gridViewCount;
    /**
     * Mirrors the last onHiddenChanged value so that onResume does not track a page view while the
     * fragment is hidden.
     */
    public boolean hidden;
    /**
     * One-shot flag set by the layout button, so that the next switchLayout puts the empty view on
     * its fresh adapter when there is nothing to show.
     */
    public boolean refreshOnEmpty;
    /**
     * Milliseconds; reset in initData and each time the fragment is shown again.
     */
    public long pageStartTime;

    public static SiteFragment newInstance() {
        return new SiteFragment();
    }

    /**
     * Same effect as onFilterConfirm but without the click tracking.
     */
    @Override
    public void applayFilter(View view, List<String> countryFilters, List<String> categoryFilters) {
        this.countryFilters = countryFilters;
        this.categoryFilters = categoryFilters;
        applyFilters();
    }

    /**
     * Keeps a site when only countries are set and its country is listed, when only categories are
     * set and it shares at least one category, when both are set and both tests pass, or when
     * neither is set; e.g. countries [US] with categories [shoes] drops a US site whose categories
     * are [bags].
     */
    public final void applyFilters() {
        if (countryFilters == null)
            countryFilters = new ArrayList<>();
        if (categoryFilters == null)
            categoryFilters = new ArrayList<>();
        // Cleared first so that repeated calls never duplicate items; if allSites is null the
        // result is an empty list.
        sites.clear();
        if (allSites != null)
            sites.addAll(allSites);
        // The explicit iterator lets it.remove() drop items during the loop without a
        // ConcurrentModificationException.
        for (Iterator<SiteBean> it = sites.iterator(); it.hasNext(); ) {
            SiteBean siteBean = it.next();
            String country = siteBean.getCountry();
            List<String> categorys = siteBean.getCategory();
            if (categoryFilters.isEmpty() && !countryFilters.isEmpty() && !countryFilters.contains(country)) {
                it.remove();
                continue;
            }
            if (countryFilters.isEmpty() && !categoryFilters.isEmpty() && !containsAnyCategory(categoryFilters, categorys)) {
                it.remove();
                continue;
            }
            // One list is empty here, so the checks above have already decided, and the site
            // stays.
            if (countryFilters.isEmpty() || categoryFilters.isEmpty())
                continue;
            // From here both filter lists are non-empty, so the site needs a listed country and a
            // shared category.
            if (!countryFilters.contains(country))
                it.remove();
            else if (countryFilters.contains(country) && !containsAnyCategory(categoryFilters, categorys))
                it.remove();
        }
        // An empty result shows the empty view, whose button reopens the filter popup.
        if (sites.isEmpty())
            siteAdapter.setEmptyView(emptyView);
        siteAdapter.refreshAll();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // The instrumentation enter and exit calls bracket the switch, and every case breaks so
        // that both always run.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.ll_title_right2: {
                TrackUtils.trackClick("1.56.10645.3969.56519", null);
                SearchActivity.start(getActivity(), getItag());
                break;
            }
            // Marks the first-use hint as seen, hides it, and toggles the filter popup anchored to
            // the title bar's parent.
            case R.id.ll_title_left: {
                TrackUtils.trackClick("1.56.10645.3967.56522", null);
                PreferenceUtils.put("KEY_GLOBAL_FILE", "KEY_SITE_TOAST", true);
                updateToastVisibility();
                RxTransformers
                        .throttleClick(view, 3, view1 -> filterPopup.toggle((View) super.titleBar.getParent()));
                break;
            }
            case R.id.tv_site_btn: {
                // Expects the clicked view's tag to hold the SiteBean; its current follow flag
                // decides between follow and unfollow.
                RxTransformers.throttleClick(view, 3, view1 -> {
                    Object tag = view.getTag();
                    ObjectUtils.checkNotNull(tag);
                    SiteBean site = (SiteBean) tag;
                    if (site != null) {
                        toggleFollow(site.getIsFollowed(), site.getSiteId());
                    }
                });
                break;
            }
            case R.id.iv_site_item: {
                TrackUtils.trackClick("1.56.10645.3973.56515", null);
                Object tag = view.getTag();
                ObjectUtils.checkNotNull(tag);
                SiteBean site = (SiteBean) tag;
                DetailSiteActivity.startActivity(getContext(), site.getSiteId(), 18, getItag(), 0);
                break;
            }
            // Hides the error page and starts a refresh, which reaches presenter.loadSiteIndex
            // through the listener set in initView.
            case R.id.bt_retry: {
                if (errorView != null)
                    errorView.setVisibility(View.GONE);
                mSwipeContainer.setVisibility(View.VISIBLE);
                mRvCommonList.startRefresh();
                break;
            }

            case R.id.ll_title_msg:
                TrackUtils.trackClick("1.56.10645.3970.56518", null);
                // The message center opens only when needLogin returns false; the event passed
                // along carries the login-for-messages action.
                if (!UserManager.needLogin(getActivity(), new EventMessage("KEY_ACTION_LOGIN_MESSAGE", null), getItag()))
                    MsgCenterActivity.launch(getActivity(), getItag());
                break;
            case R.id.ll_title_right1: {
                TrackUtils.trackClick("1.56.10645.3971.56517", null);
                PreferenceUtils.put("KEY_GLOBAL_FILE", "KEY_SITE_TOAST", true);
                updateToastVisibility();
                // Passing true while the grid is showing switches to the list, and passing false
                // switches the other way.
                refreshOnEmpty = true;
                switchLayout(layoutManager instanceof GridLayoutManager);
                break;
            }
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * true gives a LinearLayoutManager with SiteAdapter, and false gives a two-column grid with
     * SiteGridAdapter; either way the HeaderFooterAdapter is new, so any empty-view state must be
     * set again.
     */
    public final void switchLayout(boolean isLinear) {
        RecyclerView.Adapter adapter;
        if (isLinear) {
            setTitleRight1Button(R.drawable.btn_layout_1, this);
            layoutManager = new LinearLayoutManager(getActivity());
            adapter = new SiteAdapter(getActivity(), sites, this, getItag());
        } else {
            setTitleRight1Button(R.drawable.btn_layout_2, this);
            layoutManager = new GridLayoutManager(getActivity(), 2);
            adapter = new SiteGridAdapter(getActivity(), sites, this);
        }
        siteAdapter = new HeaderFooterAdapter(adapter);
        // On the first call from onCreateView the flag is false, so no empty view appears before
        // any data has loaded.
        if (sites.isEmpty() && refreshOnEmpty) {
            refreshOnEmpty = false;
            siteAdapter.setEmptyView(emptyView);
        }
        mRvCommonList.setLayoutManager(layoutManager);
        mRvCommonList.setAdapter(siteAdapter);
    }

    /**
     * Returns true as soon as one filter appears in the site's categories; e.g. filters [a, b]
     * with categories [b, c] gives true, and empty filters give false. categorys must be non-null.
     */
    public final boolean containsAnyCategory(List<String> categoryFilters, List<String> categorys) {
        for (String category : categoryFilters) {
            if (categorys.contains(category))
                return true;
        }
        return false;
    }

    @Override
    public void finishLoading() {
        mRvCommonList.completeRefresh();
    }

    @Override
    public void loadExpType(int expType, int position) {
        ExpTypeLoader.load(getActivity(), expType, position);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(SiteFragment.class.getName(), "com.welritor.club.ui.fragment.SiteFragment", container);
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_common_list, container, false);
        initData();
        initView(rootView);
        switchLayout(false);
        View view = rootView;
        NBSFragmentSession.fragmentOnCreateViewEnd(SiteFragment.class.getName(), "com.welritor.club.ui.fragment.SiteFragment");
        return view;
    }

    @Override
    public void onEventMainThread(EventMessage eventMessage) {
        if (eventMessage == null || StringUtils.isEmpty(eventMessage.getAction()))
            return;
        switch (eventMessage.getAction()) {
            case "KEY_ACTION_UPDATE_MSG": {
                updateMsgBadge((Integer) eventMessage.getData());
                break;
            }
            case "KEY_ACTION_LOGIN_SUCCESS": {
                mRvCommonList.startRefresh();
                break;
            }
            case "KEY_ACTION_FOLLOW_SITE": {
                updateFollowState(true, (Integer) eventMessage.getData());
                break;
            }
            case "KEY_ACTION_CANCEL_FOLLOW_SITE": {
                updateFollowState(false, (Integer) eventMessage.getData());
                break;
            }
            // A double tap on the tab scrolls the list back to the top.
            case "KEY_ALL_TAB_DOUBLE_CLICK": {
                mRvCommonList.smoothScrollToPosition(0);
                break;
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        if (!hidden) {
            TrackUtils.trackPage(getItag(), null);
            pageStartTime = System.currentTimeMillis();
            AppStateHelper.bind(titleMid, getResources().getString(R.string.load_error));
        }
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(SiteFragment.class.getName(), "com.welritor.club.ui.fragment.SiteFragment");
        super.onResume();
        if (!hidden)
            TrackUtils.trackPage(getItag(), null);
        AppStateHelper.bind(titleMid, getResources().getString(R.string.load_error));
        NBSFragmentSession.fragmentSessionResumeEnd("com.welritor.club.ui.fragment.SiteFragment");
    }


    /**
     * Returns if the title's badge view is not there; a count of 0 or less hides it, 1 to 9 shows
     * the digit, and e.g. 12 shows the nine_plus string.
     */
    public final void updateMsgBadge(int msgCount) {
        if (newMsg == null)
            return;
        if (msgCount <= 0)
            newMsg.setVisibility(View.GONE);
        else {
            newMsg.setVisibility(View.VISIBLE);
            if (msgCount > 9)
                newMsg.setText(getString(R.string.nine_plus));
            else
                newMsg.setText(String.valueOf(msgCount));
        }
    }

    /**
     * Constant tag passed to tracking, search, detail and login calls as the page identifier.
     */
    public String getItag() {
        return "1.56.10645.3966.56523";
    }

    @Override
    public void showError() {
        if (sites == null || sites.isEmpty()) {
            mSwipeContainer.setVisibility(View.GONE);
            if (errorView == null) {
                errorView = ((ViewStub) rootView.findViewById(R.id.view_stub_error)).inflate();
                ImageView ivError = errorView.findViewById(R.id.iv_error);
                View btnRetry = errorView.findViewById(R.id.bt_retry);
                setViewSize(ivError, 298, 229);
                btnRetry.setOnClickListener(this);
            } else
                errorView.setVisibility(View.VISIBLE);
        }
    }

    public final void initData() {
        pageStartTime = System.currentTimeMillis();
        sites = new ArrayList<>();
        filterPopup = new SiteFilterPopup(getActivity());
    }

    //页面停留埋点
    public void reportStayTime() {
        long stay_time = (System.currentTimeMillis() - pageStartTime) / 1000;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(getString(R.string.stay_time), stay_time);
            if (layoutManager instanceof GridLayoutManager) {
                jsonObject.put(getString(R.string.view_list), gridViewCount);
                jsonObject.put(getString(R.string.is_view_all), gridViewCount == sites.size() ? true : false);
                jsonObject.put(getString(R.string.store_array_type), 2);
            } else {
                jsonObject.put(getString(R.string.view_list), linearViewCount);
                jsonObject.put(getString(R.string.is_view_all), linearViewCount == sites.size() ? true : false);
                jsonObject.put(getString(R.string.store_array_type), 1);
            }
            jsonObject.put("refer_itag", null);
            jsonObject.put("itag", getItag());
            TrackUtils.trackEvent(R.string.view_site_page, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The hint stays visible until either title button stores the seen flag.
     */
    public final void updateToastVisibility() {
        if (!PreferenceUtils.getBoolean("KEY_GLOBAL_FILE", "KEY_SITE_TOAST"))
            mLlSiteToast.setVisibility(View.VISIBLE);
        else
            mLlSiteToast.setVisibility(View.GONE);
    }

    public final void initView(View rootView) {
        // Binding comes first so that every bound field is set before the title and hint setup
        // below uses it.
        ButterKnife.bind(this, rootView);
        super.initTitle(rootView);
        // -1 as an Android color int is opaque white.
        setTitleColor(-1);
        setTitleLeftButton(R.drawable.btn_follow_site_filter, this);
        setTitleRight1Button(R.drawable.btn_layout_1, this);
        setTitleRight2Button(R.drawable.btn_site_search, this);
        setMsgVisible(true);
        setMsgClickListener((View.OnClickListener) this);
        AppStateHelper.bind(super.titleMid, getResources().getString(R.string.load_error));
        // Logged-in users get the saved message count; otherwise the badge is hidden.
        if (UserManager.isLogin())
            UserManager.setMsgCount(PreferenceUtils.get("KEY_USER_CONFIG_FILE", "KEY_MSG_COUNT"));
        else
            super.newMsg.setVisibility(View.GONE);
        setViewSize(mIvTriangle, 30, 30);
        LayoutUtils.setMargins(mLlSiteToast, 0, 100, 160, 0);
        LayoutUtils.setMargins(mIvTriangle, 0, 0, 12, 0);
        LayoutUtils.setPadding(mTvSiteToast, 30, 15, 30, 15);
        ShapeDrawableBuilder.Builder builder = ShapeDrawableBuilder.create();
        builder.setColor(ContextCompat.getColor(getActivity(), R.color.KermitGreen));
        builder.setRadius(LayoutUtils.scale(8));
        mTvSiteToast.setBackground(builder.build());
        updateToastVisibility();
        emptyView = new EmptyView(getActivity());
        // Only the view with the button id opens the filter popup, but every click is reported to
        // SensorsData.
        emptyView.setFullContent(R.drawable.empty_folder, getString(R.string.empty_title), getString(R.string.empty_content1), getString(R.string.empty_content2), view -> {
            if (view.getId() == R.id.button)
                filterPopup.toggle((View) super.titleBar.getParent());
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        mSwipeContainer.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.paper_white));
        // Pull-to-refresh reloads the whole index; load-more does nothing, because one
        // loadSiteIndex call supplies the full list.
        mRvCommonList.setRefreshLayout(mSwipeContainer, new RefreshLoadListener() {
            @Override
            public void onRefresh() {
                presenter.loadSiteIndex();
            }

            @Override
            public void onLoadMore() {

            }
        });
        mRvCommonList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The count follows the current bottom position rather than the farthest one
                // reached, so scrolling back up lowers it; e.g. 5 sites with last visible position
                // 6 gives 7, capped to 5.
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    gridViewCount = (((GridLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition() + 1);
                    if (gridViewCount > sites.size())
                        gridViewCount = sites.size();
                } else {
                    linearViewCount = (((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition() + 1);
                    if (linearViewCount > sites.size())
                        linearViewCount = sites.size();
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        filterPopup.setFilterListener(this);
        filterPopup.setResultListener(this);
        // Triggers the first load through onRefresh.
        mRvCommonList.startRefresh();
    }

    @Override
    public SiteFollowPresenter createPresenter() {
        return new SiteFollowPresenter(getActivity(), this);
    }

    /**
     * If login is needed, the login event carries the site id; otherwise a flag of 1 unfollows and
     * any other value follows.
     */
    public final void toggleFollow(int isFollowed, int siteId) {
        if (!UserManager.needLogin(getActivity(), new EventMessage("KEY_ACTION_LOGIN_FOLLOW_SITE", Integer.valueOf(siteId)),
                getItag())) {
            if (1 == isFollowed) {
                TrackUtils.trackClick("1.56.10645.3972.59114", null);
                EventReporter.reportStoreEnter(R.string.cancel_follow_site, siteId, "1.56.10645.3972.59114", null);
                presenter.cancelFollow(siteId);
            } else {
                TrackUtils.trackClick("1.56.10645.3972.56516", null);
                EventReporter.reportStoreEnter(R.string.follow_site, siteId, "1.56.10645.3972.56516", null);
                presenter.follow(siteId);
            }
        }
    }

    @Override
    public void updateFollowState(boolean isFollow, int siteId) {
        for (int i = 0; i < sites.size(); i++) {
            SiteBean site = sites.get(i);
            if (site.getSiteId() == siteId) {
                site.setIsFollowed(isFollow ? 1 : 0);
                site.setFollowCount(isFollow ? site.getFollowCount() + 1 : site.getFollowCount() - 1);
                siteAdapter.refreshItem(i);
                return;
            }
        }
    }

    @Override
    public void showSites(List<SiteBean> sites) {
        if (sites == null || sites.isEmpty())
            siteAdapter.setEmptyView(emptyView);
        else {
            this.sites.clear();
            this.sites.addAll(sites);
        }
        this.allSites = sites;
        applyFilters();
    }

    @Override
    public void onFilterReset(List<String> countryFilters, List<String> categoryFilters) {
        TrackUtils.trackClick("1.56.10645.3968.56520", null);
    }

    @Override
    public void onFilterConfirm(List<String> countryFilters, List<String> categoryFilters) {
        this.countryFilters = countryFilters;
        this.categoryFilters = categoryFilters;
        TrackUtils.trackClick("1.56.10645.3968.56521", null);
        applyFilters();
    }

    @Override
    public void showFilterData(List<String> countries, List<String> categories) {
        filterPopup.setData(countries, categories);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(SiteFragment.class.getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(SiteFragment.class.getName());

    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(SiteFragment.class.getName(), this.isVisible());
        super.onPause();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(SiteFragment.class.getName(), "com.welritor.club.ui.fragment.SiteFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(SiteFragment.class.getName(), "com.welritor.club.ui.fragment.SiteFragment");
    }
}
