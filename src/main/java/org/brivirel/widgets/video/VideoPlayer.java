package org.brivirel.widgets.video;

import android.net.Uri;

/**
 * A player that a pool hands out to video widgets; its settings are put back to defaults when it
 * returns to the pool.
 */
public abstract class VideoPlayer implements IMediaPlayer {
    public IMediaPlayer.EventListener eventListener;

    public abstract void setVideoUri(Uri uri);

    public abstract void setLooping(boolean looping);

    public abstract void setMuted(boolean muted);

    public abstract void setKeepScreenOn(boolean keepScreenOn);

    public abstract void prepare(boolean autoPlay);

    public abstract void reset();

    public abstract void release();
}
