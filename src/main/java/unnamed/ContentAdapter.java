package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

public abstract class ContentAdapter {

    public abstract boolean hasContent();

    public abstract View createView(int type);

    /**
     * Instantiates a fragment of the given class with the given arguments.
     *
     * @param context Context context
     * @param className Class name of the fragment to instantiate
     * @param bundle Bundle args to pass to the fragment
     * @return a new fragment instance
     */
    @Deprecated
    public Fragment instantiateFragment(Context context, String className, Bundle bundle) {
        // Delegates to Fragment.instantiate, which builds the class by reflection through its
        // no-argument constructor. It throws if the class cannot be instantiated.
        return Fragment.instantiate(context, className, bundle);
    }
}
