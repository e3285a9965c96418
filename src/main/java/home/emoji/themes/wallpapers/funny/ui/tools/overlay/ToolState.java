package home.emoji.themes.wallpapers.funny.ui.tools.overlay;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.WindowManager;

/**
 * The eye-protection mode of the tools bar: a tinted view laid over the whole screen while it is
 * showing. One instance is shared by the tools service and its bar.
 */
public final class ToolState {
    public static ToolState instance;

    public final Context context;
    public final WindowManager windowManager;
    public final View overlayView;
    public boolean showing;

    public ToolState(Context context) {
        this.context = context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        overlayView = new View(context);
    }

    /**
     * The navigation bar's height, added to the screen height so the tint also covers the area
     * below the screen's real size; 0 when the system has no such dimension.
     */
    public static int getExtraHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
