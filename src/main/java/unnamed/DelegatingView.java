/*
 * Holds a view and lets an optional delegate create the item view instead, falling back to the
 * stored view when there is no delegate.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public class DelegatingView<T extends DelegatingView> implements ViewDelegate<T> {

    public View view;

    public ViewDelegate delegate;

    public void setDelegate(ViewDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public View instantiateItem(ViewGroup container, int position, T item) {
        return delegate != null ? delegate.instantiateItem(container, position, this) : getView();
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }
}
