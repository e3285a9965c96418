/*
 * Builds a package-name list once at class load, covering phone, telephony, messaging, Bluetooth,
 * NFC and system UI components plus this app's own package. It hands out the shared list itself.
 */
package home.emoji.themes.wallpapers.funny.ui.boost.whitelist;

import java.util.ArrayList;
import java.util.List;

public final class ProtectedPackages {
    private static final List<String> packages;

    static {
        packages = new ArrayList<String>();
        packages.add("com.android.phone");
        packages.add("com.android.server.telecom");
        packages.add("com.android.incallui");
        packages.add("com.sec.phone");
        packages.add("com.android.bluetooth");
        packages.add("com.android.systemui");
        packages.add("com.android.nfc");
        packages.add("com.android.mms");
        packages.add("com.sec.android.providers.security");
        packages.add("com.android.providers.telephony");
        packages.add("home.emoji.themes.wallpapers.funny");
        packages.add("com.funny.emoji.themes");
    }

    /**
     * Returns the same mutable list every time, so a change made by one caller is seen by all.
     */
    public static List<String> getPackages() {
        return packages;
    }
}
