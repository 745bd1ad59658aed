/*
 * Finds the icon and name views of a level privilege row and stores them in the holder, then
 * clears them on unbind. A second unbind throws because the target is nulled on the first call.
 */
package com.welritor.club.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;

public class LevelAdapter$ViewHolder_ViewBinding implements Unbinder {
    public LevelAdapter.ViewHolder target;

    public LevelAdapter$ViewHolder_ViewBinding(LevelAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mIvItem = Utils.findRequiredViewAsType(source, R.id.iv_item, "field 'mIvItem'", ImageView.class);
        target.mTvItem = Utils.findRequiredViewAsType(source, R.id.tv_item, "field 'mTvItem'", TextView.class);
    }

    @Override
    public void unbind() {
        LevelAdapter.ViewHolder target = this.target;
        // A null target means unbind already ran for this binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvItem = null;
        target.mTvItem = null;
    }
}
