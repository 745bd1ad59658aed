/*
 * Binds the name text and check icon of a CountyAdapter.ViewHolder to views found by id in an item
 * layout, and clears both on unbind. Each lookup must find a view of the stated type. A second
 * unbind throws because the target is already null.
 */
package com.welritor.club.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;

public class CountyAdapter$ViewHolder_ViewBinding implements Unbinder {
  public CountyAdapter.ViewHolder target;

  public CountyAdapter$ViewHolder_ViewBinding(CountyAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mIvCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'mIvCheck'", ImageView.class);
  }

  @Override
  public void unbind() {
    CountyAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mIvCheck = null;
  }
}
