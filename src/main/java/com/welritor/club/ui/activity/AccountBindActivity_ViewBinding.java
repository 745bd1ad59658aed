/*
 * Connects the account-binding screen's WeChat, QQ and Weibo rows to their views. The constructor
 * looks up each view by id inside the source view and stores it in the matching field of the
 * target activity. unbind() later drops those references. The constructor must run before unbind,
 * and unbind can succeed only once.
 */
package com.welritor.club.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;

public class AccountBindActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind sets it to null; a second unbind call detects that null.
     */
    public AccountBindActivity target;

    /**
     * Each lookup is required: findRequiredViewAsType fails when the id is absent from source or
     * the view is not of the stated class. The quoted field name appears in that failure's
     * message.
     */
    public AccountBindActivity_ViewBinding(AccountBindActivity target, View source) {
        this.target = target;

        target.mRlWechat = Utils.findRequiredViewAsType(source, R.id.rl_wechat, "field 'mRlWechat'", RelativeLayout.class);
        target.mTvWechatDesc = Utils.findRequiredViewAsType(source, R.id.tv_wechat_desc, "field 'mTvWechatDesc'", TextView.class);
        target.mTvWechatName = Utils.findRequiredViewAsType(source, R.id.tv_wechat_name, "field 'mTvWechatName'", TextView.class);
        target.mIvWechatArrow = Utils.findRequiredViewAsType(source, R.id.iv_wechat_arrow, "field 'mIvWechatArrow'", ImageView.class);
        target.mRlQq = Utils.findRequiredViewAsType(source, R.id.rl_qq, "field 'mRlQq'", RelativeLayout.class);
        target.mTvQqDesc = Utils.findRequiredViewAsType(source, R.id.tv_qq_desc, "field 'mTvQqDesc'", TextView.class);
        target.mTvQqName = Utils.findRequiredViewAsType(source, R.id.tv_qq_name, "field 'mTvQqName'", TextView.class);
        target.mIvQqArrow = Utils.findRequiredViewAsType(source, R.id.iv_qq_arrow, "field 'mIvQqArrow'", ImageView.class);
        target.mRlWeibo = Utils.findRequiredViewAsType(source, R.id.rl_weibo, "field 'mRlWeibo'", RelativeLayout.class);
        target.mTvWeiboDesc = Utils.findRequiredViewAsType(source, R.id.tv_weibo_desc, "field 'mTvWeiboDesc'", TextView.class);
        target.mTvWeiboName = Utils.findRequiredViewAsType(source, R.id.tv_weibo_name, "field 'mTvWeiboName'", TextView.class);
        target.mIvWeiboArrow = Utils.findRequiredViewAsType(source, R.id.iv_weibo_arrow, "field 'mIvWeiboArrow'", ImageView.class);
    }

    @Override
    public void unbind() {
        AccountBindActivity target = this.target;
        // A repeated call finds target already cleared and throws instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The binding releases all twelve view references it set, so none of them stays held
        // through the activity after unbinding.
        target.mRlWechat = null;
        target.mTvWechatDesc = null;
        target.mTvWechatName = null;
        target.mIvWechatArrow = null;
        target.mRlQq = null;
        target.mTvQqDesc = null;
        target.mTvQqName = null;
        target.mIvQqArrow = null;
        target.mRlWeibo = null;
        target.mTvWeiboDesc = null;
        target.mTvWeiboName = null;
        target.mIvWeiboArrow = null;
    }
}
