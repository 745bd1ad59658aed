/*
 * Receives scale updates as a position, a rate with size, or a rectangle.
 */
package unnamed;

public interface ScaleCallback {

    void onScale(float left, float top);

    void onScaleRange(float displayRate, float width, float height);

    void onScaleRect(float left, float top, float width, float height);
}
