/*
 * Connects QrScanResultActivity's list and refresh-container fields to views found by id under a
 * source view, and nulls them on unbind. A missing or wrongly typed view makes
 * findRequiredViewAsType fail during construction, and a second unbind finds target null and
 * throws IllegalStateException.
 */
package com.welritor.club.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;
import com.welritor.club.ui.widget.refresh.AutoLoadRecyclerView;
import com.welritor.club.ui.widget.refresh.VRefreshLayout;

public class QrScanResultActivity_ViewBinding implements Unbinder {
    public QrScanResultActivity target;

    public QrScanResultActivity_ViewBinding(QrScanResultActivity target, View source) {
        this.target = target;

        target.mRvCommonList = Utils.findRequiredViewAsType(source, R.id.rv_common_list, "field 'mRvCommonList'", AutoLoadRecyclerView.class);
        target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeContainer'", VRefreshLayout.class);
    }

    @Override
    public void unbind() {
        QrScanResultActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvCommonList = null;
        target.mSwipeContainer = null;
    }
}
