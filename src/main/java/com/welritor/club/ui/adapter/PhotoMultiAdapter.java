/*
 * Lists photos in a grid for multi-selection, with a camera tile at position 0 ahead of the
 * photos. getItemViewType marks position 0 as type 1, onCreateViewHolder builds the camera or
 * photo holder from that type, and onBindViewHolder maps position p to photos.get(p - 1). Tapping
 * a photo toggles it in the shared selectedPhotos list, up to maxSelectCount, and then tells the
 * outside listener; tapping the camera tile goes straight to that listener.
 */
package com.welritor.club.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.PhotoBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import unnamed.ColorPalette;
import unnamed.ImageLoader3;
import unnamed.LayoutUtils;
import unnamed.ToastUtils;

/**
 * 多选照片Adapter
 */

public class PhotoMultiAdapter extends RecyclerView.Adapter {
    public Activity activity;
    public List<PhotoBean> photos;
    /**
     * The caller's list, changed in place by taps so the caller sees the selection directly;
     * membership checks rely on PhotoBean equality.
     */
    public List<PhotoBean> selectedPhotos;
    public View.OnClickListener itemClickListener;
    /**
     * A tap that would raise the selection past this size is refused with a toast.
     */
    public int maxSelectCount;

    public PhotoMultiAdapter(Activity activity, List<PhotoBean> photos, List<PhotoBean> selectedPhotos, int maxSelectCount, View.OnClickListener listener) {
        this.activity = activity;
        this.photos = photos;
        this.selectedPhotos = selectedPhotos;
        this.itemClickListener = listener;
        this.maxSelectCount = maxSelectCount;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The camera layout is used only for position 0, the one position that returns type 1.
        if (viewType == 1) {
            View v = LayoutInflater.from(activity).inflate(R.layout.item_photo_multi_photo_multi_camera, parent, false);
            return new PhotoMultiCameraHolder(v);
        }
        View v = LayoutInflater.from(activity).inflate(R.layout.item_photo_multi_photo_multi, parent, false);
        return new PhotoMultiHolder(v);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) return 1;
        return 0;
    }

    @Override
    public int getItemCount() {
        // One more than the photo count to make room for the camera tile; an empty photo list
        // still shows the camera.
        return photos.size() + 1;
    }

    public static class PhotoMultiCameraHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_root)
        public View mViewRoot;
        @BindView(R.id.iv_to_camera)
        public ImageView mIvToCamera;

        public PhotoMultiCameraHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            mViewRoot.setBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.pin_dan_my_order_list_text_view_text));
            LayoutUtils.setSize(mViewRoot, 347, 347);
            LayoutUtils.setSize(mIvToCamera, 118, 94);
        }
    }

    public static class PhotoMultiHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.photo_multi_view_2)
        public View mViewRoot;
        @BindView(R.id.iv_photo_show)
        public ImageView mIvPhotoShow;
        @BindView(R.id.cb_photo_checked)
        public CheckBox mCbPhotoChecked;

        public PhotoMultiHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            LayoutUtils.setSize(mViewRoot, 347, 347);
            LayoutUtils.setSize(mIvPhotoShow, 347, 347);
            LayoutUtils.setSize(mCbPhotoChecked, 64, 64);
            LayoutUtils.setMargins(mCbPhotoChecked, 0, 26, 16, 0);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        if (holder1 instanceof PhotoMultiHolder) {
            final PhotoBean photoBean = photos.get(position - 1); // 第一item是相机
            PhotoMultiHolder holder = (PhotoMultiHolder) holder1;
            // The color is picked by position modulo the palette length, so the index wraps
            // instead of running out of range.
            ImageLoader3.load(photoBean.getPhotoPath(), holder.mIvPhotoShow, ColorPalette.colors[position % ColorPalette.colors.length]);

            // The check box mirrors the shared list on every bind, since a recycled cell may carry
            // another photo's state.
            if (selectedPhotos.contains(photoBean)) {
                holder.mCbPhotoChecked.setChecked(true);
            } else {
                holder.mCbPhotoChecked.setChecked(false);
            }
            holder.itemView.setOnClickListener(v -> {
                // The check box is updated directly instead of rebinding the row.
                if (selectedPhotos.contains(photoBean)) {
                    holder.mCbPhotoChecked.setChecked(false);
                    selectedPhotos.remove(photoBean);
                } else {
                    // At the limit the tap is refused: with maxSelectCount 9 and 9 chosen, a new
                    // photo shows the toast and the outside listener is not called, while tapping
                    // a chosen photo still removes it, leaving 8.
                    if (selectedPhotos.size() >= maxSelectCount) {
                        ToastUtils.show(activity, activity.getString(R.string.photo_multi_toast, String.valueOf(maxSelectCount)));
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    holder.mCbPhotoChecked.setChecked(true);
                    selectedPhotos.add(photoBean);
                }

                // The outside listener runs only after the selection has changed.
                if (itemClickListener != null) {
                    itemClickListener.onClick(v);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        } else if (holder1 instanceof PhotoMultiCameraHolder) {
            // The camera tile passes its tap straight to the outside listener; a null listener
            // leaves it with no click handler.
            holder1.itemView.setOnClickListener(itemClickListener);
        }
    }
}
