/*
 * Builds the effects shortcut as a home-screen tile styled like a launcher icon. The constructor
 * inflates the layout and sets the icon, mask, size, label size and label colour from
 * LauncherPrefs and the device profile, then adds the tile. A click inflates the effects bottom
 * sheet, opens it and logs an analytics event.
 */
package home.emoji.themes.wallpapers.funny.effect;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

import com.hello.launcher.BubbleTextView;
import com.hello.launcher.DeviceProfile;
import com.hello.launcher.Launcher;
import com.hello.launcher.util.Themes;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.appwidget.view.BaseCustomView;
import home.emoji.themes.wallpapers.funny.data.preferences.LauncherPrefs;
import home.emoji.themes.wallpapers.funny.icons.mask.IconMaskRenderer;
import home.emoji.themes.wallpapers.funny.ui.settings.grid.GridSizes;
import home.emoji.themes.wallpapers.funny.util.DeviceUtils;
import home.emoji.themes.wallpapers.funny.util.ValueChecks;
import home.emoji.themes.wallpapers.funny.util.analytics.FirebaseTracker;

public class EffectWidgetView extends BaseCustomView implements View.OnClickListener {
    private Launcher launcher;
    private View container;
    private BubbleTextView batteryText;

    public EffectWidgetView(Context context) {
        super(context);
        // The view must be created inside the Launcher activity's context, since every later step
        // reads from the launcher.
        launcher = Launcher.getLauncher(context);
        container = LayoutInflater.from(context).inflate(R.layout.view_widget_effect, this, false);
        /**init view*/
        batteryText = (BubbleTextView) container.findViewById(R.id.widget_battery_text);
        container.setOnClickListener(this);

        //init data
        DeviceProfile profile = launcher.getDeviceProfile();
        Drawable img = getResources().getDrawable(R.drawable.ic_widget_effects);
        //配置图标形状
        if (LauncherPrefs.isIconShapeTypeSet()) {
            // When the user has picked an icon shape, the drawable is replaced by a masked bitmap
            // before it is sized.
            img = IconMaskRenderer.wrapBitmap(IconMaskRenderer.composeIcon(launcher, img));
        }
        //配置图标大小
        final float padding = DeviceUtils.dpToPx(3);
        int iconSize = LauncherPrefs.getIconSize(false);
        // The icon-size preference is a percentage: 120 means 1.2 times the profile size.
        float ratio = iconSize / 100f;
        int generalIconSize = profile.iconSizePx;
        // With padding 6 px, ratio 1.2 and a 96 px profile icon, the bounds are left 0, top 7,
        // right 100 and bottom 108, so the icon sits slightly lower than it would unpadded.
        img.setBounds(0,
                (int) (padding * ratio),
                (int) ((generalIconSize - 2 * padding) * ratio),
                (int) ((generalIconSize - padding) * ratio));
        // The extra gap scales with the same ratio: 2 * 6 * 1.2 = 14.4, truncated to 14 px on top
        // of the profile padding.
        batteryText.setCompoundDrawablePadding(profile.iconDrawablePaddingPx + (int) (2 * padding * ratio));
        // The order is left, top, right, bottom, so the icon appears above the label.
        Drawable[] drawables = new Drawable[]{null, img, null, null};
        batteryText.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
        //配置标签大小
        int textSizePercent = LauncherPrefs.getIconLabelSize(false);
        float textRatio = textSizePercent / 100F;
        // getTextSize returns pixels; they are converted to sp and scaled by the label-size
        // percentage, because setTextSize(float) below takes sp.
        float dip = DeviceUtils.pxToSp((int) batteryText.getTextSize()) * textRatio;
        //配置标签颜色
        String iconLabelColor = LauncherPrefs.getIconLabelColor();
        // An empty preference falls back to the theme's workspace text colour; otherwise the
        // string must be a format Color.parseColor accepts, or it throws IllegalArgumentException.
        int textColor = ValueChecks.isEmpty(iconLabelColor) ?
                Themes.getAttrColor(launcher, R.attr.workspaceTextColor) : Color.parseColor(iconLabelColor);
        batteryText.setTextSize(dip);
        batteryText.setTextColor(textColor);
        batteryText.setPadding(0, GridSizes.getDefaultIconSize(), 0, 0);
        addView(container);
    }

    @Override
    public void onClick(View view) {
        // Inflates with the drag layer as parent for layout params but does not attach it there.
        final EffectBottomSheet bottomSheet = (EffectBottomSheet) launcher.getLayoutInflater().inflate(
                R.layout.effect_screen, launcher.getDragLayer(), false);
        bottomSheet.populateAndShow(null);
        FirebaseTracker.getInstance().logEventWithDeviceId("effect_widget_click");
    }
}
