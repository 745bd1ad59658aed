/*
 * Callback that receives a view along with new x and y values.
 */
package unnamed;

import android.view.View;

public interface PositionListener {

	void onPositionChanged(View view, float x, float y);
}
