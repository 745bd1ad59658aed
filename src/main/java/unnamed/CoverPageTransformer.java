/*
 * Shrinks and shifts each ViewPager page by its distance from the pager's visible center.
 */
package unnamed;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class CoverPageTransformer implements ViewPager.PageTransformer {

    public int pageMargin = LayoutUtils.dpToPx(128);
    public ViewPager pager;


    @Override
    public void transformPage(View page, float position) {
        int center = page.getLeft() + page.getMeasuredWidth() / 2;

        if (pager == null) {
            pager = (ViewPager) page.getParent();
        }

        int parentCenter = pager.getScrollX() + pager.getMeasuredWidth() / 2;

        // A page center 500 px right of the parent center in a 1000 px pager gives offset 0.1,
        // scale 0.9 and translation -pageMargin * 0.1.
        float offset = 0.2f * (center - parentCenter) / pager.getMeasuredWidth();

        float scale = 1.0f - Math.abs(offset);
        if (scale > 0) {
            page.setScaleX(scale);
            page.setScaleY(scale);
            page.setTranslationX(-pageMargin * offset);
        }
    }
}
