/*
 * ButterKnife binding for ScreenShotActivity: the constructor fills the four bound view fields
 * from the source view, and unbind clears them and the target.
 */
package com.welritor.club.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;

public class ScreenShotActivity_ViewBinding implements Unbinder {
    public ScreenShotActivity target;
    
    public ScreenShotActivity_ViewBinding(ScreenShotActivity target, View source)
    {
        this.target = target;
        
        // findRequiredViewAsType throws if the id is not found or the view is not of the given
        // class.
        target.mLlShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'mLlShare'",
                LinearLayout.class);
        target.mLlFriend = Utils.findRequiredViewAsType(source, R.id.ll_friend, "field 'mLlFriend'",
                LinearLayout.class);
        target.mIvFriend = Utils.findRequiredViewAsType(source, R.id.iv_friend, "field 'mIvFriend'",
                ImageView.class);
        target.mIvCircle = Utils.findRequiredViewAsType(source, R.id.iv_circle, "field 'mIvCircle'",
                ImageView.class);
    }
    
    @Override
    public void unbind()
    {
        ScreenShotActivity target = this.target;
        // A second unbind throws, because the first one sets target to null just below.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        
        this.target = null;
        
        target.mLlShare = null;
        target.mLlFriend = null;
        target.mIvFriend = null;
        target.mIvCircle = null;
    }
}
