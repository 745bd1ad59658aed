/*
 * Shows one shopping site's detail page: a collapsing header with the site's cover, logo, name,
 * country and follower line, tabs over a pager of site fragments, and a bottom buy bar. The site
 * id, refer tag and two tracking ids arrive as query parameters on the launch URI, and `initData`
 * asks the presenter for the site detail. `resultData` then builds the tabs and pages once and
 * fills the header. The presenter's follow, share and error results come back through the callback
 * methods. `onStart` and `onStop` together measure how long the page was shown.
 */
package com.welritor.club.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welritor.club.R;
import com.welritor.club.bean.DetailSiteBean;
import com.welritor.club.ui.fragment.SiteCommentFragment;
import com.welritor.club.ui.fragment.SiteDetailsFragment;
import com.welritor.club.ui.fragment.SiteDiscountsFragment;
import com.welritor.club.ui.fragment.SiteExperienceFragment;
import com.welritor.club.ui.fragment.SiteHotSellFragment;
import com.welritor.club.ui.widget.viewpager.DataViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dravirel.ui.base.BaseActivity;
import com.dravirel.ui.widget.ShareView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityNavigator;
import unnamed.AppContext;
import unnamed.AppStateHelper;
import unnamed.CommonDialog;
import unnamed.CoverImageTarget;
import unnamed.DrawableTarget;
import unnamed.DrawableTransition;
import unnamed.EventBusListener;
import unnamed.EventMessage;
import unnamed.ExpTypeLoader;
import unnamed.ImageLoader3;
import unnamed.LayoutUtils;
import unnamed.NumberUtil;
import unnamed.ShareHelper;
import unnamed.SiteDetailCallback;
import unnamed.SitePagerAdapter;
import unnamed.SitePresenter;
import unnamed.StringUtils;
import unnamed.TrackUtils;
import unnamed.EventReporter;
import unnamed.PreferenceUtils;
import unnamed.UserManager;
import unnamed.LoadingHelper;

/**
 * 站点详情页面
 */
@NBSInstrumented
public class DetailSiteActivity
    extends BaseActivity<SitePresenter> implements SiteDetailCallback, EventBusListener {

  public NBSTraceUnit _nbs_trace;
  @BindView(R.id.iv_back) public ImageView mIvBack;
  @BindView(R.id.iv_share) public ImageView mIvShare;
  @BindView(R.id.iv_write_experience) public ImageView mIvWriteExperience;
  //切换到购买按钮
  @BindView(R.id.ll_go_buy) public LinearLayout mLlGoBuy;
  @BindView(R.id.tabLayout) public TabLayout mTabLayout;
  @BindView(R.id.vp_data) public DataViewPager mVpData;
  @BindView(R.id.iv_title) public ImageView mIvTitle;
  @BindView(R.id.ctl_group) public CollapsingToolbarLayout mCtlGroup;
  @BindView(R.id.abl_group) public AppBarLayout mAblGroup;
  @BindView(R.id.toolBar) public Toolbar mToolBar;
  @BindView(R.id.tv_go_buy) public TextView mTvGoBuy;
  @BindView(R.id.rl_body) public View mRlBody;
  @BindView(R.id.iv_logo) public ImageView mIvLogo;
  @BindView(R.id.tv_title) public TextView mTvTitle;
  @BindView(R.id.tv_title_center) public TextView mTvTitleCenter;
  @BindView(R.id.tv_description) public TextView mTvDescription;
  @BindView(R.id.tv_attention_status) public TextView mTvAttentionStatus;
  @BindView(R.id.tv_host_status) public TextView mTvHostStatus;
  @BindView(R.id.cl_root) public CoordinatorLayout mClRoot;
  @BindView(R.id.vw_mask_view) public View mMaskView;
  /**
   * Error layout inflated from the view stub on the first `showError`. It stays null until then,
   * and `showViewData` checks for that null before hiding it.
   */
  public View mStubView;
  public LoadingHelper mLoadingView;

  /**
   * The app bar's last vertical offset, so the offset listener can skip repeated callbacks for the
   * same value.
   */
  public int mAppBarOffline;
  /**
   * Alpha values from the previous fade. Each new fade animation starts from them, so the fade
   * continues from where the last one ended instead of snapping back.
   */
  public float mAlphaBody = 1.0f;
  public float mAlphaTitle;
  /**
   * Parsed from the launch URI's "id" parameter. It is 0 when the parameter is absent or the
   * intent has no data.
   */
  public int mSiteId;
  public int mEnterStoreId;
  public int mSourcePositionId;
  /**
   * Passed to the fragments and to every tracking call on this page. It is also returned by
   * `getReferTag`.
   */
  public String mReferTag;
  /**
   * Set in `onStart` and read in `onStop`, so each report covers only the latest visible period.
   */
  public long mStartTime;
  // 站点详情缓存实体
  public DetailSiteBean mDetailSiteBean;
  //页面数据
  public List<Fragment> mDataFragment;
  /**
   * Null until the first successful detail result. `initPagerData` uses that null to choose
   * between first-time setup and a page refresh.
   */
  public SitePagerAdapter mPagerDataAdapter;
  /**
   * True when the last detail result had hot goods. It decides where the experience page sits in
   * `onPageSelected`.
   */
  public boolean mIsHaveHotTab;
  //页面1 描述
  public SiteDetailsFragment mSiteDetailsFragment;
  //页面2 打折
  public SiteDiscountsFragment mSiteDiscountFragment;
  //页面3 热销
  public SiteHotSellFragment mSiteHotFragment;
  //助买团（有热销时为页面5，否则为页面4）
  public SiteExperienceFragment mSiteExperienceFragment;

  public static final String KEY_SITE_ID = "key_site_id";
  public static final String KEY_REFER_TAG = "key_refer_tag";

  /**
   * Starts this page through an ACTION_VIEW intent on the site URI instead of an explicit class.
   * `initVariable` must read back the same query parameter names used here.
   */
  public static void startActivity(Context context, int storeId, int sourcePositionId,
      String referTag, int enterStoreId) {
    Uri uri = Uri.parse("azoyaclub://site").buildUpon()
        .appendQueryParameter("refer_itag", referTag)
        .appendQueryParameter("KEY_SOURCE_POSITION_ID",
            String.valueOf(sourcePositionId))
        .appendQueryParameter("KEY_ENTER_STORE_ID", String.valueOf(enterStoreId))
        .appendQueryParameter("id", String.valueOf(storeId))
        .build();
    ActivityNavigator.start(context, new Intent(Intent.ACTION_VIEW, uri));
    ActivityNavigator.overrideEnterAnim(context);
  }

  /**
   * Fixed page id string used as the "itag" in reports and passed to the fragments and the login
   * check.
   */
  @Override public String getPageId() {
    return "1.56.10668.4034.56401";
  }

  /**
   * Builds a new presenter and passes this activity as both of its constructor arguments.
   */
  @Override public SitePresenter getPresenter() {
    return new SitePresenter(this, this);
  }

  /**
   * `initVariable` must run first. It binds the views and parses the ids, and `initViews` and
   * `initData` use both.
   */
  @Override public void onCreate(Bundle savedInstanceState) {
    NBSTraceEngine.startTracing(DetailSiteActivity.class.getName());
    super.onCreate(savedInstanceState);
    setContentView(R.layout.site_activity_detail);
    initVariable();
    initViews();
    initData();
    NBSAppInstrumentation.activityCreateEndIns();
  }

  private void initVariable() {
    // Binding has to happen before anything touches the annotated view fields.
    ButterKnife.bind(this);
    mLoadingView = new LoadingHelper(this);
    Uri uri = getIntent().getData();
    // With no data URI, every id stays 0 and the refer tag stays null.
    if (uri != null) {
      mReferTag = uri.getQueryParameter("refer_itag");
      String siteIdStr = uri.getQueryParameter("id");
      if (siteIdStr == null) {
        mSiteId = 0;
      } else {
        mSiteId = Integer.parseInt(siteIdStr);
      }

      String enterStoreId = uri.getQueryParameter("KEY_ENTER_STORE_ID");
      if (enterStoreId == null) {
        mEnterStoreId = 0;
      } else {
        mEnterStoreId = Integer.parseInt(enterStoreId);
      }

      String sourcePositionId = uri.getQueryParameter("KEY_SOURCE_POSITION_ID");
      if (sourcePositionId == null) {
        mSourcePositionId = 0;
      } else {
        mSourcePositionId = Integer.parseInt(sourcePositionId);
      }
    }
  }

  private void initViews() {
    // Sizes and margins are given in layout units that `LayoutUtils` converts for the current
    // screen.
    measure(mIvBack, 92, 92);
    LayoutUtils.setMargins(mIvBack, 35, 0, 0, 0);
    measure(mIvShare, 92, 92);
    LayoutUtils.setMargins(mIvShare, 0, 0, 35, 0);
    measure(mIvTitle, 144, 144);
    LayoutUtils.setMargins(mIvTitle, 35, 0, 25, 0);
    measure(mIvWriteExperience, 275, 136);
    LayoutUtils.setMargins(mIvWriteExperience, 0, 0, 19, 100);
    measure(mTvAttentionStatus, 230, 92);
    LayoutUtils.setMargins(mTvAttentionStatus, 35, 0, 35, 0);
    LayoutUtils.setMargins(mTvHostStatus, 35, 60, 0, 0);
    // Pads the toolbar by the status bar height, so it sits below the status bar.
    ActivityNavigator.fitStatusBar(this, mToolBar, LayoutUtils.getStatusBarHeight());

    //切换到购买按钮
    measure(mLlGoBuy, 1080, 150);

    measure(mIvLogo, 58, 58);
    LayoutUtils.setMargins(mTvDescription, 0, 0, 300, 0);
    LayoutUtils.setMargins(mTvTitle, 0, 0, 300, 0);
    // The collapsing layout's measured height is only known after a layout pass. Posting the call
    // makes the mask get the real height instead of 0.
    mCtlGroup.post(() -> {
      LayoutUtils.setHeight(mMaskView, mCtlGroup.getMeasuredHeight());
    });
  }

  private void initData() {
    mCtlGroup.setScrimAnimationDuration(500);
    mCtlGroup.setScrimsShown(true, true);

    // The fragments are created now, but the list stays empty until `initPagerData`. Which pages
    // are added depends on the loaded data.
    mDataFragment = new ArrayList<>();
    mSiteDetailsFragment = SiteDetailsFragment.newInstance(mReferTag);
    mSiteDiscountFragment = SiteDiscountsFragment.newInstance(mSiteId, mReferTag);
    mSiteHotFragment = SiteHotSellFragment.newInstance(getPageId(), getReferTag(), mSiteId);
    mSiteExperienceFragment = SiteExperienceFragment.newInstance(mSiteId, getPageId(), getReferTag());
    // Loads asynchronously. The presenter answers through `resultData`, `showError` or the loading
    // callbacks.
    mPresenter.loadSiteDetail(mSiteId);

    // Fades the centred title in and the header body out as the app bar collapses. The ratio is
    // |offset| / scale(200). For example, if scale(200) gave 400 px and the offset were -100, the
    // title would animate to 0.25 and the body to 0.75.
    mAblGroup.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (layout, verticalOffset) -> {
      // Offsets that repeat the last value start no new animation. The offset is still recorded
      // afterwards.
      if (mAppBarOffline != verticalOffset) {
        //增加渐变
        AnimatorSet set = new AnimatorSet();
        //中间标题 ALPHA 动画
        ObjectAnimator titleAnim = ObjectAnimator.ofFloat(mTvTitleCenter, "alpha", mAlphaTitle,
            (float) Math.abs(verticalOffset) / LayoutUtils.scale(200));
        //内容视图 ALPHA 动画
        ObjectAnimator bodyAnim =
            ObjectAnimator.ofFloat(mRlBody, "alpha", mAlphaBody,
                1.0f - ((float) Math.abs(verticalOffset) / LayoutUtils.scale(200)));
        // Both fades run together over 500 ms from the previously recorded alphas.
        set.setDuration(500);
        set.play(titleAnim).with(bodyAnim);
        set.start();

        //记录上一次的值
        mAlphaTitle = (float) Math.abs(verticalOffset) / LayoutUtils.scale(200);
        // These become the starting alphas for the next animation.
        mAlphaBody = 1.0f - ((float) Math.abs(verticalOffset) / LayoutUtils.scale(200));
      }
      mAppBarOffline = verticalOffset;
    });
  }

  /**
   * Builds the tab strip only when it has no tabs yet. Later detail reloads keep the first tab
   * set, even if `isHaveHot` has changed since.
   */
  private void initTabData(boolean isHaveHot) {
    if (mTabLayout.getTabCount() == 0) {
      String[] stringsTitle;
      if (isHaveHot) {
        stringsTitle = getResources().getStringArray(R.array.site_detail_details_tag_discount_hot);
      } else {
        stringsTitle = getResources().getStringArray(R.array.site_detail_details_tag_discount);
      }

      for (int position = 0; position < stringsTitle.length; position++) {
        View customView = getLayoutInflater().inflate(R.layout.third_item_site_tab, mTabLayout, false);
        TextView titleTv = customView.findViewById(R.id.title_tv);
        View underLineView = customView.findViewById(R.id.vw_under_line);
        // The third argument selects the tab at index 1, matching the pager's starting item in
        // `initPagerData`.
        mTabLayout.addTab(mTabLayout.newTab()
            .setCustomView(customView), position, position == 1);
        titleTv.setText(stringsTitle[position]);
        TabLayout.Tab tab = mTabLayout.getTabAt(position);
        if (tab == null) {
          return;
        }
        // The underline and text size are applied directly here because the selection listener is
        // not registered yet.
        setTabLineLayoutParams(tab.isSelected(), titleTv, underLineView);
      }

      // Registered only after all tabs exist, so building the tabs does not move the pager.
      initTabEvent();
    }
  }

  /**
   * A selected tab gets 48-unit text and a visible underline. Others get 44-unit text and a hidden
   * underline.
   */
  private void setTabLineLayoutParams(boolean selected, TextView titleTv, View underLineView) {
    if (selected) {
      underLineView.setVisibility(View.VISIBLE);
      titleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, LayoutUtils.scale(48));
      setTabParams(titleTv, underLineView);
    } else {
      titleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, LayoutUtils.scale(44));
      setTabParams(titleTv, underLineView);
      underLineView.setVisibility(View.INVISIBLE);
    }
  }

  /**
   * Measures the title at its current text size. The callers must change the size before calling
   * this, or the underline width would come from the old size.
   */
  private void setTabParams(TextView titleTv, View underLineView) {
    Rect mBounds = new Rect();
    TextPaint mTextPaint = titleTv.getPaint();
    mTextPaint.getTextBounds(titleTv.getText().toString(), 0, titleTv.getText().toString().length(),
        mBounds);
    ViewGroup.LayoutParams layoutParams = underLineView.getLayoutParams();
    // The underline width equals the text's pixel bounds width, and its height is 8 scaled units.
    layoutParams.width = mBounds.width();
    layoutParams.height = LayoutUtils.scale(8);
    underLineView.setLayoutParams(layoutParams);
  }

  private void initTabEvent() {
    mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override public void onTabReselected(TabLayout.Tab tab) {
      }

      @SensorsDataInstrumented
      @Override public void onTabSelected(TabLayout.Tab tab) {
        // Selecting a tab moves the pager, which calls `onPageSelected`. That method selects the
        // same tab again, which ends in the empty reselect callback, so there is no loop.
        mVpData.setCurrentItem(tab.getPosition(), true);
        View customView = tab.getCustomView();
        if (customView != null) {
          View underLineView = customView.findViewById(R.id.vw_under_line);
          TextView titleTv = customView.findViewById(R.id.title_tv);
          setTabLineLayoutParams(tab.isSelected(), titleTv, underLineView);
        }

        SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
      }

      @Override public void onTabUnselected(TabLayout.Tab tab) {
        View customView = tab.getCustomView();
        if (customView != null) {
          View underLineView = customView.findViewById(R.id.vw_under_line);
          TextView titleTv = customView.findViewById(R.id.title_tv);
          setTabLineLayoutParams(tab.isSelected(), titleTv, underLineView);
        }
      }
    });
  }

  /**
   * The first call builds the page list in the order details, discount, optional hot, comment,
   * experience. With hot goods that is five pages (experience at index 4); without them it is four
   * (experience at index 3). Later calls only refresh the existing pages.
   */
  private void initPagerData(boolean isHaveHot) {
    if (mPagerDataAdapter == null) {
      mDataFragment.add(mSiteDetailsFragment);
      mDataFragment.add(mSiteDiscountFragment);

      if (isHaveHot) {
        // 热销
        mDataFragment.add(mSiteHotFragment);
      }

      // 评论
      mDataFragment.add(SiteCommentFragment.newInstance(mSiteId, getPageId(), getReferTag()));
      // 助买团
      mDataFragment.add(mSiteExperienceFragment);

      // The adapter reads straight from `mDataFragment`, so its count and items follow that list.
      mPagerDataAdapter = new SitePagerAdapter(getSupportFragmentManager()) {
        private int pendingDestroyCount;

        @Override public Fragment getItem(int position) {
          return mDataFragment.get(position);
        }

        @Override public int getCount() {
          return mDataFragment.size();
        }

        // Arms a counter equal to the page count, so that each existing page is reported as
        // changed on this refresh.
        @Override public void notifyDataSetChanged() {
          pendingDestroyCount = getCount();
          super.notifyDataSetChanged();
        }

        // Returns -2 (PagerAdapter.POSITION_NONE) for the next getCount() queries, which makes the
        // pager rebuild those pages. For example, with 5 pages, the first 5 queries after a
        // refresh return -2.
        @Override public int getItemPosition(Object object) {
          if (pendingDestroyCount > 0) {
            --pendingDestroyCount;
            // 强制重建页面
            return -2;
          }
          // Once the counter reaches zero, the default position handling applies again.
          return super.getItemPosition(object);
        }
      };
      mVpData.setAdapter(mPagerDataAdapter);
      // Opens on the discount page at index 1 without animation, in step with the preselected tab.
      mVpData.setCurrentItem(1, false);
      // Keeps every page alive, so switching tabs does not recreate fragments.
      mVpData.setOffscreenPageLimit(mDataFragment.size());
      initPageEvent();
    } else {
      // The fragment list is not rebuilt here. Only the existing pages are refreshed through the
      // counter logic above.
      mPagerDataAdapter.notifyDataSetChanged();
    }
  }

  /**
   * 页面切换事件
   */
  private void initPageEvent() {
    // Keeps the tab strip in step with swipes and runs page-specific actions.
    mVpData.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrollStateChanged(int state) {
      }

      @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override public void onPageSelected(int position) {
        NBSActionInstrumentation.onPageSelectedEnter(position, this);
        // Selecting the current tab again is harmless, since the tab listener only moves the pager
        // to the page it is already on.
        TabLayout.Tab tab = mTabLayout.getTabAt(position);
        if (tab != null) {
          tab.select();
        }
        // The write-experience button is hidden on every page change. Only the experience fragment
        // can show it again.
        mIvWriteExperience.setVisibility(View.GONE);

        // Index 3 is the experience page only without hot goods, and index 4 only with them. The
        // `mIsHaveHotTab` checks pick the right one.
        switch (position) {
          case 0:
            if (mDetailSiteBean != null && mDetailSiteBean.getSiteInfo() != null
                && mSiteDetailsFragment != null) {
              mSiteDetailsFragment.showSiteDetail(mDetailSiteBean);
            }
            break;
          case 3:
            // 无热销时第4页为助买团
            if (!mIsHaveHotTab) {
              mSiteExperienceFragment.updateVisibility(mIvWriteExperience);
            }
            break;
          case 4:
            if (mIsHaveHotTab) {
              // 有热销时第5页为助买团
              mSiteExperienceFragment.updateVisibility(mIvWriteExperience);
            }
            break;
          default:
            break;
        }
        NBSActionInstrumentation.onPageSelectedExit();
      }
    });

    // When the hot-sell fragment reports a dismiss, the site detail is loaded again. That reruns
    // `resultData`, which refreshes the pages.
    mSiteHotFragment.setDismissListener(() -> mPresenter.loadSiteDetail(mSiteId));
  }

  @Override public void onStop() {
    // Saves the site id as a key with value true in the "KEY_GLOBAL_FILE" preferences, then
    // reports how long the page was visible.
    NBSApplicationStateMonitor.getInstance().activityStopped(DetailSiteActivity.class.getName());
    // 记录
    PreferenceUtils.put("KEY_GLOBAL_FILE", String.valueOf(mSiteId), true);

    // The view report is only built once the detail with its site info has loaded.
    if (mDetailSiteBean != null && mDetailSiteBean.getSiteInfo() != null) {
      //上报浏览站点详情
      long stayTime = (System.currentTimeMillis() - mStartTime) / 1000;
      JSONObject jsonObject = new JSONObject();
      try {
        jsonObject.put(getString(com.welritor.club.R.string.store_id), mDetailSiteBean.getSiteInfo()
            .getSiteId());
        jsonObject.put(getString(com.welritor.club.R.string.stay_time), stayTime);
        jsonObject.put(getString(com.welritor.club.R.string.is_view_all), true);
        jsonObject.put(getString(com.welritor.club.R.string.source_position_id), mSourcePositionId);
        jsonObject.put(getString(com.welritor.club.R.string.store_source_id), mEnterStoreId);
        jsonObject.put("refer_itag", mReferTag);
        jsonObject.put("itag", getPageId());
        TrackUtils.track(com.welritor.club.R.string.view_site_detail, jsonObject);
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
    super.onStop();
  }

  @OnClick({ R.id.iv_back, R.id.iv_share, R.id.ll_go_buy, R.id.tv_attention_status,
      R.id.iv_write_experience }) public void onViewClicked(View view) {
    // Share, buy and follow do nothing until the detail has loaded.
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.iv_share:
        // 分享
        if (mDetailSiteBean == null) return;
        // Tracks the share tap and opens the share dialog. The chosen channel comes back through
        // `shareType`.
        TrackUtils.trackClick("1.56.10668.4035.56399", mReferTag);
        EventReporter.reportShare(0, 5, mSiteId,
            mDetailSiteBean.getSiteInfo().getShortTitle(), "1.56.10668.4035.56399",
            mReferTag, 0);
        CommonDialog.newInstance(this, false, false, true, true).show(getSupportFragmentManager());
        // Stores true under "KEY_DETAIL_SITE_SHARE" in the "KEY_USER_CONFIG_FILE" preferences.
        PreferenceUtils.put("KEY_USER_CONFIG_FILE", "KEY_DETAIL_SITE_SHARE", true);
        break;
      case R.id.ll_go_buy:
        // 去购买
        if (mDetailSiteBean != null) {
          TrackUtils.trackClick("1.56.10668.4039.56389", mReferTag);
          EventReporter.reportEnterSiteBasic(mSiteId, mSiteId,
              12,
              "1.56.10668.4039.56389",
              mReferTag);

          // Opens the site's redirect URL with a suffix built from the source position id, the
          // constant 4 and the site id.
          CecsWebActivity.startActivity(this,
              mDetailSiteBean.getSiteInfo().getRedirectUrl().concat(getString(R.string.site_user_ext,
                  mSourcePositionId, 4, mSiteId)), mSiteId);
        }
        break;
      case R.id.tv_attention_status:
        clickFollowStatus();
        break;
      case R.id.iv_write_experience:
        TrackUtils.trackClick("1.56.10668.6284.70947", mReferTag);
        // Opens the experience writer with the page id passed as a literal string.
        ShareBuyExpNewActivity.launch(this, 0, 0, null, "1.56.10668.4034.56401");
        break;
      default:
        break;
    }
  }

  /**
   * Resets the stay-time start each time the page becomes visible again.
   */
  @Override public void onStart() {
    NBSApplicationStateMonitor.getInstance().activityStarted(DetailSiteActivity.class.getName());
    super.onStart();
    mStartTime = System.currentTimeMillis();
    NBSAppInstrumentation.activityStartEndIns();
  }

  /**
   * Handles the share result event. Only the "KEY_ACTION_SHARE_BACK" key is acted on, and its
   * value is read as an Integer.
   */
  @Override public void onEventMainThread(EventMessage message) {
    super.onEventMainThread(message);
    // 分享回调结果
    if (message != null && !StringUtils.isEmpty(message.getKey())
        && "KEY_ACTION_SHARE_BACK".equals(message.getKey())) {
      int result = (Integer) message.getValue();
      // Results 0 and 2 show different toasts. Result 1 asks the presenter to share the site, or
      // shows a toast if no user is logged in. Any other value is ignored.
      switch (result) {
        case 0:
          showToast(getString(R.string.cecs_web_toast_2));
          break;
        case 1:
          if (UserManager.isLogin()) {
            mPresenter.shareSite(mSiteId, mDetailSiteBean.getSiteInfo().getDetailsUrl(), 5);
          } else {
            showToast(getString(R.string.cecs_web_toast_3));
          }
          break;
        case 2:
          showToast(getString(R.string.cecs_web_toast));
          break;
        default:
          break;
      }
    }
  }

  /**
   * Does nothing before the detail loads. Otherwise it goes through the login check, passing a
   * follow event message and the page id.
   */
  private void clickFollowStatus() {
    if (mDetailSiteBean == null) return;
    EventMessage message = new EventMessage("KEY_ACTION_FOLLOW_SITE", null);
    // The follow toggle runs only when `needLogin` returns false.
    if (!UserManager.needLogin(this, message, getPageId())) {
      // A followed flag of 0 means not followed, so the tap follows the site. Any other value
      // cancels the follow.
      if (mDetailSiteBean.getSiteInfo()
          .getIsFollowed() == 0) {
        // 点击关注
        mPresenter.follow(mSiteId);
        TrackUtils.trackClick("1.56.10668.4036.56397", mReferTag);
        EventReporter.reportStoreEnter(com.welritor.club.R.string.follow_site, mSiteId, "1.56.10668.4036.56397",
            mReferTag);
        return;
      }
      // 已关注
      TrackUtils.trackClick("1.56.10668.4036.59115", mReferTag);
      EventReporter.reportStoreEnter(com.welritor.club.R.string.cancel_follow_site, mSiteId, "1.56.10668.4036.59115",
          mReferTag);
      mPresenter.cancelFollow(mSiteId);
    }
  }

  /**
   * Exposed to JavaScript running in a WebView that has this object registered.
   */
  @JavascriptInterface public int appSourcePositionId() {
    return mSourcePositionId;
  }

  /**
   * Forwards the experience type and entity id to `ExpTypeLoader`, together with this activity.
   */
  @Override public void loadExpType(int expType, int entityId) {
    ExpTypeLoader.load(this, expType, entityId);
  }

  @Override public void showLoading() {
    showLoadingUpView(mLoadingView);
  }

  @Override public void dismissLoading() {
    dismissLoadingUpView(mLoadingView);
  }

  /**
   * Inflates the error stub once and keeps the result in `mStubView`. An inflated ViewStub leaves
   * the hierarchy, so a second lookup by id would not find it. Later calls only make the cached
   * view visible again.
   */
  @Override public void showError() {
    if (mStubView == null) {
      mStubView = ((ViewStub) findViewById(R.id.vs_error)).inflate();
      ImageView ivOne = mStubView.findViewById(R.id.iv_error);
      ImageView ivBack = mStubView.findViewById(R.id.iv_back);
      // The back button's height includes the status bar, so it stays tappable below the status
      // bar.
      measure(ivBack, 162, LayoutUtils.getStatusBarHeight() + 162);
      View v = mStubView.findViewById(R.id.rl_error);
      measure(ivOne, 298, 229);
      LayoutUtils.setPadding(ivBack, 35, 35, 35, 35);
      // Tapping the error area reloads the site detail.
      v.setOnClickListener(v1 -> {
        mPresenter.loadSiteDetail(mSiteId);
        SensorsDataAutoTrackHelper.trackViewOnClick(v1);
      });
      ivBack.setOnClickListener(v1 -> {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v1);
      });
    } else {
      mStubView.setVisibility(View.VISIBLE);
    }
    // The content and buy bar are hidden while the error view shows. `showViewData` reverses both.
    mClRoot.setVisibility(View.GONE);
    mLlGoBuy.setVisibility(View.GONE);
  }

  /**
   * Ends any error state by showing the content again.
   */
  @Override public void showMsgDialog() {
    //显示内容
    showViewData();
  }

  /**
   * The exit transition is set after `super.finish()`, matching `overrideEnterAnim` used in
   * `startActivity`.
   */
  @Override public void finish() {
    super.finish();
    ActivityNavigator.overrideExitAnim(this);
  }

  /**
   * Updates the cached site info locally instead of reloading. It assumes the detail has already
   * loaded.
   */
  @Override public void updateFollow(boolean follow) {
    //显示内容
    showViewData();
    if (follow) {
      mDetailSiteBean.getSiteInfo()
          .setIsFollowed(1);
      // Following adds one to the count. For example, 12 becomes 13.
      mDetailSiteBean.getSiteInfo().setFollowCount(mDetailSiteBean.getSiteInfo()
          .getFollowCount() + 1);
    } else {
      mDetailSiteBean.getSiteInfo()
          .setIsFollowed(0);
      // Unfollowing subtracts one but stops at 0. For example, 0 stays 0.
      mDetailSiteBean.getSiteInfo().setFollowCount(mDetailSiteBean.getSiteInfo()
          .getFollowCount() > 0 ? mDetailSiteBean.getSiteInfo().getFollowCount() - 1 : 0);
    }
    // Redraws the button and follower line from the updated cached counts.
    updateFollowBtn(follow);
  }

  /**
   * Type 1 and 2 share as a webpage with channel argument 0 and 1, type 3 copies the link, and
   * type 5 renders a share image. Other values do nothing.
   */
  @Override public void shareType(int type) {
    // The share URL is built once and reused by every branch.
    String shareUrl = ShareHelper.buildTargetUrl(AppContext.getContext(),
        mDetailSiteBean.getSiteInfo().getShareUrl());
    switch (type) {
      case 1:
        EventReporter.reportShare(1, 5, mSiteId,
            mDetailSiteBean.getSiteInfo().getShortTitle(), null,
            mReferTag, 1);
        ShareHelper.shareWebpage(this, 0, mDetailSiteBean.getSiteInfo().getVicePicture(),
            mDetailSiteBean.getSiteInfo().getSiteName(),
            mDetailSiteBean.getSiteInfo().getShortTitle(), shareUrl, false);
        break;
      case 2:
        EventReporter.reportShare(2, 5, mSiteId,
            mDetailSiteBean.getSiteInfo().getShortTitle(), null,
            mReferTag, 1);
        ShareHelper.shareWebpage(this, 1, mDetailSiteBean.getSiteInfo().getVicePicture(),
            mDetailSiteBean.getSiteInfo().getSiteName(),
            mDetailSiteBean.getSiteInfo().getShortTitle(), shareUrl, false);
        break;
      case 3:
        EventReporter.reportShare(3, 5, mSiteId,
            mDetailSiteBean.getSiteInfo().getShortTitle(), null,
            mReferTag, 0);
        // Copies the share URL to the clipboard.
        AppStateHelper.copyText(shareUrl, this);
        break;
      case 5:
        //生成分享图片
        EventReporter.reportShare(4, 5, mSiteId,
            mDetailSiteBean.getSiteInfo().getShortTitle(), null,
            mReferTag, 0);

        // The share image is composed from the country and title, site name, a barcode of the
        // share URL, and the logo.
        ShareView shareView = new ShareView(this, 1920);
        String title = mDetailSiteBean.getSiteInfo()
            .getCountry()
            .concat(" | ")
            .concat(mDetailSiteBean.getSiteInfo().getShortTitle());
        shareView.setShareText(mDetailSiteBean.getSiteInfo().getSiteName());

        shareView.showCountry(mDetailSiteBean.getSiteInfo().getNationalFlag(), title);
        shareView.setBarcode(shareUrl, R.mipmap.ic_launcher_round);
        shareView.setShareDesc(getString(R.string.site_share));
        shareView.loadShareImage(mDetailSiteBean.getSiteInfo().getLogo(), 980);
        // The share screen opens only when the listener receives the rendered picture file, and it
        // is given that file's path.
        shareView.setListener(picture -> ShareImageActivity.launch(DetailSiteActivity.this,
            picture.getAbsolutePath(), 5, mSiteId,
            mDetailSiteBean.getSiteInfo().getShortTitle(), null, mReferTag));
        break;
      default:
        break;
    }
  }

  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    NBSActionInstrumentation.onKeyDownAction(keyCode, DetailSiteActivity.class.getName());
    return super.onKeyDown(keyCode, event);
  }

  /**
   * Returns the refer tag parsed from the launch URI, or null if none was given.
   */
  @Override public String getReferTag() {
    return mReferTag;
  }

  /**
   * Always clears any error state first. A null result changes nothing else, so any earlier
   * content stays as it was.
   */
  @Override public void resultData(DetailSiteBean detailSiteBean) {
    //显示内容
    showViewData();
    if (detailSiteBean != null) {
      // The page has a hot tab only when the hot goods list is neither null nor empty.
      mDetailSiteBean = detailSiteBean;

      // 判断是否有热销
      mIsHaveHotTab =
          !(mDetailSiteBean.getHotGoods() == null || mDetailSiteBean.getHotGoods()
              .isEmpty());

      //初始化页面标题
      initTabData(mIsHaveHotTab);

      //加载数据
      initPagerData(mIsHaveHotTab);

      // The header is filled only when site info is present. Tabs and pages are built before this
      // check either way.
      if (mDetailSiteBean.getSiteInfo() != null) {
        mSiteDiscountFragment.setWebUrl(mDetailSiteBean.getSiteInfo().getRedirectUrl());

        //渲染视图
        mCtlGroup.post(() -> {
          // Posted so the cover is loaded at the header's measured size, which is 0 before layout.
          ImageLoader3.loadTarget(getApplicationContext(),
              detailSiteBean.getSiteInfo().getVicePicture(), new CoverImageTarget(this),
              mCtlGroup.getMeasuredWidth(), mCtlGroup.getMeasuredHeight());
        });

        // The logo is drawn with rounded corners of 10 scaled units.
        ImageLoader3.loadRound(mDetailSiteBean.getSiteInfo().getLogo(), mIvTitle,
            LayoutUtils.scale(10), 0);

        mTvTitle.setText(mDetailSiteBean.getSiteInfo().getSiteName());
        mTvTitleCenter.setText(mDetailSiteBean.getSiteInfo().getSiteName());

        // The flag appears as a left drawable, 45 by 30 scaled units, before the description. A
        // null resource leaves the text without it.
        ImageLoader3.loadTarget(getApplicationContext(),
            mDetailSiteBean.getSiteInfo().getNationalFlag(),
            new DrawableTarget<Drawable>() {
              @Override
              public void onResourceReady(Drawable resource, DrawableTransition<? super Drawable> glideAnimation) {
                if (resource != null) mTvDescription.setCompoundDrawablesWithIntrinsicBounds(resource, null,
                    null, null);
              }

              @Override public void onLoadCleared(Drawable placeholder) {
              }
            }, LayoutUtils.scale(45), LayoutUtils.scale(30));

        mTvDescription.setText(mDetailSiteBean.getSiteInfo().getCountry()
            .concat(" | ")
            .concat(mDetailSiteBean.getSiteInfo().getShortTitle()));

        // The follow button is outlined when not followed and filled when followed, the same rule
        // `updateFollowBtn` applies.
        if (mDetailSiteBean.getSiteInfo()
            .getIsFollowed() == 0) {
          // 默认点击关注
          mTvAttentionStatus.setBackgroundResource(R.drawable.shape_red_round_frame_bg);
        } else {
          // 已关注
          mTvAttentionStatus.setBackgroundResource(R.drawable.shape_red_round_solid_bg);
        }

        // The line is the follower count, then " | " and a purchaser part only when purchasers >
        // 0. Counts from 1 to 9999 are shown as plain numbers, for example 523 as "523". Counts of
        // 10000 or more use the other string, with the count formatted by
        // `NumberUtil.format(count, 10000)`.
        mTvHostStatus.setText(
            getString(R.string.site_person_attention,
                String.valueOf(mDetailSiteBean.getSiteInfo().getFollowCount())).concat(
                mDetailSiteBean.getSiteInfo()
                    .getPurchaserCount() <= 0 ? "" : " | ").concat(
                mDetailSiteBean.getSiteInfo().getPurchaserCount() <= 0 ? "" : getString(
                    mDetailSiteBean.getSiteInfo().getPurchaserCount() >= 10000
                        ? R.string.site_relate_purchaser_count_pass
                        : R.string.site_relate_purchaser_count,
                    mDetailSiteBean.getSiteInfo().getPurchaserCount() >= 10000 ? NumberUtil.format(
                        mDetailSiteBean.getSiteInfo().getPurchaserCount(),
                        10000) : String.valueOf(
                        mDetailSiteBean.getSiteInfo().getPurchaserCount()))));
      }
    }
  }

  /**
   * Hides the error view only if it was inflated and visible, then shows the content and buy bar.
   */
  private void showViewData() {
    if (mStubView != null) {
      if (mStubView.getVisibility() == View.VISIBLE) {
        mStubView.setVisibility(View.GONE);
      }
    }
    mClRoot.setVisibility(View.VISIBLE);
    mLlGoBuy.setVisibility(View.VISIBLE);
  }

  /**
   * Takes the follow state from the argument. The follower line is rebuilt from the cached counts,
   * which `updateFollow` has just changed.
   */
  private void updateFollowBtn(boolean haveFollow) {
    if (!haveFollow) {
      // 默认点击关注
      mTvAttentionStatus.setBackgroundResource(R.drawable.shape_red_round_frame_bg);
    } else {
      // 已关注
      mTvAttentionStatus.setBackgroundResource(R.drawable.shape_red_round_solid_bg);
    }

    // Same follower and purchaser text rule as in `resultData`.
    mTvHostStatus.setText(
        getString(R.string.site_person_attention,
            String.valueOf(mDetailSiteBean.getSiteInfo().getFollowCount())).concat(
            mDetailSiteBean.getSiteInfo()
                .getPurchaserCount() <= 0 ? "" : " | ").concat(
            mDetailSiteBean.getSiteInfo().getPurchaserCount() <= 0 ? "" : getString(
                mDetailSiteBean.getSiteInfo().getPurchaserCount() >= 10000
                    ? R.string.site_relate_purchaser_count_pass
                    : R.string.site_relate_purchaser_count,
                mDetailSiteBean.getSiteInfo().getPurchaserCount() >= 10000 ? NumberUtil.format(
                    mDetailSiteBean.getSiteInfo().getPurchaserCount(), 10000) : String.valueOf(
                    mDetailSiteBean.getSiteInfo().getPurchaserCount()))));
  }

  /**
   * Only adds restart instrumentation around the default behaviour.
   */
  @Override public void onRestart() {
    NBSAppInstrumentation.activityRestartBeginIns(DetailSiteActivity.class.getName());
    super.onRestart();
    NBSAppInstrumentation.activityRestartEndIns();
  }

  /**
   * Only adds resume instrumentation around the default behaviour.
   */
  @Override public void onResume() {
    NBSAppInstrumentation.activityResumeBeginIns(DetailSiteActivity.class.getName());
    super.onResume();
    NBSAppInstrumentation.activityResumeEndIns();
  }
}
