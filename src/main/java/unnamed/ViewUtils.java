package unnamed;

import android.view.View;

import java.util.List;

/**
 * The design-width layout scaler (see {@link LayoutUtils}) with an empty-list view toggle.
 */
public class ViewUtils extends LayoutUtils {

    protected ViewUtils() {
    }

    public static void setOffsets(View view, int left, int top, int right, int bottom) {
        setMargins(view, left, top, right, bottom);
    }

    /** Shows the empty view while the list holds nothing. */
    public static void updateEmptyView(List<?> items, View emptyView) {
        if (emptyView == null) return;
        emptyView.setVisibility(items == null || items.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
