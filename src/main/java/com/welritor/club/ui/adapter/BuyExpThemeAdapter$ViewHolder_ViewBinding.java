/*
 * Looks up the theme picture, title and description views of a theme row holder by id, checking
 * each against its type, and stores them in the holder's fields. unbind clears them and throws if
 * called a second time, because the first call sets target to null.
 */
package com.welritor.club.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;

public class BuyExpThemeAdapter$ViewHolder_ViewBinding implements Unbinder {
  public BuyExpThemeAdapter.ViewHolder target;

  public BuyExpThemeAdapter$ViewHolder_ViewBinding(BuyExpThemeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view there has another type.
    target.mIvTheme = Utils.findRequiredViewAsType(source, R.id.iv_theme, "field 'mIvTheme'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    BuyExpThemeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvTheme = null;
    target.mTvTitle = null;
    target.mTvDesc = null;
  }
}
