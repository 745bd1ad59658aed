/*
 * Attaches a TopicListAdapter.ViewHolder to its row view. The constructor finds the card,
 * background image, title and info views in source by id and assigns them to the holder. unbind
 * nulls those fields and forgets the holder, and it throws IllegalStateException if it is called
 * again.
 */
package com.welritor.club.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;

public class TopicListAdapter$ViewHolder_ViewBinding implements Unbinder {
    public TopicListAdapter.ViewHolder target;

    public TopicListAdapter$ViewHolder_ViewBinding(TopicListAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup is required and typed, so a missing id or a view of another class fails
        // here, at construction.
        target.mCardView = Utils.findRequiredViewAsType(source, R.id.id_card_view, "field 'mCardView'", CardView.class);
        target.mIvBg = Utils.findRequiredViewAsType(source, R.id.id_iv_bg, "field 'mIvBg'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.id_tv_info, "field 'mTvInfo'", TextView.class);
    }

    @Override
    public void unbind() {
        TopicListAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCardView = null;
        target.mIvBg = null;
        target.mTvTitle = null;
        target.mTvInfo = null;
    }
}
