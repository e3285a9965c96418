/*
 * Two callbacks a flashlight calls synchronously, on the notifying thread, when its torch turns on
 * or off.
 */
package home.emoji.themes.wallpapers.funny.ui.tools.flashlight;

/**
 * 手电筒监听
 */
public interface FlashlightListener {
    void onTorchOn();
    void onTorchOff();
}
