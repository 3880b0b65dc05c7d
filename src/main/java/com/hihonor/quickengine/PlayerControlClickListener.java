/*
 * Handles clicks on a mini-app video player's controls, choosing the action by the clicked view's
 * id: the play status image resumes playback, the control buttons toggle play and pause, the
 * window buttons switch fullscreen, the barrage button shows or hides the barrage view, and the
 * mute button flips output mute. All state lives in the shared PlayerController and its VideoInfo,
 * which the handler reads and updates. Each exit path closes the click instrumentation opened at
 * entry.
 */
package com.hihonor.quickengine;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tencent.qqmini.sdk.R;
import com.tencent.qqmini.sdk.launcher.log.QMLog;

import qm_m.qm_a.qm_b.qm_b.qm_z.qm_v.qm_f;

@NBSInstrumented
public final class PlayerControlClickListener implements View.OnClickListener {
    public final PlayerController controller;

    public PlayerControlClickListener(PlayerController playerController) {
        this.controller = playerController;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        PlayerController playerController = this.controller;
        // Without a player the click is ignored.
        if (playerController.videoPlayer == null) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        int id = view.getId();
        int playStatusImgId = R.id.play_status_img;
        // Stays 0 when videoPlayer is null at read time, so playback then restarts from 0.
        long position = 0;
        VideoInfo videoInfo = playerController.videoInfo;
        if (id == playStatusImgId) {
            // 0 is View.VISIBLE, so the image only reacts while it is shown.
            if (playerController.videoView.getStatusImgVisibility() == 0) {
                // Start from the configured initial time only if playback has not progressed yet.
                if (videoInfo.initialTime > 0.0d) {
                    if ((playerController.videoPlayer == null ? 0L : playerController.videoPlayer.player.getCurrentPostion()) == 0) {
                        // initialTime is scaled by 1000 before use, e.g. 2.5 becomes
                        // playFrom(2500).
                        playerController.playFrom((long) (videoInfo.initialTime * 1000.0d));
                    } else {
                        VideoPlayerController videoPlayerController = playerController.videoPlayer;
                        if (videoPlayerController != null) {
                            position = videoPlayerController.player.getCurrentPostion();
                        }
                        playerController.playFrom(position);
                    }
                } else {
                    VideoPlayerController currentController = playerController.videoPlayer;
                    if (currentController != null) {
                        position = currentController.player.getCurrentPostion();
                    }
                    playerController.playFrom(position);
                }
            }
        } else if (view.getId() == R.id.video_playing_iv_control || view.getId() == R.id.video_playing_iv_control_center) {
            // isPlaying is read after togglePlay, so the branch and the value passed to c follow
            // the new play state.
            playerController.togglePlay();
            qm_f videoView = playerController.videoView;
            if (playerController.videoPlayer.player.isPlaying()) {
                videoView.e(videoInfo);
            } else {
                videoView.d(videoInfo);
            }
            playerController.videoView.c(playerController.videoPlayer.player.isPlaying());
        } else if (view.getId() == R.id.video_playing_iv_window || view.getId() == R.id.video_playing_iv_back_fullscreen) {
            playerController.videoView.e(videoInfo);
            // fullScreen picks the direction: a fullscreen player exits, any other enters.
            if (videoInfo.fullScreen) {
                playerController.exitFullScreen();
            } else {
                playerController.enterFullScreen();
            }
            playerController.videoView.b(videoInfo);
        } else {
            int clickedId = view.getId();
            int barrageId = R.id.video_playing_iv_barrage;
            View targetView = null;
            // GONE is kept as the default and applied when the mute button is not meant to be
            // shown.
            int visibility = View.GONE;
            if (clickedId == barrageId) {
                playerController.videoView.e(videoInfo);
                // If the videoView's g view is null, barrageVisible stays unchanged, though the
                // icon below is still refreshed from it.
                View barrageView = playerController.videoView.g;
                if (barrageView != null) {
                    if (videoInfo.barrageVisible) {
                        barrageView.setVisibility(View.INVISIBLE);
                        videoInfo.barrageVisible = false;
                    } else {
                        barrageView.setVisibility(View.VISIBLE);
                        videoInfo.barrageVisible = true;
                    }
                }
                // The icon is chosen from the flag after toggling, e.g. a barrage that was visible
                // ends with the close icon.
                playerController.videoView.u.setImageResource(videoInfo.barrageVisible ? R.drawable.mini_sdk_player_barrage_open : R.drawable.mini_sdk_player_barrage_close);
            } else if (view.getId() == R.id.video_playing_iv_mute) {
                // The new state is the opposite of the player's current output mute, not of the
                // stored muted flag.
                videoInfo.muted = !playerController.videoPlayer.player.getOutputMute();
                // On failure the click ends after logging and the mute icon is left unchanged.
                if (!playerController.videoPlayer.applyMuteSetting(videoInfo)) {
                    QMLog.e("MiniAppVideoController", "switch mute state failed.");
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                qm_f videoView = playerController.videoView;
                boolean muted = videoInfo.muted;
                // A hidden mute button sets v to GONE; a shown one gets the icon for the new muted
                // state and is made VISIBLE.
                if (!videoInfo.showMuteButton) {
                    targetView = videoView.v;
                } else {
                    videoView.v.setImageResource(muted ? R.drawable.mini_sdk_video_mute : R.drawable.mini_sdk_video_unmute);
                    targetView = videoView.v;
                    visibility = View.VISIBLE;
                }
                targetView.setVisibility(visibility);
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
