/*
 * Copies the inner product list and the card view of a member card from its inflated item view
 * into the holder's fields, and nulls them on unbind. A missing view throws at construction and
 * names the field. Unbind runs once only: a second call throws IllegalStateException.
 */
package com.welritor.club.group_buy.adapter;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;

public class PinDanModifyOrderAdapter$NormalViewHolder_ViewBinding implements Unbinder {
  public PinDanModifyOrderAdapter.NormalViewHolder target;

  public PinDanModifyOrderAdapter$NormalViewHolder_ViewBinding(
      PinDanModifyOrderAdapter.NormalViewHolder target, View source) {
    // Stays non-null from construction until unbind; the null check in unbind relies on this.
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_product_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'mCardView'", CardView.class);
  }

  @Override
  public void unbind() {
    PinDanModifyOrderAdapter.NormalViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields, so a repeated unbind fails fast at the check above.
    this.target = null;

    target.mRecyclerView = null;
    target.mCardView = null;
  }
}
