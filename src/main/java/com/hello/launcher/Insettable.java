package com.hello.launcher;

import android.graphics.Rect;

/** A view that adjusts itself to the system window insets. */
public interface Insettable {
    void setInsets(Rect insets);
}
