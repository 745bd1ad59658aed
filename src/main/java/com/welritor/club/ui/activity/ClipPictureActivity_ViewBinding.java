/*
 * Assigns the footer and crop layout fields from the inflated view by id, with type checks, and
 * clears both on unbind; a second unbind throws.
 */
package com.welritor.club.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;
import com.dravirel.ui.widget.clipimg.ClipImageLayout;

public class ClipPictureActivity_ViewBinding implements Unbinder {
	public ClipPictureActivity target;

	public ClipPictureActivity_ViewBinding(ClipPictureActivity target, View source) {
		this.target = target;

		// Both views must be in the layout; a missing id or a wrong class throws with the field's
		// name.
		target.mViewFoot = Utils.findRequiredViewAsType(source, R.id.mViewFoot, "field 'mViewFoot'", RelativeLayout.class);
		target.mClipImageLayout = Utils.findRequiredViewAsType(source, R.id.mClipImageLayout, "field 'mClipImageLayout'", ClipImageLayout.class);
	}

	@Override
	public void unbind() {
		ClipPictureActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mViewFoot = null;
		target.mClipImageLayout = null;
	}
}
