/*
 * Reads the package-to-folder rows shipped with the app through the folder classify database
 * helper. Before each test, its cached singleton is cleared by reflection so the helper is built
 * for the current test application.
 */
package home.emoji.themes.wallpapers.funny.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import home.emoji.themes.wallpapers.funny.db.entity.PkgClassifyEntity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FolderClassifyDbHelperTest {

    @Before
    public void forgetHelperOfEarlierApplication() throws Exception {
        // The helper keeps itself in a static field; clearing it makes getInstance build a new
        // helper for this test's application instead of returning one made for an earlier
        // application.
        Field instance = FolderClassifyDbHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void queryByFolderIdReturnsTheShippedRowsOfThatFolderOnly() {
        Context context = RuntimeEnvironment.getApplication();

        // Folder 2 is expected to hold four rows, all named Media, among them the two package
        // names checked below.
        List<PkgClassifyEntity> media = FolderClassifyDbHelper.getInstance(context).queryByFolderId(2);
        List<String> packages = new ArrayList<>();
        for (PkgClassifyEntity row : media) {
            assertEquals(2, row.folderId);
            assertEquals("Media", row.folderName);
            packages.add(row.pkgName);
        }
        assertEquals(4, packages.size());
        assertTrue(packages.contains("com.google.android.youtube"));
        assertTrue(packages.contains("com.spotify.music"));

        // An unknown folder id gives an empty list rather than null.
        assertTrue(FolderClassifyDbHelper.getInstance(context).queryByFolderId(999).isEmpty());
    }
}
