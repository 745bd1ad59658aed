package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list adapter whose rows report clicks to one listener: a row by its position, the reload
 * footer by its view.
 */
public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onReload(View view);
    }

    /** A row that is one view: the footer that asks for a reload. */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public final View footer;

        public FooterViewHolder(View itemView) {
            super(itemView);
            footer = itemView;
        }
    }
}
