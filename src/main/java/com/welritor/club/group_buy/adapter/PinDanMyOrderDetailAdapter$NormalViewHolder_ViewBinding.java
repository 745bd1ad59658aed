/*
 * Binds a NormalViewHolder's RecyclerView and CardView fields to the views with matching ids
 * inside the item view, and clears both fields again on unbind; each binding object can be unbound
 * once.
 */
package com.welritor.club.group_buy.adapter;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;

public class PinDanMyOrderDetailAdapter$NormalViewHolder_ViewBinding implements Unbinder
{
  public PinDanMyOrderDetailAdapter.NormalViewHolder target;

  public PinDanMyOrderDetailAdapter$NormalViewHolder_ViewBinding(PinDanMyOrderDetailAdapter.NormalViewHolder target, View source)
  {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is absent from the item layout or the view has
    // another type, and uses the quoted field name in its message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'mCardView'", CardView.class);

  }

  @Override
  public void unbind()
  {
    PinDanMyOrderDetailAdapter.NormalViewHolder target = this.target;
    // A repeat call fails here, because the first unbind already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mCardView = null;

  }
}
