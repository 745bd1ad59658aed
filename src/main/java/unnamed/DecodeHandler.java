/*
 * Runs barcode decoding on the looper thread it is bound to. Each decode message carries a preview
 * frame with its width and height; the frame is rotated when it is taller than wide and decoded by
 * a reused reader. The activity's capture handler then gets a success message carrying the result
 * and a JPEG thumbnail, or a failure message. A quit message clears running and stops the looper,
 * after which queued messages are ignored.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.welritor.club.R;
import com.welritor.club.ui.activity.CaptureActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.ByteArrayOutputStream;
import java.util.Map;

public final class DecodeHandler extends Handler {

    public static final String TAG = DecodeHandler.class.getSimpleName();

    public final CaptureActivity activity;
    public final MultiFormatReader multiFormatReader;
    /**
     * Cleared by the quit message; handleMessage then drops everything, including decode messages
     * still queued.
     */
    public boolean running = true;

    public DecodeHandler(CaptureActivity activity, Map<DecodeHintType, Object> hints) {
        multiFormatReader = new MultiFormatReader();
        multiFormatReader.setHints(hints);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        if (!running) {
            return;
        }
        if (message.what == R.id.decode) {
            decode((byte[]) message.obj, message.arg1, message.arg2);
        } else if (message.what == R.id.quit) {
            running = false;
            Looper.myLooper().quit();
        }
    }

    /**
     * Decode the data within the viewfinder rectangle, and time how long it took. For efficiency,
     * reuse the same reader objects from one decode to the next.
     *
     * @param data   The YUV preview frame.
     * @param width  The width of the preview frame.
     * @param height The height of the preview frame.
     */
    public final void decode(byte[] data, int width, int height) {
        long start = System.currentTimeMillis();
        Result rawResult = null;
        // The byte at column x of row y (rows height bytes long) moves to row x, column width-1-y;
        // with width 2 and height 3, index 0 lands at index 1. Only the first width*height bytes
        // move, and the rest of the new array stays zero.
        if (width < height) {
            byte[] rotatedData = new byte[data.length];
            for (int y = 0; y < width; y++) {
                for (int x = 0; x < height; x++) {
                    rotatedData[x * width + width - y - 1] = data[x + y * height];
                }
            }
            data = rotatedData;
        }
        PlanarYUVLuminanceSource source = activity.getCameraManager().buildLuminanceSource(data, width, height);
        if (source != null) {
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
            try {
                rawResult = multiFormatReader.decodeWithState(bitmap);
            } catch (ReaderException re) {
                // continue
            } finally {
                // Reset runs whether decoding succeeded or threw, so no state carries into the
                // next frame.
                multiFormatReader.reset();
            }
        }

        // A null source or a ReaderException leaves rawResult null and yields decode_failed; with
        // no capture handler, no reply is sent.
        Handler handler = activity.getCaptureHandler();
        if (rawResult != null) {
            long end = System.currentTimeMillis();
            Logger.debug(TAG, "Found barcode in " + (end - start) + " ms--" + rawResult);
            if (handler != null) {
                Message message = Message.obtain(handler, R.id.decode_succeeded, rawResult);
                Bundle bundle = new Bundle();
                attachThumbnail(source, bundle);
                message.setData(bundle);
                message.sendToTarget();
            }
        } else {
            if (handler != null) {
                Message message = Message.obtain(handler, R.id.decode_failed);
                message.sendToTarget();
            }
        }
    }

    public static void attachThumbnail(PlanarYUVLuminanceSource source, Bundle bundle) {
        int[] pixels = source.renderThumbnail();
        int width = source.getThumbnailWidth();
        Bitmap bitmap = Bitmap.createBitmap(pixels, 0, width, width, source.getThumbnailHeight(),
                Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, out);
        bundle.putByteArray("barcode_bitmap", out.toByteArray());
        // The scale factor is thumbnail width over source width; e.g. 160 over 640 gives 0.25.
        bundle.putFloat("barcode_scaled_factor", (float) width / source.getWidth());
    }
}
