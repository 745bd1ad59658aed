/*
 * Binds the level-name and level-description TextViews of a MyFansRateAdapter.ViewHolder from its
 * row view and releases them on unbind. Utils reports an error when a required id is missing.
 * unbind clears both fields and the stored target, and a second unbind throws
 * IllegalStateException because target is already null.
 */
package com.welritor.club.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.welritor.club.R;

public class MyFansRateAdapter$ViewHolder_ViewBinding implements Unbinder {
    public MyFansRateAdapter.ViewHolder target;

    public MyFansRateAdapter$ViewHolder_ViewBinding(MyFansRateAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mTvLevelName = Utils.findRequiredViewAsType(source, R.id.tv_level_name, "field 'mTvLevelName'",
                TextView.class);
        target.mTvLevelDesc = Utils.findRequiredViewAsType(source, R.id.tv_level_desc, "field 'mTvLevelDesc'",
                TextView.class);
    }

    @Override
    public void unbind() {
        MyFansRateAdapter.ViewHolder target = this.target;
        if(target == null)
            throw new IllegalStateException("Bindings already cleared.");
        else {
            this.target = null;
            target.mTvLevelName = null;
            target.mTvLevelDesc = null;
        }
    }
}
