/*
 * Runs the barcode scan loop between the main thread and a decode thread. The constructor merges
 * the caller's hints with the allowed formats and character set, starts DecodeThread, and then
 * asks the camera for the first preview frame, aimed at the decode thread's handler.
 * decode_succeeded and decode_failed messages come back here on the main looper. Success ends the
 * loop and passes the result and an optional bitmap to the activity, while failure requests
 * another frame as long as running is set. stop clears running, sends quit and waits briefly for
 * the thread.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.welritor.club.R;
import com.welritor.club.ui.activity.CaptureActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;

import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * The scanner's main-thread handler: starts the decode thread and asks the camera for one frame at
 * a time; a decoded frame goes to the activity, a frame without a code asks for the next one.
 */
public final class CaptureHandler extends Handler {

    public final CaptureActivity activity;
    public final CameraManager cameraManager;
    public final DecodeThread decodeThread;
    /**
     * Cleared by a successful decode and by stop, so a late decode_failed does not request another
     * frame.
     */
    public boolean running;

    public CaptureHandler(CaptureActivity activity, Collection<BarcodeFormat> decodeFormats,
                          Map<DecodeHintType, ?> baseHints, String characterSet, CameraManager cameraManager) {
        // Bound to the main looper, so handleMessage runs on the UI thread wherever the handler is
        // constructed.
        super(Looper.getMainLooper());
        this.activity = activity;
        this.cameraManager = cameraManager;
        // Because the hints are copied into a fresh EnumMap, baseHints itself is left unchanged;
        // POSSIBLE_FORMATS is put after putAll, so it overrides any value baseHints held.
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        if (baseHints != null) {
            hints.putAll(baseHints);
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        decodeThread = new DecodeThread(activity, hints);
        decodeThread.start();
        running = true;
        // getHandler waits until the decode thread has built its handler, so the first frame
        // request has a target.
        cameraManager.requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.decode_succeeded) {
            running = false;
            Bundle bundle = message.getData();
            Bitmap barcode = null;
            // The bitmap arrives as compressed bytes under barcode_bitmap; if that entry is
            // missing, barcode stays null and handleDecode still gets the result.
            byte[] compressed = bundle == null ? null : bundle.getByteArray("barcode_bitmap");
            if (compressed != null) {
                barcode = BitmapFactory.decodeByteArray(compressed, 0, compressed.length);
            }
            activity.handleDecode((Result) message.obj, barcode);
        } else if (message.what == R.id.decode_failed && running) {
            // Only a failed frame while still running asks for the next one, which keeps exactly
            // one frame in flight.
            cameraManager.requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
        }
    }

    /** Ends the decode thread and drops the messages still queued. */
    public void stop() {
        running = false;
        // quit is delivered through the decode thread's own handler; the join waits at most 500
        // ms, and an interrupt is ignored.
        Message.obtain(decodeThread.getHandler(), R.id.quit).sendToTarget();
        try {
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            // continue
        }
        // Results posted before the decode thread quit are dropped, so handleDecode is not reached
        // after stop.
        removeMessages(R.id.decode_succeeded);
        removeMessages(R.id.decode_failed);
    }

    /** The thread whose Looper runs the DecodeHandler. */
    public static final class DecodeThread extends Thread {
        public final CaptureActivity activity;
        public final Map<DecodeHintType, Object> hints;
        /**
         * Counted down once handler is set in run, letting getHandler block any caller until then.
         */
        public final CountDownLatch ready = new CountDownLatch(1);
        public Handler handler;

        public DecodeThread(CaptureActivity activity, Map<DecodeHintType, Object> hints) {
            this.activity = activity;
            this.hints = hints;
        }

        public Handler getHandler() {
            try {
                ready.await();
            } catch (InterruptedException e) {
                // continue
            }
            return handler;
        }

        @Override
        public void run() {
            // Looper.prepare must come before DecodeHandler is created so the handler binds to
            // this thread's looper; loop then blocks for the thread's life.
            Looper.prepare();
            handler = new DecodeHandler(activity, hints);
            ready.countDown();
            Looper.loop();
        }
    }
}
