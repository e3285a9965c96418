/*
 * Static Android device helpers: pixel, dp and sp conversion from the system display metrics, soft
 * keyboard show and hide, navigation bar detection, package presence, a hashed device id and the
 * locale country code. hasNavigationBar combines a framework resource with a system property read
 * by reflection in getQemuMainKeys. removeWhitespace normalises the id and country strings. No
 * method keeps state.
 */
package home.emoji.themes.wallpapers.funny.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Method;
import java.security.MessageDigest;

public final class DeviceUtils {

    public static float pxToDp(final float px) {
        // densityDpi / 160 is the dp scale; at 480 dpi it is 3, so 300 px gives 100 dp.
        return px / (Resources.getSystem().getDisplayMetrics().densityDpi / 160f);
    }

    public static int dpToPx(final int dp) {
        // Rounds to the nearest pixel: at density 2.75, 10 dp is 27.5 and becomes 28.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    private static String getQemuMainKeys() {
        String ret = null;

        // Below API 19, or when the reflective lookup throws anything, the result stays null, and
        // hasNavigationBar treats null as no override.
        if (Build.VERSION.SDK_INT >= 19){
            try {
                Class<?> c = Class.forName("android.os.SystemProperties");
                Method get = c.getDeclaredMethod("get", new Class[] { String.class });

                get.setAccessible(true);

                ret = (String) get.invoke((Object)null, new Object[] { "qemu.hw.mainkeys" });
            } catch (Throwable e) {
            }
        }

        return ret;
    }

    private static String removeWhitespace(String ua) {
        // Removes every whitespace character, not only those at the ends; null passes through as
        // null.
        return ua != null ? ua.replaceAll("\\s", "").trim() : null;
    }

    public static void showKeyboard(Context mContext,View v) {
        if (mContext != null) {
            InputMethodManager mImm = (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            mImm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
        }
    }

    public static boolean hasNavigationBar(Context context) {
        Resources r = context.getResources();
        boolean showNav = false;
        int resourceId = r.getIdentifier("config_showNavigationBar", "bool", "android");
        // An id of 0 means the framework has no such resource, so the menu key check decides
        // instead: a device without a permanent menu key is taken to show a bar.
        if (resourceId != 0) {
            showNav = r.getBoolean(resourceId);
            String navBarOverride = getQemuMainKeys();

            // The qemu.hw.mainkeys property overrides the resource: "1" forces no bar, "0" forces
            // a bar, and null or any other value keeps the resource value.
            if ("1".equals(navBarOverride)) {
                showNav = false;
            } else if ("0".equals(navBarOverride)) {
                showNav = true;
            }
        } else {
            boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();

            if (!hasMenuKey) {
                showNav = true;
            }
        }

        return showNav;
    }

    public static boolean isPackageInstalled(Context context,String packageName) {
        boolean found = true;
        // A null or empty name gives false without a lookup; any exception from the lookup, such
        // as NameNotFoundException for an unknown package, also gives false.
        if(!TextUtils.isEmpty(packageName)){
            try {
                context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            } catch (Exception e) {
                found = false;
            }
        }else found = false;

        return found;
    }

    public static float pxToSp(final int pix) {
        return pix / Resources.getSystem().getDisplayMetrics().scaledDensity;
    }

    public static String getAndroidIdHash(Context context) {
        String hashedAndroidId = "";

        try {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            // Any failure, including a null ANDROID_ID, leaves the empty string as the result;
            // otherwise the 20-byte SHA-1 digest becomes 40 lowercase hex characters.
            byte[] result = digest.digest(androidId.getBytes("UTF-8"));

            StringBuilder sb = new StringBuilder();
            for (byte b : result) {
                sb.append(String.format("%02X", b));
            }

            hashedAndroidId = removeWhitespace(sb.toString().toLowerCase());
        } catch (Exception e) {

        }

        return hashedAndroidId;
    }

    public static void hideKeyboard(Context mContext,View v) {
        if(v != null){
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hides only while the input method is active; a null view skips everything.
            if(imm.isActive()){
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }
    }

    public static String getCountryCode(final Context context) {
        String countryCode = "";

        try {
            countryCode = context.getResources().getConfiguration().locale.getCountry();
        } catch (Exception e) {
            // Used when the configuration or locale lookup throws; a locale with no country gives
            // an empty string instead.
            countryCode = "us";
        }

        return removeWhitespace(countryCode.toLowerCase());
    }
}
