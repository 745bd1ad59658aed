/*
 * Shows a paged list of users in a recycler view with pull-to-refresh and load-more, where each
 * row can toggle its follow state or open that user's page. onCreateView calls initData to read
 * the arguments and build the backing list and its header/footer-wrapping adapter, then calls
 * initViews, which binds views and starts a refresh. Each refresh or load-more asks the presenter
 * for the current `page`, with load type 100 for a refresh and 101 for load-more. The presenter
 * answers through onDataLoaded, showError, loadFinish and loadExpType, and onDataLoaded clears the
 * list only for type 100. Follow changes made elsewhere arrive as event messages and are applied
 * to the matching row by updateFollowState.
 */
package com.welritor.club.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.FollowUserBean;
import com.welritor.club.ui.activity.MainActivity;
import com.welritor.club.ui.activity.OtherPageActivity;
import com.welritor.club.ui.adapter.FollowUserAdapter;
import com.welritor.club.ui.widget.EmptyView;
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

import unnamed.BaseTitleFragment;
import unnamed.EventMessage;
import unnamed.ExpTypeLoader;
import unnamed.FollowUserPresenter;
import unnamed.FollowUserView;
import unnamed.HeaderFooterAdapter;
import unnamed.RefreshLoadListener;
import unnamed.StringUtils;

/**
 * 关注的人
 *
 */
@NBSInstrumented
public class FollowUserFragment extends BaseTitleFragment<FollowUserPresenter> implements FollowUserView, View.OnClickListener {

    @BindView(R.id.rv_common_list)
    public AutoLoadRecyclerView mRvCommonList;
    @BindView(R.id.swipeContainer)
    public VRefreshLayout mSwipeContainer;


    public List<FollowUserBean> mFollowUsers;
    public HeaderFooterAdapter mAdapter;
    /**
     * Page number sent with both refresh and load-more requests; in this code it changes only
     * through setPage, which also restarts a refresh.
     */
    public int page = 1;
    /**
     * Taken from the "itag" argument in initData and forwarded when another user's page is opened.
     */
    public String itag;
    public View mRootView;
    /**
     * Inflated from a ViewStub on the first showError and afterwards only shown or hidden.
     */
    public View mErrorView;
    public EmptyView mEmptyView;


    @Override
    public void loadExpType(int type, int state) {
        // Hands the type and state straight to ExpTypeLoader, with the host activity as context.
        ExpTypeLoader.load(getActivity(), type, state);
    }

    @Override
    public void loadFinish() {
        // Called by the presenter to stop the list's pending refresh or load-more indicator.
        mRvCommonList.finishLoad();
    }

    public int getPage() {
        return page;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Click tracking opened here is closed by the paired exit and view-click calls, and every
        // return path has to make those calls, which is why the early return below repeats them.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.button:
                // Opens the main activity on tab index 4.
                MainActivity.startWithTab(getActivity(), 4);
                break;
            case R.id.tv_follow:
                // The row's tag holds its FollowUserBean. A follow state of 1 means the user is
                // already followed, so the tap unfollows; any other value follows.
                FollowUserBean bean = (FollowUserBean) view.getTag();
                if (1 == bean.getFollowState()) {
                    mPresenter.cancelFollow(bean.getUserId());
                } else {
                    mPresenter.followUser(bean.getUserId());
                }
                break;
            case R.id.cl_root_user:
                FollowUserBean userBean = (FollowUserBean) view.getTag();
                // A row with no bean in its tag does nothing, but tracking is still closed before
                // the method returns.
                if (userBean == null) {
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                OtherPageActivity.launch(getActivity(), userBean.getUserId(), itag);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(FollowUserFragment.class.getName(), "com.welritor.club.ui.fragment.FollowUserFragment", container);
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment returns this view and the container attaches
        // it.
        mRootView = inflater.inflate(R.layout.fragment_follow_user, container, false);
        // initData has to run before initViews, because initViews gives the recycler view the
        // adapter that initData creates.
        initData();
        initViews(mRootView);
        NBSFragmentSession.fragmentOnCreateViewEnd(FollowUserFragment.class.getName(), "com.welritor.club.ui.fragment.FollowUserFragment");
        return mRootView;
    }

    @Override
    public void onEventMainThread(EventMessage eventMessage) {
        // Only events with a non-empty action are looked at. Their data must be an Integer user
        // id, or the cast throws ClassCastException.
        if (eventMessage != null && !StringUtils.isEmpty(eventMessage.getAction())) {
            switch (eventMessage.getAction()) {
                case "KEY_ACTION_CANCEL_FOLLOW_USER":
                    updateFollowState(((Integer) eventMessage.getData()).intValue(), false);
                    break;
                case "KEY_ACTION_FOLLOW_USER":
                    updateFollowState(((Integer) eventMessage.getData()).intValue(), true);
                    break;
            }
        }
    }

    public final void initData() {
        // The arguments are read without a null check, so the fragment must be created with a
        // Bundle that holds "itag" and "refer_itag".
        Bundle bundle = getArguments();
        String refer = bundle.getString("refer_itag");
        itag = bundle.getString("itag");
        mFollowUsers = new ArrayList<>();
        // FollowUserAdapter is built on mFollowUsers itself, so rows are updated by changing that
        // list and notifying mAdapter; this fragment receives the row clicks.
        mAdapter = new HeaderFooterAdapter(new FollowUserAdapter(getActivity(), mFollowUsers, this));
    }

    public final void initViews(View view) {
        ButterKnife.bind(this, view);
        mEmptyView = new EmptyView(getActivity());
        // Built once here and given to the adapter on every data load; its button click comes back
        // to onClick.
        mEmptyView.setFullContent(R.drawable.icon_no_content_no_follow, null, getString(R.string.empty_follow_user),
                getString(R.string.btn_to_follow_user), this);
        mRvCommonList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvCommonList.setAdapter(mAdapter);
        // Both callbacks send the same page value, so the two kinds of request are told apart only
        // by load type 100 or 101, which onDataLoaded checks.
        mRvCommonList.setRefreshLayout(mSwipeContainer, new RefreshLoadListener() {
            @Override
            public void onRefresh() {
                mPresenter.loadFollowUsers(100, page);
            }

            @Override
            public void onLoadMore() {
                mPresenter.loadFollowUsers(101, page);
            }
        });
        // Starting a refresh here makes the first request as soon as the view is built.
        mRvCommonList.startRefresh();
    }

    @Override
    public void onDataLoaded(int loadType, List<FollowUserBean> data) {
        // A refresh replaces the rows and any other type appends them; for example, 20 rows plus a
        // load-more batch of 15 gives 35.
        if (100 == loadType)
            mFollowUsers.clear();

        mFollowUsers.addAll(data);
        mAdapter.setEmptyView(mEmptyView);
        // Load-more stays on only while the last batch is exactly 20. For example, a batch of 20
        // enables it and a batch of 15 disables it.
        mRvCommonList.setLoadMoreEnabled(data.size() == 20);
        // The whole list is notified because a refresh can change every position.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public FollowUserPresenter createPresenter() {
        return new FollowUserPresenter(getActivity(), this);
    }

    public void setPage(int page) {
        // The refresh this starts arrives in onDataLoaded as type 100, so the rows of the new page
        // replace the current ones.
        this.page = page;
        mRvCommonList.startRefresh();
    }

    @Override
    public void showError() {
        // The error screen is used only when no users are loaded; if rows are on screen, a failure
        // leaves them visible.
        if (mFollowUsers != null && !mFollowUsers.isEmpty())
            return;
        if (mErrorView == null) {
            // A ViewStub can be inflated only once, so the inflated view is kept and later errors
            // just make it visible again.
            mErrorView = ((ViewStub) mRootView.findViewById(R.id.vs_div_error)).inflate();
            ImageView ivErrorIcon = (ImageView) mErrorView.findViewById(R.id.iv_div_error_icon);
            View btnErrorClick = mErrorView.findViewById(R.id.btn_div_error_retry);
            setViewSize(ivErrorIcon, 298, 229);
            // Retry hides the error view and restarts the refresh, which repeats a type-100
            // request for the current page.
            btnErrorClick.setOnClickListener(v -> {
                if (mErrorView != null)
                    mErrorView.setVisibility(View.GONE);
                mRvCommonList.startRefresh();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        } else {
            mErrorView.setVisibility(View.VISIBLE);
        }
    }

    public final void updateFollowState(int userId, boolean isFollowed) {
        // Walks the list and stops at the first row whose user id matches. It sets the state to 1
        // for followed or 0 otherwise and redraws only that row. If no row matches, nothing
        // changes.
        for (int i = 0; i < mFollowUsers.size(); i++) {
            FollowUserBean followUserBean = mFollowUsers.get(i);
            if (userId == followUserBean.getUserId()) {
                followUserBean.setFollowState(isFollowed ? 1 : 0);
                mAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so that the superclass work falls inside the traced
        // span.
        NBSTraceEngine.startTracingInFragment(FollowUserFragment.class.getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(FollowUserFragment.class.getName());
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(FollowUserFragment.class.getName(), "com.welritor.club.ui.fragment.FollowUserFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.welritor.club.ui.fragment.FollowUserFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(FollowUserFragment.class.getName(), "com.welritor.club.ui.fragment.FollowUserFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(FollowUserFragment.class.getName(), "com.welritor.club.ui.fragment.FollowUserFragment");
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(FollowUserFragment.class.getName(), isVisible());
        super.onPause();
    }
}
