package unnamed;

import android.widget.ImageView;

/**
 * Scales image views.
 */

public interface ImageScaler {

	/**
	 * Scales the given image.
	 * 
	 * @param image
	 *            Image View
	 * @param newWidth
	 *            New width
	 * @param newHeight
	 *            New height
	 */
	public void scaleImage(ImageView image, float newWidth, float newHeight);

}
