/*
 * Finds the text view, divider and root of a keyword popup row by id and stores them in a
 * PopHolder. unbind clears them and throws IllegalStateException if called a second time.
 */
package com.welritor.club.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;

public class SearchPopAdapter$PopHolder_ViewBinding implements Unbinder {
    public SearchPopAdapter.PopHolder target;

    public SearchPopAdapter$PopHolder_ViewBinding(SearchPopAdapter.PopHolder target, View source) {
        this.target = target;

        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        // The divider and root lookups are untyped, so any view class at those ids is accepted.
        target.mVLine = Utils.findRequiredView(source, R.id.view_line, "field 'mVLine'");
        target.mLlRoot = Utils.findRequiredView(source, R.id.ll_root, "field 'mLlRoot'");
    }

    @Override
    public void unbind() {
        SearchPopAdapter.PopHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvContent = null;
        target.mVLine = null;
        target.mLlRoot = null;
    }
}
