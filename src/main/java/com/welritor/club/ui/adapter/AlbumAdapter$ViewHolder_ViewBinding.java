/*
 * Binds the four views of one album row into an `AlbumAdapter.ViewHolder` by resource id. The
 * constructor throws if a required view is missing or has the wrong class. `unbind` nulls the same
 * four fields and throws if it has already run.
 */
package com.welritor.club.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.welritor.club.R;

public class AlbumAdapter$ViewHolder_ViewBinding implements Unbinder {
  public AlbumAdapter.ViewHolder target;

  public AlbumAdapter$ViewHolder_ViewBinding(AlbumAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mIvAlbumIcon = Utils.findRequiredViewAsType(source,
        R.id.iv_album_icon, "field 'mIvAlbumIcon'", ImageView.class);
    target.mTvAlbum = Utils.findRequiredViewAsType(source,
        R.id.tv_album, "field 'mTvAlbum'", TextView.class);
    target.mIvAlbumArrow = Utils.findRequiredViewAsType(source,
        R.id.iv_album_arrow, "field 'mIvAlbumArrow'", ImageView.class);
    target.mRootView = Utils.findRequiredViewAsType(source,
        R.id.root_view, "field 'mRootView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AlbumAdapter.ViewHolder target = this.target;
    // Nulling `this.target` before clearing the fields makes any repeated `unbind` fail at this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAlbumIcon = null;
    target.mTvAlbum = null;
    target.mIvAlbumArrow = null;
    target.mRootView = null;
  }
}
