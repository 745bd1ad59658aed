package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The header/footer wrapper under the name the search and experience lists use; the "load more"
 * end marks they add are footer views.
 */
public class LoadMoreWrapperAdapter extends HeaderFooterAdapter {

    public LoadMoreWrapperAdapter(RecyclerView.Adapter adapter) {
        super(adapter);
    }
}
