/*
 * Shows the follow feed as a refreshable list with a fixed header entry and an empty view. When
 * the view is created, the list is allocated, views are bound and wired, and then either an
 * auto-refresh starts (logged in) or the empty view is shown (logged out). Refresh and load-more
 * both call presenter.loadRecommend, and results come back through showRecommendList, which
 * replaces or appends. A scroll listener records how far the user has scrolled, and
 * trackTabExposure reports it. Event messages trigger refreshes or patch like counts in place.
 */
package com.welritor.club.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.RecommendBean;
import com.welritor.club.ui.activity.MyFollowActivity;
import com.welritor.club.ui.activity.OtherPageActivity;
import com.welritor.club.ui.adapter.RecommendAdapter;
import com.welritor.club.ui.widget.EmptyView;
import com.welritor.club.ui.widget.refresh.AutoLoadRecyclerView;
import com.welritor.club.ui.widget.refresh.VRefreshFooterView;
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

import unnamed.RefreshLoadListener;
import unnamed.HeaderFooterAdapter;
import unnamed.RecyclerViewUtils;
import unnamed.ExpTypeLoader;
import unnamed.BaseTitleFragment;
import unnamed.EventMessage;
import unnamed.BasePresenter2;
import unnamed.LayoutUtils;
import unnamed.RecommendPresenter;
import unnamed.RecommendView;
import unnamed.TrackUtils;
import unnamed.UserManager;
import unnamed.StringUtils;
import unnamed.ObjectUtils;

/**
 * 关注页 Fragment
 */
@NBSInstrumented
public class MainFollowFragment extends BaseTitleFragment<RecommendPresenter> implements View.OnClickListener, RecommendView {


    @BindView(R.id.rv_common_list)
    public AutoLoadRecyclerView mRvCommonList;
    @BindView(R.id.swipe_container)
    public VRefreshLayout mSwipeContainer;
    @BindView(R.id.view_empty)
    public EmptyView mViewEmpty;
    /**
     * Wraps RecommendAdapter with the header at adapter position 0, so list index i sits at
     * adapter position i + 1.
     */
    public HeaderFooterAdapter adapter;
    /**
     * The same list object is handed to RecommendAdapter, so changes made here show up once the
     * adapter is notified. It is created only in initList.
     */
    public List<RecommendBean> recommendBeans;
    /**
     * Highest last-visible adapter position seen so far, capped at the list size. Because the
     * header takes position 0, position p is the p-th bean, so the value reads as a count of beans
     * reached. It is never reset on refresh.
     */
    public int lastVisiblePosition;
    public View headerView;
    /**
     * Set when a load returns an empty page; cleared only by a refresh (loadType 100).
     */
    public boolean noMoreData;

    public static MainFollowFragment newInstance() {
        return new MainFollowFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(MainFollowFragment.class
                .getName());

        super.onCreate(savedInstanceState);
        NBSFragmentSession
                .fragmentOnCreateEnd(MainFollowFragment.class
                        .getName());

    }

    @Override
    public RecommendPresenter createPresenter() {
        return new RecommendPresenter(getActivity(), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession
                .fragmentOnCreateViewBegin(MainFollowFragment.class
                        .getName(), "com.welritor.club.ui.fragment.MainFollowFragment", container);

        // initList must run before initViews, because the adapter is built around recommendBeans.
        // refreshOrShowEmpty needs the views that initViews binds.
        initList();
        View view = inflater.inflate(R.layout.fragment_main_follow, container, false);
        initViews(view);
        refreshOrShowEmpty();
        NBSFragmentSession
                .fragmentOnCreateViewEnd(MainFollowFragment.class
                        .getName(), "com.welritor.club.ui.fragment.MainFollowFragment");

        return view;
    }

    public final void initList() {
        recommendBeans = new ArrayList<>();
    }

    /**
     * 刷新或者显示空页面
     */
    public final void refreshOrShowEmpty() {
        // Logged out: no request is made; the empty view gets this fragment as its listener.
        if (UserManager.isLogin()) {
            mViewEmpty.setVisibility(View.GONE);
            mRvCommonList.autoRefresh();
        } else {
            mViewEmpty.setFullContent(R.mipmap.main_follow_view_empty, null, getString(R.string.main_follow_empty), getString(R.string.main_follow_empty_2), this);
            mViewEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置头部信息
     */
    public final void setupHeaderView() {
        headerView = View.inflate(getActivity(), R.layout.header_main_follow, null);
        final View followEntryView = headerView.findViewById(R.id.rl_follow_entry);
        // The header is inflated with a null parent, which drops the XML layout params, so
        // explicit params are set before setViewSize changes them.
        followEntryView.setLayoutParams(new ViewGroup.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        View friendIconView = headerView.findViewById(R.id.iv_friend_icon);
        View arrowIconView = headerView.findViewById(R.id.iv_arrow_icon);
        setViewSize(followEntryView, 1080, 230);
        setViewSize(friendIconView, 125, 104);
        setViewSize(arrowIconView, 21, 40);
        LayoutUtils.setMargins(friendIconView, 170, 0, 20, 0);
        LayoutUtils.setMargins(arrowIconView, 32, 0, 32, 0);
        // Unlike the empty-view button in onClick, this entry opens MyFollowActivity without a
        // login check.
        followEntryView.setOnClickListener((View v) -> {
            TrackUtils.trackClick("1.56.10633.5328.64675",null);
            MyFollowActivity.launch(getActivity(), 0, getPageItag());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    public final void initViews(View view) {
        ButterKnife.bind(this, view);
        setupHeaderView();
        mRvCommonList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvCommonList.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.detail_coupon_vr_refresh_bg));
        adapter = new HeaderFooterAdapter(new RecommendAdapter(getActivity(), recommendBeans, getPageItag(), this, true));
        mRvCommonList.setAdapter(adapter);
        adapter.addHeaderView(headerView);

        // The codes 100 (refresh) and 101 (load more) are what showRecommendList receives as
        // loadType; only 100 clears the list.
        mRvCommonList.bindRefreshLayout(mSwipeContainer, new RefreshLoadListener() {
            @Override
            public void onRefresh() {
                presenter.loadRecommend(100);
            }

            @Override
            public void onLoadMore() {
                presenter.loadRecommend(101);
            }
        });
        RecyclerViewUtils.setPadding(mRvCommonList, 0, 0, 0, LayoutUtils.scale(64));

        mRvCommonList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager == null) {
                    return;
                }
                // Math.max keeps the furthest point reached even after scrolling back up. The cap
                // handles the footer: with 10 beans the footer is at position 11, which is clamped
                // to 10.
                lastVisiblePosition = Math.max(lastVisiblePosition, layoutManager.findLastVisibleItemPosition());
                if (lastVisiblePosition > recommendBeans.size()) {
                    lastVisiblePosition = recommendBeans.size();
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    public void showRecommendList(int loadType, List<RecommendBean> beans) {
        // A refresh drops the old items and the no-more flag before the new page is appended.
        if (100 == loadType) {
            recommendBeans.clear();
            noMoreData = false;
        }
        recommendBeans.addAll(beans);
        mRvCommonList.setHasMore(!beans.isEmpty());
        // Old footers are removed first, so at most one no-more footer exists. For example, a
        // refresh with 5 beans shows no footer; a later load-more with 0 beans adds the footer and
        // sets noMoreData.
        adapter.removeFooterViews();
        if (beans.isEmpty()) {
            noMoreData = true;
            VRefreshFooterView footerView = new VRefreshFooterView(getActivity());
            footerView.showNoMore();
            footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LayoutUtils.scale(180)));
            adapter.addFooterView(footerView);
        }
        adapter.notifyDataSetChanged();
        // Checked after merging, so an empty load-more keeps existing items visible, while a
        // refresh that returns nothing shows the empty view.
        if (recommendBeans.isEmpty()) {
            mViewEmpty.setFullContent(R.mipmap.main_follow_view_empty, null, getString(R.string.main_follow_empty), getString(R.string.main_follow_empty_2), this);
            mViewEmpty.setVisibility(View.VISIBLE);
        } else {
            mViewEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadFinish() {
        // Stops the refresh or load-more indicator. It is called separately from
        // showRecommendList, so it also runs when no list arrives.
        mRvCommonList.finishLoad();
    }

    @Override
    public void loadExpType(int position, int expType) {
        ExpTypeLoader.loadExpType(getActivity(), position, expType);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Exposure is reported when the view is torn down and whenever the tab is hidden, so one
        // visit may be reported on both paths.
        trackTabExposure();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            trackTabExposure();
        }
    }

    public final void trackTabExposure() {
        try {
            JSONObject object = new JSONObject();
            object.put(getString(R.string.sensor_tab_type), 1);
            object.put(getString(R.string.sensor_tab_id), 1);
            object.put(getString(R.string.sensor_tab_title), getString(R.string.main_follow_text));
            object.put(getString(R.string.view_list), lastVisiblePosition);
            // True only when every page is loaded and the user reached the last bean. For example,
            // with 20 beans, noMoreData true and lastVisiblePosition 20, it is true; at 19 it is
            // false.
            object.put(getString(R.string.is_view_all), noMoreData && lastVisiblePosition == recommendBeans.size());
            object.put("refer_itag", null);
            object.put("itag", "1.56.10633.3937.56577");
            TrackUtils.trackEvent(R.string.view_tab_page, object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onEventMainThread(EventMessage eventMessage) {
        // Null messages and messages with an empty key are ignored.
        if (eventMessage != null && !StringUtils.isEmpty(eventMessage.getKey())) {
            switch (eventMessage.getKey()) {
                case "KEY_ACTION_LOGIN_SUCCESS":
                    mRvCommonList.autoRefresh();
                    break;
                case "KEY_ACTION_FOLLOW_REFRESH":
                    mRvCommonList.autoRefresh();
                    break;
                case "KEY_ACTION_LIKE_EXPERIENCE":
                    // The data is cast to Integer and unboxed into int, so null data throws
                    // NullPointerException and non-Integer data throws ClassCastException.
                    updateFavState(true, (Integer) eventMessage.getData());
                    break;
                case "KEY_ACTION_CANCEL_LIKE_EXPERIENCE":
                    updateFavState(false, (Integer) eventMessage.getData());
                    break;
                default:
                    break;
            }
        }
    }

    public final void updateFavState(boolean isLike, int id) {
        for (int i = 0; i < recommendBeans.size(); i++) {
            RecommendBean bean = recommendBeans.get(i);
            // Only the first experience bean with a matching id is changed. The count is adjusted
            // by one locally, without reloading.
            if ("experience".equals(bean.getType()) && bean.getBody().getDataId() == id) {
                bean.getBody().setIsFav(isLike ? 1 : 0);
                bean.getBody().setFavCount(isLike ? bean.getBody().getFavCount() + 1 : bean.getBody().getFavCount() - 1);
                // 列表第 0 项是头部，所以位置加 1
                adapter.notifyItemChanged(i + 1);
                break;
            }
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.button:
                TrackUtils.trackClick("1.56.10633.5327.64674",null);
                // needLogin returning false means the user is already logged in; otherwise the
                // login event is passed along and nothing opens here.
                if (!UserManager.needLogin(getActivity(), new EventMessage("KEY_ACTION_LOGIN_INIT", null), getPageItag())) {
                    MyFollowActivity.launch(getActivity(), 0, getPageItag());
                }
                break;
            // Both views read their bean from the tag stored under the iv_header key, not from
            // the default tag.
            case R.id.tv_username:
            case R.id.iv_header:
                RecommendBean.BodyBean bean = (RecommendBean.BodyBean) v.getTag(R.id.iv_header);
                // Fails fast if the tag was never set on the view.
                ObjectUtils.checkNotNull(bean);
                OtherPageActivity.launch(getActivity(), bean.getUserId(), getPageItag());
                break;
            case R.id.iv_experience_like:
                TrackUtils.trackClick("1.56.10633.5331.64678",null);
                // This view's bean comes from the default tag, unlike the header and username
                // views. Its current isFav value decides whether to like or unlike.
                RecommendBean.BodyBean bodyBean = (RecommendBean.BodyBean) v.getTag();
                if (!UserManager.needLogin(getActivity(), new EventMessage("KEY_ACTION_LOGIN_INIT", null), getPageItag())) {
                    if (1 == bodyBean.getIsFav()) {
                        presenter.cancelLike(bodyBean.getDataId());
                    } else {
                        presenter.likeWithExperience(bodyBean.getDataId());
                    }
                }
                break;
            default:
                break;
        }
        // The instrumentation exit call closes the enter call made at the top and runs on every
        // branch, because each case breaks out of the switch.
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final String getPageItag() {
        return "1.56.10633.3937.56577";
    }

    /**
     * This method and getPresenterForLoadMore return the same presenter instance.
     */
    public static BasePresenter2 getPresenterForRefresh(MainFollowFragment mainFollowFragment) {
        return mainFollowFragment.presenter;
    }

    public static BasePresenter2 getPresenterForLoadMore(MainFollowFragment mainFollowFragment) {
        return mainFollowFragment.presenter;
    }

    public static int getLastVisiblePosition(MainFollowFragment mainFollowFragment) {
        return mainFollowFragment.lastVisiblePosition;
    }

    /**
     * Returns the value just assigned.
     */
    public static int setLastVisiblePosition(MainFollowFragment mainFollowFragment, int lastVisiblePosition) {
        return mainFollowFragment.lastVisiblePosition = lastVisiblePosition;
    }

    public static List getRecommendBeans(MainFollowFragment mainFollowFragment) {
        return mainFollowFragment.recommendBeans;
    }

    @Override
    public void onPause() {
        // Each lifecycle override wraps the super call with fragment-session instrumentation calls
        // that are keyed by the class name.
        NBSFragmentSession.getInstance().fragmentSessionPause(MainFollowFragment.class.getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(MainFollowFragment.class.getName(), "com.welritor.club.ui.fragment.MainFollowFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.welritor.club.ui.fragment.MainFollowFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(MainFollowFragment.class.getName(), "com.welritor.club.ui.fragment.MainFollowFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(MainFollowFragment.class.getName(), "com.welritor.club.ui.fragment.MainFollowFragment");
    }

}
