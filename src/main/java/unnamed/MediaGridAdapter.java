/*
 * Binds a cursor of media items to a grid with two tile kinds, chosen per row by getItemViewType:
 * a capture tile and a media thumbnail. Thumbnail tiles are sized by getImageSize, send their
 * clicks back to this adapter, and show check state read from the shared SelectedItems. A check
 * click, or a thumbnail click when preview is off, toggles selection and refuses additions the
 * collection rejects. Each change calls updateSelection. Capture tile clicks go to the hosting
 * context if it implements CaptureListener.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zhihu.matisse.R$attr;
import com.zhihu.matisse.R$dimen;
import com.zhihu.matisse.R$id;
import com.zhihu.matisse.R$layout;
import com.zhihu.matisse.internal.entity.Album;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.ui.widget.CheckView;
import com.zhihu.matisse.internal.ui.widget.MediaGrid;

public class MediaGridAdapter extends RecyclerCursorAdapter<RecyclerView.ViewHolder> implements MediaGrid.OnMediaGridClickListener {
    /**
     * Thumbnail placeholder read once from the theme's item_placeholder attribute in the
     * constructor.
     */
    public final Drawable placeholder;
    /**
     * Selection state shared with the caller; every check display and toggle reads or writes it.
     */
    public final SelectedItems collection;
    public SelectionConfig selectionSpec;
    public SelectionChangedListener selectionListener;
    public ThumbnailClickListener thumbnailListener;
    /**
     * Cached tile size in pixels; 0 means it has not been computed yet.
     */
    public int imageSize;
    public RecyclerView recyclerView;

    public MediaGridAdapter(Context context, SelectedItems selectedItemCollection, RecyclerView rv) {
        super(null);

        selectionSpec = SelectionConfig.getInstance();
        collection = selectedItemCollection;
        TypedArray ta = context.getTheme().obtainStyledAttributes(new int[]{
                R$attr.item_placeholder});
        placeholder = ta.getDrawable(0);
        // The TypedArray has to be recycled after reading, and the drawable taken from it stays in
        // use afterwards.
        ta.recycle();
        // Kept for getImageSize, whose cast requires this RecyclerView's layout manager to be a
        // GridLayoutManager.
        recyclerView = rv;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, Cursor cursor) {
        if (viewHolder instanceof PhotoCaptureViewHolder) {
            PhotoCaptureViewHolder holder = (PhotoCaptureViewHolder) viewHolder;
            // Drawables come in left, top, right, bottom order, the order setCompoundDrawables
            // takes below.
            Drawable[] drawables = PhotoCaptureViewHolder.getHintView(holder).getCompoundDrawables();

            TypedArray ta = viewHolder.itemView.getContext().getTheme().obtainStyledAttributes(new
                    int[]{R$attr.capture_textColor});
            // Falls back to color 0 when the theme does not define capture_textColor.
            int color = ta.getColor(0, 0);
            ta.recycle();

            // Tint the hint's compound drawables with the theme's capture text color
            for (int i = 0; i < drawables.length; i++) {
                Drawable drawable = drawables[i];
                if (drawable != null) {
                    Drawable.ConstantState constantState = drawable.getConstantState();
                    // A drawable without a constant state can't be copied, so it is left untinted.
                    if (constantState == null) continue;

                    // mutate() gives the copy its own state, so the tint does not reach other
                    // users of the same resource.
                    drawable = constantState.newDrawable().mutate();
                    drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
                    // setCompoundDrawables uses the bounds exactly as set, so the copy takes over
                    // the old drawable's bounds.
                    drawable.setBounds(drawables[i].getBounds());
                    drawables[i] = drawable;
                }
            }

            PhotoCaptureViewHolder.getHintView(holder).setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
        } else if (viewHolder instanceof MediaGridViewHolder) {
            MediaGridViewHolder holder = (MediaGridViewHolder) viewHolder;
            Item item = Item.valueOf(cursor);
            MediaGridViewHolder.getMediaGrid(holder).preBindMedia(new MediaGrid.PreBindInfo(getImageSize(MediaGridViewHolder.getMediaGrid(holder).getContext()), placeholder,
                    selectionSpec.countable, viewHolder));
            MediaGridViewHolder.getMediaGrid(holder).bindMedia(item);
            // Clicks on this tile come back to onThumbnailClicked and onCheckViewClicked.
            MediaGridViewHolder.getMediaGrid(holder).setOnMediaGridClickListener(MediaGridAdapter.this);
            updateCheckState(item, MediaGridViewHolder.getMediaGrid(holder));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View itemView;
        // viewType 1, returned when the item's e() is true, gets the capture tile; 2 gets a media
        // tile; any other value returns null.
        if (viewType == 1) {
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R$layout.photo_capture_item, parent, false);
            holder = new PhotoCaptureViewHolder(itemView);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // If the context does not implement CaptureListener, the click does nothing
                    // beyond the instrumentation calls.
                    if (v.getContext() instanceof CaptureListener) {
                        ((CaptureListener) v.getContext()).onCapture();
                    }
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

        } else if (viewType == 2) {
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R$layout.media_grid_item, parent, false);
            holder = new MediaGridViewHolder(itemView);
        } else {
            holder = null;
        }

        return holder;
    }

    public void setSelectionListener(SelectionChangedListener listener) {
        selectionListener = listener;
    }

    public void setThumbnailListener(ThumbnailClickListener listener) {
        thumbnailListener = listener;
    }

    /**
     * Runs after every add or remove: calls f(), then notifies the listener if one is set.
     */
    public final void updateSelection() {
        f();
        if (selectionListener != null) {
            selectionListener.onSelectionChanged();
        }
    }

    // Computed once: screen width minus grid spacing, split over the span count, then scaled
    public final int getImageSize(Context context) {
        // Only the first call computes the size; later calls return the cache even with a
        // different context. With width 1080, spacing 4 and columns 4, the result is (1080 - 4 *
        // 3) / 4 = 267 before scaling.
        if (imageSize == 0) {
            GridLayoutManager gridLayoutManager =
                    (GridLayoutManager) recyclerView.getLayoutManager();
            int columns = gridLayoutManager.Y();
            int width = context.getResources().getDisplayMetrics().widthPixels -
                    context.getResources().getDimensionPixelSize(R$dimen.media_grid_spacing) * (columns - 1);
            imageSize = width / columns;
            imageSize *= selectionSpec.thumbnailScale;
        }
        return imageSize;
    }

    /**
     * A selected item always stays enabled. An unselected item is disabled once
     * maxSelectableReached is true and enabled otherwise. Countable mode shows a number, the other
     * mode a tick.
     */
    public final void updateCheckState(Item item, MediaGrid mediaGrid) {
        if (selectionSpec.countable) {
            int selectedCount = collection.checkedNumOf(item);
            if (selectedCount > 0) {
                mediaGrid.setCheckEnabled(true);
                mediaGrid.setCheckedNum(selectedCount);
            } else if (collection.maxSelectableReached()) {
                mediaGrid.setCheckEnabled(false);
                // Integer.MIN_VALUE is the same value toggleSelection tests to decide that an item
                // is unselected.
                mediaGrid.setCheckedNum(Integer.MIN_VALUE);
            } else {
                mediaGrid.setCheckEnabled(true);
                mediaGrid.setCheckedNum(selectedCount);
            }
        } else {
            if (collection.isSelected(item)) {
                mediaGrid.setCheckEnabled(true);
                mediaGrid.setChecked(true);
            } else if (collection.maxSelectableReached()) {
                mediaGrid.setCheckEnabled(false);
                mediaGrid.setChecked(false);
            } else {
                mediaGrid.setCheckEnabled(true);
                mediaGrid.setChecked(false);
            }
        }
    }

    @Override
    public void onThumbnailClicked(ImageView thumbnail, Item item, RecyclerView.ViewHolder holder) {
        // When preview is on, the click only notifies the listener, with a null album and
        // holder.g() as the position, and selection stays unchanged.
        if (selectionSpec.showPreview) {
            if (thumbnailListener != null) {
                thumbnailListener.onItemClick(null, item, holder.g());
            }
        } else {
            toggleSelection(item, holder);
        }
    }

    @Override
    public void onCheckViewClicked(CheckView checkView, Item item, RecyclerView.ViewHolder holder) {
        toggleSelection(item, holder);
    }

    public final void toggleSelection(final Item item, RecyclerView.ViewHolder holder) {
        if (selectionSpec.countable) {
            // Integer.MIN_VALUE means the item has no number, so it is added; any other value
            // removes it.
            if (collection.checkedNumOf(item) == Integer.MIN_VALUE) {
                // Adding needs the collection's approval, while removing is never blocked.
                if (canAddSelection(holder.itemView.getContext(), item)) {
                    collection.add(item);
                    updateSelection();
                }
            } else {
                collection.remove(item);
                updateSelection();
            }
        } else {
            if (collection.isSelected(item)) {
                collection.remove(item);
                updateSelection();
            } else if (canAddSelection(holder.itemView.getContext(), item)) {
                collection.add(item);
                updateSelection();
            }
        }
    }

    public final boolean canAddSelection(Context context, Item itemToSelect) {
        IncapableReason reason = collection.checkAcceptable(itemToSelect);
        // show is called before the null test, so it also runs when the item is acceptable.
        IncapableReason.show(context, reason);

        if (reason != null) {
            return false;
        }

        return true;
    }

    @Override
    public int getItemViewType(int position, Cursor cursor) {
        return Item.valueOf(cursor).e() ? 1 : 2;
    }

    public static class PhotoCaptureViewHolder extends RecyclerView.ViewHolder {
        public TextView hintView;

        public PhotoCaptureViewHolder(View itemView) {
            super(itemView);
            // Holds the hint text whose compound drawables onBindViewHolder tints.
            hintView = (TextView) itemView.findViewById(R$id.hint);
        }

        public static TextView getHintView(PhotoCaptureViewHolder holder) {
            return holder.hintView;
        }
    }

    public static class MediaGridViewHolder extends RecyclerView.ViewHolder {
        public MediaGrid mediaGrid;

        public MediaGridViewHolder(View itemView) {
            super(itemView);
            // The inflated root is cast directly, so media_grid_item must have a MediaGrid as its
            // root.
            mediaGrid = (MediaGrid) itemView;
        }

        public static MediaGrid getMediaGrid(MediaGridViewHolder holder) {
            return holder.mediaGrid;
        }
    }

    public interface CaptureListener {
        void onCapture();
    }

    public interface SelectionChangedListener {
        void onSelectionChanged();
    }

    public interface ThumbnailClickListener {
        /**
         * Called only when preview is enabled; album is always null from this adapter.
         */
        void onItemClick(Album album, Item item, int adapterPosition);
    }
}
