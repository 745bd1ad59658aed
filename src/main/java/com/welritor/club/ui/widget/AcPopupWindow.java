package com.welritor.club.ui.widget;

import android.graphics.Rect;
import android.view.View;
import android.widget.PopupWindow;

/**
 * PopupWindow for the full-screen filter and menu layers. Shown as a drop-down, a full-height
 * layer is cut to end at the bottom of the screen instead of covering the anchor's own bar.
 */
public class AcPopupWindow extends PopupWindow {

    public AcPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    public AcPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        if (getHeight() == -1) {
            Rect visible = new Rect();
            anchor.getGlobalVisibleRect(visible);
            int screenHeight = anchor.getResources().getDisplayMetrics().heightPixels;
            setHeight(screenHeight - visible.bottom);
        }
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }
}
