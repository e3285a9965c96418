package home.emoji.themes.wallpapers.funny.livewallpaper.renderer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.opengl.Matrix;

import home.emoji.themes.wallpapers.funny.livewallpaper.QuadRenderer;
import home.emoji.themes.wallpapers.funny.livewallpaper.TiltSensorListener;
import home.emoji.themes.wallpapers.funny.livewallpaper.storage.FileEntries;
import home.emoji.themes.wallpapers.funny.ui.diy.download.cache.LiveWallpaperDownloader;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws the saved parallax wallpaper: the images of its unzipped folder, in name order from the
 * back layer to the front one, each on a full-screen quad. A layer further to the front moves
 * further with the tilt of the device and with the home screen's page offset.
 */
public final class ParallaxRenderer implements GLSurfaceView.Renderer {
    /** Tilt, in degrees from where the wallpaper started, that moves a layer the most. */
    private static final float MAX_TILT = 20f;
    /** How far (in clip space) the front layer moves at full tilt and across all pages. */
    private static final float TILT_SHIFT = 0.1f;
    private static final float PAGE_SHIFT = 0.1f;

    /** The horizontal page offset that the wallpaper engine reports, 0 to 1. */
    public float offsetX = 0.5f;

    private final TiltSensorListener tilt;
    private final List<FileEntries.FileEntry> layers = new ArrayList<>();
    private final float[] mvp = new float[16];
    private QuadRenderer quad;
    private int[] textures = new int[0];
    private float tiltX;
    private float tiltY;

    public ParallaxRenderer(Context context) {
        tilt = new TiltSensorListener(context);
        tilt.xFilter.alpha = 0.2;
        tilt.yFilter.alpha = 0.2;
        File[] files = new File(LiveWallpaperDownloader.getSavedWallpaperPath()).listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                if (file.isFile()) {
                    layers.add(new FileEntries.FileEntry(file, layers.size()));
                }
            }
        }
    }

    /** Starts following the tilt sensors. */
    public void start() {
        if (tilt.tiltSource != null) {
            for (Sensor sensor : tilt.tiltSource.getSensors()) {
                tilt.sensorManager.registerListener(tilt, sensor, SensorManager.SENSOR_DELAY_GAME);
            }
        }
    }

    public void stop() {
        tilt.sensorManager.unregisterListener(tilt);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        quad = new QuadRenderer();
        textures = new int[layers.size()];
        GLES20.glGenTextures(textures.length, textures, 0);
        for (FileEntries.FileEntry layer : layers) {
            Bitmap bitmap = BitmapFactory.decodeFile(layer.file.getPath());
            if (bitmap == null) {
                continue;
            }
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[layer.index]);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
            bitmap.recycle();
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // The listener's deltas are the change since its last reading: they are taken once here.
        // Turning the device (yaw, the second angle) moves the layers sideways, tipping it (pitch)
        // up and down.
        tiltX = clamp(tiltX + (float) tilt.deltaY);
        tiltY = clamp(tiltY + (float) tilt.deltaX);
        tilt.deltaX = 0;
        tilt.deltaY = 0;
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        for (FileEntries.FileEntry layer : layers) {
            float depth = (layer.index + 1f) / layers.size();
            float shiftX = depth * (TILT_SHIFT * tiltX / MAX_TILT - PAGE_SHIFT * (offsetX - 0.5f) * 2f);
            float shiftY = depth * TILT_SHIFT * tiltY / MAX_TILT;
            // Enlarged by the most the layer can move, so its edges never show.
            float scale = 1f + depth * (TILT_SHIFT + PAGE_SHIFT);
            Matrix.setIdentityM(mvp, 0);
            Matrix.translateM(mvp, 0, shiftX, shiftY, 0f);
            Matrix.scaleM(mvp, 0, scale, scale, 1f);
            quad.drawTexture(textures[layer.index], mvp);
        }
    }

    private static float clamp(float degrees) {
        return Math.max(-MAX_TILT, Math.min(MAX_TILT, degrees));
    }
}
