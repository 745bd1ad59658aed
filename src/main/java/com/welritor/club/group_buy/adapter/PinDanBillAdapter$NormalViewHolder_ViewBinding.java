/*
 * Binds the nested RecyclerView and the CardView of a bill row into
 * PinDanBillAdapter.NormalViewHolder when ButterKnife.bind runs, and nulls both in unbind. Both
 * ids must exist in the row layout, or findRequiredViewAsType throws. A second unbind throws
 * IllegalStateException because target is already null.
 */
package com.welritor.club.group_buy.adapter;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;

public class PinDanBillAdapter$NormalViewHolder_ViewBinding implements Unbinder {
    public PinDanBillAdapter.NormalViewHolder target;

    public PinDanBillAdapter$NormalViewHolder_ViewBinding(PinDanBillAdapter.NormalViewHolder target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mCardView = Utils.findRequiredViewAsType(source, R.id.cv, "field 'mCardView'", CardView.class);
    }

    @Override
    public void unbind() {
        PinDanBillAdapter.NormalViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mCardView = null;
    }
}
