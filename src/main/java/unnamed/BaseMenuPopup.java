/*
 * Base for popup menu presenters. It supplies the shared row-click handling, content-width
 * measurement and adapter unwrapping, and leaves positioning, anchoring and menu attachment to
 * subclasses through its abstract setters. A click on a list row is traced back to the MenuAdapter
 * behind the list. That adapter's menu then performs the clicked item's action, with this popup as
 * the presenter.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

public abstract class BaseMenuPopup implements ShowableMenu, MenuPresenter, AdapterView.OnItemClickListener {
    public Rect bounds;

    /**
     * Returns true as soon as one visible item has an icon. Hidden items with icons do not count,
     * and an empty menu yields false.
     */
    public static boolean hasVisibleIcons(MenuBuilder menu) {
        int count = menu.size();
        for (int i = 0; i < count; i++) {
            MenuItem item = menu.getItem(i);
            if (item.isVisible() && item.getIcon() != null) {
                return true;
            }
        }
        return false;
    }

    public void setBounds(Rect bounds) {
        this.bounds = bounds;
    }

    public Rect getBounds() {
        return this.bounds;
    }

    /**
     * Always returns true here, so onItemClick passes flag 0 unless a subclass overrides this.
     */
    public boolean isAboveAnchor() {
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // The list's adapter may be the header-wrapping adapter, so asMenuAdapter unwraps it
        // before the menu is reached.
        ListAdapter adapter = (ListAdapter) parent.getAdapter();
        asMenuAdapter(adapter).menu.performItemAction((MenuItem) adapter.getItem(position), this, isAboveAnchor() ? 0 : 4);
    }

    /**
     * Measures each row with unconstrained specs and returns the widest, capped at
     * maxAllowedWidth. For row widths 120, 300 and 80 with a cap of 250, the loop stops at the
     * second row and returns 250. With no rows it returns 0.
     */
    public static int measureContentWidth(ListAdapter listAdapter, ViewGroup parent, Context context, int maxAllowedWidth) {
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        int count = listAdapter.getCount();
        View itemView = null;
        int max = 0;
        int itemType = 0;
        for (int i = 0; i < count; i++) {
            int positionType = listAdapter.getItemViewType(i);
            // a view of another type cannot be reused
            if (positionType != itemType) {
                itemView = null;
                itemType = positionType;
            }
            // A throwaway FrameLayout is created only on the first pass, so getView always has a
            // parent to inflate against.
            if (parent == null) {
                parent = new FrameLayout(context);
            }
            // Handing the previous view back lets the adapter reuse it while the view type stays
            // the same.
            itemView = listAdapter.getView(i, itemView, parent);
            itemView.measure(widthMeasureSpec, heightMeasureSpec);
            int itemWidth = itemView.getMeasuredWidth();
            if (itemWidth >= maxAllowedWidth) {
                return maxAllowedWidth;
            }
            if (itemWidth > max) {
                max = itemWidth;
            }
        }
        return max;
    }

    /**
     * Throws ClassCastException if the adapter, after unwrapping, is not a MenuAdapter.
     */
    public static MenuAdapter asMenuAdapter(ListAdapter adapter) {
        if (adapter instanceof HeaderViewListAdapter) {
            return (MenuAdapter) ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return (MenuAdapter) adapter;
    }

    public abstract void setGravity(int gravity);

    @Override
    public void initForMenu(Context context, MenuBuilder menu) {
    }

    public abstract void setAnchorView(View view);

    public abstract void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener);

    public abstract void addMenu(MenuBuilder menuBuilder);

    /**
     * Returns false, so this popup never expands action views itself.
     */
    @Override
    public boolean expandItemActionView(MenuBuilder menu, MenuItemImpl item) {
        return false;
    }

    public abstract void setHorizontalOffset(int offset);

    public abstract void setForceShowIcon(boolean forceShow);

    @Override
    public boolean collapseItemActionView(MenuBuilder menu, MenuItemImpl item) {
        return false;
    }

    public abstract void setVerticalOffset(int offset);

    public abstract void setShowTitle(boolean showTitle);

    @Override
    public int getId() {
        return 0;
    }
}
