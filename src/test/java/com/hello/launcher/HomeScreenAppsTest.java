/*
 * Robolectric tests for the home screen with one app installed before start. They check that
 * installed apps get one icon each, and how dragging onto the delete, info and dock targets
 * behaves. They also check that an app dragged from all apps lands where it is dropped, and that a
 * widget is added once binding is allowed. Each test builds its launcher through an
 * ActivityController, so it can recreate, pause and resume the activity and check what the model
 * keeps. Helpers find icons by target package, lay the window out again between a long press and
 * the release, and drop on a point or on a view's centre.
 */
package com.hello.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.android.apps.nexuslauncher.HelloLauncherActivity;
import com.hello.launcher.allapps.AllAppsContainerView;
import com.hello.launcher.allapps.AllAppsTest;
import com.hello.launcher.model.WidgetItem;

import home.emoji.themes.wallpapers.funny.data.preferences.LauncherPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenAppsTest {
    /**
     * Kept so tests can recreate the activity; launcher() reads get() on each call, so it returns
     * the current instance after a recreate.
     */
    private ActivityController<HelloLauncherActivity> controller;

    @Before
    public void startWithAnApp() {
        // The app is registered before the activity is built, so the first start already sees it.
        AllAppsTest.install(RuntimeEnvironment.getApplication(), "a.apple", "Apple");
        controller = Robolectric.buildActivity(HelloLauncherActivity.class).setup();
    }

    private HelloLauncherActivity launcher() {
        return controller.get();
    }

    /** Lays the screen out again, as the next frame would. */
    private void layout() {
        View decor = launcher().getWindow().getDecorView();
        // Measures at the decor's current size with EXACTLY, so the window keeps its size while
        // views shown by the drag get bounds.
        decor.measure(View.MeasureSpec.makeMeasureSpec(decor.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(decor.getHeight(), View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, decor.getWidth(), decor.getHeight());
    }

    /** The home screen's icons of a package. */
    private List<View> iconsOf(String pkg) {
        List<View> icons = new ArrayList<>();
        // Every view from getItemViews has its tag cast to ItemInfo, so each one must carry an
        // ItemInfo tag.
        for (View view : launcher().getWorkspace().getItemViews()) {
            ComponentName target = ((ItemInfo) view.getTag()).getTargetComponent();
            // Items whose target component is null are skipped.
            if (target != null && target.getPackageName().equals(pkg)) {
                icons.add(view);
            }
        }
        return icons;
    }

    /** Long-presses a view and lets go over a point of the drag layer. */
    private void drag(View view, float x, float y) {
        view.performLongClick();
        // Layout runs between the long press and the release, so targets that became visible with
        // the drag have a size and position.
        layout();
        release(x, y);
    }

    private void release(float x, float y) {
        long t = SystemClock.uptimeMillis();
        launcher().getDragLayer().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        launcher().getDragLayer().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Drags a view onto the middle of a target, which may show only once the drag started. */
    private void dragOnto(View view, int targetId) {
        view.performLongClick();
        layout();
        View target = launcher().findViewById(targetId);
        int[] loc = new int[2];
        // The location is read only after layout, because a target that was hidden until the drag
        // started has no bounds before that.
        launcher().getDragLayer().getLocationInDragLayer(target, loc);
        // Releases at the target's centre; for example, a target at (100, 20) sized 80 x 40 gets
        // its release at (140, 40).
        release(loc[0] + target.getWidth() / 2f, loc[1] + target.getHeight() / 2f);
    }

    @Test
    public void installedAppsShowOnTheHomeScreenAndOneInstalledLaterAppearsOnce() {
        assertEquals(1, iconsOf("a.apple").size());
        assertEquals("Apple", ((TextView) iconsOf("a.apple").get(0)).getText().toString());

        AllAppsTest.install(launcher(), "b.banana", "Banana");
        // The launcher loads again after recreate; Apple must still count 1, so the second start
        // does not add another icon for an app already placed.
        controller.recreate();
        assertEquals(1, iconsOf("a.apple").size());
        assertEquals(1, iconsOf("b.banana").size());
    }

    @Test
    public void removeTakesAnAppOffForGood() {
        View apple = iconsOf("a.apple").get(0);
        apple.performLongClick();
        assertEquals(View.VISIBLE, launcher().findViewById(R.id.delete_target).getVisibility());
        assertEquals(View.VISIBLE, launcher().findViewById(R.id.info_target).getVisibility());
        // Ends the first drag, so the later dragOnto begins with a fresh long press.
        launcher().getDragController().cancelDrag();

        dragOnto(apple, R.id.delete_target);
        assertTrue(iconsOf("a.apple").isEmpty());
        assertEquals(View.GONE, launcher().findViewById(R.id.delete_target).getVisibility());
        // The recreate checks that the removal reached the model and not only the views.
        controller.recreate();
        assertTrue(iconsOf("a.apple").isEmpty());
    }

    @Test
    public void appInfoOpensThePackagesDetails() {
        dragOnto(iconsOf("a.apple").get(0), R.id.info_target);
        Intent details = shadowOf(launcher()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:a.apple", details.getDataString());
        // The info target starts an activity and leaves the item where it is.
        assertEquals(1, iconsOf("a.apple").size());
    }

    @Test
    public void anAppDraggedFromAllAppsLandsWhereItIsDropped() {
        AllAppsContainerView allApps = launcher().showAllApps();
        layout();
        RecyclerView list = allApps.getAppsView();
        TextView apple = null;
        // Only children the list has laid out are searched, and the loop keeps the last match.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = (TextView) list.getChildAt(i);
            if (label.getText().toString().equals("Apple")) {
                apple = label;
            }
        }
        // white labels on the drawer's dark background
        assertEquals(Color.WHITE, apple.getCurrentTextColor());

        CellLayout page = launcher().getWorkspace().getScreen(0);
        int[] loc = new int[2];
        launcher().getDragLayer().getLocationInDragLayer(page, loc);
        // The same lower right point as in the drag guide test, so the drop lands in the last
        // column and row.
        drag(apple, loc[0] + page.getWidth() - 40, loc[1] + page.getHeight() - 5);
        // No floating view is left open, so the drawer closed after the drop.
        assertEquals(null, AbstractFloatingView.getTopOpenView(launcher()));

        controller.recreate();
        page = launcher().getWorkspace().getScreen(0);
        // The cell at countX - 1, countY - 1 is read after recreate, so this placement came from
        // storage.
        View dropped = page.getChildAt(page.getCountX() - 1, page.getCountY() - 1);
        assertEquals("a.apple", ((ItemInfo) dropped.getTag()).getTargetComponent().getPackageName());
        // Two icons: the drag from all apps added a new item and left the first icon in place.
        assertEquals(2, iconsOf("a.apple").size());
    }

    @Test
    public void theDockHoldsAppsWithLabelsThatFollowTheSwitch() {
        View apple = iconsOf("a.apple").get(0);
        dragOnto(apple, R.id.hotseat);
        assertTrue(apple.getParent() instanceof Hotseat);
        // Docked labels start empty; after setShowBottomText(true), a pause and resume shows the
        // title.
        assertEquals("", ((TextView) apple).getText().toString());

        LauncherPrefs.setShowBottomText(true);
        controller.pause().resume();
        assertEquals("Apple", ((TextView) apple).getText().toString());

        // After recreate the icon is still docked and labelled, so both the placement and the
        // setting are kept.
        controller.recreate();
        View docked = iconsOf("a.apple").get(0);
        assertTrue(docked.getParent() instanceof Hotseat);
        assertEquals("Apple", ((TextView) docked).getText().toString());
    }

    @Test
    public void anotherAppsWidgetIsAddedOnceTheUserLetsTheLauncherBindIt() {
        AppWidgetManager widgets = AppWidgetManager.getInstance(launcher());
        AppWidgetProviderInfo provider = new AppWidgetProviderInfo();
        provider.provider = new ComponentName("x.clock", "x.clock.ClockWidget");
        provider.label = "Clock";
        shadowOf(widgets).addInstalledProvider(provider);
        WidgetItem item = new WidgetItem(LauncherAppWidgetProviderInfo.fromProviderInfo(launcher(), provider),
                launcher().getPackageManager(), LauncherAppState.getInstance(launcher()).getInvariantDeviceProfile());

        // addWidget returns false here, and the launcher asks for permission through an
        // ACTION_APPWIDGET_BIND request instead.
        assertFalse(launcher().addWidget(item));
        ShadowActivity.IntentForResult request = shadowOf(launcher()).getNextStartedActivityForResult();
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_BIND, request.intent.getAction());
        // The widget id the launcher put in the request, or -1 if the extra is missing.
        int id = request.intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);

        // the user agrees and the system binds the widget
        shadowOf(widgets).setAllowedToBindAppWidgets(true);
        widgets.bindAppWidgetIdIfAllowed(id, provider.provider);
        // Delivering RESULT_OK for the bind request lets the launcher finish adding the widget
        // with that id.
        shadowOf(launcher()).receiveResult(request.intent, Activity.RESULT_OK, null);
        View widget = null;
        for (View view : launcher().getWorkspace().getItemViews()) {
            if (view instanceof AppWidgetHostView) {
                widget = view;
            }
        }
        // The host view's tag must carry the same id the launcher asked to bind.
        assertEquals(id, ((LauncherAppWidgetInfo) widget.getTag()).appWidgetId);
    }
}
