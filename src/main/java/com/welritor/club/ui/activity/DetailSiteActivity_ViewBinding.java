/*
 * Binds the site-detail screen by finding each view in a root view by resource id and storing it
 * on the target activity. Five of these views (buy, attention status, back, share, write
 * experience) are also hooked to the activity's single onViewClicked handler through debounced
 * listeners. Each handler call is bracketed by instrumentation enter and exit calls. The binding
 * keeps its own reference to each clickable view, so unbind() can detach the listeners after the
 * activity's fields are cleared. unbind() is one-shot, and a second call throws
 * IllegalStateException.
 */
package com.welritor.club.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welritor.club.R;
import com.welritor.club.ui.widget.viewpager.DataViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class DetailSiteActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled first in unbind(). Null means the bindings are already
     * cleared.
     */
    public DetailSiteActivity target;

    /**
     * These are held apart from the activity's fields because unbind() nulls those fields first
     * and still needs these views to remove their click listeners.
     */
    public View viewGoBuy;
    public View viewAttentionStatus;
    public View viewBack;
    public View viewShare;
    public View viewWriteExperience;

    /**
     * All lookups are required, so a missing id or a view of the wrong class throws. The quoted
     * text names the field, and for clickable views also onViewClicked, in that message. Call this
     * only after the layout with these ids has been inflated into source.
     */
    public DetailSiteActivity_ViewBinding(DetailSiteActivity target, View source) {
        this.target = target;

        target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
        target.mTvGoBuy = Utils.findRequiredViewAsType(source, R.id.tv_go_buy, "field 'mTvGoBuy'", TextView.class);
        View view;
        // The view is fetched once as a plain View, then castView checks and casts it for the
        // typed field. The same object therefore gets both the field and the listener.
        view = Utils.findRequiredView(source, R.id.ll_go_buy, "field 'mLlGoBuy' and method 'onViewClicked'");
        target.mLlGoBuy = Utils.castView(view, R.id.ll_go_buy, "field 'mLlGoBuy'", LinearLayout.class);
        viewGoBuy = view;
        // DebouncingOnClickListener drops a click that follows another too closely, so a double
        // tap does not call onViewClicked twice. All five listeners pass the clicked view to the
        // same method, which must tell them apart by id. For example, a tap on iv_share arrives as
        // onViewClicked(v) with v.getId() == R.id.iv_share.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The enter call runs before the activity's handler and the exit call after it, so
                // the handler runs inside the recorded click event.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mIvTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'mIvTitle'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'mTvDescription'", TextView.class);
        View view1;
        view1 = Utils.findRequiredView(source, R.id.tv_attention_status, "field 'mTvAttentionStatus' and method 'onViewClicked'");
        target.mTvAttentionStatus = Utils.castView(view1, R.id.tv_attention_status, "field 'mTvAttentionStatus'", TextView.class);
        viewAttentionStatus = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mTvHostStatus = Utils.findRequiredViewAsType(source, R.id.tv_host_status, "field 'mTvHostStatus'", TextView.class);
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mVpData = Utils.findRequiredViewAsType(source, R.id.vp_data, "field 'mVpData'", DataViewPager.class);
        target.mCtlGroup = Utils.findRequiredViewAsType(source, R.id.ctl_group, "field 'mCtlGroup'", CollapsingToolbarLayout.class);
        View view2;
        view2 = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = Utils.castView(view2, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        viewBack = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        View view3;
        view3 = Utils.findRequiredView(source, R.id.iv_share, "field 'mIvShare' and method 'onViewClicked'");
        target.mIvShare = Utils.castView(view3, R.id.iv_share, "field 'mIvShare'", ImageView.class);
        viewShare = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mTvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'mTvTitleCenter'", TextView.class);
        target.mAblGroup = Utils.findRequiredViewAsType(source, R.id.abl_group, "field 'mAblGroup'", AppBarLayout.class);
        // mRlBody and mMaskView are stored as plain View, so no class check is made on them.
        target.mRlBody = Utils.findRequiredView(source, R.id.rl_body, "field 'mRlBody'");
        target.mClRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'mClRoot'", CoordinatorLayout.class);
        View view4;
        view4 = Utils.findRequiredView(source, R.id.iv_write_experience, "field 'mIvWriteExperience' and method 'onViewClicked'");
        target.mIvWriteExperience = Utils.castView(view4, R.id.iv_write_experience, "field 'mIvWriteExperience'", ImageView.class);
        viewWriteExperience = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mMaskView = Utils.findRequiredView(source, R.id.mask_view, "field 'mMaskView'");
    }

    @Override
    public void unbind() {
        // A null target means unbind already ran. Clearing this.target before any other step makes
        // every later call fail here.
        DetailSiteActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field, including the five clickable ones, so the activity no longer
        // references its views.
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
        target.mIvWriteExperience = null;
        target.mMaskView = null;

        // Listeners are removed through the binding's own view references. Each anonymous listener
        // captures target, so a listener left in place would keep the activity reachable from its
        // view.
        viewGoBuy.setOnClickListener(null);
        viewGoBuy = null;
        viewAttentionStatus.setOnClickListener(null);
        viewAttentionStatus = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewShare.setOnClickListener(null);
        viewShare = null;
        viewWriteExperience.setOnClickListener(null);
        viewWriteExperience = null;
    }
}
