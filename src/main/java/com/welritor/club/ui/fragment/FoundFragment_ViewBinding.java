/*
 * Wires the two views of a FoundFragment's layout, the tab strip and the pager, into its fields
 * when constructed, and nulls them again on unbind; each lookup throws if the id is missing or the
 * view has another type.
 */
package com.welritor.club.ui.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.welritor.club.R;

public class FoundFragment_ViewBinding
implements Unbinder {
    public FoundFragment target;

    public FoundFragment_ViewBinding(FoundFragment foundFragment, View view) {
        this.target = foundFragment;
        foundFragment.mStlFound = Utils.findRequiredViewAsType(view, R.id.stl_found, "field 'mStlFound'", SlidingTabLayout.class);
        foundFragment.mVpFound = Utils.findRequiredViewAsType(view, R.id.vp_found, "field 'mVpFound'", ViewPager.class);
    }

    @Override
    public void unbind() {
        FoundFragment foundFragment = this.target;
        if (foundFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Target is cleared before the fields, so a second unbind call throws rather than clearing
        // them again.
        this.target = null;
        foundFragment.mStlFound = null;
        foundFragment.mVpFound = null;
    }
}
