/*
 * Binds GuideActivity's ViewPager and circle indicator into its fields by id, and unbind sets both
 * fields back to null.
 */
package com.welritor.club.ui.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;
import com.dravirel.ui.widget.CircleFlowIndicator;

public class GuideActivity_ViewBinding implements Unbinder {
    public GuideActivity target;

    public GuideActivity_ViewBinding(GuideActivity target, View source) {
        this.target = target;

        // A missing view or a view of the wrong type makes findRequiredViewAsType throw, with the
        // quoted field name in the message.
        target.mVpGuide = Utils.findRequiredViewAsType(source, R.id.vp_guide_activity, "field 'mVpGuide'", ViewPager.class);
        target.mFlowIndicator = Utils.findRequiredViewAsType(source, R.id.flow_indicator_guide_activity, "field 'mFlowIndicator'", CircleFlowIndicator.class);
    }

    @Override
    public void unbind() {
        GuideActivity target = this.target;
        // Unbinding twice throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVpGuide = null;
        target.mFlowIndicator = null;
    }
}
