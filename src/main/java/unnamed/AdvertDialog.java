/*
 * Shows one advert image with a close icon in a centred, wrap-sized dialog whose options come from
 * a Bundle. A tap on either view reaches the caller's click listener, and then the dialog closes.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.dravirel.ui.R;

/**
 * An advert picture (S_UI_IMAGE) with a close icon. A tap on the picture or the icon goes to the
 * click listener and closes the dialog.
 */
public class AdvertDialog extends BaseDialog {

    public final Bundle args;

    public AdvertDialog(Context context, Bundle args) {
        super(context, R.style.common_dialog);
        // A null Bundle becomes an empty one, so the lookups below fall back to their defaults.
        this.args = args != null ? args : new Bundle();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_advert;
    }

    @Override
    public void initWindow() {
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        // Taps outside the dialog close it unless S_UI_DIALOG_CANCEL is false.
        setCanceledOnTouchOutside(args.getBoolean("S_UI_DIALOG_CANCEL", true));
    }

    @Override
    public void initViews() {
        ImageView image = findViewById(R.id.iv_advert);
        int res = args.getInt("S_UI_IMAGE", -1);
        // -1 means no image was passed, and the layout's own image then stays.
        if (res > 0) {
            image.setImageResource(res);
        }
        image.setOnClickListener(this);
        findViewById(R.id.iv_advert_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (onClickListener != null) {
            onClickListener.onClick(v);
        }
        // Dismiss comes after the listener, so the listener runs while the dialog is still
        // showing.
        dismiss();
    }
}
