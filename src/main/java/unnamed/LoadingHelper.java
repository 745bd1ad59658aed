package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dravirel.ui.R;

/**
 * The "loading up" dialog a screen shows while a request runs: a spinner with an optional tip
 * below it. The screen calls show(tip) and dismiss() through its base class.
 */
public class LoadingHelper extends Dialog {

    public TextView tipView;

    public LoadingHelper(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading_up);
        tipView = findViewById(R.id.tv_loading_tip);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0f);
        }
    }

    public void show(String tip) {
        if (tipView != null) {
            tipView.setText(tip);
            tipView.setVisibility(TextUtils.isEmpty(tip) ? View.GONE : View.VISIBLE);
        }
        show();
    }
}
