/*
 * Configures a TransparentActivity launch that also carries a launcher origin value. The type is
 * fixed rather than passed in, and the new-task flag lets a plain Context start it.
 */
package home.emoji.themes.wallpapers.funny.base.navigation;

import android.content.Intent;

final class TransparentOriginConfigurer implements ActivityLauncher.IntentConfigurer {
    private final int launcherOrigin;
    /**
     * Always 9, so every intent from this configurer carries that same type whatever the caller
     * passes.
     */
    private final int type = 9;

    TransparentOriginConfigurer(int launcherOrigin) {
        this.launcherOrigin = launcherOrigin;
    }

    @Override
    public final void configure(Intent intent) {
        int transparentType = this.type;
        int origin = this.launcherOrigin;
        intent.putExtra("EXTRA_TRANSPARENT_TYPE", transparentType);
        intent.putExtra("EXTRA_TRANSPARENT_DEF_LAUNCHER_ORIGIN", origin);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
