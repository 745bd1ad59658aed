package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * The keyword suggestions under a search bar. It takes no focus, so typing goes on in the search
 * box while it shows.
 */
public class SuggestionPopupWindow extends PopupWindow {

    public SuggestionPopupWindow(Context context) {
        super(context);
    }

    public static SuggestionPopupWindow create(View contentView, Context context) {
        SuggestionPopupWindow popup = new SuggestionPopupWindow(context);
        popup.setContentView(contentView);
        popup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popup.setBackgroundDrawable(new ColorDrawable(0));
        popup.setFocusable(false);
        popup.setOutsideTouchable(false);
        return popup;
    }
}
