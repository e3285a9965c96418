/*
 * Shared camera2 base that holds the CameraManager. It scans for the first camera with both a
 * flash unit and a back-facing lens, storing its id in cameraId. Finding one triggers
 * startHandlerThread, which builds a background Handler only while handler is still null. setTorch
 * does nothing here, so switching comes from subclasses.
 */
package home.emoji.themes.wallpapers.funny.ui.tools.flashlight;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;

public class Camera2Flashlight extends FlashlightBase {
    protected CameraManager cameraManager;

    protected Camera2Flashlight(Context context) {
        super(context);
        cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
    }

    /**
     * 扫描是否有可用的闪光灯
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void findTorchCamera() {
        try {
            String torchCamera = null;
            // Cameras are checked in the order the list returns them, and the loop stops at the
            // first back-facing one with flash. A front or external camera with flash is skipped.
            // When none matches, cameraId is set to null.
            for (String camera : cameraManager.getCameraIdList()) {
                CameraCharacteristics c = cameraManager.getCameraCharacteristics(camera);

                Boolean isAvailable = c.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                Integer lensDirection = c.get(CameraCharacteristics.LENS_FACING);
                // A missing FLASH_INFO_AVAILABLE value is treated the same as no flash.
                if (isAvailable == null || !isAvailable) {
                    continue;
                }
                if (lensDirection != null && CameraCharacteristics.LENS_FACING_BACK == lensDirection) {
                    torchCamera = camera;
                    break;
                }
            }
            cameraId = torchCamera;
        } catch (CameraAccessException e) {
            return;
        } catch (SecurityException e) {
            notifyOff();
            return;
        } catch (Throwable t) {
            notifyOff();
            return;
        }
        if (cameraId != null) {
            startHandlerThread();
        }
    }

    @Override
    public void setTorch(boolean value) {
    }

    public final synchronized void startHandlerThread() {
        // Being synchronized and checking handler first means repeated calls never create more
        // than one thread.
        if (null == handler) {
            HandlerThread handlerThread = new HandlerThread(tag, 8);
            handlerThread.start();
            handler = new Handler(handlerThread.getLooper());
        }
    }
}
