/*
 * Wires each view field of the cast-record row holder to its view in an inflated row, and later
 * clears those fields. The constructor looks up every view by resource id through ButterKnife's
 * Utils helpers, which throw when the id is missing or the view has the wrong type, and name the
 * field in the message. unbind nulls the stored target and then every bound field. The constructor
 * has to run before unbind, and unbind can succeed only once per binding.
 */
package com.welritor.club.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;

public class CastRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the bound holder until unbind; null afterwards marks the binding as cleared.
     */
    public CastRecordAdapter.ViewHolder target;

    public CastRecordAdapter$ViewHolder_ViewBinding(CastRecordAdapter.ViewHolder target, View source) {
        this.target = target;

        // The root is looked up as a plain View with no type check, unlike the other fields, which
        // are cast to their declared widget types.
        target.mRootView = Utils.findRequiredView(source, R.id.rootView, "field 'mRootView'");
        target.mClRoot2 = Utils.findRequiredViewAsType(source, R.id.cl_root2, "field 'mClRoot2'", ConstraintLayout.class);
        target.mTvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'mTvDay'", TextView.class);
        target.mTvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'mTvMonth'", TextView.class);
        target.mTvOrderDay = Utils.findRequiredViewAsType(source, R.id.tv_order_day, "field 'mTvOrderDay'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
        target.mTvOffLine = Utils.findRequiredViewAsType(source, R.id.tv_offline, "field 'mTvOffLine'", TextView.class);
        target.mBtnShare = Utils.findRequiredViewAsType(source, R.id.btn_share, "field 'mBtnShare'", TextView.class);
        target.mBtnLogistics = Utils.findRequiredViewAsType(source, R.id.btn_logistics, "field 'mBtnLogistics'", TextView.class);
        target.mBtnGo = Utils.findRequiredViewAsType(source, R.id.btn_go, "field 'mBtnGo'", TextView.class);
        target.mLlBottomInfo = Utils.findRequiredViewAsType(source, R.id.ll_bottom_info, "field 'mLlBottomInfo'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CastRecordAdapter.ViewHolder target = this.target;
        // A second unbind call fails here, because the first call already set target to null on
        // the next line.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so the check above rejects any
        // later call even if clearing the fields is interrupted.
        this.target = null;

        target.mRootView = null;
        target.mClRoot2 = null;
        target.mTvDay = null;
        target.mTvMonth = null;
        target.mTvOrderDay = null;
        target.mTvTime = null;
        target.mTvDesc = null;
        target.mTvOffLine = null;
        target.mBtnShare = null;
        target.mBtnLogistics = null;
        target.mBtnGo = null;
        target.mLlBottomInfo = null;
    }
}
