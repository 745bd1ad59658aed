/*
 * Binds seven view fields of TaskCenterActivity to views found by id in an inflated layout, and
 * unbind sets them back to null. The fields are an AutoLoadRecyclerView, a VRefreshLayout, three
 * TextViews and two plain Views. Every lookup is required, so each id must exist in the layout
 * passed in as source.
 */
package com.welritor.club.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;
import com.welritor.club.ui.widget.refresh.AutoLoadRecyclerView;
import com.welritor.club.ui.widget.refresh.VRefreshLayout;

public class TaskCenterActivity_ViewBinding implements Unbinder {
  public TaskCenterActivity target;

  public TaskCenterActivity_ViewBinding(TaskCenterActivity target, View source) {
    this.target = target;

    target.mRvTask = Utils.findRequiredViewAsType(source, R.id.rv_task, "field 'mRvTask'", AutoLoadRecyclerView.class);
    // The field mContainer is bound to the freshLayout id and must be a VRefreshLayout.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.freshLayout, "field 'mContainer'", VRefreshLayout.class);
    // mRlTab1 and mViewIndicator1 use the untyped lookup, so any View type is accepted for them.
    target.mRlTab1 = Utils.findRequiredView(source, R.id.rl_tab_1, "field 'mRlTab1'");
    target.mTvNewerTask1 = Utils.findRequiredViewAsType(source, R.id.tv_newer_task_1, "field 'mTvNewerTask1'", TextView.class);
    target.mTvCoinTask1 = Utils.findRequiredViewAsType(source, R.id.tv_coin_task_1, "field 'mTvCoinTask1'", TextView.class);
    target.mTvUpgradeTask1 = Utils.findRequiredViewAsType(source, R.id.tv_upgrade_task_1, "field 'mTvUpgradeTask1'", TextView.class);
    target.mViewIndicator1 = Utils.findRequiredView(source, R.id.view_indicator_1, "field 'mViewIndicator1'");
  }

  @Override
  public void unbind() {
    TaskCenterActivity target = this.target;
    // A repeated unbind throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvTask = null;
    target.mContainer = null;
    target.mRlTab1 = null;
    target.mTvNewerTask1 = null;
    target.mTvCoinTask1 = null;
    target.mTvUpgradeTask1 = null;
    target.mViewIndicator1 = null;
  }
}
