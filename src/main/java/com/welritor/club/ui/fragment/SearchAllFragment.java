/*
 * Runs the "all" tab of a search result screen: a pull-to-refresh list with a loading header and
 * an empty state, click routing to detail screens, and analytics sent when the tab is left.
 * onCreateView reads the arguments, builds SearchAllAdapter over dataList wrapped in a
 * HeaderFooterAdapter, binds the views and starts a refresh. Refresh and load-more call
 * presenter.loadSearchResult with action 100 or 101, and results come back through the
 * SearchResultView callbacks onDataLoaded and onSearchDetailLoaded. Those callbacks and the scroll
 * listener fill the counters that trackSearchResult reports when the tab is hidden, or destroyed
 * while visible. A new keyword from the event bus restarts the refresh.
 */
package com.welritor.club.ui.fragment;

import android.graphics.Rect;
import android.os.Bundle;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.bean.GoodsItemBean;
import com.welritor.club.R;
import com.welritor.club.bean.SearchDetailBean;
import com.welritor.club.ui.activity.CecsWebActivity;
import com.welritor.club.ui.activity.DetailBuyExpActivity;
import com.welritor.club.ui.activity.DetailCouponActivity;
import com.welritor.club.ui.activity.DetailTopicActivity;
import com.welritor.club.ui.adapter.SearchAllAdapter;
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
import unnamed.EventBus;
import unnamed.EventMessage;
import unnamed.HeaderFooterAdapter;
import unnamed.LayoutUtils;
import unnamed.RefreshLoadListener;
import unnamed.RxTransformers;
import unnamed.SearchResultPresenter;
import unnamed.SearchResultView;
import unnamed.TrackUtils;
import unnamed.EventReporter;
import unnamed.StringUtils;
import unnamed.ObjectUtils;

@NBSInstrumented
public class SearchAllFragment extends BaseTitleFragment<SearchResultPresenter> implements SearchResultView, View.OnClickListener {
    /**
     * Kept so showEmptyView can later find the empty-state ViewStub inside the inflated layout.
     */
    public View                 rootView;
    @BindView(R.id.vr_refresh)
    public VRefreshLayout       mVrRefresh;
    @BindView(R.id.ar_recycle)
    public AutoLoadRecyclerView mArRecycle;
    public String               keyword;
    public HeaderFooterAdapter  headerFooterAdapter;
    /**
     * Handed to searchAllAdapter at construction; onDataLoaded only clears and appends to it and
     * never reassigns it, then notifies headerFooterAdapter.
     */
    public List<Object>         dataList;
    /**
     * Built once in initHeaderView; it is attached after each successful load and removed after a
     * failed one.
     */
    public View                 headerView;
    public SearchAllAdapter     searchAllAdapter;
    /**
     * Stays null until showEmptyView first inflates the stub; after that the view is only shown or
     * hidden.
     */
    public View                 emptyView;

    /**
     * Read from the arguments and passed unchanged into analytics properties, the adapter and the
     * detail screens.
     */
    public String referItag, itag;
    public int sourcePositionId;
    /**
     * Set true once a page shorter than 20 arrives or a load fails. A refresh sets it back to
     * false. It is one input to is_view_all.
     */
    public boolean loadedAll;
    /**
     * Furthest last-visible position reached by scrolling, capped at dataList.size() and reset to
     * 0 on each refresh; trackSearchResult compares it with the list size.
     */
    public int     viewedCount;
    /**
     * Makes the first setUserVisibleHint call a no-op, so only later visibility changes can
     * trigger tracking.
     */
    public boolean visibleHintInitialized;

    public static SearchAllFragment newInstance() {
        return new SearchAllFragment();
    }

    /**
     * Result counts taken from the last SearchDetailBean; they stay 0 until onSearchDetailLoaded
     * runs and are only read by trackSearchResult.
     */
    public int campaignNumber, topicNumber, siteNumber, experienceNumber, productNumber;
    /**
     * Outcome of the latest load; onClick uses it to choose which itag string is reported for a
     * click.
     */
    public boolean loadSuccessful;

    @Override
    public void loadFinish() {
        mArRecycle.loadComplete();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(SearchAllFragment.class.getName(), "com.welritor.club.ui.fragment.SearchAllFragment", container);
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_search_all, container, false);
        // initArguments must run before initViews, because initViews installs headerFooterAdapter
        // and calls autoRefresh, which reads keyword.
        initArguments();
        initViews(rootView);
        View view = rootView;
        NBSFragmentSession.fragmentOnCreateViewEnd(SearchAllFragment.class.getName(), "com.welritor.club.ui.fragment.SearchAllFragment");
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the visible tab reports here; a tab that was hidden earlier already reported in
        // setUserVisibleHint(false).
        if (getUserVisibleHint())
            trackSearchResult();
    }

    @Override
    public void onEventMainThread(EventMessage message) {
        super.onEventMainThread(message);
        int type = message.getType();
        // Only type-0 messages with this tag carry a new keyword, and their data is cast to
        // String.
        if ("search_keyword_index".equals(message.getTag()) && type == 0) {
            String newKeyword = (String) message.getData();
            // The same keyword does not reload; a new one refreshes through onRefresh with action
            // 100, and onDataLoaded passes it on to the adapter.
            if (!keyword.equals(newKeyword)) {
                keyword = newKeyword;
                mArRecycle.autoRefresh();
            }
        }
    }

    public final void initArguments() {
        Bundle arguments = getArguments();
        keyword = arguments.getString("search_key");
        referItag = arguments.getString("refer_itag");
        itag = arguments.getString("itag");
        // Bundle.getInt yields 0 when the key is absent.
        sourcePositionId = arguments.getInt("KEY_SOURCE_POSITION_ID");
        dataList = new ArrayList<>();
        searchAllAdapter = new SearchAllAdapter(getActivity(), dataList, keyword, sourcePositionId, referItag, itag, this);
        // The wrapper lets a header row sit above the search rows; the recycler is given this
        // wrapper, not searchAllAdapter.
        headerFooterAdapter = new HeaderFooterAdapter(searchAllAdapter);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!visibleHintInitialized) {
            visibleHintInitialized = true;
            return;
        }
        // Becoming visible does nothing; only a hide reports, and the isAdded check keeps
        // getString from running on a detached fragment.
        if (!isVisibleToUser) {
            if (!isAdded())
                return;
            trackSearchResult();
        }
    }

    public final void trackSearchResult() {
        try {
            JSONObject properties = new JSONObject();
            properties.put(getString(R.string.sensor_search_position_id), sourcePositionId);
            // True only when the final page has arrived and the user scrolled to the end, e.g. 35
            // items with a short last page and viewedCount 35 gives true, while viewedCount 34
            // gives false.
            properties.put(getString(R.string.is_view_all), loadedAll && viewedCount == dataList.size());
            properties.put(getString(R.string.key_word), keyword);
            properties.put(getString(R.string.campaign_number), campaignNumber);
            properties.put(getString(R.string.topic_number), topicNumber);
            properties.put(getString(R.string.site_number), siteNumber);
            properties.put(getString(R.string.sensors_experience_number), experienceNumber);
            properties.put(getString(R.string.sensors_product_number), productNumber);
            properties.put("refer_itag", referItag);
            properties.put("itag", itag);
            // Each call sends two events: this search-result event, then the tab-page event below.
            TrackUtils.trackEvent(R.string.view_search_result_page, properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            JSONObject properties = new JSONObject();
            // The tab event describes this tab with the fixed type 4, id 1 and the R.string.all
            // title.
            properties.put(getString(R.string.sensor_tab_type), 4);
            properties.put(getString(R.string.sensor_tab_id), 1);
            properties.put(getString(R.string.sensor_tab_title), getString(R.string.all));
            properties.put(getString(R.string.view_list), viewedCount);
            properties.put(getString(R.string.is_view_all), loadedAll && viewedCount == dataList.size());
            properties.put("itag", itag);
            properties.put("refer_itag", referItag);
            TrackUtils.trackEvent(R.string.view_tab_page, properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showEmptyView() {
        // The empty state appears only when there are no items at all, so a failed load-more keeps
        // the existing rows on screen.
        if (!dataList.isEmpty())
            return;
        if (emptyView == null) {
            // A ViewStub can be inflated only once, so later calls reuse emptyView instead of
            // inflating again.
            ViewStub viewStub = (ViewStub) rootView.findViewById(R.id.vs_empty);
            emptyView = viewStub.inflate();
            View view = emptyView.findViewById(R.id.tv_again);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Retry goes through the same refresh path, so it reloads with action 100.
                    mArRecycle.autoRefresh();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        } else {
            // onDataLoaded hides this view again at the start of every load result.
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    public final void initViews(View view) {
        // Binding must come first because the rest of this method uses mVrRefresh and mArRecycle;
        // the header must exist before any load result arrives.
        ButterKnife.bind(this, view);
        initHeaderView();
        mVrRefresh.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.bg));
        mArRecycle.setLayoutManager(new LinearLayoutManager(getActivity()));
        mArRecycle.setRefreshLayout(mVrRefresh, new RefreshLoadListener() {
            @Override
            public void onRefresh() {
                // Action 100 makes onDataLoaded reset the tracking state and replace dataList; 101
                // appends to it.
                presenter.loadSearchResult(keyword, 100);
            }

            @Override
            public void onLoadMore() {
                presenter.loadSearchResult(keyword, 101);
            }
        });
        mArRecycle.setAdapter(headerFooterAdapter);
        mArRecycle.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds a scaled gap of 16 below every row, header included.
                outRect.bottom = LayoutUtils.scaleSize(16);
            }
        });
        mArRecycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (manager == null)
                    return;
                // furthest position seen so far, capped to the list size
                viewedCount = Math.max(viewedCount, manager.findLastVisibleItemPosition());
                // Positions come from headerFooterAdapter, so they can exceed the data count; with
                // 20 items a reported 21 is cut back to 20.
                if (viewedCount > dataList.size())
                    viewedCount = dataList.size();
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Starts the first load as soon as the views are wired.
        mArRecycle.autoRefresh();
    }

    @Override
    public SearchResultPresenter createPresenter() {
        return new SearchResultPresenter(getActivity(), this);
    }

    @Override
    public void onSearchDetailLoaded(SearchDetailBean bean) {
        // A null bean leaves the previous counts in place.
        if (bean == null)
            return;
        campaignNumber = bean.getPromotions() == null ? 0 : bean.getPromotions().getTotal();
        topicNumber = bean.getTopics() == null ? 0 : bean.getTopics().getTotal();
        // Unlike productNumber, which uses the server total, this adds the site beans to the
        // product rows present in this response, e.g. 3 sites and 5 listed products give 8.
        siteNumber = bean.getSiteItemBeans().size() + (bean.getProducts() == null ? 0 : bean.getProducts().getList().size());
        experienceNumber = bean.getExperiences() == null ? 0 : bean.getExperiences().getTotal();
        productNumber = bean.getProducts() == null ? 0 : bean.getProducts().getTotal();
    }

    @Override
    public void onDataLoaded(List<Object> list, boolean isSuccessful, int action) {
        loadSuccessful = isSuccessful;
        // The keyword may have changed through the event bus since the adapter was built.
        searchAllAdapter.setKeyword(keyword);
        if (emptyView != null)
            emptyView.setVisibility(View.GONE);
        // A refresh restarts tracking before this page's flags are set.
        if (action == 100) {
            loadedAll = false;
            viewedCount = 0;
        }
        if (isSuccessful) {
            headerFooterAdapter.setHeaderView(headerView);
            // Pages hold 20 items: a full page of 20 enables load-more, while 12 disables it and
            // marks the list as fully loaded.
            mArRecycle.setLoadMoreEnabled(list.size() == 20);
            if (list.size() < 20)
                loadedAll = true;
        } else {
            // A failed load counts as the end of the list, drops the header and stops load-more.
            loadedAll = true;
            headerFooterAdapter.removeHeaderView();
            mArRecycle.setLoadMoreEnabled(false);
        }
        // The list is replaced only after the flags are set; e.g. a refresh of 20 then a load-more
        // of 7 leaves 27 items and loadedAll true.
        if (action == 100)
            dataList.clear();
        dataList.addAll(list);
        // Notifying the wrapper keeps the header's position in step with the data rows.
        headerFooterAdapter.notifyDataSetChanged();
    }

    public final void initHeaderView() {
        headerView = View.inflate(getActivity(), R.layout.header_loading, null);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        headerView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        ImageView iv1 = (ImageView) headerView.findViewById(R.id.iv_1);
        TextView tv1 = (TextView) headerView.findViewById(R.id.tv_1);
        View v_1 = headerView.findViewById(R.id.v_condition1);
        TextView tv2 = (TextView) headerView.findViewById(R.id.tv_2);
        View v_2 = headerView.findViewById(R.id.v_condition2);

        setViewSize(iv1, 350, 268);
        setViewSize(v_1, 0, 1);
        setViewSize(tv2, 0, 144);
        setViewSize(v_2, 0, 1);

        LayoutUtils.setMargins(iv1, 0, 140, 0, 0);
        LayoutUtils.setMargins(tv1, 0, 60, 0, 0);
        LayoutUtils.setMargins(v_1, 0, 200, 0, 0);

        LayoutUtils.setMargins(v_2, 32, 0, 0, 0);
        LayoutUtils.setPaddings(tv2, 32, 0, 0, 0);

        // Only the image, first text and first divider show; the second text and divider are sized
        // but hidden.
        tv2.setVisibility(View.GONE);
        v_2.setVisibility(View.GONE);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Each case reads its item from the clicked view's tag, and the tag type must match the id
        // or the cast throws.
        switch (v.getId()) {
            case R.id.search_all_view:
                // The tag must be a non-null Integer here, since it is unboxed.
                int experienceId = (Integer) v.getTag();
                // The itag reported depends on whether the last load succeeded.
                if (loadSuccessful) {
                    TrackUtils.trackItag("1.56.10704.7908.83982", referItag);
                    EventReporter.reportSearchBehavior(sourcePositionId, experienceId, keyword, "1.56.10704.7908.83982", referItag);
                } else {
                    TrackUtils.trackItag("1.56.10704.4106.56299", referItag);
                    EventReporter.reportSearchBehavior(sourcePositionId, experienceId, keyword, "1.56.10704.4106.56299", referItag);
                }
                DetailBuyExpActivity.startActivity(getActivity(), experienceId, 48, itag, 0);
                break;
            case R.id.ll_cam_item:
                SearchDetailBean.PromotionsBean.ListBean item2 = (SearchDetailBean.PromotionsBean.ListBean) v.getTag();
                try {
                    JSONObject properties = new JSONObject();
                    properties.put(getString(R.string.key_word), item2.getKeyword());
                    properties.put(getString(R.string.campaign_id), item2.getPromotionId());
                    properties.put(getString(R.string.sensor_search_position_id), sourcePositionId);
                    properties.put(getString(R.string.sensor_tab_id), 1);
                    if (loadSuccessful)
                        properties.put("itag", "1.56.10704.7908.83982");
                    else
                        properties.put("itag", "1.56.10704.4103.56303");
                    properties.put("refer_itag", referItag);
                    TrackUtils.trackEvent(R.string.search_to_campaign, properties);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (loadSuccessful)
                    TrackUtils.trackItag("1.56.10704.7908.83982", referItag);
                else
                    TrackUtils.trackItag("1.56.10704.4103.56303", referItag);
                // A promotion id of 0 falls back to the data id, e.g. promotionId 0 with dataId
                // 512 opens 512.
                DetailCouponActivity.startActivity(getActivity(), item2.getPromotionId() == 0 ? item2.getDataId() : item2.getPromotionId(), 48, itag, 0);
                break;
            case R.id.item:
                // Read outside the lambda so that the tracking and navigation inside it can
                // capture the item.
                GoodsItemBean item1 = (GoodsItemBean) v.getTag();
                RxTransformers.handleClick(v, 3, view -> {
                    try {
                        JSONObject properties = new JSONObject();
                        properties.put(getString(R.string.key_word), keyword);
                        properties.put(getString(R.string.store_id), item1.getSiteId());
                        properties.put(getString(R.string.sensor_search_position_id), sourcePositionId);
                        properties.put(getString(R.string.sensor_search_to_site_type), 2);
                        properties.put("refer_itag", referItag);
                        if (loadSuccessful)
                            properties.put("itag", "1.56.10704.7908.83982");
                        else
                            properties.put("itag", "1.56.10704.4105.56300");
                        TrackUtils.trackEvent(R.string.search_to_site, properties);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (loadSuccessful) {
                        TrackUtils.trackItag("1.56.10704.7908.83982", referItag);
                        // Apart from the itag, only the third argument differs between the two
                        // branches, 30 or 15.
                        EventReporter.reportBehavior(item1.getSiteId(), 0, 30, "1.56.10704.7908.83982", referItag);
                    } else {
                        TrackUtils.trackItag("1.56.10704.4105.56300", referItag);
                        EventReporter.reportBehavior(item1.getSiteId(), 0, 15, "1.56.10704.4105.56300", referItag);
                    }
                    CecsWebActivity.startActivity(getActivity(), item1.getRedirectUrl(), item1.getSiteId());
                });
                break;
            case R.id.root_layout1:
                SearchDetailBean.TopicsBean.ListBeanX item = (SearchDetailBean.TopicsBean.ListBeanX) v.getTag();
                try {
                    JSONObject properties = new JSONObject();
                    properties.put(getString(R.string.key_word), item.getKeyword());
                    properties.put(getString(R.string.topic_id), item.getTopicId());
                    properties.put(getString(R.string.sensor_search_position_id), sourcePositionId);
                    properties.put("refer_itag", referItag);
                    if (loadSuccessful)
                        properties.put("itag", "1.56.10704.7908.83982");
                    else
                        properties.put("itag", "1.56.10704.4104.56301");

                    TrackUtils.trackEvent(R.string.search_to_topic, properties);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (loadSuccessful)
                    TrackUtils.trackItag("1.56.10704.7908.83982", referItag);
                else
                    TrackUtils.trackItag("1.56.10704.4104.56301", referItag);
                DetailTopicActivity.startActivity(getActivity(), item.getTopicId(), 8, itag, 0);
                break;
            case R.id.see_more:
            case R.id.pack_up:
                Object tag = v.getTag();
                // The tag must be non-null before it is cast to String.
                ObjectUtils.requireNonNull(tag);
                String text = (String) tag;
                // This early return skips the exit calls at the end of the method, so it makes
                // both of them itself.
                if (StringUtils.isEmpty(text)) {
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Text is matched against localized strings; anything other than topic or campaign
                // posts index 4.
                if (getString(R.string.key_topic).equals(text)) {
                    TrackUtils.trackItag("1.56.10704.4104.56302", referItag);
                    EventBus.post(new EventMessage("search_more", 3));
                } else if (getString(R.string.campaign).equals(text)) {
                    TrackUtils.trackItag("1.56.10704.4103.56304", referItag);
                    EventBus.post(new EventMessage("search_more", 2));
                } else {
                    TrackUtils.trackItag("1.56.10704.4106.56298", referItag);
                    EventBus.post(new EventMessage("search_more", 4));
                }
                break;
        }
        // These run after every case, including ids that match no case.
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the base class's work falls inside it.
        NBSTraceEngine.startTracingInFragment(SearchAllFragment.class.getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(SearchAllFragment.class.getName());
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(SearchAllFragment.class.getName(), "com.welritor.club.ui.fragment.SearchAllFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.welritor.club.ui.fragment.SearchAllFragment");
    }

    @Override
    public void onPause() {
        // The pause record includes whether the fragment is currently visible.
        NBSFragmentSession.getInstance().fragmentSessionPause(SearchAllFragment.class.getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(SearchAllFragment.class.getName(), "com.welritor.club.ui.fragment.SearchAllFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(SearchAllFragment.class.getName(), "com.welritor.club.ui.fragment.SearchAllFragment");
    }
}
