/*
 * Fills MyCastRecordActivity's recycler list and refresh-layout fields from the given view tree by
 * id and expected type, keeping the activity as target until unbind nulls those fields.
 */
package com.welritor.club.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;
import com.welritor.club.ui.widget.refresh.AutoLoadRecyclerView;
import com.welritor.club.ui.widget.refresh.VRefreshLayout;

public class MyCastRecordActivity_ViewBinding implements Unbinder
{
    public MyCastRecordActivity target;

    public MyCastRecordActivity_ViewBinding(MyCastRecordActivity target, View source)
    {
        this.target = target;

        // Both lookups are required: a layout lacking either id, or holding a view of another
        // type, fails during construction.
        target.mRvCommonList = Utils.findRequiredViewAsType(source, R.id.rv_common_list, "field 'mRvCommonList'",
                AutoLoadRecyclerView.class);
        target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeContainer'",
                VRefreshLayout.class);
    }

    @Override
    public void unbind()
    {
        MyCastRecordActivity target = this.target;
        // Because target is cleared before the fields, any later unbind throws here.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvCommonList = null;
        target.mSwipeContainer = null;
    }
}
