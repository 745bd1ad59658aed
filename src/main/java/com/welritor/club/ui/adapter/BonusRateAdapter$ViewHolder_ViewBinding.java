/*
 * Binds the level-name and level-description text views of one bonus-rate row by resource id, and
 * clears both on `unbind`. Lookup throws if either view is missing or is not a `TextView`. A
 * repeated `unbind` throws.
 */
package com.welritor.club.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.welritor.club.R;

public class BonusRateAdapter$ViewHolder_ViewBinding implements Unbinder {
  public BonusRateAdapter.ViewHolder target;

  public BonusRateAdapter$ViewHolder_ViewBinding(BonusRateAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mTvLevelName = Utils.findRequiredViewAsType(source,
        R.id.tv_level_name, "field 'mTvLevelName'", TextView.class);
    target.mTvLevelDesc = Utils.findRequiredViewAsType(source,
        R.id.tv_level_desc, "field 'mTvLevelDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    BonusRateAdapter.ViewHolder target = this.target;
    // Because `this.target` is nulled right after this check, only the first `unbind` gets past
    // it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvLevelName = null;
    target.mTvLevelDesc = null;
  }
}
