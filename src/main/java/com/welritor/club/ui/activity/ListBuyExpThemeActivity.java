/*
 * Shows a paged, pull-to-refresh list of buy-experience themes and opens a theme when its row is
 * tapped. onCreate binds the views, builds the list and adapters, sets up the title bar and
 * recycler, and then starts a refresh. The refresh listener asks the presenter for a page, and
 * results come back through the BuyExpThemeView callbacks showThemes and loadFinish. The themes
 * list handed to BuyExpThemeAdapter is created once and afterwards only cleared and appended to,
 * never replaced.
 */
package com.welritor.club.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.BuyExpThemeBean;
import com.welritor.club.ui.adapter.BuyExpThemeAdapter;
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
import unnamed.BuyExpThemePresenter;
import unnamed.BuyExpThemeView;
import unnamed.HeaderFooterAdapter;
import unnamed.LayoutUtils;
import unnamed.ObjectUtils;
import unnamed.OnItemClickListener;
import unnamed.RecyclerViewUtils;
import unnamed.RefreshLoadListener;

@NBSInstrumented
public class ListBuyExpThemeActivity extends BaseActivity<BuyExpThemePresenter>
    implements BuyExpThemeView, View.OnClickListener, OnItemClickListener {

  @BindView(R.id.rv_list)
  public AutoLoadRecyclerView mRvThemeList;
  @BindView(R.id.swipe_container)
  public VRefreshLayout mSwipeContainer;

  /**
   * Wraps the theme adapter so that a no-more footer can be added below the rows or removed again.
   */
  public HeaderFooterAdapter adapter;
  /**
   * Built once in initVariable; later calls only clear it or append to it, so the adapter created
   * around it keeps the same list object.
   */
  public List<BuyExpThemeBean> themes;

  /**
   * Comes from the refer_itag extra and is null when the starter did not set it.
   */
  public String referTag;

  /**
   * Puts referTag in the refer_itag extra, starts this screen and applies the enter transition on
   * the calling activity.
   */
  public static void open(Activity activity, String referTag) {
    Intent intent = new Intent(activity, ListBuyExpThemeActivity.class);
    intent.putExtra("refer_itag", referTag);
    ActivityNavigator.startActivity(activity, intent);
    ActivityNavigator.overrideEnterTransition(activity);
  }

  @Override
  public BuyExpThemePresenter getPresenter() {
    return new BuyExpThemePresenter(this, this);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    NBSTraceEngine.startTracing(ListBuyExpThemeActivity.class.getName());
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_common_recycler_view);
    // Order matters here: initVariable binds the views and builds the adapter that initData
    // installs, and autoRefresh runs only after the refresh listener is bound, so the first load
    // reaches the presenter.
    initVariable();
    initViews();
    mRvThemeList.autoRefresh();
    NBSAppInstrumentation.activityCreateEndIns();
  }

  @Override
  public String getReferTag() {
    return referTag;
  }

  public final void initVariable() {
    // Fills mRvThemeList and mSwipeContainer, which every later setup step uses.
    ButterKnife.bind(this);
    themes = new ArrayList<>();
    BuyExpThemeAdapter buyExpThemeAdapter = new BuyExpThemeAdapter(this, this, themes);
    adapter = new HeaderFooterAdapter(buyExpThemeAdapter);
    referTag = getIntent().getStringExtra("refer_itag");
  }

  public final void initViews() {
    super.initTitle();
    setTitleText(getString(R.string.buy_exp_theme_title));
    setTitleLeftIcon(R.drawable.btn_back_selector, this);
    showDivider(true);
    initData();
  }

  public final void initData() {
    mSwipeContainer.setBackgroundColor(ContextCompat.getColor(this, R.color.colorF2));
    mRvThemeList.setLayoutManager(new LinearLayoutManager(this));
    mRvThemeList.setAdapter(adapter);
    RecyclerViewUtils.applySpacing(mRvThemeList, LayoutUtils.dp2px(35), LayoutUtils.dp2px(35),
        LayoutUtils.dp2px(35), LayoutUtils.dp2px(35));
    // 100 reloads the first page, 101 loads the next page
    mRvThemeList.bindRefreshLayout(mSwipeContainer, new RefreshLoadListener() {
      @Override
      public void onRefresh() {
        mPresenter.loadThemes(100);
      }

      @Override
      public void onLoadMore() {
        mPresenter.loadThemes(101);
      }
    });
  }

  @Override
  public void loadFinish() {
    mRvThemeList.loadComplete();
  }

  @Override
  public void showThemes(int type, List<BuyExpThemeBean> list) {
    if (type == 100) {
      themes.clear();
    }
    themes.addAll(list);

    // a full page of 20 items means more may follow
    boolean hasMore = 20 == list.size();
    if (!hasMore) {
      // A 180dp footer in its no-more state marks the end of the list.
      VRefreshFooterView vRefreshFooterView = new VRefreshFooterView(this);
      vRefreshFooterView.showNoMore();
      vRefreshFooterView.setLayoutParams(new ViewGroup.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT, LayoutUtils.dp2px(180)));
      adapter.addFooter(vRefreshFooterView);
    } else {
      adapter.removeFooter();
    }

    // Load-more stays on only after a full page, so onLoadMore does not ask for pages past the
    // end.
    mRvThemeList.setLoadMoreEnabled(hasMore);
    // Redraws after the list changes in place, because the inner adapter holds the same list
    // object.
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
      case R.id.rl_content:
        Object tag = view.getTag();
        ObjectUtils.cast(tag);
        BuyExpThemeBean themeBean = (BuyExpThemeBean) tag;
        if (themeBean == null) return;
        if (themeBean.getDataId() == 0) {
          open(this, getPageId());
        } else {
          DetailThemeActivity.startActivity(this, themeBean.getDataId(), 35, getPageId());
        }
        break;
      default:
        break;
    }
  }

  @Override
  public void finish() {
    super.finish();
    ActivityNavigator.overrideExitTransition(this);
  }


  @Override
  public String getPageId() {
    return "1.56.10740.4228.58795";
  }

  /**
   * Each of these lifecycle overrides only reports to the NBS agent around the super call.
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    NBSActionInstrumentation.onKeyDownAction(keyCode, ListBuyExpThemeActivity.class.getName());
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onStart() {
    NBSApplicationStateMonitor.getInstance().activityStarted(ListBuyExpThemeActivity.class.getName());
    super.onStart();
    NBSAppInstrumentation.activityStartEndIns();
  }

  @Override
  public void onStop() {
    NBSApplicationStateMonitor.getInstance().activityStopped(ListBuyExpThemeActivity.class.getName());
    super.onStop();
  }

  @Override
  public void onResume() {
    NBSAppInstrumentation.activityResumeBeginIns(ListBuyExpThemeActivity.class.getName());
    super.onResume();
    NBSAppInstrumentation.activityResumeEndIns();
  }
  
  @Override
  public void onRestart() {
    NBSAppInstrumentation.activityRestartBeginIns(ListBuyExpThemeActivity.class.getName());
    super.onRestart();
    NBSAppInstrumentation.activityRestartEndIns();
  }
}
