/*
 * Lists promotions for a search keyword, or a default promotion feed, in a pull-to-refresh list.
 * onCreateView reads the arguments and builds the shared list and adapter, then initViews binds
 * the views and starts the first refresh. The refresh listener asks the presenter for search or
 * default data depending on isDefaultResult, and results come back through showSearchResults,
 * showDefaultResults, showEmpty or loadFinish. Page size 20 decides whether more can load and
 * whether the end footer shows. A scroll listener counts how far the user has seen, which is
 * reported on leaving the tab, while row clicks are reported and open the coupon detail screen.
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
import com.welritor.club.ui.activity.DetailCouponActivity;
import com.welritor.club.ui.adapter.SearchPromotionAdapter;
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
import unnamed.HeaderFooterAdapter;
import unnamed.LayoutUtils;
import unnamed.SearchPromotionView;
import unnamed.RefreshLoadListener;
import unnamed.SearchPresenter3;
import unnamed.SpanTextBuilder;
import unnamed.TrackUtils;

@NBSInstrumented
public class SearchPromotionFragment extends BaseTitleFragment<SearchPresenter3> implements View.OnClickListener, SearchPromotionView {
    /**
     * Wraps the promotion adapter so one header and the end-of-list footer can be added or removed
     * around the rows.
     */
    public HeaderFooterAdapter adapter;
    /**
     * The same list instance is handed to the adapter in readArguments; the show methods change it
     * in place and then notify the adapter.
     */
    public List<SearchDetailBean.PromotionsBean.ListBean> promotionList;
    public String keyword;
    public String referItag;
    public String itag;
    public int sourcePositionId;
    /**
     * Set when a page comes back with fewer than 20 items and cleared on each refresh (request
     * type 100); feeds the is-view-all flag of the exposure event.
     */
    public boolean isLoadAll;
    /**
     * Kept as a running maximum of the last visible adapter position, then capped at the list
     * size.
     */
    public int viewedCount; // 用于记录曝光元素，已经滑动过且显示过该item
    /**
     * False until the first setUserVisibleHint call, so that first call is never reported.
     */
    public boolean hasSetUserVisibleHint;
    /**
     * True once default results have been shown; refresh and load-more then ask for the default
     * feed instead of a keyword search, and a new keyword resets it.
     */
    public boolean isDefaultResult;
    public View rootView;
    public View emptyView;
    public View headerView; // header
    public View footerView; // footer
    public TextView tvHeaderTitle;
    public ImageView ivNonePic;
    public TextView tvNonePic;
    public View viewSpace;

    @BindView(R.id.vr_refresh_layout)
    public VRefreshLayout mVrRefresh;
    @BindView(R.id.recycler_list)
    public AutoLoadRecyclerView mRvList;

    public static SearchPromotionFragment newInstance() {
        return new SearchPromotionFragment();
    }

    @Override
    public void showEmpty() {
        // Only show the empty state when nothing is listed; an empty page after earlier results
        // keeps the existing rows.
        if (!promotionList.isEmpty()) {
            return;
        }
        // The ViewStub is inflated once on first need and inflating makes it visible, so later
        // calls only set visibility; updateHeader hides it again when results arrive.
        if (null == emptyView) {
            emptyView = ((ViewStub) rootView.findViewById(R.id.vs_empty)).inflate();
            View tvRetry = emptyView.findViewById(R.id.tv_go_refresh);
            // Retry runs the same refresh path as pull-to-refresh.
            tvRetry.setOnClickListener(v -> {
                mRvList.startRefresh();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loadFinish() {
        mRvList.finishLoading();
    }

    @Override
    public void showSearchResults(List<SearchDetailBean.PromotionsBean.ListBean> data, int requestType) {
        // Request type 100 is a refresh that resets the end flag and drops old rows; any other
        // type, such as 101 for load more, appends.
        if (100 == requestType) {
            this.isLoadAll = false;
            this.promotionList.clear();
        }
        this.promotionList.addAll(data);
        updateHeader(true);
        // The header is removed and re-added on each page so it appears only while at least one
        // row exists.
        adapter.removeAllHeaderViews();
        if (!this.promotionList.isEmpty()) {
            adapter.addHeaderView(headerView);
        }
        adapter.removeAllFooterViews();
        // A page shorter than 20 is taken as the last one; e.g. 13 items set isLoadAll and add the
        // footer, while exactly 20 keeps loading enabled.
        if (20 > data.size()) {
            this.isLoadAll = true;
            adapter.addFooterView(footerView);
        }
        // Only a full page of 20 leaves the list able to fire onLoadMore.
        mRvList.setHasMoreData(20 == data.size());
        adapter.notifyDataChanged();
    }

    @Override
    public void showDefaultResults(List<SearchDetailBean.PromotionsBean.ListBean> data, int requestType) {
        // Marking default mode here makes later refresh and load-more requests call loadPromotions
        // rather than searchPromotions.
        isDefaultResult = true;
        if (100 == requestType) {
            this.isLoadAll = false;
            this.promotionList.clear();
        }
        this.promotionList.addAll(data);
        // Default results get the no-results header with picture and a generic title instead of
        // the keyword title.
        updateHeader(false);
        adapter.removeAllHeaderViews();
        if (!this.promotionList.isEmpty()) {
            adapter.addHeaderView(headerView);
        }
        adapter.removeAllFooterViews();
        if (20 > data.size()) {
            this.isLoadAll = true;
            adapter.addFooterView(footerView);
        }
        mRvList.setHasMoreData(20 == data.size());
        adapter.notifyDataChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(SearchPromotionFragment.class.getName(),
                "com.welritor.club.ui.fragment.SearchPromotionFragment", container);
        // The view returned by super is discarded in favour of this fragment's own layout.
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_search_promotion, container, false);
        // Order matters: readArguments creates the list and adapter that initViews attaches, and
        // initViews ends by starting the first load.
        readArguments();
        initViews(rootView);
        View view = rootView;
        NBSFragmentSession.fragmentOnCreateViewEnd(SearchPromotionFragment.class.getName(),
                "com.welritor.club.ui.fragment.SearchPromotionFragment");
        return view;
    }

    @Override
    public SearchPresenter3 createPresenter() {
        return new SearchPresenter3(getActivity(), this);
    }

    public final void readArguments() {
        Bundle arguments = getArguments();
        // The keyword must be non-null, since updateHeader and keyword-change events call methods
        // on it.
        this.keyword = arguments.getString("search_key");
        this.referItag = arguments.getString("refer_itag");
        this.itag = arguments.getString("itag");
        this.sourcePositionId = arguments.getInt("KEY_SOURCE_POSITION_ID");
        this.promotionList = new ArrayList<>();
        // This fragment is passed as the click listener, so row clicks reach onClick.
        this.adapter = new HeaderFooterAdapter(new SearchPromotionAdapter(getActivity(), this.promotionList, this.itag, false, this));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Covers leaving by destruction while still visible; leaving by a tab switch is reported
        // in setUserVisibleHint instead.
        if (getUserVisibleHint()) {
            trackViewTabPage();
        }
    }

    @Override
    public void onEventMainThread(EventMessage event) {
        super.onEventMainThread(event);
        int code = event.getCode();
        // Only code 2 under this key is handled, and an unchanged keyword is ignored so no
        // redundant refresh runs.
        if ("search_keyword_index".equals(event.getKey()) && code == 2) {
            String newKeyword = (String) event.getData();
            if (!keyword.equals(newKeyword)) {
                keyword = newKeyword;
                // A new keyword always leaves default mode so the refresh below runs a keyword
                // search.
                isDefaultResult = false;
                mRvList.startRefresh();
            }
        }
    }

    /**
     * 曝光埋点统计
     */
    public final void trackViewTabPage() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(getString(R.string.sensor_tab_type), 4);
            jsonObject.put(getString(R.string.sensor_tab_id), 3);
            jsonObject.put(getString(R.string.sensor_tab_title), getString(R.string.campaign));
            jsonObject.put(getString(R.string.view_list), this.viewedCount);
            // True only when the last page has arrived and the user scrolled to its end; e.g. 13
            // rows all loaded and viewedCount 13 give true, viewedCount 10 gives false.
            jsonObject.put(getString(R.string.is_view_all), this.isLoadAll && this.viewedCount == this.promotionList.size());
            jsonObject.put("itag", this.itag);
            jsonObject.put("refer_itag", this.referItag);
            TrackUtils.trackEvent(R.string.view_tab_page, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 首次回调不统计，离开页面时才统计
        if (this.hasSetUserVisibleHint) {
            // Reports only when the tab becomes hidden and the fragment is still attached, because
            // trackViewTabPage calls getString, which needs a context.
            if (!isVisibleToUser && isAdded()) {
                trackViewTabPage();
            }
        } else {
            this.hasSetUserVisibleHint = true;
        }
    }

    public final void initViews(View parentView) {
        // Must run first: mRvList and mVrRefresh stay null until ButterKnife fills them.
        ButterKnife.bind(this, parentView);
        initHeaderView();
        initFooterView();
        mRvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvList.bindRefreshLayout(mVrRefresh, new RefreshLoadListener() {
            @Override
            public void onRefresh() {
                // Request type 100 replaces the list and 101 appends the next page; the mode flag
                // picks which presenter call serves both.
                if (isDefaultResult) {
                    presenter.loadPromotions(100);
                } else {
                    presenter.searchPromotions(keyword, 100);
                }
            }

            @Override
            public void onLoadMore() {
                if (isDefaultResult) {
                    presenter.loadPromotions(101);
                } else {
                    presenter.searchPromotions(keyword, 101);
                }
            }
        });
        mRvList.setAdapter(adapter);
        mRvList.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.bg_color_secondary_1));
        mRvList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Position 0 gets no gap; when a header is present it sits at 0, so spacing goes
                // below the rows only.
                if (parent.getChildAdapterPosition(view) != 0) {
                    outRect.bottom = LayoutUtils.scaleSize(16);
                }
            }
        });
        mRvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (null == manager) {
                    return;
                }
                // 记录曝光元素
                viewedCount = Math.max(viewedCount, manager.findLastVisibleItemPosition());
                if (viewedCount > promotionList.size()) {
                    viewedCount = promotionList.size();
                }
            }
        });
        // Starts the first load; isDefaultResult is still false here, so it is a keyword search.
        mRvList.startRefresh();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (R.id.ll_cam_item == v.getId()) {
            // The row's tag is read as its bean; clicks on other ids only pass through the enter,
            // exit and click tracking calls.
            SearchDetailBean.PromotionsBean.ListBean item = (SearchDetailBean.PromotionsBean.ListBean) v.getTag();
            try {
                JSONObject jsonObj = new JSONObject();
                jsonObj.put(getString(R.string.key_word), item.getKeyword());
                jsonObj.put(getString(R.string.campaign_id), item.getPromotionId());
                jsonObj.put(getString(R.string.sensor_search_position_id), this.sourcePositionId);
                jsonObj.put(getString(R.string.sensor_tab_id), 2);
                // The itag sent depends on whether the row came from the default feed or the
                // search, and the same choice picks the detail screen's source value below.
                if (isDefaultResult) {
                    jsonObj.put("itag", "1.56.10704.7908.83984");
                } else {
                    jsonObj.put("itag", "1.56.10705.4218.58706");
                }
                jsonObj.put("refer_itag", this.referItag);
                TrackUtils.trackEvent(R.string.search_to_campaign, jsonObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (isDefaultResult) {
                TrackUtils.trackClick("1.56.10704.7908.83984", this.referItag);
                // The detail id falls back to getDataId when getPromotionId is 0.
                DetailCouponActivity.startActivity(getActivity(), item.getPromotionId() == 0 ? item.getDataId() : item.getPromotionId(), 50, this.itag, 0);
            } else {
                TrackUtils.trackClick("1.56.10705.4218.58706", this.referItag);
                DetailCouponActivity.startActivity(getActivity(), item.getPromotionId() == 0 ? item.getDataId() : item.getPromotionId(), 37, this.itag, 0);
            }
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void initHeaderView() {
        this.headerView = View.inflate(getActivity(), R.layout.item_search_coupon_header, null);
        // Inflated without a parent, so full-width, wrap-height params are supplied here.
        this.headerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.ivNonePic = (ImageView) this.headerView.findViewById(R.id.iv_none_pic);
        this.tvNonePic = (TextView) this.headerView.findViewById(R.id.tv_none_pic);
        this.viewSpace = this.headerView.findViewById(R.id.view_space);
        this.tvHeaderTitle = (TextView) this.headerView.findViewById(R.id.tv_guys_see);
        View bottomLine = this.headerView.findViewById(R.id.view_bottom_line);
        setViewSize(this.ivNonePic, 350, 268);
        setViewSize(this.viewSpace, 0, 28);
        setViewSize(this.tvHeaderTitle, 0, 144);
        setViewSize(bottomLine, 0, 1);
        LayoutUtils.setMargins(this.ivNonePic, 0, 140, 0, 0);
        LayoutUtils.setMargins(this.tvNonePic, 0, 60, 0, 0);
        LayoutUtils.setMargins(this.viewSpace, 0, 200, 0, 0);
        LayoutUtils.setMargins(bottomLine, 32, 0, 0, 0);
        LayoutUtils.setPadding(this.tvHeaderTitle, 32, 0, 0, 0);
    }

    public final void initFooterView() {
        this.footerView = View.inflate(getActivity(), R.layout.item_search_coupon_footer, null);
        this.footerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LayoutUtils.setMargins(footerView, 0, 80, 0, 80);
        View lineLeft = this.footerView.findViewById(R.id.view_line_left);
        View lineRight = this.footerView.findViewById(R.id.view_line_right);
        setViewSize(lineLeft, 130, 2);
        setViewSize(lineRight, 130, 2);
        TextView accessories = (TextView) this.footerView.findViewById(R.id.tv_accessories);
        LayoutUtils.setMargins(accessories, 20, 0, 20, 0);
    }

    public final void updateHeader(boolean showResultHeader) {
        if (null != this.emptyView) {
            this.emptyView.setVisibility(View.GONE);
        }
        if (showResultHeader) {
            this.ivNonePic.setVisibility(View.GONE);
            this.tvNonePic.setVisibility(View.GONE);
            this.viewSpace.setVisibility(View.GONE);
            // Keywords longer than 8 characters are cut to their first 8 plus the ellipsis string;
            // e.g. a 10-character keyword shows 8 characters and the ellipsis, while a 5-character
            // one is shown whole.
            String tmpKeyword = this.keyword.length() > 8 ? this.keyword.subSequence(0, 8).toString().concat(getString(R.string.ellipsis)) : this.keyword;
            String tmpGuessYouLike = "-".concat(getString(R.string.guess_you_like));
            SpanTextBuilder.SpanBuilder builder = SpanTextBuilder.create(getActivity(), tmpKeyword);
            builder.setColor(ContextCompat.getColor(getActivity(), R.color.text_color_primary));
            builder.append(tmpGuessYouLike);
            builder.setColor(ContextCompat.getColor(getActivity(), R.color.text_color_quaternary));
            this.tvHeaderTitle.setText(builder.build());
        } else {
            // Default mode shows the picture, its text and the spacer above a generic title.
            this.ivNonePic.setVisibility(View.VISIBLE);
            this.tvNonePic.setVisibility(View.VISIBLE);
            this.viewSpace.setVisibility(View.VISIBLE);
            this.tvHeaderTitle.setText(R.string.guess_you_like_events);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The lifecycle overrides below only wrap the super call with tracing session hooks,
        // keeping the super call between the begin and end hooks.
        NBSTraceEngine.startTracingInFragment(SearchPromotionFragment.class.getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(SearchPromotionFragment.class.getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(SearchPromotionFragment.class.getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(SearchPromotionFragment.class.getName(),
                "com.welritor.club.ui.fragment.SearchPromotionFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.welritor.club.ui.fragment.SearchPromotionFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(SearchPromotionFragment.class.getName(),
                "com.welritor.club.ui.fragment.SearchPromotionFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(SearchPromotionFragment.class.getName(),
                "com.welritor.club.ui.fragment.SearchPromotionFragment");
    }
}
