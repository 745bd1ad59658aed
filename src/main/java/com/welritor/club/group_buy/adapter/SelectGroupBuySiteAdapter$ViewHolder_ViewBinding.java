/*
 * Connects a SelectGroupBuySiteAdapter.ViewHolder to its row layout: the constructor finds six
 * views by id and stores them in the holder's fields, and unbind sets those fields back to null.
 */
package com.welritor.club.group_buy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;

public class SelectGroupBuySiteAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SelectGroupBuySiteAdapter.ViewHolder target;

  public SelectGroupBuySiteAdapter$ViewHolder_ViewBinding(SelectGroupBuySiteAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each typed lookup throws, naming the quoted field, if the id is missing from the layout or
    // the view found there has a different type.
    target.mClSelectSite = Utils.findRequiredViewAsType(source, R.id.cl_select_site, "field 'mClSelectSite'", ConstraintLayout.class);
    target.mIvCheckState = Utils.findRequiredViewAsType(source, R.id.iv_check_state, "field 'mIvCheckState'", ImageView.class);
    target.mIvSiteLogo = Utils.findRequiredViewAsType(source, R.id.iv_site_logo, "field 'mIvSiteLogo'", ImageView.class);
    target.mTvSiteName = Utils.findRequiredViewAsType(source, R.id.tv_site_name, "field 'mTvSiteName'", TextView.class);
    target.mTvSiteDesc = Utils.findRequiredViewAsType(source, R.id.tv_site_desc, "field 'mTvSiteDesc'", TextView.class);
    // No type is checked here because the field is a plain View.
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
  }

  @Override
  public void unbind() {
    SelectGroupBuySiteAdapter.ViewHolder target = this.target;
    // A second unbind throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClSelectSite = null;
    target.mIvCheckState = null;
    target.mIvSiteLogo = null;
    target.mTvSiteName = null;
    target.mTvSiteDesc = null;
    target.mViewLine = null;
  }
}
