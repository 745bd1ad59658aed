package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Watches input fields and tells its listener whether all of them hold text, so a form's button
 * is enabled only when every field is filled.
 */
public class ButtonEnableWatcher implements TextWatcher {

    /** Told the new state each time the fields change. */
    public interface OnEnableChangeListener {
        void onEnableChanged(boolean enabled);
    }

    private final EditText[] fields;
    private OnEnableChangeListener listener;

    public ButtonEnableWatcher(EditText... fields) {
        this.fields = fields;
        for (EditText field : fields) field.addTextChangedListener(this);
    }

    /** Sets the listener and tells it the current state. */
    public void setOnEnableChangeListener(OnEnableChangeListener listener) {
        this.listener = listener;
        notifyState();
    }

    public void setOnEnableChangedListener(OnEnableChangeListener listener) {
        setOnEnableChangeListener(listener);
    }

    public void setOnEnableListener(OnEnableChangeListener listener) {
        setOnEnableChangeListener(listener);
    }

    public void setListener(OnEnableChangeListener listener) {
        setOnEnableChangeListener(listener);
    }

    public boolean isEnabled() {
        for (EditText field : fields) {
            if (field.getText() == null || field.getText().length() == 0) return false;
        }
        return true;
    }

    private void notifyState() {
        if (listener != null) listener.onEnableChanged(isEnabled());
    }

    /** Stops watching the fields. */
    public void release() {
        for (EditText field : fields) field.removeTextChangedListener(this);
        listener = null;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        notifyState();
    }
}
