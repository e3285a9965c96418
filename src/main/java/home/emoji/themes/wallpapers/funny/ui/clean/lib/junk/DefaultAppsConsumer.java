/*
 * Adds three packages to a list the caller supplies: the default input method, the default home
 * launcher and this app's own package. It then hands that same list to a callback on the main
 * thread. The item passed to accept is ignored. The lookups run on whatever thread calls accept;
 * only the delivery moves to the main thread, through DefaultAppsResultConsumer, which reads this
 * object's fields.
 */
package home.emoji.themes.wallpapers.funny.ui.clean.lib.junk;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.List;

public final class DefaultAppsConsumer implements Consumer {
    /**
     * Changed in place. accept appends three entries to the caller's list object, and the callback
     * later receives that same object.
     */
    final List packageNames;
    final Context context;
    final DefaultAppsCallbacks.Callback callback;

    public DefaultAppsConsumer(
            final List packageNames,
            final Context context,
            final DefaultAppsCallbacks.Callback callback) {
        this.packageNames = packageNames;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        packageNames.add(getDefaultInputMethod(context));

        packageNames.add(getDefaultLauncher(context));

        // Add this app's own package
        packageNames.add(context.getPackageName());

        // Deliver the result on the main thread.
        Flowable
                .just("")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultAppsResultConsumer(this));
    }

    /**
     * Returns the package of the current default input method.
     */
    private String getDefaultInputMethod(Context context) {
        String inputString = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.DEFAULT_INPUT_METHOD);

        // Keeps the text before the first slash, so "com.example.keyboard/.ImeService" becomes
        // "com.example.keyboard". A null or empty setting is returned unchanged and is added to
        // the list as it is.
        return !TextUtils.isEmpty(inputString) ?
                inputString.substring(0, inputString.indexOf("/")) : inputString;
    }

    /**
     * Returns the default selected Launcher.
     * @param context Context
     * @return Default Launcher package, or an empty string if none resolves
     */
    private static String getDefaultLauncher(Context context) {
        String pkg = "";
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        // Asks which activity handles the HOME intent. When nothing resolves, the empty string is
        // returned and added to the list.
        ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        if (resolveInfo != null) {
            pkg = resolveInfo.activityInfo.packageName;
        }

        return pkg;
    }
}
