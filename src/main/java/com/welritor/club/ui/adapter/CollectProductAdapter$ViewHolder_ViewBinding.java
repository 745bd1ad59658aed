/*
 * Connects the product list's ViewHolder fields to the views with matching ids inside one inflated
 * item, including the sliding container, the cancel action and the buy button. The constructor
 * must run first and keeps the holder. unbind then nulls each field once, and a second call
 * throws.
 */
package com.welritor.club.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;
import com.welritor.club.ui.widget.SlidingView;

public class CollectProductAdapter$ViewHolder_ViewBinding implements Unbinder {
   public CollectProductAdapter.ViewHolder target;

   /**
    * Each lookup throws as soon as its id is missing or its view has the wrong type, and later
    * fields are left unset.
    */
   public CollectProductAdapter$ViewHolder_ViewBinding( com.welritor.club.ui.adapter.CollectProductAdapter.ViewHolder target, View source ) {
      this.target = target;
      target.mSlidingRemoveView = Utils.findRequiredViewAsType( source, R.id.sliding_remove_view, "field 'mSlidingRemoveView'", SlidingView.class );
      target.mTvCancel = Utils.findRequiredViewAsType( source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class );
      // Bound as a bare View with no cast, so any view type found under that id is accepted.
      target.mViewRight = Utils.findRequiredView( source, R.id.ll_right, "field 'mViewRight'" );
      target.mIvProduct = Utils.findRequiredViewAsType( source, R.id.iv_product, "field 'mIvProduct'", ImageView.class );
      target.mTvName = Utils.findRequiredViewAsType( source, R.id.tv_name, "field 'mTvName'", TextView.class );
      target.mTvDesc = Utils.findRequiredViewAsType( source, R.id.tv_desc, "field 'mTvDesc'", TextView.class );
      target.mRootView = Utils.findRequiredViewAsType( source, R.id.view_item, "field 'mRootView'", RelativeLayout.class );
      target.mTvBuy = Utils.findRequiredViewAsType( source, R.id.tv_buy, "field 'mTvBuy'", TextView.class );
      target.mViewDivider = Utils.findRequiredView( source, R.id.view_divider, "field 'mViewDivider'" );
   }

   @Override
   public void unbind() {
      // Nulling this.target before the fields marks the binding as cleared for any later call.
      CollectProductAdapter.ViewHolder target = this.target;
      if (target != null) {
         this.target = null;
         target.mSlidingRemoveView = null;
         target.mTvCancel = null;
         target.mViewRight = null;
         target.mIvProduct = null;
         target.mTvName = null;
         target.mTvDesc = null;
         target.mRootView = null;
         target.mTvBuy = null;
         target.mViewDivider = null;
      } else {
         // Reached on a second unbind, since the first one set target to null.
         throw new IllegalStateException("Bindings already cleared.");
      }
   }
}
