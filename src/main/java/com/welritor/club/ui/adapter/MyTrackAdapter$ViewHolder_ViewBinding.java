/*
 * Connects a MyTrackAdapter.ViewHolder to the views of one inflated row. The constructor looks up
 * each child of source by resource id and stores it in the matching holder field, and unbind later
 * sets all those fields back to null. The holder's view fields are usable only after the
 * constructor has run. unbind may run once per instance: it clears target and throws on a second
 * call. ButterKnife's Utils lookups fail with an exception naming the field when an id is missing
 * from the row or the view has another type.
 */
package com.welritor.club.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;
import com.welritor.club.ui.widget.SlidingView;

public class MyTrackAdapter$ViewHolder_ViewBinding implements Unbinder {

    /**
     * Holds the holder being filled while bindings are live; null afterwards marks them as
     * cleared.
     */
    public MyTrackAdapter.ViewHolder target;

    /**
     * Every lookup here must succeed, so the row layout has to contain each listed id; the quoted
     * field text is only used in the error message.
     */
    public MyTrackAdapter$ViewHolder_ViewBinding(MyTrackAdapter.ViewHolder target, View source) {
        this.target = target;
        target.mSvContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'mSvContent'", SlidingView.class);
        // The delete text view is found under the tv_cancel id, so renaming either the layout id
        // or this field means updating both.
        target.mTvDelete = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvDelete'", TextView.class);
        // Plain View lookups are used for containers the adapter only shows, hides, sizes or
        // clicks, so no cast is needed.
        target.mViewItem = Utils.findRequiredView(source, R.id.view_item, "field 'mViewItem'");
        target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
        target.mTvFlag = Utils.findRequiredViewAsType(source, R.id.tv_flag, "field 'mTvFlag'", TextView.class);
        target.mLlRight = Utils.findRequiredView(source, R.id.ll_right, "field 'mLlRight'");
        target.mViewTopSpace = Utils.findRequiredView(source, R.id.view_top_space, "field 'mViewTopSpace'");
        target.mTvTrackDate = Utils.findRequiredViewAsType(source, R.id.tv_track_date, "field 'mTvTrackDate'", TextView.class);
        target.mLlPromotion = Utils.findRequiredView(source, R.id.ll_promotion, "field 'mLlPromotion'");
        target.mIvPromotionFlag = Utils.findRequiredViewAsType(source, R.id.iv_promotion_flag, "field 'mIvPromotionFlag'", ImageView.class);
        target.mTvPromotionCountry = Utils.findRequiredViewAsType(source, R.id.tv_promotion_country, "field 'mTvPromotionCountry'", TextView.class);
        target.mTvDeadLine = Utils.findRequiredViewAsType(source, R.id.tv_dead_line, "field 'mTvDeadLine'", TextView.class);
        target.mLlTopic = Utils.findRequiredView(source, R.id.ll_topic, "field 'mLlTopic'");
        target.mIvTopicFlag = Utils.findRequiredViewAsType(source, R.id.iv_topic_flag, "field 'mIvTopicFlag'", ImageView.class);
        target.mTvTopicCountry = Utils.findRequiredViewAsType(source, R.id.tv_topic_country, "field 'mTvTopicCountry'", TextView.class);
        target.mLlInfo = Utils.findRequiredView(source, R.id.ll_info, "field 'mLlInfo'");
        target.mIvRead = Utils.findRequiredViewAsType(source, R.id.iv_read, "field 'mIvRead'", ImageView.class);
        target.mTvReadNum = Utils.findRequiredViewAsType(source, R.id.tv_read_num, "field 'mTvReadNum'", TextView.class);
        target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
        target.mIvSiteFlag = Utils.findRequiredViewAsType(source, R.id.iv_site_flag, "field 'mIvSiteFlag'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is copied locally before the field is cleared, so the nulling below still
        // reaches the holder while any later unbind sees null and throws.
        MyTrackAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field set in the constructor is cleared here, so a new binding needs a matching
        // line in both places.
        target.mSvContent = null;
        target.mTvDelete = null;
        target.mViewItem = null;
        target.mIvLogo = null;
        target.mTvFlag = null;
        target.mLlRight = null;
        target.mViewTopSpace = null;
        target.mTvTrackDate = null;
        target.mLlPromotion = null;
        target.mIvPromotionFlag = null;
        target.mTvPromotionCountry = null;
        target.mTvDeadLine = null;
        target.mLlTopic = null;
        target.mIvTopicFlag = null;
        target.mTvTopicCountry = null;
        target.mLlInfo = null;
        target.mIvRead = null;
        target.mTvReadNum = null;
        target.mTvDate = null;
        target.mIvSiteFlag = null;
        target.mTvTitle = null;
        target.mTvDesc = null;
    }
}
