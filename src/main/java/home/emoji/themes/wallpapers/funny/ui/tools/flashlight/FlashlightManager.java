/*
 * Process-wide entry point that picks one flashlight implementation by API level and forwards
 * calls to it. LegacyFlashlight is used below 21, Api21Flashlight on 21 and 22, and
 * Api23Flashlight from 23. init must run before the other methods, which use controller without a
 * null check and would throw NullPointerException. Later init calls keep the existing controller
 * even when given a different context.
 */
package home.emoji.themes.wallpapers.funny.ui.tools.flashlight;

import android.content.Context;
import android.os.Build;

/**
 * 手电筒管理
 */
public final class FlashlightManager {
    private FlashlightBase controller;
    private static FlashlightManager instance;

    public static FlashlightManager getInstance() {
        if (null == instance) {
            instance = new FlashlightManager();
        }

        return instance;
    }

    public final void init(Context context) {
        // Only the first call creates a controller; the context of later calls is ignored.
        if (null == controller) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                controller = new LegacyFlashlight(context);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                controller = new Api23Flashlight(context);
            } else {
                controller = new Api21Flashlight(context);
            }
        }
    }

    public final void addListener(FlashlightListener listener) {
        // A null listener is dropped here rather than passed on to the controller.
        if (null != listener) {
            controller.addListener(listener);
        }
    }

    public final void removeListener(FlashlightListener listener) {
        if (null != listener) {
            controller.removeListener(listener);
        }
    }

    public final synchronized void setTorch(boolean value) {
        controller.setTorch(value);
    }

    public final synchronized boolean isOn() {
        return controller.isOn();
    }

    public final synchronized void turnOff() {
        controller.turnOff();
    }
}
