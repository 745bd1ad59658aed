/*
 * Shows a list of PhotoBean paths as a grid of square, centre-cropped image cells and opens
 * ClipPictureActivity for the tapped photo, passing along the adapter's action key. Cells are bare
 * ImageViews built in code; binding loads each path with a placeholder colour and sets the click
 * handler.
 */
package unnamed;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.welritor.club.bean.PhotoBean;
import com.welritor.club.ui.activity.ClipPictureActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * The single photo picker's grid: a tap on a photo opens the clipping page for it, which posts the
 * clipped image under the picker's action key.
 */
public class PhotoGridAdapter extends RecyclerView.Adapter<PhotoGridAdapter.PhotoHolder> {

    public final Activity activity;
    public final List<PhotoBean> photos;
    public final String actionKey;

    public PhotoGridAdapter(Activity activity, List<PhotoBean> photos, String actionKey) {
        this.activity = activity;
        this.photos = photos;
        this.actionKey = actionKey;
    }

    @Override
    public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView view = new ImageView(activity);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Each cell is LayoutUtils.scale(347) on both sides, so cells stay square whatever scale
        // returns.
        view.setLayoutParams(new RecyclerView.LayoutParams(LayoutUtils.scale(347), LayoutUtils.scale(347)));
        return new PhotoHolder(view);
    }

    @Override
    public void onBindViewHolder(PhotoHolder holder, int position) {
        final PhotoBean photo = photos.get(position);
        // Placeholder colours cycle by position: with a five-colour palette, position 7 gets
        // colour 2.
        ImageLoader3.load(photo.getPhotoPath(), holder.image, ColorPalette.colors[position % ColorPalette.colors.length]);
        // The listener captures the photo bound now and is replaced on every rebind, so a recycled
        // cell opens its current photo.
        holder.itemView.setOnClickListener(v -> {
            ClipPictureActivity.start(activity, photo.getPhotoPath(), actionKey);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    public static class PhotoHolder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public PhotoHolder(ImageView view) {
            super(view);
            // The holder's image is the item view itself, so no lookup inside the cell is needed.
            image = view;
        }
    }
}
