package home.emoji.themes.wallpapers.funny.ui.tools;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.apps.nexuslauncher.HelloLauncherActivity;

/**
 * The tools bar's entry from the notification. A tap on the bar itself opens the launcher; a tap
 * on a button arrives with that button's action and is handed on to ToolsBarManager as a
 * broadcast within the app. The activity shows nothing and closes at once.
 */
public class ToolsEtyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String action = getIntent().getAction();
        if (action == null) {
            startActivity(new Intent(this, HelloLauncherActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else {
            sendBroadcast(new Intent(action).setPackage(getPackageName()));
        }
        finish();
    }
}
