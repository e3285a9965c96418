package com.hello.launcher.util;

import android.view.View;
import android.view.Window;

/**
 * Keeps the status and navigation bar look asked for by several parts of the launcher. Each part
 * writes its own slot; the highest slot that asks for something wins. A slot's value is 0 (no
 * preference), FLAG_LIGHT (dark bar icons on a light background) or FLAG_DARK (light icons).
 */
public class SystemUiController {
    public static final int FLAG_LIGHT = 1;
    public static final int FLAG_DARK = 2;

    private final Window mWindow;
    private final int[] mStates = new int[4];

    public SystemUiController(Window window) {
        mWindow = window;
    }

    public void updateUiState(int uiState, int flags) {
        mStates[uiState] = flags;
        int flag = 0;
        for (int state : mStates) {
            if (state != 0) {
                flag = state;
            }
        }
        View decor = mWindow.getDecorView();
        int vis = decor.getSystemUiVisibility();
        vis = flag == FLAG_LIGHT ? vis | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : vis & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(vis);
    }
}
