/*
 * Binds TagPageActivity's two views, a SlidingTabLayout and a ViewPager, into its fields from a
 * root view; unbind nulls them again, and no listeners are attached.
 */
package com.welritor.club.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;
import com.flyco.tablayout.SlidingTabLayout;

public class TagPageActivity_ViewBinding implements Unbinder {
    private TagPageActivity target;

    @UiThread
    public TagPageActivity_ViewBinding(TagPageActivity target, View view) {
        this.target = target;

        // A missing ID or a view of the wrong class throws IllegalStateException.
        target.mTlTab = Utils.findRequiredViewAsType(view, R.id.tab_coupon_title, "field 'mTlTab'", SlidingTabLayout.class);
        target.mVpTabPager = Utils.findRequiredViewAsType(view, R.id.vp_coupon_pager, "field 'mVpTabPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TagPageActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling first makes a second unbind call throw.
        this.target = null;

        target.mTlTab = null;
        target.mVpTabPager = null;
    }
}
