/*
 * Looks up the five child views of a follow-tag row by id and stores them on the holder, then
 * clears them again on unbind. The constructor must run before the holder's fields are read.
 * Unbind can succeed only once, because it nulls its target reference first.
 */
package com.welritor.club.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;

public class FollowTagAdapter$ViewHolder_ViewBinding implements Unbinder {
  public FollowTagAdapter.ViewHolder target;

  public FollowTagAdapter$ViewHolder_ViewBinding(FollowTagAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the row layout or
    // the view has the wrong type.
    target.mIvTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'mIvTag'", ImageView.class);
    target.mTvSiteName = Utils.findRequiredViewAsType(source, R.id.tv_site_name, "field 'mTvSiteName'", TextView.class);
    target.mTvSiteDesc = Utils.findRequiredViewAsType(source, R.id.tv_site_desc, "field 'mTvSiteDesc'", TextView.class);
    target.mTvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'mTvFollow'", TextView.class);
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
  }

  @Override
  public void unbind() {
    FollowTagAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvTag = null;
    target.mTvSiteName = null;
    target.mTvSiteDesc = null;
    target.mTvFollow = null;
    target.mViewLine = null;
  }
}
