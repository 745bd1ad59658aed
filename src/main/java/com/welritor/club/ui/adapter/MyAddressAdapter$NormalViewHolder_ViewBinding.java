/*
 * Connects a NormalViewHolder's eleven view fields to the views of one address row, then
 * disconnects them again. The constructor looks up each view by id inside source. The typed
 * lookups also check the view's class, and a missing or mismatched view fails at once with a
 * message that names the field. unbind drops its target reference first, so a repeated call hits
 * the null check. It then nulls every field so the holder keeps no view references.
 */
package com.welritor.club.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;

public class MyAddressAdapter$NormalViewHolder_ViewBinding implements Unbinder {
  public MyAddressAdapter.NormalViewHolder target;

  public MyAddressAdapter$NormalViewHolder_ViewBinding(MyAddressAdapter.NormalViewHolder target,
      View source) {
    this.target = target;

    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'mTvPhoneNumber'", TextView.class);
    target.mTvExpired = Utils.findRequiredViewAsType(source, R.id.tv_expired, "field 'mTvExpired'", TextView.class);
    target.mTvProvinceArea = Utils.findRequiredViewAsType(source, R.id.tv_province_area, "field 'mTvProvinceArea'", TextView.class);
    target.mTvIdCard = Utils.findRequiredViewAsType(source, R.id.tv_id_card, "field 'mTvIdCard'", TextView.class);
    target.mIvSelectedDefault = Utils.findRequiredViewAsType(source, R.id.iv_selected_default, "field 'mIvSelectedDefault'", ImageView.class);
    target.mTvDefault = Utils.findRequiredViewAsType(source, R.id.tv_default, "field 'mTvDefault'", TextView.class);
    target.mIvDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
    target.mIvEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'mIvEdit'", ImageView.class);
    target.mRlTopView = Utils.findRequiredViewAsType(source, R.id.rl_top_view, "field 'mRlTopView'", RelativeLayout.class);
    // The divider uses the untyped lookup because the holder field is a plain View, so no class
    // check applies.
    target.mViewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'mViewDivider'");
  }

  @Override
  public void unbind() {
    MyAddressAdapter.NormalViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mTvPhoneNumber = null;
    target.mTvExpired = null;
    target.mTvProvinceArea = null;
    target.mTvIdCard = null;
    target.mIvSelectedDefault = null;
    target.mTvDefault = null;
    target.mIvDelete = null;
    target.mIvEdit = null;
    target.mRlTopView = null;
    target.mViewDivider = null;
  }
}
