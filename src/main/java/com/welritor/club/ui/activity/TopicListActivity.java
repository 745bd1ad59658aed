/*
 * Shows a paged list of topics for one product, filled by a presenter through pull-down refresh
 * and load-more. start() puts the refer tag and product ID into the intent, and initVariable reads
 * them back. initVariable must run before initViews, because it binds the views and builds the
 * adapter that initViews attaches. The topics list is shared with TopicListAdapter, so showList
 * changes it in place and then notifies the wrapping adapter. The presenter reports back through
 * showList, loadFinish and showError.
 */
package com.welritor.club.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.TopicBean;
import com.welritor.club.ui.adapter.TopicListAdapter;
import com.welritor.club.ui.widget.refresh.AutoLoadRecyclerView;
import com.welritor.club.ui.widget.refresh.VRefreshFooterView;
import com.welritor.club.ui.widget.refresh.VRefreshLayout;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dravirel.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.RefreshLoadListener;
import unnamed.HeaderFooterAdapter;
import unnamed.RecyclerViewUtils;
import unnamed.EventDispatcher;
import unnamed.EventMessage;
import unnamed.LayoutUtils;
import unnamed.TopicListPresenter;
import unnamed.ProductView;

@NBSInstrumented
public class TopicListActivity extends BaseActivity<TopicListPresenter> implements View.OnClickListener, ProductView<TopicBean> {
    
    @BindView(R.id.rv_promotion_list)
    public AutoLoadRecyclerView mRvPromotionList;
    @BindView(R.id.swipe_container)
    public VRefreshLayout mSwipeContainer;
    /**
     * Wraps TopicListAdapter so that the "no more" footer can be added and removed around the
     * rows.
     */
    public HeaderFooterAdapter adapter;
    /**
     * The same instance is handed to TopicListAdapter. It is never reassigned after initVariable,
     * so giving it a new value would leave the adapter showing the old list.
     */
    public List<TopicBean> topics;
    public String referTag;
    /**
     * Falls back to 0 when the intent carries no product ID.
     */
    public int productId;
    
    /**
     * Stays null until the first error arrives while the list is empty. After that the same view
     * is shown or hidden.
     */
    public View emptyView;
    
    /**
     * The extra keys here must match the ones initVariable reads.
     */
    public static void start(Activity context, String referTag, int productId) {
        Intent intent = new Intent(context, TopicListActivity.class);
        intent.putExtra("refer_itag", referTag);
        intent.putExtra("KEY_PRODUCT_ID", productId);
        ActivityNavigator.startActivity(context, intent);
        ActivityNavigator.applyOpenAnimation(context);
    }
    
    @Override
    public void showError() {
        // The error view appears only when nothing is loaded. If rows are already on screen, an
        // error leaves them as they are.
        if (topics == null || topics.isEmpty()) {
            if (emptyView == null) {
                // A ViewStub leaves the hierarchy once it is inflated, so a second findViewById
                // for it would return null. That is why later errors reuse emptyView instead of
                // inflating again.
                emptyView = ((ViewStub) findViewById(R.id.stub_empty_more)).inflate();
                ImageView imageEmpty = (ImageView) emptyView.findViewById(R.id.image_more_empty);
                View buttonRefresh = emptyView.findViewById(R.id.action_more_refresh);
                measure(imageEmpty, 298, 229);
                // Hides the error view, then starts a refresh, which goes through onRefresh to
                // loadTopics with code 100 and so replaces the list.
                buttonRefresh.setOnClickListener(v -> {
                    if (emptyView != null) {
                        emptyView.setVisibility(View.GONE);
                    }
                    mRvPromotionList.autoRefresh();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }
    
    @Override
    public void onDestroy() {
        // Posts the update-task action with no payload before the base teardown runs.
        EventDispatcher.post(new EventMessage("KEY_ACTION_UPDATE_TASK", null));
        super.onDestroy();
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(TopicListActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion_list);
        initVariable();
        initViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }
    
    public final void initVariable() {
        ButterKnife.bind(this);
        topics = new ArrayList<>();
        referTag = getIntent().getStringExtra("refer_itag");
        productId = getIntent().getIntExtra("KEY_PRODUCT_ID", 0);
        // The page ID passed here comes from getPageId, which returns null in this class.
        adapter = new HeaderFooterAdapter(new TopicListAdapter(this, topics, 0, referTag, getPageId()));
    }
    
    public final void initViews() {
        super.initTitle();
        setTitleLeftIcon(R.drawable.back, this);
        setTitleText(getString(R.string.text_top_title_course));
        showDivider(true);
        
        // 28 dp is converted to pixels once and passed as the second and fourth spacing arguments.
        final int dp28 = LayoutUtils.dpToPx(28);
        RecyclerViewUtils.setSpacing(mRvPromotionList, 0, dp28, 0, dp28);
        mRvPromotionList.setBackgroundColor(ContextCompat.getColor(this, R.color.base_background));
        mRvPromotionList.setLayoutManager(new LinearLayoutManager(this));
        mRvPromotionList.setAdapter(adapter);
        // Code 100 asks for a refresh and 101 for the next page. showList later gets the same code
        // back and clears the list only for 100.
        mRvPromotionList.setRefreshLayout(mSwipeContainer, new RefreshLoadListener() {
            @Override
            public void onRefresh() {
                mPresenter.loadTopics(100, productId);
            }
            
            @Override
            public void onLoadMore() {
                mPresenter.loadTopics(101, productId);
            }
        });
        
        // 加载数据
        mRvPromotionList.autoRefresh();
    }
    
    @Override
    public void loadFinish() {
        // Stops the refresh or load-more indicator.
        mRvPromotionList.finishLoading();
    }
    
    @Override
    public void showList(int refreshType, List<TopicBean> topicBeans) {
        // 100 is a pull-down refresh, which replaces the list
        if (refreshType == 100) {
            topics.clear();
        }
        // Any code other than 100, such as 101 for load-more, appends to what is already shown.
        topics.addAll(topicBeans);
        // a full page of 20 means more may follow
        boolean hasMoreData = 20 == topicBeans.size();
        // Footers are cleared on every call, so at most one "no more" footer exists at a time. For
        // example, 20 rows leave no footer and keep load-more on, while 7 rows (or 0) add a 180 dp
        // footer and turn load-more off.
        adapter.removeAllFooters();
        if (!hasMoreData) {
            VRefreshFooterView footerView = new VRefreshFooterView(this);
            footerView.setNoMore();
            footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LayoutUtils.dpToPx(180)));
            adapter.addFooter(footerView);
        }
        mRvPromotionList.setLoadMoreEnabled(hasMoreData);
        // Must follow the list change so the wrapped adapter redraws with the new rows and footer.
        adapter.notifyDataChanged();
    }
    
    @Override
    public TopicListPresenter getPresenter() {
        // Builds a new presenter and passes this activity as both constructor arguments.
        return new TopicListPresenter(this, this);
    }
    
    @Override
    public String getPageId() {
        return null;
    }
    
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Only the title's back icon is handled. initViews registered this activity as its
        // listener.
        if (v.getId() == R.id.iv_title_left) {
            finish();
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
    
    @Override
    public String getReferTag() {
        return referTag;
    }
    
    @Override
    public void finish() {
        super.finish();
        // The close animation is applied after the base finish.
        ActivityNavigator.applyCloseAnimation(this);
    }
    
    /**
     * This and the following lifecycle overrides only wrap the base calls with tracing hooks and
     * keep the default behaviour.
     */
    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(TopicListActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
        
    }
    
    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(TopicListActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
        
    }
    
    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(TopicListActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
        
    }
    
    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(TopicListActivity.class.getName());
        super.onStop();
        
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, TopicListActivity.class.getName());
        // The key press is reported to tracing, and then default handling decides the result.
        return super.onKeyDown(keyCode, event);
    }
    
}
