/*
 * Supplies a ViewPager with one full-size ImageView per banner entry and reports each picture's
 * display height once it loads. instantiateItem creates the view, loads the picture through
 * ImageLoader, adds the view to the container and returns that same view as the page key.
 * isViewFromObject checks that key by identity and destroyItem removes it. When an image arrives,
 * its height is computed, written into the bean and passed with the position to
 * OnImageSizedListener.
 */
package com.welritor.club.ui.adapter;

import android.app.Activity;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welritor.club.bean.ShowOrderBannerBean;

import java.util.List;

import unnamed.DensityUtil;
import unnamed.ImageLoader;
import unnamed.ImageRequestListener;
import unnamed.ImageTarget;
import unnamed.LoadedImage;
import unnamed.PlaceholderRes;

// 秀一秀有大图展示图片，大图展示需要实现自适应
public class ShowOrderBannerAdapter extends PagerAdapter {

    private Activity mActivity;
    /**
     * Banner data; getCount and getSize both treat null as empty.
     */
    private List<ShowOrderBannerBean> mShowOrderBannerBeen;
    private OnImageSizedListener mListener;

    public ShowOrderBannerAdapter(Activity activity, List<ShowOrderBannerBean> showOrderBannerBeen, OnImageSizedListener listener) {
        mActivity = activity;
        mShowOrderBannerBeen = showOrderBannerBeen;
        mListener = listener;
    }

    @Override
    public int getCount() {
        return mShowOrderBannerBeen == null ? 0 : mShowOrderBannerBeen.size();
    }

    /**
     * Same count as getCount; used as the modulus when picking a bean in instantiateItem.
     */
    public int getSize() {
        return mShowOrderBannerBeen != null ? mShowOrderBannerBeen.size() : 0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, Object object) {
        // Pages are keyed by their own ImageView, since instantiateItem returns the view it added.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        final ImageView iv = new ImageView(mActivity);
        iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        // position % getSize() maps the page index onto the list; with 3 beans, position 4 loads
        // bean 1.
        ImageLoader.load(mShowOrderBannerBeen.get(position % getSize()).getPicture(), iv, PlaceholderRes.PLACEHOLDERS[0], false, new ImageRequestListener<String, LoadedImage>() {
            @Override
            public boolean onLoadFailed(Exception e, String model, ImageTarget<LoadedImage> target, boolean isFirstResource) {
                // A failed load sets and reports no height.
                return false;
            }

            @Override
            public boolean onResourceReady(LoadedImage resource, String model,
                             ImageTarget<LoadedImage> target, boolean isFromMemoryCache, boolean isFirstResource) {
                // Dimensions come from the decoded bitmap, not from the view.
                int w = resource.getBitmap().getWidth();
                int h = resource.getBitmap().getHeight();
                // 按1080宽换算高度，最多为屏幕宽的3/4
                ShowOrderBannerBean showOrderBannerBean = mShowOrderBannerBeen.get(position);
                // Example: a 540×720 bitmap gives 720*1080/540 = 1440; on a 1080-wide screen the
                // cap is 1080*3/4 = 810, so 810 is stored. Integer division truncates.
                showOrderBannerBean.setHeight(Math.min(h * 1080 / w, DensityUtil.getScreenWidth() * 3 / 4));
                // mListener is called without a null check, so the adapter needs a non-null
                // listener.
                mListener.onImageSized(position, showOrderBannerBean);
                return false;
            }
        });
        container.addView(iv);
        return iv;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the ImageView that instantiateItem added for this page.
        container.removeView((View) object);
    }

    public interface OnImageSizedListener {
        void onImageSized(int index, ShowOrderBannerBean showOrderBannerBean);
    }

}
