package com.google.android.apps.nexuslauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.hello.launcher.R;
import com.hello.launcher.Workspace;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelloLauncherActivityTest {

    @Test
    public void homeScreenOpensWithSearchBarPagesAndMenuEntry() {
        HelloLauncherActivity launcher = Robolectric.setupActivity(HelloLauncherActivity.class);
        Workspace workspace = launcher.getWorkspace();
        assertTrue(workspace.getPageCount() >= 2);
        assertEquals(0, workspace.getCurrentPage());
        assertTrue(workspace.isShown());
        assertEquals(View.VISIBLE, launcher.findViewById(R.id.launcher_menu_button).getVisibility());
        assertTrue(launcher.findViewById(R.id.search_bar_container) instanceof com.hello.launcher.SearchTopView);
        assertTrue(launcher.findViewById(R.id.search_bar_container).isShown());
    }
}
