package home.emoji.themes.wallpapers.funny.theme.mask;

import android.content.Context;

import home.emoji.themes.wallpapers.funny.iconconfig.AppIcons;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Theme files sent by a theme package: saving them, and re-applying the current theme's icon
 * mask once they change.
 */
public final class MaskUtils {

    private MaskUtils() {
    }

    // Re-reads the icon configuration of the stored theme, so icons are masked with its layers.
    public static void applyIconMask(Context context, String packageName) {
        AppIcons.loadIconConfig(context);
    }

    // Copies the stream into file, replacing it, and closes the stream.
    public static void saveStream(InputStream in, File file) throws IOException {
        try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = input.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }
}
