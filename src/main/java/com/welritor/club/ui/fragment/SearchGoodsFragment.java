/*
 * A search-results screen that lists goods in a pull-to-refresh list with a title header and an
 * end footer, passes loading to SearchGoodsPresenter, and reports views and store clicks for
 * analytics. onCreateView reads the arguments, builds the adapters, binds the views and starts a
 * refresh, so initArguments must run before initViews. Results come back through showGoods or
 * appendGoods. Only appendGoods sets keywordLoaded, which switches refresh from searchGoods to
 * loadGoods and allows load-more. The scroll listener keeps maxViewPosition and the result
 * callbacks keep reachedEnd; trackViewTab reads both when the tab is hidden or destroyed while
 * visible.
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
import com.welritor.club.ui.activity.CecsWebActivity;
import com.welritor.club.ui.adapter.SearchGoodsAdapter;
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
import unnamed.GoodsListView;
import unnamed.HeaderFooterAdapter;
import unnamed.LayoutUtils;
import unnamed.RefreshLoadListener;
import unnamed.RxTransformers;
import unnamed.SearchGoodsPresenter;
import unnamed.SpanTextBuilder;
import unnamed.TrackUtils;
import unnamed.EventReporter;

@NBSInstrumented
public class SearchGoodsFragment extends BaseTitleFragment<SearchGoodsPresenter> implements View.OnClickListener, GoodsListView {

    /**
     * Assigned by ButterKnife.bind in initViews and cleared by the binding's unbind, so this field
     * and mRvList are null before onCreateView runs.
     */
    @BindView(R.id.vr_refresh)
    public VRefreshLayout mVrRefresh;
    @BindView(R.id.rv_list)
    public AutoLoadRecyclerView mRvList;

    public View rootView;
    public View headerView;
    public View footerView;
    public View emptyView;
    public ImageView headerImage;
    public TextView headerLabel;
    public View headerDivider;
    public TextView titleText;
    /**
     * The highest last-visible adapter position seen so far, never above goodsList.size(); the
     * header shifts goods up by one, so a value equal to the size means the last good was on
     * screen.
     */
    public int maxViewPosition;
    /**
     * Created once in initArguments and handed to SearchGoodsAdapter; it is only cleared and
     * refilled in place, never reassigned.
     */
    public List<GoodsItemBean> goodsList;
    public HeaderFooterAdapter wrapperAdapter;
    public SearchGoodsAdapter adapter;

    public String searchKey;
    public String referItag;
    public String itag;
    public int sourcePositionId;
    /**
     * Set by appendGoods and cleared when a new keyword event arrives. It chooses searchGoods or
     * loadGoods on refresh, whether load-more runs, and which itag the store-click tracking sends.
     */
    public boolean keywordLoaded;
    /**
     * True when the latest page ended the results; trackViewTab combines it with maxViewPosition
     * to compute is_view_all.
     */
    public boolean reachedEnd;
    /**
     * Lets setUserVisibleHint ignore its first call, so no tab-view event is sent before the
     * fragment has been shown.
     */
    public boolean hintInitialized;

    /**
     * Sets no arguments, but initArguments reads search_key, refer_itag, itag and
     * KEY_SOURCE_POSITION_ID from getArguments(), so the caller must attach a Bundle before the
     * view is created.
     */
    public static SearchGoodsFragment newInstance() {
        SearchGoodsFragment fragment = new SearchGoodsFragment();
        return fragment;
    }

    @Override
    public void loadFinish() {
        mRvList.finishLoading();
    }

    @Override
    public SearchGoodsPresenter createPresenter() {
        return new SearchGoodsPresenter(getActivity(), this);
    }

    /**
     * The header is inflated without a parent, so layout params are set here to make it match the
     * list width; it is attached to the adapter only while goods are listed.
     */
    public final void initHeaderView() {
        headerView = View.inflate(getActivity(), R.layout.header_search_goods, null);
        headerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        headerImage = (ImageView) headerView.findViewById(R.id.iv_search_outdated);
        headerLabel = (TextView) headerView.findViewById(R.id.tv_search_outdated);
        headerDivider = headerView.findViewById(R.id.view_divider);
        titleText = (TextView) headerView.findViewById(R.id.tv_title);
        View titleDivider = headerView.findViewById(R.id.view_title_divider);
        setViewSize(headerImage, 350, 268);
        setViewSize(headerDivider, 0, 28);
        setViewSize(titleText, 0, 144);
        setViewSize(titleDivider, 0, 1);
        LayoutUtils.setMargins(headerImage, 0, 140, 0, 0);
        LayoutUtils.setMargins(headerLabel, 0, 60, 0, 0);
        LayoutUtils.setMargins(headerDivider, 0, 200, 0, 0);
        LayoutUtils.setMargins(titleDivider, 32, 0, 0, 0);
        LayoutUtils.setPadding(titleText, 32, 0, 0, 0);
    }

    /**
     * The footer marks the end of the results and is added only when the latest page held fewer
     * than 20 goods.
     */
    public final void initFooterView() {
        footerView = View.inflate(getActivity(), R.layout.footer_just_more_goods, null);
        footerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LayoutUtils.setMargins(footerView, 0, 80, 0, 80);
        setViewSize(footerView.findViewById(R.id.view_line), 130, 2);
        setViewSize(footerView.findViewById(R.id.view_line2), 130, 2);
        TextView textView = (TextView) footerView.findViewById(R.id.tv_footer);
        LayoutUtils.setMargins(textView, 20, 0, 20, 0);
    }

    public final void initArguments() {
        Bundle bundle = getArguments();
        searchKey = bundle.getString("search_key");
        referItag = bundle.getString("refer_itag");
        itag = bundle.getString("itag");
        sourcePositionId = bundle.getInt("KEY_SOURCE_POSITION_ID");
        goodsList = new ArrayList<>();
        adapter = new SearchGoodsAdapter(getActivity(), goodsList, searchKey, referItag, this);
        // The wrapper adds header and footer rows around the adapter's goods, and it is the
        // adapter set on the list.
        wrapperAdapter = new HeaderFooterAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(SearchGoodsFragment.class.getName(),
                "com.welritor.club.ui.fragment.SearchGoodsFragment", container);
        rootView = inflater.inflate(R.layout.fragment_search_goods, container, false);
        // initViews sets wrapperAdapter on the list and starts a refresh that reads searchKey, so
        // the arguments must already be loaded.
        initArguments();
        initViews(rootView);
        View view = rootView;
        NBSFragmentSession.fragmentOnCreateViewEnd(SearchGoodsFragment.class.getName(),
                "com.welritor.club.ui.fragment.SearchGoodsFragment");
        return view;
    }

    public final void initViews(View rootView) {
        ButterKnife.bind(this, rootView);
        initHeaderView();
        initFooterView();
        mRvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Load type 100 makes showGoods and appendGoods clear goodsList before adding the new
        // batch; 101 only appends.
        mRvList.bindRefreshLayout(mVrRefresh, new RefreshLoadListener() {
            @Override
            public void onRefresh() {
                if (keywordLoaded) {
                    presenter.loadGoods(100);
                } else {
                    // Until appendGoods has run for the current keyword, a refresh searches by
                    // searchKey rather than loading keyword pages.
                    presenter.searchGoods(searchKey, 100);
                }

            }

            @Override
            public void onLoadMore() {
                // Load-more does nothing before keyword results exist, and appendGoods turns it
                // off unless a page held exactly 20 goods.
                if (keywordLoaded) {
                    presenter.loadGoods(101);
                }
            }
        });
        mRvList.setAdapter(wrapperAdapter);
        mVrRefresh.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.bg_grey_ededed));
        mRvList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                if (position != 0) {
                    outRect.bottom = LayoutUtils.scaleSize(28);
                }
            }
        });
        // Remembers how far the list has been viewed, capped at the number of loaded goods
        mRvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (manager == null) {
                    return;
                }
                maxViewPosition = Math.max(maxViewPosition, manager.findLastVisibleItemPosition());
                // Example: with 20 goods, the header and the footer, scrolling to the footer gives
                // position 21, which is clamped to 20.
                if (maxViewPosition > goodsList.size()) {
                    maxViewPosition = goodsList.size();
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Fires onRefresh at once, so the first search starts as soon as the view is built.
        mRvList.startRefresh();
    }

    @Override
    public void showGoods(List<GoodsItemBean> goodsList, int loadType) {
        if (emptyView != null) emptyView.setVisibility(View.GONE);
        adapter.setKeyword(searchKey);
        if (100 == loadType) {
            this.goodsList.clear();
        }
        this.goodsList.addAll(goodsList);
        updateHeader(true);
        wrapperAdapter.clearHeaders();
        // With no goods, neither header nor title is shown.
        if (!this.goodsList.isEmpty()) {
            wrapperAdapter.addHeader(headerView);
        }
        wrapperAdapter.clearFooters();
        if (goodsList.size() < 20) {
            wrapperAdapter.addFooter(footerView);
        }
        reachedEnd = true;
        mRvList.setLoadMoreEnabled(false);
        wrapperAdapter.refreshData();
    }

    /**
     * With true, hides the image, label and divider and titles the list as the keyword plus the
     * related-goods text; with false, shows them and uses the plain search_result title. searchKey
     * must be non-null here.
     */
    public final void updateHeader(boolean deleted) {
        if (emptyView != null) emptyView.setVisibility(View.GONE);
        if (deleted) {
            headerImage.setVisibility(View.GONE);
            headerLabel.setVisibility(View.GONE);
            headerDivider.setVisibility(View.GONE);
            String keywordText = "";
            // Example: a 10-character keyword keeps its first 8 characters and gets the ellipsis
            // string appended; an 8-character keyword is shown whole.
            if (searchKey.length() > 8) {
                keywordText = searchKey.subSequence(0, 8).toString() + getString(R.string.ellipsis);
            } else {
                keywordText = searchKey;
            }
            String goodsText = "-" + getString(R.string.search_related_goods);
            SpanTextBuilder.Builder builder = SpanTextBuilder.from(getActivity(), keywordText);
            builder.setForegroundColor(ContextCompat.getColor(getActivity(), R.color.txt_font_black_3333));
            builder.append(goodsText);
            builder.setForegroundColor(ContextCompat.getColor(getActivity(), R.color.txt_font_grey_998f));
            titleText.setText(builder.build());
        } else {
            headerImage.setVisibility(View.VISIBLE);
            headerLabel.setVisibility(View.VISIBLE);
            headerDivider.setVisibility(View.VISIBLE);
            titleText.setText(R.string.search_result);
        }
    }

    @Override
    public void appendGoods(List<GoodsItemBean> goodsList, int loadType) {
        keywordLoaded = true;
        if (100 == loadType) {
            this.goodsList.clear();
        }
        this.goodsList.addAll(goodsList);
        updateHeader(false);
        wrapperAdapter.clearHeaders();
        if (!this.goodsList.isEmpty()) {
            wrapperAdapter.addHeader(headerView);
        }
        wrapperAdapter.clearFooters();
        // reachedEnd follows the latest page: a short page sets it and a full page clears it.
        reachedEnd = goodsList.size() < 20;
        if (reachedEnd) {
            wrapperAdapter.addFooter(footerView);
        }
        // Only a full page means more goods can be loaded
        mRvList.setLoadMoreEnabled(goodsList.size() == 20);
        wrapperAdapter.refreshData();
    }

    @Override
    public void showError() {
        // A failed load while goods are listed keeps them on screen; the empty view appears only
        // when the list is empty.
        if (!goodsList.isEmpty()) return;
        if (emptyView == null) {
            // The stub inflates only once, and the inflated view starts visible; later errors just
            // unhide it, and the result callbacks hide it again.
            ViewStub emptyStub = (ViewStub) rootView.findViewById(R.id.vs_empty_view);
            emptyView = emptyStub.inflate();
            View btn = emptyView.findViewById(R.id.btn_refresh);
            btn.setOnClickListener(v -> {
                // A retry restarts the refresh, so it goes through onRefresh with the current
                // keywordLoaded state.
                mRvList.startRefresh();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Only the to-store button reacts, and its tag must hold the GoodsItemBean of its row.
        if (R.id.tv_to_store == v.getId()) {
            GoodsItemBean itemBean = (GoodsItemBean) v.getTag();
            RxTransformers.throttleClick(v, 3, aVoid -> {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put(getString(R.string.key_word), searchKey);
                    jsonObject.put(getString(R.string.store_id), itemBean.getSiteId());
                    jsonObject.put(getString(R.string.sensor_search_position_id), sourcePositionId);
                    jsonObject.put(getString(R.string.sensor_search_to_site_type), 2);
                    jsonObject.put("refer_itag", referItag);
                    // keywordLoaded picks one itag, and the later trackItag and EventReporter
                    // calls use the same choice with report type 31 or 32.
                    if (keywordLoaded) {
                        jsonObject.put("itag", "1.56.10704.7908.83983");
                    } else {
                        jsonObject.put("itag", "1.56.10704.4105.56300");
                    }
                    TrackUtils.track(R.string.search_to_site, jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (keywordLoaded) {
                    TrackUtils.trackItag("1.56.10704.7908.83983", referItag);
                    EventReporter.report(itemBean.getSiteId(), 0, 31, "1.56.10704.7908.83983", referItag);
                } else {
                    TrackUtils.trackItag("1.56.10704.4105.56300", referItag);
                    EventReporter.report(itemBean.getSiteId(), 0, 32, "1.56.10704.4105.56300", referItag);
                }
                // The store page opens only after all tracking calls have been made.
                CecsWebActivity.startActivity(getActivity(), itemBean.getRedirectUrl(), itemBean.getSiteId());
            });
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A tab that is still visible when destroyed gets no hide callback, so its view event is
        // sent here instead.
        if (getUserVisibleHint()) {
            trackViewTab();
        }
    }

    @Override
    public void onEventMainThread(EventMessage event) {
        super.onEventMainThread(event);
        int eventType = event.getType();
        if ("search_keyword_index".equals(event.getKey()) && eventType == 1) {
            // The new keyword resets keywordLoaded, so the refresh started here goes back to
            // searchGoods with the new key.
            searchKey = (String) event.getData();
            keywordLoaded = false;
            mRvList.startRefresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!hintInitialized) {
            hintInitialized = true;
            return;
        }
        // isAdded guards the getString calls in trackViewTab, which fail when the fragment is not
        // attached.
        if (!isVisibleToUser && isAdded()) {
            trackViewTab();
        }
    }

    public final void trackViewTab() {
        try {
            JSONObject object = new JSONObject();
            object.put(getString(R.string.sensor_tab_type), 4);
            object.put(getString(R.string.sensor_tab_id), 2);
            object.put(getString(R.string.sensor_tab_title), getString(R.string.goods));
            object.put(getString(R.string.view_list), maxViewPosition);
            // True only when the last page is loaded and the last good was on screen: with 15
            // goods and reachedEnd set, a maxViewPosition of 15 gives true and 14 gives false.
            object.put(getString(R.string.is_view_all), reachedEnd && maxViewPosition == goodsList.size());
            object.put("itag", itag);
            object.put("refer_itag", referItag);
            TrackUtils.track(R.string.view_tab_page, object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The NBS calls wrap each lifecycle super call, marking its start and end for the session.
        NBSTraceEngine.startTracingInFragment(SearchGoodsFragment.class.getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(SearchGoodsFragment.class.getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(SearchGoodsFragment.class.getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(SearchGoodsFragment.class.getName(),
                "com.welritor.club.ui.fragment.SearchGoodsFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.welritor.club.ui.fragment.SearchGoodsFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(SearchGoodsFragment.class.getName(),
                "com.welritor.club.ui.fragment.SearchGoodsFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(SearchGoodsFragment.class.getName(),
                "com.welritor.club.ui.fragment.SearchGoodsFragment");
    }

}
