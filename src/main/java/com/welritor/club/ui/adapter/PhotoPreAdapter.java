/*
 * Shows a list of image URLs as pages of a ViewPager. Each page is an inflated item layout whose
 * zoomable PhotoView gets the image at that position. Page views are created on demand, added to
 * the container, used as their own keys and removed again when the pager discards them.
 */
package com.welritor.club.ui.adapter;

import android.app.Activity;
import androidx.viewpager.widget.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welritor.club.R;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.List;

import unnamed.ImageLoader;

public class PhotoPreAdapter extends PagerAdapter {
    private Activity mActivity;
    private List<String> mImgList;

    public PhotoPreAdapter(Activity activity, List<String> imgList) {
        mActivity = activity;
        mImgList = imgList;
    }

    @Override
    public int getCount() {
        return mImgList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_img_pre, container, false);
        PhotoView pv = (PhotoView) view.findViewById(R.id.pv_img);
        // getCount equals the list size, so the modulo leaves every requested position unchanged.
        ImageLoader.load(mImgList.get(position % mImgList.size()), pv);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
