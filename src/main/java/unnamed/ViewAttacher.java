/*
 * A contract whose single method receives a Context and a parent View.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public interface ViewAttacher {

    void attach(Context context, View parent);

}
