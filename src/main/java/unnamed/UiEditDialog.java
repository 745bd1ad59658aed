package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.dravirel.ui.R;

/**
 * Dialog that asks for a line of text, e.g. a report reason: title, message, an input and the
 * cancel/confirm buttons. Confirm hands the typed text on as its own tag; both buttons go to the
 * click listener and close the dialog.
 */
public class UiEditDialog extends BaseDialog {

    public final Bundle args;
    public EditText editText;
    public TextView cancelButton;
    public TextView confirmButton;

    public UiEditDialog(Context context, Bundle args) {
        super(context, R.style.common_dialog);
        this.args = args != null ? args : new Bundle();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_ui_edit;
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
        UiDialog.showText(findViewById(R.id.tv_dialog_title), args.getString("S_UI_TITLE_TEXT"));
        UiDialog.showText(findViewById(R.id.tv_dialog_message), args.getString("S_UI_CONTENT_TEXT"));
        editText = findViewById(R.id.et_dialog_input);
        cancelButton = findViewById(R.id.tv_dialog_cancel);
        confirmButton = findViewById(R.id.tv_dialog_confirm);
        UiDialog.showText(cancelButton, args.getString("S_UI_LEFT_BTN_TEXT"));
        UiDialog.showText(confirmButton, args.getString("S_UI_RIGHT_BTN_TEXT"));
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == confirmButton) {
            v.setTag(editText.getText().toString().trim());
        }
        if (onClickListener != null) {
            onClickListener.onClick(v);
        }
        dismiss();
    }
}
