/*
 * Shows the user's collected topics in a pull-to-refresh list that pages in more items as the user
 * scrolls. onCreate builds the shared subjects list and its wrapped adapter, and onCreateView then
 * binds the views and starts the first refresh. The presenter fills the list through
 * showCollectTopics, and clicks on a row open the topic's detail screen. Cancelling a collection,
 * whether from a row's callback or from a main-thread event, ends in removeCollectTopic, which
 * drops the matching row.
 */
package com.welritor.club.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.CollectSubjectBean;
import com.welritor.club.ui.activity.DetailTopicActivity;
import com.welritor.club.ui.adapter.CollectTopicAdapter;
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
import unnamed.CollectSubjectPresenter;
import unnamed.CollectSubjectView;
import unnamed.EventMessage;
import unnamed.HeaderFooterAdapter;
import unnamed.OnCancelListener;
import unnamed.RefreshLoadListener;
import unnamed.StringUtils;
import unnamed.TrackUtils;

@NBSInstrumented
public class CollectSubjectFragment extends BaseTitleFragment<CollectSubjectPresenter> implements CollectSubjectView, OnCancelListener, View.OnClickListener {

    @BindView(R.id.rv_common_list)
    public AutoLoadRecyclerView mRvCommonList;
    @BindView(R.id.swipe_container)
    public VRefreshLayout mSwipeContainer;
    /**
     * Backing list handed to CollectTopicAdapter; it is changed in place, so the adapter and this
     * fragment always see the same items.
     */
    public List<CollectSubjectBean> subjects;
    public HeaderFooterAdapter wrapperAdapter;  // RecyclerView的Adapter包装类
    public EmptyView emptyView;
    public String referItag;
    public String itag;

    public static CollectSubjectFragment newInstance(String referItag, String itag) {
        CollectSubjectFragment fragment = new CollectSubjectFragment();
        Bundle args = new Bundle();
        args.putString("refer_itag",referItag);
        args.putString("itag",itag);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must run after initData, because the adapter set here is the wrapperAdapter built there;
     * onCreate runs before onCreateView, so that order holds.
     */
    public final void initView(View view) {
        ButterKnife.bind(this, view);
        emptyView = new EmptyView(getActivity());
        emptyView.setIconAndText(R.mipmap.collect_subject_empty_view, getString(R.string.collect_subject_empty));
        // A tap on the empty placeholder reaches onClick under R.id.emptyView and retries the
        // load.
        emptyView.setOnClickListener(this);

        mRvCommonList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvCommonList.setAdapter(wrapperAdapter);
        // The two callbacks differ only in the load type they send, and showCollectTopics clears
        // the list only for the type sent by onRefresh (100).
        mRvCommonList.setRefreshLoadListener(mSwipeContainer, new RefreshLoadListener() {
            @Override
            public void onRefresh() {
                presenter.loadCollectTopics(100);
            }

            @Override
            public void onLoadMore() {
                presenter.loadCollectTopics(101);
            }
        });
        // Triggers the first load as soon as the view exists, through the onRefresh callback
        // above.
        mRvCommonList.autoRefresh();
    }

    @Override
    public void loadFinish() {
        mRvCommonList.completeLoad();
    }

    public final void initData() {
        subjects = new ArrayList<>();
        // The fragment is passed both as click listener and as cancel listener, so row clicks come
        // back to onClick and cancel taps come back to onCancel.
        CollectTopicAdapter adapter = new CollectTopicAdapter(getActivity(),
                subjects,
                this,
                this);
        wrapperAdapter = new HeaderFooterAdapter(adapter);
        // Both tags are read from the arguments set in newInstance; the itag values go to tracking
        // calls and to the detail screen.
        referItag = getArguments().getString("refer_itag");
        itag = getArguments().getString("itag");
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The enter call here and the exit calls at the end must pair up on every path, which is
        // why the early return repeats them.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.emptyView:
                mRvCommonList.autoRefresh();
                break;
            case R.id.rl_item_root_view:
                // The row view carries its CollectSubjectBean as its tag; a missing tag ends the
                // click without tracking the topic or navigating.
                CollectSubjectBean collectSubject = (CollectSubjectBean) v.getTag();
                if(null==collectSubject){
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                TrackUtils.trackClick("1.56.10658.4012.56441",referItag);
                DetailTopicActivity.startActivity(getActivity(), collectSubject.getTopicId(), 13,itag, 0);
                break;

            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracingInFragment(CollectSubjectFragment.class.getName());
        super.onCreate(bundle);
        // Builds the data and adapter here, once per fragment instance, so a recreated view reuses
        // the same list.
        initData();
        NBSFragmentSession.fragmentOnCreateEnd(CollectSubjectFragment.class.getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        NBSFragmentSession.fragmentOnCreateViewBegin(CollectSubjectFragment.class.getName(),
                "com.welritor.club.ui.fragment.CollectSubjectFragment", group);
        super.onCreateView(inflater, group, bundle);
        View view = inflater.inflate(R.layout.fragment_collect_subject, group, false);
        initView(view);
        NBSFragmentSession.fragmentOnCreateViewEnd(CollectSubjectFragment.class.getName(),
                "com.welritor.club.ui.fragment.CollectSubjectFragment");
        return view;
    }

    @Override
    public CollectSubjectPresenter createPresenter() {
        return new CollectSubjectPresenter(getActivity(), this);
    }

    @Override
    public void onCancel(View view, int position) {
        CollectSubjectBean subject = subjects.get(position);
        if (subject == null) return;
        presenter.cancelCollect(subject.getTopicId());
    }

    @Override
    public void showCollectTopics(int loadType, List<CollectSubjectBean> list) {
        if (100 == loadType) subjects.clear();
        subjects.addAll(list);
        // The empty view is handed over again after each load, so the wrapper can show the
        // placeholder when the list ends up empty.
        wrapperAdapter.updateEmptyView(emptyView);
        wrapperAdapter.notifyDataChanged();
        mRvCommonList.setHasMore(list.size() == 20);
    }

    @Override
    public void removeCollectTopic(int topicId) {
        // The toast is shown even when no row matches topicId.
        showToast(getString(R.string.detail_coupon_toast));
        // -1 means no match; the loop stops at the first row with that topic id, so at most one
        // row is removed per call.
        int index = -1;
        for (int i = 0; i < subjects.size(); i++){
            if (topicId == subjects.get(i).getTopicId()) {
                index = i;
                break;
            }
        }
        if (index > -1) {
            subjects.remove(index);
            // Uses an item-level removal notice rather than a full refresh, so only the removed
            // row animates.
            wrapperAdapter.notifyItemRemovedAt(index);
        }
    }

    @Override
    public void onEventMainThread(EventMessage event) {
        // Null events and events without a key are ignored, as are keys not listed below.
        if (null == event || StringUtils.isEmpty(event.getKey())) return;
        switch (event.getKey()) {
            case "KEY_ACTION_CANCEL_COLLECT_TOPIC":
                // The cancel event must carry an Integer topic id; any other data type fails this
                // cast.
                int topicId = (Integer) event.getData();
                removeCollectTopic(topicId);
                break;
            case "KEY_ACTION_COLLECT_TOPIC":
                // A newly collected topic is not added directly; the list reloads from the first
                // page instead.
                mRvCommonList.autoRefresh();
                break;
        }
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(CollectSubjectFragment.class.getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(CollectSubjectFragment.class.getName(),
                "com.welritor.club.ui.fragment.CollectSubjectFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.welritor.club.ui.fragment.CollectSubjectFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(CollectSubjectFragment.class.getName(),
                "com.welritor.club.ui.fragment.CollectSubjectFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(CollectSubjectFragment.class.getName(),
                "com.welritor.club.ui.fragment.CollectSubjectFragment");
    }

}
