package home.emoji.themes.wallpapers.funny.ui.clean.junk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Environment;
import android.view.View;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.ui.clean.lib.clean.JunkCleaner;
import home.emoji.themes.wallpapers.funny.ui.clean.lib.junk.JunkSizeCalculator;
import home.emoji.themes.wallpapers.funny.ui.clean.lib.model.BaseJunk;
import home.emoji.themes.wallpapers.funny.ui.clean.source.model.JunkAppInfo;
import home.emoji.themes.wallpapers.funny.ui.clean.source.model.JunkType;
import home.emoji.themes.wallpapers.funny.ui.clean.widget.FloatTitleExpandableListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SelectAndCleanTest {

    private static BaseJunk junkFile(String name, int bytes) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "logs/" + name);
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[bytes]);
        out.close();
        BaseJunk junk = new BaseJunk();
        junk.name = name;
        junk.path = file.getAbsolutePath();
        junk.size = bytes;
        return junk;
    }

    @Test
    public void togglingChildAndGroupChangesSelectionAndCleaningDeletesOnlySelectedFiles() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BaseJunk kept = junkFile("kept.log", 200);
        BaseJunk removed = junkFile("old.log", 100);
        JunkType type = new JunkType();
        type.setCount(5);
        type.setItems(new ArrayList<>(Arrays.asList(removed, kept)));
        type.setSize(300);
        FloatTitleExpandableListView listView = new FloatTitleExpandableListView(app);
        JunkExpandableAdapter adapter = new JunkExpandableAdapter(app,
                new ArrayList<>(Arrays.asList(type)), listView);
        listView.setAdapter(adapter);
        final List<String> changes = new ArrayList<>();
        adapter.setChildCheckedListener((size, checked) -> changes.add("child " + size + " " + checked));
        adapter.setGroupCheckedListener((size, checked) -> changes.add("group " + size + " " + checked));

        // A tap on the second row unchecks it: the group becomes mixed.
        View row = adapter.getChildView(0, 1, true, null, null);
        row.findViewById(R.id.clean_second_item_layout).performClick();
        assertFalse(kept.checked);
        assertNull(type.getCheckedState());
        assertEquals(100, JunkSizeCalculator.sumSelectedSize(type.getItems()));

        // A tap on the mixed group box checks the whole group.
        View group = adapter.getGroupView(0, true, null, null);
        group.findViewById(R.id.clean_first_item_checkbox).performClick();
        assertTrue(kept.checked);
        assertEquals(300, JunkSizeCalculator.sumSelectedSize(type.getItems()));
        assertEquals(Arrays.asList("child 200 false", "group 300 true"), changes);

        // Uncheck the kept file again and clean what is selected, as the clean button does.
        adapter.getChildView(0, 1, true, null, null)
                .findViewById(R.id.clean_second_item_layout).performClick();
        List<JunkAppInfo> selected = new ArrayList<>();
        for (BaseJunk junk : type.getItems()) {
            if (junk.checked) {
                JunkAppInfo info = new JunkAppInfo();
                info.type = 5;
                info.path = junk.path;
                selected.add(info);
            }
        }
        JunkCleaner.clean(app, selected);
        for (int i = 0; i < 250 && new File(removed.path).exists(); i++) {
            Thread.sleep(20);
        }
        assertFalse(new File(removed.path).exists());
        assertTrue(new File(kept.path).exists());
    }
}
