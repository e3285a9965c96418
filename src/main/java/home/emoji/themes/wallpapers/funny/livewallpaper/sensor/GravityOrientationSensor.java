/*
 * Derives pitch and yaw in degrees from a single gravity event and keeps no state between calls.
 * The reading is remapped to the display rotation, scaled to unit length, and then turned into two
 * angles with atan2.
 */
package home.emoji.themes.wallpapers.funny.livewallpaper.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;

/**
 * Orientation sensor based on the Gravity sensor
 */
public final class GravityOrientationSensor extends BaseOrientationSensor {

  public GravityOrientationSensor(Context context) {
    super(context);
  }

  @Override
  public void initialize() {
    // no initialization needed
  }

  @Override
  public Sensor[] getSensors() {
    return new Sensor[]{sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY)};
  }

  @Override public double[] getAngles(SensorEvent event) {
    float[] valuesInDisplayCoordinateSystem = new float[3];
    remapToDisplayRotation(event.values, valuesInDisplayCoordinateSystem);

    // normalize the gravity vector
    double normalization_factor = Math.sqrt(valuesInDisplayCoordinateSystem[0] * valuesInDisplayCoordinateSystem[0] +
        valuesInDisplayCoordinateSystem[1] * valuesInDisplayCoordinateSystem[1] +
        valuesInDisplayCoordinateSystem[2] * valuesInDisplayCoordinateSystem[2]);

    // An all-zero reading cannot be scaled, so it stays zero and the check below leaves both
    // angles at 0.
    if (normalization_factor != 0) {
      valuesInDisplayCoordinateSystem[0] = (float)(valuesInDisplayCoordinateSystem[0] / normalization_factor);
      valuesInDisplayCoordinateSystem[1] = (float)(valuesInDisplayCoordinateSystem[1] / normalization_factor);
      valuesInDisplayCoordinateSystem[2] = (float)(valuesInDisplayCoordinateSystem[2] / normalization_factor);
    }

    double pitch = 0;
    double yaw = 0;

    // Example: normalized (0.5, 0, 0.866) gives yaw atan2(0.5, 0.866) = 30 degrees and pitch
    // atan2(0, 1) = 0. Lying flat, (0, 0, 1) gives yaw 0, and because x is 0, pitch keeps its
    // default of 0.
    if (valuesInDisplayCoordinateSystem[2] != 0) {
      yaw = Math.toDegrees(Math.atan2(valuesInDisplayCoordinateSystem[0], Math.sqrt(valuesInDisplayCoordinateSystem[2] * valuesInDisplayCoordinateSystem[2] + 0.01 * valuesInDisplayCoordinateSystem[1] * valuesInDisplayCoordinateSystem[1]))); // 0.01 factor weights down the y component
      if (valuesInDisplayCoordinateSystem[0] != 0) {
        pitch = Math.toDegrees(Math.atan2(valuesInDisplayCoordinateSystem[1], Math.sqrt(valuesInDisplayCoordinateSystem[0] * valuesInDisplayCoordinateSystem[0] + valuesInDisplayCoordinateSystem[2] * valuesInDisplayCoordinateSystem[2])));
      }
    }

    return new double[]{pitch, yaw};
  }
}
