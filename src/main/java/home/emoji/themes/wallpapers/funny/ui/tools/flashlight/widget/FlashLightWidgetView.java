/*
 * Launcher widget view that shows a flashlight icon above a label and switches the torch when
 * tapped. The constructor inflates the layout, initialises the shared FlashlightManager with the
 * application context and draws the current torch state. While the view is attached to a window it
 * is registered as a FlashlightListener, and the onTorchOn and onTorchOff callbacks redraw the
 * icon. updateView rebuilds the icon and label from launcher preferences on every call, so shape,
 * size and colour settings apply from the next redraw.
 */
package home.emoji.themes.wallpapers.funny.ui.tools.flashlight.widget;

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
import home.emoji.themes.wallpapers.funny.base.GenericNoOpConsumer;
import home.emoji.themes.wallpapers.funny.icons.mask.IconMaskRenderer;
import home.emoji.themes.wallpapers.funny.ui.boost.utils.TaskScheduler;
import home.emoji.themes.wallpapers.funny.data.preferences.LauncherPrefs;
import home.emoji.themes.wallpapers.funny.ui.settings.grid.GridSizes;
import home.emoji.themes.wallpapers.funny.ui.tools.flashlight.FlashlightListener;
import home.emoji.themes.wallpapers.funny.ui.tools.flashlight.FlashlightManager;
import home.emoji.themes.wallpapers.funny.util.DeviceUtils;
import home.emoji.themes.wallpapers.funny.util.ValueChecks;

public class FlashLightWidgetView extends BaseCustomView implements View.OnClickListener, FlashlightListener {

    private View container;

    private Launcher launcher;

    private BubbleTextView batteryText;

    /**
     * Last torch state this view knows about; onClick reads it to decide between switching on and
     * switching off.
     */
    private boolean torchOn;

    /**
     * Label size in pixels as inflated, captured once. updateView scales from this layout value
     * rather than from an already scaled size, so repeated redraws do not compound the label
     * scale.
     */
    private float textSize;

    public FlashLightWidgetView(Context context) {
        super(context);
        launcher = Launcher.getLauncher(context);
        container = LayoutInflater.from(context).inflate(R.layout.widget_flashlight_view, this, false);
        batteryText = container.findViewById(R.id.widget_battery_text);
        container.setOnClickListener(this);
        // The manager works once it has a camera, whichever of the tools and this widget comes first.
        FlashlightManager.getInstance().init(context.getApplicationContext());
        torchOn = FlashlightManager.getInstance().isOn();
        textSize = batteryText.getTextSize();
        updateView(torchOn);
        addView(container);
    }

    @Override
    public void onTorchOff() {
        torchOn = false;
        // The redraw with false runs inside the consumer handed to
        // TaskScheduler.executeInBackground; the String argument is not used.
        TaskScheduler.executeInBackground(new GenericNoOpConsumer<String>() {
            @Override
            public void accept(String s) {
                super.accept(s);
                updateView(false);
            }
        });
    }

    @Override
    public void onTorchOn() {
        // Re-reads the manager's state instead of assuming true, so the redraw matches what the
        // manager reports.
        torchOn = FlashlightManager.getInstance().isOn();
        TaskScheduler.executeInBackground(new GenericNoOpConsumer<String>() {
            @Override
            public void accept(String s) {
                super.accept(s);
                updateView(torchOn);
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with removeListener in onDetachedFromWindow, so torch callbacks reach this view
        // only while it is attached.
        FlashlightManager.getInstance().addListener(this);
    }

    @Override
    public void onClick(View v) {
        // When the torch is off, setTorch(true) is requested; otherwise the manager turns the
        // torch off.
        if (!torchOn) {
            FlashlightManager.getInstance().setTorch(!torchOn);
        } else {
            FlashlightManager.getInstance().turnOff();
        }
        updateView(torchOn);
    }


    /**
     * 根据icon设置统一一下icon的样式
     */
    private void updateView(boolean isTorchOn) {
        final DeviceProfile grid = launcher.getDeviceProfile();
        Drawable iconDrawable;
        if (isTorchOn) {
            iconDrawable = getResources().getDrawable(R.drawable.ic_widget_flashlight_on);
        } else {
            iconDrawable = getResources().getDrawable(R.drawable.ic_widget_flashlight);
        }

        // When a custom icon shape is chosen, the icon is masked to that shape by composeIcon and
        // wrapped back into a Drawable.
        if (LauncherPrefs.isIconShapeTypeSet()) {
            iconDrawable = IconMaskRenderer.
                    wrapBitmap(
                            IconMaskRenderer.composeIcon(launcher, iconDrawable)
                    );
        }

        float scale = 1;
        int iconDrawableSize = grid.iconSizePx;

        int iconPaddingDp = 3;
        float iconPadding = DeviceUtils.dpToPx(iconPaddingDp);
        float iconScale = LauncherPrefs.getIconSize(false) / 100f;
        // Bounds are the grid icon size less the padding, scaled by the icon size percentage;
        // scale is fixed at 1. For example, iconSizePx 100, padding 6 px and 100 percent give (0,
        // 6, 88, 94), an 88 by 88 icon. At 80 percent the same values give top 4, right 70 and
        // bottom 75.
        iconDrawable.setBounds(0, (int) (iconPadding * iconScale), (int) ((iconDrawableSize - iconPadding * 2) * scale * iconScale), (int) ((iconDrawableSize - iconPadding) * scale * iconScale));
        // Adds twice the scaled padding to the launcher's usual icon-to-label gap.
        batteryText.setCompoundDrawablePadding(grid.iconDrawablePaddingPx + (int) (2 * iconPadding * iconScale));
        batteryText.setCompoundDrawables(null, iconDrawable, null, null);
        float labelScale = LauncherPrefs.getIconLabelSize(false) / 100f;
        // setTextSize(float) takes sp, so the original pixel size is converted to sp and
        // multiplied by the label size percentage; 100 keeps the layout size.
        float textSize = labelScale * DeviceUtils.pxToSp((int) this.textSize);
        // An empty label colour preference falls back to the theme's workspace text colour.
        // Otherwise the stored string goes through Color.parseColor, which throws
        // IllegalArgumentException on an unparsable value.
        int textColor = ValueChecks.isEmpty(LauncherPrefs.getIconLabelColor()) ?
                Themes.getAttrColor(launcher, R.attr.workspaceTextColor)
                : Color.parseColor(LauncherPrefs.getIconLabelColor());
        batteryText.setTextSize(textSize);
        batteryText.setTextColor(textColor);
        int libPaddingTop = GridSizes.getDefaultIconSize();
        batteryText.setPadding(0, libPaddingTop, 0, 0);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the manager from calling back into a view that is no longer attached.
        FlashlightManager.getInstance().removeListener(this);
    }
}
