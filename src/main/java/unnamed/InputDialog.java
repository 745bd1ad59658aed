/*
 * Builds a bottom comment box: initWindow places and sizes the window, then initViews reads the
 * hint and draft from args and wires the text watcher, send click and cancel listener. Sending and
 * closing are kept apart, since the dismiss() after a send does not fire the cancel listener, so
 * inputViewCallback hears only of closes without sending.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.dravirel.ui.R;

/**
 * Comment input at the bottom of the screen: the field (hint S_INPUT_HINT_TEXT, draft S_INPUT_TEXT)
 * and a send button, enabled while the field holds text. Send hands the text on as the button's
 * tag to the click listener. Closing it otherwise (back or outside tap) goes to the
 * InputViewCallback with the field, so the caller can keep the draft.
 */
public class InputDialog extends BaseDialog {

    public final Bundle args;
    public InputViewCallback inputViewCallback;
    public EditText editText;
    public TextView sendButton;
    public boolean sent;

    public InputDialog(Context context, Bundle args) {
        super(context, R.style.common_dialog);
        // A null Bundle becomes empty, so getString in initViews returns null instead of throwing.
        this.args = args != null ? args : new Bundle();
    }

    public InputDialog setInputViewCallBack(InputViewCallback callback) {
        this.inputViewCallback = callback;
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_input;
    }

    @Override
    public void initWindow() {
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        // Opens the keyboard with the dialog and resizes the window so the field stays above it.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void initViews() {
        editText = findViewById(R.id.et_dialog_input);
        sendButton = findViewById(R.id.btn_send_comment);
        editText.setHint(args.getString("S_INPUT_HINT_TEXT"));
        String draft = args.getString("S_INPUT_TEXT");
        if (draft != null) {
            editText.setText(draft);
            editText.setSelection(draft.length());
        }
        // Disabled for a null or empty draft; this check does not trim, so a draft of spaces
        // starts enabled until the text changes, though onClick still refuses to send it.
        sendButton.setEnabled(!TextUtils.isEmpty(draft));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trims like onClick, so whitespace alone keeps send disabled.
                sendButton.setEnabled(s.toString().trim().length() > 0);
            }
        });
        sendButton.setOnClickListener(this);
        setOnCancelListener(dialog -> {
            if (inputViewCallback != null) {
                inputViewCallback.onInputClosed(editText, sendButton);
            }
        });
        editText.requestFocus();
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs for every click; only the send button with non-empty trimmed text
        // goes on, e.g. "  hi " is passed on as "hi".
        super.onClick(v);
        String text = editText.getText().toString().trim();
        if (v == sendButton && !text.isEmpty()) {
            sent = true;
            v.setTag(text);
            if (onClickListener != null) {
                onClickListener.onClick(v);
            }
            dismiss();
        }
    }
}
