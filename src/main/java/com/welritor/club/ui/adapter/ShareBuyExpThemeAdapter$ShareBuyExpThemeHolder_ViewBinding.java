/*
 * Attaches the six views of a theme row to the public fields of ShareBuyExpThemeHolder and
 * detaches them on unbind. The root and the content container are fetched as plain View with
 * findRequiredView. The checkbox, the image and the two text views are fetched with a type check
 * through findRequiredViewAsType. Call unbind once after construction, because a second call finds
 * target null and throws IllegalStateException.
 */
package com.welritor.club.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;

public class ShareBuyExpThemeAdapter$ShareBuyExpThemeHolder_ViewBinding implements Unbinder {
    public ShareBuyExpThemeAdapter.ShareBuyExpThemeHolder target;

    public ShareBuyExpThemeAdapter$ShareBuyExpThemeHolder_ViewBinding(ShareBuyExpThemeAdapter.ShareBuyExpThemeHolder target, View source) {
        this.target = target;

        // If an id is missing, the lookup throws, and its message includes the quoted field
        // description.
        target.mThemeRoot = Utils.findRequiredView(source, R.id.theme_root, "field 'mThemeRoot'");
        target.mCbThemeCheck = Utils.findRequiredViewAsType(source, R.id.cb_theme_check, "field 'mCbThemeCheck'", CheckBox.class);
        target.mIvThemePic = Utils.findRequiredViewAsType(source, R.id.iv_theme_pic, "field 'mIvThemePic'", ImageView.class);
        target.mLlThemeContent = Utils.findRequiredView(source, R.id.ll_theme_content, "field 'mLlThemeContent'");
        target.mTvThemeTitle = Utils.findRequiredViewAsType(source, R.id.tv_theme_title, "field 'mTvThemeTitle'", TextView.class);
        target.mTvThemeUseCount = Utils.findRequiredViewAsType(source, R.id.tv_theme_use_count, "field 'mTvThemeUseCount'", TextView.class);
    }

    @Override
    public void unbind() {
        ShareBuyExpThemeAdapter.ShareBuyExpThemeHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mThemeRoot = null;
        target.mCbThemeCheck = null;
        target.mIvThemePic = null;
        target.mLlThemeContent = null;
        target.mTvThemeTitle = null;
        target.mTvThemeUseCount = null;
    }
}
