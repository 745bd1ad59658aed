/*
 * Binds MyCollectActivity's four tab labels as TextViews, and its indicator line and tab row as
 * plain Views, from the given view tree; unbind clears those six fields. Every lookup is required,
 * so a missing id, or a label view that is not a TextView, fails during construction.
 */
package com.welritor.club.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;

public class MyCollectActivity_ViewBinding implements Unbinder
{
    public MyCollectActivity target;

    public MyCollectActivity_ViewBinding(MyCollectActivity target, View source)
    {
        this.target = target;

        target.mTvFavourable = Utils.findRequiredViewAsType(source, R.id.tv_favourable, "field 'mTvFavourable'",
                TextView.class);
        target.mTvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'mTvSubject'",
                TextView.class);
        target.mTvProduct = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'mTvProduct'",
                TextView.class);
        target.mTvShareOrder = Utils.findRequiredViewAsType(source, R.id.tv_share_order, "field 'mTvShareOrder'",
                TextView.class);
        target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
        target.mLlTab = Utils.findRequiredView(source, R.id.ll_tab, "field 'mLlTab'");
    }

    @Override
    public void unbind()
    {
        MyCollectActivity target = this.target;
        // target is nulled before the fields, so a second unbind throws rather than clearing
        // twice.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvFavourable = null;
        target.mTvSubject = null;
        target.mTvProduct = null;
        target.mTvShareOrder = null;
        target.mViewLine = null;
        target.mLlTab = null;
    }
}
