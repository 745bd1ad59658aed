package unnamed;

import android.content.Context;

/**
 * The loading dialog under the name the experience lists use; it is LoadingHelper.
 */
public class LoadingUpView extends LoadingHelper {

    public LoadingUpView(Context context) {
        super(context);
    }
}
