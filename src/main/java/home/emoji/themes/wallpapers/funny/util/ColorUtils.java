package home.emoji.themes.wallpapers.funny.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Colours of system views, and posting the app's notifications on their channel.
 */
public final class ColorUtils {

    private ColorUtils() {
    }

    // The text colour of the first TextView in the tree, or white when there is none.
    public static int getViewColor(ViewGroup group) {
        TextView textView = findTextView(group);
        return textView != null ? textView.getCurrentTextColor() : Color.WHITE;
    }

    private static TextView findTextView(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView) {
                return (TextView) child;
            }
            if (child instanceof ViewGroup) {
                TextView found = findTextView((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // From Android O on, the channel is created first (a no-op when it exists already).
    public static void showNotification(Context context, String channelId, int notifyId, Notification notification) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = context.getApplicationInfo().loadLabel(context.getPackageManager());
            manager.createNotificationChannel(new NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_DEFAULT));
        }
        manager.notify(notifyId, notification);
    }
}
