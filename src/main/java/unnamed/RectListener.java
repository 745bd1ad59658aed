/*
 * Callback that receives a RectF each time a rectangle is updated.
 */
package unnamed;

import android.graphics.RectF;

public interface RectListener {
    void onRectUpdate(RectF rectF);
}
