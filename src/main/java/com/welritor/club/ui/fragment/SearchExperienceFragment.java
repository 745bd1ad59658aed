/*
 * Shows experience search results in a two-column staggered grid with pull-to-refresh and
 * load-more, and reports how far the user scrolled. onCreateView reads the arguments into fields,
 * builds a shared list and its header/footer adapter, then binds the views and starts the first
 * refresh. Each refresh or load-more asks the presenter to search by searchKey, or to load the
 * general list once showAllExperiences has run. Results come back through showSearchResults or
 * showAllExperiences, which fill the shared experiences list and rebuild the header and footer. A
 * new-keyword event resets that mode and refreshes, and hiding or destroying the page sends a
 * tab-page tracking event.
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

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.SearchExperienceBean.ListBean;
import com.welritor.club.ui.activity.DetailBuyExpActivity;
import com.welritor.club.ui.activity.OtherPageActivity;
import com.welritor.club.ui.adapter.SearchExperienceAdapter;
import com.welritor.club.ui.widget.refresh.AutoLoadRecyclerView;
import com.welritor.club.ui.widget.refresh.VRefreshLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BaseTitleFragment;
import unnamed.EventMessage;
import unnamed.EventReporter;
import unnamed.HeaderFooterAdapter;
import unnamed.LayoutUtils;
import unnamed.RefreshLoadListener;
import unnamed.SearchPresenter;
import unnamed.SearchView2;
import unnamed.SpanTextBuilder;
import unnamed.TrackUtils;
import unnamed.UserManager;
import unnamed.ObjectUtils;

/**
 * Acts as the click listener for the empty-state retry button and is also handed to the item
 * adapter; onClick dispatches on view id.
 */
@NBSInstrumented
public class SearchExperienceFragment extends BaseTitleFragment<SearchPresenter>
        implements SearchView2, View.OnClickListener {

    /**
     * Creates an instance with no arguments. The caller must set a Bundle holding search_key and
     * the other keys before the view is created, because initData reads getArguments() without a
     * null check.
     */
    public static SearchExperienceFragment newInstance() {
        return new SearchExperienceFragment();
    }

    /**
     * Filled by ButterKnife.bind in initViews and null before that.
     */
    @BindView(R.id.vr_home_refresh)
    public VRefreshLayout mVrRefresh;
    @BindView(R.id.rv_home_list)
    public AutoLoadRecyclerView mRvList;

    public View rootView;

    public HeaderFooterAdapter headerFooterAdapter;

    public View headerView;
    public View footerView;

    public TextView titleText;
    public ImageView emptyImage;
    public View emptyHint;
    public TextView emptyTitle;
    public View emptyView;

    /**
     * Highest last-visible adapter position seen while scrolling, clipped to experiences.size().
     * It is sent as view_list in reportTabPage.
     */
    public int loadedCount;
    /**
     * SearchExperienceAdapter wraps this same list instance, so the list is cleared and appended
     * in place rather than reassigned.
     */
    public List<ListBean> experiences;
    public String searchKey;
    public String itag;
    public String referItag;
    /**
     * True after the first showAllExperiences. From then on refresh and load-more call
     * loadExperienceList instead of searching again.
     */
    public boolean loaded;
    /**
     * Read from the KEY_SOURCE_POSITION_ID argument and 0 when absent. It is only passed to
     * EventReporter when an item is opened.
     */
    public int sourcePositionId;

    /**
     * Lets setUserVisibleHint ignore its first call, so the initial visibility setup sends no
     * tab-page event.
     */
    public boolean firstVisibleHintSkipped;

    /**
     * Set when the latest page is shorter than 20, and cleared when a full page arrives.
     */
    public boolean allLoaded;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The tracing start and end calls wrap super.onCreate, so the instrumentation times the
        // base class's creation work.
        NBSTraceEngine.startTracingInFragment(SearchExperienceFragment.class.getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(SearchExperienceFragment.class.getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(SearchExperienceFragment.class.getName(), "com.welritor.club.ui.fragment.SearchExperienceFragment", container);
        rootView = inflater.inflate(R.layout.fragment_search, container, false);
        // initData must run before initViews. initViews installs headerFooterAdapter as the list
        // adapter, and the refresh and click handlers rely on the argument fields.
        initData();
        initViews(rootView);
        View view = rootView;
        NBSFragmentSession.fragmentOnCreateViewEnd(SearchExperienceFragment.class.getName(), "com.welritor.club.ui.fragment.SearchExperienceFragment");
        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // If the page is still visible when it is destroyed, no hide callback has reported it yet,
        // so the report is sent here.
        if (getUserVisibleHint()) {
            reportTabPage();
        }
    }

    @Override
    public void onEventMainThread(EventMessage message) {
        super.onEventMainThread(message);
        int what = message.getWhat();
        // Under this key, only event what 4 carries a new keyword. An identical keyword is
        // ignored, so the list is not reloaded. searchKey must be non-null here.
        if ("search_keyword_index".equals(message.getKey())) {
            if (what == 4) {
                String key = (String) message.getData();
                if (!searchKey.equals(key)) {
                    searchKey = key;
                    // Clearing loaded makes the refresh below search by the new keyword instead of
                    // paging the general list.
                    loaded = false;
                    mRvList.startRefresh();
                }
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The first visibility callback is skipped
        if (!firstVisibleHintSkipped) {
            firstVisibleHintSkipped = true;
            return;
        }
        // Reports when the page is hidden. isAdded guards the getString calls in reportTabPage,
        // which need an attached context.
        if (!isVisibleToUser && isAdded()) {
            reportTabPage();
        }
    }

    public final void reportTabPage() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(getString(R.string.sensor_tab_type), 4);
            jsonObject.put(getString(R.string.sensor_tab_id), 5);
            jsonObject.put(getString(R.string.sensor_tab_title), getString(R.string.tab_share));
            jsonObject.put(getString(R.string.view_list), loadedCount);
            // True only when the last page was short and the user scrolled to the end. For
            // example, one page of 15 items with loadedCount clipped to 15 gives true, while
            // loadedCount 9 gives false.
            jsonObject.put(getString(R.string.is_view_all),
                    allLoaded && loadedCount == experiences.size());
            jsonObject.put("itag", itag);
            jsonObject.put("refer_itag", referItag);
            TrackUtils.track(R.string.view_tab_page, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final void initData() {
        Bundle bundle = getArguments();
        // searchKey must not be null, because onEventMainThread and updateTitle call methods on
        // it.
        searchKey = bundle.getString("search_key");
        referItag = bundle.getString("refer_itag");
        itag = bundle.getString("itag");
        sourcePositionId = bundle.getInt("KEY_SOURCE_POSITION_ID");
        experiences = new ArrayList<>();
        // The adapter shares the experiences list, and this fragment is passed along for item
        // clicks.
        headerFooterAdapter = new HeaderFooterAdapter(new SearchExperienceAdapter(getActivity(), experiences, this));
    }

    public final void initViews(View rootView) {
        ButterKnife.bind(this, rootView);
        initHeaderView();
        initFooterView();
        // Two vertical columns, so findLastVisibleItemPositions below returns one position per
        // column.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        mRvList.setLayoutManager(manager);
        mRvList.setupRefresh(mVrRefresh, new RefreshLoadListener() {
            @Override
            public void onRefresh() {
                // Until showAllExperiences has run, both refresh and load-more search by keyword.
                // After that, they page the general list.
                if (loaded) {
                    // 100 replaces the list and 101 appends, as showSearchResults and
                    // showAllExperiences treat what.
                    presenter.loadExperienceList(100);
                } else {
                    presenter.searchExperiences(searchKey, 100);
                }
            }

            @Override
            public void onLoadMore() {
                if (loaded) {
                    presenter.loadExperienceList(101);
                } else {
                    presenter.searchExperiences(searchKey, 101);
                }
            }
        });
        mRvList.setAdapter(headerFooterAdapter);
        mVrRefresh.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.color_f4f4f4));
        mRvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager == null) {
                    return;
                }
                // Remember the furthest position reached, capped at the list size
                int[] positions = layoutManager.findLastVisibleItemPositions((int[]) null);
                // For example, column positions {7, 9} raise loadedCount to 9 if it was lower. The
                // loop never lowers the value.
                for (int position : positions) {
                    loadedCount = Math.max(loadedCount, position);
                }
                if (loadedCount > experiences.size()) {
                    loadedCount = experiences.size();
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Starts the first page load as soon as the views are set up.
        mRvList.startRefresh();
    }

    @Override
    public void loadFinish() {
        // Called when a request finishes, and stops the list's refresh or load-more state.
        mRvList.loadComplete();
    }

    @Override
    public void showSearchResults(List<ListBean> list, int what) {
        if (100 == what) {
            experiences.clear();
        }
        experiences.addAll(list);
        updateTitle(true);
        headerFooterAdapter.removeAllHeaderViews();
        if (!experiences.isEmpty()) {
            headerFooterAdapter.addHeaderView(headerView);
        }
        headerFooterAdapter.removeAllFooterViews();
        allLoaded = list.size() < 20;
        if (allLoaded) {
            headerFooterAdapter.addFooterView(footerView);
        }
        boolean showLoadMore = list.size() == 20;
        mRvList.setLoadMoreEnabled(showLoadMore);
        headerFooterAdapter.notifyDataChanged();
    }

    @Override
    public void showAllExperiences(List<ListBean> list, int what) {
        loaded = true;
        if (100 == what) {
            experiences.clear();
        }
        experiences.addAll(list);
        updateTitle(false);
        headerFooterAdapter.removeAllHeaderViews();
        if (!experiences.isEmpty()) {
            headerFooterAdapter.addHeaderView(headerView);
        }
        headerFooterAdapter.removeAllFooterViews();
        allLoaded = list.size() < 20;
        if (allLoaded) {
            headerFooterAdapter.addFooterView(footerView);
        }
        boolean showLoadMore = list.size() == 20;
        mRvList.setLoadMoreEnabled(showLoadMore);
        headerFooterAdapter.notifyDataChanged();
    }

    @Override
    public void onOperationSuccess() {
        // Reloads the first page of the keyword search. What 100 clears the list before the new
        // results are added.
        presenter.searchExperiences(searchKey, 100);
    }

    @Override
    public SearchPresenter createPresenter() {
        return new SearchPresenter(getActivity(), this);
    }

    public final void initFooterView() {
        // Footer shown under a short last page. It is built once here and re-added by the show
        // methods.
        footerView = View.inflate(getActivity(), R.layout.item_shopfeed_footer, null);
        footerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        LayoutUtils.setMargins(footerView, 0, 80, 0, 80);
        View lineLeft = footerView.findViewById(R.id.v_shopfeed_footer_left);
        View lineRight = footerView.findViewById(R.id.v_shopfeed_footer_right);
        setViewSize(lineLeft, 130, 2);
        setViewSize(lineRight, 130, 2);
        TextView footerText = footerView.findViewById(R.id.tv_shopfeed_footer);
        LayoutUtils.setMargins(footerText, 20, 0, 20, 0);
    }

    /**
     * share true shows the found-results title and hides the header's empty-state parts. false
     * shows those parts with the no_share_found text.
     */
    public final void updateTitle(boolean share) {
        // The empty view exists only after onLoadFailed has inflated it.
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        if (share) {
            emptyImage.setVisibility(View.GONE);
            emptyTitle.setVisibility(View.GONE);
            emptyHint.setVisibility(View.GONE);

            String key;
            // Keywords longer than 8 characters are cut and given a suffix. For example, a
            // 10-character keyword keeps its first 8 characters followed by str_more_actions,
            // while an 8-character keyword is shown whole.
            if (searchKey.length() > 8) {
                key = searchKey.subSequence(0, 8).toString().concat(getString(R.string.str_more_actions));
            } else {
                key = searchKey;
            }
            String count = "-".concat(getString(R.string.title_share));
            // The keyword and the dash-prefixed title_share suffix each get their own color before
            // the spans are built.
            SpanTextBuilder.Builder start = SpanTextBuilder.with(getActivity(), key);
            start.setForegroundColor(ContextCompat.getColor(getActivity(), R.color.color_333333));
            start.append(count);
            start.setForegroundColor(ContextCompat.getColor(getActivity(), R.color.color_666666));
            titleText.setText(start.build());
        } else {
            emptyImage.setVisibility(View.VISIBLE);
            emptyTitle.setVisibility(View.VISIBLE);
            emptyHint.setVisibility(View.VISIBLE);
            titleText.setText(R.string.no_share_found);
        }
    }

    public final void initHeaderView() {
        // The header holds both the search title and the empty-state image and texts. The show
        // methods switch between them through updateTitle instead of swapping views.
        headerView = View.inflate(getActivity(), R.layout.item_search_no_result, null);
        headerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        emptyImage = headerView.findViewById(R.id.iv_common_empty_image);
        emptyTitle = headerView.findViewById(R.id.tv_common_empty_title);
        emptyHint = headerView.findViewById(R.id.tv_common_empty_hint);
        titleText = headerView.findViewById(R.id.tv_search_title);
        View headerDivider = headerView.findViewById(R.id.v_search_title_divider);
        setViewSize(emptyImage, 350, 268);
        setViewSize(emptyHint, 0, 28);
        setViewSize(titleText, 0, 144);
        setViewSize(headerDivider, 0, 1);
        LayoutUtils.setMargins(emptyImage, 0, 140, 0, 0);
        LayoutUtils.setMargins(emptyTitle, 0, 60, 0, 0);
        LayoutUtils.setMargins(emptyHint, 0, 200, 0, 0);
        LayoutUtils.setMargins(headerDivider, 32, 0, 0, 0);
        LayoutUtils.setPaddings(titleText, 32, 0, 0, 0);
        // INVISIBLE hides the divider but keeps its space in the layout.
        headerDivider.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onLoadFailed() {
        if (!experiences.isEmpty()) {
            return;
        }
        if (emptyView == null) {
            emptyView = ((ViewStub) rootView.findViewById(R.id.vs_home_empty)).inflate();
            emptyView.findViewById(R.id.tv_common_empty_click)
                    .setOnClickListener(this);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.tv_common_empty_click:
                // Retry from the empty state reruns the refresh, which searches or loads the
                // general list depending on loaded.
                mRvList.startRefresh();
                break;
            case R.id.iv_header:
            case R.id.tv_username:
                // The avatar and username both keep their item under the iv_header tag key, while
                // the like button and the image use the plain tag.
                Object userObj = v.getTag(R.id.iv_header);
                ObjectUtils.requireNonNull(userObj);
                ListBean user = (ListBean) userObj;
                OtherPageActivity.launch(getActivity(), user.getUserId(), itag);
                break;
            case R.id.ll_like:
                Object likeObj = v.getTag();
                ListBean experience = (ListBean) likeObj;
                toggleFavorite(experience);
                break;
            case R.id.mIvPic:
                Object itemObj = v.getTag();
                ListBean itemExperience = (ListBean) itemObj;
                // The tracking id depends on whether the shown list came from showAllExperiences
                // or from a keyword search.
                if (loaded) {
                    TrackUtils.trackClick("1.56.10704.7908.83986", referItag);
                    EventReporter.reportSearchToShareOrder(sourcePositionId, itemExperience.getExperienceId(),
                            searchKey, "1.56.10704.7908.83986", referItag);
                } else {
                    TrackUtils.trackClick("1.56.10706.4219.58707", referItag);
                    EventReporter.reportSearchToShareOrder(sourcePositionId, itemExperience.getExperienceId(),
                            searchKey, "1.56.10706.4219.58707", referItag);
                }
                DetailBuyExpActivity.startActivity(getActivity(), itemExperience.getExperienceId(),
                        52, itag, 0);
                break;
        }
        // The instrumentation exit and click tracking run after every branch, including ids that
        // match no case.
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void toggleFavorite(ListBean experience) {
        // Nothing happens when needLogin returns true. Otherwise, items with isFav 1 go to
        // submitAction and all others go to shareContent.
        if (!UserManager.needLogin(getActivity(), new EventMessage("KEY_ACTION_LOGIN_INIT",
                null), null)) {
            if (experience.getIsFav() == 1) {
                presenter.submitAction(experience.getExperienceId());
            } else {
                presenter.shareContent(experience.getExperienceId());
            }
        }
    }

    @Override
    public void onStart() {
        // The lifecycle overrides below only wrap the super calls with fragment-session
        // instrumentation.
        NBSFragmentSession.getInstance().fragmentSessionStarted(SearchExperienceFragment.class.getName(), "com.welritor.club.ui.fragment.SearchExperienceFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(SearchExperienceFragment.class.getName(), "com.welritor.club.ui.fragment.SearchExperienceFragment");
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(SearchExperienceFragment.class.getName(), "com.welritor.club.ui.fragment.SearchExperienceFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.welritor.club.ui.fragment.SearchExperienceFragment");
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(com.welritor.club.ui.fragment.SearchExperienceFragment.class.getName(), this.isVisible());
        super.onPause();
    }
}
