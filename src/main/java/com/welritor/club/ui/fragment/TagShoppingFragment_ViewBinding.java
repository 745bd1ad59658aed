/*
 * Copies three views from an inflated layout into fields of the target fragment: a list, its
 * refresh container and an image. Each is looked up by id and cast to the field's type, and
 * unbind() later sets those fields back to null. unbind() may run only once, because it drops the
 * stored target and a second call throws IllegalStateException.
 */
package com.welritor.club.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;
import com.welritor.club.ui.widget.refresh.AutoLoadRecyclerView;
import com.welritor.club.ui.widget.refresh.VRefreshLayout;

public class TagShoppingFragment_ViewBinding implements Unbinder {
    public TagShoppingFragment target;

    public TagShoppingFragment_ViewBinding(TagShoppingFragment tagShoppingFragment, View view) {
        this.target = tagShoppingFragment;
        // findRequiredViewAsType fails at once if an id is missing from the layout or the view has
        // another type, so a layout change shows up at bind time.
        tagShoppingFragment.mRvCommonList = Utils.findRequiredViewAsType(view, R.id.rv_common_list, "field 'mRvCommonList'", AutoLoadRecyclerView.class);
        tagShoppingFragment.mSwipeContainer = Utils.findRequiredViewAsType(view, R.id.swipe_container, "field 'mSwipeContainer'", VRefreshLayout.class);
        tagShoppingFragment.mIvWriteExperience = Utils.findRequiredViewAsType(view, R.id.iv_write_experience, "field 'mIvWriteExperience'", ImageView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        TagShoppingFragment tagShoppingFragment = this.target;
        if (tagShoppingFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields is what makes a repeated unbind() fail fast.
        this.target = null;
        tagShoppingFragment.mRvCommonList = null;
        tagShoppingFragment.mSwipeContainer = null;
        tagShoppingFragment.mIvWriteExperience = null;
    }
}
