/*
 * Connects each view field of the experience list's ViewHolder to the view with the matching id
 * inside one inflated item, and can later clear those fields. The constructor does all the lookups
 * at once and keeps the holder, so that unbind can release the views later. The two calls have to
 * be made in that order. Once unbind has run, the binding is spent, and a second unbind throws
 * instead of doing nothing.
 */
package com.welritor.club.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.joooonho.SelectableRoundedImageView;
import com.welritor.club.R;

/**
 * ButterKnife's Unbinder contract: whoever creates this object owns the right to call unbind, and
 * may call it once.
 */
public class CollectExperienceAdapter$ViewHolder_ViewBinding implements Unbinder {
   public CollectExperienceAdapter.ViewHolder target;

   /**
    * Runs every lookup in the order the fields are listed. If any view is missing or has the wrong
    * type, the constructor fails there with an exception, and the later fields stay unset.
    */
   public CollectExperienceAdapter$ViewHolder_ViewBinding( com.welritor.club.ui.adapter.CollectExperienceAdapter.ViewHolder target, View source ) {
      this.target = target;
      // Uses plain findRequiredView with no type argument, so the field receives the view as a
      // bare View. The quoted field name appears only in the error message when the id is not
      // found.
      target.mViewRoot = Utils.findRequiredView( source, R.id.view_item, "field 'mViewRoot'" );
      // The AsType form also casts the found view to the given class, and it fails with the same
      // field description if the view is of another type.
      target.mIvOrder = Utils.findRequiredViewAsType( source, R.id.iv_order, "field 'mIvOrder'", SelectableRoundedImageView.class );
      target.mTvFeatured = Utils.findRequiredViewAsType( source, R.id.tv_featured, "field 'mTvFeatured'", TextView.class );
      target.mRlFloret = Utils.findRequiredViewAsType( source, R.id.rl_floret, "field 'mRlFloret'", ConstraintLayout.class );
      target.mIvFloret = Utils.findRequiredViewAsType( source, R.id.iv_floret, "field 'mIvFloret'", ImageView.class );
      target.mTvFloret = Utils.findRequiredViewAsType( source, R.id.tv_floret, "field 'mTvFloret'", TextView.class );
      target.mLlContent = Utils.findRequiredView( source, R.id.ll_content, "field 'mLlContent'" );
      target.mTvTitle = Utils.findRequiredViewAsType( source, R.id.tv_title, "field 'mTvTitle'", TextView.class );
      target.mIvHeader = Utils.findRequiredViewAsType( source, R.id.iv_header, "field 'mIvHeader'", ImageView.class );
      target.mTvUsername = Utils.findRequiredViewAsType( source, R.id.tv_username, "field 'mTvUsername'", TextView.class );
      target.mLlLike = Utils.findRequiredViewAsType( source, R.id.ll_like, "field 'mLlLike'", LinearLayout.class );
      target.mTvLikeNum = Utils.findRequiredViewAsType( source, R.id.tv_like_num, "field 'mTvLikeNum'", TextView.class );
      target.mIvExperienceLike = Utils.findRequiredViewAsType( source, R.id.iv_experience_like, "field 'mIvExperienceLike'", ImageView.class );
      target.mIvFollowAuthor = Utils.findRequiredViewAsType( source, R.id.iv_follow_author, "field 'mIvFollowAuthor'", ImageView.class );
      target.mLlFollowAuthor = Utils.findRequiredViewAsType( source, R.id.ll_follow_author, "field 'mLlFollowAuthor'", LinearLayout.class );
   }

   @Override
   public void unbind() {
      // Copies the holder into a local and nulls this.target first. This turns the binding into
      // the "already cleared" state before the holder's fields are released.
      CollectExperienceAdapter.ViewHolder target = this.target;
      if (target != null) {
         this.target = null;
         target.mViewRoot = null;
         target.mIvOrder = null;
         target.mTvFeatured = null;
         target.mRlFloret = null;
         target.mIvFloret = null;
         target.mTvFloret = null;
         target.mLlContent = null;
         target.mTvTitle = null;
         target.mIvHeader = null;
         target.mTvUsername = null;
         target.mLlLike = null;
         target.mTvLikeNum = null;
         target.mIvExperienceLike = null;
         target.mIvFollowAuthor = null;
         target.mLlFollowAuthor = null;
      } else {
         // A second unbind reaches this branch, because the first one left target null.
         throw new IllegalStateException("Bindings already cleared.");
      }
   }
}
