/*
 * Shows one category's promotions in a pull-to-refresh list, loads them page by page through the
 * presenter, and records what the user viewed and opened. newInstance packs the category and tab
 * position into arguments. onCreateView unpacks them with readArguments, then initViews builds the
 * adapter over the promotions list and starts the first refresh. The presenter answers through
 * showPromotions, showError and loadFinish, while a scroll listener raises viewedPosition.
 * trackTabView reports viewedPosition and allLoaded when the fragment is hidden or its view is
 * destroyed, and an item click opens the detail screen and marks the item read on disk and in the
 * list.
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

import com.welritor.club.bean.PromotionBean;
import com.welritor.club.bean.PromotionCateBean;
import com.welritor.club.bean.PromotionReadBean;
import com.welritor.club.R;
import com.welritor.club.ui.activity.DetailCouponActivity;
import com.welritor.club.ui.adapter.PromotionAdapter;
import com.welritor.club.ui.widget.refresh.AutoLoadRecyclerView;
import com.welritor.club.ui.widget.refresh.VRefreshFooterView;
import com.welritor.club.ui.widget.refresh.VRefreshLayout;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BaseTitleFragment;
import unnamed.DatabaseHelper;
import unnamed.HeaderFooterAdapter;
import unnamed.LayoutUtils;
import unnamed.PromotionListView;
import unnamed.OnItemClickListener;
import unnamed.PromotionListPresenter3;
import unnamed.RecyclerViewUtils;
import unnamed.RefreshLoadListener;
import unnamed.TrackUtils;

/**
 * 首页推广列表
 */
@NBSInstrumented
public class MainPromotionFragment extends BaseTitleFragment<PromotionListPresenter3> implements PromotionListView,
    OnItemClickListener {

  /**
   * Bound by ButterKnife in initViews; this field and the other bound views below are null until
   * then.
   */
  @BindView(R.id.rv_common_list)
  public AutoLoadRecyclerView mRvCommonList;//list

  @BindView(R.id.swipe_container)
  public VRefreshLayout mSwipeContainer;

  @BindView(R.id.netError_tip)
  public View mViewError;//请求错误

  @BindView(R.id.btn_error_retry)
  public View mIvError;//重试按钮

  /**
   * Wraps the PromotionAdapter so a footer can be added; showPromotions and markAsRead redraw rows
   * through this wrapper.
   */
  public HeaderFooterAdapter wrapperAdapter;

  public View rootView;

  /**
   * Set to true once a page comes back with fewer than 20 items, and reset to false by every
   * replacing load of type 100.
   */
  public boolean allLoaded;

  /**
   * Created in readArguments and handed to the adapter; showPromotions clears it and adds to it in
   * place.
   */
  public List<PromotionBean> promotions;

  public PromotionCateBean cateBean;

  /**
   * The highest number of rows seen so far (last visible position plus one), capped at
   * promotions.size(). It only grows within one fragment instance.
   */
  public int viewedPosition;

  public int tabPosition;

  /**
   * Maps the tab position to the event code passed to the detail screen. Positions 3 to 11 give 54
   * to 62 (position plus 51), so tabPosition 7 gives 58. Any other position, including 0 to 2,
   * gives 53.
   */
  public int getTabCode() {
    int eventCode;
    switch (tabPosition) {
      case 3:
        eventCode = 54;
        break;
      case 4:
        eventCode = 55;
        break;
      case 5:
        eventCode = 56;
        break;
      case 6:
        eventCode = 57;
        break;
      case 7:
        eventCode = 58;
        break;
      case 8:
        eventCode = 59;
        break;
      case 9:
        eventCode = 60;
        break;
      case 10:
        eventCode = 61;
        break;
      case 11:
        eventCode = 62;
        break;
      default:
        eventCode = 53;
        break;
    }
    return eventCode;
  }
  //----------------------------------------公开方法区域----------------------------------------

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The timing hooks bracket the whole view creation: begin is called before inflation, and end
    // is called just before the view is returned.
    NBSFragmentSession.fragmentOnCreateViewBegin(MainPromotionFragment.class.getName(),
        "com.welritor.club.ui.fragment.MainPromotionFragment", container);
    // Must run before initViews, because it creates the promotions list the adapter is built on
    // and sets cateBean, which the refresh listener reads.
    readArguments();
    rootView = inflater.inflate(R.layout.frag_main_promotion_list, container, false);
    initViews(rootView);
    View localView = rootView;
    NBSFragmentSession.fragmentOnCreateViewEnd(MainPromotionFragment.class.getName(),
        "com.welritor.club.ui.fragment.MainPromotionFragment");
    return localView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The tab view is reported each time the view is torn down, as well as on hide.
    trackTabView();
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    // Only the change to hidden is reported. Showing the fragment again does not reset
    // viewedPosition or allLoaded.
    if (hidden) {
      trackTabView();
    }
  }

  @Override
  public void onItemClick(View v) {
    switch (v.getId()) {
      case R.id.ll_root:
        TrackUtils.trackClick("1.56.10633.3944.56564", null);
        // Each row carries its PromotionBean as the view tag; a click on a row with no tag does
        // nothing.
        PromotionBean bean = (PromotionBean) v.getTag();
        if (bean != null) {
          DetailCouponActivity
              .startActivity(getActivity(), bean.getDataId(), getTabCode(), "1.56.10633.3937.56577", 0);
          markAsRead(bean.getDataId());
        }
        break;
    }
  }

  /**
   * 读取参数
   */
  public final void readArguments() {
    // Without arguments, tabPosition stays 0 and cateBean stays null.
    Bundle bundle = getArguments();
    if (bundle != null) {
      tabPosition = bundle.getInt("KEY_TAB_POSITION");
      cateBean = (PromotionCateBean) bundle.getSerializable(PromotionCateBean.class.getName());
    }

    // A new, empty list is made on every call, so a recreated view starts empty and loads again.
    promotions = new ArrayList<>();
  }

  public final void markAsRead(int dataId) {
    PromotionReadBean readBean = new PromotionReadBean();
    readBean.setType("promotion");
    readBean.setDataId(dataId);
    // The read marker is saved only when no row with the same DATA_ID and type "promotion" exists,
    // so repeated clicks on one item do not add duplicate rows.
    PromotionReadBean dbReadBean = DatabaseHelper
        .queryFirst(PromotionReadBean.class, "DATA_ID = ? AND TYPE = ?",
            String.valueOf(dataId), "promotion");
    if (dbReadBean == null) {
      DatabaseHelper.save(readBean);
    }

    // Only the first in-memory item with this id is updated, and only that row is redrawn. An id
    // that is not in the list leaves the screen unchanged.
    for (int i = 0; i < promotions.size(); i++) {
      PromotionBean bean = promotions.get(i);
      if (bean.getDataId() == dataId) {
        bean.setHasRead(1);
        wrapperAdapter.refreshItem(i);
        break;
      }
    }
  }

  public final void trackTabView() {
    try {
      JSONObject jsonObject = new JSONObject();
      jsonObject.put(getString(R.string.sensor_tab_type), 1);
      // The tab id is sent 1-based: tabPosition 2 is reported as 3.
      jsonObject.put(getString(R.string.sensor_tab_id), tabPosition + 1);
      jsonObject.put(getString(R.string.sensor_tab_title), cateBean.getName());
      jsonObject.put(getString(R.string.view_list), viewedPosition);
      // True only when the last page was short and the user scrolled to the end. For example, with
      // 13 items loaded, viewedPosition 13 gives true and viewedPosition 10 gives false.
      jsonObject.put(getString(R.string.is_view_all), allLoaded && viewedPosition == promotions.size());
      jsonObject.put("refer_itag", null);
      jsonObject.put("itag", "1.56.10633.3937.56577");
      TrackUtils.trackEvent(R.string.view_tab_page, jsonObject);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  /**
   * 初始化view
   */
  public final void initViews(View rootView) {
    // Must come first; every bound view field used below is null until the binding runs.
    ButterKnife.bind(this, rootView);

    int margin16 = LayoutUtils.dp2px(16);
    RecyclerViewUtils
        .setPadding(mRvCommonList, 0, margin16, 0, margin16);
    mRvCommonList.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.color_F7F7F7));
    mRvCommonList.setLayoutManager(new LinearLayoutManager(getActivity()));
    PromotionAdapter adapter = new PromotionAdapter(getActivity(), promotions, this, null);
    // Only the wrapper is set on the RecyclerView, so list positions also count any footer row.
    wrapperAdapter = new HeaderFooterAdapter(adapter);
    mRvCommonList.setAdapter(wrapperAdapter);
    mRvCommonList.bindRefreshLayout(mSwipeContainer, new RefreshLoadListener() {
      @Override
      public void onRefresh() {
        // Type 100 replaces the list when the result arrives; 101 appends to it (see
        // showPromotions).
        presenter.loadPromotions(100, cateBean.getDataId());
      }

      @Override
      public void onLoadMore() {
        // Appends the next page for the same category. showPromotions keeps load-more enabled only
        // while the last page had exactly 20 items.
        presenter.loadPromotions(101, cateBean.getDataId());
      }
    });

    mRvCommonList.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Example: with 20 promotions and the no-more footer at position 20 visible, the last
        // visible position is 20, plus one gives 21, and the check below caps it to 20.
        viewedPosition = Math.max(viewedPosition, linearLayoutManager.findLastVisibleItemPosition() + 1);
        if (viewedPosition > promotions.size()) {
          viewedPosition = promotions.size();
        }
        super.onScrolled(recyclerView, dx, dy);
      }
    });

    // Starts the first load as soon as the views are ready.
    mRvCommonList.startRefresh();
    setViewSize(mIvError, 298, 229);
    // Tapping the error view hides it and starts a fresh refresh.
    mViewError.setOnClickListener(v -> {
      mViewError.setVisibility(View.GONE);
      mRvCommonList.startRefresh();
      SensorsDataAutoTrackHelper.trackViewOnClick(v);
    });
  }

  //----------------------------------------构造方法区域----------------------------------------

  public static MainPromotionFragment newInstance(PromotionCateBean cateBean, int position) {
    MainPromotionFragment fragment = new MainPromotionFragment();
    Bundle bundle = new Bundle();
    // These keys must match the ones readArguments reads.
    bundle.putSerializable(PromotionCateBean.class.getName(), cateBean);
    bundle.putInt("KEY_TAB_POSITION", position);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public PromotionListPresenter3 createPresenter() {
    return new PromotionListPresenter3(getActivity(), this);
  }

  @Override
  public void showError() {
    // The error view appears only when the list is empty; if items are already shown, a failed
    // load leaves them in place.
    if (!promotions.isEmpty()) {
      return;
    }
    mViewError.setVisibility(View.VISIBLE);
  }

  @Override
  public void loadFinish() {
    // Ends the refresh or load-more indicator; the presenter calls this separately from
    // showPromotions and showError.
    mRvCommonList.finishLoading();
  }

  @Override
  public void showPromotions(int loadType, List<PromotionBean> promotionBeans) {
    // Type 100 starts over: it drops the old items and clears allLoaded before the new page is
    // added.
    if (100 == loadType) {
      allLoaded = false;
      promotions.clear();
    }
    promotions.addAll(promotionBeans);
    // A full page of 20 keeps load-more on. Any shorter page, including an empty one, turns it off
    // and adds a single no-more footer, since the footers are cleared first. Example: a first page
    // of 20 leaves load-more on with no footer; a next page of 7 makes 27 items, sets allLoaded,
    // and adds the footer.
    mRvCommonList.setLoadMoreEnabled(promotionBeans.size() == 20);
    wrapperAdapter.clearFooters();
    if (promotionBeans.size() != 20) {
      allLoaded = true;
      VRefreshFooterView footerView = new VRefreshFooterView(getActivity());
      footerView.showNoMore();
      footerView
          .setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LayoutUtils.dp2px(180)));
      wrapperAdapter.addFooter(footerView);
    }
    wrapperAdapter.refreshAll();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Tracing starts before super.onCreate and is closed right after it, so the hooks measure the
    // superclass work.
    NBSTraceEngine.startTracingInFragment(MainPromotionFragment.class.getName());
    super.onCreate(savedInstanceState);
    NBSFragmentSession.fragmentOnCreateEnd(MainPromotionFragment.class.getName());
  }

  @Override
  public void onPause() {
    // The session is paused with the current visibility before the superclass pause runs.
    NBSFragmentSession.getInstance().fragmentSessionPause(MainPromotionFragment.class.getName(), isVisible());
    super.onPause();
  }

  @Override
  public void onResume() {
    // The begin and end hooks bracket super.onResume; keep the super call between them.
    NBSFragmentSession.fragmentSessionResumeBegin(MainPromotionFragment.class.getName(),
        "com.welritor.club.ui.fragment.MainPromotionFragment");
    super.onResume();
    NBSFragmentSession.fragmentSessionResumeEnd("com.welritor.club.ui.fragment.MainPromotionFragment");
  }

  @Override
  public void onStart() {
    // The start hooks bracket super.onStart in the same way as the resume hooks.
    NBSFragmentSession.getInstance()
        .fragmentSessionStarted(MainPromotionFragment.class.getName(), "com.welritor.club.ui.fragment.MainPromotionFragment");
    super.onStart();
    NBSFragmentSession.fragmentStartEnd(MainPromotionFragment.class.getName(),
        "com.welritor.club.ui.fragment.MainPromotionFragment");
  }
}
