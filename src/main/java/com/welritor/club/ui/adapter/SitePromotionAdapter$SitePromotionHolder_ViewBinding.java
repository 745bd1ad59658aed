/*
 * Connects each view field of a promotion row holder to the child view with the matching id in the
 * inflated item view, and later releases those links. The constructor looks up every required
 * view, and the typed lookups also cast to the declared class. unbind clears the holder's fields
 * and the stored target, and it only works once.
 */
package com.welritor.club.ui.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;

public class SitePromotionAdapter$SitePromotionHolder_ViewBinding implements Unbinder {

    /**
     * The holder whose fields are filled; it becomes null after unbind, and that null is how a
     * repeated unbind is detected.
     */
    private SitePromotionAdapter.SitePromotionHolder target;

    @UiThread
    public SitePromotionAdapter$SitePromotionHolder_ViewBinding(SitePromotionAdapter.SitePromotionHolder target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is absent from source or the view is not the
        // given class; the quoted text names the field in that error.
        target.mIvPromotion = Utils.findRequiredViewAsType(source, R.id.iv_promotion, "field 'mIvPromotion'", ImageView.class);
        // Fields declared as plain View use the untyped lookup, so no cast is needed.
        target.mTvRecommend = Utils.findRequiredView(source, R.id.tv_recommend, "field 'mTvRecommend'");
        target.mViewRight = Utils.findRequiredView(source, R.id.ll_right, "field 'mViewRight'");
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'mTvSubTitle'", TextView.class);
        target.mCountryParent = Utils.findRequiredViewAsType(source, R.id.ll_country_parent, "field 'mCountryParent'", LinearLayout.class);
        target.mIvFlag = Utils.findRequiredViewAsType(source, R.id.iv_flag, "field 'mIvFlag'", ImageView.class);
        target.mTvCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'mTvCountry'", TextView.class);
        target.mTvDeadLine = Utils.findRequiredViewAsType(source, R.id.tv_deadline, "field 'mTvDeadLine'", TextView.class);
        target.mLlInfo = Utils.findRequiredView(source, R.id.ll_info, "field 'mLlInfo'");
        target.mIvRead = Utils.findRequiredViewAsType(source, R.id.iv_read, "field 'mIvRead'", ImageView.class);
        target.mTvReadNum = Utils.findRequiredViewAsType(source, R.id.tv_read_num, "field 'mTvReadNum'", TextView.class);
        target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
        target.mViewSpace = Utils.findRequiredView(source, R.id.view_space, "field 'mViewSpace'");
    }

    @Override
    @CallSuper
    public void unbind() {
        SitePromotionAdapter.SitePromotionHolder target = this.target;
        // A second unbind fails loudly rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The stored target is cleared before the fields so that any later unbind hits the check
        // above.
        this.target = null;

        // Nulling every field drops the holder's references to the row's views once the binding is
        // released.
        target.mIvPromotion = null;
        target.mTvRecommend = null;
        target.mViewRight = null;
        target.mTvTitle = null;
        target.mTvSubTitle = null;
        target.mCountryParent = null;
        target.mIvFlag = null;
        target.mTvCountry = null;
        target.mTvDeadLine = null;
        target.mLlInfo = null;
        target.mIvRead = null;
        target.mTvReadNum = null;
        target.mTvDate = null;
        target.mViewSpace = null;
    }
}
