/*
 * Connects MyLevelActivity's view fields to the inflated layout and later releases them. The
 * constructor looks up each view by id in source and assigns it to the matching field, casting it
 * where the field has a narrower type than View. unbind reverses this by clearing every field, and
 * it may run only once for each binding.
 */
package com.welritor.club.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;

public class MyLevelActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; a null value marks the binding as already cleared.
     */
    public MyLevelActivity target;

    /**
     * Each lookup is a required one, so an id absent from the layout fails here at bind time, and
     * the quoted field name appears in that error.
     */
    public MyLevelActivity_ViewBinding(MyLevelActivity target, View source) {
        this.target = target;

        // Fields typed as plain View use findRequiredView, which performs no cast.
        target.mIvTop = Utils.findRequiredView(source, R.id.dv_views_top, "field 'mIvTop'");
        target.mLlContent = Utils.findRequiredView(source, R.id.ll_content, "field 'mLlContent'");
        // The AsType variant casts the found view to the given class, so a layout view of another
        // type fails at bind time, not later in use.
        target.mIvLevelBg = Utils.findRequiredViewAsType(source, R.id.iv_level_bg, "field 'mIvLevelBg'", ImageView.class);
        target.mLlLevelName = Utils.findRequiredView(source, R.id.ll_level_name, "field 'mLlLevelName'");
        target.mTvLevelName = Utils.findRequiredViewAsType(source, R.id.tv_level_name, "field 'mTvLevelName'", TextView.class);
        target.mIvLevelFlag = Utils.findRequiredViewAsType(source, R.id.iv_level_flag, "field 'mIvLevelFlag'", ImageView.class);
        target.mTvAliasName = Utils.findRequiredViewAsType(source, R.id.tv_alias_name, "field 'mTvAliasName'", TextView.class);
        target.mRlLevelIndicate = Utils.findRequiredViewAsType(source, R.id.rl_level_indicate, "field 'mRlLevelIndicate'", RelativeLayout.class);
        target.mIvLevelIndicateBg = Utils.findRequiredViewAsType(source, R.id.iv_level_indicate_bg, "field 'mIvLevelIndicateBg'", ImageView.class);
        target.mIvLevelProgress = Utils.findRequiredViewAsType(source, R.id.iv_level_progress, "field 'mIvLevelProgress'", ImageView.class);
        target.mIvLevelThumb = Utils.findRequiredViewAsType(source, R.id.iv_level_thumb, "field 'mIvLevelThumb'", ImageView.class);
        target.mLlPoint = Utils.findRequiredView(source, R.id.ll_point, "field 'mLlPoint'");
        target.mTvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'mTvPoint'", TextView.class);
        target.mTvStartPoint = Utils.findRequiredViewAsType(source, R.id.tv_start_point, "field 'mTvStartPoint'", TextView.class);
        target.mTvEndPoint = Utils.findRequiredViewAsType(source, R.id.tv_end_point, "field 'mTvEndPoint'", TextView.class);
        target.mTvNextPoint = Utils.findRequiredViewAsType(source, R.id.tv_next_point, "field 'mTvNextPoint'", TextView.class);
        target.mIvArrow = Utils.findRequiredView(source, R.id.iv_arrow, "field 'mIvArrow'");
        target.mLlNextPoint = Utils.findRequiredView(source, R.id.ll_next_point, "field 'mLlNextPoint'");
        target.mTvMembershipPrivileges = Utils.findRequiredView(source, R.id.tv_membership_privileges, "field 'mTvMembershipPrivileges'");
        target.mViewDivider1 = Utils.findRequiredView(source, R.id.dv_line_1, "field 'mViewDivider1'");
        target.mLlLevel = Utils.findRequiredView(source, R.id.ll_level, "field 'mLlLevel'");
        target.mIvLevel1 = Utils.findRequiredViewAsType(source, R.id.iv_level_1, "field 'mIvLevel1'", ImageView.class);
        target.mIvLevel2 = Utils.findRequiredViewAsType(source, R.id.iv_level_2, "field 'mIvLevel2'", ImageView.class);
        target.mIvLevel3 = Utils.findRequiredViewAsType(source, R.id.iv_level_3, "field 'mIvLevel3'", ImageView.class);
        target.mIvLevel4 = Utils.findRequiredViewAsType(source, R.id.iv_level_4, "field 'mIvLevel4'", ImageView.class);
        target.mIvLevel5 = Utils.findRequiredViewAsType(source, R.id.iv_level_5, "field 'mIvLevel5'", ImageView.class);
        target.mVpLevel = Utils.findRequiredViewAsType(source, R.id.vp_level, "field 'mVpLevel'", ViewPager.class);
        target.mIvLevelArrow = Utils.findRequiredViewAsType(source, R.id.iv_level_arrow, "field 'mIvLevelArrow'", ImageView.class);
        target.mTvLevelToast = Utils.findRequiredViewAsType(source, R.id.tv_level_toast, "field 'mTvLevelToast'", TextView.class);
    }

    @Override
    public void unbind() {
        MyLevelActivity target = this.target;
        // A second call throws, which makes double unbinding visible instead of silently repeating
        // the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is cleared before the fields, so the binding no longer holds the
        // activity.
        this.target = null;

        // Nulling every field drops the activity's references to its views, which also makes any
        // later field access in the activity fail.
        target.mIvTop = null;
        target.mLlContent = null;
        target.mIvLevelBg = null;
        target.mLlLevelName = null;
        target.mTvLevelName = null;
        target.mIvLevelFlag = null;
        target.mTvAliasName = null;
        target.mRlLevelIndicate = null;
        target.mIvLevelIndicateBg = null;
        target.mIvLevelProgress = null;
        target.mIvLevelThumb = null;
        target.mLlPoint = null;
        target.mTvPoint = null;
        target.mTvStartPoint = null;
        target.mTvEndPoint = null;
        target.mTvNextPoint = null;
        target.mIvArrow = null;
        target.mLlNextPoint = null;
        target.mTvMembershipPrivileges = null;
        target.mViewDivider1 = null;
        target.mLlLevel = null;
        target.mIvLevel1 = null;
        target.mIvLevel2 = null;
        target.mIvLevel3 = null;
        target.mIvLevel4 = null;
        target.mIvLevel5 = null;
        target.mVpLevel = null;
        target.mIvLevelArrow = null;
        target.mTvLevelToast = null;
    }
}
