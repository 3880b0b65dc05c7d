/*
 * Connects a SeekBar to a PlayerController. While the user drags, the bar's progress is scaled
 * into a position within the player's duration and shown in two time views. On release, the
 * handler seeks to that position, shows the control bar, hides the seek time view and refreshes
 * the progress display. seekPosition carries the value from onProgressChanged to
 * onStopTrackingTouch, and the centre play button is hidden and restored around the drag.
 */
package com.hihonor.quickengine;

import android.view.View;
import android.widget.SeekBar;

import sdk.core.media.player.video.widget.ScrollTarget;

public final class SeekBarChangeHandler implements SeekBar.OnSeekBarChangeListener {
    public final PlayerController controller;
    /**
     * Last position computed from a user drag; it keeps the previous drag's value if the bar is
     * released without moving.
     */
    public long seekPosition;

    public SeekBarChangeHandler(PlayerController controller) {
        this.controller = controller;
    }


    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        // Progress changes not made by the user are ignored, so only drags change the seek target.
        if (fromUser) {
            PlayerController controller = this.controller;
            VideoPlayerController cb = controller.videoController;
            if (cb != null) {
                long duration = cb.player.getDuration();
                // Multiplying before dividing in long keeps precision. Example: with a duration of
                // 120000, a max of 100 and progress 25, the position is 30000.
                this.seekPosition = (duration * ((long) progress)) / ((long) bar.getMax());
                ScrollTarget view = controller.controlsView;
                String evaluatedTimeText = PlayerController.formatTime(this.seekPosition);
                view.seekTimeView.setText(evaluatedTimeText);
                view.currentTimeView.setText(evaluatedTimeText);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
        PlayerController controller = this.controller;
        ScrollTarget view = controller.controlsView;
        view.seekTimeView.setVisibility(View.VISIBLE);
        // Cleared so that no stale time shows before the first progress change.
        view.seekTimeView.setText("");
        VideoInfo model = controller.videoInfo;
        view.onSeekStart(model);
        // The centre play button is hidden while dragging and shown again in onStopTrackingTouch.
        if (model.playButtonShown && "center".equals(model.playButtonPosition)) {
            view.centerPlayButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
        PlayerController controller = this.controller;
        if (controller.videoController != null) {
            controller.seekTo((int) this.seekPosition);
        }
        ScrollTarget view = controller.controlsView;
        view.controlBar.setVisibility(View.VISIBLE);
        view.seekTimeView.setVisibility(View.GONE);
        VideoInfo model = controller.videoInfo;
        view.onSeekEnd(model);
        if (model.playButtonShown && "center".equals(model.playButtonPosition)) {
            view.centerPlayButton.setVisibility(View.VISIBLE);
        }
        // The progress is re-read from the player after the seek, so the display shows the
        // position the player reports.
        if (controller.videoController != null) {
            controller.controlsView.updateProgress(controller.videoController.player.getDuration(), controller.videoController.player.getCurrentPostion());
        }
    }
}
