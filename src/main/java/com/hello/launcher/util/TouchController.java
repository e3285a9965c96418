package com.hello.launcher.util;

import android.view.MotionEvent;

/** A controller that the drag layer offers touch events before its children. */
public interface TouchController {
    boolean onControllerTouchEvent(MotionEvent ev);

    boolean onControllerInterceptTouchEvent(MotionEvent ev);
}
