/*
 * Callback given a view and its insets that returns resulting insets.
 */
package unnamed;

import android.view.View;

public interface WindowInsetsListener {

    WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets);
}
