/*
 * Connects BindPhone1Activity's eight @BindView fields to views in its layout and clears them
 * again. The constructor, reached through ButterKnife.bind, looks each id up under the source
 * view. unbind nulls the same fields and can succeed only once.
 */
package com.welritor.club.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;
import com.dravirel.ui.widget.CleanableEditText;

public class BindPhone1Activity_ViewBinding implements Unbinder {
  public BindPhone1Activity target;

  public BindPhone1Activity_ViewBinding(BindPhone1Activity target, View source) {
    this.target = target;

    // Each required lookup throws with the quoted field name when the id is absent or of the wrong
    // type; the two plain View fields use findRequiredView and are not cast.
    target.mTvInfo1 = Utils.findRequiredViewAsType(source, R.id.tv_info_1, "field 'mTvInfo1'", TextView.class);
    target.mTvInfo2 = Utils.findRequiredViewAsType(source, R.id.tv_info_2, "field 'mTvInfo2'", TextView.class);
    target.mRlPwd = Utils.findRequiredView(source, R.id.rl_pwd, "field 'mRlPwd'");
    target.mIvLock = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'mIvLock'", ImageView.class);
    target.mEdtPwd = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'mEdtPwd'", CleanableEditText.class);
    target.mIvShowPwd = Utils.findRequiredViewAsType(source, R.id.iv_show_pwd, "field 'mIvShowPwd'", ImageView.class);
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mTvChangePhone = Utils.findRequiredViewAsType(source, R.id.tv_change_phone, "field 'mTvChangePhone'", TextView.class);
  }

  @Override
  public void unbind() {
    BindPhone1Activity target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvInfo1 = null;
    target.mTvInfo2 = null;
    target.mRlPwd = null;
    target.mIvLock = null;
    target.mEdtPwd = null;
    target.mIvShowPwd = null;
    target.mViewLine = null;
    target.mTvChangePhone = null;
  }
}
