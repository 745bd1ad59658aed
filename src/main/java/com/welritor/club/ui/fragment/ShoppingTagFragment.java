/*
 * Shows a tag's shopping experience posts in a two-column staggered grid with pull-to-refresh and
 * paging, fed by a CouponPresenter. onCreateView reads the tag id and page tags from the
 * arguments, binds the views and starts a refresh. Refresh and load-more call loadShopList with
 * action 100 or 101, and the presenter answers through getCurrentShopList, exceptionError and
 * loadFinish. Results go into mShopList, the same list handed to the adapter, so clear, addAll and
 * notify run in that order. Scroll tracking keeps the deepest position seen, which reportSensors
 * sends when the tab is hidden or the fragment destroyed.
 */
package com.welritor.club.ui.fragment;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.ExperienceBean;
import com.welritor.club.bean.PromotionBean;
import com.welritor.club.bean.TopicBean;
import com.welritor.club.ui.activity.DetailBuyExpActivity;
import com.welritor.club.ui.activity.ShareBuyExpNewActivity;
import com.welritor.club.ui.adapter.ShopExperienceAdapter;
import com.welritor.club.ui.widget.refresh.AutoLoadRecyclerView;
import com.welritor.club.ui.widget.refresh.VRefreshFooterView;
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
import unnamed.DensityUtil;
import unnamed.ItemClickListener;
import unnamed.LoadMoreWrapperAdapter;
import unnamed.LoginAction;
import unnamed.LoginChecker;
import unnamed.OnRefreshLoadMoreListener;
import unnamed.ViewTagUtils;

/**
 * @description 购物标签列表
 */
@NBSInstrumented
public class ShoppingTagFragment extends BaseFragment<CouponPresenter> implements View.OnClickListener, CouponListView {

  @BindView(R.id.rv_common_list)
  AutoLoadRecyclerView mRvCommonList;
  @BindView(R.id.swipe_container)
  VRefreshLayout      mSwipeContainer;
  @BindView(R.id.iv_empty_icon)
  ImageView           mIvEmptyIcon;
  @BindView(R.id.tv_empty_desc)
  TextView            mTvEmptyDesc;
  @BindView(R.id.iv_write_shop)
  ImageView           mIvWriteImg;
  @BindView(R.id.ll_empty_content)
  LinearLayout        mLlEmptyView;
  /**
   * Backing data shared with ShopExperienceAdapter; it is cleared and refilled in place, never
   * reassigned after initVariable.
   */
  private List<ExperienceBean> mShopList;
  private LoadMoreWrapperAdapter mWrapperAdapter;
  /**
   * Root of the inflated layout, kept so exceptionError can find the error ViewStub later.
   */
  private View mView;
  private int  mTagId;
  /**
   * Inflated lazily from the ViewStub on the first failure with an empty list; null until then.
   */
  private View mErrorView;
  /**
   * False until the first setUserVisibleHint call, which is skipped for reporting.
   */
  private boolean mHasInit;
  private String  mReferTag;
  private String  mPageId;
  /**
   * Set when a page shorter than 20 items arrives, marking the end of the data; reset by a
   * refresh.
   */
  private boolean mIsViewAll;
  /**
   * Deepest last-visible position seen while scrolling, capped at the list size and reported as
   * view_list.
   */
  private int mViewPosition;

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater,
                           @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    mView = inflater.inflate(R.layout.fragment_tag_list, container, false);
    initVariable();
    // initVariable must run first: initView hands mShopList to the adapter, and the listeners read
    // mTagId, mReferTag and mPageId.
    initView(mView);
    mRvCommonList.autoRefresh();
    return mView;
  }

  private void initVariable() {
    // Arguments must be set before the view is created; getInt yields 0 if tagId is absent.
    Bundle bundle = getArguments();
    mTagId = bundle.getInt("tagId");
    mReferTag = bundle.getString("refer_itag");
    mPageId = bundle.getString("itag");
    mShopList = new ArrayList<>();
  }

  private void initView(View view) {
    ButterKnife.bind(this, view);
    mIvWriteImg.setVisibility(View.VISIBLE);
    measure(mIvWriteImg, 156, 156);
    DensityUtil.setMargins(mIvWriteImg, 0, 0, 80, 242);
    measure(mIvEmptyIcon, 230, 213);
    DensityUtil.setMargins(mIvEmptyIcon, 0, 280, 0, 0);
    DensityUtil.setMargins(mTvEmptyDesc, 0, 69, 0, 0);
    mRvCommonList.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.content_bg));
    // Two vertical columns; the end-of-list footer below uses full span so it stretches across
    // both.
    mRvCommonList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
    ShopExperienceAdapter adapter = new ShopExperienceAdapter(getActivity(), new ItemClickListener() {
      @Override
      public void onItemClick(View view) {
        switch (view.getId()) {
          case R.id.view_root:
            // The item's bean is read from the clicked view's tag; a null result ignores the
            // click.
            ExperienceBean bean = ViewTagUtils.cast(view.getTag());
            if (bean != null) {
              AnalyticsTracker.trackClick("1.56.10675.4066.56345",mReferTag);
              DetailBuyExpActivity.start(getActivity(), bean.getDataId(), 27, mPageId,0);
            }
            break;
          case R.id.ll_like:
            bean = ViewTagUtils.cast(view.getTag());
            // Toggling runs only when needLogin returns false; getIsFav of 1 cancels the
            // favourite, any other value adds it.
            if (bean != null && !LoginChecker.needLogin(getActivity(),
                new LoginAction("KEY_ACTION_LOGIN_INIT", null), mPageId)) {
              if (bean.getIsFav() == 1) {
                mPresenter.cancelFavorite(bean.getDataId());
              } else {
                mPresenter.addFavorite(bean.getDataId());
              }
            }
            break;
        }
      }
    }, mShopList);
    // Wrapped so footer views can be added and cleared around the item adapter.
    mWrapperAdapter = new LoadMoreWrapperAdapter(adapter);
    mRvCommonList.setAdapter(mWrapperAdapter);
    mRvCommonList.bindRefreshLayout(mSwipeContainer, new OnRefreshLoadMoreListener() {
      @Override
      public void onRefresh() {
        // Action 100 is a refresh: getCurrentShopList clears the list before adding the result.
        mPresenter.loadShopList(100, mTagId);
      }

      @Override
      public void onLoadMore() {
        // Action 101 appends the next page to the current items.
        mPresenter.loadShopList(101, mTagId);
      }
    });
    mIvWriteImg.setOnClickListener(this);
    mRvCommonList.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
        // A staggered grid reports one last-visible position per column; the largest across
        // columns and across earlier scrolls is kept.
        int[] lastVisibleItems = layoutManager.findLastVisibleItemPositions(null);
        for (int lastVisibleItem : lastVisibleItems) {
          mViewPosition = Math.max(mViewPosition, lastVisibleItem);
        }
        // Caps the value at the list size: with 12 items a reported position of 13 becomes 12.
        if (mViewPosition > mShopList.size()) {
          mViewPosition = mShopList.size();
        }
        super.onScrolled(recyclerView, dx, dy);
      }
    });
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // The first hint call only marks init. Later calls report when the tab becomes hidden while
    // attached, since getString in reportSensors needs an attached fragment.
    if (!mHasInit) {
      mHasInit = true;
    } else {
      if (!isVisibleToUser && isAdded()) {
        reportSensors();
      }
    }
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
  }

  @Override
  public void getCurrentShopList(List<ExperienceBean> shopList, int action) {
    // New data hides any error view left by an earlier failure.
    if (mErrorView != null) {
      mErrorView.setVisibility(View.GONE);
    }
    // A refresh replaces the list and clears the end flag; any other action appends.
    if (action == 100) {
      mShopList.clear();
      mIsViewAll = false;
    }
    // The write button, hidden by exceptionError, comes back with any successful response.
    mIvWriteImg.setVisibility(View.VISIBLE);
    mShopList.addAll(shopList);
    if (mShopList != null && !mShopList.isEmpty()) {
      mLlEmptyView.setVisibility(View.GONE);
      mWrapperAdapter.notifyDataSetChanged();
      // Exactly 20 items counts as a full page, so more may exist and load-more stays on. Any
      // other size ends paging and adds a full-width no-more footer 180 scaled units tall. Footers
      // are cleared first in both branches so they never stack.
      if (shopList.size() == 20) {
        mWrapperAdapter.clearFooters();
        mRvCommonList.setLoadMoreEnabled(shopList.size() == 20);
      } else {
        mWrapperAdapter.clearFooters();
        mRvCommonList.setLoadMoreEnabled(false);
        VRefreshFooterView refreshFooterView = new VRefreshFooterView(getActivity());
        refreshFooterView.setNoMoreState();
        StaggeredGridLayoutManager.LayoutParams params =
            new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtil.scaleSize(180));
        params.setFullSpan(true);
        refreshFooterView.setLayoutParams(params);
        mWrapperAdapter.addFooterView(refreshFooterView);
      }
      // Example: pages of 20, 20 and 7 give 47 items, paging off and mIsViewAll true.
      if (shopList.size() < 20) {
        mIsViewAll = true;
      }
    } else {
      // With no items at all, even after a refresh, the empty-content view is shown.
      mLlEmptyView.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void exceptionError() {
    // The error screen appears only when nothing is loaded; with items showing, the list stays.
    if (mShopList.isEmpty()) {
      mIvWriteImg.setVisibility(View.GONE);
      if (mErrorView == null) {
        // A stub inflates only once, so later failures just make the stored view visible again.
        ViewStub errorStub = mView.findViewById(R.id.vs_error);
        mErrorView = errorStub.inflate();
        ImageView errorIcon = mErrorView.findViewById(R.id.iv_error_icon);
        View reloadView = mErrorView.findViewById(R.id.view_reload);
        measure(errorIcon, 298, 229);
        // Reload clicks reach onClick, which refreshes with action 100.
        reloadView.setOnClickListener(this);
      } else {
        mErrorView.setVisibility(View.VISIBLE);
      }
    }
  }

  @Override
  public void getLikeCancelMsg() {
    // Refetches the first page with action 100, which replaces all current items.
    mPresenter.loadShopList(100, mTagId);
  }

  @Override
  public void loadFinish() {
    // Ends the list's running refresh or load-more state.
    mRvCommonList.finishLoad();
  }

  @Override
  @SensorsDataInstrumented
  public void onClick(View view) {
    // Enter and exit calls bracket the click handling for the instrumentation agent; the Sensors
    // call then records the click.
    NBSActionInstrumentation.onClickEventEnter(view, this);
    switch (view.getId()) {
      case R.id.iv_write_shop:
        AnalyticsTracker.trackClick("1.56.10675.4066.56344",mReferTag);
        ShareBuyExpNewActivity.start(getActivity(), 0, 0,null,mPageId);
        break;
      case R.id.view_reload:
        // The error view's reload button restarts from the first page.
        mPresenter.loadShopList(100, mTagId);
        break;
    }
    NBSActionInstrumentation.onClickEventExit();
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // onDestroy comes before the fragment detaches, so getString still resolves here.
    reportSensors();
  }

  /**
   * Builds a view_tab_page event with tab type 3, tab id 3 and the shop title; on JSONException it
   * is only printed and nothing is sent.
   */
  private void reportSensors() {
    try {
      JSONObject obj = new JSONObject();
      obj.put(getString(R.string.sensor_tab_type), 3);
      obj.put(getString(R.string.sensor_tab_id), 3);
      obj.put(getString(R.string.sensor_tab_title), getString(R.string.shop_string));
      obj.put(getString(R.string.view_list), mViewPosition);
      // True only when a short final page arrived and the deepest position reached the list size.
      obj.put(getString(R.string.is_view_all), mIsViewAll && mViewPosition == mShopList.size());
      obj.put("refer_itag", mReferTag);
      obj.put("itag", mPageId);
      AnalyticsTracker.trackEvent(R.string.view_tab_page, obj);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }
}
