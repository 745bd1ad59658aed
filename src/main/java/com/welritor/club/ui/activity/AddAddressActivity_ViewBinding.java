/*
 * Fills AddAddressActivity's bound view fields from the inflated layout and clears them again on
 * unbind.
 */
package com.welritor.club.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;
import com.dravirel.ui.widget.CleanableEditText;

public class AddAddressActivity_ViewBinding implements Unbinder {
  public AddAddressActivity target;

  /**
   * Each lookup is required: findRequiredView throws IllegalStateException naming the field when
   * the id is absent, and the typed variant also fails when the view has a different class.
   */
  public AddAddressActivity_ViewBinding(AddAddressActivity target, View source) {
    this.target = target;

    target.mViewParent = Utils.findRequiredView(source, R.id.view_parent, "field 'mViewParent'");
    target.mEdtUserName = Utils.findRequiredViewAsType(source, R.id.edt_username, "field 'mEdtUserName'", CleanableEditText.class);
    target.mEdtIdCard = Utils.findRequiredViewAsType(source, R.id.edt_id_card, "field 'mEdtIdCard'", CleanableEditText.class);
    target.mEdtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.edt_phonenumber, "field 'mEdtPhoneNumber'", EditText.class);
    target.mEdtMail = Utils.findRequiredViewAsType(source, R.id.edt_mail, "field 'mEdtMail'", EditText.class);
    target.mEdtLocation = Utils.findRequiredViewAsType(source, R.id.edt_location, "field 'mEdtLocation'", TextView.class);
    target.mEdtLocationDetail = Utils.findRequiredViewAsType(source, R.id.edt_address, "field 'mEdtLocationDetail'", EditText.class);
    target.mLlFooter = Utils.findRequiredView(source, R.id.ll_footer, "field 'mLlFooter'");
    target.mIvFooterTips = Utils.findRequiredView(source, R.id.iv_footer_tips, "field 'mIvFooterTips'");
  }

  @Override
  public void unbind() {
    // The target is copied and cleared before the fields are nulled, so a second unbind finds null
    // and throws instead of clearing twice.
    AddAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the views.
    target.mViewParent = null;
    target.mEdtUserName = null;
    target.mEdtIdCard = null;
    target.mEdtPhoneNumber = null;
    target.mEdtMail = null;
    target.mEdtLocation = null;
    target.mEdtLocationDetail = null;
    target.mLlFooter = null;
    target.mIvFooterTips = null;
  }
}
