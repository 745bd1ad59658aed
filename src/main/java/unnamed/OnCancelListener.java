package unnamed;

import android.view.View;

/**
 * A row's "cancel" (un-collect) button was tapped, with the row's position. The adapters call
 * onCancel; each collect list handles it under its own name (onCancel, onCancelClick or
 * onItemClick).
 */
public interface OnCancelListener {

    default void onCancel(View view, int position) {
        onCancelClick(view, position);
    }

    default void onCancelClick(View view, int position) {
        onItemClick(view, position);
    }

    default void onItemClick(View view, int position) {
    }
}
