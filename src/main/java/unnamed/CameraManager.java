package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;
import java.util.List;

/**
 * The scanner's camera: opens it on the preview surface, hands single preview frames to the decode
 * handler, switches the torch, and knows the scan frame drawn over the preview.
 */
public final class CameraManager {

    public final Context context;
    public Camera camera;
    public Camera.Size previewSize;
    public boolean previewing;
    public Rect framingRect;
    public Rect framingRectInPreview;

    public CameraManager(Context context) {
        this.context = context;
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    /** Opens the back camera on the surface with the largest preview size it offers, and starts the preview. */
    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        Camera theCamera = Camera.open();
        if (theCamera == null) {
            throw new IOException("No camera");
        }
        camera = theCamera;
        Camera.Parameters parameters = theCamera.getParameters();
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                if (previewSize == null || size.width * size.height > previewSize.width * previewSize.height) {
                    previewSize = size;
                }
            }
            parameters.setPreviewSize(previewSize.width, previewSize.height);
            theCamera.setParameters(parameters);
        }
        previewSize = theCamera.getParameters().getPreviewSize();
        theCamera.setDisplayOrientation(getRotation());
        theCamera.setPreviewDisplay(holder);
        theCamera.startPreview();
        previewing = true;
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
            previewing = false;
            framingRect = null;
            framingRectInPreview = null;
        }
    }

    /** The next preview frame goes to the handler as a message of that kind: data, width, height. */
    public synchronized void requestPreviewFrame(final Handler handler, final int message) {
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback((data, theCamera) -> {
                if (handler != null && previewSize != null) {
                    handler.obtainMessage(message, previewSize.width, previewSize.height, data).sendToTarget();
                }
            });
        }
    }

    public synchronized void setTorch(boolean on) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
    }

    public synchronized Camera.Size getPreviewSize() {
        return previewSize;
    }

    /** The preview is turned a quarter for the portrait screen. */
    public int getRotation() {
        return 90;
    }

    /** The scan frame on screen: a centred square of 5/8 of the screen width. */
    public synchronized Rect getFramingRect() {
        if (framingRect == null) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            int size = metrics.widthPixels * 5 / 8;
            int left = (metrics.widthPixels - size) / 2;
            int top = (metrics.heightPixels - size) / 2;
            framingRect = new Rect(left, top, left + size, top + size);
        }
        return framingRect;
    }

    /** The scan frame in preview coordinates (the preview is landscape, the screen portrait). */
    public synchronized Rect getFramingRectInPreview() {
        if (framingRectInPreview == null) {
            Rect rect = getFramingRect();
            if (previewSize == null) {
                return null;
            }
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            framingRectInPreview = new Rect(rect.left * previewSize.height / metrics.widthPixels,
                    rect.top * previewSize.width / metrics.heightPixels,
                    rect.right * previewSize.height / metrics.widthPixels,
                    rect.bottom * previewSize.width / metrics.heightPixels);
        }
        return framingRectInPreview;
    }

    /** The whole frame's luminance (the Y plane of the YUV preview data). */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        if (data == null || data.length < width * height) {
            return null;
        }
        return new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
    }
}
