package com.hihonor.quickengine;

import android.content.Context;

import java.util.ArrayList;

import org.brivirel.widgets.video.MediaPlayerWrapper;
import org.brivirel.widgets.video.VideoPlayer;

/**
 * The video players of the process, each in a slot with the wrapper that owns it, the least
 * recently claimed first. A capacity of 0 leaves the pool unbounded.
 */
public final class PlayerPool {
    public final Context context;
    public int capacity;
    public final ArrayList<Slot> slots = new ArrayList<>();

    public PlayerPool(Context context, int capacity) {
        this.context = context;
        this.capacity = capacity;
    }

    /** Releases the least recently claimed players until at most size are left. */
    public void trimToSize(int size) {
        while (slots.size() > Math.max(size, 0)) {
            Slot slot = slots.remove(0);
            if (slot.owner != null) {
                slot.owner.detach();
                slot.owner = null;
            }
            if (slot.player != null) {
                slot.player.release();
                slot.player = null;
            }
        }
    }

    /** Moves the slot of the player to the end, as the most recently used one. */
    public void touch(VideoPlayer player) {
        for (int i = 0; i < slots.size(); i++) {
            Slot slot = slots.get(i);
            if (slot.player == player) {
                slots.remove(i);
                slots.add(slot);
                return;
            }
        }
    }

    public static final class Slot {
        public VideoPlayer player;
        public MediaPlayerWrapper owner;

        public Slot(VideoPlayer player, MediaPlayerWrapper owner) {
            this.player = player;
            this.owner = owner;
        }
    }
}
