package unnamed;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Plain system dialogs.
 */
public class DialogUtils {

    protected DialogUtils() {
    }

    /** A message dialog with up to two buttons. */
    public static class AlertBuilder extends AlertDialog.Builder {
        public AlertBuilder(Context context) {
            super(context);
        }
    }
}
