/*
 * Shows a user's collected products as rows that slide to reveal a cancel action. The adapter is
 * itself the listener for every row's SlidingView. It remembers the one row that last reported
 * opening, and closes that row when another row starts to slide, when a row body is tapped, or
 * after cancel is tapped. So a tap on a row only counts as a row click when no row is open.
 * Product data reaches the click listener as the clicked view's tag, and cancel reports the
 * holder's current adapter position.
 */
package com.welritor.club.ui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.CollectProductBean;
import com.welritor.club.ui.widget.SlidingView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import unnamed.ColorPalette;
import unnamed.ImageLoader;
import unnamed.LayoutUtils;
import unnamed.OnCancelListener;
import unnamed.ShapeDrawableBuilder;

/**
 * description: 我的收藏 - 商品文件夹
 */
public class CollectProductAdapter extends RecyclerView.Adapter<CollectProductAdapter.ViewHolder> implements SlidingView.SlidingListener {

    public Activity activity;
    public List<CollectProductBean> products;
    public OnCancelListener cancelListener;
    /**
     * The row last reported open through onOpened, or null. It is the only sliding state the
     * adapter shares across rows.
     */
    public SlidingView      openSlidingView;
    public View.OnClickListener clickListener;

    public CollectProductAdapter( Activity activity,
                                  List<CollectProductBean> products,
                                  OnCancelListener cancelListener,
                                  View.OnClickListener clickListener ) {
        this.activity = activity;
        this.products = products;
        this.cancelListener = cancelListener;
        this.clickListener = clickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder( ViewGroup parent, int viewType ) {
        // Inflates with the stored activity rather than the parent's context.
        View itemView = LayoutInflater.from( activity )
                                      .inflate( R.layout.item_collect_product, parent, false );
        return new ViewHolder( itemView );
    }

    @Override
    public void onBindViewHolder( final ViewHolder holder, final int position ) {
        // Out-of-range positions throw from List.get. A null list returns null and leaves the
        // recycled row's old content in place.
        CollectProductBean product = getItem( position );
        if ( product == null ) {
            return;
        }

        ImageLoader.load( product.getGoodsPicture(), holder.mIvProduct,
                              ColorPalette.colors[position % ColorPalette.colors.length] );

        holder.mTvName.setText( product.getGoodsTitle() );
        holder.mTvDesc.setText( product.getGoodsDesc() );

        // The buy button's drawable is built again on each bind: white fill, a stroke of
        // LayoutUtils.scaleSize(1) wide, and a colour taken from a resource.
        ShapeDrawableBuilder.DrawableBuilder btnBuyDrawableBuilder = ShapeDrawableBuilder.create();
        btnBuyDrawableBuilder.solidColor( Color.WHITE );
        btnBuyDrawableBuilder.strokeWidth( LayoutUtils.scaleSize( 1 ) );
        btnBuyDrawableBuilder.strokeColor( ContextCompat.getColor( activity, R.color.pin_dan_my_order_list_stroke ) );
        holder.mTvBuy.setBackground( btnBuyDrawableBuilder.build() );

        // Buy and row clicks go to the same listener. The product tag is what lets that listener
        // identify the item.
        holder.mTvBuy.setTag( product );
        holder.mTvBuy.setOnClickListener( clickListener );

        // Each row reports to this adapter, which makes the shared openSlidingView tracking
        // possible.
        holder.mSlidingRemoveView.setSlidingListener( this );
        holder.mRootView.setTag( product );
        holder.mRootView.setOnClickListener( v -> {
            // While a row is open, the first tap anywhere on a row body only closes it, and the
            // click listener is not called.
            if ( hasOpenSlidingView() ) {
                closeSlidingView();
            } else {
                clickListener.onClick( v );
            }
            SensorsDataAutoTrackHelper.trackViewOnClick( v );
        } );

        holder.mTvCancel.setOnClickListener( v -> {
            // getAdapterPosition is read at click time, not captured at bind time. It can be
            // RecyclerView.NO_POSITION (-1) if the row has been removed but not yet rebound.
            cancelListener.onCancel( v, holder.getAdapterPosition() );
            // Closes whatever row is currently recorded as open, normally the one whose cancel was
            // tapped.
            closeSlidingView();
            SensorsDataAutoTrackHelper.trackViewOnClick( v );
        } );
    }

    @Override
    public void onOpened( View v ) {
        // Assumes the view passed in is a SlidingView. The cast throws if it is not.
        this.openSlidingView = (SlidingView) v;
    }

    @Override
    public void onSliding( SlidingView v ) {
        // A second row starting to slide closes the first, so no more than one row is tracked as
        // open.
        if ( hasOpenSlidingView() && openSlidingView != v ) {
            closeSlidingView();
        }
    }

    @Override
    public int getItemCount() {
        // Both a null list and an empty list give 0.
        return (products != null && !products.isEmpty()) ? products.size() : 0;
    }

    @Override
    public long getItemId( int position ) {
        return position;
    }

    public CollectProductBean getItem(int position) {
        return products != null ? products.get( position ) : null;
    }


    /**
     * Closes the row and forgets it. Calling it with nothing open does nothing.
     */
    public final void closeSlidingView() {
        if ( openSlidingView == null ) {
            return;
        }

        openSlidingView.close();
        openSlidingView = null;
    }

    public final boolean hasOpenSlidingView() {
        return openSlidingView != null;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rootView_js)
        public SlidingView     mSlidingRemoveView;
        @BindView(R.id.tv_cancel)
        public TextView        mTvCancel;
        @BindView(R.id.ll_right)
        public View            mViewRight;
        @BindView(R.id.iv_product)
        public ImageView       mIvProduct;
        @BindView(R.id.tv_name)
        public TextView        mTvName;
        @BindView(R.id.tv_desc)
        public TextView        mTvDesc;
        @BindView(R.id.view_root)
        public RelativeLayout  mRootView;
        @BindView(R.id.tv_buy)
        public TextView        mTvBuy;
        @BindView(R.id.viewDivider)
        public View            mViewDivider;


        public ViewHolder( View itemView ) {
            super( itemView );
            // Binding has to happen before the sizing calls, which read the annotated fields.
            // These sizes and margins are applied once per holder.
            ButterKnife.bind( this, itemView );

            LayoutUtils.setSize( mRootView, 1080, 376 );
            LayoutUtils.setSize( mTvCancel, 216, 376 );
            LayoutUtils.setSize( mIvProduct, 316, 316 );
            LayoutUtils.setSize( mTvBuy, 219, 89 );

            LayoutUtils.setMargins( mIvProduct, 40, 40, 35, 40 );
            LayoutUtils.setMargins( mViewRight, 0, 40, 40, 0 );
            LayoutUtils.setMargins( mTvDesc, 0, 30, 0, 0 );
            LayoutUtils.setMargins( mTvBuy, 0, 20, 0, 0 );
            LayoutUtils.setMargins( mViewDivider, 40, 0, 0, 0 );
        }
    }
}
