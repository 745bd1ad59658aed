/*
 * Callback receiving picked images as URIs and as absolute file paths.
 */
package unnamed;

import android.net.Uri;

import java.util.List;

public interface ImagePickListener {
    void onImagesPicked(List<Uri> uri, List<String> absolutePath);
}
