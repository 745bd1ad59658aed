/*
 * Binds FollowSiteAdapter.ViewHolder's logo, name, description, follow button and divider fields
 * to a row's views, and unbind releases them. The constructor runs when ButterKnife.bind is called
 * on the holder. After unbind the target is null, and a further unbind throws
 * IllegalStateException.
 */
package com.welritor.club.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;

public class FollowSiteAdapter$ViewHolder_ViewBinding implements Unbinder {
  public FollowSiteAdapter.ViewHolder target;

  public FollowSiteAdapter$ViewHolder_ViewBinding(FollowSiteAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws, naming the quoted field, if the row lacks that id or the view
    // is not of the requested class. So this constructor never leaves a holder field null.
    target.mIvSite = Utils.findRequiredViewAsType(source, R.id.iv_site, "field 'mIvSite'", ImageView.class);
    target.mTvSiteName = Utils.findRequiredViewAsType(source, R.id.tv_site_name, "field 'mTvSiteName'", TextView.class);
    target.mTvSiteDesc = Utils.findRequiredViewAsType(source, R.id.tv_site_desc, "field 'mTvSiteDesc'", TextView.class);
    target.mTvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'mTvFollow'", TextView.class);
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
  }

  @Override
  public void unbind() {
    FollowSiteAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled after target is cleared; the holder object stays usable but loses its view
    // references.
    target.mIvSite = null;
    target.mTvSiteName = null;
    target.mTvSiteDesc = null;
    target.mTvFollow = null;
    target.mViewLine = null;
  }
}
