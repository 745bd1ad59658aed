/*
 * A RecyclerView adapter that wraps another adapter and places fixed views around its rows.
 * Adapter positions run as headers, then the middle rows, then footers. The middle rows are the
 * wrapped rows, or the single empty view while there are none. viewAt maps a position to an added
 * view, or to null for a wrapped row. getItemViewType, onCreateViewHolder, binding, span lookup
 * and recycling all use that answer to choose between the added view and the wrapped adapter with
 * a data index of position minus headers.size().
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Wraps a list adapter with header views above its rows and footer views below them. While the
 * wrapped adapter has no rows, the empty view (when one is set) takes their place. Headers, the
 * empty view and footers span the whole width of grid and staggered lists.
 *
 * Positions: the item methods that take a data index (refreshItem, notifyItemRemovedAt, ...) add
 * the header count; RecyclerView's own notifyItem... and notifyPositionChanged take adapter positions as given.
 * Changes the wrapped adapter reports are passed on with the same shift.
 */
public class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** View types of the added views start here, above the wrapped adapter's own types. */
    public static final int TYPE_VIEW_BASE = 0x40000000;

    /**
     * Changes in the wrapped adapter reach this adapter through the observer registered in the
     * constructor.
     */
    public final RecyclerView.Adapter adapter;
    public final List<View> headers = new ArrayList<>();
    public final List<View> footers = new ArrayList<>();
    public View emptyView;

    /** Each added view keeps one view type, so a recycled holder of that type holds that view. */
    public final Map<View, Integer> typeOfView = new HashMap<>();
    /**
     * The reverse of typeOfView. onCreateViewHolder uses it to tell an added view's type from the
     * wrapped adapter's own types.
     */
    public final Map<Integer, View> viewOfType = new HashMap<>();

    public HeaderFooterAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        // Registered once per wrapper, so every change the wrapped adapter reports is translated
        // to wrapper positions.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                // The range is shifted past the headers. For example, with two headers, wrapped
                // row 0 is adapter position 2.
                notifyItemRangeChanged(start + headers.size(), count);
            }

            @Override
            public void onItemRangeChanged(int start, int count, Object payload) {
                notifyItemRangeChanged(start + headers.size(), count, payload);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                // With an empty view set, an insert can swap the single empty row for real rows,
                // which a shifted range cannot describe, so the whole list is refreshed.
                if (emptyView != null) {
                    notifyDataSetChanged();
                } else {
                    notifyItemRangeInserted(start + headers.size(), count);
                }
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                // A removal that empties the list can bring the empty view back, so the whole list
                // is refreshed, as with inserts.
                if (emptyView != null) {
                    notifyDataSetChanged();
                } else {
                    notifyItemRangeRemoved(start + headers.size(), count);
                }
            }

            @Override
            public void onItemRangeMoved(int from, int to, int count) {
                notifyDataSetChanged();
            }
        });
    }

    public int getRealItemCount() {
        return adapter.getItemCount();
    }

    public boolean isEmptyShown() {
        // True only when an empty view is set and the wrapped adapter has no rows. Without an
        // empty view, an empty list shows headers and footers only.
        return emptyView != null && adapter.getItemCount() == 0;
    }

    /** Rows between headers and footers: the wrapped rows, or the empty view in their place. */
    public int getMiddleCount() {
        return isEmptyShown() ? 1 : adapter.getItemCount();
    }

    @Override
    public int getItemCount() {
        // For example, two headers, no rows, an empty view and one footer give 2 + 1 + 1 = 4.
        return headers.size() + getMiddleCount() + footers.size();
    }

    /**
     * Returns the added view at a position, or null for a wrapped row. With one header and three
     * rows, position 0 is the header, positions 1 to 3 are null, and position 4 is footers[0].
     */
    public View viewAt(int position) {
        if (position < headers.size()) {
            return headers.get(position);
        }
        position -= headers.size();
        int middle = getMiddleCount();
        if (position < middle) {
            return isEmptyShown() ? emptyView : null;
        }
        return footers.get(position - middle);
    }

    public int typeOf(View view) {
        Integer type = typeOfView.get(view);
        if (type == null) {
            // Entries are only ever added, so base + size is always an unused type. The first view
            // gets 0x40000000 and the second 0x40000001.
            type = TYPE_VIEW_BASE + typeOfView.size();
            typeOfView.put(view, type);
            viewOfType.put(type, view);
        }
        return type;
    }

    @Override
    public int getItemViewType(int position) {
        View view = viewAt(position);
        if (view != null) {
            return typeOf(view);
        }
        return adapter.getItemViewType(position - headers.size());
    }

    @Override
    public long getItemId(int position) {
        View view = viewAt(position);
        // Added views have no stable id; wrapped rows keep their own ids.
        return view != null ? RecyclerView.NO_ID : adapter.getItemId(position - headers.size());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type not found in viewOfType belongs to the wrapped adapter.
        View view = viewOfType.get(viewType);
        if (view == null) {
            return adapter.onCreateViewHolder(parent, viewType);
        }
        // A view can have only one parent. If the view is still attached elsewhere, for example
        // from an earlier holder, it is detached before it is reused.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // A view without layout params gets full width and its own height.
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Added views are built ready to show, so only wrapped rows are bound, using their data
        // index.
        if (viewAt(position) == null) {
            adapter.onBindViewHolder(holder, position - headers.size());
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (viewAt(position) == null) {
            adapter.onBindViewHolder(holder, position - headers.size(), payloads);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        adapter.onAttachedToRecyclerView(recyclerView);
        // Only the layout manager present at attach time is adjusted.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            // The previous lookup is kept, so wrapped rows keep their own span sizes.
            final GridLayoutManager.SpanSizeLookup inner = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Headers, footers and the empty view fill a whole grid row. Wrapped rows ask
                    // the previous lookup with their data index.
                    if (viewAt(position) != null) {
                        return grid.getSpanCount();
                    }
                    return inner != null ? inner.getSpanSize(position - headers.size()) : 1;
                }
            });
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // In a staggered grid, an added view is marked full span; wrapped holders go to the
        // wrapped adapter instead.
        if (viewOfType.containsKey(holder.getItemViewType())) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
        } else {
            adapter.onViewAttachedToWindow(holder);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Only holders of the wrapped adapter are passed on for recycling.
        if (!viewOfType.containsKey(holder.getItemViewType())) {
            adapter.onViewRecycled(holder);
        }
    }

    // ---- headers ----

    public void addHeaderView(View view) {
        // A null view or a view already added is ignored, so each header appears once.
        if (view != null && !headers.contains(view)) {
            headers.add(view);
            notifyDataSetChanged();
        }
    }

    public void addHeader(View view) {
        // Another name for addHeaderView.
        addHeaderView(view);
    }

    /** Makes the given view the only header. */
    public void setHeaderView(View view) {
        // Clearing first makes the view the only header. A null view leaves no header, and the
        // refresh runs in either case.
        headers.clear();
        addHeaderView(view);
        notifyDataSetChanged();
    }

    public void removeHeaderView(View view) {
        // Notifies only when the view was actually a header.
        if (headers.remove(view)) {
            notifyDataSetChanged();
        }
    }

    public void removeHeaderView() {
        // Without an argument, this removes every header.
        removeAllHeaderViews();
    }

    public void removeAllHeaderViews() {
        // An empty header list causes no refresh.
        if (!headers.isEmpty()) {
            headers.clear();
            notifyDataSetChanged();
        }
    }

    public void removeAllHeaders() {
        removeAllHeaderViews();
    }

    public void clearHeaders() {
        removeAllHeaderViews();
    }

    public void clearHeaderViews() {
        removeAllHeaderViews();
    }

    public boolean hasHeaderView() {
        return !headers.isEmpty();
    }

    public boolean hasHeader() {
        return hasHeaderView();
    }

    public int getHeaderCount() {
        return headers.size();
    }

    // ---- footers ----

    public void addFooterView(View view) {
        // Same rules as for headers: null and duplicates are ignored.
        if (view != null && !footers.contains(view)) {
            footers.add(view);
            notifyDataSetChanged();
        }
    }

    public void addFooter(View view) {
        addFooterView(view);
    }

    /** Makes the given view the only footer. */
    public void setFooterView(View view) {
        // A null view leaves no footer.
        footers.clear();
        addFooterView(view);
        notifyDataSetChanged();
    }

    public void removeFooterView(View view) {
        // Nothing is refreshed when the view was not a footer.
        if (footers.remove(view)) {
            notifyDataSetChanged();
        }
    }

    public void removeFooterView() {
        // Without an argument, this removes every footer.
        removeAllFooterViews();
    }

    public void removeAllFooterViews() {
        // Only a non-empty list is cleared and refreshed.
        if (!footers.isEmpty()) {
            footers.clear();
            notifyDataSetChanged();
        }
    }

    public void removeAllFooterView() {
        removeAllFooterViews();
    }

    public void removeAllFooters() {
        removeAllFooterViews();
    }

    public void removeFooterViews() {
        removeAllFooterViews();
    }

    public void removeFooters() {
        removeAllFooterViews();
    }

    public void removeFooter() {
        removeAllFooterViews();
    }

    public void clearFooters() {
        removeAllFooterViews();
    }

    public void clearFooterViews() {
        removeAllFooterViews();
    }

    /** Drops the footers before a new set of rows brings its own. */
    public void resetData() {
        // Only footers are dropped; headers and the empty view stay.
        removeAllFooterViews();
    }

    public boolean hasFooterView() {
        return !footers.isEmpty();
    }

    // ---- empty view ----

    /** The view shown in place of the rows while the wrapped adapter has none. */
    public void setEmptyView(View view) {
        // Setting the same view again does not refresh.
        if (emptyView != view) {
            emptyView = view;
            notifyDataSetChanged();
        }
    }

    public void updateEmptyView(View view) {
        setEmptyView(view);
    }

    /** Redraws so that the empty view shows now that the rows are gone. */
    public void showEmptyView() {
        // Needed after rows are removed without a notification, because the empty view appears
        // only on the next redraw.
        notifyDataSetChanged();
    }

    // ---- whole-list and item changes ----

    public void notifyDataChanged() {
        // Each of these names triggers the same full refresh.
        notifyDataSetChanged();
    }

    public void notifyChanged() {
        notifyDataSetChanged();
    }

    public void notifyAllChanged() {
        notifyDataSetChanged();
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    public void refreshAll() {
        notifyDataSetChanged();
    }

    public void refreshData() {
        notifyDataSetChanged();
    }

    public void refreshLoadMoreState() {
        notifyDataSetChanged();
    }

    /** Adapter position, headers included. */
    public void notifyPositionChanged(int position) {
        // No header shift is applied here, unlike in refreshItem.
        notifyItemChanged(position);
    }

    /** Data index of a changed row. */
    public void refreshItem(int index) {
        // The header count is added. For example, index 0 with two headers is position 2.
        notifyItemChanged(index + headers.size());
    }

    public void notifyItemUpdated(int index) {
        refreshItem(index);
    }

    /** Data index of a row already taken out of the list. */
    public void notifyItemRemovedAt(int index) {
        // If the list has just become empty, the empty view replaces the rows, so a single removal
        // would not match and the whole list is refreshed.
        if (isEmptyShown()) {
            notifyDataSetChanged();
        } else {
            notifyItemRemoved(index + headers.size());
            // The rows after the removed one are rebound so that their positions update. For
            // example, with one header and index 2, after the removal there are four rows and one
            // footer, six items in all, so the range starts at 3 with count 6 - 2 - 1 = 3.
            notifyItemRangeChanged(index + headers.size(), getItemCount() - index - headers.size());
        }
    }

    public void notifyRemoved(int index) {
        // Alias of notifyItemRemovedAt, with the same data index.
        notifyItemRemovedAt(index);
    }

    public void notifyItemDeleted(int index) {
        notifyItemRemovedAt(index);
    }

    public void removeItem(int index) {
        // Only notifies: the row must already be gone from the wrapped data.
        notifyItemRemovedAt(index);
    }
}
