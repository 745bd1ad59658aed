/*
 * Binds six view fields of a PhotoMultiActivity by id from a root view and clears them on unbind.
 * The list, arrow and two text fields are cast to their widget types, while the bottom bar and the
 * click area stay plain View. Because the target is nulled on the first unbind, a second call
 * throws.
 */
package com.welritor.club.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;

public class PhotoMultiActivity_ViewBinding implements Unbinder {
  public PhotoMultiActivity target;

  /**
   * source must contain all six ids. A missing id or a view of the wrong class stops binding with
   * an exception that names the field.
   */
  public PhotoMultiActivity_ViewBinding(PhotoMultiActivity target, View source) {
    this.target = target;

    target.mRvCommonList = Utils.findRequiredViewAsType(source, R.id.rv_common_list, "field 'mRvCommonList'", RecyclerView.class);
    target.mIvArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'mIvArrow'", ImageView.class);
    target.mRlPhotoBottom = Utils.findRequiredView(source, R.id.rl_photo_bottom, "field 'mRlPhotoBottom'");
    target.mPhotoPreview = Utils.findRequiredViewAsType(source, R.id.tv_photo_preview, "field 'mPhotoPreview'", TextView.class);
    target.mTvPhotoCheckNum = Utils.findRequiredViewAsType(source, R.id.tv_photo_check_num, "field 'mTvPhotoCheckNum'", TextView.class);
    target.mViewClick = Utils.findRequiredView(source, R.id.view_click, "field 'mViewClick'");
  }

  @Override
  public void unbind() {
    PhotoMultiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvCommonList = null;
    target.mIvArrow = null;
    target.mRlPhotoBottom = null;
    target.mPhotoPreview = null;
    target.mTvPhotoCheckNum = null;
    target.mViewClick = null;
  }
}
