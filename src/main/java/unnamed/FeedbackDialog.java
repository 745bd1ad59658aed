package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.dravirel.ui.R;

/**
 * The "how do you like the app" prompt: a message (S_UI_CONTENT_TEXT), a button to give feedback
 * (S_UI_LEFT_BTN_TEXT), one to rate the app (S_UI_RIGHT_BTN_TEXT) and a close icon. Each goes to
 * the click listener and closes the dialog.
 */
public class FeedbackDialog extends BaseDialog {

    public final Bundle args;

    public FeedbackDialog(Context context, Bundle args) {
        super(context, R.style.common_dialog);
        this.args = args != null ? args : new Bundle();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_feedback;
    }

    @Override
    public void initWindow() {
        window.setLayout(LayoutUtils.scale(840), WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(args.getBoolean("S_UI_DIALOG_CANCEL", true));
    }

    @Override
    public void initViews() {
        UiDialog.showText(findViewById(R.id.tv_feedback_content), args.getString("S_UI_CONTENT_TEXT"));
        UiDialog.showText(findViewById(R.id.layout_confirm), args.getString("S_UI_LEFT_BTN_TEXT"));
        UiDialog.showText(findViewById(R.id.tv_contacts), args.getString("S_UI_RIGHT_BTN_TEXT"));
        findViewById(R.id.layout_confirm).setOnClickListener(this);
        findViewById(R.id.tv_contacts).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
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
