/*
 * Lights the torch by opening the torch camera. Once the camera and a capture session are ready,
 * it sends a repeating preview request with the flash in torch mode. Turning off closes the camera
 * and releases the texture and surface. setTorch, fail, close and the callbacks all lock this
 * object, so on, camera, session, surface and texture change under one lock. The callbacks are
 * delivered on handler, and every failure path goes through fail, which clears the state and
 * reports off.
 */
package home.emoji.themes.wallpapers.funny.ui.tools.flashlight;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.os.Build;
import android.view.Surface;

import java.util.Collections;

/**
 * Android 5.0 camera2: the torch stays lit while the back camera with a flash is open with a
 * repeating request in torch mode, drawn into an unused texture.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public final class Api21Flashlight extends Camera2Flashlight {
    private CameraDevice camera;
    private CameraCaptureSession session;
    private SurfaceTexture texture;
    private Surface surface;

    protected Api21Flashlight(Context context) {
        super(context);
        findTorchCamera();
    }

    @Override
    public final void turnOff() {
        setTorch(false);
    }

    @Override
    public final synchronized void setTorch(boolean value) {
        // Nothing happens without a torch camera or when the state already matches.
        if (cameraId == null || on == value) {
            return;
        }
        if (value) {
            // on is set before the camera opens so that onOpened can tell whether a turn-off
            // arrived in the meantime; a failed open resets it through fail.
            on = true;
            try {
                cameraManager.openCamera(cameraId, deviceCallback, handler);
            } catch (CameraAccessException | SecurityException e) {
                fail();
            }
        } else {
            // The device is closed before on is cleared and listeners are told it is off.
            close();
            on = false;
            notifyOff();
        }
    }

    private synchronized void fail() {
        close();
        on = false;
        notifyOff();
    }

    /**
     * Closing the camera also ends its capture session, so only the session reference is dropped
     * here. Every field returns to null, so a later turn-on starts from nothing.
     */
    private synchronized void close() {
        if (camera != null) {
            camera.close();
            camera = null;
        }
        session = null;
        if (surface != null) {
            surface.release();
            surface = null;
        }
        if (texture != null) {
            texture.release();
            texture = null;
        }
    }

    private final CameraDevice.StateCallback deviceCallback = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(CameraDevice device) {
            synchronized (Api21Flashlight.this) {
                // Turned off again while the camera was opening.
                if (!on) {
                    device.close();
                    return;
                }
                camera = device;
                // The texture exists only to give the session a target surface; 640 by 480 is
                // simply the buffer size it is given.
                texture = new SurfaceTexture(0);
                texture.setDefaultBufferSize(640, 480);
                surface = new Surface(texture);
                try {
                    device.createCaptureSession(Collections.singletonList(surface), sessionCallback, handler);
                } catch (CameraAccessException | IllegalStateException e) {
                    fail();
                }
            }
        }

        @Override
        public void onDisconnected(CameraDevice device) {
            fail();
        }

        @Override
        public void onError(CameraDevice device, int error) {
            fail();
        }
    };

    private final CameraCaptureSession.StateCallback sessionCallback = new CameraCaptureSession.StateCallback() {
        @Override
        public void onConfigured(CameraCaptureSession captureSession) {
            synchronized (Api21Flashlight.this) {
                // camera is null if close ran after the session was requested, and in that case
                // the new session is left unused.
                if (camera == null) {
                    return;
                }
                session = captureSession;
                try {
                    CaptureRequest.Builder request = camera.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
                    request.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_TORCH);
                    request.addTarget(surface);
                    session.setRepeatingRequest(request.build(), null, handler);
                    // Listeners hear on only once the repeating request is running, not when
                    // setTorch is called.
                    notifyOn();
                } catch (CameraAccessException | IllegalStateException e) {
                    fail();
                }
            }
        }

        @Override
        public void onConfigureFailed(CameraCaptureSession captureSession) {
            fail();
        }
    };
}
