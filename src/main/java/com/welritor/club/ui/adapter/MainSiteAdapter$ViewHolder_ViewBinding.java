/*
 * Wires the six views of a MainSiteAdapter.ViewHolder to their ids and later releases them. The
 * constructor finds each view in the inflated row and assigns it to the holder's public fields.
 * unbind() drops those references again and can run only once per binding.
 */
package com.welritor.club.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;

public class MainSiteAdapter$ViewHolder_ViewBinding implements Unbinder {
  public MainSiteAdapter.ViewHolder target;

  /**
   * Each lookup throws if the id is absent from source or the view is not of the requested type.
   * The quoted field name appears in that error message.
   */
  public MainSiteAdapter$ViewHolder_ViewBinding(MainSiteAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mIvSite = Utils.findRequiredViewAsType(source, R.id.iv_site, "field 'mIvSite'", ImageView.class);
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_site_name, "field 'mTvName'", TextView.class);
    target.mIvFlag = Utils.findRequiredViewAsType(source, R.id.iv_country_flag, "field 'mIvFlag'", ImageView.class);
    target.mTvCty = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'mTvCty'", TextView.class);
    target.mIvFollow = Utils.findRequiredViewAsType(source, R.id.iv_follow, "field 'mIvFollow'", ImageView.class);
  }

  @Override
  public void unbind() {
    MainSiteAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind() fail with the exception above
    // instead of running again.
    this.target = null;

    target.mIvSite = null;
    target.mIvLogo = null;
    target.mTvName = null;
    target.mIvFlag = null;
    target.mTvCty = null;
    target.mIvFollow = null;
  }
}
