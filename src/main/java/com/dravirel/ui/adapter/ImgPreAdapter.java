/*
 * Pages through a list of image path strings. Each page inflates a PhotoView, loads that page's
 * string into it, and finishes the host activity when the photo is tapped. Each page's root view
 * is added to the container by hand and also serves as the page's key object, so isViewFromObject
 * and destroyItem depend on that.
 */
package com.dravirel.ui.adapter;

import android.app.Activity;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.dravirel.ui.R;

import java.util.List;

import unnamed.ImageLoader;

/**
 * 图片预览界面的适配器
 *
 */

public class ImgPreAdapter extends PagerAdapter {

    private Activity mActivity;
    private List<String> mImgList;

    public ImgPreAdapter(Activity activity, List<String> list) {
        mActivity = activity;
        mImgList = list;
    }

    @Override
    public int getCount() {
        // The list reference is kept as passed, so after changing it the caller must call
        // notifyDataSetChanged.
        return mImgList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // This is true because instantiateItem returns the page view itself as the key.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_img_pre, container, false);
        PhotoView photoView = (PhotoView) view.findViewById(R.id.pv_img);
        photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                // The check stops a second tap from calling finish again while the activity is
                // already finishing.
                if (mActivity != null && !mActivity.isFinishing()) {
                    mActivity.finish();
                }
            }
        });
        // The pager only asks for positions below the list size, so the modulo leaves them
        // unchanged. For example, position 2 of 3 stays 2.
        ImageLoader.loadImage(mImgList.get(position % mImgList.size()), photoView);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

}
