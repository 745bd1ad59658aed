/*
 * Connects the single text field of a SiteFilterAdapter.ViewHolder to the tvSearchFilter view,
 * checking that it is a TextView, and nulls it again on unbind; a second unbind finds the holder
 * reference cleared and throws IllegalStateException.
 */
package com.welritor.club.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;

public class SiteFilterAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SiteFilterAdapter.ViewHolder holder;

  public SiteFilterAdapter$ViewHolder_ViewBinding(SiteFilterAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;
    holder.mTvSearchFilter = Utils.findRequiredViewAsType(source, R.id.tvSearchFilter, "field 'mTvSearchFilter'", TextView.class);
  }

  @Override
  public void unbind() {
    SiteFilterAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.mTvSearchFilter = null;
  }
}
