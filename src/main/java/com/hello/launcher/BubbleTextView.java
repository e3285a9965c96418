package com.hello.launcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.hello.launcher.util.Themes;

import home.emoji.themes.wallpapers.funny.data.preferences.LauncherPrefs;

/**
 * An icon with its label below, as the workspace and all apps show apps and shortcuts.
 */
public class BubbleTextView extends TextView {
    static final int PROMISE_ICON_ALPHA = 96;
    /** The label's own size, which the label size setting scales. */
    private final float mLabelSizePx = getTextSize();

    private boolean mLabelVisible = true;

    public BubbleTextView(Context context) {
        this(context, null);
    }

    public BubbleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        setMaxLines(1);
    }

    public void applyFromShortcutInfo(ShortcutInfo info) {
        boolean installing = (info.status & ShortcutInfo.FLAG_INSTALL_SESSION_ACTIVE) != 0;
        applyIconAndLabel(info.iconBitmap, info, installing ? info.getInstallProgress() : -1);
        // the workspace's icons and labels follow the icon and font settings, as the launcher's widgets do
        Drawable icon = getCompoundDrawables()[1];
        if (icon != null) {
            int size = (int) (Launcher.getLauncher(getContext()).getDeviceProfile().iconSizePx
                    * LauncherPrefs.getIconSize(false) / 100f);
            icon.setBounds(0, 0, size, size);
            setCompoundDrawables(null, icon, null, null);
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, mLabelSizePx * LauncherPrefs.getIconLabelSize(false) / 100f);
        String color = LauncherPrefs.getIconLabelColor();
        setTextColor(color.isEmpty() ? Themes.getAttrColor(getContext(), R.attr.workspaceTextColor)
                : Color.parseColor(color));
    }

    public void applyFromApplicationInfo(AppInfo info) {
        applyIconAndLabel(info.iconBitmap, info,
                info instanceof PromiseAppInfo ? ((PromiseAppInfo) info).level : -1);
    }

    /** The dock hides its icons' labels unless its setting shows them. */
    public void setLabelVisible(boolean visible) {
        mLabelVisible = visible;
        if (getTag() instanceof ShortcutInfo) {
            applyFromShortcutInfo((ShortcutInfo) getTag());
        }
    }

    /** An app being installed (progress 0 to 100) shows its icon faded and its progress. */
    private void applyIconAndLabel(Bitmap icon, ItemInfo info, int installProgress) {
        DeviceProfile grid = Launcher.getLauncher(getContext()).getDeviceProfile();
        if (icon != null) {
            Drawable d = Launcher.getLauncher(getContext()).getDrawableFactory().newIcon(icon, info);
            d.setBounds(0, 0, grid.iconSizePx, grid.iconSizePx);
            d.setAlpha(installProgress < 0 ? 255 : PROMISE_ICON_ALPHA);
            setCompoundDrawables(null, d, null, null);
        }
        setCompoundDrawablePadding(grid.iconDrawablePaddingPx);
        setText(!mLabelVisible ? null : installProgress < 0 ? info.title
                : getContext().getString(R.string.promise_label_format, info.title, installProgress));
        setTag(info);
    }
}
