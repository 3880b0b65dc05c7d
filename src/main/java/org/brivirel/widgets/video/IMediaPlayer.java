package org.brivirel.widgets.video;

import android.view.TextureView;

/**
 * A video player as the video widget drives it: the surface, playback, seeking and its state.
 */
public interface IMediaPlayer {
    void setVideoTextureView(TextureView textureView);

    void start();

    void pause();

    int getTargetState();

    void markPrepared();

    int getCurrentState();

    void seekTo(long position);

    long getDuration();

    long getCurrentPosition();

    boolean isPlaying();

    boolean isSeekable();

    int getBufferPercentage();

    int getVideoWidth();

    int getVideoHeight();

    /**
     * Told of what happens while a video plays.
     */
    interface EventListener {
    }
}
