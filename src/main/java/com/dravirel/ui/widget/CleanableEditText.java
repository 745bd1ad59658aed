/*
 * A text watcher and the focus hook both call updateClearIcon, which puts the clear icon in the
 * end compound slot or removes it. onTouchEvent treats an up event over that slot as a clear, and
 * the clear itself fires the watcher, which then hides the icon again.
 */
package com.dravirel.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.dravirel.ui.R;

/**
 * Input field with a clear icon at its end, shown while it has focus and holds text; a tap on the
 * icon empties the field.
 */
public class CleanableEditText extends AppCompatEditText {

    public Drawable clearIcon;

    public CleanableEditText(Context context) {
        this(context, null);
    }

    public CleanableEditText(Context context, AttributeSet attrs) {
        // Passing editTextStyle keeps the platform's normal edit-field styling when the view is
        // built from code or from XML without a style.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public CleanableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        clearIcon = ContextCompat.getDrawable(context, R.drawable.ic_edit_clear);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearIcon();
            }
        });
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    public void updateClearIcon() {
        Drawable[] d = getCompoundDrawablesRelative();
        // A field that is disabled or unfocused never shows the icon, even when it holds text.
        Drawable end = hasFocus() && isEnabled() && length() > 0 ? clearIcon : null;
        // Index 2 of the relative drawables is the end slot, while start, top and bottom (0, 1, 3)
        // are passed back unchanged. Nothing is reset when the slot already holds the wanted
        // drawable.
        if (d[2] != end) {
            setCompoundDrawablesRelativeWithIntrinsicBounds(d[0], d[1], end, d[3]);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable end = getCompoundDrawablesRelative()[2];
        // The hit area runs from the icon's left edge to the right side: width 600, right padding
        // 20 and a 48 px icon take taps at x ≥ 532. Returning true keeps that up event from super.
        if (end != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - end.getIntrinsicWidth()) {
            getText().clear();
            return true;
        }
        return super.onTouchEvent(event);
    }
}
