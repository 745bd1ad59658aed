/*
 * Registers this object with the default light sensor from start until stop. For each reading it
 * calls the listener with true at or below the dark threshold and with false at or above the
 * bright one.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Watches the light sensor while the scanner runs: in the dark the torch control shows, in bright
 * light it hides again.
 */
public final class AmbientLightManager implements SensorEventListener {

    /**
     * Readings strictly between the two thresholds, such as 100 lux, make no callback, so whatever
     * was last reported stands and the control does not flicker near one boundary.
     */
    public static final float TOO_DARK_LUX = 45.0f;
    public static final float BRIGHT_ENOUGH_LUX = 450.0f;

    public final Context context;
    public final ReferTagHolder listener;
    public CameraManager cameraManager;
    public Sensor lightSensor;

    public AmbientLightManager(Context context, ReferTagHolder listener) {
        this.context = context;
        this.listener = listener;
    }

    public void start(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // On a device without a light sensor this stays null and nothing is registered, which also
        // makes stop do nothing.
        lightSensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        if (lightSensor != null) {
            sensorManager.registerListener(this, lightSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void stop() {
        if (lightSensor != null) {
            SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            sensorManager.unregisterListener(this);
            cameraManager = null;
            lightSensor = null;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float lux = event.values[0];
        // Readings that arrive after stop has cleared cameraManager are ignored.
        if (cameraManager != null) {
            if (lux <= TOO_DARK_LUX) {
                listener.onLightStateChanged(true);
            } else if (lux >= BRIGHT_ENOUGH_LUX) {
                listener.onLightStateChanged(false);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
