/*
 * Drives the flash through the old android.hardware.Camera API by opening the default camera and
 * setting its flash mode to torch. The camera and its Parameters are cached across calls.
 * setTorch(false) only sets the flash mode to off and keeps the camera open. turnOff also stops
 * the preview, releases the camera and clears the field, so the next setTorch(true) opens it
 * again. Listeners hear the resulting state after each change.
 */
package home.emoji.themes.wallpapers.funny.ui.tools.flashlight;

import android.content.Context;
import android.hardware.Camera;

/**
 * 兼容低版本手机
 */
public final class LegacyFlashlight extends FlashlightBase {
    private Camera camera;
    private Camera.Parameters parameters;

    protected LegacyFlashlight(Context context) {
        super(context);
    }

    @Override
    public final void turnOff() {
        // Without an open camera nothing happens, not even a notification.
        if (camera != null) {
            try {
                if (null != camera) {
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                    camera.setParameters(parameters);
                    camera.stopPreview();
                    camera.release();
                }

                // If any camera call above throws, camera stays set, on is unchanged and no
                // listener is notified.
                camera = null;
                on = false;

                notifyOff();
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    @Override
    public final void setTorch(boolean value) {
        // A request equal to the current state is ignored.
        if (value != on) {
            if (value) {
                try {
                    if (null == camera) {
                        // Camera.open() returns the first back-facing camera, or null when the
                        // device has none.
                        camera = Camera.open();
                    }

                    if (null != camera) {
                        if (null == parameters) {
                            parameters = camera.getParameters();
                        }

                        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                        camera.setParameters(parameters);
                    }

                    if (null == camera) {
                        // The only place in this class that clears enabled, on a device where no
                        // camera could be opened.
                        enabled = false;
                        on = false;

                        notifyOff();

                        return;
                    } else {
                        on = true;
                    }
                } catch (SecurityException e) {
                    // Any failure, including a refused camera permission, leaves on false and
                    // announces off. A camera opened before the failure stays in the field.
                    on = false;

                    notifyOff();

                    return;
                } catch (Throwable t) {
                    on = false;

                    notifyOff();

                    return;
                }

                notifyOn();
            } else {
                try {
                    // Turning off tolerates missing parameters or camera and swallows errors.
                    // Listeners hear off whether or not the camera call succeeded.
                    if (null != parameters) {
                        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                    }

                    if (null != camera) {
                        camera.setParameters(parameters);
                    }

                    on = false;
                } catch (Throwable t) {
                }

                notifyOff();
            }
        }
    }
}
