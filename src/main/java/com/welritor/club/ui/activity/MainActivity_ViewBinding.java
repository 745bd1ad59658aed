package com.welritor.club.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * APP首页Activity_ViewBinding
 */

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, so a second unbind throws.
     */
    public MainActivity target;

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing from the bound layout or the view has another
        // type.
        target.mIvTabOne = Utils.findRequiredViewAsType(source, 2131296880, "field 'mIvTabOne'", ImageView.class);
        target.mIvTabTwo = Utils.findRequiredViewAsType(source, 2131296882, "field 'mIvTabTwo'", ImageView.class);
        target.mIvTabThree = Utils.findRequiredViewAsType(source, 2131296881, "field 'mIvTabThree'", ImageView.class);
        target.mIvTabFour = Utils.findRequiredViewAsType(source, 2131296878, "field 'mIvTabFour'", ImageView.class);
        target.mIvTabFive = Utils.findRequiredViewAsType(source, 2131296877, "field 'mIvTabFive'", ImageView.class);
        // mTvFoot and mIvRed are looked up without a type check.
        target.mTvFoot = Utils.findRequiredView(source, 2131297754, "field 'mTvFoot'");
        target.mIvRed = Utils.findRequiredView(source, 2131296819, "field 'mIvRed'");
        target.mTvGetCoin = Utils.findRequiredViewAsType(source, 2131297759, "field 'mTvGetCoin'", TextView.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field so the activity holds no views after unbind.
        target.mIvTabOne = null;
        target.mIvTabTwo = null;
        target.mIvTabThree = null;
        target.mIvTabFour = null;
        target.mIvTabFive = null;
        target.mTvFoot = null;
        target.mIvRed = null;
        target.mTvGetCoin = null;
    }
}
