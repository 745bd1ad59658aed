/*
 * Binds the views of the ShareBuyExpNewActivity layout to that activity's public fields, and later
 * releases them. The constructor looks up each view by resource ID inside the given root view and
 * writes it straight into the target's fields, so the activity can use them only after this object
 * is built. unbind nulls the same fields and drops its own reference to the activity. The two
 * methods must list the same fields: a field added to only one of them is either never set or
 * never released.
 */
package com.welritor.club.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;
import com.welritor.club.ui.widget.FlowLayout;

public class ShareBuyExpNewActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here marks the bindings as already
   * released.
   */
  public ShareBuyExpNewActivity target;

  public ShareBuyExpNewActivity_ViewBinding(ShareBuyExpNewActivity target, View source) {
    this.target = target;

    // Each findRequiredView call throws, with the quoted field description in its message, when
    // the ID is missing from source. A layout lacking any of these views therefore fails here
    // instead of leaving a null field.
    target.mViewRoot = Utils.findRequiredView(source, R.id.id_view_root, "field 'mViewRoot'");
    // The AsType variant also casts the view to the given class and fails if the view found is of
    // another type; the plain calls leave the field typed as View.
    target.mViewGoodsSelect = Utils.findRequiredViewAsType(source, R.id.view_goods_select, "field 'mViewGoodsSelect'", RelativeLayout.class);
    target.mRvShareGoods = Utils.findRequiredViewAsType(source, R.id.rv_share_goods, "field 'mRvShareGoods'", RecyclerView.class);
    target.mRvSharePhoto = Utils.findRequiredViewAsType(source, R.id.rv_share_photo, "field 'mRvSharePhoto'", RecyclerView.class);
    target.mRlGoGoods = Utils.findRequiredView(source, R.id.rl_go_goods, "field 'mRlGoGoods'");
    target.mIvArrowGoGoods = Utils.findRequiredView(source, R.id.iv_arrow_go_goods, "field 'mIvArrowGoGoods'");
    target.mRlTitleContain = Utils.findRequiredViewAsType(source, R.id.rl_title_contain, "field 'mRlTitleContain'", RelativeLayout.class);
    target.mEdtShowOrderTitle = Utils.findRequiredViewAsType(source, R.id.edt_show_order_title, "field 'mEdtShowOrderTitle'", EditText.class);
    target.mTvTitleTag = Utils.findRequiredViewAsType(source, R.id.tv_title_tag, "field 'mTvTitleTag'", TextView.class);
    target.mRlContentContain = Utils.findRequiredViewAsType(source, R.id.rl_content_contain, "field 'mRlContentContain'", RelativeLayout.class);
    target.mEdtShowOrderContent = Utils.findRequiredViewAsType(source, R.id.edt_show_order_content, "field 'mEdtShowOrderContent'", EditText.class);
    target.mTvContentTag = Utils.findRequiredViewAsType(source, R.id.tv_content_tag, "field 'mTvContentTag'", TextView.class);
    target.mLlExpToast = Utils.findRequiredView(source, R.id.ll_exp_toast, "field 'mLlExpToast'");
    target.mIvExpToast = Utils.findRequiredViewAsType(source, R.id.iv_expToast, "field 'mIvExpToast'", ImageView.class);
    target.mRlExpSample = Utils.findRequiredView(source, R.id.rl_exp_sample, "field 'mRlExpSample'");
    target.mTvChange = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'mTvChange'", TextView.class);
    target.mViewTriangle = Utils.findRequiredView(source, R.id.view_triangle, "field 'mViewTriangle'");
    target.mIvExpChange = Utils.findRequiredViewAsType(source, R.id.iv_expChange, "field 'mIvExpChange'", ImageView.class);
    target.mTvChangeContent = Utils.findRequiredViewAsType(source, R.id.tv_change_content, "field 'mTvChangeContent'", TextView.class);
    target.mViewThemeParent = Utils.findRequiredView(source, R.id.view_theme_parent, "field 'mViewThemeParent'");
    target.mTvThemePrompt = Utils.findRequiredView(source, R.id.tv_theme_prompt, "field 'mTvThemePrompt'");
    target.mViewThemeContain = Utils.findRequiredViewAsType(source, R.id.view_theme_contain, "field 'mViewThemeContain'", LinearLayout.class);
    target.mIvArrowGoTheme = Utils.findRequiredViewAsType(source, R.id.iv_arrow_go_theme, "field 'mIvArrowGoTheme'", ImageView.class);
    target.mViewTagParent = Utils.findRequiredView(source, R.id.view_tag_parent, "field 'mViewTagParent'");
    target.mTvTagPrompt = Utils.findRequiredView(source, R.id.tv_tag_prompt, "field 'mTvTagPrompt'");
    // The tag container is the project's FlowLayout, so the layout must declare that widget under
    // this ID or the cast fails.
    target.mViewTagContain = Utils.findRequiredViewAsType(source, R.id.view_tag_contain, "field 'mViewTagContain'", FlowLayout.class);
    target.mIvArrowGoTag = Utils.findRequiredViewAsType(source, R.id.iv_arrow_go_tag, "field 'mIvArrowGoTag'", ImageView.class);
    target.mTvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'mTvPrompt'", TextView.class);
    target.mLlPublish = Utils.findRequiredView(source, R.id.ll_publish, "field 'mLlPublish'");
    target.mIvPublish = Utils.findRequiredView(source, R.id.iv_publish, "field 'mIvPublish'");
  }

  @Override
  public void unbind() {
    // Copying to a local and clearing this.target before nulling the fields makes a second call
    // throw instead of silently running again.
    ShareBuyExpNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound view reference is dropped, so the activity no longer holds views from the layout
    // after unbinding.
    target.mViewRoot = null;
    target.mViewGoodsSelect = null;
    target.mRvShareGoods = null;
    target.mRvSharePhoto = null;
    target.mRlGoGoods = null;
    target.mIvArrowGoGoods = null;
    target.mRlTitleContain = null;
    target.mEdtShowOrderTitle = null;
    target.mTvTitleTag = null;
    target.mRlContentContain = null;
    target.mEdtShowOrderContent = null;
    target.mTvContentTag = null;
    target.mLlExpToast = null;
    target.mIvExpToast = null;
    target.mRlExpSample = null;
    target.mTvChange = null;
    target.mViewTriangle = null;
    target.mIvExpChange = null;
    target.mTvChangeContent = null;
    target.mViewThemeParent = null;
    target.mTvThemePrompt = null;
    target.mViewThemeContain = null;
    target.mIvArrowGoTheme = null;
    target.mViewTagParent = null;
    target.mTvTagPrompt = null;
    target.mViewTagContain = null;
    target.mIvArrowGoTag = null;
    target.mTvPrompt = null;
    target.mLlPublish = null;
    target.mIvPublish = null;
  }
}
