package unnamed;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Content uris for the app's files, through the manifest's FileProvider
 * ("<package>.fileprovider"), so other apps (camera, installer) may open them.
 */
public class FileProviders {

    protected FileProviders() {
    }

    public static Uri uriFor(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider",
                file);
    }
}
