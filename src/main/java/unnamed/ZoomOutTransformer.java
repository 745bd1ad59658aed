/*
 * Shrinks ViewPager pages toward scaleMin as they move away from the centre, and slides the pivot
 * toward the edge facing the centre page, so that edge stays in place while the page shrinks.
 */
package unnamed;

import android.annotation.TargetApi;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ZoomOutTransformer implements ViewPager.PageTransformer {
    /**
     * Smallest scale, used for every page more than one page width away; the formulas below
     * interpolate from it up to 1 at the centre.
     */
    public float scaleMin = 0.95f;


    @TargetApi(11)
    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();
        int pageHeight = view.getHeight();
        // Integer division, so an odd height such as 101 gives a pivot of 50. The pivot X set here
        // is replaced in every branch below.
        view.setPivotY(pageHeight / 2);
        view.setPivotX(pageWidth / 2);

        if (position < -1){
            // This page is way off-screen to the left.
            view.setScaleX(scaleMin);
            view.setScaleY(scaleMin);
            view.setPivotX(pageWidth);

        } else if (position <= 1){ // [-1,1]

            if (position < 0){
                // Example at position -0.5: scale is 0.5*0.05+0.95 = 0.975 and the pivot sits at
                // 0.75 of the width. At -1 the scale reaches 0.95 with the pivot on the right
                // edge, matching the left off-screen case.
                float scaleFactor = (1 + position) * (1 - scaleMin) + scaleMin;
                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);
                view.setPivotX(pageWidth * (0.5f * (1 - position)) );

            } else {
                // Mirror of the left case: at 0.5 the scale is 0.975 with the pivot at a quarter
                // of the width, and at 1 the pivot reaches 0, matching the right off-screen case.
                float scaleFactor = (1 - position) * (1 - scaleMin) + scaleMin;
                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);
                view.setPivotX(pageWidth * ((1 - position) * 0.5f) );

            }
        } else {
            // This page is way off-screen to the right.
            view.setPivotX(0);
            view.setScaleX(scaleMin);
            view.setScaleY(scaleMin);

        }
    }
}
