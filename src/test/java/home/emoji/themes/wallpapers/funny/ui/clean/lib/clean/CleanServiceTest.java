/*
 * Runs CleanService's size-only scan. onStartCommand gets KEY_CLEAN_LIBRARY_GET_SIZE, then the
 * test polls the application's sent broadcasts for the notify action and reads
 * KEY_CLEAN_LIBRARY_TOTAL_SIZE. The files written under external storage decide which sizes must
 * enter the total.
 */
package home.emoji.themes.wallpapers.funny.ui.clean.lib.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class CleanServiceTest {

    static void write(File file, int bytes) throws IOException {
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[bytes]);
        out.close();
    }

    /** Starts a size scan in the service and waits for the broadcast of its total. */
    private static Intent scanForSize(Application app) throws InterruptedException {
        // Created but never bound; the scan is driven by calling onStartCommand directly with
        // flags 0 and start id 1.
        CleanService service = Robolectric.buildService(CleanService.class).create().get();
        service.onStartCommand(new Intent().putExtra("KEY_CLEAN_LIBRARY_GET_SIZE", true), 0, 1);

        Intent broadcast = null;
        // Up to 500 rounds of 20 ms. Each round rescans every broadcast sent so far and keeps the
        // last match, and the loop stops once one is found.
        for (int i = 0; i < 500 && broadcast == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent sent : shadowOf(app).getBroadcastIntents()) {
                if ("com.superx.android.cleanlibrary.clean.notify".equals(sent.getAction())) {
                    broadcast = sent;
                }
            }
            Thread.sleep(20);
        }
        // Fails when no notify broadcast came within the polling window.
        assertNotNull(broadcast);
        return broadcast;
    }

    @Test
    public void sizeBroadcastCarriesSummedSizeOfTheJunkFound() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File root = Environment.getExternalStorageDirectory();
        write(new File(root, "logs/crash.LOG"), 1000);
        write(new File(root, "notes/readme.txt"), 234);
        write(new File(root, "Pictures/photo.jpg"), 5000);
        write(new File(root, "Android/data/" + app.getPackageName() + "/cache/c.bin"), 4096);

        // The expected total is 1000 + 234 + 4096 = 5330; the photo's 5000 bytes must be left out.
        Intent broadcast = scanForSize(app);
        // crash.LOG and readme.txt are loose junk files, the app's data directory is junk; the
        // photo is not.
        assertEquals(1000 + 234 + 4096, broadcast.getLongExtra("KEY_CLEAN_LIBRARY_TOTAL_SIZE", -1));
    }

    @Test
    public void sizeBroadcastCountsAnApkThatIsNotAValidPackage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File root = Environment.getExternalStorageDirectory();
        write(new File(root, "logs/crash.LOG"), 1000);
        // Zero bytes are no package archive: it is still junk by its size.
        write(new File(root, "Download/broken.apk"), 1000);

        Intent broadcast = scanForSize(app);
        // 1000 for the log plus 1000 for the archive gives 2000, so the unparsable apk must be
        // counted.
        assertEquals(1000 + 1000, broadcast.getLongExtra("KEY_CLEAN_LIBRARY_TOTAL_SIZE", -1));
    }
}
