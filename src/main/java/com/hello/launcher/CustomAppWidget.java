package com.hello.launcher;

import android.content.pm.ActivityInfo;

/**
 * A widget of the launcher's own, drawn by a view in the launcher rather than by another app.
 */
public interface CustomAppWidget {
    int getIcon();

    String getLabel();

    int getMinSpanX();

    int getMinSpanY();

    int getPreviewImage();

    ActivityInfo getProviderInfo(ActivityInfo activityInfo);

    int getResizeMode();

    int getSpanX();

    int getSpanY();

    int getWidgetLayout();
}
