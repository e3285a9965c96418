/*
 * Activity that passes straight through: on creation it starts HelloLauncherActivity, and it
 * finishes itself on its first resume, so it closes as soon as it reaches the front.
 */
package home.emoji.themes.wallpapers.funny.ui.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.apps.nexuslauncher.HelloLauncherActivity;

/**
 * 清除系统默认桌面
 */
public class ClearDefaultLauncher extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = new Intent();
        intent.setClass(this, HelloLauncherActivity.class);
        startActivity(intent);
    }

    @Override protected void onResume() {
        super.onResume();

        finish();
    }
}
