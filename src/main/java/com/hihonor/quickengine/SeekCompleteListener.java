/*
 * Forwards MediaPlayer seek-completion callbacks to the AudioContext's state listener, calling
 * onSeeked only when one is set; the listener is read at callback time.
 */
package com.hihonor.quickengine;

import android.media.MediaPlayer;

public final class SeekCompleteListener implements MediaPlayer.OnSeekCompleteListener {
    public final AudioContext host;

    public SeekCompleteListener(AudioContext host) {
        this.host = host;
    }

    @Override
    public final void onSeekComplete(MediaPlayer mediaPlayer) {
        AudioStateListener audioController = host.stateListener;
        if (audioController != null) {
            audioController.onSeeked();
        }
    }
}
