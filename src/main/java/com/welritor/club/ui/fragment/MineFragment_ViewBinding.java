/*
 * Binds MineFragment's views and click handlers through Butter Knife. The constructor looks up
 * each view by id in source and casts it where the field has a specific type. For nine clickable
 * views it installs a debouncing listener that wraps a navigation method of the fragment in
 * click-tracing calls. Each count view shares its handler with its label, so goMyFollow,
 * goMyCollect, goMyFans and goMyExperience each have two triggers, and iv_my_vip calls goMyLevel.
 * The clickable views are kept in fields so that unbind can null the fragment's fields and detach
 * every listener.
 */
package com.welritor.club.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welritor.club.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dravirel.ui.widget.ArcHeaderView;

public class MineFragment_ViewBinding implements Unbinder {
  public MineFragment target;

  /**
   * This field and the eight below it hold the clicked views only so unbind can remove their
   * listeners. The label views have no field on the fragment, so these are the only references to
   * them.
   */
  public View viewFollow;

  public View viewCollect;

  public View viewFans;

  public View viewTrail;

  public View viewMyVip;

  public View viewFollowLabel;

  public View viewCollectLabel;

  public View viewFansLabel;

  public View viewTrailLabel;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // Missing ids make Butter Knife throw an IllegalStateException that quotes the description
    // string, so a layout without one of these views fails here.
    target.mIvTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'mIvTop'", ArcHeaderView.class);
    target.mIvMsg = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'mIvMsg'", ImageView.class);
    target.mTvMineMsg = Utils.findRequiredViewAsType(source, R.id.tv_mine_msg, "field 'mTvMineMsg'", TextView.class);
    target.mIvService = Utils.findRequiredViewAsType(source, R.id.iv_service, "field 'mIvService'", ImageView.class);
    target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mIvHeader'", ImageView.class);
    target.mTvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mTvUsername'", TextView.class);
    target.mTvDailySign = Utils.findRequiredViewAsType(source, R.id.tv_daily_sign, "field 'mTvDailySign'", TextView.class);
    // This view is both a field and a click source, so the description names both the field and
    // the method.
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'mTvFollow' and method 'goMyFollow'");
    target.mTvFollow = Utils.castView(view, R.id.tv_follow, "field 'mTvFollow'", TextView.class);
    viewFollow = view;
    // A debouncing listener drops rapid repeat clicks, so a double tap opens the screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tracing enter and exit calls bracket the handler; exit must run after the target
        // method returns.
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.goMyFollow();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'mTvCollect' and method 'goMyCollect'");
    target.mTvCollect = Utils.castView(view, R.id.tv_collect, "field 'mTvCollect'", TextView.class);
    viewCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.goMyCollect();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fans, "field 'mTvFans' and method 'goMyFans'");
    target.mTvFans = Utils.castView(view, R.id.tv_fans, "field 'mTvFans'", TextView.class);
    viewFans = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.goMyFans();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_trail, "field 'mTvTrail' and method 'goMyExperience'");
    target.mTvTrail = Utils.castView(view, R.id.tv_trail, "field 'mTvTrail'", TextView.class);
    viewTrail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.goMyExperience();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_my_vip, "field 'mIvMyVip' and method 'goMyLevel'");
    // The field is a plain View, so no cast is needed.
    target.mIvMyVip = view;
    viewMyVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.goMyLevel();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The views from here on are bound for display only and get no listener.
    target.mIvLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'mIvLevel'", ImageView.class);
    target.mTvLevelName = Utils.findRequiredViewAsType(source, R.id.tv_level_name, "field 'mTvLevelName'", TextView.class);
    target.mBtnLevel = Utils.findRequiredView(source, R.id.btn_level, "field 'mBtnLevel'");
    target.mRvMyTools = Utils.findRequiredViewAsType(source, R.id.rv_my_tool, "field 'mRvMyTools'", RecyclerView.class);
    target.mViewMiddle = Utils.findRequiredViewAsType(source, R.id.view_middle, "field 'mViewMiddle'", CardView.class);
    target.mTvMyTools = Utils.findRequiredViewAsType(source, R.id.tv_my_tool, "field 'mTvMyTools'", TextView.class);
    target.mViewBottom = Utils.findRequiredViewAsType(source, R.id.view_bottom, "field 'mViewBottom'", CardView.class);
    target.mTvMyService = Utils.findRequiredViewAsType(source, R.id.tv_my_service, "field 'mTvMyService'", TextView.class);
    target.mRvMyService = Utils.findRequiredViewAsType(source, R.id.rv_my_service, "field 'mRvMyService'", RecyclerView.class);
    target.mIvMarketing = Utils.findRequiredViewAsType(source, R.id.iv_marketing, "field 'mIvMarketing'", ImageView.class);
    target.mTvSelfPage = Utils.findRequiredViewAsType(source, R.id.tv_self_page, "field 'mTvSelfPage'", TextView.class);
    target.mViewRecommendGoods = Utils.findRequiredViewAsType(source, R.id.view_my_recommend_goods, "field 'mViewRecommendGoods'", CardView.class);
    target.mTvRecommendGoods = Utils.findRequiredViewAsType(source, R.id.tv_my_recommend_goods, "field 'mTvRecommendGoods'", TextView.class);
    target.mRvRecommendGoods = Utils.findRequiredViewAsType(source, R.id.rv_my_recommend_goods, "field 'mRvRecommendGoods'", RecyclerView.class);
    target.mViewRecommendLine = Utils.findRequiredView(source, R.id.view_my_recomeend_line, "field 'mViewRecommendLine'");
    // Labels get only a listener, and it calls the same method as the count view above it, so
    // tapping the number or its label does the same thing.
    view = Utils.findRequiredView(source, R.id.tv_follow_label, "method 'goMyFollow'");
    viewFollowLabel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.goMyFollow();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collect_label, "method 'goMyCollect'");
    viewCollectLabel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.goMyCollect();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fans_label, "method 'goMyFans'");
    viewFansLabel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.goMyFans();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_trail_label, "method 'goMyExperience'");
    viewTrailLabel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.goMyExperience();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // Clearing target first makes any second unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields stops the fragment from holding on to views after its layout is gone.
    target.mIvTop = null;
    target.mIvMsg = null;
    target.mTvMineMsg = null;
    target.mIvService = null;
    target.mIvHeader = null;
    target.mTvUsername = null;
    target.mTvDailySign = null;
    target.mTvFollow = null;
    target.mTvCollect = null;
    target.mTvFans = null;
    target.mTvTrail = null;
    target.mIvMyVip = null;
    target.mIvLevel = null;
    target.mTvLevelName = null;
    target.mBtnLevel = null;
    target.mRvMyTools = null;
    target.mViewMiddle = null;
    target.mTvMyTools = null;
    target.mViewBottom = null;
    target.mTvMyService = null;
    target.mRvMyService = null;
    target.mIvMarketing = null;
    target.mTvSelfPage = null;
    target.mViewRecommendGoods = null;
    target.mTvRecommendGoods = null;
    target.mRvRecommendGoods = null;
    target.mViewRecommendLine = null;

    // Each listener holds the final target, so detaching it from the kept view lets the fragment
    // go even if the view lives on.
    viewFollow.setOnClickListener(null);
    viewFollow = null;
    viewCollect.setOnClickListener(null);
    viewCollect = null;
    viewFans.setOnClickListener(null);
    viewFans = null;
    viewTrail.setOnClickListener(null);
    viewTrail = null;
    viewMyVip.setOnClickListener(null);
    viewMyVip = null;
    viewFollowLabel.setOnClickListener(null);
    viewFollowLabel = null;
    viewCollectLabel.setOnClickListener(null);
    viewCollectLabel = null;
    viewFansLabel.setOnClickListener(null);
    viewFansLabel = null;
    viewTrailLabel.setOnClickListener(null);
    viewTrailLabel = null;
  }
}
