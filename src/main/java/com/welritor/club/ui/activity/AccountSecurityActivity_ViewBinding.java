/*
 * Copies the account-security screen's views from a layout into the fields of an
 * AccountSecurityActivity and clears them on unbind. These are the same fields the activity marks
 * with BindView. The constructor does all lookups at once, and unbind can be called only once per
 * binding.
 */
package com.welritor.club.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;

public class AccountSecurityActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs. Null afterwards is how a repeated unbind is detected.
   */
  public AccountSecurityActivity target;

  /**
   * Each lookup finds the id under source and casts the view to the field's type. A missing id or
   * a mismatched view type makes ButterKnife throw, naming the quoted field, so the layout must
   * contain all eleven ids.
   */
  public AccountSecurityActivity_ViewBinding(AccountSecurityActivity target, View source) {
    this.target = target;

    target.mRlChangePwd = Utils.findRequiredViewAsType(source, R.id.rl_change_pwd, "field 'mRlChangePwd'", RelativeLayout.class);
    target.mIvChangePwdArrow = Utils.findRequiredViewAsType(source, R.id.iv_change_pwd_arrow, "field 'mIvChangePwdArrow'", ImageView.class);
    target.mRlBindPhone = Utils.findRequiredViewAsType(source, R.id.rl_bind_phone, "field 'mRlBindPhone'", RelativeLayout.class);
    target.mIvBindPhoneArrow = Utils.findRequiredViewAsType(source, R.id.iv_bind_phone_arrow, "field 'mIvBindPhoneArrow'", ImageView.class);
    target.mRlServiceClause = Utils.findRequiredViewAsType(source, R.id.rl_service_clause, "field 'mRlServiceClause'", RelativeLayout.class);
    target.mIvServiceClauseArrow = Utils.findRequiredViewAsType(source, R.id.iv_service_clause_arrow, "field 'mIvServiceClauseArrow'", ImageView.class);
    target.mRlPrivacyClause = Utils.findRequiredViewAsType(source, R.id.rl_privacy_clause, "field 'mRlPrivacyClause'", RelativeLayout.class);
    target.mRlLogoutAccount = Utils.findRequiredViewAsType(source, R.id.rl_logout_account, "field 'mRlLogoutAccount'", RelativeLayout.class);
    target.mIvPrivacyClauseArrow = Utils.findRequiredViewAsType(source, R.id.iv_privacy_clause_arrow, "field 'mIvPrivacyClauseArrow'", ImageView.class);
    target.mIvLogoutAccountArrow = Utils.findRequiredViewAsType(source, R.id.iv_logout_account_arrow, "field 'mIvLogoutAccountArrow'", ImageView.class);
    target.mTvChangePwd = Utils.findRequiredViewAsType(source, R.id.tv_change_pwd, "field 'mTvChangePwd'", TextView.class);
  }

  /**
   * A second call throws because the first call nulled target. The fields are then cleared, so the
   * activity stops holding view references.
   */
  @Override
  public void unbind() {
    AccountSecurityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared first, while the local copy keeps the activity available for the field
    // resets below.
    this.target = null;

    target.mRlChangePwd = null;
    target.mIvChangePwdArrow = null;
    target.mRlBindPhone = null;
    target.mIvBindPhoneArrow = null;
    target.mRlServiceClause = null;
    target.mIvServiceClauseArrow = null;
    target.mRlPrivacyClause = null;
    target.mRlLogoutAccount = null;
    target.mIvPrivacyClauseArrow = null;
    target.mIvLogoutAccountArrow = null;
    target.mTvChangePwd = null;
  }
}
