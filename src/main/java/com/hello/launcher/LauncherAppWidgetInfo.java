package com.hello.launcher;

import android.content.ComponentName;
import android.content.Intent;

/**
 * A widget on the workspace: another app's widget bound under an id (ITEM_TYPE_APPWIDGET), or
 * one of the launcher's own widgets (ITEM_TYPE_CUSTOM_APPWIDGET), known by its provider.
 */
public class LauncherAppWidgetInfo extends ItemInfo {
    public static final int ITEM_TYPE_APPWIDGET = 4;
    public static final int ITEM_TYPE_CUSTOM_APPWIDGET = 5;
    static final String EXTRA_APPWIDGET_ID = "appWidgetId";

    public ComponentName providerName;
    public int appWidgetId = -1;

    public LauncherAppWidgetInfo(int appWidgetId, ComponentName providerName) {
        this.appWidgetId = appWidgetId;
        this.providerName = providerName;
        itemType = appWidgetId < 0 ? ITEM_TYPE_CUSTOM_APPWIDGET : ITEM_TYPE_APPWIDGET;
    }

    public boolean isCustomWidget() {
        return itemType == ITEM_TYPE_CUSTOM_APPWIDGET;
    }

    /** Stored as an intent naming the provider, with the widget id as an extra. */
    @Override
    public Intent getIntent() {
        return new Intent().setComponent(providerName).putExtra(EXTRA_APPWIDGET_ID, appWidgetId);
    }
}
