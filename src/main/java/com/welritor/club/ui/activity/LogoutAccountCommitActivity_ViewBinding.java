/*
 * ButterKnife binder that fills the six view fields of the deletion form from the inflated layout,
 * and nulls them on unbind so that the activity no longer holds them. Each lookup requires the
 * view to exist with the given type, and unbinding works only once.
 */
package com.welritor.club.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;

public class LogoutAccountCommitActivity_ViewBinding implements Unbinder {
    public LogoutAccountCommitActivity target;

    public LogoutAccountCommitActivity_ViewBinding(LogoutAccountCommitActivity target, View source) {
        this.target = target;

        // The order of the lookups does not matter; each one fails if its id is missing from the
        // layout or the view has another type.
        target.mTvSelectReason = Utils.findRequiredViewAsType(source, R.id.tv_select_reason, "field 'mTvSelectReason'", TextView.class);
        target.mRvType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'mRvType'", RecyclerView.class);
        target.mEdtAdvice = Utils.findRequiredViewAsType(source, R.id.edt_advice, "field 'mEdtAdvice'", EditText.class);
        target.mRvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'mRvPhoto'", RecyclerView.class);
        target.mTvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'mTvCommit'", TextView.class);
        target.mTvAddImgProof = Utils.findRequiredViewAsType(source, R.id.tv_add_img_proof, "field 'mTvAddImgProof'", TextView.class);
    }

    @Override
    public void unbind() {
        LogoutAccountCommitActivity target = this.target;
        // A second call throws, because the first call clears the target; the fields are then set
        // to null one by one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvSelectReason = null;
        target.mRvType = null;
        target.mEdtAdvice = null;
        target.mRvPhoto = null;
        target.mTvCommit = null;
        target.mTvAddImgProof = null;
    }
}
