/*
 * Applies a video's mute setting to the player, if one is set.
 */
package com.hihonor.quickengine;

import android.app.Activity;
import android.util.Log;

import com.tencent.qqmini.sdk.launcher.core.proxy.AbsVideoPlayer;

public final class VideoPlayerController {
    public AbsVideoPlayer player = null;

    public VideoPlayerController(Activity context) {
    }

    public final boolean applyMuteSetting(VideoInfo videoInfo) {
        // Returns false when there is no player, true when mute already matches, and otherwise the
        // setter's result.
        if (player == null) {
            return false;
        } else if (player.getOutputMute() != videoInfo.muted) {
            Log.i("IVideoPlayerImpl", "initSetting: set mute " + videoInfo.muted);
            return player.setOutputMute(videoInfo.muted);
        } else {
            return true;
        }
    }

}
