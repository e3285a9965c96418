/*
 * Shows the launcher guide float window when a close-system-dialogs broadcast arrives, but only
 * while both GuideHelper flags homeLaunched and defaultChecked are false and
 * DefaultLauncherChecker reports a default launcher package equal to a fixed literal. One shared
 * instance is created lazily by getInstance under a static lock; the receiver keeps no
 * per-instance state.
 */
package home.emoji.themes.wallpapers.funny.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import home.emoji.themes.wallpapers.funny.base.GenericNoOpConsumer;
import home.emoji.themes.wallpapers.funny.ui.boost.utils.TaskScheduler;
import home.emoji.themes.wallpapers.funny.ui.guide.LauncherGuideFloatWindow;
import home.emoji.themes.wallpapers.funny.ui.guide.launcher.DefaultLauncherChecker;
import home.emoji.themes.wallpapers.funny.ui.guide.launcher.GuideHelper;
import home.emoji.themes.wallpapers.funny.util.ValueChecks;

public class HomeKeyBroadcastReceiver extends BroadcastReceiver {

    private static HomeKeyBroadcastReceiver instance;
    private static final Object lock = new Object();

    private HomeKeyBroadcastReceiver() {
    }

    /**
     * Creation and return happen inside the lock, so concurrent first calls still get the same
     * single instance.
     */
    public static HomeKeyBroadcastReceiver getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new HomeKeyBroadcastReceiver();
            }
            return instance;
        }
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        if (!ValueChecks.isNotNull(intent)) {
            return;
        }
        String action = intent.getAction();
        if (ValueChecks.isEqual(action, Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
            // Once either flag is true the default-launcher lookup is skipped entirely, so the
            // guide can no longer appear from this path.
            if (!GuideHelper.homeLaunched && !GuideHelper.defaultChecked) {
                String defaultLauncherPkgName = DefaultLauncherChecker.getDefaultLauncherPackage(context);
                if (ValueChecks.isEqual(defaultLauncherPkgName, "allkinds")) {
                    // The string passed to accept is not used; super.accept runs first and then
                    // the guide window is shown.
                    TaskScheduler.executeInBackground(new GenericNoOpConsumer<String>() {
                        @Override public void accept(String s) {
                            super.accept(s);
                            LauncherGuideFloatWindow.getInstance().show();
                        }
                    });
                }

            }

        }
    }
}
