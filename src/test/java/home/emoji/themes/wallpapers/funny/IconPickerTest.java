/*
 * Checks the icon picker end to end against a live launcher: a shortcut for a made-up camera
 * component is saved and bound, the adapter is filled by hand with two entries built from the
 * app's own drawables, and filtering is run by entry name and by component label. A click on the
 * bound row must then replace the shortcut's bitmap and record the applied icon in settings. The
 * bitmap is captured right after binding the shortcut, so the later checks can tell that binding
 * the picker row leaves it alone and only the click changes it.
 */
package home.emoji.themes.wallpapers.funny;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.google.android.apps.nexuslauncher.HelloLauncherActivity;
import com.hello.launcher.ShortcutInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IconPickerTest {

    @Test
    public void pickerListsAndFiltersAPacksIconsAndAppliesThePickedOne() {
        HelloLauncherActivity launcher = Robolectric.setupActivity(HelloLauncherActivity.class);
        ComponentName camera = new ComponentName("com.cam", "com.cam.Main");
        ShortcutInfo shortcut = new ShortcutInfo();
        shortcut.title = "Camera";
        shortcut.intent = new Intent(Intent.ACTION_MAIN).setComponent(camera);
        shortcut.screenId = 0;
        shortcut.cellX = 0;
        shortcut.cellY = 0;
        // The shortcut is written to the model and then bound, so the picker's click has a live
        // item to update; `before` holds the bitmap that binding produced.
        launcher.getModelWriter().addItemToDatabase(shortcut);
        launcher.bindItem(shortcut);
        Bitmap before = shortcut.iconBitmap;

        // the app itself serves as the icon pack here
        String pack = launcher.getPackageName();
        // The adapter gets the flattened component, here "com.cam/com.cam.Main", plus the pack
        // name; entries go straight into allItems, so getItemCount counts them before any filter
        // has run.
        IconPickerAdapter adapter = new IconPickerAdapter(camera.flattenToString(), pack);
        IconEntry cameraIcon = new IconEntry("camera.icon", R.drawable.ic_widget_boost);
        cameraIcon.addComponent(camera);
        adapter.allItems.add(cameraIcon);
        adapter.allItems.add(new IconEntry("clock.icon", R.drawable.ic_widget_effects));
        assertEquals(2, adapter.getItemCount());

        adapter.filterText = "clock";
        adapter.applyFilter();
        assertEquals(1, adapter.getItemCount());
        // With matchLabel on, "com.cam" still finds camera.icon through the component added to it,
        // and the item id is expected to be that entry's drawable resource id.
        adapter.filterText = "com.cam";
        adapter.matchLabel = true;
        adapter.applyFilter();
        assertEquals(1, adapter.getItemCount());
        assertEquals(R.drawable.ic_widget_boost, adapter.getItemId(0));
        adapter.filterText = "xyz";
        adapter.applyFilter();
        assertEquals(0, adapter.getItemCount());

        adapter.filterText = "camera";
        adapter.applyFilter();
        RecyclerView parent = new RecyclerView(RuntimeEnvironment.getApplication());
        parent.setLayoutManager(new android.support.v7.widget.LinearLayoutManager(RuntimeEnvironment.getApplication()));
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, 0);
        assertSame(before, shortcut.iconBitmap);
        ((FrameLayout) holder.itemView).performClick();
        assertNotSame(before, shortcut.iconBitmap);
        // The applied icon is stored per component as the pack name, a slash and the drawable's
        // resource id.
        assertEquals(pack + "/" + R.drawable.ic_widget_boost,
                home.emoji.themes.wallpapers.funny.data.preferences.AppSettings.getAppliedIcon(launcher, camera.flattenToString()));
    }
}
