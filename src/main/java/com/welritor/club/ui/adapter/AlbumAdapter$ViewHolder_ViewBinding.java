package com.welritor.club.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Sets the four row views of AlbumAdapter.ViewHolder. Each must exist in the row with the given
 * type, or binding throws.
 */
public class AlbumAdapter$ViewHolder_ViewBinding implements Unbinder {
  public AlbumAdapter.ViewHolder target;

  public AlbumAdapter$ViewHolder_ViewBinding(AlbumAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mIvAlbumIcon = Utils.findRequiredViewAsType(source,
        2131296619, "field 'mIvAlbumIcon'", ImageView.class);
    target.mTvAlbum = Utils.findRequiredViewAsType(source,
        2131297595, "field 'mTvAlbum'", TextView.class);
    target.mIvAlbumArrow = Utils.findRequiredViewAsType(source,
        2131296618, "field 'mIvAlbumArrow'", ImageView.class);
    target.mRootView = Utils.findRequiredViewAsType(source,
        2131297401, "field 'mRootView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AlbumAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAlbumIcon = null;
    target.mTvAlbum = null;
    target.mIvAlbumArrow = null;
    target.mRootView = null;
  }
}
