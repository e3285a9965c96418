package home.emoji.themes.wallpapers.funny.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

/**
 * Runtime permission checks and requests, with the answer handed to a callback.
 */
public final class PermissionUtils {

    public static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    // The request code of requestPermissions; other codes are not answered here.
    private static final int REQUEST_CODE = 0x5A1;

    private PermissionUtils() {
    }

    public interface PermissionCallback {
        void onSucccess();

        void onFailed();
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    // The answer arrives in the fragment's onRequestPermissionsResult.
    public static void requestPermissions(Fragment fragment, String... permissions) {
        fragment.requestPermissions(permissions, REQUEST_CODE);
    }

    // Success when every asked permission was granted, failure when any was refused.
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                                  int[] grantResults, PermissionCallback callback) {
        if (requestCode != REQUEST_CODE || callback == null) {
            return;
        }
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            callback.onSucccess();
        } else {
            callback.onFailed();
        }
    }
}
