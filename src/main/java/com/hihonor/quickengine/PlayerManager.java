package com.hihonor.quickengine;

import org.brivirel.runtime.Runtime;
import org.brivirel.widgets.video.MediaPlayerWrapper;

/**
 * Holds the process's pool of video players, made on first use with the runtime's context. The
 * pool starts unbounded (capacity 0).
 */
public final class PlayerManager {
    private static volatile PlayerManager instance;

    public final PlayerPool pool;

    private PlayerManager() {
        pool = new PlayerPool(Runtime.getInstance().getContext(), 0);
    }

    public static PlayerManager getInstance() {
        if (instance == null) {
            synchronized (PlayerManager.class) {
                if (instance == null) {
                    instance = new PlayerManager();
                }
            }
        }
        return instance;
    }

    /** Marks the wrapper's player as the most recently used, so it is the last to be taken over. */
    public void markActive(MediaPlayerWrapper wrapper) {
        if (wrapper.player != null) {
            pool.touch(wrapper.player);
        }
    }
}
