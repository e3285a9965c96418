/*
 * Starts a mailto draft from any kind of context.
 */
package home.emoji.themes.wallpapers.funny.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class EmailSender {

    private EmailSender() {
    }

    // Opens a mail draft to address with body filled in; nothing happens without a mail app.
    public static void sendEmail(Context context, String address, String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address));
        // The address is also passed as an array, for mail apps that read recipients from this
        // extra.
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{address});
        intent.putExtra(Intent.EXTRA_TEXT, body);
        // Starting an activity from a context that is not an Activity needs a new task.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            DebugLog.logInfo(e);
        }
    }
}
