package home.emoji.themes.wallpapers.funny.livewallpaper.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

/**
 * Orientation sensor based on the Rotation Vector sensor
 */
public class RotationVectorOrientationSensor extends BaseOrientationSensor {
  // recomputed each time pitch crosses 70 degrees, so that yaw stays continuous
  private double zeroOffset;

  // multiples of 360 degrees added when yaw wraps around
  private double yawOffset;

  /**
   * lastYaw holds the raw yaw from the previous call, before the wrap offset is added. lastDelta
   * holds the yaw last returned.
   */
  private double lastYaw;
  private double lastDelta;
  private double lastPitch;

  public RotationVectorOrientationSensor(Context context) {
    super(context);
  }

  @Override
  public final void initialize() {
    lastDelta = 0;
    lastPitch = 0;
    zeroOffset = 0;
    yawOffset = 0;
  }

  @Override
  public Sensor[] getSensors() {
    return new Sensor[]{sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)};
  }

  @Override public double[] getAngles(SensorEvent event) {
    // Four slots are used because remapToDisplayRotation copies a fourth component when the event
    // has one.
    float[] valuesInDisplayCoordinateSystem = new float[4];
    remapToDisplayRotation(event.values, valuesInDisplayCoordinateSystem);

    float[] rotationMatrix = new float[9];
    SensorManager.getRotationMatrixFromVector(rotationMatrix, valuesInDisplayCoordinateSystem);
    return computeAngles(rotationMatrix);
  }

  /* Default implementation to get angles given a RotationMatrix
   *
   * Please note that yaw is computed differently once pitch reaches 70 degrees or above
   */
  final double[] computeAngles(float[] rotationMatrix) {
    SensorManager.remapCoordinateSystem(rotationMatrix,
        SensorManager.AXIS_X,
        SensorManager.AXIS_Y,
        rotationMatrix);

    // Pitch is in the range -90 to 90 degrees and chooses which yaw formula is used.
    double latitude = Math.toDegrees(Math.asin(rotationMatrix[7]));
    double longitude;

    if (latitude < 70) {
      longitude = Math.toDegrees(Math.atan2(-rotationMatrix[6], Math.abs(rotationMatrix[8])));
    } else {
      // Pitch is at 70deg or above: yaw is taken from the azimuth of the remapped matrix

      SensorManager.remapCoordinateSystem(rotationMatrix,
          SensorManager.AXIS_Y,
          SensorManager.AXIS_Z,
          rotationMatrix);

      float[] vals = new float[3];

      SensorManager.getOrientation(rotationMatrix, vals);

      // azimuth
      longitude = -Math.toDegrees(vals[0]);
    }

    // A jump across ±150 is treated as wrapping past 180. For example, 170 followed by -175 is
    // returned as 185, so yaw is unbounded.
    if (lastYaw > 150 && longitude < -150) {
      yawOffset += 360;
    } else if (lastYaw < -150 && longitude > 150) {
      yawOffset -= 360;
    }

    lastYaw = longitude;
    longitude += yawOffset;

    // When pitch crosses 70 degrees in either direction, zeroOffset is reset. The returned yaw
    // then equals the last one returned, which hides the jump between the two formulas.
    if (lastPitch < 70 && latitude >= 70 || latitude < 70 && lastPitch >= 70) {
      zeroOffset = longitude - lastDelta;
    }

    double delta = longitude - zeroOffset;
    lastDelta = delta;

    lastPitch = latitude;

    return new double[]{latitude, delta};
  }
}
