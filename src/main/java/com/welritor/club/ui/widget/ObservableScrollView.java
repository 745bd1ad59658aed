/*
 * Adds a pull-down effect to a ScrollView for views registered with addAnimatedView. While the
 * content is scrolled to its top, each downward move passes each view's captured height and width
 * plus a scaled offset to DensityUtil. On up or cancel, that offset eases back to zero over 500
 * ms. Both onInterceptTouchEvent and onTouchEvent run the same steps on the shared lastTouchY, so
 * the down point is recorded even when a child takes the gesture. An up more than 200 dp below the
 * down point also calls the release listener.
 */
package com.welritor.club.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

import unnamed.DensityUtil;

public class ObservableScrollView extends ScrollView {
    /**
     * Items are added in registration order and never removed.
     */
    private List<ParallaxItem> animatedItems = new ArrayList<>();
    /**
     * Y of the current gesture's ACTION_DOWN, reset to 0 after up or cancel.
     */
    private float lastTouchY;
    private OnReleaseListener releaseListener;

    public ObservableScrollView(Context context) {
        this(context, null);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addAnimatedView(View view) {
        ParallaxItem parallaxItem = new ParallaxItem();
        parallaxItem.setView(view);
        // Image views move at 0.3 of the offset and all other views at the full offset, so images
        // trail behind.
        if (view instanceof ImageView) {
            parallaxItem.setDragRatio(0.3f);
        } else {
            parallaxItem.setDragRatio(1.0f);
        }
        animatedItems.add(parallaxItem);
    }

    public void setOnReleaseListener(OnReleaseListener releaseListener) {
        this.releaseListener = releaseListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                for (ParallaxItem animatedItem : animatedItems) {
                    animatedItem.captureSize();
                }
                lastTouchY = ev.getY();
                break;
            // For example, a down at y=100 and an up at y=700 notifies only if 600 px exceeds 200
            // dp converted to pixels.
            case MotionEvent.ACTION_UP:
                for (ParallaxItem animatedItem : animatedItems) {
                    animatedItem.animateBack();
                }
                // Notify only when pulled down far enough
                if (ev.getY() - lastTouchY > DensityUtil.dp2px(200) && releaseListener != null) {
                    releaseListener.onRelease();
                }
                lastTouchY = 0;
                break;
            case MotionEvent.ACTION_CANCEL:
                for (ParallaxItem animatedItem : animatedItems) {
                    animatedItem.animateBack();
                }
                lastTouchY = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // The cast applies to the difference before the division, so this is integer
                // division. An 80 px pull gives 16, while 54.9 px gives 54/5 = 10. The drag
                // therefore needs at least 55 px of movement.
                int delta = (int) (ev.getY() - lastTouchY) / 5;
                // The drag applies only while the content sits at its top.
                if (getScrollY() == 0 && delta > 10) {
                    for (ParallaxItem animatedItem : animatedItems) {
                        animatedItem.dragBy(delta);
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                for (ParallaxItem animatedItem : animatedItems) {
                    animatedItem.captureSize();
                }
                lastTouchY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                for (ParallaxItem animatedItem : animatedItems) {
                    animatedItem.animateBack();
                }
                if (ev.getY() - lastTouchY > DensityUtil.dp2px(200) && releaseListener != null) {
                    releaseListener.onRelease();
                }
                lastTouchY = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                int delta = (int) (ev.getY() - lastTouchY) / 5;
                if (getScrollY() == 0 && delta > 10) {
                    for (ParallaxItem animatedItem : animatedItems) {
                        animatedItem.dragBy(delta);
                    }
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public interface OnReleaseListener {
        void onRelease();
    }

    /**
     * Holds one registered view, its base height and width, and the last drag offset that
     * animateBack eases back from.
     */
    static class ParallaxItem {
        private View view;
        private int height;
        private int width;
        private int lastOffset;
        /**
         * Factor applied to each offset: 0.3 for images, 1.0 for other views.
         */
        private float dragRatio;


        private ParallaxItem() {
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public void setView(View view) {
            if (view instanceof ImageView) {
                ((ImageView) view).setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            this.view = view;
        }

        public void setDragRatio(float dragRatio) {
            this.dragRatio = dragRatio;
        }

        /**
         * The size is taken only while a stored dimension is not positive. Once both are set, they
         * stay fixed across gestures. lastOffset is cleared on every down.
         */
        private void captureSize() {
            lastOffset = 0;
            if (view != null) {
                if (height <= 0 || width <= 0) {
                    setHeight(view.getHeight());
                    setWidth(view.getWidth());
                }
            }
        }

        public void animateBack() {
            // This has no null check, so it depends on addAnimatedView having been given a
            // non-null view.
            view.clearAnimation();
            Animation animation = new Animation() {
                @Override
                public void applyTransformation(float interpolatedTime, Transformation t) {
                    // Shrink the remaining drag offset back to zero
                    float deltaHeight = (1 - interpolatedTime) * lastOffset;
                    DensityUtil.setViewTop(view, getHeight() + (int) (deltaHeight * dragRatio));
                    DensityUtil.setViewLeft(view, getWidth() + (int) (deltaHeight * dragRatio));
                }
            };
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Clearing here stops a later release without a new drag from replaying the
                    // old offset.
                    lastOffset = 0;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            animation.setDuration(500);
            view.startAnimation(animation);
        }

        public void dragBy(int offset) {
            if (view != null) {
                Animation animation = view.getAnimation();
                // If the view still holds a return animation that has run to its end, that
                // animation is cancelled and the view is set back to the base size. This move's
                // offset is not applied.
                if (animation != null && animation.hasStarted() && animation.hasEnded()) {
                    animation.cancel();
                    DensityUtil.setViewTop(view, getHeight());
                    DensityUtil.setViewLeft(view, getWidth());
                } else {
                    // With an offset of 16, an image adds (int) 4.8 = 4 px, and other views add 16
                    // px.
                    DensityUtil.setViewTop(view, getHeight() + (int) (offset * dragRatio));
                    DensityUtil.setViewLeft(view, getWidth() + (int) (offset * dragRatio));
                    // The raw offset is stored, and animateBack applies dragRatio itself.
                    lastOffset = offset;
                }
            }
        }
    }
}
