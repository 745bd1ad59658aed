/*
 * Builds a bottom-docked dialog of tappable rows from three parallel lists that are filled before
 * show. Rows are queued by init and addSheetItem, or by setItems, and show rebuilds the whole view
 * from the lists each time, so changes made between shows appear on the next show. A row with its
 * own listener closes the dialog before calling it. A row without one calls the shared
 * OnActionListener and leaves the dialog open.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravirel.ui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet of choices, one row each. Rows come from addSheetItem (each with its own listener,
 * and a cancel row below them) or from setItems (taps go to the OnActionListener with the row's
 * position). A tap on a sheet item closes the sheet.
 */
public class ActionSheetDialog extends Dialog {

    public enum SheetColor {
        Blue("#037BFF"), Red("#FD4A2E"), Gray("#666666");

        /**
         * Colour as a hex string, handed to Color.parseColor when a row is drawn.
         */
        public final String name;

        SheetColor(String name) {
            this.name = name;
        }
    }

    public interface SheetItemListener {
        void onClick(int which);
    }

    public interface OnActionListener {
        void onClick(int position);
    }

    public LinearLayout content;
    /**
     * texts, colors and listeners are parallel: index i of each belongs to row i, and addSheetItem
     * keeps all three the same length.
     */
    public final List<String> texts = new ArrayList<>();
    public final List<SheetColor> colors = new ArrayList<>();
    public final List<SheetItemListener> listeners = new ArrayList<>();
    public OnActionListener actionListener;

    public ActionSheetDialog(Context context) {
        super(context, R.style.common_dialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /** Readies the sheet to be filled with addSheetItem. */
    public ActionSheetDialog init() {
        texts.clear();
        colors.clear();
        listeners.clear();
        return this;
    }

    public ActionSheetDialog addSheetItem(String text, SheetColor color, SheetItemListener listener) {
        texts.add(text);
        colors.add(color);
        listeners.add(listener);
        return this;
    }

    public void setItems(String... items) {
        // Clears rows queued earlier, so setItems replaces them rather than adding to them.
        init();
        for (String item : items) {
            // With a null colour and listener, the row draws in Gray and its tap goes to the
            // OnActionListener.
            addSheetItem(item, null, null);
        }
    }

    public void setOnActionListener(OnActionListener listener) {
        this.actionListener = listener;
    }

    @Override
    public void show() {
        // Runs before super.show so the content view and window layout are in place when the
        // dialog appears.
        build();
        super.show();
    }

    public void showAtView(View anchor) {
        show();
    }

    public void close() {
        dismiss();
    }

    public void build() {
        content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        boolean own = false;
        for (int i = 0; i < texts.size(); i++) {
            final int which = i;
            SheetColor color = colors.get(i);
            final SheetItemListener listener = listeners.get(i);
            // Remembers whether any row has its own listener; only then is a cancel row added
            // below the rows.
            own |= listener != null;
            addRow(texts.get(i), color == null ? SheetColor.Gray : color, v -> {
                if (listener != null) {
                    // The dialog is already closed when the row's listener runs.
                    dismiss();
                    listener.onClick(which);
                } else if (actionListener != null) {
                    actionListener.onClick(which);
                }
            });
        }
        if (own) {
            addRow(getContext().getString(R.string.cancel), SheetColor.Gray, v -> dismiss());
        }
        setContentView(content);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Full width, as tall as the rows, docked at the bottom.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    public void addRow(String text, SheetColor color, View.OnClickListener listener) {
        TextView row = new TextView(getContext());
        row.setText(text);
        row.setTextColor(Color.parseColor(color.name));
        row.setTextSize(16);
        row.setGravity(Gravity.CENTER);
        row.setOnClickListener(listener);
        // Each row is LayoutUtils.scale(150) tall; content must already exist, which build ensures
        // before it calls this.
        content.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LayoutUtils.scale(150)));
    }
}
