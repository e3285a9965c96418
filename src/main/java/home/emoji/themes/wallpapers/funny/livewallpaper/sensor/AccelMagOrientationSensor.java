/*
 * Turns accelerometer and magnetometer events into pitch and yaw. Each event is remapped to the
 * display rotation and fed to that sensor's moving average. Once both sensors have reported, the
 * two averages build a rotation matrix, and the inherited computeAngles converts it while keeping
 * its yaw-wrap state. Until then, or when no matrix can be built, the last angles are returned
 * again.
 */
package home.emoji.themes.wallpapers.funny.livewallpaper.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

import home.emoji.themes.wallpapers.funny.livewallpaper.filter.MovingAverage;

/**
 * Orientation sensor based on the Accelerometer and Magnetic Field sensors, whose values are
 * smoothed by moving averages.
 */
public final class AccelMagOrientationSensor extends RotationVectorOrientationSensor {
  /**
   * These stay null until the first reading of their type arrives, and both must be set before a
   * matrix is computed.
   */
  private float[] accelerometerValues;
  private float[] magnetometerValues;

  /**
   * Pitch then yaw, in degrees, returned unchanged until a valid matrix replaces it.
   */
  private double[] orientationAngles = {0, 0};

  private final MovingAverage accelFilter = new MovingAverage();
  private final MovingAverage magFilter = new MovingAverage();

  public AccelMagOrientationSensor(Context context) {
    super(context);
  }

  @Override
  public Sensor[] getSensors() {
    return new Sensor[]{sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
        sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)};
  }

  @Override
  public double[] getAngles(SensorEvent event) {
    switch (event.sensor.getType()) {
      case Sensor.TYPE_ACCELEROMETER:
        accelerometerValues = new float[3];
        remapToDisplayRotation(event.values, accelerometerValues);
        accelFilter.add(accelerometerValues);
        break;
      case Sensor.TYPE_MAGNETIC_FIELD:
        magnetometerValues = new float[3];
        remapToDisplayRotation(event.values, magnetometerValues);
        magFilter.add(magnetometerValues);
        break;
    }

    if (magnetometerValues == null || accelerometerValues == null) {
      return orientationAngles;
    }

    float[] accelAverage = accelFilter.average();
    float[] magAverage = magFilter.average();

    float[] rotationMatrix = new float[9];
    // getRotationMatrix returns false when the readings cannot define an orientation, so the
    // previous angles are kept.
    if (SensorManager.getRotationMatrix(rotationMatrix, null, accelAverage, magAverage)) {
      orientationAngles = computeAngles(rotationMatrix);
    }

    return orientationAngles;
  }
}
