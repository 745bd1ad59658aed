/*
 * Shows a list of photo buckets in a `RecyclerView`, one row per `BucketBean`. Each row gets a
 * thumbnail, a localized "name and count" label, and a click target. The root view of each row is
 * tagged with its bean and given the shared listener passed in by the caller. That listener learns
 * which bucket was tapped by reading the tag.
 */
package com.welritor.club.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.BucketBean;

import java.util.List;

import unnamed.ColorPalette;
import unnamed.ImageLoader3;
import unnamed.LayoutUtils;

public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.ViewHolder> {

    /**
     * One listener instance is shared by every row; it must read the clicked view's tag to tell
     * rows apart.
     */
    public View.OnClickListener clickListener;
    public Activity activity;
    public List<BucketBean> bucketBeans;

    public AlbumAdapter(Activity activity, List<BucketBean> bucketBeans, View.OnClickListener clickListener) {
        this.activity = activity;
        this.bucketBeans = bucketBeans;
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        BucketBean bucketBean = getBean(position);
        String path = bucketBean.getThumbPath();

        // The third argument cycles through `ColorPalette.colors` by position. With 5 colors,
        // position 7 uses index 7 % 5 = 2.
        ImageLoader3.loadImage(path, holder.mIvAlbumIcon
                , ColorPalette.colors[position % ColorPalette.colors.length]);

        // The photo count is passed as a string, so the `album_text` format must take both
        // arguments as strings.
        String text = activity.getString(R.string.album_text
                , bucketBean.getBucketName()
                , String.valueOf(bucketBean.getPhotoCount()));
        holder.mTvAlbum.setText(text);

        // The tag and listener are set on every bind because rows are recycled and may last have
        // shown another bucket.
        holder.mRootView.setTag(bucketBean);
        holder.mRootView.setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so `getBean` is never reached with a null list.
        return null != bucketBeans ? bucketBeans.size() : 0;
    }

    public final BucketBean getBean(int position) {
        return bucketBeans.get(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Inflating with a null parent means layout attributes on the item root are not applied by
        // inflation.
        View view = View.inflate(parent.getContext(), R.layout.item_album, null);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_album_icon)
        public ImageView mIvAlbumIcon;

        @BindView(R.id.tv_album)
        public TextView mTvAlbum;

        @BindView(R.id.iv_album_arrow)
        public ImageView mIvAlbumArrow;

        @BindView(R.id.root_view)
        public RelativeLayout mRootView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Sizing runs after `ButterKnife.bind` because the fields are null until then.
            LayoutUtils.setSize(mIvAlbumIcon, 150, 150);
            LayoutUtils.setSize(mIvAlbumArrow, 21, 40);
        }
    }
}
