/*
 * Acts as the context of a state pattern for camera actions. It builds an idle, a prepared and a
 * playing state, each given this wrapper, and starts in the idle state. Each camera call it
 * implements is forwarded unchanged to whichever state is current. setState switches the target,
 * and the getters expose the three instances so they can be handed to setState. The result of
 * confirm, capture, record and the rest therefore depends on the last state set.
 */
package unnamed;

import android.content.Context;
import android.view.Surface;
import android.view.SurfaceHolder;

public class PlayerStateWrapper implements CameraPreviewCallback {

    /**
     * The single target of every forwarded call; it always starts as idleState.
     */
    public CameraPreviewCallback currentState;
    public CameraPreviewCallback idleState;
    public CameraPreviewCallback playingState;
    public CameraPreviewCallback preparedState;

    public Context context;
    public CameraViewCallback playerCallback;

    public PlayerStateWrapper(Context context, CameraViewCallback callback, CameraController.Config config) {
        this.context = context;
        this.idleState = new IdleCameraState(this);
        this.preparedState = new PreparedCameraState(this);
        // The playing slot is filled by a CameraZoomPresenter, which also receives this wrapper.
        this.playingState = new CameraZoomPresenter(this);
        currentState = idleState;
        playerCallback = callback;
    }

    /**
     * Only changes which instance handles later calls; the three state objects are built once in
     * the constructor and reused.
     */
    public void setState(CameraPreviewCallback state) {
        this.currentState = state;
    }

    public CameraPreviewCallback getPlayingState() {
        return playingState;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public void confirm() {
        currentState.confirm();
    }

    @Override
    public void setFlashMode(String mode) {
        currentState.setFlashMode(mode);
    }

    public CameraPreviewCallback getIdleState() {
        return idleState;
    }

    @Override
    public void switchCamera(SurfaceHolder surface, float quality) {
        currentState.switchCamera(surface, quality);
    }

    @Override
    public void cancelCapture(SurfaceHolder surface, float quality) {
        currentState.cancelCapture(surface, quality);
    }

    @Override
    public void startPreview(SurfaceHolder holder, float zoom) {
        currentState.startPreview(holder, zoom);
    }

    @Override
    public void focus(float x, float y, CameraController.FocusCallback callback) {
        currentState.focus(x, y, callback);
    }

    @Override
    public void record(Surface surface, float zoom) {
        currentState.record(surface, zoom);
    }

    @Override
    public void stopRecord(boolean tap, long tapDuration) {
        currentState.stopRecord(tap, tapDuration);
    }

    @Override
    public void capture() {
        currentState.capture();
    }

    @Override
    public void zoom(float x, int y) {
        currentState.zoom(x, y);
    }

    /**
     * Exposes the view callback so the states, which hold this wrapper, can report back through
     * it.
     */
    public CameraViewCallback getCallback() {
        return playerCallback;
    }

    public CameraPreviewCallback getPreparedState() {
        return preparedState;
    }
}
