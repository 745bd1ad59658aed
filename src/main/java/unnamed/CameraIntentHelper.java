package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import java.io.File;

/**
 * Asks the camera app for a photo written into the given file; the answer comes back to the
 * activity's onActivityResult under the request code.
 */
public class CameraIntentHelper {

    protected CameraIntentHelper() {
    }

    public static void takePhoto(Activity activity, int requestCode, File output) {
        File parent = output.getParentFile();
        if (parent != null && !parent.exists()) parent.mkdirs();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProviders.uriFor(activity, output));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startCapture(Activity activity, int requestCode, File output) {
        takePhoto(activity, requestCode, output);
    }
}
