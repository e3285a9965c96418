/*
 * Acts on a star rating once a per-second timer reaches its second tick. A rating below five
 * clears the five-star preference and opens a feedback email, while a five logs an event, sets
 * that preference and opens the store listing. Either way the dialog is dismissed. The dialog's
 * dialogState subscription is shared with the listener that creates this consumer, and disposing
 * it here makes the action run once.
 */
package home.emoji.themes.wallpapers.funny.ui.dialog;

import home.emoji.themes.wallpapers.funny.data.preferences.LauncherPrefs;
import home.emoji.themes.wallpapers.funny.util.EmailSender;
import home.emoji.themes.wallpapers.funny.util.MarketUtils;
import home.emoji.themes.wallpapers.funny.util.RxUtils;
import home.emoji.themes.wallpapers.funny.util.ValueChecks;
import home.emoji.themes.wallpapers.funny.util.analytics.FirebaseTracker;
import home.emoji.themes.wallpapers.funny.ui.guide.launcher.DefaultLauncherChecker;

import io.reactivex.functions.Consumer;

final class RatingTimeoutConsumer implements Consumer<Object> {

    private final LauncherGradeDialog dialog;
    private final float rating;

    RatingTimeoutConsumer(LauncherGradeDialog dialog, float rating) {
        this.dialog = dialog;
        this.rating = rating;
    }

    @Override public void accept(Object o) {
        // Interval ticks are Longs counting 0, 1, 2, and tick 0 is skipped, so the action comes
        // about two seconds after the latest rating change.
        if (((Long) o) == 1L) {
            RxUtils.dispose(dialog.dialogState);
            // Only exactly 5.0 takes the store branch; 4.5, for example, goes to email.
            if (rating < 5.0F) {
                LauncherPrefs.setLauncherGradeHasFive(false);
                if (ValueChecks.isValid(dialog.getContext())) {
                    StringBuilder emailBody = new StringBuilder();
                    emailBody.append("Hello Launcher Team:\r\n");
                    emailBody.append("I have some trouble with using your products,");
                    emailBody.append("for example...");
                    EmailSender.sendEmail(dialog.getContext(),
                        "feedback@support.example",
                        emailBody.toString());
                }
            } else {
                FirebaseTracker.getInstance().logEventWithDeviceId("dialog_filterrating_click");
                LauncherPrefs.setLauncherGradeHasFive(true);
                MarketUtils.openAppStore("https://play.google.com/store/apps/details?id=home.emoji.themes.wallpapers.funny",
                    DefaultLauncherChecker.getDefaultLauncherPackage(dialog.getContext()));
            }
            dialog.dismiss();
        }
    }
}
