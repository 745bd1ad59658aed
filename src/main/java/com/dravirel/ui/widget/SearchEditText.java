/*
 * Wraps an edit field with three hooks: an editor-action listener for the search key, a text
 * watcher that refreshes the delete icon and then reports the text, and a touch check over the
 * delete icon that empties the field. Emptying goes through the same watcher, so a clear from the
 * icon reaches onSearchClear just like a typed-away field. Both listeners are plain fields that
 * may be null, and each call checks them first.
 */
package com.dravirel.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.dravirel.ui.R;

/**
 * Search field of the title bars. The keyboard's search (or enter) key calls keyActionSearch on
 * the SearchListener. While the "little search" status is on, each text change goes to the
 * SearchLittleListener, and an emptied field (typed away or cleared with the delete icon, shown
 * once setShowDelete(true) and the field holds text) calls onSearchClear.
 */
public class SearchEditText extends AppCompatEditText {

    public interface SearchListener {
        void keyActionSearch();
    }

    /**
     * Adds no methods, so an OnSearchListener can be passed wherever a SearchListener is taken.
     */
    public interface OnSearchListener extends SearchListener {
    }

    public interface SearchLittleListener {
        void onSearchTextChanged(String text);

        void onSearchClear();
    }

    public SearchListener searchListener;
    public SearchLittleListener searchLittleListener;
    /**
     * On by default. While it is off, the delete icon still updates but no text reaches the little
     * listener.
     */
    public boolean littleSearchStatus = true;
    public boolean showDelete;
    /**
     * Loaded lazily, the first time the icon must be shown.
     */
    public Drawable deleteIcon;

    public SearchEditText(Context context) {
        this(context, null);
    }

    public SearchEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public SearchEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        setOnEditorActionListener((v, actionId, event) -> {
            // A hardware enter counts only on key down, so one press fires once; the up event
            // falls through and returns false.
            boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    && event.getAction() == KeyEvent.ACTION_DOWN;
            if (actionId == EditorInfo.IME_ACTION_SEARCH || enter) {
                if (searchListener != null) {
                    searchListener.keyActionSearch();
                }
                // The search action is consumed even when no listener is set.
                return true;
            }
            return false;
        });
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The icon is refreshed before the status check, so it follows the text even while
                // reporting is off.
                updateDeleteIcon();
                if (!littleSearchStatus || searchLittleListener == null) {
                    return;
                }
                // An empty field calls onSearchClear instead of onSearchTextChanged, so
                // onSearchTextChanged never gets an empty string.
                if (s.length() == 0) {
                    searchLittleListener.onSearchClear();
                } else {
                    searchLittleListener.onSearchTextChanged(s.toString());
                }
            }
        });
    }

    public void setSearchListener(SearchListener listener) {
        this.searchListener = listener;
    }

    public void setSearchLittleListener(SearchLittleListener listener) {
        this.searchLittleListener = listener;
    }

    /** False stops text changes from reaching the SearchLittleListener, e.g. while code sets text. */
    public void setLittleSearchStatus(boolean status) {
        this.littleSearchStatus = status;
    }

    public void setShowDelete(boolean show) {
        this.showDelete = show;
        updateDeleteIcon();
    }

    public void updateDeleteIcon() {
        Drawable[] d = getCompoundDrawablesRelative();
        Drawable end = null;
        if (showDelete && length() > 0) {
            if (deleteIcon == null) {
                deleteIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_search_delete);
            }
            end = deleteIcon;
        }
        // Start, top and bottom drawables (slots 0, 1, 3) are kept, and only the end slot changes;
        // it is set again on every call.
        setCompoundDrawablesRelativeWithIntrinsicBounds(d[0], d[1], end, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A tap clears the field only while the icon is showing (showDelete on, icon loaded, text
        // present). It must land between width − right padding − icon width and the right edge: a
        // 48 px icon in a 600 px field with 20 px padding takes x ≥ 532.
        if (showDelete && deleteIcon != null && length() > 0 && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - deleteIcon.getIntrinsicWidth()) {
            getText().clear();
            return true;
        }
        return super.onTouchEvent(event);
    }
}
