/*
 * Looks up the nickname edit field of EditUserNameActivity by id and assigns it. unbind sets the
 * field back to null.
 */
package com.welritor.club.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;
import com.dravirel.ui.widget.CleanableEditText;

public class EditUserNameActivity_ViewBinding implements Unbinder {
  public EditUserNameActivity target;

  public EditUserNameActivity_ViewBinding(EditUserNameActivity target, View source) {
    this.target = target;

    target.mEdtUserName = Utils.findRequiredViewAsType(source, R.id.edt_user_name, "field 'mEdtUserName'", CleanableEditText.class);
  }

  @Override
  public void unbind() {
    EditUserNameActivity target = this.target;
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtUserName = null;
  }
}
