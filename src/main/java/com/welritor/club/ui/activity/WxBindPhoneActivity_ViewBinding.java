package com.welritor.club.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravirel.ui.widget.CleanableEditText;

/**
 * Sets the activity's view fields from the inflated layout and clears them again on unbind.
 */
public class WxBindPhoneActivity_ViewBinding implements Unbinder {
  public WxBindPhoneActivity target;

  public WxBindPhoneActivity_ViewBinding(WxBindPhoneActivity target, View source) {
    this.target = target;

    // Each lookup is required. A missing view, or one of another type, throws at binding time
    // instead of leaving the field null.
    target.mTvBindInfo = Utils.findRequiredViewAsType(source,
        2131297611, "field 'mTvBindInfo'", TextView.class);
    target.mClPhone = Utils.findRequiredViewAsType(source,
        2131296440, "field 'mClPhone'", ConstraintLayout.class);
    target.mClCode = Utils.findRequiredViewAsType(source,
        2131296421, "field 'mClCode'", ConstraintLayout.class);
    target.mEdtPhone = Utils.findRequiredViewAsType(source,
        2131296509, "field 'mEdtPhone'", CleanableEditText.class);
    target.mEdtCode = Utils.findRequiredViewAsType(source,
        2131296501, "field 'mEdtCode'", CleanableEditText.class);
    target.mIvPhone = Utils.findRequiredViewAsType(source,
        2131296801, "field 'mIvPhone'", ImageView.class);
    target.mTvGetCode = Utils.findRequiredViewAsType(source,
        2131297758, "field 'mTvGetCode'", TextView.class);
    target.mIvCode = Utils.findRequiredViewAsType(source,
        2131296652, "field 'mIvCode'", ImageView.class);
    target.mTvSmsTip = Utils.findRequiredViewAsType(source,
        2131297977, "field 'mTvSmsTip'", TextView.class);
    target.mBtnLogin = Utils.findRequiredViewAsType(source,
        2131296376, "field 'mBtnLogin'", TextView.class);
    // The two line views are bound as plain View, so there is no type check on them.
    target.mViewLine = Utils.findRequiredView(source, 2131298119, "field 'mViewLine'");
    target.mViewLine2 = Utils.findRequiredView(source, 2131298124, "field 'mViewLine2'");
  }

  @Override
  public void unbind() {
    WxBindPhoneActivity target = this.target;
    // Unbinding twice is an error, so the second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind call fails the check above.
    this.target = null;

    target.mTvBindInfo = null;
    target.mClPhone = null;
    target.mClCode = null;
    target.mEdtPhone = null;
    target.mEdtCode = null;
    target.mIvPhone = null;
    target.mTvGetCode = null;
    target.mIvCode = null;
    target.mTvSmsTip = null;
    target.mBtnLogin = null;
    target.mViewLine = null;
    target.mViewLine2 = null;
  }
}
