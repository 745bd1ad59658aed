package com.welritor.club.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;

/**
 * ButterKnife binding for UsersViewHolder. A missing id, or an rv_user that is not a RecyclerView,
 * throws here.
 */
public class RecommendAdapter$UsersViewHolder_ViewBinding implements Unbinder {
  public RecommendAdapter.UsersViewHolder target;

  public RecommendAdapter$UsersViewHolder_ViewBinding(RecommendAdapter.UsersViewHolder target,
      View source) {
    this.target = target;

    target.mLlRoot = Utils.findRequiredView(source, R.id.ll_root, "field 'mLlRoot'");
    target.mLlTop = Utils.findRequiredView(source, R.id.ll_top, "field 'mLlTop'");
    target.mIvTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'mIvTag'", ImageView.class);
    target.mRvUser = Utils.findRequiredViewAsType(source, R.id.rv_user, "field 'mRvUser'", RecyclerView.class);
  }

  /**
   * Can be called only once. A repeated call throws IllegalStateException, and all four fields are
   * cleared.
   */
  @Override
  public void unbind() {
    RecommendAdapter.UsersViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlRoot = null;
    target.mLlTop = null;
    target.mIvTag = null;
    target.mRvUser = null;
  }
}
