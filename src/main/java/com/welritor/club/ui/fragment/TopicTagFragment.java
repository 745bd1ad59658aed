/*
 * Shows a tag's topics in a vertical list with pull-to-refresh and paging, fed by a
 * CouponPresenter. The presenter's getCurrentTopicList, exceptionError and loadFinish callbacks
 * drive the view. Arguments supply the tag id and page tags before initView builds the adapter
 * over mTopicList, and onCreateView then starts a refresh. Refresh uses action 100 and replaces
 * the list, while load-more uses 101 and appends. The deepest visible position is tracked while
 * scrolling and reported with tab id 2 when the tab is hidden or the fragment destroyed.
 */
package com.welritor.club.ui.fragment;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.ExperienceBean;
import com.welritor.club.bean.PromotionBean;
import com.welritor.club.bean.TopicBean;
import com.welritor.club.ui.adapter.TopicListAdapter;
import com.welritor.club.ui.widget.EmptyView;
import com.welritor.club.ui.widget.refresh.AutoLoadRecyclerView;
import com.welritor.club.ui.widget.refresh.VRefreshLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dravirel.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AnalyticsTracker;
import unnamed.CouponListView;
import unnamed.CouponPresenter;
import unnamed.LoadMoreWrapperAdapter;
import unnamed.OnRefreshLoadMoreListener;

/**
 * @description 话题标签列表
 */
@NBSInstrumented
public class TopicTagFragment extends BaseFragment<CouponPresenter> implements View.OnClickListener, CouponListView {

  @BindView(R.id.rv_common_list)
  AutoLoadRecyclerView mRvCommonList;
  @BindView(R.id.swipe_container)
  VRefreshLayout      mSwipeContainer;
  /**
   * Set on the wrapper after each result; clicking it reloads through onClick.
   */
  private EmptyView            mEmptyView;
  private View                 mView;
  private View                 mErrorView;
  private LoadMoreWrapperAdapter mWrapAdapter;
  /**
   * Backing data handed to TopicListAdapter and filled in place by getCurrentTopicList.
   */
  private List<TopicBean> mTopicList;
  private int    mTagId;
  private boolean mHasInit;
  private String  mReferTag;
  private String  mPageId;
  private boolean mIsViewAll;
  /**
   * Deepest last-visible position seen, capped at the topic count.
   */
  private int mViewPosition;

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater,
                           @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    mView = inflater.inflate(R.layout.fragment_tag_list, container, false);
    initVariable();
    initView(mView);
    mRvCommonList.autoRefresh();
    return mView;
  }

  private void initVariable() {
    // Arguments are required; a missing tagId reads as 0.
    Bundle bundle = getArguments();
    mReferTag = bundle.getString("refer_itag");
    mPageId = bundle.getString("itag");
    mTagId = bundle.getInt("tagId");
    mTopicList = new ArrayList<>();
  }

  private void initView(View view) {
    ButterKnife.bind(this, view);
    mEmptyView = new EmptyView(getActivity());
    mEmptyView.setContent(R.mipmap.ic_empty_coupon, getString(R.string.tag_topic_empty_msg));
    mEmptyView.setOnClickListener(this);
    // -1 is 0xFFFFFFFF, opaque white.
    mRvCommonList.setBackgroundColor(-1);
    mRvCommonList.setLayoutManager(new LinearLayoutManager(getActivity()));
    // The adapter gets the same list instance that results are later added to.
    mWrapAdapter = new LoadMoreWrapperAdapter(new TopicListAdapter(getActivity(),
        mTopicList, 2, mReferTag, mPageId));
    mRvCommonList.setAdapter(mWrapAdapter);
    mRvCommonList.bindRefreshLayout(mSwipeContainer, new OnRefreshLoadMoreListener() {
      @Override
      public void onRefresh() {
        mPresenter.loadTopicList(100, mTagId);
      }

      @Override
      public void onLoadMore() {
        mPresenter.loadTopicList(101, mTagId);
      }
    });
    mRvCommonList.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Keeps the largest last-visible position over all scrolls, so scrolling back up never
        // lowers it.
        mViewPosition = Math.max(mViewPosition, layoutManager.findLastVisibleItemPosition());
        if (mViewPosition > mTopicList.size()) {
          mViewPosition = mTopicList.size();
        }
        super.onScrolled(recyclerView, dx, dy);
      }
    });
  }

  @Override
  protected CouponPresenter getPresenter() {
    return new CouponPresenter(getActivity(), this);
  }

  @Override
  public void getCurrentCouponList(List<PromotionBean> couponList, int action) {

  }

  @Override
  public void getCurrentTopicList(List<TopicBean> couponList, int action) {
    if (mErrorView != null) {
      mErrorView.setVisibility(View.GONE);
    }
    // Action 100 clears old topics and the end flag; 101 adds to them.
    if (action == 100) {
      mTopicList.clear();
      mIsViewAll = false;
    }
    mTopicList.addAll(couponList);
    mWrapAdapter.notifyDataSetChanged();
    mWrapAdapter.setEmptyView(mEmptyView);
    // Only a full page of 20 keeps load-more on; pages of 20 then 13 give 33 topics, paging off
    // and mIsViewAll true.
    mRvCommonList.setLoadMoreEnabled(couponList.size() == 20);
    if (couponList.size() < 20) {
      mIsViewAll = true;
    }
  }

  @Override
  public void getCurrentShopList(List<ExperienceBean> shopList, int action) {

  }

  @Override
  public void getLikeCancelMsg() {

  }

  @Override
  public void exceptionError() {
    // The error view appears only when no topics are loaded, and the next result hides it again.
    if (mTopicList.isEmpty()) {
      if (mErrorView == null) {
        ViewStub errorStub = mView.findViewById(R.id.vs_error);
        mErrorView = errorStub.inflate();
        // Gives the error view the content background color rather than the list's white.
        mErrorView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.content_bg));
        ImageView errorIcon = mErrorView.findViewById(R.id.iv_error_icon);
        View reloadView = mErrorView.findViewById(R.id.view_reload);
        measure(errorIcon, 298, 229);
        reloadView.setOnClickListener(this);
      } else {
        mErrorView.setVisibility(View.VISIBLE);
      }
    }
  }

  @Override
  public void loadFinish() {
    mRvCommonList.finishLoad();
  }

  @Override
  @SensorsDataInstrumented
  public void onClick(View view) {
    NBSActionInstrumentation.onClickEventEnter(view, this);
    // Every click, from the empty view or the reload button, refreshes from the first page; the
    // view id is not checked.
    mPresenter.loadTopicList(100, mTagId);
    NBSActionInstrumentation.onClickEventExit();
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // The first hint is only recorded. Later hides while attached send the report, and onDestroy
    // sends one too.
    if (!mHasInit) {
      mHasInit = true;
    } else {
      if (!isVisibleToUser && this.isAdded()) {
        reportSensors();
      }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    reportSensors();
  }

  /**
   * Same event as the shopping tab but with tab id 2 and the topic title; on JSONException nothing
   * is sent.
   */
  private void reportSensors() {
    try {
      JSONObject obj = new JSONObject();
      obj.put(getString(R.string.sensor_tab_type), 3);
      obj.put(getString(R.string.sensor_tab_id), 2);
      obj.put(getString(R.string.sensor_tab_title), getString(R.string.topic_string));
      obj.put(getString(R.string.view_list), mViewPosition);
      obj.put(getString(R.string.is_view_all), mIsViewAll && mViewPosition == mTopicList.size());
      obj.put("itag", mPageId);
      obj.put("refer_itag", mReferTag);
      AnalyticsTracker.trackEvent(R.string.view_tab_page, obj);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }
}
