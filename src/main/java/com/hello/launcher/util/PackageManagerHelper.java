package com.hello.launcher.util;

import android.content.Intent;
import android.net.Uri;

/** Intents about packages. */
public class PackageManagerHelper {

    /** Opens the app store's page of a package. */
    public static Intent getMarketIntent(String packageName) {
        return new Intent(Intent.ACTION_VIEW)
                .setData(new Uri.Builder().scheme("market").authority("details")
                        .appendQueryParameter("id", packageName).build());
    }
}
