/*
 * Turns orientation sensor events into smoothed per-event changes of two tilt angles. The
 * constructor picks one BaseOrientationSensor source based on which hardware sensors exist.
 * onSensorChanged reads angles from that source, runs them through two low-pass filters and
 * publishes the differences in deltaX and deltaY for other code to read. The first event seeds
 * both filters and the reference, so it yields zero deltas.
 */
package home.emoji.themes.wallpapers.funny.livewallpaper;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import home.emoji.themes.wallpapers.funny.livewallpaper.filter.LowPassFilter;
import home.emoji.themes.wallpapers.funny.livewallpaper.sensor.AccelMagOrientationSensor;
import home.emoji.themes.wallpapers.funny.livewallpaper.sensor.BaseOrientationSensor;
import home.emoji.themes.wallpapers.funny.livewallpaper.sensor.GravityOrientationSensor;
import home.emoji.themes.wallpapers.funny.livewallpaper.sensor.RotationVectorOrientationSensor;

public final class TiltSensorListener implements SensorEventListener {
    private final String tag = this.getClass().getSimpleName();
    public final LowPassFilter xFilter = new LowPassFilter();
    public final LowPassFilter yFilter = new LowPassFilter();
    private final Context context;
    public final SensorManager sensorManager;
    public final BaseOrientationSensor tiltSource;
    private boolean initialized;
    public double deltaX;
    public double deltaY;
    private double[] last = new double[2];

    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public final void onSensorChanged(SensorEvent event) {
        double[] angles = this.tiltSource.getAngles(event);
        if (!initialized) {
            xFilter.setState(angles);
            yFilter.setState(angles);
            last = angles.clone();
            initialized = true;
        }

        // Deltas compare xFilter's output with last, which holds yFilter's output from the
        // previous event; on the first event both equal the raw angles, giving 0.
        angles = this.xFilter.filter(angles);
        deltaX = angles[0] - this.last[0];
        deltaY = angles[1] - this.last[1];
        angles = this.yFilter.filter(angles);
        this.last = angles;
        // Clamp the second-axis delta to [-180, 180] and carry the excess into the reference.
        if (this.deltaY > (double) 180.0F) {
            // angles aliases last here, so the correction shifts the reference for the next event;
            // e.g. a deltaY of 200 adds 20 to last[1] and reports 180.
            angles = this.last;
            angles[1] += this.deltaY - (double) 180.0F;
            this.deltaY = (double) 180.0F;
        }

        if (this.deltaY < (double) -180.0F) {
            angles = this.last;
            angles[1] += this.deltaY + (double) 180.0F;
            this.deltaY = (double) -180.0F;
        }
    }

    public TiltSensorListener(Context context) {
        this.context = context;
        sensorManager = (SensorManager) context.getSystemService("sensor");
        // Prefers RotationVectorOrientationSensor, then GravityOrientationSensor, then
        // AccelMagOrientationSensor when sensor types 1 and 2 both exist; otherwise tiltSource
        // stays null.
        if (this.sensorManager.getDefaultSensor(11) != null) {
            tiltSource = new RotationVectorOrientationSensor(this.context);
        } else if (this.sensorManager.getDefaultSensor(9) != null) {
            tiltSource = new GravityOrientationSensor(this.context);
        } else {
            tiltSource = this.sensorManager.getDefaultSensor(1) == null || this.sensorManager.getDefaultSensor(2) == null ? null : new AccelMagOrientationSensor(this.context);
        }
    }
}
