/*
 * Binds SiteDataActivity's views to its fields and routes its clickable views to one handler. The
 * constructor looks up each view by ID in the given root view, assigns it to the activity's field,
 * and attaches a debounced click listener to five of them. Those five views are also kept in this
 * object's own fields. unbind must be called at most once: it nulls the activity's fields, removes
 * the five listeners and drops the kept views.
 */
package com.welritor.club.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.tabs.TabLayout;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welritor.club.R;
import com.welritor.club.ui.widget.viewpager.DataViewPager;

/**
 * Holds the activity until unbind; a null target marks the binding as already cleared.
 */
public class SiteDataActivity_ViewBinding implements Unbinder {
    private SiteDataActivity target;

    /**
     * These five fields keep the clickable views only so unbind can remove the listeners the
     * constructor attached.
     */
    private View goBuyView;
    private View attentionStatusView;
    private View backView;
    private View shareView;
    private View experienceView;

    /**
     * Must run on the main thread after the layout exists, because every lookup searches the given
     * root view. A missing ID or a view of the wrong class throws IllegalStateException naming the
     * field from the description string.
     */
    @UiThread
    public SiteDataActivity_ViewBinding(SiteDataActivity target, View view) {
        this.target = target;

        target.mIvLogo = Utils.findRequiredViewAsType(view, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
        target.mTvGoBuy = Utils.findRequiredViewAsType(view, R.id.tv_go_buy, "field 'mTvGoBuy'", TextView.class);
        // Found untyped first so the same view can be cast for the field and also kept and given a
        // listener; the description names both uses for the error message.
        View goBuyView = Utils.findRequiredView(view, R.id.ll_go_buy, "field 'mLlGoBuy' and method 'onViewClicked'");
        target.mLlGoBuy = Utils.castView(goBuyView, R.id.ll_go_buy, "field 'mLlGoBuy'", LinearLayout.class);
        // The local shadows the field, so `this.` is needed to keep the view for unbind.
        this.goBuyView = goBuyView;
        // DebouncingOnClickListener drops a repeat click that arrives before it re-enables itself
        // on the main thread, so a fast double tap does not run the handler twice.
        goBuyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All five clickable views call this same method, so the activity tells them apart
                // only by the view passed in.
                target.onViewClicked(clickedView);
            }
        });
        target.mIvTitle = Utils.findRequiredViewAsType(view, R.id.iv_title, "field 'mIvTitle'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvDescription = Utils.findRequiredViewAsType(view, R.id.tv_description, "field 'mTvDescription'", TextView.class);
        View attentionStatusView = Utils.findRequiredView(view, R.id.tv_attention_status, "field 'mTvAttentionStatus' and method 'onViewClicked'");
        target.mTvAttentionStatus = Utils.castView(attentionStatusView, R.id.tv_attention_status, "field 'mTvAttentionStatus'", TextView.class);
        this.attentionStatusView = attentionStatusView;
        attentionStatusView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mTvHostStatus = Utils.findRequiredViewAsType(view, R.id.tv_host_status, "field 'mTvHostStatus'", TextView.class);
        target.mToolBar = Utils.findRequiredViewAsType(view, R.id.tool_bar, "field 'mToolBar'", Toolbar.class);
        target.mTabLayout = Utils.findRequiredViewAsType(view, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mVpData = Utils.findRequiredViewAsType(view, R.id.vp_data, "field 'mVpData'", DataViewPager.class);
        target.mCtlGroup = Utils.findRequiredViewAsType(view, R.id.ctl_group, "field 'mCtlGroup'", CollapsingToolbarLayout.class);
        View backView = Utils.findRequiredView(view, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = Utils.castView(backView, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        this.backView = backView;
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        View shareView = Utils.findRequiredView(view, R.id.iv_share, "field 'mIvShare' and method 'onViewClicked'");
        target.mIvShare = Utils.castView(shareView, R.id.iv_share, "field 'mIvShare'", ImageView.class);
        this.shareView = shareView;
        shareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mTvTitleCenter = Utils.findRequiredViewAsType(view, R.id.tv_title_center, "field 'mTvTitleCenter'", TextView.class);
        target.mAblGroup = Utils.findRequiredViewAsType(view, R.id.abl_group, "field 'mAblGroup'", AppBarLayout.class);
        // Bound as a plain View with no cast, so a view of any class at this ID is accepted.
        target.mRlBody = Utils.findRequiredView(view, R.id.rl_body, "field 'mRlBody'");
        target.mClRoot = Utils.findRequiredViewAsType(view, R.id.cl_root, "field 'mClRoot'", CoordinatorLayout.class);
        View experienceView = Utils.findRequiredView(view, R.id.iv_experience, "field 'mIvExperience' and method 'onViewClicked'");
        target.mIvExperience = Utils.castView(experienceView, R.id.iv_experience, "field 'mIvExperience'", ImageView.class);
        this.experienceView = experienceView;
        experienceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Like mRlBody this is untyped, so only the view's presence is checked.
        target.mMaskView = Utils.findRequiredView(view, R.id.mask_view, "field 'mMaskView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying and then nulling the field first means a second call finds null and throws,
        // rather than clearing twice.
        SiteDataActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After unbind the activity's view fields read as null, so code running later must not use
        // them.
        target.mIvLogo = null;
        target.mTvGoBuy = null;
        target.mLlGoBuy = null;
        target.mIvTitle = null;
        target.mTvTitle = null;
        target.mTvDescription = null;
        target.mTvAttentionStatus = null;
        target.mTvHostStatus = null;
        target.mToolBar = null;
        target.mTabLayout = null;
        target.mVpData = null;
        target.mCtlGroup = null;
        target.mIvBack = null;
        target.mIvShare = null;
        target.mTvTitleCenter = null;
        target.mAblGroup = null;
        target.mRlBody = null;
        target.mClRoot = null;
        target.mIvExperience = null;
        target.mMaskView = null;

        // Listeners are removed before the references are dropped, since each anonymous listener
        // holds the activity and would keep it reachable from the view.
        goBuyView.setOnClickListener(null);
        goBuyView = null;
        attentionStatusView.setOnClickListener(null);
        attentionStatusView = null;
        backView.setOnClickListener(null);
        backView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        experienceView.setOnClickListener(null);
        experienceView = null;
    }
}
