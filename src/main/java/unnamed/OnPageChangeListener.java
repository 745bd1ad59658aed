package unnamed;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager page listener where a screen overrides only the callbacks it needs.
 */
public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
    @Override
    default void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    default void onPageSelected(int position) {
    }

    @Override
    default void onPageScrollStateChanged(int state) {
    }
}
