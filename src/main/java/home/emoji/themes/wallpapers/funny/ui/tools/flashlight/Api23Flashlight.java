/*
 * Switches the torch with CameraManager.setTorchMode on API 23 and later, keeping an
 * Api21Flashlight as a fallback. Once a setTorchMode call throws, unsupported stays true, and that
 * call and every later setTorch go to the fallback. The fallback's state is then copied into on
 * and re-announced to this object's listeners. A TorchCallback keeps on and enabled in step with
 * torch changes reported by the framework. findTorchCamera, run from the constructor, picks the
 * camera, registers the callback and creates the fallback.
 */
package home.emoji.themes.wallpapers.funny.ui.tools.flashlight;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.text.TextUtils;

/**
 * Android6.0 camera2
 */
@TargetApi(Build.VERSION_CODES.M)
public final class Api23Flashlight extends Camera2Flashlight {
    private Api21Flashlight fallback;
    private boolean unsupported = false;

    protected Api23Flashlight(Context context) {
        super(context);
        findTorchCamera();
    }

    @Override
    public final void turnOff() {
        super.turnOff();
        setTorch(false);
    }

    @Override
    public final void setTorch(boolean value) {
        // With no camera id and no earlier failure, the call does nothing at all, not even a
        // notification.
        if (!TextUtils.isEmpty(cameraId) && !unsupported) {
            synchronized (this) {
                // A request matching the current state skips both the framework call and the
                // notification.
                if (on != value) {
                    try {
                        cameraManager.setTorchMode(cameraId, value);
                        on = value;
                    } catch (CameraAccessException e) {
                        // Any failure marks the torch unsupported for the life of this object, so
                        // later requests bypass setTorchMode.
                        on = false;
                        unsupported = true;
                    } catch (Throwable t) {
                        on = false;
                        unsupported = true;
                    }

                    notifyState();
                }
            }
        }
        // Also runs right after a failure in this same call, so the request that just failed is
        // retried through the fallback.
        if (unsupported) {
            fallback.setTorch(value);
            syncFromFallback();
        }
    }

    /**
     * Listens to the fallback, so that its later changes, such as a failure after the camera
     * opens, reach this flashlight's listeners too. Held in a field, as listeners are weak.
     */
    private final FlashlightListener fallbackRelay = new FlashlightListener() {
        @Override
        public void onTorchOn() {
            syncFromFallback();
        }

        @Override
        public void onTorchOff() {
            syncFromFallback();
        }
    };

    /**
     * Tells the listeners the torch state that on holds now.
     */
    private void notifyState() {
        if (on) {
            notifyOn();
        } else {
            notifyOff();
        }
    }

    private void syncFromFallback() {
        // For example, if the fallback cannot open the camera, isOn returns false, so on becomes
        // false and listeners get onTorchOff.
        on = fallback.isOn();
        notifyState();
    }

    @Override
    public final void findTorchCamera() {
        super.findTorchCamera();

        if (cameraId != null) {
            // Only registered when a back camera with flash was found; callbacks are delivered on
            // handler.
            cameraManager.registerTorchCallback(torchCallback, handler);
        }
        // Created even when no camera was found, so the fallback path in setTorch always has an
        // object to call.
        fallback = new Api21Flashlight(context);
        fallback.addListener(fallbackRelay);
    }

    private final CameraManager.TorchCallback torchCallback = new CameraManager.TorchCallback() {
        @Override
        public final void onTorchModeChanged(String id, boolean value) {
            // Events for other cameras are ignored. A mode change for this camera also means the
            // torch is usable again, hence setAvailable(true).
            if (TextUtils.equals(id, cameraId)) {
                setAvailable(true);

                synchronized (Api23Flashlight.this) {
                    on = value;
                }
                notifyState();
            }
        }

        private void setAvailable(boolean available) {
            synchronized (Api23Flashlight.this) {
                enabled = available;
            }
        }

        @Override
        public final void onTorchModeUnavailable(String id) {
            if (TextUtils.equals(id, cameraId)) {
                // Clears enabled while the framework reports the torch unavailable, leaving on
                // untouched.
                setAvailable(false);
            }
        }
    };
}
