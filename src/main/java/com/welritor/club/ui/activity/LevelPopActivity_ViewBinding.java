/*
 * Binds and unbinds LevelPopActivity's ViewPager. The constructor finds viewpager_level in the
 * given view and stores it in mVpLevel, and unbind clears both that field and the held activity.
 */
package com.welritor.club.ui.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;

public class LevelPopActivity_ViewBinding implements Unbinder {
  public LevelPopActivity activity;

  public LevelPopActivity_ViewBinding(LevelPopActivity activity, View view) {
    this.activity = activity;
    activity.mVpLevel = Utils.findRequiredViewAsType(
        view,
        R.id.viewpager_level,
        "field 'mVpLevel'",
        ViewPager.class);
  }

  @Override
  public void unbind() {
    LevelPopActivity target = activity;
    // A second unbind finds activity already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.mVpLevel = null;
  }
}
