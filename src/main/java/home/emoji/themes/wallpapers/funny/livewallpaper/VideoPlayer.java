/*
 * Plays the chosen live-wallpaper video silently and in a loop. The constructor resolves the file
 * path from the saved wallpaper path and type, then prepares the MediaPlayer synchronously.
 * setHolder routes output to a surface, setPlaying starts or pauses playback, and release frees
 * the player, after which no other method may be called on this instance.
 */
package home.emoji.themes.wallpapers.funny.livewallpaper;

import android.media.MediaPlayer;
import android.util.Log;
import android.view.SurfaceHolder;

import home.LauncherApplication;
import home.emoji.themes.wallpapers.funny.livewallpaper.util.WallpaperPreferences;
import home.emoji.themes.wallpapers.funny.ui.diy.download.cache.LiveWallpaperDownloader;

import java.io.IOException;

public final class VideoPlayer {
    MediaPlayer player;
    protected SurfaceHolder holder;
    private String videoPath;
    /**
     * True only when prepare() returned without an IOException; setPlaying does nothing otherwise.
     */
    private boolean prepared;

    public final void release() {
        this.player.release();
        this.player = null;
    }

    public final void setHolder(SurfaceHolder surfaceHolder) {
        this.holder = surfaceHolder;
        this.player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public final void onPrepared(MediaPlayer mediaPlayer) {
                // Reads the holder's surface when the prepared callback fires, not when setHolder
                // is called.
                VideoPlayer.this.player.setSurface(surfaceHolder.getSurface());
            }
        });
    }

    public final void setPlaying(boolean playing) {
        if (!this.prepared) {
            return;
        }
        if (playing) {
            this.player.start();
        } else {
            this.player.pause();
        }

    }

    public VideoPlayer() {
        String wallpaperPath = WallpaperPreferences.getWallpaperPath(LauncherApplication.getAppContext());
        int wallpaperType = WallpaperPreferences.getWallpaperType(LauncherApplication.getAppContext());
        LiveWallpaperDownloader.getInstance();
        this.videoPath = LiveWallpaperDownloader.getDownloadPath(wallpaperPath, wallpaperType);
        this.player = new MediaPlayer();

        try {
            this.player.setDataSource(this.videoPath);
            this.player.setLooping(true);
            // Zero volume on both channels keeps the wallpaper silent.
            this.player.setVolume(0.0F, 0.0F);
            this.player.prepare();
            this.prepared = true;
        } catch (IOException e) {
            Log.e("VideoPlayer", "Unable to prepare wallpaper video: " + this.videoPath, e);
        }

    }
}
