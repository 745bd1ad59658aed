package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Lets a caller dress the plain dialog itself: its image, title, message and both buttons.
 */
public interface UiViewStyleCallback {
    void onStyle(ImageView image, TextView title, TextView message, TextView confirm, TextView cancel);
}
