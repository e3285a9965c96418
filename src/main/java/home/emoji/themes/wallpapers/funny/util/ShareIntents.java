package home.emoji.themes.wallpapers.funny.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import java.io.File;

/**
 * Share sheets for an image file or a line of text. Files are handed out through the app's
 * FileProvider (authority: package name + ".fileprovider", paths in res/xml/a1_file_paths.xml).
 */
public final class ShareIntents {

    private ShareIntents() {
    }

    // Shares the image file at path.
    public static Intent createShareIntent(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, fileUri(context, path));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return chooser(context, intent);
    }

    // Shares text, with subject when it is not empty.
    public static Intent createShareIntent(Context context, String subject, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        if (!TextUtils.isEmpty(subject)) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        intent.putExtra(Intent.EXTRA_TEXT, text);
        return chooser(context, intent);
    }

    // Shares a cached emoji image file.
    public static Intent createIntent(Context context, String path) {
        return createShareIntent(context, path);
    }

    private static Uri fileUri(Context context, String path) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
    }

    private static Intent chooser(Context context, Intent intent) {
        Intent chooser = Intent.createChooser(intent, null);
        if (!(context instanceof android.app.Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return chooser;
    }
}
