package unnamed;

import android.view.View;
import android.widget.EditText;

/**
 * Called when the comment input is closed without sending (outside tap or back), with its field
 * and send button, so the caller can keep the unsent text as a draft.
 */
public interface InputViewCallback {
    void onInputClosed(EditText editText, View sendButton);
}
