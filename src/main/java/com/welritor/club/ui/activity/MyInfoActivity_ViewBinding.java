/*
 * Links each view field of MyInfoActivity to the view with the matching id under a source view,
 * and sets those fields back to null on unbind.
 */
package com.welritor.club.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;

public class MyInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a repeated call.
   */
  public MyInfoActivity target;

  /**
   * Each lookup throws an exception naming the field when the id is missing or the view has
   * another type, so the layout must contain all eleven views.
   */
  public MyInfoActivity_ViewBinding(MyInfoActivity target, View source) {
    this.target = target;

    target.mRlAvatar = Utils.findRequiredViewAsType(source, R.id.rl_avatar, "field 'mRlAvatar'", RelativeLayout.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mIvAvatarArrow = Utils.findRequiredViewAsType(source, R.id.iv_avatar_arrow, "field 'mIvAvatarArrow'", ImageView.class);
    target.mRlUsername = Utils.findRequiredViewAsType(source, R.id.rl_username, "field 'mRlUsername'", RelativeLayout.class);
    target.mTvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mTvUsername'", TextView.class);
    target.mIvUserNameArrow = Utils.findRequiredViewAsType(source, R.id.iv_username_arrow, "field 'mIvUserNameArrow'", ImageView.class);
    target.mRlSex = Utils.findRequiredViewAsType(source, R.id.rl_sex, "field 'mRlSex'", RelativeLayout.class);
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mTvSex'", TextView.class);
    target.mRlBirthday = Utils.findRequiredViewAsType(source, R.id.rl_birthday, "field 'mRlBirthday'", LinearLayout.class);
    target.mTvBirthdayInfo = Utils.findRequiredViewAsType(source, R.id.tv_birthday_info, "field 'mTvBirthdayInfo'", TextView.class);
    target.mTvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'mTvBirthday'", TextView.class);
  }

  @Override
  public void unbind() {
    MyInfoActivity target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first means this binding stops referencing the activity, and the nulling
    // below means the activity stops referencing its views.
    this.target = null;

    target.mRlAvatar = null;
    target.mIvAvatar = null;
    target.mIvAvatarArrow = null;
    target.mRlUsername = null;
    target.mTvUsername = null;
    target.mIvUserNameArrow = null;
    target.mRlSex = null;
    target.mTvSex = null;
    target.mRlBirthday = null;
    target.mTvBirthdayInfo = null;
    target.mTvBirthday = null;
  }
}
