package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welritor.club.R;

import java.util.Calendar;

/**
 * A bottom panel to pick a birthday. Its save button (id tv_save) carries the picked day, in
 * milliseconds, as its tag and goes to the listener.
 */
public class BirthdayPicker {
    private final PopupWindow popup;
    private final DatePicker datePicker;
    private final TextView saveView;
    private View.OnClickListener listener;

    public BirthdayPicker(Activity activity) {
        LinearLayout panel = new LinearLayout(activity);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        saveView = new TextView(activity);
        saveView.setId(R.id.tv_save);
        saveView.setText(android.R.string.ok);
        saveView.setTextColor(Color.BLACK);
        saveView.setGravity(Gravity.END);
        saveView.setPadding(40, 30, 40, 30);
        datePicker = new DatePicker(activity);
        datePicker.setMaxDate(System.currentTimeMillis());
        panel.addView(saveView);
        panel.addView(datePicker);
        popup = new PopupWindow(panel, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        saveView.setOnClickListener(v -> {
            Calendar day = Calendar.getInstance();
            day.clear();
            day.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
            v.setTag(day.getTimeInMillis());
            popup.dismiss();
            if (listener != null) listener.onClick(v);
        });
    }

    public void setOnDateSetListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    public void show(View anchor) {
        popup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }
}
