package home.emoji.themes.wallpapers.funny.livewallpaper.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

/**
 * Abstract base sensor for retrieving orientation (pitch and yaw) from the sensors available on
 * the device.
 */
public abstract class BaseOrientationSensor {
  final SensorManager sensorManager;
  private final Display display;

  /**
   * A base initialization of the sensor, used with all subclasses
   *
   * @param context the context from which to pull system services
   */
  BaseOrientationSensor(Context context) {
    display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
        .getDefaultDisplay();

    sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);

    // This runs inside the base constructor, before subclass field initializers. Subclass
    // initialize() must not depend on those initializers.
    initialize();
  }

  /**
   * Initializes any variables or parameters needed to handle sensor data
   */
  abstract protected void initialize();

  /**
   * Returns the sensors associated with this OrientationSensor
   *
   * @return an array of all sensors necessary to get angles
   */
  public abstract Sensor[] getSensors();

  /**
   * Returns the pitch and yaw angles derived from the specified {@code SensorEvent}
   *
   * @param event a SensorEvent resulting from a subscription to the {@code Sensor}s returned by
   *      {@link #getSensors()}
   */
  public abstract double[] getAngles(SensorEvent event);

  /**
   * Copies the sensor values into the coordinate system of the display's current rotation
   */
  final void remapToDisplayRotation(float[] sensorValues, float[] valuesAfterRotation) {
    // x and y are rotated to match the screen rotation. For example, at ROTATION_90 the sensor
    // values (2, 5) become (-5, 2).
    switch (display.getRotation()) {
      case Surface.ROTATION_0:
        valuesAfterRotation[0] = sensorValues[0];
        valuesAfterRotation[1] = sensorValues[1];
        break;
      case Surface.ROTATION_90:
        valuesAfterRotation[0] = -sensorValues[1];
        valuesAfterRotation[1] = sensorValues[0];
        break;
      case Surface.ROTATION_180:
        valuesAfterRotation[0] = -sensorValues[0];
        valuesAfterRotation[1] = -sensorValues[1];
        break;
      case Surface.ROTATION_270:
        valuesAfterRotation[0] = sensorValues[1];
        valuesAfterRotation[1] = -sensorValues[0];
        break;
    }
    // z is copied unchanged because the rotation is about the screen normal. If the source has
    // more than three values, the target needs a fourth slot.
    valuesAfterRotation[2] = sensorValues[2];
    if (sensorValues.length > 3) {
        valuesAfterRotation[3] = sensorValues[3];
    }
  }
}
