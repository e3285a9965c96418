package home.emoji.themes.wallpapers.funny.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.TextView;

import com.google.android.apps.nexuslauncher.HelloLauncherActivity;
import com.hello.launcher.AbstractFloatingView;
import com.hello.launcher.CellLayout;
import com.hello.launcher.allapps.AllAppsContainerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ShortcutActivitiesTest {

    @Test
    public void eachShortcutActivityCreatesItsShortcutOnTheHomeScreen() {
        HelloLauncherActivity launcher = Robolectric.setupActivity(HelloLauncherActivity.class);
        Class<?>[] activities = {AllAppsActivity.class, EffectActivity.class, FlashLightActivity.class,
                SearchWidgetActivity.class};
        for (Class<?> cls : activities) {
            launcher.startShortcutConfig(new ComponentName(launcher, cls));
            Intent request = shadowOf(launcher).getNextStartedActivityForResult().intent;
            @SuppressWarnings("unchecked")
            Activity activity = Robolectric.buildActivity((Class<Activity>) cls, request).create().get();
            ShadowActivity shadow = shadowOf(activity);
            assertTrue(activity.isFinishing());
            assertEquals(Activity.RESULT_OK, shadow.getResultCode());
            Intent target = shadow.getResultIntent().getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
            assertEquals(cls.getName(), target.getComponent().getClassName());
            shadowOf(launcher).receiveResult(request, shadow.getResultCode(), shadow.getResultIntent());
        }

        // after the launcher's own icon, which the first start put on the first page
        CellLayout page = launcher.getWorkspace().getScreen(0);
        assertEquals(5, page.getChildCount());
        TextView allApps = (TextView) page.getChildAt(1);
        assertEquals(launcher.getString(home.emoji.themes.wallpapers.funny.R.string.all_apps_button_label),
                allApps.getText().toString());
        // a normal start of a shortcut activity makes no shortcut
        Activity plain = Robolectric.buildActivity(AllAppsActivity.class).create().get();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(plain).getResultCode());

        // the all apps shortcut opens the launcher's app drawer
        allApps.performClick();
        assertTrue(AbstractFloatingView.getTopOpenView(launcher) instanceof AllAppsContainerView);
    }
}
