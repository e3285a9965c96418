package com.hello.launcher;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.hello.launcher.model.WidgetItem;

/**
 * Loads the picture that the widget list shows for a widget or a shortcut activity: the widget's
 * preview image, else its icon.
 */
public class WidgetPreviewLoader {
    private final Context mContext;

    public WidgetPreviewLoader(Context context) {
        mContext = context;
    }

    public Drawable getPreview(WidgetItem item) {
        if (item.activityInfo != null) {
            return item.activityInfo.getFullResIcon();
        }
        PackageManager pm = mContext.getPackageManager();
        LauncherAppWidgetProviderInfo info = item.widgetInfo;
        String pkg = info.provider.getPackageName();
        Drawable d = null;
        if (info.previewImage != 0) {
            d = pm.getDrawable(pkg, info.previewImage, null);
        }
        if (d == null && info.icon != 0) {
            d = pm.getDrawable(pkg, info.icon, null);
        }
        return d;
    }
}
