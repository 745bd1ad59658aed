package unnamed;

import android.view.View;

/**
 * Receives only the clicked item's view, not its position or id.
 */
public interface OnItemClickListener {
    void onItemClick(View itemView);
}
