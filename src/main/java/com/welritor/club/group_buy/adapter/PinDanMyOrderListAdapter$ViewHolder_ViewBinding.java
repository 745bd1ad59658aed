/*
 * Connects the views of one order-list row to the fields of PinDanMyOrderListAdapter.ViewHolder
 * and later releases them. The constructor finds each view by its id inside the row's root view
 * and stores it in the matching holder field. unbind clears those same fields and may run only
 * once, after which this object holds no reference to the holder.
 */
package com.welritor.club.group_buy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;

public class PinDanMyOrderListAdapter$ViewHolder_ViewBinding implements Unbinder {

   /**
    * The holder being filled. unbind sets it to null, and that null is how a second unbind is
    * detected.
    */
   public PinDanMyOrderListAdapter.ViewHolder target;

   /**
    * source is the row's root view, and each lookup searches under it by id. A missing view, or a
    * view of a different class, makes ButterKnife throw. The quoted field text only names the
    * field in that error, so a layout mismatch shows up when the holder is created rather than
    * when the view is first used.
    */
   public PinDanMyOrderListAdapter$ViewHolder_ViewBinding(PinDanMyOrderListAdapter.ViewHolder target,
                                                          View source) {
      this.target = target;

      target.mViewMiddle = Utils.findRequiredViewAsType(source, R.id.view_middle, "field 'mViewMiddle'", CardView.class);
      target.mClMember = Utils.findRequiredViewAsType(source, R.id.cl_member, "field 'mClMember'", ConstraintLayout.class);
      target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
      target.mTvSiteName = Utils.findRequiredViewAsType(source, R.id.tv_site_name, "field 'mTvSiteName'", TextView.class);
      target.mTvWarehouseName = Utils.findRequiredViewAsType(source, R.id.tv_warehouse_name, "field 'mTvWarehouseName'", TextView.class);
      target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
      target.mTvCaptain = Utils.findRequiredViewAsType(source, R.id.tv_captain, "field 'mTvCaptain'", TextView.class);
      target.mIvCaptainPic0 = Utils.findRequiredViewAsType(source, R.id.iv_captain_pic_0, "field 'mIvCaptainPic0'", ImageView.class);
      target.mTvMember = Utils.findRequiredViewAsType(source, R.id.tv_member, "field 'mTvMember'", TextView.class);
      target.mIvMemberPic0 = Utils.findRequiredViewAsType(source, R.id.iv_member_pic_0, "field 'mIvMemberPic0'", ImageView.class);
      target.mIvMemberPic1 = Utils.findRequiredViewAsType(source, R.id.iv_member_pic_1, "field 'mIvMemberPic1'", ImageView.class);
      target.mIvMemberPic2 = Utils.findRequiredViewAsType(source, R.id.iv_member_pic_2, "field 'mIvMemberPic2'", ImageView.class);
      target.mIvMemberPic3 = Utils.findRequiredViewAsType(source, R.id.iv_member_pic_3, "field 'mIvMemberPic3'", ImageView.class);
      target.mIvMemberPic4 = Utils.findRequiredViewAsType(source, R.id.iv_member_pic_4, "field 'mIvMemberPic4'", ImageView.class);
      // The divider is declared as a plain View, so no cast type is passed and any view with this
      // id is accepted.
      target.mViewLine1 = Utils.findRequiredView(source, R.id.view_line_1, "field 'mViewLine1'");
      target.mClOperateStatus = Utils.findRequiredViewAsType(source, R.id.cl_operate_status, "field 'mClOperateStatus'", ConstraintLayout.class);
      target.mTvInviteFriend = Utils.findRequiredViewAsType(source, R.id.tv_invite_friend, "field 'mTvInviteFriend'", TextView.class);
      target.mTvModifyOrder = Utils.findRequiredViewAsType(source, R.id.tv_modify_order, "field 'mTvModifyOrder'", TextView.class);
      target.mTvBill = Utils.findRequiredViewAsType(source, R.id.tv_bill, "field 'mTvBill'", TextView.class);
      target.mTvExpress = Utils.findRequiredViewAsType(source, R.id.tv_express, "field 'mTvExpress'", TextView.class);
      target.mTvOrderDetail = Utils.findRequiredViewAsType(source, R.id.tv_order_detail, "field 'mTvOrderDetail'", TextView.class);
      target.mTvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'mTvBuy'", TextView.class);
   }

   /**
    * Nulls every view field that the constructor set, so the holder no longer keeps the row's
    * views alive through these references.
    */
   @Override
   public void unbind() {
      PinDanMyOrderListAdapter.ViewHolder target = this.target;
      // A second call finds target already null and throws, so callers must unbind at most once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.mViewMiddle = null;
      target.mClMember = null;
      target.mIvLogo = null;
      target.mTvSiteName = null;
      target.mTvWarehouseName = null;
      target.mTvStatus = null;
      target.mTvCaptain = null;
      target.mIvCaptainPic0 = null;
      target.mTvMember = null;
      target.mIvMemberPic0 = null;
      target.mIvMemberPic1 = null;
      target.mIvMemberPic2 = null;
      target.mIvMemberPic3 = null;
      target.mIvMemberPic4 = null;
      target.mViewLine1 = null;
      target.mClOperateStatus = null;
      target.mTvInviteFriend = null;
      target.mTvModifyOrder = null;
      target.mTvBill = null;
      target.mTvExpress = null;
      target.mTvOrderDetail = null;
      target.mTvBuy = null;
   }
}
