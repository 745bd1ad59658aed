/*
 * Handles zoom gestures for a camera preview by applying the zoom through CameraManager and moving
 * the PlayerStateWrapper back to its idle state; the other preview callbacks have empty bodies.
 */
package unnamed;

import android.view.Surface;
import android.view.SurfaceHolder;

public class CameraZoomPresenter implements CameraPreviewCallback {
    public final String tag = CameraZoomPresenter.class.getSimpleName();

    public PlayerStateWrapper view;

    public CameraZoomPresenter(PlayerStateWrapper view) {
        this.view = view;
    }

    @Override
    public void onAutoFocus(boolean success, long cost) {

    }

    @Override
    public void onSurfaceChanged(Surface surface, float aspectRatio) {

    }

    @Override
    public void onFocusChanged(float x, float y, CameraManager.FocusCallback callback) {
    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void focusAt(SurfaceHolder surfaceHolder, float progress) {
        CameraManager.getInstance().setZoom(surfaceHolder, progress);

        view.setState(view.getIdleState());
    }

    @Override
    public void startZoom(SurfaceHolder surfaceHolder, float progress) {
        // Enters mode 2 on the view's callback without changing the zoom; confirm exits the same
        // mode 2, so the two calls go in pairs.
        view.getCallback().enterMode(2);

        view.setState(view.getIdleState());
    }

    @Override
    public void stopZoom(SurfaceHolder surfaceHolder, float progress) {

    }

    @Override
    public void onZoomChanged(float mode, int result) {
        // Only logs a fixed message under the simple-name tag.
        Logger.debug(tag, "zoom");
    }

    @Override
    public void confirm() {
        view.getCallback().exitMode(2);
        view.setState(view.getIdleState());
    }

    @Override
    public void release() {

    }
}
