/*
 * Controls the video of a served ad: a caller gets the view for a given size, attaches a listener,
 * then starts, pauses, resumes, replays or mutes it, and finally releases the player.
 */
package com.hihonor.adsdk.base.api;

import android.view.View;

import com.hihonor.adsdk.common.video.AdVideoSize;
import com.hihonor.adsdk.common.video.OnVideoPlayListener;

/**
 * The video of a served ad and its player.
 */
public interface AdVideo {
    View getVideoView(AdVideoSize size);

    void setVideoListener(OnVideoPlayListener listener);

    void start(boolean useCache);

    void pause();

    void resume();

    void replay();

    void setMuted(boolean muted);

    boolean isMuted();

    int getPlayerState();

    void releasePlayer();
}
