package unnamed;

import android.widget.ImageView;

/**
 * The picture loads under another name; see {@link ImageLoader3}.
 */
public class ImageLoadUtils extends ImageLoader3 {

    protected ImageLoadUtils() {
    }

    public static void loadImageWithPlaceholder(String url, ImageView view, int placeholderRes) {
        load(url, view, placeholderRes);
    }
}
