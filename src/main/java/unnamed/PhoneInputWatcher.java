package unnamed;

import android.text.Editable;
import android.widget.EditText;

/**
 * Watches a phone number field and tells its listener each time the number turns valid or
 * invalid (a mainland mobile number, see {@link StringUtils#isMobile}).
 */
public class PhoneInputWatcher extends SimpleTextWatcher {

    /** Told the number's new validity. */
    public interface OnValidChangedListener {
        void onValidChanged(boolean valid);
    }

    private boolean valid;
    private OnValidChangedListener listener;

    public PhoneInputWatcher(EditText phone) {
        valid = StringUtils.isMobile(phone.getText().toString());
        phone.addTextChangedListener(this);
    }

    public void setOnValidChangedListener(OnValidChangedListener listener) {
        this.listener = listener;
    }

    public void setOnEnableListener(OnValidChangedListener listener) {
        setOnValidChangedListener(listener);
    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean now = StringUtils.isMobile(s.toString());
        if (now != valid) {
            valid = now;
            if (listener != null) listener.onValidChanged(now);
        }
    }
}
