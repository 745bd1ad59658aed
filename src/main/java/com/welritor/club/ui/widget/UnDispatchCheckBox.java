/*
 * A check box whose dispatchTouchEvent always returns false without calling super, so no touch
 * reaches its own handling and each event is reported unhandled. The gesture goes back to the
 * parent, and the checked state can change only through code.
 */
package com.welritor.club.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatCheckBox;

/**
 * 描述：不分发 TouchEvent 的CheckBox
 *
 */
public class UnDispatchCheckBox extends AppCompatCheckBox {
    public UnDispatchCheckBox(Context context) {
        super(context);
    }

    public UnDispatchCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UnDispatchCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return false;
    }
}
