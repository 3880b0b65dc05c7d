/*
 * Maps string keys to ChannelState records, each holding a list of pending items and ready and
 * closed flags.
 */
package com.hihonor.quickengine;

import java.util.HashMap;
import java.util.LinkedList;

import org.jetbrains.annotations.NotNull;

public final class ChannelRegistry implements ChannelProvider {
    public final HashMap<String, ChannelState> entries = new HashMap<>();

    /**
     * 某 queue 对象的状态。
     */
    public static final class ChannelState {
        @NotNull
        public final LinkedList<PendingItem> pending = new LinkedList<>();
        /**
         * Volatile so a flag written on one thread is seen by reads on another without locking.
         */
        public volatile boolean ready;
        public volatile boolean closed;
    }

}
