/*
 * Binds the draft list's recycler view, refresh layout and write-experience image into a
 * DraftListActivity, and routes clicks on that image to the activity's write method. The
 * constructor looks every view up by id in the source view, so the layout must contain all three
 * ids. unbind clears the fields and the click listener, and can run only once per binding.
 */
package com.welritor.club.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welritor.club.R;
import com.welritor.club.ui.widget.refresh.AutoLoadRecyclerView;
import com.welritor.club.ui.widget.refresh.VRefreshLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class DraftListActivity_ViewBinding implements Unbinder {
  public DraftListActivity target;

  /**
   * Holds the clickable view itself, so unbind can still clear its listener after the activity's
   * fields have been set to null.
   */
  public View viewIvWriteExperience;

  public DraftListActivity_ViewBinding(final DraftListActivity target, View source) {
    this.target = target;

    View view;
    target.mRvCommonList = Utils.findRequiredViewAsType(source, R.id.rv_common_list, "field 'mRvCommonList'", AutoLoadRecyclerView.class);
    target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeContainer'", VRefreshLayout.class);
    // The description names both the field and the write method, so an error for a missing view
    // points at whichever binding needs it.
    view = Utils.findRequiredView(source, R.id.iv_write_experiences, "field 'mIvWriteExperience' and method 'write'");
    target.mIvWriteExperience = Utils.castView(view, R.id.iv_write_experiences, "field 'mIvWriteExperience'", ImageView.class);
    viewIvWriteExperience = view;
    // The debouncing listener drops rapid repeat taps, and the instrumentation enter and exit
    // calls bracket the call to write.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.write();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    DraftListActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvCommonList = null;
    target.mSwipeContainer = null;
    target.mIvWriteExperience = null;

    // Removing the listener also drops the anonymous class's reference to the activity, so the
    // detached view no longer holds it.
    viewIvWriteExperience.setOnClickListener(null);
    viewIvWriteExperience = null;
  }
}
