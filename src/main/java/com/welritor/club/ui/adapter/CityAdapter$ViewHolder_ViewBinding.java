/*
 * Binds the city row holder's name text and check icon by resource id, and clears both references
 * on unbind. A second unbind throws, because the stored target is already null.
 */
package com.welritor.club.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;

public class CityAdapter$ViewHolder_ViewBinding implements Unbinder {
    public CityAdapter.ViewHolder target;

    public CityAdapter$ViewHolder_ViewBinding(CityAdapter.ViewHolder target, View source) {
        this.target = target;

        // The name field is bound to the view with id tv_address.
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvName'", TextView.class);
        target.mIvCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'mIvCheck'", ImageView.class);
    }

    @Override
    public void unbind() {
        CityAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvName = null;
        target.mIvCheck = null;
    }
}
