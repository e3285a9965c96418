/*
 * When the value passed in is 0, opens a transparent screen for a just-installed package: type 5
 * for a theme package, after dropping it from the locally stored theme list, or type 4 for any
 * other package. If this app is the default launcher, this happens only while the app is in the
 * foreground; otherwise it happens regardless. KeepService subscribes one of these to
 * TimeUtils.countdownSeconds(2) for each package-added event.
 */
package home.emoji.themes.wallpapers.funny.service;

import io.reactivex.functions.Consumer;

import home.emoji.themes.wallpapers.funny.base.navigation.Navigator;
import home.emoji.themes.wallpapers.funny.iconconfig.AppIcons;
import home.emoji.themes.wallpapers.funny.data.model.diy.PackageEvent;
import home.emoji.themes.wallpapers.funny.util.lifecycle.AppLifecycleCallbacks;

final class DefaultLauncherChecker implements Consumer {
    private final KeepService service;
    private final PackageEvent recommendation;

    DefaultLauncherChecker(KeepService service, PackageEvent recommendation) {
        this.service = service;
        this.recommendation = recommendation;
    }

    @Override
    public final void accept(Object value) {
        KeepService keepService = this.service;
        PackageEvent event = this.recommendation;
        // The value must be an Integer or the cast throws; only 0 leads to any action, and every
        // other value is ignored.
        int state = ((Integer) value).intValue();
        if (state == 0) {
            if (home.emoji.themes.wallpapers.funny.ui.guide.launcher.DefaultLauncherChecker.isDefaultLauncherSelf(keepService)) {
                if (AppLifecycleCallbacks.isInForeground()) {
                    if (AppIcons.isThemePackage(event.packageName)) {
                        KeepService.removeStoredItem(event.packageName);
                        Navigator.openTransparent(keepService, 5);
                    } else {
                        Navigator.openTransparent(keepService, 4);
                    }
                }
            } else if (AppIcons.isThemePackage(event.packageName)) {
                KeepService.removeStoredItem(event.packageName);
                Navigator.openTransparent(keepService, 5);
            } else {
                Navigator.openTransparent(keepService, 4);
            }
        }

    }
}
