package org.brivirel.widgets.video;

import android.net.Uri;

/**
 * A player that a pool hands out to video widgets; its settings are put back to defaults when it
 * returns to the pool.
 */
public abstract class VideoPlayer implements IMediaPlayer {
    public IMediaPlayer.EventListener eventListener;
    /** The state the player was asked to reach; 0 idle, -1 error, 2 prepared, 5 completed. */
    public int targetState;
    /** The state the player is in, in the same codes as targetState. */
    public int currentState;
    /** The size of the video shown; 0 until it is known. */
    public int videoWidth;
    public int videoHeight;

    public abstract void setVideoUri(Uri uri);

    public abstract void setLooping(boolean looping);

    public abstract void setMuted(boolean muted);

    public abstract void setKeepScreenOn(boolean keepScreenOn);

    public abstract void prepare(boolean autoPlay);

    public abstract void reset();

    public abstract void release();
}
