/*
 * Extends RecyclerView to report taps on empty space. An ACTION_UP that lands on no child calls
 * the space-click listener and is consumed. All other events go to normal RecyclerView handling.
 */
package com.welritor.club.ui.widget;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class SpaceClickRecycleView extends RecyclerView {
    private OnSpaceClickListener spaceClickListener;

    public void setSpaceClickListener(OnSpaceClickListener spaceClickListener) {
        this.spaceClickListener = spaceClickListener;
    }

    public SpaceClickRecycleView(Context context) {
        super(context);
    }

    public SpaceClickRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SpaceClickRecycleView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Starting at true means an up over empty space is reported as handled even when no
        // listener is set.
        boolean result = true;

        // Only the final up is checked, so a drag that ends over empty space also counts as a
        // space click.
        if (e.getAction() != MotionEvent.ACTION_UP
                || findChildViewUnder(e.getX(), e.getY()) != null) {
            result = super.onTouchEvent(e);
        } else {
            if (spaceClickListener != null) {
                spaceClickListener.onSpaceClick();
            }
        }

        return result;
    }

    public interface OnSpaceClickListener {
        void onSpaceClick();
    }
}
