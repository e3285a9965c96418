/*
 * Runs the launcher activity under Robolectric and checks what a user sees: the opening home
 * screen, settings applied on resume, activities started by notifier calls and by launch intents,
 * and removing and restoring the search bar. Tests that need pause and resume keep an
 * ActivityController, and the rest use setupActivity. getNextStartedActivity takes started intents
 * off Robolectric's queue one at a time, so each check reads the activity started by the step just
 * before it.
 */
package com.google.android.apps.nexuslauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import com.hello.launcher.BubbleTextView;
import com.hello.launcher.CellLayout;
import com.hello.launcher.R;
import com.hello.launcher.ShortcutInfo;
import com.hello.launcher.Workspace;

import home.emoji.themes.wallpapers.funny.base.navigation.Navigator;
import home.emoji.themes.wallpapers.funny.broadcast.ThemeNotifier;
import home.emoji.themes.wallpapers.funny.data.model.diy.EmojiSortModel;
import home.emoji.themes.wallpapers.funny.data.model.diy.ThemeModel;
import home.emoji.themes.wallpapers.funny.data.preferences.LauncherPrefs;
import home.emoji.themes.wallpapers.funny.ui.dialog.RemoveSearchBarDialog;
import home.emoji.themes.wallpapers.funny.ui.emoji.EmojiActivity;
import home.emoji.themes.wallpapers.funny.ui.guide.TransparentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HelloLauncherActivityTest {

    /** The notifier is one per process; each test here starts a fresh app, so a fresh notifier. */
    @Before
    public void freshNotifier() throws Exception {
        java.lang.reflect.Field instance = ThemeNotifier.class.getDeclaredField("instance");
        // getDeclaredField and setAccessible reach the field even if it is not public, and set
        // with a null target writes a static field.
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void homeScreenOpensWithSearchBarPagesAndMenuEntry() {
        HelloLauncherActivity launcher = Robolectric.setupActivity(HelloLauncherActivity.class);
        Workspace workspace = launcher.getWorkspace();
        // At least two pages, with the first one showing.
        assertTrue(workspace.getPageCount() >= 2);
        assertEquals(0, workspace.getCurrentPage());
        assertTrue(workspace.isShown());
        assertEquals(View.VISIBLE, launcher.findViewById(R.id.launcher_menu_button).getVisibility());
        assertTrue(launcher.findViewById(R.id.search_bar_container) instanceof com.hello.launcher.SearchTopView);
        assertTrue(launcher.findViewById(R.id.search_bar_container).isShown());
    }

    @Test
    public void gridIconAndLabelChosenInTheSettingsShowWhenTheHomeScreenResumes() {
        ActivityController<HelloLauncherActivity> controller = Robolectric.buildActivity(HelloLauncherActivity.class).setup();
        ShortcutInfo emoji = new ShortcutInfo();
        emoji.intent = new Intent(controller.get(), EmojiActivity.class);
        emoji.title = "Emoji";
        BubbleTextView before = (BubbleTextView) controller.get().addItemToWorkspace(emoji);
        // Icon width and label size are recorded before the settings change, so the checks below
        // compare against what setup produced rather than against fixed numbers.
        int iconWidth = before.getCompoundDrawables()[1].getBounds().width();
        float labelSize = before.getTextSize();

        // what the appearance and icon-and-font screens store on leaving
        LauncherPrefs.setDesktopLayout(5, 4);
        LauncherPrefs.setIconSize(120);
        LauncherPrefs.setIconLabelSize(120);
        LauncherPrefs.setIconLabelColor("#ff0000");
        // The counter is raised from its current value, so it differs from the value seen at setup
        // whatever it started at.
        LauncherPrefs.setRecreateLauncher(LauncherPrefs.getRecreateLauncher() + 1);
        controller.pause().resume();
        // Runs anything queued on the main looper, so work posted during resume has finished
        // before the page is read.
        shadowOf(Looper.getMainLooper()).idle();

        CellLayout page = controller.get().getWorkspace().getScreen(0);
        assertEquals(5, page.getCountX());
        assertEquals(4, page.getCountY());
        // The item added before the change is expected as the first child of page 0, now drawn at
        // the larger sizes.
        BubbleTextView icon = (BubbleTextView) page.getChildAt(0);
        assertTrue(icon.getCompoundDrawables()[1].getBounds().width() > iconWidth);
        assertTrue(icon.getTextSize() > labelSize);
        // Color.RED is opaque 0xFFFF0000, which is the stored #ff0000 with full alpha.
        assertEquals(Color.RED, icon.getCurrentTextColor());
    }

    @Test
    public void aSetWallpaperOpensItsUndoBarAndTheGuideBroadcastTheDefaultLauncherGuide() {
        HelloLauncherActivity launcher = Robolectric.setupActivity(HelloLauncherActivity.class);
        ThemeNotifier.notifyWallpaperApplied(launcher);
        shadowOf(Looper.getMainLooper()).idle();
        // Each notifier call is followed by an idle so that its result is delivered before the
        // started intent is read; only the value of the extra is compared.
        assertEquals(6, shadowOf(launcher).getNextStartedActivity().getIntExtra("EXTRA_TRANSPARENT_TYPE", -1));
        ThemeNotifier.notifyLauncherGuide(launcher);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(9, shadowOf(launcher).getNextStartedActivity().getIntExtra("EXTRA_TRANSPARENT_TYPE", -1));
    }

    @Test
    public void notificationIntentsOpenTheirScreensWithTheirModels() {
        ThemeModel theme = new ThemeModel();
        theme.title = "Neon";
        Intent recommend = new Intent().putExtra("EXTRA_OPEN_LAUNCHER_TYPE", 1).putExtra("EXTRA_RECOMMEND_THEME_MODEL", theme);
        ActivityController<HelloLauncherActivity> controller =
                Robolectric.buildActivity(HelloLauncherActivity.class, recommend).setup();
        HelloLauncherActivity launcher = controller.get();
        Intent preview = shadowOf(launcher).getNextStartedActivity();
        // getShortClassName can carry a package part; the greedy regex removes everything up to
        // the last dot, so a.b.ThemePreviewActivity becomes ThemePreviewActivity.
        assertEquals("ThemePreviewActivity", preview.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        assertEquals("Neon", ((ThemeModel) preview.getSerializableExtra("EXTRA_THEME_PREVIEW")).title);

        // newIntent delivers each later intent to the running activity, and the next assertion
        // reads the activity that intent started.
        controller.newIntent(Navigator.createLauncherIntent(launcher, 2, 0));
        assertEquals(0, shadowOf(launcher).getNextStartedActivity().getIntExtra("EXTRA_TRANSPARENT_TYPE", -1));
        controller.newIntent(Navigator.createLauncherIntent(launcher, 3, -1));
        assertEquals(1, shadowOf(launcher).getNextStartedActivity().getIntExtra("EXTRA_DIY_TYPE", -1));

        EmojiSortModel sort = new EmojiSortModel();
        sort.emojiSortId = 7;
        controller.newIntent(new Intent().putExtra("EXTRA_OPEN_LAUNCHER_TYPE", 4).putExtra("EXTRA_RECOMMEND_EMOJI_SORT_MODEL", sort));
        Intent detail = shadowOf(launcher).getNextStartedActivity();
        assertEquals(7, ((EmojiSortModel) detail.getSerializableExtra("EXTRA_TO_EMOJI_DETAIL_MODEL")).emojiSortId);
    }

    @Test
    public void removingTheSearchBarTakesItOffTheRunningHomeScreenAndItsSettingBringsItBack() {
        ActivityController<HelloLauncherActivity> controller = Robolectric.buildActivity(HelloLauncherActivity.class).setup();
        // The bar is looked up once, so both visibility checks read the same view object of the
        // running activity.
        View bar = controller.get().findViewById(R.id.search_bar_container);
        bar.findViewById(R.id.container).performLongClick();
        Intent ask = shadowOf(controller.get()).getNextStartedActivity();
        // The dialog host is started from the intent the long click produced, and the idle runs
        // queued work so the dialog fragment is attached before it is looked up by its simple
        // class name.
        TransparentActivity dialogs = Robolectric.buildActivity(TransparentActivity.class, ask).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RemoveSearchBarDialog dialog = (RemoveSearchBarDialog) dialogs.getSupportFragmentManager()
                .findFragmentByTag(RemoveSearchBarDialog.class.getSimpleName());
        dialog.getView().findViewById(R.id.btn_remove).performClick();
        controller.pause().resume();
        assertEquals(View.GONE, bar.getVisibility());

        // what the search settings' switch stores when turned on again
        LauncherPrefs.setCheckShowLauncherSearch(true);
        controller.pause().resume();
        assertEquals(View.VISIBLE, bar.getVisibility());
    }
}
