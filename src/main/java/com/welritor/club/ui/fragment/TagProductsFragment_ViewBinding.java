/*
 * Binds the fragment's list and refresh-layout fields to views under the given root and clears
 * them on unbind. Binding throws if either view is missing or has another type.
 */
package com.welritor.club.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;
import com.welritor.club.ui.widget.refresh.AutoLoadRecyclerView;
import com.welritor.club.ui.widget.refresh.VRefreshLayout;

public class TagProductsFragment_ViewBinding implements Unbinder {
	public TagProductsFragment target;

	public TagProductsFragment_ViewBinding(TagProductsFragment target, View source) {
		this.target = target;

		target.mRvCommonList = Utils.findRequiredViewAsType(source, R.id.rv_common_list, "field 'mRvCommonList'", AutoLoadRecyclerView.class);
		target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeContainer'", VRefreshLayout.class);
	}

	@Override
	public void unbind() {
		TagProductsFragment target = this.target;
		// A second unbind throws, because target is already null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mRvCommonList = null;
		target.mSwipeContainer = null;
	}
}
