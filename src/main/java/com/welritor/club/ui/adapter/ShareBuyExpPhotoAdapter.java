/*
 * Feeds a RecyclerView with up to nine photos, followed by one extra "take photo" slot while there
 * are fewer than nine. getItemCount and getItemViewType together decide whether the last position
 * is that slot. onCreateViewHolder inflates the matching layout, and onBindViewHolder wires both
 * the slot and each photo's delete button to one shared click listener. Through ItemMoveCallback,
 * moveItem reorders the caller's photo list in place and keeps the slot fixed at the end.
 */
package com.welritor.club.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.PhotoBean;

import java.util.List;

import unnamed.ColorPalette;
import unnamed.ImageLoader3;
import unnamed.ItemMoveCallback;
import unnamed.LayoutUtils;
import unnamed.StringUtils;

public class ShareBuyExpPhotoAdapter extends RecyclerView.Adapter implements ItemMoveCallback {

    public Activity activity;

    /**
     * The caller's list is stored by reference, so reordering done in moveItem is visible to
     * whoever passed it in.
     */
    public List<PhotoBean> photos;
    public View.OnClickListener clickListener;
    public boolean showRecommendTag;


    public ShareBuyExpPhotoAdapter(Activity activity, List<PhotoBean> bitmaps, boolean showRecommendTag, View.OnClickListener listener) {
        this.activity = activity;
        this.photos = bitmaps;
        this.clickListener = listener;
        this.showRecommendTag = showRecommendTag;
    }

    @Override
    public void moveItem(int fromPosition, int toPosition) {
        int size = photos.size();
        // The trailing "take photo" slot cannot be moved or replaced
        if (size < 9
                && (fromPosition == size
                || toPosition == size)) {
            return;
        }
        // Removing first and then inserting at toPosition leaves the item at index toPosition;
        // moving 0 to 2 in [A,B,C] gives [B,C,A], which matches notifyItemMoved(0, 2).
        PhotoBean fromBitmap = photos.get(fromPosition);
        photos.remove(fromPosition);
        photos.add(toPosition, fromBitmap);
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public int getItemViewType(int position) {
        // The slot exists only below nine photos and sits right after the last one: with three
        // photos, positions 0 to 2 are type 0 and position 3 is type 1.
        if (photos.size() < 9 && position == photos.size()) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public int getItemCount() {
        // The count is one more than the number of photos, capped at nine: 3 photos give 4 items,
        // 8 photos give 9 with the slot last, and 9 or more photos give 9 photo items and no slot.
        return Math.min(photos.size() + 1, 9);
    }


    @Override
    public void refreshData() {
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (1 == viewType) {
            View v = LayoutInflater.from(activity).inflate(R.layout.item_take_photo, parent, false);
            return new TakePhotoViewHolder(v);
        } else {
            View v = LayoutInflater.from(activity).inflate(R.layout.item_share_photo, parent, false);
            return new SharePhotoViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TakePhotoViewHolder) {
            ((TakePhotoViewHolder) holder).mIvSingleView.setBackgroundResource(R.drawable.bg_take_photo);
            holder.itemView.setOnClickListener(clickListener);
        } else if (holder instanceof SharePhotoViewHolder) {
            PhotoBean bean = photos.get(position);
            SharePhotoViewHolder sharePhotoViewHolder = (SharePhotoViewHolder) holder;
            // The tag is hidden on every other position so that a reused holder does not carry it
            // over from position 0.
            if (showRecommendTag && position == 0) {
                sharePhotoViewHolder.mTvRecommendTag.setVisibility(View.VISIBLE);
            } else {
                sharePhotoViewHolder.mTvRecommendTag.setVisibility(View.GONE);
            }
            // A non-empty url is used first; otherwise the local photo path is loaded.
            String url = StringUtils.isEmpty(bean.getUrl()) ? bean.getPhotoPath() : bean.getUrl();

            ImageLoader3.load(url, sharePhotoViewHolder.mIvPhoto, ColorPalette.colors[position % ColorPalette.colors.length]);

            // The delete button carries its position as an Integer tag, which lets the shared
            // clickListener tell which photo's delete was tapped and tell it apart from the slot's
            // item view.
            sharePhotoViewHolder.mIvDelete.setTag(position);
            sharePhotoViewHolder.mIvDelete.setOnClickListener(clickListener);
        }
    }

    public static class TakePhotoViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_take_pic)
        public ImageView mIvSingleView;

        public TakePhotoViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            LayoutUtils.setSize(mIvSingleView, 240, 240);
            LayoutUtils.setMargins(mIvSingleView, 0, 12, 0, 0);
        }
    }

    public static class SharePhotoViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_recommend_tag)
        public TextView mTvRecommendTag;

        @BindView(R.id.iv_photo)
        public ImageView mIvPhoto;

        @BindView(R.id.iv_delete)
        public ImageView mIvDelete;


        public SharePhotoViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            LayoutUtils.setSize(mTvRecommendTag, 83, 54);
            LayoutUtils.setSize(mIvPhoto, 240, 240);
            LayoutUtils.setSize(mIvDelete, 52, 52);

            LayoutUtils.setMargins(mIvPhoto, 0, 12, 0, 0);
            LayoutUtils.setMargins(mTvRecommendTag, 0, 12, 0, 0);
            LayoutUtils.setMargins(mIvDelete, 200, 0, 0, 0);

        }
    }

}
