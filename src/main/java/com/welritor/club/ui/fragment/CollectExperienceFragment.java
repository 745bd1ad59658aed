/*
 * Shows the user's collected experiences in a two-column staggered grid with pull-to-refresh and
 * paged load-more. onCreate calls initData, which builds the backing list, wraps the item adapter
 * in a header/footer adapter and reads the two tags from the arguments. onCreateView then inflates
 * the layout, and initViews attaches that adapter and starts a refresh, so initData must already
 * have run. Loads ask the presenter for type 100 (replace) or 101 (append), and showExperiences
 * applies the page to the shared experienceList. Event-bus messages and item clicks change likes,
 * follows and removals by scanning that same list and notifying the adapter of the changed
 * position.
 */
package com.welritor.club.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.ExperienceBean;
import com.welritor.club.ui.activity.DetailBuyExpActivity;
import com.welritor.club.ui.activity.OtherPageActivity;
import com.welritor.club.ui.adapter.CollectExperienceAdapter;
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

import unnamed.ActionSheet;
import unnamed.BaseTitleFragment;
import unnamed.EventMessage;
import unnamed.EventTracker;
import unnamed.ExperiencePresenter5;
import unnamed.ExperienceView;
import unnamed.HeaderFooterAdapter;
import unnamed.LayoutUtils;
import unnamed.LoadingHelper;
import unnamed.ObjectUtils;
import unnamed.OnItemClickListener;
import unnamed.RefreshLoadListener;
import unnamed.StringUtils;
import unnamed.UserManager;

/**
 * Acts as the view callback target for ExperiencePresenter5, and as the item, click and long-click
 * listener handed to the item adapter.
 */
@NBSInstrumented
public class CollectExperienceFragment extends BaseTitleFragment<ExperiencePresenter5> implements ExperienceView, OnItemClickListener, View.OnClickListener, View.OnLongClickListener {

    @BindView(R.id.mRvCommonList)
    public AutoLoadRecyclerView mRvCommonList;
    @BindView(R.id.mSwipeContainer)
    public VRefreshLayout mSwipeContainer;

    /**
     * Passed to CollectExperienceAdapter in initData and only changed in place afterwards, so the
     * adapter and this fragment always share one list instance.
     */
    public List<ExperienceBean> experienceList;

    /**
     * Header/footer wrapper around the item adapter; it also holds the empty view that
     * showExperiences and refreshEmptyView install.
     */
    public HeaderFooterAdapter adapter;

    public EmptyView emptyView;

    /**
     * Shown by showLoading and hidden by dismissLoading through the base-class dispatch methods.
     */
    public LoadingHelper loadingDialog;
    /**
     * Sent with click tracking events, while itag goes to launched activities and to the login
     * check.
     */
    public String referItag;
    public String itag;

    /**
     * Stores both tags under the keys "refer_itag" and "itag", which initData reads back, so
     * instances should be created here rather than with the bare constructor.
     */
    public static CollectExperienceFragment newInstance(String referITag, String itag) {
        CollectExperienceFragment fragment = new CollectExperienceFragment();
        Bundle args = new Bundle();
        args.putString("refer_itag", referITag);
        args.putString("itag", itag);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Requires initData to have run, because the adapter set here is created there.
     */
    public final void initViews(View view) {
        ButterKnife.bind(this, view);
        emptyView = new EmptyView(getActivity());
        emptyView.setIconAndText(R.mipmap.head_default_empty, getString(R.string.no_see_content));
        emptyView.setOnClickListener(this);
        LayoutUtils.setMargins(mRvCommonList, 12, 0, 12, 0);
        mRvCommonList.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.common_background));
        // Two columns laid out vertically, which gives the staggered grid of experience cards.
        mRvCommonList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mRvCommonList.setAdapter(adapter);
        // Refresh requests type 100 and load-more requests type 101; showExperiences clears the
        // list only for 100, so a refresh replaces the rows and a load-more appends to them.
        mRvCommonList.bindRefreshLayout(mSwipeContainer, new RefreshLoadListener() {
            @Override
            public void onRefresh() {
                presenter.loadExperiences(100);
            }

            @Override
            public void onLoadMore() {
                presenter.loadExperiences(101);
            }
        });
        // Starts the first load as soon as the view exists. Tapping the empty view and the collect
        // event reuse the same call to reload.
        mRvCommonList.startRefresh();
    }

    /**
     * 初始化数据
     */
    public final void initData() {
        // The list must exist before the adapter is built, since the adapter keeps this same list.
        experienceList = new ArrayList<>();
        CollectExperienceAdapter itemAdapter = new CollectExperienceAdapter(getActivity(), this, experienceList, this);
        adapter = new HeaderFooterAdapter(itemAdapter);
        loadingDialog = new LoadingHelper(getActivity());
        // getArguments is null unless arguments were set, as newInstance does, so this line
        // requires that factory.
        referItag = getArguments().getString("refer_itag");
        itag = getArguments().getString("itag");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Only the empty view reacts here, and tapping it reloads from the first page.
        if (v.getId() == R.id.emptyView) {
            mRvCommonList.startRefresh();
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, and initData runs after it so the fields exist
        // before onCreateView.
        NBSTraceEngine.startTracingInFragment(CollectExperienceFragment.class.getName());
        super.onCreate(savedInstanceState);
        initData();
        NBSFragmentSession.fragmentOnCreateEnd(CollectExperienceFragment.class.getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(CollectExperienceFragment.class.getName(), "com.welritor.club.ui.fragment.CollectExperienceFragment", container);
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflate the layout for this fragment
        View mView = inflater.inflate(R.layout.fragment_common_list_layout, container, false);
        // Binding happens only after inflation, because ButterKnife.bind needs the inflated view
        // tree.
        initViews(mView);
        NBSFragmentSession.fragmentOnCreateViewEnd(CollectExperienceFragment.class.getName(), "com.welritor.club.ui.fragment.CollectExperienceFragment");
        return mView;
    }

    @Override
    public void onEventMainThread(EventMessage event) {
        // Events with no key are ignored. For every handled key the data must be an Integer id,
        // which is cast and unboxed.
        if (event != null && !StringUtils.isEmpty(event.getKey())) {
            switch (event.getKey()) {
                // A cancelled collection is removed locally, but a new collection triggers a full
                // reload because that item is not in the list yet.
                case "KEY_ACTION_CANCEL_COLLECT_SHOW_ORDER":
                    onExperienceRemoved((Integer) event.getData());
                    break;
                case "KEY_ACTION_COLLECT_SHOW_ORDER":
                    mRvCommonList.startRefresh();
                    break;
                case "KEY_ACTION_LIKE_EXPERIENCE":
                    updateFavState(true, (Integer) event.getData());
                    break;
                case "KEY_ACTION_CANCEL_LIKE_EXPERIENCE":
                    updateFavState(false, (Integer) event.getData());
                    break;
                case "KEY_ACTION_FOLLOW_USER":
                    updateFollowState(true, (Integer) event.getData());
                    break;
                case "KEY_ACTION_CANCEL_FOLLOW_USER":
                    updateFollowState(false, (Integer) event.getData());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The avatar and the username both carry their bean under the tag key R.id.iv_header, while
     * the like button and the picture use the plain view tag.
     */
    @Override
    public void onItemClick(View itemView) {
        switch (itemView.getId()) {
            case R.id.iv_header:
            case R.id.tv_username:
                ExperienceBean experience = (ExperienceBean) itemView.getTag(R.id.iv_header);
                ObjectUtils.checkNotNull(experience);
                OtherPageActivity.launch(getActivity(), experience.getAuthorId(), itag);
                break;
            case R.id.ll_like:
                ExperienceBean experienceBean = (ExperienceBean) itemView.getTag();
                ObjectUtils.checkNotNull(experienceBean);
                if (experienceBean == null)
                    return;
                // Like or unlike is sent only when no login is needed. An isFav of 1 means the
                // item is already liked, so that case cancels. The local count changes only when
                // the matching like event reaches onEventMainThread.
                boolean needLogin = UserManager.needLogin(getActivity(), new EventMessage("KEY_ACTION_LOGIN_INIT", null), itag);
                if (!needLogin) {
                    if (1 == experienceBean.getIsFav())
                        presenter.cancelLikeExperience(experienceBean.getExperienceId());
                    else
                        presenter.likeExperience(experienceBean.getExperienceId());
                }
                break;
            case R.id.mIvPic:
                ExperienceBean mExperienceBean = (ExperienceBean) itemView.getTag();
                ObjectUtils.checkNotNull(mExperienceBean);
                if (mExperienceBean == null)
                    return;
                EventTracker.trackClick("1.56.10658.4014.56438", referItag);
                DetailBuyExpActivity.startActivity(getActivity(), mExperienceBean.getExperienceId(), 13, itag, 0);
                break;
        }
    }

    /**
     * Returning true consumes the long press, so no ordinary click follows it. A long press on an
     * item always opens the cancel-collect sheet.
     */
    @Override
    public boolean onLongClick(View v) {
        NBSActionInstrumentation.onLongClickEventEnter(v, this);
        final ExperienceBean experienceBean = (ExperienceBean) v.getTag();
        ObjectUtils.checkNotNull(experienceBean);
        confirmCancelCollect(experienceBean);
        NBSActionInstrumentation.onLongClickEventExit();
        return true;
    }

    /**
     * The sheet has two entries: index 0 cancels the collection, and index 1 only dismisses. The
     * sheet is dismissed before the presenter call in both cases.
     */
    public final void confirmCancelCollect(final ExperienceBean experienceBean) {
        final ActionSheet actionSheet = new ActionSheet(getActivity());
        actionSheet.setItems(getString(R.string.cancel_collect_show_order),
                getString(R.string.cancel));
        actionSheet.setOnItemClickListener(which -> {
            actionSheet.dismiss();
            if (which == 0)
                presenter.cancelCollect(experienceBean.getExperienceId(), 4);
        });
        actionSheet.show(mRvCommonList);
    }

    /**
     * A type of 100 replaces the list and any other type appends to it. More pages are assumed
     * only when the page holds exactly 20 items: 20 keeps load-more on, and 13 turns it off. A
     * final page of exactly 20 therefore costs one extra empty load.
     */
    @Override
    public void showExperiences(int type, List<ExperienceBean> data) {
        if (100 == type) {
            experienceList.clear();
        }
        experienceList.addAll(data);
        // The empty view is set again on every load so the wrapper can show it whenever the list
        // ends up empty.
        adapter.setEmptyView(emptyView);
        adapter.notifyAllChanged();
        mRvCommonList.setHasMore(data.size() == 20);
    }

    @Override
    public ExperiencePresenter5 createPresenter() {
        return new ExperiencePresenter5(getActivity(), this);
    }

    @Override
    public void dismissLoading() {
        dispatchAction(loadingDialog);
    }

    @Override
    public void refreshEmptyView() {
        // Reattaches the empty view and redraws every row without changing the list.
        adapter.setEmptyView(emptyView);
        adapter.notifyAllChanged();
    }

    @Override
    public void onExperienceRemoved(int experienceId) {
        showToast(getString(R.string.cancel_item_success));
        for (int i = 0, size = experienceList.size(); i < size; i++) {
            if (experienceId == experienceList.get(i).getExperienceId()) {
                experienceList.remove(i);
                adapter.notifyItemDeleted(i);
                break;
            }
        }
    }

    @Override
    public void showLoading() {
        dispatchDefaultInput(loadingDialog);
    }

    @Override
    public void stopListLoading() {
        mRvCommonList.finishLoad();
    }

    @Override
    public void showErrorCode(int error) {
        // An error of 0 shows the generic message and a positive code appends the code, so 5 shows
        // the message followed by the error-code text and "5". A negative code shows nothing.
        if (error == 0) {
            showToast(getString(R.string.unknow_error));
        } else if (error > 0) {
            showToast(getString(R.string.unknow_error) + getString(R.string.error_code) + String.valueOf(error));
        }
    }

    /**
     * The action parameter is compared with experience ids. Only the first match changes, and its
     * count moves by one, for example 7 becomes 8 on a like or 6 on an unlike.
     */
    public final void updateFavState(boolean isAdd, int action) {
        for (int i = 0, size = experienceList.size(); i < size; i++) {
            ExperienceBean experienceBean = experienceList.get(i);
            if (experienceBean.getExperienceId() == action) {
                experienceBean.setIsFav(isAdd ? 1 : 0);
                int favCount = isAdd ? experienceBean.getFavCount() + 1 : experienceBean.getFavCount() - 1;
                experienceBean.setFavCount(favCount);
                adapter.notifyItemUpdated(i);
                break;
            }
        }
    }

    /**
     * Unlike updateFavState this loop does not break, so every listed experience by the same
     * author gets the new follow state.
     */
    public void updateFollowState(boolean isAdd, int userId) {
        for (int i = 0, size = experienceList.size(); i < size; i++) {
            ExperienceBean experienceBean = experienceList.get(i);
            if (experienceBean.getAuthorId() == userId) {
                experienceBean.setIsFollowAuthor(isAdd ? 1 : 0);
                adapter.notifyItemUpdated(i);
            }
        }
    }

    @Override
    public void onPause() {
        // The session pause is reported before super.onPause, and resume and start are reported on
        // both sides of their super calls.
        NBSFragmentSession.getInstance().fragmentSessionPause(CollectExperienceFragment.class.getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(CollectExperienceFragment.class.getName(), "com.welritor.club.ui.fragment.CollectExperienceFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.welritor.club.ui.fragment.CollectExperienceFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(CollectExperienceFragment.class.getName(), "com.welritor.club.ui.fragment.CollectExperienceFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(CollectExperienceFragment.class.getName(), "com.welritor.club.ui.fragment.CollectExperienceFragment");
    }
}
