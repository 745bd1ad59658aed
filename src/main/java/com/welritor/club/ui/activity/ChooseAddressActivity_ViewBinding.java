/*
 * Fills the activity's view fields from the inflated layout by id and empties them again on
 * unbind; ButterKnife.bind in the activity creates this binding.
 */
package com.welritor.club.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;

public class ChooseAddressActivity_ViewBinding implements Unbinder {
	public ChooseAddressActivity target;

	public ChooseAddressActivity_ViewBinding(ChooseAddressActivity target, View source) {
		this.target = target;

		// Each lookup throws with the field's name if the id is missing. The AsType form also
		// fails when the view is not of the given class.
		target.mViewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'mViewBg'");
		target.mTvSendTo = Utils.findRequiredViewAsType(source, R.id.tv_send_to, "field 'mTvSendTo'", TextView.class);
		target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
		target.mTvProvince = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'mTvProvince'", TextView.class);
		target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'mTvCity'", TextView.class);
		target.mTvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'mTvArea'", TextView.class);
		target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
		target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
	}

	@Override
	public void unbind() {
		ChooseAddressActivity target = this.target;
		// Unbinding works only once: target is nulled here, so a second call throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mViewBg = null;
		target.mTvSendTo = null;
		target.mIvClose = null;
		target.mTvProvince = null;
		target.mTvCity = null;
		target.mTvArea = null;
		target.mViewLine = null;
		target.mRvContent = null;
	}
}
