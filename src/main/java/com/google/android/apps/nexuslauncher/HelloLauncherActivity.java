package com.google.android.apps.nexuslauncher;

import android.content.Intent;
import android.os.Bundle;

import com.hello.launcher.Launcher;

import home.emoji.themes.wallpapers.funny.base.navigation.Navigator;
import home.emoji.themes.wallpapers.funny.data.model.diy.EmojiSortModel;
import home.emoji.themes.wallpapers.funny.data.model.diy.ThemeModel;

/**
 * The app's home activity (HOME/DEFAULT in the manifest), which the app's start, the notifications
 * and the tools open. Opened with EXTRA_DEEP_CLEAN, it goes on to the clean screen; opened with
 * EXTRA_OPEN_LAUNCHER_TYPE, to the screen of that type (see openLauncherType).
 */
public class HelloLauncherActivity extends Launcher {
    static final String EXTRA_DEEP_CLEAN = "EXTRA_DEEP_CLEAN";
    static final String CLEAN_ACTIVITY = "home.emoji.themes.wallpapers.funny.ui.clean.CleanActivity";
    static final String EXTRA_OPEN_LAUNCHER_TYPE = "EXTRA_OPEN_LAUNCHER_TYPE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // a home screen built again (the settings changed its grid) doesn't open them again
        if (savedInstanceState == null) {
            openDeepClean(getIntent());
            openLauncherType(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        openDeepClean(intent);
        openLauncherType(intent);
    }

    private void openDeepClean(Intent intent) {
        if (intent != null && intent.getBooleanExtra(EXTRA_DEEP_CLEAN, false)) {
            startActivity(new Intent().setClassName(this, CLEAN_ACTIVITY));
        }
    }

    /**
     * 1, a recommended theme: its preview; 2, the set-default and clear-desktop notifications: the
     * default-launcher guide; 3, more themes: the themes screen; 4, a new emoji sort: its detail.
     */
    private void openLauncherType(Intent intent) {
        switch (intent == null ? 0 : intent.getIntExtra(EXTRA_OPEN_LAUNCHER_TYPE, 0)) {
            case 1:
                Navigator.openThemePreview(this, (ThemeModel) intent.getSerializableExtra("EXTRA_RECOMMEND_THEME_MODEL"));
                break;
            case 2:
                Navigator.openTransparent(this, 0);
                break;
            case 3:
                Navigator.openDiyWallpapers(this, 1);
                break;
            case 4:
                Navigator.openEmojiDetail(this, (EmojiSortModel) intent.getSerializableExtra("EXTRA_RECOMMEND_EMOJI_SORT_MODEL"));
                break;
        }
    }
}
