/*
 * Collects the settings of a CustomPopup through setters that check nothing and can be called in
 * any order, each overwriting the last value. The fields are public, so they can also be set
 * directly. Any field never set keeps Java's default: null views, zero ids, offsets, duration and
 * animations, and false flags. build() hands the builder to the CustomPopup constructor.
 */
package unnamed;

import android.view.View;

/**
 * Settings of a CustomPopup layer: its content, the anchor it lines up with, the container it
 * goes into, offsets, animations and their duration (ms).
 */
public class PopupBuilder {

    public View anchorView;
    public View contentView;
    public int containerId;
    public int offsetX;
    public int offsetY;
    public long duration;
    public int enterAnim;
    public int exitAnim;
    public boolean outsideTouchable;
    public boolean focusable;

    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    public void setContentView(View contentView) {
        this.contentView = contentView;
    }

    public void setContainerId(int containerId) {
        this.containerId = containerId;
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setEnterAnim(int enterAnim) {
        this.enterAnim = enterAnim;
    }

    public void setExitAnim(int exitAnim) {
        this.exitAnim = exitAnim;
    }

    public void setOutsideTouchable(boolean outsideTouchable) {
        this.outsideTouchable = outsideTouchable;
    }

    public void setFocusable(boolean focusable) {
        this.focusable = focusable;
    }

    /**
     * Each call makes a new CustomPopup from the current settings, so one builder can build
     * several.
     */
    public CustomPopup build() {
        return new CustomPopup(this);
    }
}
