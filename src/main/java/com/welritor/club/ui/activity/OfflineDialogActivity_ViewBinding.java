/*
 * Binds the root, title and button views of OfflineDialogActivity by id from the given source
 * view. The root is bound as a plain View, so no type check is made for it. unbind nulls all three
 * fields and throws IllegalStateException if called a second time.
 */
package com.welritor.club.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;

public class OfflineDialogActivity_ViewBinding implements Unbinder {
  public OfflineDialogActivity target;

  public OfflineDialogActivity_ViewBinding(OfflineDialogActivity target, View source) {
    this.target = target;

    target.mUiRoot = Utils.findRequiredView(source, R.id.id_fl_ui_root, "field 'mUiRoot'");
    target.mTvUiTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_ui_title, "field 'mTvUiTitle'", TextView.class);
    target.mTvKnow = Utils.findRequiredViewAsType(source, R.id.id_tv_know, "field 'mTvKnow'", TextView.class);
  }

  @Override
  public void unbind() {
    OfflineDialogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUiRoot = null;
    target.mTvUiTitle = null;
    target.mTvKnow = null;
  }
}
