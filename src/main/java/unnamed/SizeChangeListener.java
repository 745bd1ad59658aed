/*
 * Callback contract that receives new screen width and height as floats.
 */
package unnamed;

/**
 * 描述：尺寸改变监听
 */
public interface SizeChangeListener {
    void onSizeChanged(float screenWidth, float screenHeight);
}
