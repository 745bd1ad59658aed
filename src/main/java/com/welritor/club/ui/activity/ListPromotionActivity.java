/*
 * Shows a paged, pull-to-refresh list of promotions, optionally for one product id, and opens a
 * promotion's coupon detail on tap while recording it as read. onCreate binds the views, reads the
 * title and product id extras, configures the recycler and starts a refresh. Loads go through the
 * presenter with the product id and come back through showPromotions, loadFinish and showError.
 * Read marks go to the database and also onto the in-memory item, so its row redraws. Leaving the
 * screen posts a task-update event.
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
import com.welritor.club.bean.PromotionBean;
import com.welritor.club.bean.PromotionReadBean;
import com.welritor.club.ui.adapter.PromotionAdapter;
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
import unnamed.DatabaseHelper;
import unnamed.EventDispatcher;
import unnamed.EventMessage;
import unnamed.HeaderFooterAdapter;
import unnamed.LayoutUtils;
import unnamed.OnItemClickListener;
import unnamed.PromotionListPresenter;
import unnamed.PromotionListView;
import unnamed.RecyclerViewUtils;
import unnamed.RefreshLoadListener;
import unnamed.StringUtils;

@NBSInstrumented
public class ListPromotionActivity extends BaseActivity<PromotionListPresenter>
    implements View.OnClickListener, OnItemClickListener, PromotionListView {

  @BindView(R.id.rv_list)
  public AutoLoadRecyclerView mRvPromotionList;
  @BindView(R.id.swipe_container)
  public VRefreshLayout mSwipeContainer;

  /**
   * Created once in initVariable and then only cleared or appended to, so PromotionAdapter keeps
   * the same list object.
   */
  public List<PromotionBean> promotions;
  public HeaderFooterAdapter adapter;
  //空页面
  public View emptyView;

  public String referTag;

  // 标题
  public String title;
  // 商品id
  public int productId;

  /**
   * Opens with no custom title and product id 0, so initVariable falls back to the default title.
   */
  public static void open(Activity activity, String referTag) {
    openWithTitle(activity, referTag, null, 0);
  }

  /**
   * Passes title and productId as extras, and initVariable reads them back under the same keys.
   */
  public static void openWithTitle(Activity activity, String referTag,
      String title, int productId) {
    Intent intent = new Intent(activity, ListPromotionActivity.class);
    intent.putExtra("refer_itag", referTag);
    intent.putExtra("KEY_TITLE", title);
    intent.putExtra("KEY_PRODUCT_ID", productId);
    ActivityNavigator.startActivity(activity, intent);
    ActivityNavigator.overrideEnterTransition(activity);
  }

  @Override
  public PromotionListPresenter getPresenter() {
    return new PromotionListPresenter(this, this);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    NBSTraceEngine.startTracing(ListPromotionActivity.class.getName());
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_common_recycler_view);
    initVariable();
    initViews();
    NBSAppInstrumentation.activityCreateEndIns();
  }

  @Override
  public String getReferTag() {
    return referTag;
  }

  public final void initVariable() {
    ButterKnife.bind(this);
    promotions = new ArrayList<>();
    final PromotionAdapter promotionAdapter = new PromotionAdapter(this, promotions, this, getPageId());
    adapter = new HeaderFooterAdapter(promotionAdapter);
    referTag = getIntent().getStringExtra("refer_itag");
    title = getIntent().getStringExtra("KEY_TITLE");
    // This is 0 when the extra is absent, the same value that open passes.
    productId = getIntent().getIntExtra("KEY_PRODUCT_ID", 0);
    // A title that StringUtils.isEmpty rejects, including the null from open, is replaced by the
    // promotion_list_title string.
    title = StringUtils.isEmpty(title) ? getString(R.string.promotion_list_title) : title;
  }

  public final void initViews() {
    super.initTitle();
    setTitleLeftIcon(R.drawable.btn_back_selector, this);
    setTitleText(title);
    showDivider(true);
    //数据
    int dp16 = LayoutUtils.dp2px(16);
    // Inset of 0, 16dp, 0, 16dp, in the argument order that applySpacing expects.
    RecyclerViewUtils.applySpacing(mRvPromotionList, 0, dp16, 0, dp16);
    mRvPromotionList.setBackgroundColor(ContextCompat.getColor(this, R.color.colorF2));
    mRvPromotionList.setLayoutManager(new LinearLayoutManager(this));
    mRvPromotionList.setAdapter(adapter);
    // 100 reloads the first page, 101 loads the next page
    mRvPromotionList.bindRefreshLayout(mSwipeContainer, new RefreshLoadListener() {
      @Override
      public void onRefresh() {
        // The product id goes with both the refresh and the load-more request, so every page stays
        // filtered to the same product.
        mPresenter.loadPromotions(100, productId);
      }

      @Override
      public void onLoadMore() {
        mPresenter.loadPromotions(101, productId);
      }
    });
    // Runs last, after the adapter and refresh listener are in place, so the first load gets
    // delivered.
    mRvPromotionList.autoRefresh();
  }

  @Override
  public void loadFinish() {
    mRvPromotionList.loadComplete();
  }

  @Override
  public void showPromotions(int type, List<PromotionBean> list) {
    if (type == 100) {
      promotions.clear();
    }
    promotions.addAll(list);

    // a full page of 20 items means more may follow
    boolean hasMore = 20 == list.size();
    if (!hasMore) {
      VRefreshFooterView vRefreshFooterView = new VRefreshFooterView(this);
      vRefreshFooterView.showNoMore();
      vRefreshFooterView.setLayoutParams(new ViewGroup.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT, LayoutUtils.dp2px(180)));
      adapter.addFooter(vRefreshFooterView);
    } else {
      adapter.removeFooter();
    }

    // Load-more stays on only after a full page of 20.
    mRvPromotionList.setLoadMoreEnabled(hasMore);
    adapter.refresh();
  }

  @Override
  @SensorsDataInstrumented
  public void onClick(View v) {
    NBSActionInstrumentation.onClickEventEnter(v, this);
    switch (v.getId()) {
      case R.id.iv_title_left:
        finish();
        break;
      default:
        break;
    }
    NBSActionInstrumentation.onClickEventExit();
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  @Override
  public void onItemClick(View view) {
    switch (view.getId()) {
      case R.id.ll_root:
        PromotionBean promotion = (PromotionBean) view.getTag();
        if (promotion == null) return;
        DetailCouponActivity.startActivity(this, promotion.getDataId(),
            31, getPageId(), productId);
        markRead(promotion.getDataId());
        break;
      default:
        break;
    }
  }

  /**
   * Saves a read record of type promotion only when the database has none for this id, so repeated
   * taps add no duplicates. It then flags the first list item with that id and redraws just that
   * row. An id not in the list changes nothing on screen.
   */
  public final void markRead(int promotionId) {
    PromotionReadBean read = new PromotionReadBean();
    read.setType("promotion");
    read.setDataId(promotionId);
    PromotionReadBean exit = (PromotionReadBean) DatabaseHelper.queryFirst(PromotionReadBean.class,
        "DATA_ID = ? AND TYPE = ?", new String[]{String.valueOf(promotionId), "promotion"});
    if (exit == null) {
      DatabaseHelper.save(read);
    }

    for (int i = 0; i < promotions.size(); i++) {
      PromotionBean promotion = promotions.get(i);
      if (promotion.getDataId() == promotionId) {
        promotion.setHasRead(1);
        adapter.refreshItem(i);
        break;
      }
    }
  }

  /**
   * Returns early when rows are already shown, so a failed load-more keeps the list in place.
   * Otherwise it inflates the empty view from the ViewStub the first time; a stub can be inflated
   * only once, which is why later errors just make the view visible again.
   */
  @Override
  public void showError() {
    if (promotions != null && !promotions.isEmpty()) return;
    if (emptyView == null) {
      ViewStub viewStub = (ViewStub) findViewById(R.id.vs_stub);
      emptyView = viewStub.inflate();
      ImageView ivBackground = (ImageView) emptyView.findViewById(R.id.iv_background);
      View tvBarBtnRight = emptyView.findViewById(R.id.tv_bar_btn_right);
      measure(ivBackground, 298, 229);
      // The retry button hides the empty view and starts a fresh refresh; a new failure then shows
      // the view again.
      tvBarBtnRight.setOnClickListener(v -> {
        if (emptyView != null) emptyView.setVisibility(View.GONE);
        mRvPromotionList.autoRefresh();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
      });
    } else {
      emptyView.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onDestroy() {
    // The event is posted before super.onDestroy, so it goes out on every exit from this screen.
    EventDispatcher.post(new EventMessage("KEY_ACTION_UPDATE_TASK", null));
    super.onDestroy();
  }

  @Override
  public void finish() {
    super.finish();
    ActivityNavigator.overrideExitTransition(this);
  }

  @Override
  public String getPageId() {
    return "1.56.10713.4123.56599";
  }

  /**
   * Each of these lifecycle overrides only reports to the NBS agent around the super call.
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    NBSActionInstrumentation.onKeyDownAction(keyCode, ListPromotionActivity.class.getName());
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onStart() {
    NBSApplicationStateMonitor.getInstance().activityStarted(ListPromotionActivity.class.getName());
    super.onStart();
    NBSAppInstrumentation.activityStartEndIns();
  }

  @Override
  public void onStop() {
    NBSApplicationStateMonitor.getInstance().activityStopped(ListPromotionActivity.class.getName());
    super.onStop();
  }

  @Override
  public void onResume() {
    NBSAppInstrumentation.activityResumeBeginIns(ListPromotionActivity.class.getName());
    super.onResume();
    NBSAppInstrumentation.activityResumeEndIns();
  }
  
  @Override
  public void onRestart() {
    NBSAppInstrumentation.activityRestartBeginIns(ListPromotionActivity.class.getName());
    super.onRestart();
    NBSAppInstrumentation.activityRestartEndIns();
  }
}
