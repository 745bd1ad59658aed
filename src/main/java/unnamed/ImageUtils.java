/*
 * Helpers for picked images. getImageDimensions reads an image's size through a ContentResolver
 * without decoding pixels. isExifRotated resolves the Uri to a file path with getFilePath and
 * reads its EXIF orientation. getScaledSize combines those two to fit the image to the display.
 * isAcceptedItem and getItemError validate album items against the configured checkers and preview
 * factories. bytesToMB formats a byte count as megabytes with one decimal.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;

import com.chosen.album.internal.entity.Item;
import com.kf5.sdk.R;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

@NBSInstrumented
public final class ImageUtils {
    public static final String TAG = "zm0";

    /**
     * Fits the image inside the display while keeping its aspect ratio by using the smaller scale
     * factor. For example, a 4000x3000 image on a 1080x1920 display gives scaleW 0.27 and scaleH
     * 0.64, so the result is 1080x810.
     */
    public static Point getScaledSize(Uri uri, Activity activity) {
        ContentResolver resolver = activity.getContentResolver();
        Point imageDimensions = getImageDimensions(resolver, uri);
        int width = imageDimensions.x;
        int height = imageDimensions.y;
        // Swap the sides when the EXIF orientation is rotated by 90 or 270 degrees
        if (isExifRotated(resolver, uri)) {
            width = imageDimensions.y;
            height = imageDimensions.x;
        }
        // A zero height, as from the 0x0 that getImageDimensions returns for a missing file,
        // yields a fixed 1600x1600 instead of dividing by zero.
        if (height == 0) {
            return new Point(1600, 1600);
        }

        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        float displayWidth = (float) displayMetrics.widthPixels;
        float displayHeight = (float) displayMetrics.heightPixels;
        float scaleW = displayWidth / width;
        float scaleH = displayHeight / height;

        Point point;

        // A larger width factor means height is the limiting side, so both sides are scaled by
        // scaleH.
        if (scaleW > scaleH) {
            int resultWidth = (int) (width * scaleH);
            int resultHeight = (int) (height * scaleH);
            point = new Point(resultWidth, resultHeight);
        } else {
            int resultWidth = (int) (width * scaleW);
            int resultHeight = (int) (height * scaleW);
            point = new Point(resultWidth, resultHeight);
        }
        return point;
    }

    public static String getFilePath(ContentResolver resolver, Uri uri) {
        if (uri == null) {
            return null;
        }

        String path = null;
        // A content Uri is resolved by querying the media DATA column, and null is returned when
        // no row comes back; any other scheme returns the Uri's own path.
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            Cursor cursor = null;
            try {
                cursor = resolver.query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
                if (cursor == null || !cursor.moveToFirst()) {
                    return null;
                }
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return path;
        }
        return uri.getPath();
    }

    public static boolean isExifRotated(ContentResolver resolver, Uri uri) {
        ExifInterface exif;
        try {
            // A failure to read the EXIF data is treated as not rotated.
            exif = ExifHelper.getExif(getFilePath(resolver, uri));
        } catch (IOException e) {
            Log.e(TAG, "could not read exif info of the image: " + uri);
            return false;
        }
        // -1 is returned when the tag is missing; it matches neither rotation constant, so the
        // result is false.
        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
        if ((orientation == ExifInterface.ORIENTATION_ROTATE_90 || orientation == ExifInterface.ORIENTATION_ROTATE_270)) {
            return true;
        }
        return false;
    }

    public static boolean isAcceptedItem(Context context, Item item) {
        if (context == null) {
            return false;
        }
        ContentResolver resolver = context.getContentResolver();
        // The item is accepted as soon as any checker matches; an empty checker list rejects every
        // item.
        for (MediaChecker checker : SelectionConfig.getInstance().checkers) {
            if (checker.check(resolver, item.b())) {
                return true;
            }
        }
        return false;
    }

    public static Point getImageDimensions(ContentResolver resolver, Uri uri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, only outWidth and outHeight are filled and no bitmap is
        // allocated.
        options.inJustDecodeBounds = true;
        InputStream stream = null;

        try {
            stream = resolver.openInputStream(uri);
            NBSBitmapFactoryInstrumentation.decodeStream(stream, null, options);
            int width = options.outWidth;
            int height = options.outHeight;
            return new Point(width, height);
        } catch (FileNotFoundException e) {
            return new Point(0, 0);
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static ItemError getItemError(Context context, Item item) {
        // The first problem found wins: a type rejection comes first, then the first non-null
        // error from the preview factories. Null means the item passed every check.
        if (!isAcceptedItem(context, item)) {
            return new ItemError(context.getString(R.string.kf5_album_error_file_type));
        }
        if (SelectionConfig.getInstance().previewFactories != null) {
            for (PreviewFactory previewFactory : SelectionConfig.getInstance().previewFactories) {
                ItemError error = previewFactory.createPreview(context, item);
                if (error != null) {
                    return error;
                }
            }
        }
        return null;
    }

    public static float bytesToMB(long bytes) {
        // The US locale makes the decimal separator '.', which Float.valueOf can parse. The "0.0"
        // pattern rounds to one decimal; for example, 1,200,000 bytes is about 1.144 MB and
        // becomes "1.1".
        DecimalFormat resultDouble = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
        resultDouble.applyPattern("0.0");
        String result = resultDouble.format(((float) bytes) / 1024 / 1024);
        Log.e(TAG, "getSizeInMB: "+result );
        return Float.valueOf(result.replaceAll(",", "."));
    }
}
