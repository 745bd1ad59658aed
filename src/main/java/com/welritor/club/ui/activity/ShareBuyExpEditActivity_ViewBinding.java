/*
 * Connects the view fields of ShareBuyExpEditActivity to views in source by id, and clears them
 * again in unbind. The lookups follow the layout's sections: the reject notice, the goods
 * selection and photo lists, the title and content editors with their tags, the exp toast and
 * sample views, the theme and tag pickers, and the publish controls. Fields filled by
 * findRequiredView receive a plain View. findRequiredViewAsType also checks the concrete class,
 * such as RecyclerView, EditText or the app's FlowLayout, and throws if the layout disagrees.
 * unbind nulls the target before the fields, so a second call fails fast.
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

public class ShareBuyExpEditActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards means the bindings are gone.
   */
  public ShareBuyExpEditActivity target;

  public ShareBuyExpEditActivity_ViewBinding(ShareBuyExpEditActivity target, View source) {
    this.target = target;

    // The id view_edit_share_content fills a field named mViewContentRoot. The lookup goes only by
    // id, so renaming the id in the layout means changing it here even though the field name stays
    // the same.
    target.mViewContentRoot = Utils.findRequiredView(source, R.id.view_edit_share_content, "field 'mViewContentRoot'");
    // The reject section's parent, top, icon, three text views, spacer and divider must all exist
    // in the layout, because every lookup here is required whatever the views' visibility.
    target.mViewRejectParent = Utils.findRequiredView(source, R.id.view_reject_parent, "field 'mViewRejectParent'");
    target.mViewRejectTop = Utils.findRequiredView(source, R.id.view_reject_reason_top, "field 'mViewRejectTop'");
    target.mIvReject = Utils.findRequiredView(source, R.id.iv_reject, "field 'mIvReject'");
    target.mTvRejectPrompt = Utils.findRequiredViewAsType(source, R.id.tv_action_reject_prompt, "field 'mTvRejectPrompt'", TextView.class);
    target.mTvRejectReason = Utils.findRequiredViewAsType(source, R.id.tv_reject_reason, "field 'mTvRejectReason'", TextView.class);
    target.mTvRejectSuggest = Utils.findRequiredViewAsType(source, R.id.tv_reject_suggest, "field 'mTvRejectSuggest'", TextView.class);
    target.mViewRejectSpace = Utils.findRequiredView(source, R.id.view_reject_space, "field 'mViewRejectSpace'");
    target.mViewRejectDivider = Utils.findRequiredView(source, R.id.view_reject_divider, "field 'mViewRejectDivider'");
    // Goods selection area and the two RecyclerViews; of these, only the lists are checked for
    // their type.
    target.mViewGoodsSelect = Utils.findRequiredView(source, R.id.view_goods_select, "field 'mViewGoodsSelect'");
    target.mRvShareGoods = Utils.findRequiredViewAsType(source, R.id.rv_share_goods, "field 'mRvShareGoods'", RecyclerView.class);
    target.mRvSharePhoto = Utils.findRequiredViewAsType(source, R.id.rv_share_photo, "field 'mRvSharePhoto'", RecyclerView.class);
    target.mRlGoGoods = Utils.findRequiredView(source, R.id.rl_go_goods, "field 'mRlGoGoods'");
    target.mIvArrowGoGoods = Utils.findRequiredView(source, R.id.iv_arrow_right_goods, "field 'mIvArrowGoGoods'");
    // The title and content editors each come with a RelativeLayout container and a tag TextView.
    // The editors are bound as EditText, so the activity can use them without casting.
    target.mRlTitleContain = Utils.findRequiredViewAsType(source, R.id.rl_title_contain, "field 'mRlTitleContain'", RelativeLayout.class);
    target.mEdtShowOrderTitle = Utils.findRequiredViewAsType(source, R.id.edt_show_order_title, "field 'mEdtShowOrderTitle'", EditText.class);
    target.mTvTitleTag = Utils.findRequiredViewAsType(source, R.id.tv_title_tag, "field 'mTvTitleTag'", TextView.class);
    target.mRlContentContain = Utils.findRequiredViewAsType(source, R.id.rl_content_contain, "field 'mRlContentContain'", RelativeLayout.class);
    target.mEdtShowOrderContent = Utils.findRequiredViewAsType(source, R.id.edt_show_order_content, "field 'mEdtShowOrderContent'", EditText.class);
    target.mTvContentTag = Utils.findRequiredViewAsType(source, R.id.tv_content_tag, "field 'mTvContentTag'", TextView.class);
    // mLlExpToast and mRlExpSample are plain View fields, unlike the image and text views next to
    // them, which are type-checked.
    target.mLlExpToast = Utils.findRequiredView(source, R.id.ll_exp_toast, "field 'mLlExpToast'");
    target.mIvExpToast = Utils.findRequiredViewAsType(source, R.id.iv_exp_toast, "field 'mIvExpToast'", ImageView.class);
    target.mRlExpSample = Utils.findRequiredView(source, R.id.rl_exp_sample, "field 'mRlExpSample'");
    target.mTvChange = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'mTvChange'", TextView.class);
    target.mViewTriangle = Utils.findRequiredView(source, R.id.view_triangle, "field 'mViewTriangle'");
    target.mIvExpChange = Utils.findRequiredViewAsType(source, R.id.iv_exp_change, "field 'mIvExpChange'", ImageView.class);
    target.mTvChangeContent = Utils.findRequiredViewAsType(source, R.id.tv_change_content, "field 'mTvChangeContent'", TextView.class);
    // The theme picker's container is checked as a LinearLayout, while the tag picker's container
    // below is checked as FlowLayout; a layout that swaps these types throws here.
    target.mViewThemeParent = Utils.findRequiredView(source, R.id.view_theme_parent, "field 'mViewThemeParent'");
    target.mTvThemePrompt = Utils.findRequiredView(source, R.id.tv_theme_prompt, "field 'mTvThemePrompt'");
    target.mViewThemeContain = Utils.findRequiredViewAsType(source, R.id.view_theme_contain, "field 'mViewThemeContain'", LinearLayout.class);
    target.mIvArrowGoTheme = Utils.findRequiredViewAsType(source, R.id.iv_arrow_right_theme, "field 'mIvArrowGoTheme'", ImageView.class);
    target.mViewTagParent = Utils.findRequiredView(source, R.id.view_tag_parent, "field 'mViewTagParent'");
    target.mTvTagPrompt = Utils.findRequiredView(source, R.id.tv_tag_prompt, "field 'mTvTagPrompt'");
    target.mViewTagContain = Utils.findRequiredViewAsType(source, R.id.view_tag_contain, "field 'mViewTagContain'", FlowLayout.class);
    target.mIvArrowGoTag = Utils.findRequiredViewAsType(source, R.id.iv_arrow_right_tag, "field 'mIvArrowGoTag'", ImageView.class);
    // The prompt text and publish views close the list. Each new @BindView field in the activity
    // needs its own line here and its own null line in unbind.
    target.mTvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'mTvPrompt'", TextView.class);
    target.mLlPublish = Utils.findRequiredView(source, R.id.ll_publish, "field 'mLlPublish'");
    target.mIvPublish = Utils.findRequiredView(source, R.id.iv_publish, "field 'mIvPublish'");
  }

  @Override
  public void unbind() {
    ShareBuyExpEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field bound in the constructor is reset to null here, in the same order.
    target.mViewContentRoot = null;
    target.mViewRejectParent = null;
    target.mViewRejectTop = null;
    target.mIvReject = null;
    target.mTvRejectPrompt = null;
    target.mTvRejectReason = null;
    target.mTvRejectSuggest = null;
    target.mViewRejectSpace = null;
    target.mViewRejectDivider = null;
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
