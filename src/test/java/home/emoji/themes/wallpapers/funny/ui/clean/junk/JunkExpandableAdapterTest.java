/*
 * Checks JunkExpandableAdapter's checkboxes on one group of two checked entries. A tap on a child
 * row unchecks that entry, which leaves the group mixed (null checked state) and the selected sum
 * at 100. A tap on the group box then checks every entry again, back to 300. Both listeners append
 * to one list, so the test also checks the order and sizes of what was reported.
 */
package home.emoji.themes.wallpapers.funny.ui.clean.junk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.ui.clean.lib.junk.JunkSizeCalculator;
import home.emoji.themes.wallpapers.funny.ui.clean.lib.model.BaseJunk;
import home.emoji.themes.wallpapers.funny.ui.clean.source.model.JunkType;
import home.emoji.themes.wallpapers.funny.ui.clean.widget.FloatTitleExpandableListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JunkExpandableAdapterTest {

    /**
     * Builds an entry with no file on disk; the assertions rely on new entries starting out
     * checked.
     */
    private static BaseJunk junk(String name, int bytes) {
        BaseJunk junk = new BaseJunk();
        junk.name = name;
        junk.path = "/sdcard/logs/" + name;
        junk.size = bytes;
        return junk;
    }

    @Test
    public void childAndGroupBoxesKeepTheGroupStateAndReportTheChangedSize() {
        Application app = RuntimeEnvironment.getApplication();
        BaseJunk kept = junk("kept.log", 200);
        BaseJunk removed = junk("old.log", 100);
        JunkType type = new JunkType();
        type.setCount(5);
        type.setItems(new ArrayList<>(Arrays.asList(removed, kept)));
        // 300 = 100 + 200, the two entries' sizes.
        type.setSize(300);
        FloatTitleExpandableListView listView = new FloatTitleExpandableListView(app);
        JunkExpandableAdapter adapter = new JunkExpandableAdapter(app,
                new ArrayList<>(Arrays.asList(type)), listView);
        // The adapter gets the list view both in its constructor and through setAdapter.
        listView.setAdapter(adapter);
        final List<String> changes = new ArrayList<>();
        adapter.setChildCheckedListener((size, checked) -> changes.add("child " + size + " " + checked));
        adapter.setGroupCheckedListener((size, checked) -> changes.add("group " + size + " " + checked));

        // A tap on the second row unchecks it: the group becomes mixed.
        View row = adapter.getChildView(0, 1, true, null, null);
        // Child index 1 is the kept entry, since the items list holds removed first.
        row.findViewById(R.id.clean_second_item_layout).performClick();
        assertFalse(kept.checked);
        assertNull(type.getCheckedState());
        // Only the removed entry's 100 bytes remain selected.
        assertEquals(100, JunkSizeCalculator.sumSelectedSize(type.getItems()));

        // A tap on the mixed group box checks the whole group, and reports only the entry it ticked.
        View group = adapter.getGroupView(0, true, null, null);
        group.findViewById(R.id.clean_first_item_checkbox).performClick();
        assertTrue(kept.checked);
        assertEquals(300, JunkSizeCalculator.sumSelectedSize(type.getItems()));
        // The child tap reported kept's 200 as unchecked; the group tap reported only 200 as
        // checked, because removed was already checked.
        assertEquals(Arrays.asList("child 200 false", "group 200 true"), changes);
    }
}
