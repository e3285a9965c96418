/*
 * Runs the engines of the two live wallpaper services through their lifecycle calls by hand. Each
 * test checks what an engine sets up from the saved wallpaper type and path. A Robolectric shadow
 * of GLES20 records generated texture ids, bound textures and uploaded matrices, so the parallax
 * renderer's drawing is checked from those lists. The engine's private renderer field is read by
 * reflection to reach the video player or the parallax renderer. A last test covers how the
 * wallpaper preview result keeps or restores the saved wallpaper.
 */
package home.emoji.themes.wallpapers.funny.livewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.GLES20;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import home.emoji.themes.wallpapers.funny.livewallpaper.renderer.ParallaxRenderer;
import home.emoji.themes.wallpapers.funny.livewallpaper.service.MyWallpaperService;
import home.emoji.themes.wallpapers.funny.livewallpaper.service.MyWallpaperService2;
import home.emoji.themes.wallpapers.funny.livewallpaper.util.WallpaperPreferences;
import home.emoji.themes.wallpapers.funny.livewallpaper.util.WallpaperUtils;
import home.emoji.themes.wallpapers.funny.ui.diy.download.cache.LiveWallpaperDownloader;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = LiveWallpaperTest.RecordingGLES20.class)
public class LiveWallpaperTest {

    /** Records the textures and matrices that reach OpenGL (there is no real renderer here). */
    @Implements(GLES20.class)
    public static class RecordingGLES20 {
        /**
         * Each uploaded 4x4 matrix is copied, so later changes to the caller's array do not alter
         * what was recorded. In OpenGL's column-major layout, index 12 is the x translation.
         */
        static final List<float[]> matrices = new ArrayList<>();
        static final List<Integer> drawnTextures = new ArrayList<>();
        /**
         * Texture last bound; each draw call records it, which gives the order in which textures
         * are drawn.
         */
        static int bound;

        @Implementation
        protected static void glGenTextures(int n, int[] textures, int offset) {
            for (int i = 0; i < n; i++) {
                textures[offset + i] = 10 + i;
            }
        }

        @Implementation
        protected static void glBindTexture(int target, int texture) {
            bound = texture;
        }

        @Implementation
        protected static void glUniformMatrix4fv(int location, int count, boolean transpose, float[] value, int offset) {
            matrices.add(value.clone());
        }

        @Implementation
        protected static void glDrawArrays(int mode, int first, int count) {
            drawnTextures.add(bound);
        }
    }

    /**
     * Reads a field declared on the owner's own runtime class by reflection, so fields declared
     * only in a superclass are not found.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    @Test
    public void videoEnginePlaysTheSavedFileWhileVisible() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Type 4 is saved with an MP4 URL; the player is expected to open the local file that the
        // downloader maps that URL and type to.
        WallpaperPreferences.setWallpaperType(app, 4);
        WallpaperPreferences.setWallpaperPath(app, "https://example.org/beach.mp4");
        String file = LiveWallpaperDownloader.getDownloadPath("https://example.org/beach.mp4", 4);
        // Registers that file with the media player shadow as 5000 ms long with no preparation
        // delay. Preparing therefore finishes at once, and the player reads PREPARED right after
        // onCreate.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file), new ShadowMediaPlayer.MediaInfo(5000, 0));

        WallpaperService service = Robolectric.setupService(MyWallpaperService2.class);
        WallpaperService.Engine engine = service.onCreateEngine();
        engine.onCreate(engine.getSurfaceHolder());
        VideoPlayer video = (VideoPlayer) field(engine, "renderer");
        ShadowMediaPlayer player = shadowOf(video.player);
        assertEquals(DataSource.toDataSource(file), player.getDataSource());
        assertEquals(ShadowMediaPlayer.State.PREPARED, player.getState());

        // Visibility then drives playback: becoming visible starts it and becoming hidden pauses
        // it. Destroying the engine ends the player and clears the renderer's player field.
        engine.onSurfaceCreated(engine.getSurfaceHolder());
        assertNotNull(player.getOnPreparedListener());
        engine.onVisibilityChanged(true);
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        engine.onVisibilityChanged(false);
        assertEquals(ShadowMediaPlayer.State.PAUSED, player.getState());
        engine.onDestroy();
        assertNull(video.player);
        assertEquals(ShadowMediaPlayer.State.END, player.getState());
    }

    @Test
    public void parallaxEngineMovesLayersWithTiltAndPages() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Type 3 with a zip path. The two layer images are written into the saved wallpaper folder
        // as 0_back.png and 1_front.png, 8x8 each.
        WallpaperPreferences.setWallpaperType(app, 3);
        WallpaperPreferences.setWallpaperPath(app, "https://example.org/forest.zip");
        File folder = new File(LiveWallpaperDownloader.getSavedWallpaperPath());
        folder.mkdirs();
        for (String name : new String[]{"0_back.png", "1_front.png"}) {
            try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        // A rotation-vector sensor is added so the engine has a sensor to register its tilt
        // listener with.
        SensorManager sensors = (SensorManager) app.getSystemService(SensorManager.class);
        Sensor rotation = ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR);
        shadowOf(sensors).addSensor(rotation);

        WallpaperService service = Robolectric.setupService(MyWallpaperService.class);
        WallpaperService.Engine engine = service.onCreateEngine();
        engine.onCreate(engine.getSurfaceHolder());
        ParallaxRenderer renderer = (ParallaxRenderer) field(engine, "renderer");
        assertNotNull(renderer);
        // Becoming visible registers exactly one sensor listener, and it must be the tilt
        // listener.
        engine.onVisibilityChanged(true);
        List<SensorEventListener> listeners = shadowOf(sensors).getListeners();
        assertEquals(1, listeners.size());
        assertTrue(listeners.get(0) instanceof TiltSensorListener);

        // the GL thread's calls, made here: both layers drawn, centred
        renderer.onSurfaceCreated(null, null);
        // Surface size is 1080x1920. A first frame draws textures 10 then 11, and the second
        // matrix, the front layer's, has zero x translation.
        renderer.onSurfaceChanged(null, 1080, 1920);
        renderer.onDrawFrame(null);
        assertEquals(2, RecordingGLES20.drawnTextures.size());
        assertEquals(10, (int) RecordingGLES20.drawnTextures.get(0));
        assertEquals(11, (int) RecordingGLES20.drawnTextures.get(1));
        assertEquals(0f, RecordingGLES20.matrices.get(1)[12], 1e-6f);

        // turning the device about its vertical axis moves the front layer twice as far as the back
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(rotation).setValues(new float[]{0f, 0f, 0f, 1f}).build());
        // A rotation vector holds the axis scaled by sin(θ/2), then cos(θ/2). After an identity
        // event, a half-angle of 10° with the sine on y describes a 20° turn about the y axis.
        float half = (float) Math.toRadians(10);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(rotation).setValues(new float[]{0f, (float) Math.sin(half), 0f, (float) Math.cos(half)}).build());
        // Cleared so that indices 0 and 1 are the back and front matrices of this one frame.
        RecordingGLES20.matrices.clear();
        renderer.onDrawFrame(null);
        float back = RecordingGLES20.matrices.get(0)[12];
        float front = RecordingGLES20.matrices.get(1)[12];
        assertTrue(front != 0f);
        // The front shift must be non-zero and equal to twice the back shift, within 1e-5.
        assertEquals(2 * back, front, 1e-5f);

        // the last home screen page pushes both layers further to the left
        engine.onOffsetsChanged(1f, 0f, 0.25f, 0f, 0, 0);
        RecordingGLES20.matrices.clear();
        renderer.onDrawFrame(null);
        // An xOffset of 1 with a step of 0.25 is the last of five pages. It moves the front layer
        // 0.1 and the back layer 0.05 further left, on top of the tilt shift.
        assertEquals(front - 0.1f, RecordingGLES20.matrices.get(1)[12], 1e-5f);
        assertEquals(back - 0.05f, RecordingGLES20.matrices.get(0)[12], 1e-5f);

        // Hiding the wallpaper unregisters the tilt listener.
        engine.onVisibilityChanged(false);
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
        engine.onDestroy();
    }

    @Test
    public void parallaxEngineIgnoresVisibilityAndPagesWhenTheTypeIsNotParallax() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A video type under the parallax service leaves the renderer null, and the calls below
        // check that the engine copes with that.
        WallpaperPreferences.setWallpaperType(app, 4);
        WallpaperPreferences.setWallpaperPath(app, "https://example.org/beach.mp4");
        SensorManager sensors = (SensorManager) app.getSystemService(SensorManager.class);

        WallpaperService service = Robolectric.setupService(MyWallpaperService.class);
        WallpaperService.Engine engine = service.onCreateEngine();
        engine.onCreate(engine.getSurfaceHolder());
        assertNull(field(engine, "renderer"));

        // no renderer for this type: showing and paging the wallpaper must not crash
        engine.onVisibilityChanged(true);
        engine.onOffsetsChanged(1f, 0f, 0.25f, 0f, 0, 0);
        // No sensor listener is registered while there is no parallax renderer.
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
        engine.onVisibilityChanged(false);
        engine.onDestroy();
    }

    @Test
    public void setupCompleteKeepsTheNewWallpaperAndCancelRestoresIt() {
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WallpaperPreferences.setWallpaperType(app, 4);
        WallpaperPreferences.setWallpaperPath(app, "https://example.org/a.mp4");
        // An OK result after setup. After 150 ms on the main looper the activity is finishing, and
        // type 4 is recorded as the last wallpaper type.
        WallpaperUtils.handleActivityResult(activity, 1001, Activity.RESULT_OK);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        assertTrue(activity.isFinishing());
        assertEquals(4, WallpaperPreferences.getLastWallpaperType(app));

        // a later preview that is cancelled goes back to the wallpaper set up last
        WallpaperPreferences.setWallpaperType(app, 3);
        WallpaperPreferences.setWallpaperPath(app, "https://example.org/b.zip");
        // Cancel resets the current type and path to those recorded on the last OK, here 4 and the
        // a.mp4 URL.
        WallpaperUtils.handleActivityResult(activity, 1001, Activity.RESULT_CANCELED);
        assertEquals(4, WallpaperPreferences.getWallpaperType(app));
        assertEquals("https://example.org/a.mp4", WallpaperPreferences.getWallpaperPath(app));
    }
}
