package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravirel.ui.R;

/**
 * The plain message dialog: an optional image (S_UI_IMAGE, -1 for none), title, message and up
 * to two buttons, cancel on the left and confirm on the right; a button with empty text is
 * hidden. A tap on either button goes to the click listener with that button, then the dialog
 * closes. S_UI_DIALOG_CANCEL lets back and outside taps close it; S_UI_DIALOG_SHOW=false hides
 * the button row. A style callback may restyle all of it.
 */
public class UiDialog extends BaseDialog {

    public final Bundle args;
    public UiViewStyleCallback styleCallback;
    public ImageView imageView;
    public TextView titleView;
    public TextView messageView;
    public TextView cancelButton;
    public TextView confirmButton;

    public UiDialog(Context context, Bundle args) {
        super(context, R.style.common_dialog);
        this.args = args != null ? args : new Bundle();
    }

    public UiDialog setUiViewStyleCallback(UiViewStyleCallback callback) {
        this.styleCallback = callback;
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_ui;
    }

    @Override
    public void initWindow() {
        window.setLayout(LayoutUtils.scale(840), WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        boolean cancelable = args.getBoolean("S_UI_DIALOG_CANCEL", true);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
    }

    @Override
    public void initViews() {
        imageView = findViewById(R.id.iv_dialog_image);
        titleView = findViewById(R.id.tv_dialog_title);
        messageView = findViewById(R.id.tv_dialog_message);
        cancelButton = findViewById(R.id.tv_dialog_cancel);
        confirmButton = findViewById(R.id.tv_dialog_confirm);
        int image = args.getInt("S_UI_IMAGE", -1);
        if (image > 0) {
            imageView.setImageResource(image);
        } else {
            imageView.setVisibility(View.GONE);
        }
        showText(titleView, args.getString("S_UI_TITLE_TEXT"));
        showText(messageView, args.getString("S_UI_CONTENT_TEXT"));
        showText(cancelButton, args.getString("S_UI_LEFT_BTN_TEXT"));
        showText(confirmButton, args.getString("S_UI_RIGHT_BTN_TEXT"));
        if (!args.getBoolean("S_UI_DIALOG_SHOW", true)) {
            findViewById(R.id.ll_dialog_buttons).setVisibility(View.GONE);
        }
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        if (styleCallback != null) {
            styleCallback.onStyle(imageView, titleView, messageView, confirmButton, cancelButton);
        }
    }

    public static void showText(TextView view, String text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (onClickListener != null) {
            onClickListener.onClick(v);
        }
        dismiss();
    }
}
