/*
 * Shows the topics found for a search keyword in a pull-to-refresh list, with a header above the
 * items and an end-of-list footer, and reports topic clicks and tab views to analytics.
 * onCreateView reads the arguments and wraps the topics list in a header/footer adapter; initView
 * then wires the refresh callbacks to the presenter, which answers through onRefreshSuccess,
 * onLoadMoreSuccess or showEmptyView. The dataLoaded flag picks the path: while false, both
 * callbacks call searchTopics with the keyword, and once onLoadMoreSuccess has run they call
 * loadTopics instead, until a new keyword arrives. The scroll listener keeps lastVisiblePosition,
 * and together with allLoaded it feeds the view-tab event sent when the tab is hidden or
 * destroyed.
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

import com.welritor.club.R;
import com.welritor.club.bean.SearchDetailBean;
import com.welritor.club.ui.activity.DetailTopicActivity;
import com.welritor.club.ui.adapter.SearchTopicAdapter;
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

import unnamed.EventMessage;
import unnamed.BaseTitleFragment;
import unnamed.EventTracker;
import unnamed.HeaderFooterAdapter;
import unnamed.RefreshLoadListener;
import unnamed.ResultView;
import unnamed.SearchResultPresenter2;
import unnamed.SpanTextBuilder;
import unnamed.ViewUtils;

@NBSInstrumented
public class SearchTopicFragment extends BaseTitleFragment<SearchResultPresenter2> implements View.OnClickListener,
        ResultView {

    @BindView(R.id.mVrRefresh)
    public VRefreshLayout mVrRefresh;
    @BindView(R.id.mRvList)
    public AutoLoadRecyclerView mRvList;

    /**
     * Passed on to the topic detail screen and sent in the view-tab event.
     */
    public String itag;
    public String referItag;
    public String keyword;
    /**
     * initArguments hands this same instance to the adapter, and the code here only clears and
     * appends to it and never replaces it.
     */
    public List<SearchDetailBean.TopicsBean.ListBeanX> topics;
    public View rootView;
    public View headerView;
    public ImageView headerImage;
    public TextView headerSubtitle;
    public View headerDivider;
    public TextView headerTitle;
    public View emptyView;
    public View footerView;
    public HeaderFooterAdapter wrapperAdapter;
    /**
     * Highest adapter position seen while scrolling, clamped to topics.size(). Because the header
     * takes position 0, a value equal to topics.size() means the last topic was on screen.
     */
    public int lastVisiblePosition;
    /**
     * Set once a page returns fewer than 20 items; cleared only when a new keyword arrives.
     */
    public boolean allLoaded;
    /**
     * Lets setUserVisibleHint ignore its first call.
     */
    public boolean skipFirstHint;
    /**
     * False selects the keyword-search path and true the loadTopics path. It also selects which
     * itag is sent on a topic click.
     */
    public boolean dataLoaded;
    public int sourcePositionId;

    /**
     * Arguments must be set before onCreateView, because initArguments reads them without a null
     * check.
     */
    public static SearchTopicFragment newInstance() {
        return new SearchTopicFragment();
    }

    @Override
    public void loadFinish() {
        // Ends the list's load-more state.
        mRvList.finishLoad();
    }

    /**
     * Builds the header once and keeps it in fields. The success handlers re-add this same view,
     * and updateHeader switches its parts between the two forms.
     */
    public final void inflateHeaderView() {
        headerView = View.inflate(getActivity(), R.layout.item_search_topic_header, null);
        headerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.WRAP_CONTENT));
        headerImage = headerView.findViewById(R.id.iv_head);
        headerSubtitle = headerView.findViewById(R.id.tv_subtitle);
        headerDivider = headerView.findViewById(R.id.v_divider);
        headerTitle = headerView.findViewById(R.id.tv_title);
        View headerDividerBottom = headerView.findViewById(R.id.v_divider_bottom);
        setViewSize(headerImage, 350, 268);
        setViewSize(headerDivider, 0, 28);
        setViewSize(headerTitle, 0, 144);
        setViewSize(headerDividerBottom, 0, 1);
        ViewUtils.setMargins(headerImage, 0, 140, 0, 0);
        ViewUtils.setMargins(headerSubtitle, 0, 60, 0, 0);
        ViewUtils.setMargins(headerDivider, 0, 200, 0, 0);

        ViewUtils.setMargins(headerDividerBottom, 32, 0, 0, 0);
        ViewUtils.setPadding(headerTitle, 32, 0, 0, 0);

    }

    /**
     * If the tab is still visible when destroyed, no hide event will follow, so the view-tab event
     * is sent here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getUserVisibleHint()) {
            trackViewTab();
        }
    }

    @Override
    public void onEventMainThread(EventMessage e) {
        super.onEventMainThread(e);
        int what = e.getCode();
        // Only code 3 with a keyword different from the current one restarts the list. Resetting
        // dataLoaded sends the refresh back to searchTopics with the new keyword. keyword must be
        // non-null here, as it is read from the arguments.
        if ("search_keyword_index".equals(e.getAction())) {
            if (what == 3) {
                String s = (String) e.getData();
                if (!keyword.equals(s)) {
                    keyword = s;
                    dataLoaded = false;
                    allLoaded = false;
                    mRvList.autoRefresh();
                }
            }
        }
    }

    /**
     * The footer is added only when a page comes back short, marking the end of the results.
     */
    public final void inflateFooterView() {
        footerView = View.inflate(getActivity(), R.layout.item_footer, null);
        footerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.WRAP_CONTENT));
        ViewUtils.setMargins(footerView, 0, 80, 0, 80);
        View v = footerView.findViewById(R.id.v_divider_footer_left);
        setViewSize(v, 130, 2);
        v = footerView.findViewById(R.id.v_divider_footer_right);
        setViewSize(v, 130, 2);
        TextView tv = footerView.findViewById(R.id.tv_footer_text);
        ViewUtils.setMargins(tv, 20, 0, 20, 0);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //第一次不统计
        if (!skipFirstHint) {
            skipFirstHint = true;
            return;
        }
        // Reports only on a change to hidden, and only while attached, since trackViewTab needs
        // getString.
        if (!isVisibleToUser && isAdded()) {
            trackViewTab();
        }
    }

    public final void initArguments() {
        Bundle bundle = getArguments();
        keyword = bundle.getString("search_key");
        referItag = bundle.getString("refer_itag");
        itag = bundle.getString("itag");
        sourcePositionId = bundle.getInt("KEY_SOURCE_POSITION_ID");
        topics = new ArrayList<>();
        // Passes this fragment to the adapter. onClick expects the clicked root_layout1 view to
        // carry its topic as its tag.
        wrapperAdapter = new HeaderFooterAdapter(new SearchTopicAdapter(getActivity(), topics, false, this));
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // This call pairs with onClickEventExit at the end. The handler has no early return, so
        // the two always match.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        if (R.id.root_layout1 == id) {
            // Assumes the adapter set the topic as the view's tag; a missing tag would throw at
            // topic.getKeyword().
            SearchDetailBean.TopicsBean.ListBeanX topic = (SearchDetailBean.TopicsBean.ListBeanX) v.getTag();
            try {
                JSONObject obj = new JSONObject();
                obj.put(getString(R.string.key_word), topic.getKeyword());
                obj.put(getString(R.string.topic_id), topic.getTopicId());
                obj.put(getString(R.string
                        .sensor_search_position_id), sourcePositionId);
                obj.put("refer_itag", referItag);
                // The itag choice mirrors dataLoaded, the same condition used for the trackItag
                // call below.
                if (dataLoaded) {
                    obj.put("itag", "1.56.10704.7908.83985");
                } else {
                    obj.put("itag", "1.56.10714.4217.58705");
                }
                EventTracker.track(R.string.search_to_topic, obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (dataLoaded) {
                EventTracker.trackItag("1.56.10704.7908.83985", referItag);
            } else {
                EventTracker.trackItag("1.56.10714.4217.58705", referItag);
            }
            // The detail screen opens even if building the JSON fails, because the catch only
            // logs.
            DetailTopicActivity.startActivity(getActivity(), topic.getTopicId(), 38, itag, 0);
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void trackViewTab() {
        try {
            JSONObject obj = new JSONObject();
            // Worked example: with 15 topics, one short page sets allLoaded; scrolling to adapter
            // position 15, the last topic below the header, makes is_view_all true.
            obj.put(getString(R.string.sensor_tab_type), 4);
            obj.put(getString(R.string.sensor_tab_id), 4);
            obj.put(getString(R.string.sensor_tab_title), getString(R.string.search_tab_topic));
            obj.put(getString(R.string.view_list), lastVisiblePosition);
            obj.put(getString(R.string.is_view_all), allLoaded && lastVisiblePosition == topics.size());
            obj.put("itag", itag);
            obj.put("refer_itag", referItag);
            EventTracker.track(R.string.view_tab_page, obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(SearchTopicFragment.class.getName(),
                "com.welritor.club.ui.fragment.SearchTopicFragment", container);
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_search_topic, container, false);
        // Must run before initView, which installs wrapperAdapter and triggers a refresh that
        // reads keyword.
        initArguments();
        initView(rootView);
        NBSFragmentSession.fragmentOnCreateViewEnd(SearchTopicFragment.class.getName(),
                "com.welritor.club.ui.fragment.SearchTopicFragment");
        return rootView;
    }

    public final void initView(View view) {
        // Binding comes first because every later step uses mVrRefresh or mRvList.
        ButterKnife.bind(this, view);
        inflateHeaderView();
        inflateFooterView();
        mRvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvList.setRefreshLayout(mVrRefresh, new RefreshLoadListener() {
            @Override
            public void onRefresh() {
                if (dataLoaded) {
                    // 100 marks a refresh and 101 a load-more. The success handlers clear topics
                    // only for 100, so 101 appends.
                    presenter.loadTopics(100);
                } else {
                    presenter.searchTopics(keyword, 100);
                }
            }

            @Override
            public void onLoadMore() {
                if (dataLoaded) {
                    presenter.loadTopics(101);
                } else {
                    presenter.searchTopics(keyword, 101);
                }

            }

        });
        mRvList.setAdapter(wrapperAdapter);
        mRvList.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white_bg));
        mRvList.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State
                    state) {
                // Adapter position 0 is the header when one is present; every other item gets a
                // scaled bottom gap.
                int position = parent.getChildAdapterPosition(view);
                if (position != 0) {
                    outRect.bottom = ViewUtils.scaleSize(16);
                }
            }
        });
        // Remembers the furthest item seen, capped at the list size, for the view-tab event
        mRvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (llm == null) return;
                lastVisiblePosition = Math.max(lastVisiblePosition, llm.findLastVisibleItemPosition());
                if (lastVisiblePosition > topics.size()) {
                    lastVisiblePosition = topics.size();
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Starts the first load through onRefresh, which runs searchTopics because dataLoaded is
        // still false.
        mRvList.autoRefresh();
    }

    @Override
    public void onLoadMoreSuccess(List<SearchDetailBean.TopicsBean.ListBeanX> list, int stateCode) {
        // From here on, refresh and load-more go through loadTopics, and clicks carry the other
        // itag.
        dataLoaded = true;
        int resultSize = list.size();
        if (100 == stateCode) {
            topics.clear();
        }
        topics.addAll(list);
        updateHeader(false);
        // Headers are cleared and re-added so the header appears exactly once, and only when there
        // is at least one topic.
        wrapperAdapter.clearHeaders();
        if (!topics.isEmpty()) {
            wrapperAdapter.addHeader(headerView);
        }
        wrapperAdapter.clearFooters();
        // The page size is 20. For example, 7 results set allLoaded and add the footer, while 20
        // keep load-more on. More than 20 turns load-more off without a footer.
        if (resultSize < 20) {
            allLoaded = true;
            wrapperAdapter.addFooter(footerView);
        }
        mRvList.setHasMore(resultSize == 20);
        wrapperAdapter.notifyChanged();
    }

    /**
     * Also hides the empty view, since both success handlers call this. True shows only the title,
     * built from the keyword; false shows the image, subtitle and divider with a fixed title.
     */
    public final void updateHeader(boolean isSearchHeader) {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        if (isSearchHeader) {
            headerImage.setVisibility(View.GONE);
            headerSubtitle.setVisibility(View.GONE);
            headerDivider.setVisibility(View.GONE);
            String key = keyword;
            // Keeps the first 8 characters: a 10-character keyword shows 8 characters plus the
            // ellipsis string, in the inactive colour, followed by "-" and the topic label in
            // black.
            if (key.length() > 8) {
                CharSequence cs = key.subSequence(0, 8);
                key = cs.toString() + getString(R.string.ellipsis);
            }
            String text = "-" + getString(R.string.search_topic);
            SpanTextBuilder.Builder builder = SpanTextBuilder.with(getActivity(), key);
            builder.color(ContextCompat.getColor(getActivity(), R.color.inactive_text_color));
            builder.append(text);
            builder.color(ContextCompat.getColor(getActivity(), R.color.default_black));
            headerTitle.setText(builder.build());
        } else {
            headerImage.setVisibility(View.VISIBLE);
            headerSubtitle.setVisibility(View.VISIBLE);
            headerDivider.setVisibility(View.VISIBLE);
            headerTitle.setText(R.string.topic_subtitle_search);
        }
    }

    @Override
    public void onRefreshSuccess(List<SearchDetailBean.TopicsBean.ListBeanX> list, int stateCode) {
        // Same list handling as onLoadMoreSuccess, but it uses the search-form header and leaves
        // dataLoaded unchanged.
        int resultSize = list.size();
        if (100 == stateCode) {
            topics.clear();
        }
        topics.addAll(list);
        updateHeader(true);
        wrapperAdapter.clearHeaders();
        if (!topics.isEmpty()) {
            wrapperAdapter.addHeader(headerView);
        }
        wrapperAdapter.clearFooters();
        if (resultSize < 20) {
            allLoaded = true;
            wrapperAdapter.addFooter(footerView);
        }
        mRvList.setHasMore(resultSize == 20);
        wrapperAdapter.notifyChanged();
    }

    @Override
    public SearchResultPresenter2 createPresenter() {
        return new SearchResultPresenter2(getActivity(), this);
    }

    @Override
    public void showEmptyView() {
        // Existing results stay on screen; the empty view appears only when the list holds
        // nothing.
        if (!topics.isEmpty()) {
            return;
        }
        if (emptyView == null) {
            // The stub is inflated on the first call only, and later calls just show it again. Its
            // reload button starts a fresh autoRefresh.
            ViewStub vsEmpty = rootView.findViewById(R.id.vs_empty);
            emptyView = vsEmpty.inflate();
            emptyView.findViewById(R.id.iv_reload).setOnClickListener(v -> {
                mRvList.autoRefresh();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Each lifecycle override brackets its super call with session calls, keeping the begin and
    // end calls on either side.
    NBSTraceEngine.startTracingInFragment(SearchTopicFragment.class.getName());
    super.onCreate(savedInstanceState);
    NBSFragmentSession.fragmentOnCreateEnd(SearchTopicFragment.class.getName());
  }

  @Override public void onPause() {
    NBSFragmentSession.getInstance().fragmentSessionPause(SearchTopicFragment.class.getName(),isVisible());
    super.onPause();
  }

  @Override public void onResume() {
    NBSFragmentSession.fragmentSessionResumeBegin(SearchTopicFragment.class.getName(),"com.welritor.club.ui.fragment.SearchTopicFragment");
    super.onResume();
    NBSFragmentSession.fragmentSessionResumeEnd("com.welritor.club.ui.fragment.SearchTopicFragment");
  }

  @Override public void onStart() {
    NBSFragmentSession.getInstance().fragmentSessionStarted(SearchTopicFragment.class.getName(),"com.welritor.club.ui.fragment.SearchTopicFragment");
    super.onStart();
    NBSFragmentSession.fragmentStartEnd(SearchTopicFragment.class.getName(),"com.welritor.club.ui.fragment.SearchTopicFragment");
  }
}
