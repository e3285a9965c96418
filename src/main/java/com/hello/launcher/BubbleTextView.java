package com.hello.launcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * An icon with its label below, as the workspace and all apps show apps and shortcuts.
 */
public class BubbleTextView extends TextView {

    public BubbleTextView(Context context) {
        this(context, null);
    }

    public BubbleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        setMaxLines(1);
    }

    public void applyFromShortcutInfo(ShortcutInfo info) {
        applyIconAndLabel(info.iconBitmap, info);
    }

    public void applyFromApplicationInfo(AppInfo info) {
        applyIconAndLabel(info.iconBitmap, info);
    }

    private void applyIconAndLabel(Bitmap icon, ItemInfo info) {
        DeviceProfile grid = Launcher.getLauncher(getContext()).getDeviceProfile();
        if (icon != null) {
            Drawable d = new BitmapDrawable(getResources(), icon);
            d.setBounds(0, 0, grid.iconSizePx, grid.iconSizePx);
            setCompoundDrawables(null, d, null, null);
        }
        setCompoundDrawablePadding(grid.iconDrawablePaddingPx);
        setText(info.title);
        setTag(info);
    }
}
