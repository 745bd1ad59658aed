/*
 * Abstract factory that builds a preview for an album item in a given context.
 */
package unnamed;

import android.content.Context;

import com.chosen.album.internal.entity.Item;

public abstract class PreviewFactory {

    public abstract ItemError createPreview(Context context, Item item);
}
