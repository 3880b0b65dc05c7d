package org.brivirel.honorcard.widgets.video;

import android.view.TextureView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Playback control and state queries. Positions and durations are in milliseconds.
 */
public interface IMediaPlayer {

    interface Callback2 {
    }

    /**
     * Source retention, so the annotation is only seen at compile time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface PlayerState {}

    /**
     * No retention is given, so the default CLASS retention applies and the annotation is not
     * readable at runtime.
     */
    @interface MediaErrorType {}


    /**
     * Set view to render video frame
     * @param textureView to render video frame
     */
    void setVideoTextureView(TextureView textureView);

    /**
     * Starts playback.
     */
    void start();

    /**
     * Sets current position of media file.
     * @param ms requested media position in ms
     */
    void seekTo(long ms);

    /**
     * @return current player status
     */
    @PlayerState
    int getState();

    /**
     * @return is player playing.
     */
    boolean isPlaying();

    /**
     * @return duration of media
     */
    long getDuration();

    /**
     * @return video width
     */
    int getVideoWidth();

    /**
     * @return video height
     */
    int getVideoHeight();

    /**
     * @return current playback position in ms.
     */
    long getCurrentPosition();

    /**
     * @return buffer percentage
     */
    int getBufferPercentage();

    /**
     * Checks whether playback is seekable.
     * @return true if seekable, false otherwise
     */
    boolean isSeekable();

}
