/*
 * Looks up the warehouse row's single name TextView by ID when a WarehouseAdapter.ViewHolder is
 * bound, and nulls it again on unbind.
 */
package com.welritor.club.group_buy.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;

public class WarehouseAdapter$ViewHolder_ViewBinding implements Unbinder {
  public WarehouseAdapter.ViewHolder target;

  public WarehouseAdapter$ViewHolder_ViewBinding(WarehouseAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
  }

  @Override
  public void unbind() {
    WarehouseAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
  }
}
