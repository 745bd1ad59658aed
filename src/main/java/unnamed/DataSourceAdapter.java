/*
 * Abstract RecyclerView adapter over ViewHolder that also acts as a DataSource, and leaves
 * isEnabled to its subclasses.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public abstract class DataSourceAdapter extends RecyclerView.Adapter<ViewHolder> implements DataSource {

    public class Toggle {
        public void setExpanded(boolean expanded) {
            throw null;
        }
    }

    public abstract boolean isEnabled();

}
