/*
 * Keeps the widget's settings (source, view, looping, mute, speed, keep-screen-on) in fields and
 * pushes each one to the ExoPlayer when one exists. player() applies all of them when it builds a
 * player, so setters work both before and after creation. prepare and start set the wanted
 * targetState and drive the player, while playerListener moves currentState as ExoPlayer reports
 * readiness, playing, ending, errors and video size. reset empties the player but keeps it, while
 * release frees it so the next use builds a new one.
 */
package com.hihonor.quickengine;

import android.content.Context;
import android.net.Uri;
import android.view.TextureView;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.video.VideoSize;

import org.brivirel.widgets.video.VideoPlayer;

/**
 * The pooled video player of the video widget, played by ExoPlayer. The ExoPlayer is made on first
 * use on the calling (main) thread and dropped by release. States: 0 idle, 1 preparing, 2 prepared,
 * 3 playing, 4 paused, 5 completed, -1 error.
 */
public class DefaultVideoPlayer extends VideoPlayer {
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_COMPLETED = 5;

    public final Context context;
    public ExoPlayer exoPlayer;
    public Uri uri;
    public TextureView textureView;
    public boolean looping;
    public boolean muted;
    public boolean keepScreenOn;
    public String scaleType = "1";
    public float playbackSpeed = 1.0f;

    private final Player.Listener playerListener = new Player.Listener() {
        @Override
        public void onPlaybackStateChanged(int playbackState) {
            // READY counts as prepared only while preparing, so a later READY after a seek or
            // buffering does not pull a playing or paused state back.
            if (playbackState == Player.STATE_READY && currentState == STATE_PREPARING) {
                currentState = STATE_PREPARED;
            } else if (playbackState == Player.STATE_ENDED) {
                // Ending sets both states to COMPLETED, and start checks for COMPLETED to rewind
                // before playing again.
                currentState = STATE_COMPLETED;
                targetState = STATE_COMPLETED;
            }
        }

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            if (isPlaying) {
                currentState = STATE_PLAYING;
            } else if (currentState == STATE_PLAYING) {
                currentState = STATE_PAUSED;
            }
        }

        @Override
        public void onPlayerError(@NonNull PlaybackException error) {
            Logger3.error("DefaultVideoPlayer", "play error: " + error.getMessage());
            // An error sets both states to ERROR, and start then treats ERROR like IDLE by
            // preparing again.
            currentState = STATE_ERROR;
            targetState = STATE_ERROR;
        }

        @Override
        public void onVideoSizeChanged(@NonNull VideoSize videoSize) {
            videoWidth = videoSize.width;
            videoHeight = videoSize.height;
        }
    };

    public DefaultVideoPlayer(Context context) {
        this.context = context;
    }

    /**
     * The player is built lazily on the calling thread and given every stored setting, so values
     * set before the first prepare are not lost.
     */
    private ExoPlayer player() {
        if (exoPlayer == null) {
            exoPlayer = new ExoPlayer.Builder(context).build();
            exoPlayer.addListener(playerListener);
            exoPlayer.setRepeatMode(looping ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
            exoPlayer.setVolume(muted ? 0f : 1f);
            exoPlayer.setPlaybackSpeed(playbackSpeed);
            if (textureView != null) {
                exoPlayer.setVideoTextureView(textureView);
            }
        }
        return exoPlayer;
    }

    @Override
    public void setVideoUri(Uri uri) {
        this.uri = uri;
        // A loaded player is emptied when the source changes; the new uri plays only after the
        // next prepare or start.
        if (exoPlayer != null && currentState != STATE_IDLE) {
            reset();
        }
    }

    @Override
    public void setVideoTextureView(TextureView textureView) {
        this.textureView = textureView;
        if (textureView != null) {
            // The keep-screen-on flag lives on the view, so a new view gets the current
            // keepScreenOn value at once.
            textureView.setKeepScreenOn(keepScreenOn);
        }
        if (exoPlayer != null) {
            exoPlayer.setVideoTextureView(textureView);
        }
    }

    @Override
    public void setLooping(boolean looping) {
        this.looping = looping;
        if (exoPlayer != null) {
            exoPlayer.setRepeatMode(looping ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
        }
    }

    @Override
    public void setMuted(boolean muted) {
        this.muted = muted;
        if (exoPlayer != null) {
            exoPlayer.setVolume(muted ? 0f : 1f);
        }
    }

    @Override
    public void setKeepScreenOn(boolean keepScreenOn) {
        this.keepScreenOn = keepScreenOn;
        if (textureView != null) {
            textureView.setKeepScreenOn(keepScreenOn);
        }
    }

    /** How the video fits its view ("1" is the widget's default); the view reads it when laid out. */
    public void setScaleType(String scaleType) {
        this.scaleType = scaleType;
    }

    public void setPlaybackSpeed(float speed) {
        this.playbackSpeed = speed;
        if (exoPlayer != null) {
            exoPlayer.setPlaybackSpeed(speed);
        }
    }

    @Override
    public void prepare(boolean autoPlay) {
        // Without a source nothing happens, and both states stay as they were.
        if (uri == null) {
            return;
        }
        ExoPlayer player = player();
        player.setMediaItem(MediaItem.fromUri(uri));
        // With autoPlay true, ExoPlayer starts as soon as it is ready; with false it stays
        // prepared, and the target becomes PREPARED.
        player.setPlayWhenReady(autoPlay);
        currentState = STATE_PREPARING;
        targetState = autoPlay ? STATE_PLAYING : STATE_PREPARED;
        player.prepare();
    }

    @Override
    public void start() {
        targetState = STATE_PLAYING;
        // In IDLE or ERROR nothing is loaded yet, so start prepares with autoplay instead.
        if (currentState == STATE_IDLE || currentState == STATE_ERROR) {
            prepare(true);
            return;
        }
        if (currentState == STATE_COMPLETED) {
            // An ended player does not restart on play, so completed media is first rewound to the
            // start.
            player().seekTo(0);
        }
        player().play();
    }

    @Override
    public void pause() {
        // The target is recorded even when no player exists yet.
        targetState = STATE_PAUSED;
        if (exoPlayer != null) {
            exoPlayer.pause();
        }
    }

    @Override
    public int getTargetState() {
        return targetState;
    }

    @Override
    public void markPrepared() {
        // Sets prepared directly, without asking ExoPlayer; on its own, the listener only moves
        // PREPARING to PREPARED.
        currentState = STATE_PREPARED;
    }

    @Override
    public int getCurrentState() {
        return currentState;
    }

    @Override
    public void seekTo(long position) {
        if (exoPlayer != null) {
            exoPlayer.seekTo(position);
        }
    }

    @Override
    public long getDuration() {
        if (exoPlayer == null) {
            return -1;
        }
        long duration = exoPlayer.getDuration();
        // An unknown duration (C.TIME_UNSET) and a missing player both read as -1.
        return duration == C.TIME_UNSET ? -1 : duration;
    }

    @Override
    public long getCurrentPosition() {
        return exoPlayer == null ? 0 : exoPlayer.getCurrentPosition();
    }

    @Override
    public boolean isPlaying() {
        return exoPlayer != null && exoPlayer.isPlaying();
    }

    @Override
    public boolean isSeekable() {
        return exoPlayer != null && exoPlayer.isCurrentMediaItemSeekable();
    }

    @Override
    public int getBufferPercentage() {
        return exoPlayer == null ? 0 : exoPlayer.getBufferedPercentage();
    }

    @Override
    public int getVideoWidth() {
        return videoWidth;
    }

    @Override
    public int getVideoHeight() {
        return videoHeight;
    }

    @Override
    public void reset() {
        if (exoPlayer != null) {
            // The player object and its listener stay, so the next prepare reuses them; the states
            // and the video size go back to their starting values.
            exoPlayer.stop();
            exoPlayer.clearMediaItems();
        }
        currentState = STATE_IDLE;
        targetState = STATE_IDLE;
        videoWidth = 0;
        videoHeight = 0;
    }

    @Override
    public void release() {
        if (exoPlayer != null) {
            // The listener is removed first so the release sends no more state changes, and the
            // null field makes player() build a new player later.
            exoPlayer.removeListener(playerListener);
            exoPlayer.release();
            exoPlayer = null;
        }
        currentState = STATE_IDLE;
        targetState = STATE_IDLE;
    }
}
