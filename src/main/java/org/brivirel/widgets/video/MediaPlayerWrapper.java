/*
 * Keeps the wanted playback settings in fields so they outlive any single player, and each setter
 * also forwards its value to the bound player when there is one. prepare and start bind a player
 * lazily through initPlayer, which takes it from the shared pool and replays the stored settings
 * onto it. When the pool hands that player to another wrapper, detach saves the position as a
 * pending seek and strips the settings. releasePlayer removes the player from the pool and
 * releases it.
 */
package org.brivirel.widgets.video;

import android.content.Context;
import android.net.Uri;
import android.view.TextureView;

import com.hihonor.quickengine.DefaultVideoPlayer;
import com.hihonor.quickengine.PlayerManager;
import com.hihonor.quickengine.PlayerPool;

import java.util.ArrayList;

public final class MediaPlayerWrapper<P extends IMediaPlayer> implements IMediaPlayer {

    public Uri uri;
    public VideoPlayer player;
    public TextureView textureView;
    public IMediaPlayer.EventListener listener;
    public boolean looping;
    public boolean muted;
    public String scaleType = "1";
    public float playbackSpeed = 1.0f;
    /**
     * -1 means no pending seek. initPlayer applies and clears the value only when it is above 0,
     * and detach fills it from the last playback position.
     */
    public long pendingSeekPosition = -1;

    public boolean keepScreenOn;

    public void setVideoUri(Uri uri) {
        // Switching to a different Uri object drops any pending seek, because that position
        // belonged to the previous source. The first assignment, while uri is still null, keeps
        // it.
        if (this.uri != null && this.uri != uri) {
            this.pendingSeekPosition = -1;
        }
        this.uri = uri;
        if (player != null) {
            player.setVideoUri(uri);
        }
    }

    @Override
    public void setVideoTextureView(TextureView textureView) {
        this.textureView = textureView;
        if (player != null) {
            player.setVideoTextureView(textureView);
        }
    }

    public void setListener(IMediaPlayer.EventListener listener) {
        this.listener = listener;
        if (player != null) {
            player.eventListener = listener;
        }
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        if (player != null) {
            player.setLooping(looping);
        }
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
        if (player != null) {
            player.setMuted(muted);
        }
    }

    public void setScaleType(String scaleType) {
        this.scaleType = scaleType;
        if (player != null) {
            ((DefaultVideoPlayer) player).setScaleType(scaleType);
        }
    }

    public void setPlaybackSpeed(float speed) {
        this.playbackSpeed = speed;
        if (player != null) {
            ((DefaultVideoPlayer) player).setPlaybackSpeed(speed);
        }
    }

    public void setKeepScreenOn(boolean keepScreenOn) {
        this.keepScreenOn = keepScreenOn;
        if (player != null) {
            player.setKeepScreenOn(keepScreenOn);
        }
    }

    public void prepare() {
        if (uri == null) return;
        if (player == null) {
            initPlayer();
        }
        player.prepare(false);
        PlayerManager.getInstance().markActive(this);
    }

    @Override
    public void start() {
        if (uri == null) return;
        if (player == null) {
            initPlayer();
        }
        player.start();
        PlayerManager.getInstance().markActive(this);
    }

    @Override
    public void pause() {
        if (player != null) {
            player.pause();
        }
    }

    public void reset() {
        if (player != null) {
            player.reset();
        }
    }

    @Override
    public int getTargetState() {
        return player != null ? player.targetState : 0;
    }

    @Override
    public void markPrepared() {
        // Writes state 2 straight into the bound player's field without calling the player, so a
        // player must already be bound.
        player.currentState = 2;
    }

    @Override
    public int getCurrentState() {
        return player != null ? player.currentState : 0;
    }

    @Override
    public void seekTo(long pos) {
        if (player != null) {
            player.seekTo(pos);
        } else {
            // With no player bound, the position is kept and replayed by initPlayer, provided it
            // is above 0.
            pendingSeekPosition = pos;
        }
    }

    @Override
    public long getDuration() {
        return player != null ? ((DefaultVideoPlayer) player).getDuration() : -1;
    }

    @Override
    public long getCurrentPosition() {
        return player != null ? ((DefaultVideoPlayer) player).getCurrentPosition() : 0;
    }

    @Override
    public boolean isPlaying() {
        return player != null ? player.isPlaying() : false;
    }

    @Override
    public boolean isSeekable() {
        return player != null ? player.isSeekable() : false;
    }

    @Override
    public int getBufferPercentage() {
        return player != null ? ((DefaultVideoPlayer) player).getBufferPercentage() : 0;
    }

    @Override
    public int getVideoWidth() {
        return player != null ? player.videoWidth : 0;
    }

    @Override
    public int getVideoHeight() {
        return player != null ? player.videoHeight : 0;
    }

    // Takes over an idle pooled player when the pool is bounded, otherwise adds a new one.
    public void initPlayer() {
        // Returns at once when a player is bound, so repeated prepare or start calls never take a
        // second slot.
        if (player != null) return;

        PlayerPool pool = (PlayerPool) PlayerManager.getInstance().pool;
        int capacity = pool.capacity;
        Context context = pool.context;
        ArrayList slots = pool.slots;
        // A capacity of 0 skips trimming and reuse and always appends a fresh slot.
        if (capacity != 0) {
            pool.trimToSize(capacity);
            PlayerPool.Slot reusable = null;
            for (int i = 0, size = slots.size(); i < size; i++) {
                PlayerPool.Slot slot = (PlayerPool.Slot) slots.get(i);
                // A slot qualifies only when its player's target state equals its current state
                // and that state is 0, -1 or 5. The first match in list order is taken.
                if (slot.player.targetState == slot.player.currentState
                        && (slot.player.currentState == 0
                        || slot.player.currentState == -1
                        || slot.player.currentState == 5)) {
                    reusable = slot;
                    break;
                }
            }

            if (reusable != null) {
                // The previous owner is detached first, so it saves its position and loses its
                // player. The slot then moves to the end of the list, and since new slots are
                // appended there too, the list runs from least to most recently assigned.
                reusable.owner.detach();
                reusable.owner = this;
                slots.remove(reusable);
                slots.add(reusable);
            } else {
                // With no qualifying slot, the list is trimmed with capacity - 1 before the new
                // slot is appended, leaving room for the one being added.
                pool.trimToSize(capacity - 1);
                reusable = new PlayerPool.Slot(new DefaultVideoPlayer(context), this);
                slots.add(reusable);
            }
            player = reusable.player;
        } else {
            PlayerPool.Slot slot = new PlayerPool.Slot(new DefaultVideoPlayer(context), this);
            slots.add(slot);
            player = slot.player;
        }

        // Replays the stored settings. The Uri is always sent, the view and listener only when
        // set, and a pending seek only above 0, after which it is cleared. For example, a wrapper
        // detached at 12,000 ms seeks back to 12,000 on its next bind.
        player.setVideoUri(uri);
        if (textureView != null) {
            player.setVideoTextureView(textureView);
        }
        if (listener != null) {
            player.eventListener = listener;
        }
        if (pendingSeekPosition > 0) {
            player.seekTo(pendingSeekPosition);
            pendingSeekPosition = -1;
        }
        player.setLooping(looping);
        player.setMuted(muted);
        ((DefaultVideoPlayer) player).setScaleType(scaleType);
        ((DefaultVideoPlayer) player).setPlaybackSpeed(playbackSpeed);
        player.setKeepScreenOn(keepScreenOn);
    }

    // Removes this wrapper's player from the pool and releases it.
    public void releasePlayer() {
        PlayerManager manager = PlayerManager.getInstance();
        VideoPlayer current = player;
        PlayerPool pool = (PlayerPool) manager.pool;
        if (current != null) {
            ArrayList slots = pool.slots;
            // Finds the slot by player identity. It is removed from the list before the owner is
            // detached and the player released, and the loop returns at the first match.
            for (int i = 0, size = slots.size(); i < size; i++) {
                PlayerPool.Slot slot = (PlayerPool.Slot) slots.get(i);
                if (slot.player == current) {
                    slots.remove(i);
                    slot.owner.detach();
                    slot.owner = null;
                    slot.player.release();
                    slot.player = null;
                    return;
                }
            }
        }
    }

    public void detach() {
        if (player != null) {
            // A position of 0 or less leaves any earlier pending seek in place instead of
            // overwriting it.
            long pos = ((DefaultVideoPlayer) player).getCurrentPosition();
            if (pos > 0) {
                pendingSeekPosition = pos;
            }
            // Pause and reset come first. Then the listener and view are removed and looping,
            // mute, scale and screen-on return to their defaults, so the next wrapper to take this
            // player does not inherit them.
            player.pause();
            player.reset();
            player.eventListener = null;
            player.setVideoTextureView(null);
            player.setLooping(false);
            player.setMuted(false);
            ((DefaultVideoPlayer) player).setScaleType("1");
            player.setKeepScreenOn(false);
        }
        player = null;
    }

}
