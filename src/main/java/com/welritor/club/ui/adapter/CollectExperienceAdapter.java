/*
 * Shows a user's collected experiences as cards, each with a cover of varying height, an optional
 * featured tag and flower badge, the author, a like count and a follow marker. The constructor
 * stores the list and callbacks and fills a fixed pool of random cover heights; binding then picks
 * a height by position, so a card keeps the same height when it is rebound. The adapter also keeps
 * a static Activity reference that other code can read through getActivity. That reference follows
 * the attach state of the RecyclerView this adapter is connected to. Click callbacks are handed
 * the clicked view, with the ExperienceBean set as its tag.
 */
package com.welritor.club.ui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.ExperienceBean;
import com.joooonho.SelectableRoundedImageView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import unnamed.ColorPalette;
import unnamed.ImageLoader;
import unnamed.LayoutUtils;
import unnamed.OnItemClickListener;
import unnamed.ShapeDrawableBuilder;

/**
 * description: 我的收藏 - 体验文件夹
 */
public class CollectExperienceAdapter extends RecyclerView.Adapter<CollectExperienceAdapter.ViewHolder> {

    /**
     * Static, so every new adapter overwrites it. It is cleared while this adapter's list is out
     * of its window.
     */
    public static Activity activity;
    /**
     * The backing list is used as given, not copied. A null list is treated as having no items.
     */
    public List<ExperienceBean> experiences;
    /**
     * Twenty precomputed cover heights, reused in a cycle by position.
     */
    public List<Integer>        randomFlowerCounts;
    public OnItemClickListener     itemClickListener;
    public View.OnLongClickListener longClickListener;
    /**
     * The Activity this adapter was built with. It is used for string lookups, and by the attach
     * listener to tell whether the static field still belongs to this adapter.
     */
    private Activity ownerActivity;

    // Sets the static activity while the list is in a window and clears it once the list leaves.
    private final View.OnAttachStateChangeListener attachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow( View v ) {
            // Puts this adapter's activity back into the static field each time its list enters a
            // window, even if another adapter has overwritten it since.
            CollectExperienceAdapter.activity = ownerActivity;
        }

        @Override
        public void onViewDetachedFromWindow( View v ) {
            // Clears the field only if it still holds this adapter's activity. That way a list
            // leaving the window does not wipe another adapter's activity.
            if ( CollectExperienceAdapter.activity == ownerActivity ) {
                CollectExperienceAdapter.activity = null;
            }
        }
    };

    /**
     * Also writes the static activity straight away. getActivity therefore returns this activity
     * even before the list is attached.
     */
    public CollectExperienceAdapter( Activity         activity,
                                     OnItemClickListener listener,
                                     List<ExperienceBean> experiences,
                                     View.OnLongClickListener longClickListener ) {
        CollectExperienceAdapter.activity = activity;
        this.ownerActivity = activity;
        this.experiences = experiences;
        this.randomFlowerCounts          = new ArrayList<>();
        this.itemClickListener           = listener;
        this.longClickListener           = longClickListener;

        // Example: nextInt returns 500 → 500 % 227 = 46 → height 420. The pool size of 20 sets the
        // cycle length for the later modulo lookup.
        for ( int i = 0; i < 20; i++ ) {
            randomFlowerCounts.add( randomFlowerCount() );
        }
    }

    @Override
    public void onAttachedToRecyclerView( RecyclerView recyclerView ) {
        super.onAttachedToRecyclerView( recyclerView );
        // Registering here and removing in onDetachedFromRecyclerView ensures that one list holds
        // the listener only while this adapter is its adapter.
        recyclerView.addOnAttachStateChangeListener( attachListener );
    }

    @Override
    public void onDetachedFromRecyclerView( RecyclerView recyclerView ) {
        super.onDetachedFromRecyclerView( recyclerView );
        recyclerView.removeOnAttachStateChangeListener( attachListener );
    }

    @Override
    public CollectExperienceAdapter.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType ) {
        // Inflates with the parent's context and does not attach to the parent, as RecyclerView
        // requires.
        View itemView = LayoutInflater.from( parent.getContext() )
                                      .inflate( R.layout.item_collect_experience, parent, false );
        return new ViewHolder( itemView );
    }

    @Override
    public void onBindViewHolder( final ViewHolder holder, int position ) {
        // Throws IndexOutOfBoundsException if the position is past the list's end. It returns null
        // only when the list itself is null, and then the card is left with whatever the previous
        // bind set.
        ExperienceBean experience = getExperience( position );
        if ( experience == null ) {
            return;
        }

        // Position 23 uses entry 23 % 20 = 3, so cards 3, 23, 43 and so on share one height.
        LayoutUtils.setSize( holder.mIvOrder, 0, randomFlowerCounts.get( position % randomFlowerCounts.size() ) );
        // The third argument cycles through ColorPalette.colors by position, so neighbouring cards
        // get different colours.
        ImageLoader.load( experience.getCoverPicture(), holder.mIvOrder,
                              ColorPalette.colors[position % ColorPalette.colors.length] );

        // Only the value 1 counts as featured. Any other value hides the tag, and the GONE branch
        // resets recycled holders.
        if ( 1 == experience.getIsFeatured() ) {
            holder.mTvFeatured.setVisibility( View.VISIBLE );
        } else {
            holder.mTvFeatured.setVisibility( View.GONE );
        }


        // The badge is hidden first, so a recycled holder that showed a badge does not keep it
        // when the count is zero or negative.
        holder.mRlFloret.setVisibility( View.GONE );
        if ( experience.getFlowerCount() > 0 ) {
            holder.mRlFloret.setVisibility( View.VISIBLE );
            // Counts from 1 to 99 appear as digits. Above 99, a fixed string resource is shown in
            // place of the number.
            holder.mTvFloret.setText( experience.getFlowerCount() > 99 ? ownerActivity.getString( R.string.collect_experience_tv_floret ) : String.valueOf( experience.getFlowerCount() ) );
        }

        holder.mTvTitle.setText( experience.getTitle() );
        holder.mTvUsername.setText( experience.getAuthorName() );
        holder.mTvLikeNum.setText( String.valueOf( experience.getFavCount() ) );
        ImageLoader.loadAvatar( experience.getAuthorAvatar(), holder.mIvHeader, R.mipmap.pin_dan_bill_ic_2 );

        // The icon is set on both branches, so a recycled holder never keeps the previous item's
        // liked state.
        if ( 1 == experience.getIsFav() ) {
            holder.mIvExperienceLike.setImageResource( R.mipmap.collect_experience_iv_experience_like_2 );
        } else {
            holder.mIvExperienceLike.setImageResource( R.mipmap.collect_experience_iv_experience_like );
        }

        if ( experience.getIsFollowAuthor() == 1 ) {
            holder.mLlFollowAuthor.setVisibility( View.VISIBLE );
        } else {
            holder.mLlFollowAuthor.setVisibility( View.GONE );
        }

        // Both author views carry the bean under the key R.id.iv_header. A shared click callback
        // can read it with getTag(R.id.iv_header), whichever of the two views was tapped.
        holder.mTvUsername.setTag( R.id.iv_header, experience );
        holder.mIvHeader.setTag( R.id.iv_header, experience );
        // Listeners are replaced on each bind. Each one forwards the view to itemClickListener if
        // that is set, and then reports the click to the analytics SDK either way.
        holder.mTvUsername.setOnClickListener( v -> {
            if ( itemClickListener != null ) {
                itemClickListener.onItemClick( v );
            }
            SensorsDataAutoTrackHelper.trackViewOnClick( v );
        } );
        holder.mIvHeader.setOnClickListener( v -> {
            if ( itemClickListener != null ) {
                itemClickListener.onItemClick( v );
            }
            SensorsDataAutoTrackHelper.trackViewOnClick( v );
        } );

        // The like row uses the untagged slot. The callback must therefore read it with plain
        // getTag(), not the keyed form.
        holder.mLlLike.setTag( experience );
        holder.mLlLike.setOnClickListener( v -> {
            if ( itemClickListener != null ) {
                itemClickListener.onItemClick( v );
            }
            SensorsDataAutoTrackHelper.trackViewOnClick( v );
        } );

        holder.itemView.setTag( experience );
        // The long-click listener is passed through as given. A null value removes long-click
        // handling from the card.
        holder.itemView.setOnLongClickListener( longClickListener );
        holder.itemView.setOnClickListener( v -> {
            if ( itemClickListener != null ) {
                itemClickListener.onItemClick( v );
            }
            SensorsDataAutoTrackHelper.trackViewOnClick( v );
        } );
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty list.
        return experiences != null ? experiences.size() : 0;
    }

    @Override
    public long getItemId( int position ) {
        // The id is just the position, so it stays with a slot and does not follow a bean when the
        // list changes order.
        return position;
    }

    /**
     * May return null after the list leaves its window. Otherwise it holds the activity of
     * whichever adapter last wrote the field.
     */
    public static Activity getActivity() {
        return activity;
    }

    public final ExperienceBean getExperience( int position ) {
        // Shares its bounds behaviour with List.get: a negative position or one at or past size()
        // throws.
        return experiences != null ? experiences.get( position ) : null;
    }

    /**
     * Static, so it cannot reach the adapter instance. The floret colour comes from the item
     * view's context instead.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.view_root)
        public View                mViewRoot;
        @BindView(R.id.iv_order)
        public SelectableRoundedImageView mIvOrder;
        @BindView(R.id.tv_featured)
        public TextView            mTvFeatured;
        @BindView(R.id.rl_floret)
        public ConstraintLayout    mRlFloret;
        @BindView(R.id.iv_floret)
        public ImageView           mIvFloret;
        @BindView(R.id.tv_floret)
        public TextView            mTvFloret;
        @BindView(R.id.ll_content)
        public View                mLlContent;
        @BindView(R.id.tv_title)
        public TextView            mTvTitle;
        @BindView(R.id.iv_header)
        public ImageView           mIvHeader;
        @BindView(R.id.tv_username)
        public TextView            mTvUsername;
        @BindView(R.id.ll_like)
        public LinearLayout        mLlLike;
        @BindView(R.id.tv_like_num)
        public TextView            mTvLikeNum;
        @BindView(R.id.iv_experience_like)
        public ImageView           mIvExperienceLike;
        @BindView(R.id.iv_follow_author)
        public ImageView           mIvFollowAuthor;
        @BindView(R.id.ll_follow_author)
        public LinearLayout        mLlFollowAuthor;

        public ViewHolder( View itemView ) {
            super( itemView );
            // Must run before the sizing calls below, because the annotated fields are null until
            // the binding fills them.
            ButterKnife.bind( this, itemView );

            // The sizes, margins and paddings are applied once per holder, not on each bind. The
            // cover's second dimension is then set per item in onBindViewHolder.
            LayoutUtils.setSize( mIvOrder, 504, 0 );
            LayoutUtils.setSize( mRlFloret, 98, 0 );
            LayoutUtils.setSize( mIvFloret, 20, 28 );
            LayoutUtils.setSize( mLlContent, 504, 0 );
            LayoutUtils.setSize( mIvHeader, 58, 58 );
            LayoutUtils.setSize( mIvExperienceLike, 64, 64 );
            LayoutUtils.setSize( mIvFollowAuthor, 34, 37 );

            LayoutUtils.setMargins( mRlFloret, 0, 16, 32, 0 );
            LayoutUtils.setMargins( mIvFloret, 0, 3, 10, 3 );
            LayoutUtils.setMargins( mViewRoot, 12, 24, 0, 10 );
            LayoutUtils.setMargins( mTvTitle, 20, 20, 20, 20 );
            LayoutUtils.setMargins( mIvHeader, 20, 20, 20, 20 );
            LayoutUtils.setMargins( mIvExperienceLike, 0, 0, 10, 0 );
            LayoutUtils.setMargins( mLlFollowAuthor, 20, 30, 0, 0 );
            LayoutUtils.setMargins( mIvFollowAuthor, 0, 0, 14, 0 );
            LayoutUtils.setPaddings( mTvFeatured, 15, 5, 15, 5 );

            // The card background is white with corners of 3 dp, converted through
            // LayoutUtils.dpToPx. It is built once for each holder.
            ShapeDrawableBuilder.DrawableBuilder rootViewDrawableBuilder = ShapeDrawableBuilder.create();
            rootViewDrawableBuilder.solidColor( Color.WHITE );
            rootViewDrawableBuilder.radius( LayoutUtils.dpToPx( 3.0F ) );
            mViewRoot.setBackground( rootViewDrawableBuilder.build() );

            ShapeDrawableBuilder.DrawableBuilder rlFloretDrawableBuilder = ShapeDrawableBuilder.create();
            // Reads the color with the item view's context.
            rlFloretDrawableBuilder.solidColor( ContextCompat.getColor( itemView.getContext(), R.color.collect_experience_bg ) );
            rlFloretDrawableBuilder.radius( LayoutUtils.dpToPx( 3.0F ) );
            mRlFloret.setBackground( rlFloretDrawableBuilder.build() );

        }
    }

    // random cover height in [374, 600]
    public final int randomFlowerCount() {
        // The modulo 227 squeezes values 0–599 into 0–226, so the result spans 374–600. It is not
        // uniform, though: 374–519 comes up three ways and 520–600 two.
        return (int) ( new Random().nextInt( 600 ) % (600 - 374 + 1) + 374 );
    }
}
