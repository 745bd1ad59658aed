/*
 * Connects a NormalViewHolder to its layout: the constructor finds the view with id rv and stores
 * it in mRecyclerView, and unbind clears that field again.
 */
package com.welritor.club.group_buy.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;

public class PinDanShareBillImgAdapter$NormalViewHolder_ViewBinding implements Unbinder {
  public PinDanShareBillImgAdapter.NormalViewHolder target;

  public PinDanShareBillImgAdapter$NormalViewHolder_ViewBinding(
      PinDanShareBillImgAdapter.NormalViewHolder target, View source) {
    this.target = target;

    // Throws, naming the field, if the layout has no rv view or that view is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PinDanShareBillImgAdapter.NormalViewHolder target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
