/*
 * Connects the five view fields of a MyFansAdapter.ViewHolder to children of its row view, then
 * releases them on unbind. The constructor looks up each id under source and casts it to the
 * field's type, and Utils reports an error if a required view is missing. unbind nulls every field
 * and the stored target, so the holder no longer references the row's views.
 */
package com.welritor.club.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.welritor.club.R;

public class MyFansAdapter$ViewHolder_ViewBinding implements Unbinder {
    public MyFansAdapter.ViewHolder target;

    public MyFansAdapter$ViewHolder_ViewBinding(MyFansAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mIvFans = Utils.findRequiredViewAsType(source, R.id.iv_fans, "field 'mIvFans'",
                ImageView.class);
        target.mTvFansName = Utils.findRequiredViewAsType(source, R.id.tv_fans_name, "field 'mTvFansName'",
                TextView.class);
        target.mTvContribution = Utils.findRequiredViewAsType(source, R.id.my_fans_view,
                "field 'mTvContribution'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'",
                TextView.class);
        // The divider is fetched as a plain View with no cast, matching its field type.
        target.mViewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'mViewDivider'");
    }

    @Override
    public void unbind() {
        MyFansAdapter.ViewHolder target = this.target;
        // Each binding can be unbound once; a second call finds target already null and throws
        // instead of succeeding silently.
        if(target == null)
            throw new IllegalStateException("Bindings already cleared.");
        else {
            this.target = null;
            target.mIvFans = null;
            target.mTvFansName = null;
            target.mTvContribution = null;
            target.mTvTime = null;
            target.mViewDivider = null;
        }
    }
}
