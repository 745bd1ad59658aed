/*
 * Fills and clears the three view fields of a MainRecommendAdapter.ViewHolder. The constructor
 * looks each one up by id in the inflated card and throws if a view is missing or of the wrong
 * class; unbind nulls the fields again.
 */
package com.welritor.club.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;

public class MainRecommendAdapter$ViewHolder_ViewBinding implements Unbinder {
    public MainRecommendAdapter.ViewHolder target;

    public MainRecommendAdapter$ViewHolder_ViewBinding(MainRecommendAdapter.ViewHolder target, View source) {
        this.target = target;
        target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.ivHeader, "field 'mIvHeader'", ImageView.class);
        target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'mTvUserName'", TextView.class);
        target.mIvRecommendUserFollow = Utils.findRequiredViewAsType(source, R.id.ivRecommendUserFollow, "field 'mIvRecommendUserFollow'", ImageView.class);
    }

    @Override
    public void unbind() {
        MainRecommendAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so a repeated unbind throws above instead of passing silently.
        this.target = null;
        target.mIvHeader = null;
        target.mTvUserName = null;
        target.mIvRecommendUserFollow = null;
    }
}
