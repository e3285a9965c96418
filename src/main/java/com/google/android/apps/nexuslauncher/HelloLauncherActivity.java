package com.google.android.apps.nexuslauncher;

import android.content.Intent;
import android.os.Bundle;

import com.hello.launcher.Launcher;

/**
 * The app's home activity (HOME/DEFAULT in the manifest), which the app's start, the notifications
 * and the tools open. Opened with EXTRA_DEEP_CLEAN, it goes on to the clean screen.
 */
public class HelloLauncherActivity extends Launcher {
    static final String EXTRA_DEEP_CLEAN = "EXTRA_DEEP_CLEAN";
    static final String CLEAN_ACTIVITY = "home.emoji.themes.wallpapers.funny.ui.clean.CleanActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        openDeepClean(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        openDeepClean(intent);
    }

    private void openDeepClean(Intent intent) {
        if (intent != null && intent.getBooleanExtra(EXTRA_DEEP_CLEAN, false)) {
            startActivity(new Intent().setClassName(this, CLEAN_ACTIVITY));
        }
    }
}
