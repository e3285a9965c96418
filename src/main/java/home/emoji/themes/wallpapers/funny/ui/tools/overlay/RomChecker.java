package home.emoji.themes.wallpapers.funny.ui.tools.overlay;

import android.os.Build;

import java.util.Locale;

/**
 * Tells which maker's system the device runs, to open that system's own overlay permission
 * screen.
 */
public final class RomChecker {
    private RomChecker() {
    }

    /**
     * @param rom MIUI, EMUI, FLYME, or a maker's name (OPPO, VIVO, QIKU, 360, SMARTISAN)
     */
    public static boolean isRom(String rom) {
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toUpperCase(Locale.US);
        switch (rom) {
            case "MIUI":
                return maker.contains("XIAOMI");
            case "EMUI":
                return maker.contains("HUAWEI") || maker.contains("HONOR");
            case "FLYME":
                return maker.contains("MEIZU")
                        || (Build.DISPLAY != null && Build.DISPLAY.toUpperCase(Locale.US).contains("FLYME"));
            default:
                return maker.contains(rom);
        }
    }
}
