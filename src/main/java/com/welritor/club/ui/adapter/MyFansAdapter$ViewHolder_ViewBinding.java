package com.welritor.club.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Fills the holder's fields. A missing or wrongly typed view throws here, at construction.
 */
public class MyFansAdapter$ViewHolder_ViewBinding implements Unbinder {
    public MyFansAdapter.ViewHolder target;

    public MyFansAdapter$ViewHolder_ViewBinding(MyFansAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mIvFans = Utils.findRequiredViewAsType(source, 2131296701, "field 'mIvFans'",
                ImageView.class);
        target.mTvFansName = Utils.findRequiredViewAsType(source, 2131297728, "field 'mTvFansName'",
                TextView.class);
        target.mTvContribution = Utils.findRequiredViewAsType(source, 2131297663,
                "field 'mTvContribution'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, 2131298017, "field 'mTvTime'",
                TextView.class);
        target.mViewDivider = Utils.findRequiredView(source, 2131298106, "field 'mViewDivider'");
    }

    @Override
    public void unbind() {
        // The target is cleared first, so a second unbind hits the null check and throws instead
        // of running again.
        MyFansAdapter.ViewHolder target = this.target;
        if(target == null)
            throw new IllegalStateException("Bindings already cleared.");
        else {
            this.target = null;
            // Nulling the fields makes the holder drop its references to the views.
            target.mIvFans = null;
            target.mTvFansName = null;
            target.mTvContribution = null;
            target.mTvTime = null;
            target.mViewDivider = null;
        }
    }
}
