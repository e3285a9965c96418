// A small working replacement for com.lormelio.videolist's TextureVideoView (not served here): a TextureView that
// plays one video file, silent and looping, through a MediaPlayer.
package com.lormelio.videolist.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

public class TextureVideoView extends TextureView implements TextureView.SurfaceTextureListener {

    /** Told when a video has been prepared and is ready to play. */
    public interface MediaPlayerCallback {
        void onPrepared();
    }

    private MediaPlayer player;
    private String videoPath;
    private boolean playWhenReady;
    private Surface surface;

    public TextureVideoView(Context context) {
        this(context, null);
    }

    public TextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public void setVideoPath(String path) {
        stop();
        videoPath = path;
        if (surface != null) {
            open();
        }
    }

    /** Plays the video once it is prepared (at once if it already is). */
    public void start() {
        playWhenReady = true;
        if (player != null) {
            player.start();
        }
    }

    /** Stops and releases the player; the path is kept until a new one is set. */
    public void stop() {
        playWhenReady = false;
        if (player != null) {
            player.release();
            player = null;
        }
    }

    private void open() {
        if (videoPath == null) {
            return;
        }
        try {
            final MediaPlayer mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(videoPath);
            mediaPlayer.setSurface(surface);
            mediaPlayer.setLooping(true);
            mediaPlayer.setVolume(0f, 0f);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    if (playWhenReady && mp == player) {
                        mp.start();
                    }
                }
            });
            player = mediaPlayer;
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            stop();
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        open();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        boolean resume = playWhenReady;
        stop();
        playWhenReady = resume;
        if (surface != null) {
            surface.release();
            surface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
