/*
 * ButterKnife binding for FeedbackActivity: the constructor looks up the nine views in the source
 * view and stores each in its activity field, and unbind clears them again. A missing view or one
 * of another type makes the lookup fail with an error that names the field.
 */
package com.welritor.club.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind; unbind uses null to detect a second call.
   */
  public FeedbackActivity target;

  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    this.target = target;

    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mRvType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'mRvType'", RecyclerView.class);
    target.mEdtAdvice = Utils.findRequiredViewAsType(source, R.id.edt_advice, "field 'mEdtAdvice'", EditText.class);
    target.mEdtMail = Utils.findRequiredViewAsType(source, R.id.edt_mail, "field 'mEdtMail'", EditText.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    target.mRvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'mRvPhoto'", RecyclerView.class);
    target.mTvInputNumber = Utils.findRequiredViewAsType(source, R.id.tv_input_number, "field 'mTvInputNumber'", TextView.class);
    target.mTvContactService = Utils.findRequiredViewAsType(source, R.id.tv_contact_service, "field 'mTvContactService'", TextView.class);
    target.mTvCommentService = Utils.findRequiredViewAsType(source, R.id.tv_comment_service, "field 'mTvCommentService'", TextView.class);
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so any later unbind throws IllegalStateException.
    this.target = null;

    target.mTvType = null;
    target.mRvType = null;
    target.mEdtAdvice = null;
    target.mEdtMail = null;
    target.mTvDesc = null;
    target.mRvPhoto = null;
    target.mTvInputNumber = null;
    target.mTvContactService = null;
    target.mTvCommentService = null;
  }
}
