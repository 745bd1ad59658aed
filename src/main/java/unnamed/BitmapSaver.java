package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Saves, shrinks and encodes bitmaps: JPEG files for the gallery and uploads, and small
 * thumbnails for WeChat shares.
 */
public class BitmapSaver {

    /** WeChat refuses a share thumbnail above 32 KB. */
    public static final int THUMB_MAX_BYTES = 32 * 1024;

    protected BitmapSaver() {
    }

    /** Writes the bitmap as a JPEG and tells the gallery. */
    public static boolean save(Context context, Bitmap bitmap, File file) {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) parent.mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            return false;
        }
        scanFile(context, file.getAbsolutePath());
        return true;
    }

    public static boolean saveBitmap(Context context, Bitmap bitmap, File file) {
        return save(context, bitmap, file);
    }

    /** Asks the media scanner to add the file to the gallery. */
    public static void scanFile(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(new File(path)));
        context.sendBroadcast(intent);
    }

    /** The bitmap scaled to fit within the size, keeping its shape. */
    public static Bitmap scale(Bitmap bitmap, int maxWidth, int maxHeight) {
        float ratio = Math.min(1f, Math.min((float) maxWidth / bitmap.getWidth(),
                (float) maxHeight / bitmap.getHeight()));
        int w = Math.max(1, Math.round(bitmap.getWidth() * ratio));
        int h = Math.max(1, Math.round(bitmap.getHeight() * ratio));
        return Bitmap.createScaledBitmap(bitmap, w, h, true);
    }

    /** JPEG bytes of the bitmap; with limit, at the quality that keeps them within 32 KB. */
    public static byte[] bitmapToBytes(Bitmap bitmap, boolean limit) {
        int quality = 100;
        byte[] bytes;
        do {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            bytes = out.toByteArray();
            quality -= 10;
        } while (limit && bytes.length > THUMB_MAX_BYTES && quality > 0);
        return bytes;
    }

    public static byte[] toThumbData(Bitmap bitmap) {
        return bitmapToBytes(bitmap, true);
    }

    /** Decodes the file, sampled down so that it is about the given size or a little larger. */
    public static Bitmap decodeSampled(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= width
                && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Shrinks the picture to fit the size and re-encodes it as a JPEG of at most maxKb in the
     * cache, for upload; a picture that can't be read is returned as it is.
     */
    public static File compress(Context context, int maxWidth, int maxHeight, int maxKb,
            String path) {
        Bitmap bitmap = decodeSampled(path, maxWidth, maxHeight);
        if (bitmap == null) return new File(path);
        Bitmap scaled = scale(bitmap, maxWidth, maxHeight);
        int quality = 90;
        byte[] bytes;
        do {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            scaled.compress(Bitmap.CompressFormat.JPEG, quality, out);
            bytes = out.toByteArray();
            quality -= 10;
        } while (bytes.length > maxKb * 1024 && quality > 10);
        File target = new File(context.getCacheDir(),
                Encryptor.md5(path) + "_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(target)) {
            out.write(bytes);
        } catch (IOException e) {
            return new File(path);
        }
        return target;
    }
}
