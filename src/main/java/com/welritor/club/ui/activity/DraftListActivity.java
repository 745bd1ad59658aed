/*
 * Lists the user's saved drafts in a two-column staggered grid with pull-to-refresh and paging.
 * initViews wires the list to DraftPresenter.loadDrafts, passing 100 to refresh and 101 to load
 * more. Results arrive through the DraftListView methods onDraftsLoaded, showError, loadFinish and
 * onDraftDeleted, all of which edit the one drafts list behind the adapter. Item clicks are routed
 * by view id in onClick: delete asks for confirmation first, while edit fetches the draft and
 * opens the editor from onEditDraft. Save-draft and show-order messages received in
 * onEventMainThread reload the list.
 */
package com.welritor.club.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welritor.club.R;
import com.welritor.club.bean.DraftBean;
import com.welritor.club.bean.EditShareBuyExpBean;
import com.welritor.club.ui.adapter.DraftAdapter;
import com.welritor.club.ui.widget.EmptyView;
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
import unnamed.CommonDialog;
import unnamed.DraftListView;
import unnamed.DraftPresenter;
import unnamed.EventMessage;
import unnamed.HeaderFooterAdapter;
import unnamed.LayoutUtils;
import unnamed.LoadingHelper;
import unnamed.RefreshLoadListener;

/**
 * 草稿列表页面
 *
 * @see DraftListView
 * @see DraftPresenter
 */
@NBSInstrumented
public class DraftListActivity extends BaseActivity<DraftPresenter> implements DraftListView, View.OnClickListener {

    @BindView(R.id.rvCommonList)
    public AutoLoadRecyclerView mRvCommonList;
    @BindView(R.id.ivWriteExperience)
    public ImageView mIvWriteExperience;
    @BindView(R.id.swipe_container)
    public VRefreshLayout mSwipeContainer;

    /**
     * The same instance is handed to DraftAdapter in initVariable. The code below only clears it,
     * appends to it and removes from it, and never reassigns it.
     */
    public List<DraftBean> drafts;
    /**
     * Inflated lazily from the rlError ViewStub on the first error and reused after that.
     */
    public View errorView;
    public EmptyView emptyView;
    public HeaderFooterAdapter adapter;
    public LoadingHelper loadingHelper;

    /**
     * Source page tag read from the refer_itag extra and returned by getReferTag.
     */
    public String referTag;

    /**
     * 启动草稿页面
     *
     * @param referTag 来源页面
     */
    public static void launch(Context context, String referTag) {
        // ActivityNavigator starts the page and applies the enter animation, which finish later
        // mirrors with the exit animation.
        Intent intent = new Intent(context, DraftListActivity.class);
        intent.putExtra("refer_itag", referTag);
        ActivityNavigator.startActivity(context, intent);
        ActivityNavigator.applyEnterAnimation(context);
    }

    @Override
    public DraftPresenter getPresenter() {
        return new DraftPresenter(this, this);
    }

    @Override
    public void finish() {
        super.finish();
        ActivityNavigator.applyExitAnimation(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(DraftListActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draft_list);

        initVariable();
        initViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    public final void initVariable() {
        // Binding comes first so the views exist when initViews configures them. The adapter is
        // also built here, around the drafts list, before initViews attaches it.
        ButterKnife.bind(this);
        referTag = getIntent().getStringExtra("refer_itag");
        loadingHelper = new LoadingHelper(this);
        drafts = new ArrayList<>();
        adapter = new HeaderFooterAdapter(new DraftAdapter(this, drafts, this));
    }

    public final void initViews() {
        super.initTitle();
        setTitleText(getString(R.string.app_draft));
        setTitleLeftIcon(R.drawable.abc_ic_ab_back_mtrl_am_alpha, this);
        showDivider(true);
        emptyView = new EmptyView(this);
        emptyView.setFullContent(R.mipmap.common_empty_bg, null, getString(R.string.common_empty_tip), null, null);
        emptyView.setOnClickListener(this);
        measure(mIvWriteExperience, 275, 136);
        LayoutUtils.setMargins(mIvWriteExperience, 0, 0, 19, 100);
        LayoutUtils.setPadding(mRvCommonList, 12, 0, 12, 0);
        // Without an item animator, removing a deleted draft or replacing the data happens with no
        // animation.
        mRvCommonList.setItemAnimator(null);
        mRvCommonList.setBackgroundColor(ContextCompat.getColor(this, R.color.common_hint_text));
        // A staggered grid of two columns that scrolls vertically.
        mRvCommonList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mRvCommonList.setAdapter(adapter);

        // 100 为刷新，101 为加载更多
        mRvCommonList.bindRefresh(mSwipeContainer, new RefreshLoadListener() {
            @Override
            public void onRefresh() {
                mPresenter.loadDrafts(100);
            }

            @Override
            public void onLoadMore() {
                mPresenter.loadDrafts(101);
            }
        });
        // Requests the first load right away, once the refresh listener is in place.
        mRvCommonList.refresh();
    }

    @Override
    public void onEventMainThread(EventMessage gc) {
        // Putting the constant on the left avoids an exception when the message is null. Either of
        // the two messages reloads the list, and any other message is ignored.
        if ("KEY_SAVE_DRAFT_SUCCESS".equals(gc.getMessage())) {
            mRvCommonList.refresh();
        } else if ("KEY_ACTION_SHOW_ORDER_SUCCEED".equals(gc.getMessage())) {
            mRvCommonList.refresh();
        }
    }

    @Override
    public String getPageId() {
        return "1.56.11118.7905.83978";
    }

    @Override
    public String getReferTag() {
        return referTag;
    }

    @OnClick(R.id.ivWriteExperience)
    public void write() {
        // Opens a new share-experience editor with zero for both numeric arguments, no bean, and
        // this page's id as the referrer.
        ShareBuyExpNewActivity.launch(this, 0, 0, null, getPageId());
    }

    @Override
    public void showError() {
        // The error view appears only when no drafts are shown. If earlier data exists, the list
        // stays visible and the failure is not displayed here.
        if (this.drafts == null || this.drafts.isEmpty()) {
            mSwipeContainer.setVisibility(View.GONE);
            if (errorView == null) {
                ViewStub rlError = findViewById(R.id.rlError);
                // A ViewStub can be inflated only once, so the result is kept in errorView and
                // later errors just make it visible again.
                errorView = rlError.inflate();
                ImageView errorImg = (ImageView) errorView.findViewById(R.id.errorImg);
                View retryBtn = errorView.findViewById(R.id.tvRetry);
                measure(errorImg, 298, 229);
                retryBtn.setOnClickListener(v -> {
                    // Retry reverses the error state, showing the list and hiding the error view,
                    // and then reloads.
                    mSwipeContainer.setVisibility(View.VISIBLE);
                    if (errorView != null) {
                        errorView.setVisibility(View.GONE);
                    }
                    mRvCommonList.refresh();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            } else {
                errorView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDraftsLoaded(int actionType, List<DraftBean> datas) {
        // 刷新时先清空旧数据
        if (actionType == 100) {
            // A load-more (101) keeps the existing items and appends to them.
            this.drafts.clear();
        }
        this.drafts.addAll(datas);
        // 返回满一页（20 条）时认为还有更多数据
        boolean hasMoreData = (datas.size() == 20);
        // For example, a refresh that returns 20 drafts leaves paging on. A following load-more
        // that returns 7 gives 27 drafts, turns paging off and adds the end footer.
        mRvCommonList.setHasMore(hasMoreData);
        // The footer is removed before each decision, so at most one end footer exists, and a page
        // that turns paging back on drops it.
        adapter.removeFooter();
        if (drafts.isEmpty()) {
            mIvWriteExperience.setVisibility(View.GONE);
            // With no drafts, the write button is hidden and the adapter shows the empty view,
            // whose tap reloads through onClick.
            adapter.setEmptyView(emptyView);
        } else {
            mIvWriteExperience.setVisibility(View.VISIBLE);
            if (!hasMoreData && !drafts.isEmpty()) {
                VRefreshFooterView vRefreshFooterView = new VRefreshFooterView(this);
                vRefreshFooterView.reset();
                // The footer gets full width and a fixed height of 180 dp, converted by
                // LayoutUtils.dp.
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LayoutUtils.dp(180));
                vRefreshFooterView.setLayoutParams(params);
                adapter.addFooter(vRefreshFooterView);
            }
        }
        // Notifies the adapter once, after all edits to drafts and to the footer.
        adapter.notifyDataChanged();
    }

    @Override
    public void showLoading() {
        showLoadingUpView(loadingHelper);
    }

    @Override
    public void dismissLoading() {
        dismissLoadingUpView(loadingHelper);
    }

    @Override
    public void loadFinish() {
        // Tells the list that the current load has ended.
        mRvCommonList.finishLoading();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.iv_delete:
                // Delete and edit expect the clicked view's tag to hold its DraftBean; a tag of
                // any other type fails the cast.
                confirmDelete((DraftBean) v.getTag());
                break;
            case R.id.iv_title_left:
                finish();
                break;
            // A tap on the empty view reloads.
            case R.id.emptyView:
                mRvCommonList.refresh();
                break;
            case R.id.tvEdit:
                DraftBean item = (DraftBean) v.getTag();
                // Only the draft's id is passed on here; editing continues when onEditDraft
                // receives the full bean.
                mPresenter.editDraft(item.getDataId());
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void confirmDelete(final DraftBean item) {
        CommonDialog.newInstance(
                0,
                -1,
                getString(R.string.action_delete_draft_hint),
                getString(R.string.user_back_menu_is_not),
                getString(R.string.action_i_see),
                getString(R.string.action_delete), false,
                v -> {
                    // Only a click on the tvDef button deletes; other buttons send nothing to the
                    // presenter.
                    if (R.id.tvDef == v.getId()) {
                        mPresenter.deleteDraft(item.getDataId());
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }).show(getSupportFragmentManager());
    }

    @Override
    public void onDraftDeleted(int dataId) {
        // Removes only the first draft with a matching id, from both the list and the adapter.
        // Breaking right after the removal stops the loop from reading shifted positions. An
        // unknown id removes nothing.
        for (int position = 0; position < drafts.size(); position++) {
            if (dataId == drafts.get(position).getDataId()) {
                drafts.remove(position);
                adapter.removeItem(position);
                break;
            }
        }
        // When no drafts remain, the list reloads, so onDraftsLoaded can choose between new items
        // and the empty view.
        if (drafts.isEmpty()) {
            mRvCommonList.refresh();
        }
    }

    @Override
    public void onEditDraft(EditShareBuyExpBean editShareBuyExpBean) {
        ShareBuyExpEditActivity.start(this, editShareBuyExpBean, getPageId());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key and lifecycle overrides below add only instrumentation calls around their super
        // calls.
        NBSActionInstrumentation.onKeyDownAction(keyCode, DraftListActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(DraftListActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(DraftListActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(DraftListActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(DraftListActivity.class.getName());
        super.onStop();
    }
}
