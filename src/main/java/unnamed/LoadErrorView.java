package unnamed;

import android.view.View;

/**
 * A list screen that a row's action dialog reports back to, and that shows the end of a load or
 * its failure.
 */
public interface LoadErrorView {
    void onDialogViewClick(View v);

    void onLoadFinished();

    void showError();
}
