/*
 * Reports a scale factor together with a horizontal focus coordinate whenever scaling changes.
 */
package unnamed;

/**
 * 缩放监听
 */

public interface OnScaleChangeListener {

    void onScaleChanged(float scaleFactor, float focusX);

}
