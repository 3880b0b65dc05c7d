package com.hihonor.adsdk.common.video;

/**
 * Told how an ad's video plays; each callback does nothing unless overridden.
 */
public abstract class OnVideoPlayListener {
    public void onVideoPrepare() {
    }

    public void onVideoPrepared() {
    }

    public void onVideoStart() {
    }

    public void onVideoPause() {
    }

    public void onVideoResume() {
    }

    public void onVideoEnd() {
    }

    public void onVideoError(int code, String msg) {
    }

    public void onVideoMute(boolean mute) {
    }

    public void onVideoBuffering(boolean buffering) {
    }
}
